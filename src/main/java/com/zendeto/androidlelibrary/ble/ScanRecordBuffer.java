package com.zendeto.androidlelibrary.ble;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

/**
 * A parsed response list kept together with the raw bytes it came from, to be reported later.
 */
public final class ScanRecordBuffer {
    /**
     * Null until setItems is called.
     */
    private ArrayList items;
    /**
     * Null until setStream is called. It holds the raw bytes behind items.
     */
    private ByteArrayOutputStream stream;

    public ArrayList getItems() {
        return items;
    }

    public void setItems(ArrayList items) {
        this.items = items;
    }

    public ByteArrayOutputStream getStream() {
        return stream;
    }

    public void setStream(ByteArrayOutputStream stream) {
        this.stream = stream;
    }
}
