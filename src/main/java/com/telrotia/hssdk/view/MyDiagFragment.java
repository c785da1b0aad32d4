package com.telrotia.hssdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;

public class MyDiagFragment extends DialogFragment {

    public MyDiagFragment() {
    }

    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }
}
