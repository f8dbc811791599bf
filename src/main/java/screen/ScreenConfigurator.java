package screen;

import android.app.Activity;
import android.view.WindowManager;

/**
 * Window settings of a form screen: the keyboard stays hidden until a field is touched, and the
 * layout shrinks above it instead of being covered.
 */
public class ScreenConfigurator {

    public void configure(Activity activity) {
        // Both flags go in one call because setSoftInputMode replaces the whole previous mode.
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
