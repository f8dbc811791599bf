/*
 * Lists the outcomes BeaconParser can report for an advertisement.
 */
package beacon.parse;

public enum  BeaconType {
    NOT_A_BEACON,
    IBEACON
}
