/*
 * Click handler for the custom cancel button built in DialogUtils.showImageDialog. It dismisses
 * the given dialog, then calls onCancel on the callback. Either reference may be null, and
 * exceptions are logged under the DialogUtils tag.
 */
package app.technician;

import android.view.View;

import com.bugfender.sdk.MyBugfender;

class NegativeClickListener implements View.OnClickListener  {

    final android.app.AlertDialog alertDialog;
    final DialogCallback callback;

    NegativeClickListener(final android.app.AlertDialog alertDialog,
                                  final DialogCallback callback) {
        this.alertDialog = alertDialog;
        this.callback = callback;
    }

    @Override
    public void onClick(View v) {
        try {
            if (alertDialog != null) {
                alertDialog.dismiss();
            }

            if(callback != null) {
                callback.onCancel();
            }
        }
        catch (final Exception ex) {
            MyBugfender.Log.e(DialogUtils.getLogTag(), ex);
        }
    }
}
