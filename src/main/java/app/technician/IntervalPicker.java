/*
 * Shows a radio-button dialog for choosing the stored historical data range value: "7", "14" or
 * "21". The value already in PreferenceStore preselects the radio button at the same position.
 * Picking a button closes the dialog and saves the matching value.
 */
package app.technician;

import app.res.ViewIdTable;

import app.databinding.RadioPanelBaseBinding;

import app.device.PreferenceStore;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RadioButton;

import androidx.appcompat.app.a_2;

import java.util.Arrays;
import java.util.List;

import app.localization.LocalizedStrings;

public class IntervalPicker {

    /**
     * The order must match the children of radioGroup, because a stored value's index selects the
     * child to check.
     */
    private static final List<String> intervalValues = Arrays.asList(
            "7", "14", "21"
    );

    public static void showIntervalPicker(Context context) {
        final a_2.a_3 alertDialog = new a_2.a_3(context);

        RadioPanelBaseBinding binding =
                RadioPanelBaseBinding.inflate(LayoutInflater.from(context), null, false);

        binding.setHandler(LocalizedStrings.getInstance());
        alertDialog.n(binding.getRoot());
        final a_2 dialog = alertDialog.a();
        String currentSelectedValue = PreferenceStore.getHistoricalDataRange(context);

        // indexOf returns -1 for a stored value not in the list, such as "30", so no button is
        // preselected.
        int selectedResId = intervalValues.indexOf(currentSelectedValue);

        // The range check also guards against a group with fewer children than values.
        if(selectedResId >= 0 && selectedResId < binding.radioGroup.getChildCount()){
            ((RadioButton) binding.radioGroup.getChildAt(selectedResId)).setChecked(true);
        }

        // The listener is registered after the preselection, so checking the current value does
        // not save it or close the dialog.
        binding.radioGroup.setOnCheckedChangeListener((radioGroup, i) -> {

            // Each branch closes the dialog, then stores the value at the matching position. For
            // example, week2 saves "14". Any other id is ignored.
            if(i == ViewIdTable.week1){
                dialog.dismiss();
                PreferenceStore.setHistoricalDataRange(context, intervalValues.get(0));
            } else if(i == ViewIdTable.week2){
                dialog.dismiss();
                PreferenceStore.setHistoricalDataRange(context, intervalValues.get(1));
            } else if(i == ViewIdTable.week3){
                dialog.dismiss();
                PreferenceStore.setHistoricalDataRange(context, intervalValues.get(2));
            }
        });

        dialog.show();
    }
}
