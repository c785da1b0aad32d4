package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Full-screen host of the user-centre bag page (MyPageBag).
 */
public class BagActivity extends UserCentreActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(HSSDK.orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplicationContext(), "act_bag"));
        findViewById(ResourceUtil.getId(getApplicationContext(), "back")).setOnClickListener(v -> finish());
        ((ViewGroup) findViewById(ResourceUtil.getId(getApplicationContext(), "container"))).addView(new MyPageBag(this, 0));
    }
}
