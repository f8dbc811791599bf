/*
 * Connects layout resource ids to binding constructors for the data-binding framework. The static
 * block fills three tables through add: layout id to expected root tag, layout id to factory, and
 * tag back to layout id. getDataBinder finds the factory, checks the root view's tag against the
 * expected one, and only then builds the binding. getLayoutId runs the reverse lookup, and
 * convertBrIdToString resolves a BR id to its field name by reflection.
 */
package com.selberex.technicianapp;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps each layout that has a binding to that binding. The root view of such a layout carries
 * the tag "layout/NAME_0"; a view whose tag does not match gets no binding.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Each method reference in the static block fits this shape because each of those binding
     * classes has a constructor taking a component and a root view.
     */
    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    /**
     * Holds the expected root-view tag for each layout id; for example, R.layout.toolbar maps to
     * "layout/toolbar_0".
     */
    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
    private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();
    /**
     * The reverse of LAYOUT_TAGS, used only by getLayoutId.
     */
    private static final Map<String, Integer> TAG_LAYOUTS = new HashMap<>();

    static {
        add(R.layout.activity_login, "activity_login", app.databinding.CredentialsFormBinding::new);
        add(R.layout.button_pair_edit, "button_pair_edit", app.databinding.ButtonPairEditBindingImpl::new);
        add(R.layout.choose_action_v2, "choose_action_v2", com.selberex.technicianapp.databinding.ChooseActionV2BindingImpl::new);
        add(R.layout.dashboard_base, "dashboard_base", app.databinding.DashboardScreenBinding::new);
        add(R.layout.detail_layout, "detail_layout", app.databinding.DetailFullBinding::new);
        add(R.layout.dialog_device_list, "dialog_device_list", app.databinding.ListBinding::new);
        add(R.layout.dialog_dfu, "dialog_dfu", com.selberex.technicianapp.databinding.DialogDfuBindingImpl::new);
        add(R.layout.forgot_password, "forgot_password", app.databinding.ForgotPasswordBindingImpl::new);
        add(R.layout.item_error_message, "item_error_message", app.databinding.TextPairItemBinding::new);
        add(R.layout.item_stock_sensor, "item_stock_sensor", app.databinding.DetailTextContentBinding::new);
        add(R.layout.login_form, "login_form", app.databinding.LoginScreenBinding::new);
        add(R.layout.progress_text, "progress_text", app.databinding.ProgressLinearBinding::new);
        add(R.layout.recycler_list, "recycler_list", app.databinding.RecyclerListBindingImpl::new);
        add(R.layout.recycler_screen_base, "recycler_screen_base", app.databinding.ProfileScreenBinding::new);
        add(R.layout.refresh_list, "refresh_list", app.databinding.RefreshListContentBinding::new);
        add(R.layout.toolbar, "toolbar", app.databinding.ToolbarBindingImpl::new);
        add(R.layout.scroll_form_base, "scroll_form_base", app.databinding.ContainerFormBinding::new);
        add(R.layout.ffa_parameters, "ffa_parameters", com.selberex.technicianapp.databinding.FfaParametersBindingImpl::new);
        add(R.layout.edit_form, "edit_form", app.databinding.FormPanelBinding::new);
        add(R.layout.recycler_text, "recycler_text", app.databinding.RecyclerTextsBinding::new);
        add(R.layout.item_timeline, "item_timeline", app.databinding.TimelineCardItemBinding::new);
        add(R.layout.activity_change_fde_setting, "activity_change_fde_setting", app.databinding.ProgressScrollBinding::new);
        add(R.layout.fde_parameter, "fde_parameter", app.databinding.DetailFormBindingImpl::new);
        add(R.layout.ftech_change_fde_setting, "ftech_change_fde_setting", app.databinding.ToolbarFormBinding::new);
        add(R.layout.ftech_fde_parameter, "ftech_fde_parameter", app.databinding.FtechScrollBinding::new);
        add(R.layout.activity_scan_cooler_or_tech_id, "activity_scan_cooler_or_tech_id", databinding.ScanCoolerOrTechIdBindingImpl::new);
        add(R.layout.dialog_manual_entry, "dialog_manual_entry", databinding.ManualEntryDialogBindingImpl::new);
        // The three door layouts share one binding class but are registered under different names,
        // so each view must still carry its own layout's tag.
        add(R.layout.fragment_door_one, "fragment_door_one", app.databinding.DoorFragmentBinding::new);
        add(R.layout.fragment_door_two_process, "fragment_door_two_process", app.databinding.DoorFragmentBinding::new);
        add(R.layout.fragment_door_three_process, "fragment_door_three_process", app.databinding.DoorFragmentBinding::new);
        add(R.layout.tabbed_container, "tabbed_container", app.databinding.TabbedContainerBindingImpl::new);
        add(R.layout.list_screen_base, "list_screen_base", app.databinding.SwipeListPageBinding::new);
        add(R.layout.device_list, "device_list", com.selberex.technicianapp.databinding.DeviceListBindingImpl::new);
        add(R.layout.dialog_information, "dialog_information", com.selberex.technicianapp.databinding.DialogInformationBindingImpl::new);
        add(R.layout.dialog_technician, "dialog_technician", com.selberex.technicianapp.databinding.DialogTechnicianBindingImpl::new);
        add(R.layout.activity_add_controller, "activity_add_controller", com.selberex.technicianapp.databinding.ActivityAddControllerBindingImpl::new);
        add(R.layout.base_screen, "base_screen", app.databinding.BaseScreenBinding::new);
        add(R.layout.base_screen_content, "base_screen_content", app.databinding.BaseScreenContentBinding::new);
    }

    /**
     * The tag built here must equal the tag on the layout's root view, or getDataBinder throws.
     * The name "dialog_dfu", for example, gives "layout/dialog_dfu_0". If a layout id is added
     * twice, its last factory and tag win, while TAG_LAYOUTS also keeps the earlier tag.
     */
    private static void add(int layoutId, String name, BindingFactory factory) {
        String tag = "layout/" + name + "_0";
        LAYOUT_TAGS.put(layoutId, tag);
        FACTORIES.put(layoutId, factory);
        TAG_LAYOUTS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // A layout that was never added returns null instead of throwing.
        BindingFactory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout whose root carries no tag is treated as an error, not as a missing
        // binding.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // add always fills LAYOUT_TAGS alongside FACTORIES, so this lookup is not null here. If
        // the view comes from another layout, for example with tag "layout/toolbar_0" when
        // R.layout.dialog_dfu is requested, this throws.
        if (!LAYOUT_TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // Multi-root lookups are not mapped; every call returns null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null or unknown tag gives 0 rather than an exception.
        Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int brId) {
        // Scans BR's public fields and returns the name of the one whose value equals brId. For
        // example, 0 gives "_all" and 14 gives "viewModel". Ids that no field holds, such as 11 or
        // 13, fall through to null.
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == brId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                // If a field cannot be read, the lookup stops with null instead of checking the
                // remaining fields.
                return null;
            }
        }
        return null;
    }
}
