/*
 * Shows a basic alert dialog on the activity's UI thread, with an optional cancel button that only
 * closes the dialog.
 */
package app.technician;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

public class DialogHelper {

    public static void showAlert(
            final Activity context,
            final boolean showCancelButton,
            final String title,
            final String content,
            final String okButtonLabel,
            final DialogInterface.OnClickListener okListener,
            final String cancelButtonLabel
    ) {
        // Returns without posting anything when there is no activity or it is already finishing.
        if(context == null || context.isFinishing()) {
            return;
        }

        context.runOnUiThread(
                () -> {

                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

                    alertDialog.setTitle(title);
                    alertDialog.setMessage(content);
                    alertDialog.setPositiveButton(okButtonLabel, okListener);

                    // A null or empty cancel label means no negative button. When the button is
                    // present, its null listener just closes the dialog.
                    if(!TextUtils.isEmpty(cancelButtonLabel)) {
                        alertDialog.setNegativeButton(cancelButtonLabel, null);
                    }

                    // showCancelButton controls only whether back press can cancel the dialog.
                    // Whether the button appears depends only on cancelButtonLabel.
                    alertDialog.setCancelable(showCancelButton);
                    AlertDialog alert = alertDialog.create();
                    alert.show();
                }
        );
    }
}
