package model;

/**
 * One item of a vending transaction: the slot it came from and its item number.
 */
public class TransactionItem {
    /**
     * Each setter is separate. An unset slotNo stays 0.
     */
    private int slotNo;
    private String itemNumber;

    public void setSlotNo(int slotNo) {
        this.slotNo = slotNo;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }
}
