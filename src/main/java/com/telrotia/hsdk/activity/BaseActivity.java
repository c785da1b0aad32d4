/*
 * Base activity that keeps itself in mContext so subclasses have a Context once super.onCreate has
 * run.
 */
package com.telrotia.hsdk.activity;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

public class BaseActivity extends Activity {
    protected Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }
}
