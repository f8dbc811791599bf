package door;

/**
 * Open (true) or closed state of up to four doors, written out as JSON.
 */
public class DoorStatus {
    private final boolean door1Open;
    private final boolean door2Open;
    private final boolean door3Open;
    private final boolean door4Open;

    /**
     * Arguments follow door order, door 1 first; true means that door is open.
     */
    public DoorStatus(boolean door1Open, boolean door2Open, boolean door3Open, boolean door4Open) {
        this.door1Open = door1Open;
        this.door2Open = door2Open;
        this.door3Open = door3Open;
        this.door4Open = door4Open;
    }
}
