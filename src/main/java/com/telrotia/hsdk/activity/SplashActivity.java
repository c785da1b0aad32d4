/*
 * Launch screen that opens MainActivity at once and finishes, so Back from MainActivity does not
 * return here.
 */
package com.telrotia.hsdk.activity;

import android.content.Intent;
import android.os.Bundle;

public class SplashActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(mContext, MainActivity.class));
        finish();
    }
}
