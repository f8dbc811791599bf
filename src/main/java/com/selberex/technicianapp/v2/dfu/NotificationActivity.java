/*
 * Calls finish() right after super.onCreate, so the activity closes straight away without ever
 * setting a content view.
 */
package com.selberex.technicianapp.v2.dfu;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class NotificationActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        finish();
    }
}
