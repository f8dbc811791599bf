/*
 * Swaps fragments into an activity container under a tag, and later removes them by that same tag,
 * through the activity's support fragment manager.
 */
package app.technician;

import androidx.fragment.app.Fragment;

import base.BaseActivity;

public class FragmentUtils {

    public static void replaceFragment(BaseActivity baseActivity, int layoutResId, String tag,
                                       Fragment fragment) {
        baseActivity.getSupportFragmentManager().beginTransaction().replace(layoutResId, fragment, tag).commit();
    }

    public static void removeFragment(BaseActivity baseActivity, String tag) {
        Fragment fragment = baseActivity.getSupportFragmentManager().findFragmentByTag(tag);
        // An unknown tag is a no-op rather than an error.
        if (fragment == null) {
            return;
        }
        baseActivity.getSupportFragmentManager().beginTransaction().remove(fragment).commit();
    }

}
