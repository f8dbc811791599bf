package module;

/**
 * A module that may be absent at run time; ConfigSource is one.
 */
public interface OptionalModule {
}
