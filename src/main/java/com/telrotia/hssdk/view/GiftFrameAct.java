/*
 * An activity that first matches the game's screen orientation, then fills a framed container with
 * a MyGifBag and starts its gift request. The window title comes from the "title" intent extra.
 */
package com.telrotia.hssdk.view;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.TextView;

import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Full-screen host of the gift page (MyGifBag), titled by the "title" extra.
 */
public class GiftFrameAct extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // This is called before super.onCreate, so the orientation is set before the window is
        // created.
        ScreenHost.followGameOrientation(this);
        super.onCreate(savedInstanceState);
        ViewGroup container = ScreenHost.showFrame(this, "act_frame");
        TextView title = findViewById(ResourceUtil.getId(getApplicationContext(), "title"));
        // If the intent has no "title" extra, getStringExtra returns null and the title shows
        // empty.
        title.setText(getIntent().getStringExtra("title"));
        MyGifBag bag = new MyGifBag(this, 0);
        container.addView(bag);
        // The request is started only after the view has been attached, so the reply fills a list
        // that is already on screen.
        bag.getData();
    }
}
