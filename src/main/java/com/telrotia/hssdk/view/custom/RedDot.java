package com.telrotia.hssdk.view.custom;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

/**
 * The red badge dot in a view's top-right corner (CuntomRadioButton, CuntomRedTextView), drawn while shown.
 */
final class RedDot {
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isShow;

    RedDot() {
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL);
    }

    void draw(View view, Canvas canvas) {
        if (isShow) {
            // Radius 10 px, centred 10 px in from top and right, so the dot touches both edges.
            // Sizes are pixels, not dp.
            canvas.drawCircle(view.getWidth() - 10, 10, 10, redPaint);
        }
    }

    void setShow(View view, boolean show) {
        isShow = show;
        // The view is invalidated so the change shows without waiting for another redraw.
        view.invalidate();
    }
}
