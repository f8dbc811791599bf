/*
 * Runs the DFU library's firmware update service and makes its notification open DfuRelayActivity
 * when tapped.
 */
package com.selberex.technicianapp.v2.dfu;

import android.app.Activity;

import dfu.DfuRelayActivity;

import no.nordicsemi.android.dfu.DfuBaseService;

public class DfuService extends DfuBaseService {
    @Override
    protected Class<? extends Activity> getNotificationTarget() {
        return DfuRelayActivity.class;
    }
}
