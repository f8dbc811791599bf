package protocol;

/**
 * A decoded beacon frame (BasicStatus, SensorReading, ExtendedData, FlagsReading).
 */
public interface ParseResult {
    /**
     * True when the frame header carries the ready bit, i.e. the frame holds a new data point.
     */
    boolean isComplete();
}
