/*
 * Activity that finishes itself as soon as its base class's onCreate has run.
 */
package dfu;

import android.os.Bundle;

import base.BaseActivity;

public class DfuRelayActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
