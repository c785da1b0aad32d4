/*
 * Base class for the dialog fragments shown here, adding a show that allows state loss and an
 * inflater that removes the title bar.
 */
package com.telrotia.hssdk.view;

import android.app.DialogFragment;
import android.app.FragmentManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.telrotia.hssdk.util.ResourceUtil;

public class MyDiagFragment extends DialogFragment {

    public MyDiagFragment() {
    }

    /**
     * Commits with commitAllowingStateLoss, so showing after the activity has saved its state does
     * not throw; the dialog may then be missing after the activity is restored.
     */
    public void showAllowingStateLoss(FragmentManager manager, String tag) {
        manager.beginTransaction().add(this, tag).commitAllowingStateLoss();
    }

    /** For onCreateView: the dialog's window loses its title bar, and layoutName is inflated into container. */
    protected View inflateUntitled(ViewGroup container, String layoutName) {
        // getDialog() is null when the fragment is not shown as a dialog, in which case only the
        // inflation happens; the title feature has to be requested before the window's content is
        // set.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        return LayoutInflater.from(getActivity()).inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), layoutName), container, false);
    }
}
