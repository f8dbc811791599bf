package app.technician;

import androidx.fragment.app.e_2;

import base.BaseActivity;

public class FragmentUtils {

    public static void replaceFragment(BaseActivity baseActivity, int layoutResId, String tag,
                                       e_2 fragment) {
        baseActivity.getSupportFragmentManager().beginTransaction().p(layoutResId, fragment, tag).g();
    }

    public static void removeFragment(BaseActivity baseActivity, String tag) {
        baseActivity.getSupportFragmentManager().beginTransaction().n(baseActivity.getSupportFragmentManager().findFragmentByTag(tag)).g();
    }

}
