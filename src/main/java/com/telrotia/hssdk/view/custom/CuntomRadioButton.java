package com.telrotia.hssdk.view.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RadioButton;

/**
 * RadioButton with a red badge dot in its top-right corner, toggled by setIsShow.
 */
public class CuntomRadioButton extends RadioButton {
    private final Paint redPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean isShow;

    public CuntomRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        redPaint.setColor(Color.RED);
        redPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (isShow) {
            canvas.drawCircle(getWidth() - 10, 10, 10, redPaint);
        }
    }

    public void setIsShow(boolean show) {
        isShow = show;
        invalidate();
    }
}
