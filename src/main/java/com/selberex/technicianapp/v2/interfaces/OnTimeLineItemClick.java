/*
 * Receives the adapter position of a tapped timeline row.
 */
package com.selberex.technicianapp.v2.interfaces;

public interface OnTimeLineItemClick {
    void onTimeLineItemClick(int position);
}
