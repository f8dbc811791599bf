/*
 * Builds and shows the app's alert dialogs: confirm, message, finish, two-button, HTML and image
 * variants. Each method first rejects a null or finishing activity, then posts the build to the
 * activity's UI thread. Every variant except showHtmlDialog checks finishing again there, since
 * the activity may start closing between posting and running. Default button labels come from
 * LocalizedStrings under the keys "OK" and "Cancel" and are used only when the caller passes a
 * null label. The outer try covers only the posting, because the posted code runs later; only
 * showHtmlDialog and the button handlers catch their own exceptions.
 */
package app.technician;

import app.res.ViewIdTable;
import app.res.DrawableIds;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bugfender.sdk.MyBugfender;

import app.localization.LocalizedStrings;

public class DialogUtils {

    private static final String logTag = "d3.m";

    /**
     * Package-private so that PositiveClickListener and NegativeClickListener log under the same
     * tag.
     */
    static String getLogTag() {
        return logTag;
    }

    /**
     * Hides the soft keyboard for the view's window using flags 0. A null view or a missing
     * service throws inside the try, and the exception is only printed.
     */
    public static synchronized void hideKeyboard(View view) {

        try {
            InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);

            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * message goes into the title slot, and only when non-empty, while strTitle goes into the
     * body. Callers must pass the arguments in that order. yesNoDialog adds the negative button,
     * and callback may be null.
     */
    public static synchronized void showConfirmDialog(Activity activity, String message,
                                                      String strTitle, String strOkBtnLabel,
                                                      String strCancelBtnLabel, boolean yesNoDialog,
                                                      boolean cancelable, DialogCallback callback) {

        try {
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(
                    () -> {
                        // Checked again on the UI thread because the activity may have started
                        // finishing after the post.
                        if(activity.isFinishing()) {
                            return;
                        }
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        if (!TextUtils.isEmpty(message)) {
                            alertDialogBuilder.setTitle("" + message);
                        }
                        // A null strTitle is shown as the text "null" instead of passing null to
                        // the builder.
                        alertDialogBuilder.setMessage("" + strTitle);

                        alertDialogBuilder.setCancelable(cancelable);

                        LocalizedStrings localizedStrings = LocalizedStrings.getInstance();
                        String sValue = localizedStrings.get("OK", "Okay");

                        // A null label uses the localized OK text. An empty string is kept as
                        // given.
                        String okLabel = strOkBtnLabel == null ? sValue : strOkBtnLabel;

                        alertDialogBuilder.setPositiveButton(okLabel,
                                (dialog, id) -> {
                                    try {
                                        // Dismisses first, then notifies the callback. An
                                        // exception thrown by the callback is logged and not
                                        // rethrown.
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }

                                        if(callback != null) {
                                            callback.onConfirm();
                                        }
                                    } catch (Exception ex) {
                                        MyBugfender.Log.e(logTag, ex);
                                    }
                                });

                        if(yesNoDialog) {
                           // Same fallback rule as the OK label: only a null strCancelBtnLabel
                           // uses the localized text.
                           String no = localizedStrings.get("Cancel", "Cancel");

                            String cancelLabel = strCancelBtnLabel == null ? no : strCancelBtnLabel;

                            alertDialogBuilder.setNegativeButton(cancelLabel,
                                    (dialog, id) -> {

                                        try {
                                            if (dialog != null) {
                                                dialog.dismiss();
                                            }

                                            if (callback != null) {
                                                callback.onCancel();
                                            }
                                        } catch (Exception ex) {
                                            MyBugfender.Log.e(logTag, ex);
                                        }
                                    });
                        }

                        AlertDialog alertDialog = alertDialogBuilder.create();

                        // Touches outside never cancel the dialog in either branch. So when
                        // cancelable is true, back press is the only way to cancel without a
                        // button.
                        if(cancelable) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        }

                        alertDialog.show();

                    }
            );
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }

