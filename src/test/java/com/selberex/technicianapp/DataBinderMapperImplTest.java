/*
 * Checks the generated data-binding classes. Inflating choose_action_v2 through DataBindingUtil
 * must give ChooseActionV2BindingImpl, with its included toolbar bound as ToolbarBindingImpl.
 * DataBinderMapperImpl must map a layout tag back to its layout id, and an unknown tag to 0.
 */
package com.selberex.technicianapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.ContextThemeWrapper;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import org.robolectric.RuntimeEnvironment;

import app.databinding.ToolbarBindingImpl;

import com.selberex.technicianapp.databinding.ChooseActionV2Binding;
import com.selberex.technicianapp.databinding.ChooseActionV2BindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DataBinderMapperImplTest {

    @Test
    public void aTaggedLayoutGetsItsBindingWithTheIncludedToolbarBoundToo() {
        // The application context is wrapped in AppTheme so that theme attributes in the layout
        // resolve during inflation.
        LayoutInflater inflater = LayoutInflater.from(
                new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme));

        // A null parent and no attach: the binding's root stands alone.
        ChooseActionV2Binding binding = DataBindingUtil.inflate(inflater, R.layout.choose_action_v2, null, false);

        assertTrue(binding instanceof ChooseActionV2BindingImpl);
        assertTrue(binding.toolbarLayout instanceof ToolbarBindingImpl);
        // The included layout's root is the toolbar view itself.
        assertSame(binding.toolbarLayout.toolbar, binding.toolbarLayout.getRoot());
        assertEquals(R.id.btnUpgradeFirmware, binding.btnUpgradeFirmware.getId());
        assertEquals(R.id.toolbarTitleText, binding.toolbarLayout.titleText.getId());
    }

    @Test
    public void theTagOfALayoutMapsBackToItsLayoutAndAnUnknownTagToNone() {
        DataBinderMapperImpl mapper = new DataBinderMapperImpl();

        assertEquals(R.layout.toolbar, mapper.getLayoutId("layout/toolbar_0"));
        // 0 is what the mapper returns for a tag that matches no layout.
        assertEquals(0, mapper.getLayoutId("layout/unknown_0"));
    }
}
