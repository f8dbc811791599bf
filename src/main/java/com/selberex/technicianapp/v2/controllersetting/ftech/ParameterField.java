/*
 * A compound control that inflates a fixed row layout into itself, fills its key, parameter name
 * and value labels from XML attributes, and holds a decrease and an increase button. The
 * constructor reads the styled attributes once. After that, callers read and replace the three
 * texts through the getters and setters, and attach click listeners or set the enabled state on
 * the two buttons. The view fields are looked up only inside the attrs branch of initViews, so
 * every accessor checks for null and returns an empty string or does nothing when they were never
 * assigned.
 */
package com.selberex.technicianapp.v2.controllersetting.ftech;

import compat.ColorResolver;
import app.res.AttrIds;
import app.res.ColorIds;
import app.res.LayoutIds;
import app.res.ViewIdTable;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

public class ParameterField extends ConstraintLayout {

    private AppCompatTextView keyView, parameterNameView, valueView;

    private AppCompatButton decreaseButton, increaseButton;

    public ParameterField(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context, attrs);
    }

    private void initViews(Context context, AttributeSet attrs) {
        // attachToRoot is true, so the inflated children become children of this layout and the
        // findViewById calls below can find them.
        LayoutInflater.from(context).inflate(LayoutIds.parameterField, this, true);
        if (attrs != null) {
            // The TypedArray holds the resolved XML attribute values and is recycled at the end of
            // this block, after the last read from it.
            TypedArray a = context.obtainStyledAttributes(attrs, AttrIds.parameterField, 0, 0);
            keyView = findViewById(ViewIdTable.keyText);
            parameterNameView = findViewById(ViewIdTable.parameterNameText);
            valueView = findViewById(ViewIdTable.valueText);
            decreaseButton = findViewById(ViewIdTable.decreaseButton);
            increaseButton = findViewById(ViewIdTable.increaseButton);


            String key = a.getString(AttrIds.parameterFieldKey);
            keyView.setText(key);
            LayoutParams layoutParams = (LayoutParams) keyView.getLayoutParams();
            keyView.setLayoutParams(layoutParams);


            String parameterName = a.getString(AttrIds.parameterFieldParameterName);
            parameterNameView.setText(parameterName);
            LayoutParams layoutParams1 = (LayoutParams) parameterNameView.getLayoutParams();
            parameterNameView.setLayoutParams(layoutParams1);

            // Each of the three colors is read as a raw integer and falls back to the theme's
            // primary color when its attribute is absent. The fallback color is resolved even when
            // the attribute is present.
            int keyTextColor = a.getInteger(AttrIds.parameterFieldKeyColor, ColorResolver.getColor(context, ColorIds.primary));
            int parameterNameTextColor = a.getInteger(AttrIds.parameterFieldParameterNameColor, ColorResolver.getColor(context, ColorIds.primary));
            int valueTextColor = a.getInteger(AttrIds.parameterFieldValueColor, ColorResolver.getColor(context, ColorIds.primary));

            LayoutParams layoutParams2 = (LayoutParams) valueView.getLayoutParams();
            valueView.setLayoutParams(layoutParams2);

            //adjust text_color
            valueView.setTextColor(valueTextColor);
            keyView.setTextColor(keyTextColor);
            parameterNameView.setTextColor(parameterNameTextColor);

            //adjust text_style
            int textStyle = a.getInteger(AttrIds.parameterFieldKeyStyle, Typeface.NORMAL);
            // Only the key label gets a style. Values other than NORMAL, BOLD and ITALIC, such as
            // BOLD_ITALIC (3), match no branch and leave the inflated typeface unchanged.
            if (textStyle == Typeface.NORMAL) {
                keyView.setTypeface(Typeface.DEFAULT);
            } else if (textStyle == Typeface.BOLD) {
                keyView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
            } else if (textStyle == Typeface.ITALIC) {
                keyView.setTypeface(Typeface.defaultFromStyle(Typeface.ITALIC));
            }

            a.recycle();
        }
    }

    public String getKey() {
        // Returns the label's current text, which setKey may have replaced after construction.
        return keyView != null ? keyView.getText().toString() : "";
    }

    public String getParameterName() {
        return parameterNameView != null ? parameterNameView.getText().toString() : "";
    }

    public String getValue() {
        return valueView != null ? valueView.getText().toString() : "";
    }

    public void setDecreaseEnabled(boolean enabled) {
        if (decreaseButton != null) {
            decreaseButton.setEnabled(enabled);
        }
    }

    public void setIncreaseEnabled(boolean enabled) {
        if (increaseButton != null) {
            increaseButton.setEnabled(enabled);
        }
    }

    public void setKey(String key) {
        if (keyView != null) {
            keyView.setText(key);
        }
    }

    /**
     * The given listener replaces any listener set before on the button, and passing null removes
     * it.
     */
    public void setOnDecreaseClicked(OnClickListener onClickListener) {
        if (decreaseButton != null) {
            decreaseButton.setOnClickListener(onClickListener);
        }
    }

    public void setOnIncreaseClicked(OnClickListener onClickListener) {
        if (increaseButton != null) {
            increaseButton.setOnClickListener(onClickListener);
        }
    }

    public void setParameterName(String parameterName) {
        if (parameterNameView != null) {
            parameterNameView.setText(parameterName);
        }
    }

    public void setValue(String value) {
        if (valueView != null) {
            valueView.setText(value);
        }
    }
}