    /**
     * Single-button dialog. The caller's listener handles the click, and a null listener lets the
     * button just close the dialog.
     */
    public static synchronized void showMessageDialog(Activity activity, String title, String content, String strBtnLabel,
                                                      boolean cancelable, DialogInterface.OnClickListener dialogOnClickListener) {

        try {
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(
                    () -> {
                        if(activity.isFinishing()) {
                            return;
                        }
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        if (!TextUtils.isEmpty(title)) {
                            alertDialogBuilder.setTitle(title);
                        }
                        // A null content shows as the text "null". A null or empty title leaves
                        // the dialog without a title.
                        alertDialogBuilder.setMessage("" + content);

                        if(cancelable) {
                            alertDialogBuilder.setCancelable(true);
                        } else {
                            alertDialogBuilder.setCancelable(false);
                        }
                        String sValue = LocalizedStrings.getInstance().get("OK", "Okay");

                        String btnLabel = strBtnLabel == null ? sValue : strBtnLabel;

                        alertDialogBuilder.setPositiveButton(btnLabel, dialogOnClickListener);

                        AlertDialog alertDialog = alertDialogBuilder.create();

                        if(cancelable) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        }

                        alertDialog.show();
                    }
            );
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }

    /**
     * With finishActivity true the dialog cannot be cancelled, so OK is the only way out and it
     * finishes the activity. With false, OK only dismisses and back press also works.
     */
    public static synchronized void showFinishDialog(Activity activity, String message, String strBtnLabel,
                                                     boolean finishActivity) {

        try {
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(
                    () -> {
                        if(activity.isFinishing()) {
                            return;
                        }
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        alertDialogBuilder.setMessage("" + message);

                        if(finishActivity) {
                            alertDialogBuilder.setCancelable(false);
                        } else {
                            alertDialogBuilder.setCancelable(true);
                        }

                        String sValue = LocalizedStrings.getInstance().get("OK", "Okay");

                        String btnLabel = strBtnLabel == null ? sValue : strBtnLabel;

                        alertDialogBuilder.setPositiveButton(btnLabel,
                                (dialog, id) -> {
                                    try {
                                        if (dialog != null) {
                                            dialog.dismiss();
                                        }

                                        // Checks finishing again because the activity may already
                                        // be closing by the time the button is pressed.
                                        if (finishActivity && !activity.isFinishing()) {
                                            activity.finish();
                                        }
                                    } catch (Exception ex) {
                                        MyBugfender.Log.e(logTag, ex);
                                    }
                                });

                        AlertDialog alertDialog = alertDialogBuilder.create();

                        if(finishActivity) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        }

                        alertDialog.show();

                    }
            );
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }


    /**
     * Both labels fall back to the localized OK and Cancel text only when null. The listeners are
     * passed straight to the builder, and a null one makes its button just close the dialog.
     */
    public static synchronized void showTwoButtonDialog(Activity activity, String title, String message,
                                                      boolean cancelable, String strPositiveBtn, final DialogInterface.OnClickListener positiveOnClickListener,
                                                      String strNegativeBtn, final DialogInterface.OnClickListener negativeOnClickListener) {

        try {
            if(activity == null || activity.isFinishing()) {
                return;
            }

            activity.runOnUiThread(
                    () -> {
                        if(activity.isFinishing()) {
                            return;
                        }
                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
                        if (!TextUtils.isEmpty(title)) {
                            alertDialogBuilder.setTitle(title);
                        }
                        alertDialogBuilder.setMessage("" + message);

                        if(cancelable) {
                            alertDialogBuilder.setCancelable(true);
                        } else {
                            alertDialogBuilder.setCancelable(false);
                        }

                        LocalizedStrings localizedStrings = LocalizedStrings.getInstance();

                        String sOkValue = localizedStrings.get("OK", "Okay");

                        String sCancelValue = localizedStrings.get("Cancel", "Cancel");

                        String positiveLabel = strPositiveBtn == null ? sOkValue : strPositiveBtn;
                        String negativeLabel = strNegativeBtn == null ? sCancelValue : strNegativeBtn;


                        alertDialogBuilder.setPositiveButton(positiveLabel, positiveOnClickListener);
                        alertDialogBuilder.setNegativeButton(negativeLabel, negativeOnClickListener);
                        AlertDialog alertDialog = alertDialogBuilder.create();

                        if(cancelable) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        }

                        alertDialog.show();
                    }
            );
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }

