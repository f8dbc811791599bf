/*
 * Turns parsed advertisement fields into text: manufacturer data keyed by an integer id and
 * service data keyed by UUID, each value printed as its byte list. Both methods return "null" for
 * a null input and "{}" for an empty one.
 */
package com.zendeto.androidlelibrary.ble;

import android.util.SparseArray;

import java.util.Arrays;
import java.util.Iterator;
import java.util.Map;

/**
 * Text forms of the parsed advertisement fields, for ScanRecordParser.toString.
 */
final class ScanRecordFormatter {

    private ScanRecordFormatter() {
    }

    // "{id=[bytes], ...}", or "null".
    static String formatSparseArray(SparseArray array) {
        if (array == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        // Entries come out in the array's index order. For example, id 76 holding bytes 1 and 2
        // gives "{76=[1, 2]}".
        for (int i = 0; i < array.size(); i++) {
            if (i > 0) {
                builder.append(", ");
            }
            // Every value must be a byte[]; any other type throws ClassCastException here.
            builder.append(array.keyAt(i)).append('=').append(Arrays.toString((byte[]) array.valueAt(i)));
        }
        return builder.append('}').toString();
    }

    // "{uuid=[bytes], ...}", or "null".
    static String formatMap(Map map) {
        if (map == null) {
            return "null";
        }
        StringBuilder builder = new StringBuilder("{");
        Iterator<Map.Entry> iterator = map.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry entry = iterator.next();
            // Entries follow the map's own iteration order, and the separator is written only when
            // another entry follows.
            builder.append(entry.getKey()).append('=').append(Arrays.toString((byte[]) entry.getValue()));
            if (iterator.hasNext()) {
                builder.append(", ");
            }
        }
        return builder.append('}').toString();
    }
}
