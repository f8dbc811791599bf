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

    private interface BindingFactory {
        ViewDataBinding create(DataBindingComponent component, View view);
    }

    private static final SparseArray<String> LAYOUT_TAGS = new SparseArray<>();
    private static final SparseArray<BindingFactory> FACTORIES = new SparseArray<>();
    private static final Map<String, Integer> TAG_LAYOUTS = new HashMap<>();

    static {
        add(R.layout.activity_login, "activity_login", app.databinding.CredentialsFormBinding::new);
        add(R.layout.choose_action_v2, "choose_action_v2", com.selberex.technicianapp.databinding.ChooseActionV2BindingImpl::new);
        add(R.layout.forgot_password, "forgot_password", app.databinding.ForgotPasswordBindingImpl::new);
        add(R.layout.progress_text, "progress_text", app.databinding.ProgressLinearBinding::new);
        add(R.layout.toolbar, "toolbar", app.databinding.ToolbarBindingImpl::new);
    }

    private static void add(int layoutId, String name, BindingFactory factory) {
        String tag = "layout/" + name + "_0";
        LAYOUT_TAGS.put(layoutId, tag);
        FACTORIES.put(layoutId, factory);
        TAG_LAYOUTS.put(tag, layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        BindingFactory factory = FACTORIES.get(layoutId);
        if (factory == null) {
            return null;
        }
        Object tag = view.getTag();
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        if (!LAYOUT_TAGS.get(layoutId).equals(tag)) {
            throw new IllegalArgumentException("The tag for " + LAYOUT_TAGS.get(layoutId) + " is invalid. Received: " + tag);
        }
        return factory.create(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        Integer layoutId = tag == null ? null : TAG_LAYOUTS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int brId) {
        for (java.lang.reflect.Field field : BR.class.getFields()) {
            try {
                if (field.getInt(null) == brId) {
                    return field.getName();
                }
            } catch (IllegalAccessException e) {
                return null;
            }
        }
        return null;
    }
}
