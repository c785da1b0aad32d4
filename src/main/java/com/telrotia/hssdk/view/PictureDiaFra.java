/*
 * Shows a picture dialog whose image URL and animation switch travel as fragment arguments. Glide
 * loads the URL into the image view. A tap either dismisses at once or plays a 500 ms shrink and
 * dismisses when the animation ends. The window background is made transparent when the dialog
 * starts, so only the picture shows.
 */
package com.telrotia.hssdk.view;

import android.app.FragmentManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Activity picture pop-up; a tap on the picture closes it, shrinking it first when isAnim is 1
 * (the activity's retract switch).
 */
public class PictureDiaFra extends MyDiagFragment {

    /**
     * Safe to call from any thread: the dialog is shown on the main thread.
     */
    public static void log(final FragmentManager fragmentManager, final String imageUrl, final int isAnim) {
        // Posting to the main looper means the fragment is built and shown on the UI thread even
        // when log() runs on a worker thread, such as a network callback. The final parameters are
        // captured by the Runnable.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                PictureDiaFra pictureDiaFra = new PictureDiaFra();
                Bundle bundle = new Bundle();
                bundle.putString("img", imageUrl);
                bundle.putInt("isAnim", isAnim);
                pictureDiaFra.setArguments(bundle);
                pictureDiaFra.showAllowingStateLoss(fragmentManager, "PictureDiaFra");
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A window feature must be requested before the dialog's content is set, which is why the
        // title is removed here rather than in onStart.
        if (getDialog() != null && getDialog().getWindow() != null) {
            getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        final View view = inflater.inflate(ResourceUtil.getLayoutId(getActivity().getApplicationContext(), "fra_picture"), container, false);
        ImageView img = view.findViewById(ResourceUtil.getId(getActivity().getApplicationContext(), "img_Pic"));
        // Glide.with(this) ties the load to the fragment's lifecycle, so the request ends with the
        // fragment.
        Glide.with(this).load(getArguments().getString("img")).into(img);
        img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any value other than 1 closes the dialog immediately. That includes a missing
                // key, which getInt reads as 0.
                if (getArguments().getInt("isAnim") != 1) {
                    dismissAllowingStateLoss();
                    return;
                }
                // Scales both axes from 1 to 0, pivoting at the view's right edge (x 1f) and
                // vertical middle (y 0.5f), so the picture collapses toward its right-centre
                // point.
                ScaleAnimation sa = new ScaleAnimation(1, 0, 1, 0,
                        Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0.5f);
                sa.setDuration(500);
                sa.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        // Hiding the view first keeps it from showing at full size again once the
                        // animation's transform is dropped at the end.
                        view.setVisibility(View.INVISIBLE);
                        dismissAllowingStateLoss();
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }
                });
                view.startAnimation(sa);
            }
        });
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
