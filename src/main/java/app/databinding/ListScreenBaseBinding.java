/*
 * Holds the RE verification page's views as final fields, set once by the protected constructor. A
 * subclass calls that constructor with each mapped view and a local field count, which is passed
 * on to ViewDataBinding. The class binds nothing itself: setting texts, switching layouts and
 * wiring the buttons are left to the code that holds the binding.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

/**
 * The RE verification page (list_screen_base): the device list with pull to refresh and its
 * loading view, and the chosen device's results, photo, retry counter and pass/fail buttons.
 * SwipeListPageBinding binds it.
 */
public abstract class ListScreenBaseBinding extends ViewDataBinding {

    /**
     * The fields run in this order: the buttons, then the list, guideline, photo and progress
     * views, the two layouts, the refresh view and the six text views. The constructor takes them
     * in the same order.
     */
    public final Button failButton;
    public final Button passButton;
    public final Button retryButton;
    public final ListView deviceListView;
    public final Guideline guideline;
    public final AppCompatImageView photoView;
    public final LinearProgressIndicator progressIndicator;
    public final LinearLayoutCompat contentLayout;
    public final LinearLayoutCompat loadingLayout;
    public final SwipeRefreshLayout refreshLayout;
    public final TextView activationText;
    public final TextView batteryText;
    public final TextView serialText;
    public final TextView statusText;
    public final TextView timestampText;
    public final TextView titleText;

    /**
     * Arguments match the fields one to one. Several share a type: three Buttons, two
     * LinearLayoutCompat and six TextViews. Swapping two of the same type compiles but stores each
     * view under the wrong name.
     */
    protected ListScreenBaseBinding(Object bindingComponent, View root, int localFieldCount,
            Button failButton, Button passButton, Button retryButton, ListView deviceListView,
            Guideline guideline, AppCompatImageView photoView, LinearProgressIndicator progressIndicator,
            LinearLayoutCompat contentLayout, LinearLayoutCompat loadingLayout, SwipeRefreshLayout refreshLayout,
            TextView activationText, TextView batteryText, TextView serialText, TextView statusText,
            TextView timestampText, TextView titleText) {
        // localFieldCount goes straight to ViewDataBinding as the number of observable fields it
        // may track.
        super(bindingComponent, root, localFieldCount);
        this.failButton = failButton;
        this.passButton = passButton;
        this.retryButton = retryButton;
        this.deviceListView = deviceListView;
        this.guideline = guideline;
        this.photoView = photoView;
        this.progressIndicator = progressIndicator;
        this.contentLayout = contentLayout;
        this.loadingLayout = loadingLayout;
        this.refreshLayout = refreshLayout;
        this.activationText = activationText;
        this.batteryText = batteryText;
        this.serialText = serialText;
        this.statusText = statusText;
        this.timestampText = timestampText;
        this.titleText = titleText;
    }
}
