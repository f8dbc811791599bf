/*
 * Callback pair for a two-choice prompt, with one method for the positive answer and one for the
 * negative.
 */
package com.selberex.technicianapp.util;

public interface MyClickCallback {
  public void onPositiveClick();
  public void onNegativeClick();
}
