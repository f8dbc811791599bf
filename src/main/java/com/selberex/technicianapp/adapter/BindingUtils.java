/*
 * Provides a data-binding attribute that sets a TextView's text color from a flag string; it
 * leaves the text itself unchanged.
 */
package com.selberex.technicianapp.adapter;

import android.widget.TextView;

import androidx.databinding.BindingAdapter;

import com.selberex.technicianapp.R;

public class BindingUtils {

    @BindingAdapter({"app:validateNumber"})
    public static void setText(TextView textView, String number) {
        // The match ignores case, so "Yes" and "YES" both pick the red color, and every other
        // value gets the normal text color.
        if (number.equalsIgnoreCase("yes")) {
            textView.setTextColor(textView.getContext().getColor(R.color.coke_red));
        } else {
            textView.setTextColor(textView.getContext().getColor(R.color.textColor));
        }
    }
}
