package com.selberex.technicianapp.customviews;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {

    private Context context = null;

    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView(context);
    }


    // Keeps the cursor pinned to the end of the text.
    @Override
    protected void onSelectionChanged(int selStart, int selEnd) {
        // Every selection change, including taps and drags, is forced to a collapsed cursor at the
        // end of the text.
        setSelection(this.length());
    }

    private void initView(Context context) {
    }

    // Blocks pasting from the context menu.
    @Override
    public boolean onTextContextMenuItem(int id) {

        // Returning false reports the menu action as not handled, so no text is inserted.
        if (id == android.R.id.paste || id == android.R.id.pasteAsPlainText){
            return false;
        }

        return super.onTextContextMenuItem(id);
    }

    @Override
    public boolean isSuggestionsEnabled() {
        return false;
    }


    // Reports no selection while the framework checks whether pasting is possible,
    // so the paste option is not offered.
    @Override
    public int getSelectionStart() {

        // Walks the current call stack on each call; the check matches any frame whose method is
        // named "canPaste", whatever its class.
        StackTraceElement[] traces = Thread.currentThread().getStackTrace();
        for (StackTraceElement trace : traces) {
            if (trace.getMethodName().equals("canPaste")) {
                return -1;
            }
        }

        return super.getSelectionStart();
   }
}
