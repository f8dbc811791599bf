/*
 * Shows AlertDialogs on an Activity from any thread. Each overload first checks that the activity
 * is non-null and not finishing, then builds and shows the dialog inside runOnUiThread, because
 * dialogs must be created on the UI thread. Three overloads check isFinishing again inside the
 * runnable, since the activity may start finishing before the posted work runs. Button labels fall
 * back to LocalizedStrings texts when none is given. Failures are logged through MyBugfender
 * rather than thrown. A public static harborCredentials slot is also held here for other code to
 * share.
 */
package com.selberex.technicianapp.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.Html;
import android.text.TextUtils;

import com.bugfender.sdk.MyBugfender;
import com.zendeto.androidlelibrary.config.HarborCredentials;
import app.localization.LocalizedStrings;

public class Common {
  private static final String TAG = Common.class.getName();

  /**
   * A global mutable holder that starts as null. Readers must handle null until some code assigns
   * it.
   */
  public static HarborCredentials harborCredentials = null;

  /**
   * Shows a single-button dialog. The button dismisses the dialog and, when finishOnClose is true,
   * also finishes the activity. In that case the dialog is made non-cancelable, so back press
   * cannot close it without running the finish.
   */
  public static synchronized void showAlertDialog(final Activity activity, final String message,
                                                  final String positiveButtonStr, final boolean finishOnClose) {
    try {
      if (activity != null && !activity.isFinishing()) {

        activity.runOnUiThread(() -> {
          if (!activity.isFinishing()) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);
            // Appending the empty string turns a null message into the text "null" instead of
            // passing null to the builder.
            alertDialogBuilder.setMessage(message + "");

            if (finishOnClose) {
              alertDialogBuilder.setCancelable(false);
            } else {
              alertDialogBuilder.setCancelable(true);
            }

            // Looked up on each show, so the label follows the current LocalizedStrings state.
            final String okStr = LocalizedStrings.getInstance().get("OK", "Okay");

            // A null positiveButtonStr falls back to the localized OK text. The click handler
            // checks isFinishing again before calling finish.
            alertDialogBuilder.setPositiveButton(positiveButtonStr == null ? okStr : positiveButtonStr, (dialog, which) -> {
              try {
                if (dialog != null) {
                  dialog.dismiss();
                }

                if (finishOnClose) {
                  if (!activity.isFinishing()) {
                    activity.finish();
                  }
                }
              } catch (Exception e) {
                MyBugfender.Log.e(TAG, e);
              }
            });

            final AlertDialog alert = alertDialogBuilder.create();

            // The created dialog is configured again: touching outside never dismisses it, and
            // back-press cancel follows finishOnClose.
            if (finishOnClose) {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(false);
            } else {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(true);
            }

            alert.show();
          }
        });
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
  }

  /**
   * Variant with a title and a caller-supplied listener. The title is set only when non-empty. A
   * click runs okButtonClickListener as given, with no finish added here. cancelable controls
   * back-press cancel, while outside touches never dismiss.
   */
  public static synchronized void showAlertDialog(final Activity activity,
                                                  final String title,
                                                  final String message,
                                                  final String positiveButtonStr,
                                                  final boolean cancelable,
                                                  final DialogInterface.OnClickListener okButtonClickListener) {
    try {
      if (activity != null && !activity.isFinishing()) {

        activity.runOnUiThread(() -> {
          if (!activity.isFinishing()) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            if (!TextUtils.isEmpty(title)) {
              alertDialogBuilder.setTitle(title);
            }

            alertDialogBuilder.setMessage(message + "");


            if (cancelable) {
              alertDialogBuilder.setCancelable(true);
            } else {
              alertDialogBuilder.setCancelable(false);
            }

            final String okStr = LocalizedStrings.getInstance().get("OK", "Okay");

            // AlertDialog dismisses itself after a button click, so a null listener still closes
            // the dialog.
            alertDialogBuilder.setPositiveButton(positiveButtonStr == null ? okStr : positiveButtonStr, okButtonClickListener);
            final AlertDialog alert = alertDialogBuilder.create();

            if (cancelable) {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(true);
            } else {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(false);
            }

            alert.show();
          }
        });
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
  }

  /**
   * Not synchronized. It always uses the localized OK label and renders the message as HTML
   * through Html.fromHtml.
   */
  public static void showAlertDialog(final String title, final String message, final Activity activity, final boolean finishOnClose) {
    try {
      if (activity != null && !activity.isFinishing()) {
        activity.runOnUiThread(() -> {
          // This inner try is needed because an exception thrown on the UI thread after posting
          // never reaches the outer catch.
          try {
            final AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            final LocalizedStrings lang = LocalizedStrings.getInstance();

            if (finishOnClose) {
              builder.setCancelable(false);
            } else {
              builder.setCancelable(true);
            }

            builder.setPositiveButton(lang.get("OK", "Okay"), (dialog, which) -> {
              try {
                if (dialog != null) {
                  dialog.dismiss();
                }

                if (finishOnClose && !activity.isFinishing()) {
                  activity.finish();
                }
              } catch (Exception e2) {
                MyBugfender.Log.e(TAG, e2);
              }
            });

            // The title is set even when null or empty, unlike the overloads that skip an empty
            // title.
            builder.setTitle(title);
            builder.setMessage(Html.fromHtml(message));
            final AlertDialog alertDialog = builder.create();

            if (alertDialog != null) {
              if (finishOnClose) {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(false);
              } else {
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.setCancelable(true);
              }

              alertDialog.show();
            }
          } catch (Exception e1) {
            MyBugfender.Log.e(TAG, e1);
          }
        });
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
  }

  /**
   * Two-button variant: null labels fall back to the localized OK and Cancel texts, and each
   * button goes to its own listener. Either click closes the dialog, and finishing the activity is
   * left to the listeners.
   */
  public static synchronized void showAlertDialog(final Activity activity,
                                                  final String title,
                                                  final String message,
                                                  final boolean cancelable,
                                                  final String positiveButtonStr,
                                                  final DialogInterface.OnClickListener yesButtonClickListener,
                                                  final String negativeButtonStr,
                                                  final DialogInterface.OnClickListener noButtonClickListener) {
    try {
      if (activity != null && !activity.isFinishing()) {

        activity.runOnUiThread(() -> {
          if (!activity.isFinishing()) {
            final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(activity);

            if (!TextUtils.isEmpty(title)) {
              alertDialogBuilder.setTitle(title);
            }

            alertDialogBuilder.setMessage(message + "");


            if (cancelable) {
              alertDialogBuilder.setCancelable(true);
            } else {
              alertDialogBuilder.setCancelable(false);
            }

            final LocalizedStrings lang = LocalizedStrings.getInstance();
            final String okStr = lang.get("OK", "Okay");
            final String cancelStr = lang.get("Cancel", "Cancel");

            alertDialogBuilder.setPositiveButton(positiveButtonStr == null ? okStr : positiveButtonStr, yesButtonClickListener);
            // Both buttons are always added, so the dialog always shows a negative button even
            // when noButtonClickListener is null.
            alertDialogBuilder.setNegativeButton(negativeButtonStr == null ? cancelStr : negativeButtonStr, noButtonClickListener);

            final AlertDialog alert = alertDialogBuilder.create();

            if (cancelable) {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(true);
            } else {
              alert.setCanceledOnTouchOutside(false);
              alert.setCancelable(false);
            }

            alert.show();
          }
        });
      }
    } catch (Exception e) {
      MyBugfender.Log.e(TAG, e);
    }
  }
}
