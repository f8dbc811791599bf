package model;

import java.util.ArrayList;

/**
 * A vending transaction read from a cooler: its id and the items it holds (written out as JSON).
 */
public class TransactionDetail {
    private String transactionId;
    private int itemCount;
    private ArrayList<TransactionItem> items;

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    /**
     * Stored as given. It is not taken from the size of the items list.
     */
    public void setItemCount(int itemCount) {
        this.itemCount = itemCount;
    }

    /**
     * The list is kept, not copied.
     */
    public void setItems(ArrayList<TransactionItem> items) {
        this.items = items;
    }
}
