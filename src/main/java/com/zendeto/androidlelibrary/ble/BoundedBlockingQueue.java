/*
 * Fixed-capacity queue that drops its oldest element to make room, instead of rejecting a new one,
 * when add is called on a full queue. It can also copy its contents into a list sorted in
 * descending natural order.
 */
package com.zendeto.androidlelibrary.ble;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

public class BoundedBlockingQueue extends ArrayBlockingQueue implements Serializable {
    private int capacity;

    public BoundedBlockingQueue(int capacity) {
        super(capacity);
        this.capacity = capacity;
    }

    @Override
    public synchronized boolean add(Object o) {
        // Example: with capacity 3 holding a, b, c, add(d) removes a, leaving b, c, d. Only add
        // evicts; the inherited offer and put keep their normal full-queue behavior.
        if (super.size() == capacity) {
            // this will remove the head if the queue is at capacity
            super.remove();
        }

        return super.add(o);
    }

    public synchronized List toSortedList() {
        List ret = new ArrayList();
        if (super.size() > 0) {
            Iterator i = super.iterator();
            while (i.hasNext()) {
                ret.add(i.next());
            }
            // Elements must be mutually Comparable, otherwise sorting throws ClassCastException.
            Collections.sort(ret, Collections.reverseOrder());
        }
        return ret;
    }
}
