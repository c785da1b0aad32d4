package com.telrotia.hssdk.view;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.notproguard.HSSDK;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Full-screen host of the gift page (MyGifBag), titled by the "title" extra.
 */
public class GiftFrameAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setRequestedOrientation(HSSDK.orientation == 0 ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        super.onCreate(savedInstanceState);
        setContentView(ResourceUtil.getLayoutId(getApplicationContext(), "act_frame"));
        findViewById(ResourceUtil.getId(getApplicationContext(), "back")).setOnClickListener(v -> finish());
        TextView title = findViewById(ResourceUtil.getId(getApplicationContext(), "title"));
        title.setText(getIntent().getStringExtra("title"));
        MyGifBag bag = new MyGifBag(this, 0);
        ((ViewGroup) findViewById(ResourceUtil.getId(getApplicationContext(), "container"))).addView(bag);
        bag.getData();
    }
}
