package com.telrotia.hssdk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton with a red badge dot in its top-right corner, toggled by setIsShow.
 */
public class CuntomRadioButton extends RadioButton {
    private final RedDot redDot = new RedDot();

    public CuntomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Drawn after super, the dot sits above the text and button drawable.
        redDot.draw(this, canvas);
    }

    public void setIsShow(boolean show) {
        // Redraws at once and takes effect from the next onDraw.
        redDot.setShow(this, show);
    }
}
