/*
 * Shows the base screen layout with its header, content and footer made visible and padded for the
 * system bars; it has no other behaviour.
 */
package com.selberex.technicianapp.v2;

import base.BaseActivity;

import app.databinding.BaseScreenBinding;

import app.res.DrawableIds;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import app.technician.TechnicianUtils;

public class DemoActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseScreenBinding binding = DataBindingUtil.setContentView(this, DrawableIds.base_screen);
        TechnicianUtils.applySystemBarPadding(binding.getRoot());

        // Visibility is set explicitly, so the layout's defaults for these views do not matter.
        binding.headerView.setVisibility(View.VISIBLE);
        binding.headerView.setVisibility(View.VISIBLE);
        binding.contentLayout.contentView.setVisibility(View.VISIBLE);
        binding.footerView.setVisibility(View.VISIBLE);
    }
}
