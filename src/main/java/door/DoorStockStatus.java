package door;

/**
 * A stock value for each of up to four doors, written out as JSON.
 */
public class DoorStockStatus {
    private final int door1;
    private final int door2;
    private final int door3;
    private final int door4;

    /**
     * Arguments follow door order, door 1 first, with one stock value per door.
     */
    public DoorStockStatus(int door1, int door2, int door3, int door4) {
        this.door1 = door1;
        this.door2 = door2;
        this.door3 = door3;
        this.door4 = door4;
    }
}
