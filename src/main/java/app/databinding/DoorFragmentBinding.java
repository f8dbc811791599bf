/*
 * Maps the views of the three door pages into one binding, with a fixed slot for each view id, so
 * every page is driven through the same field names. The static table assigns slots 1 to 24 in
 * array order, and the constructor copies each slot into its typed field. The binding has no
 * variables, observers or dirty state, so rebinding does nothing.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import com.selberex.technicianapp.R;

/**
 * Binding of the three door pages (fragment_door_one, fragment_door_two_process and
 * fragment_door_three_process). Like a binding over layout variants it holds the views of all
 * three; a view that the inflated page does not have stays null.
 */
public class DoorFragmentBinding extends ViewDataBinding {
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();

    static {
        // Slot 0 is the root; door 3's buttons are bound under their role, not their id, and door
        // 1's retry button (ViewIdTable.retryButton) under the retry slot.
        int[] ids = {R.id.deviceList, R.id.deviceListView, R.id.swipeRefresh, R.id.swipeRefreshLayout,
                R.id.retryProgress, R.id.progressIndicator, R.id.yesButton, R.id.noButton, R.id.passButton,
                R.id.failButton, R.id.weldavo, R.id.keepCurrentAssociation, R.id.reinstall, R.id.retryButton,
                R.id.resultLayout, R.id.statusLayout, R.id.deviceDetailsLayout, R.id.serialNumberText,
                R.id.batteryText, R.id.temperatureText, R.id.timestampText, R.id.activationText,
                R.id.activationStatusText, R.id.deviceImage};
        // Each slot is the array position plus one, because slot 0 is the root. For example,
        // R.id.deviceList gets 1 and R.id.deviceImage, at position 23, gets 24, which is why 25
        // slots are mapped.
        for (int i = 0; i < ids.length; i++) {
            viewsWithIds.put(ids[i], i + 1);
        }
        // This gives R.id.third_action_button the same slot 14 that R.id.retryButton gets from the
        // loop. Whichever of the two views the inflated page holds therefore lands in the
        // retryButton field.
        viewsWithIds.put(R.id.third_action_button, 14);
    }

    public final ListView deviceList;
    public final ListView deviceListView;
    public final SwipeRefreshLayout swipeRefresh;
    public final SwipeRefreshLayout swipeRefreshLayout;
    public final LinearProgressIndicator retryProgress;
    public final LinearProgressIndicator progressIndicator;
    public final Button yesButton;
    public final Button noButton;
    public final Button passButton;
    public final Button failButton;
    /**
     * These three fields take R.id.weldavo, R.id.keepCurrentAssociation and R.id.reinstall through
     * slots 11 to 13.
     */
    public final Button primaryActionButton;
    public final Button secondaryActionButton;
    public final Button tertiaryActionButton;
    public final Button retryButton;
    public final LinearLayout resultLayout;
    public final LinearLayout statusLayout;
    public final LinearLayout deviceDetailsLayout;
    public final TextView serialNumberText;
    public final TextView batteryText;
    public final TextView temperatureText;
    public final TextView timestampText;
    public final TextView activationText;
    public final TextView activationStatusText;
    public final ImageView deviceImage;

    public DoorFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed, so only the root and the views listed in the id table are
        // captured.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, null, viewsWithIds));
    }

    /**
     * Each cast assumes the view with that id has that type. When a page lacks an id, its slot is
     * null and the cast passes null through, which is how the views of the other two pages stay
     * null.
     */
    private DoorFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count is 0 because nothing here is observed.
        super(bindingComponent, root, 0);
        deviceList = (ListView) bindings[1];
        deviceListView = (ListView) bindings[2];
        swipeRefresh = (SwipeRefreshLayout) bindings[3];
        swipeRefreshLayout = (SwipeRefreshLayout) bindings[4];
        retryProgress = (LinearProgressIndicator) bindings[5];
        progressIndicator = (LinearProgressIndicator) bindings[6];
        yesButton = (Button) bindings[7];
        noButton = (Button) bindings[8];
        passButton = (Button) bindings[9];
        failButton = (Button) bindings[10];
        primaryActionButton = (Button) bindings[11];
        secondaryActionButton = (Button) bindings[12];
        tertiaryActionButton = (Button) bindings[13];
        retryButton = (Button) bindings[14];
        resultLayout = (LinearLayout) bindings[15];
        statusLayout = (LinearLayout) bindings[16];
        deviceDetailsLayout = (LinearLayout) bindings[17];
        serialNumberText = (TextView) bindings[18];
        batteryText = (TextView) bindings[19];
        temperatureText = (TextView) bindings[20];
        timestampText = (TextView) bindings[21];
        activationText = (TextView) bindings[22];
        activationStatusText = (TextView) bindings[23];
        deviceImage = (ImageView) bindings[24];
        // The root's tag is cleared before setRootTag stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * With no variables or observed fields there is nothing to write to the views, so this method
     * stays empty. To match, hasPendingBindings always returns false and invalidateAll has no flag
     * to set.
     */
    @Override
    protected void executeBindings() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }
}
