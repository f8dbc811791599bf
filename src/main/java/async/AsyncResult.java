package async;

/**
 * A result that arrives later; ConfigSource hands out its settings as one.
 */
public interface AsyncResult {
}
