/*
 * Exposes a tab strip, a CustomViewPager and the included toolbar's binding for a tabbed screen;
 * the constructor only stores what the subclass passes in.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.selberex.technicianapp.v2.weldavo.CustomViewPager;
import com.google.android.material.tabs.TabLayout;

public abstract class TabbedContainerBinding extends ViewDataBinding {

    public final TabLayout tabLayout;

    /**
     * A binding, not a view; the toolbar's views are reached through it.
     */
    public final ToolbarBinding toolbarBinding;

    public final CustomViewPager viewPager;

    protected TabbedContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TabLayout tabLayout, ToolbarBinding toolbarBinding, CustomViewPager viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }
}
