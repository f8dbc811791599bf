package beacon;

/**
 * Distance band of an iBeacon from its estimated distance in metres.
 */
public enum IBeaconDistanceDescriptor {
    IMMEDIATE,
    NEAR,
    FAR,
    UNKNOWN;

    public static IBeaconDistanceDescriptor forDistance(double meters) {
        if (meters < 0) {
            return UNKNOWN;
        }
        // The bounds are below 0.5 m immediate, 0.5 m up to 3 m near, and 3 m or more far; 0.5
        // itself is near.
        if (meters < 0.5) {
            return IMMEDIATE;
        }
        if (meters < 3) {
            return NEAR;
        }
        return FAR;
    }
}
