/*
 * Shows a modal prompt where the user types an integer, optionally checks it against a minimum and
 * maximum, and stores the accepted text in the public value field before closing. Callers
 * construct the dialog, then set the bounds and limitLength before it is shown, because onCreate
 * reads them once to build the labels and the input filter. Set goes through onSetClicked, which
 * parses and range-checks the text and keeps the dialog open on rejection. Cancel only hides the
 * keyboard and closes without touching value.
 */
package dialog;

import app.res.DrawableIds;
import app.res.StringIds;
import app.res.StyleIds;
import app.res.ViewIdTable;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.a_2;

import app.technician.DialogUtils;
import app.localization.LocalizedStrings;

public class NumberInputDialog extends a_2
{
    /**
     * Stays null until onSetClicked accepts an entry, so null after dismissal means Set never
     * succeeded.
     */
    public String value = null;

    private String title;
    private String message;
    private Context context;
    private String initValue;
    private TextView tvPaneMsg = null;
    private EditText etVerEditor = null;

    /**
     * Zero means no bounds: onCreate hides the min and max labels, and onSetClicked accepts any
     * integer without comparing.
     */
    private int maxValue = 0;
    private int minValue = 0;

    private TextView tvMin = null;
    private TextView tvMax = null;

    public NumberInputDialog(Context context, String title, String message, String initVal)
    {
        super(context, StyleIds.dialog);
        this.context = context;
        this.title = title;
        this.initValue = initVal;
        this.message = message;
    }

    /**
     * Read only in onCreate, so it must be set before the dialog is shown; when true the editor is
     * capped at maxValue characters.
     */
    public boolean limitLength = false;

    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        // Clearing both flags lets the dialog window take focus and input-method input so the
        // editor can be typed into.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
                | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE);
        setContentView(DrawableIds.number_input_dialog);
        setTitle(title);
        // With back and outside touches blocked, the two buttons are the only way to close the
        // dialog.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        final LocalizedStrings localizedStrings = LocalizedStrings.getInstance();
        tvPaneMsg = (TextView) findViewById(ViewIdTable.message_text);
        etVerEditor = (EditText) findViewById(ViewIdTable.value_edit);

        tvMin = (TextView) findViewById(ViewIdTable.min_value_text);
        tvMax = (TextView) findViewById(ViewIdTable.max_value_text);

        tvPaneMsg.setText(message);
        etVerEditor.setText(initValue);

        // Puts the cursor after the initial text so typing appends to it.
        etVerEditor.setSelection(etVerEditor.getText().length());

        if (limitLength)
        {
            InputFilter[] FilterArray = new InputFilter[1];
            FilterArray[0] = new InputFilter.LengthFilter(maxValue);
            etVerEditor.setFilters(FilterArray);
        }

        if (maxValue == 0) {
            tvMin.setVisibility(View.GONE);
            tvMax.setVisibility(View.GONE);
        } else {
            tvMin.setVisibility(View.VISIBLE);
            tvMax.setVisibility(View.VISIBLE);
            Resources res = context.getResources();
            // The text of these labels is reused as the message of the rejection toast in
            // onSetClicked.
            tvMin.setText(localizedStrings.get("MinValue", "Min Value") + ":"
                    + String.format(res.getString(StringIds.min_value_format), minValue));
            tvMax.setText(localizedStrings.get("MaxValue", "Max Value") + ":"
                    + String.format(res.getString(StringIds.max_value_format), maxValue));
        }

        Button btCancel = (Button) findViewById(ViewIdTable.cancel_button);
        btCancel.setText(localizedStrings.get("Cancel", "Cancel"));
        Button btSet = (Button) findViewById(ViewIdTable.set_button);
        btSet.setText(localizedStrings.get("Set", "Set"));
        // Captured so the anonymous listeners can call this dialog's private handlers.
        final NumberInputDialog numberInputDialog = this;

        btCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberInputDialog.onCancelClicked(view);
            }
        });
        btSet.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                numberInputDialog.onSetClicked(view);
            }
        });
    }

    private void onCancelClicked(View view)
    {
        DialogUtils.hideKeyboard(etVerEditor);
        dismiss();
    }

    private void onSetClicked(View view) {
        DialogUtils.hideKeyboard(etVerEditor);

        int length = 0;
        int trimmedLength = 0;
        try {
            // parseInt rejects surrounding whitespace and non-digits, so input such as " 50" shows
            // the toast and leaves the dialog open before any trimming happens.
            length = Integer.parseInt(etVerEditor.getText().toString());
        } catch (NumberFormatException e) {
            Toast.makeText(context, "You've entered non-integer number", Toast.LENGTH_SHORT).show();
            return;
        }

        if (maxValue == 0) {
            value = etVerEditor.getText().toString();
            dismiss();
            return;
        }

        // With trimming on, both counts become the character length of the trimmed text, so the
        // bounds act as length limits; "12345" with min 1 and max 4 gives 5, fails 5 <= 4, and is
        // rejected.
        if (trimInput) {
            length = etVerEditor.getText().toString().trim().length();
            trimmedLength = etVerEditor.getText().toString().trim().length();
        } else {
            trimmedLength = length;
        }

        // Without trimming the parsed number itself is compared: with min 1 and max 100, "50"
        // passes and "150" fails.
        if (length >= minValue && trimmedLength <= maxValue) {
            value = etVerEditor.getText().toString();
            dismiss();
        } else {
            // Shows both bound labels and the trimmed input, and leaves the dialog open for
            // another try.
            Toast.makeText(context, tvMin.getText().toString() + " " +
                            tvMax.getText().toString() + " Input value : " + etVerEditor.getText().toString().trim(),
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Read each time Set is pressed, so unlike limitLength it takes effect even if changed while
     * the dialog is showing.
     */
    private boolean trimInput = false;

    public void setTrimInput(boolean trimInput) {
        this.trimInput = trimInput;
    }

    public void setMaxValue(int maxLength) {
        this.maxValue = maxLength;
    }

    public void setMinValue(int minLength) {
        this.minValue = minLength;
    }
}
