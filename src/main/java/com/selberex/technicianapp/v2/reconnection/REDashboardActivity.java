package com.selberex.technicianapp.v2.reconnection;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import com.selberex.technicianapp.R;
import com.zendeto.androidlelibrary.ble.SmartDevice;

import java.util.ArrayList;
import java.util.List;

import app.databinding.TabbedContainerBinding;
import app.device.DeviceUtils;
import base.BaseActivity;
import reverification.VerificationFragment;

/**
 * The dashboard of the chosen retail-eye device, handed over in DeviceUtils (currentDevice from
 * NearByDevices, selectedDevice from VerificationFragment.openDashboard): the RE steps as the pages
 * of the tabbed frame. Pages 0-2 are the door steps (the key_current_item of their broadcasts),
 * then the device verification.
 */
public class REDashboardActivity extends BaseActivity {

    private TabbedContainerBinding binding;
    private final List<Fragment> pages = new ArrayList<>();
    private final List<String> titles = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.tabbed_container);
        setRootView(binding.getRoot());
        setupToolbar(binding.toolbarBinding.toolbar);
        SmartDevice device = DeviceUtils.selectedDevice != null ? DeviceUtils.selectedDevice : DeviceUtils.currentDevice;
        binding.toolbarBinding.titleText.setText(device != null ? device.getSerialNumber() : "");
        // The door steps' pages (0-2) go first; the verification follows them.
        pages.add(new VerificationFragment());
        titles.add(localizer.get("Verification", "Verification"));
        binding.viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(),
                FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return pages.get(position);
            }

            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles.get(position);
            }
        });
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }
}