    public static void showHtmlDialog(String title, String html,
                                      final Activity activity,
                                      boolean finishActivity) {
        try {

            if(activity == null || activity.isFinishing()) {
                return;
            }
            // This posted lambda has its own try, so failures while building, parsing the HTML or
            // showing the dialog are logged rather than thrown on the UI thread.
            activity.runOnUiThread(() -> {
                try {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                    LocalizedStrings localizedStrings = LocalizedStrings.getInstance();

                    if (finishActivity) {
                        alertDialogBuilder.setCancelable(false);
                    } else {
                        alertDialogBuilder.setCancelable(true);
                    }

                    alertDialogBuilder.setPositiveButton(
                            localizedStrings.get("OK", "Okay"),
                            (dialog, id) -> {
                                try {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }

                                    if (finishActivity && !activity.isFinishing()) {
                                        activity.finish();
                                    }
                                } catch (Exception ex) {
                                    MyBugfender.Log.e(logTag, ex);
                                }
                            });

                    alertDialogBuilder.setTitle(title);

                    // Renders the HTML string as styled text in the message area.
                    alertDialogBuilder.setMessage(Html.fromHtml(html));

                    AlertDialog alertDialog = alertDialogBuilder.create();

                    if (alertDialog != null) {
                        if (finishActivity) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        }

                        alertDialog.show();

                    }
                } catch (Exception ex) {
                    MyBugfender.Log.e(logTag, ex);
                }
            });
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }


    /**
     * Uses an inflated custom layout with its own two buttons. PositiveClickListener and
     * NegativeClickListener dismiss the created dialog and then forward to callback. As in
     * showConfirmDialog, message fills the title view and strTitle fills the label view.
     */
    public static synchronized void showImageDialog(Activity activity, String message,
                                                      String strTitle, int resId, String strPositiveBtn,
                                                      String strNegativeBtn, boolean yesNoDialog,
                                                      boolean cancelable, DialogCallback callback) {

        try {
            if(activity == null || activity.isFinishing()) {
                return;
            }
            activity.runOnUiThread(
                    () -> {
                        if(activity.isFinishing()) {
                            return;
                        }

                        final View dialog = LayoutInflater.from(activity).inflate(DrawableIds.image_dialog, null);

                        LocalizedStrings localizedStrings = LocalizedStrings.getInstance();

                        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

                        alertDialogBuilder.setView(dialog);

                        alertDialogBuilder.setCancelable(cancelable);

                        // Created before the buttons are wired because each click listener needs
                        // this dialog instance to dismiss it. The views belong to the inflated
                        // layout already set on the builder, so filling them in afterwards still
                        // shows.
                        final AlertDialog alertDialog = alertDialogBuilder.create();

                        TextView title = dialog.findViewById(ViewIdTable.title);
                        TextView label = dialog.findViewById(ViewIdTable.label);
                        ImageView image = dialog.findViewById(ViewIdTable.image);
                        Button btnUpgrade = dialog.findViewById(ViewIdTable.btnUpgrade);
                        Button btnCancel = dialog.findViewById(ViewIdTable.btnCancel);

                        if (!TextUtils.isEmpty(message)) {
                            title.setText(message + "");
                        }

                        // A null strTitle is shown as the text "null".
                        label.setText(strTitle + "");

                        image.setImageResource(resId);

                        String sValue = localizedStrings.get("OK", "Okay");

                        String positiveLabel = strPositiveBtn == null ? sValue : strPositiveBtn;

                        alertDialogBuilder.setPositiveButton(positiveLabel,
                                (dialogInterface, id) -> {
                                });

                        // The visible positive button takes the same label fallback: the localized
                        // OK text only when strPositiveBtn is null.
                        btnUpgrade.setText(positiveLabel);

                        btnUpgrade.setOnClickListener(new PositiveClickListener(alertDialog, callback));

                        if (yesNoDialog) {
                            String no = localizedStrings.get("Cancel", "Cancel");

                            String negativeLabel = strNegativeBtn == null ? no : strNegativeBtn;

                            btnCancel.setText(negativeLabel);

                            btnCancel.setOnClickListener(new NegativeClickListener(alertDialog, callback));
                        } else {
                            // Without yesNoDialog the cancel button is removed from the layout,
                            // leaving only the positive button.
                            btnCancel.setVisibility(View.GONE);
                        }

                        if (cancelable) {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(true);
                        } else {
                            alertDialog.setCanceledOnTouchOutside(false);
                            alertDialog.setCancelable(false);
                        }

                        alertDialog.show();
                    }
            );
        } catch (Exception ex) {
            MyBugfender.Log.e(logTag, ex);
        }
    }
}
