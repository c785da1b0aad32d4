/*
 * Draws a rounded bar from eight attributes that FreeText.styled looks up by name, each with a
 * default when absent. Until progress exceeds minProgress, the whole bar is painted in
 * buttonColor. After that, a track colour fills the bar and an inset rounded fill grows in
 * proportion to progress between min and max.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Button-shaped bar whose fill shows the download progress.
 */
public class ProgressButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    private int buttonColor, progressBackColor, progressColor;
    private float cornerRadius, progressMargin;
    private int minProgress, maxProgress, progress;

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] names = {"buttonColor", "cornerRadius", "maxProgress", "minProgress", "progress",
                "progressBackColor", "progressColor", "progressMargin"};
        int[] index = new int[names.length];
        // index is filled with each name's position in the returned array, so index[i] pairs with
        // names[i] in the reads below.
        TypedArray a = FreeText.styled(context, attrs, names, index);
        buttonColor = a.getColor(index[0], Color.parseColor("#FE6B01"));
        cornerRadius = a.getDimension(index[1], 0);
        maxProgress = a.getInt(index[2], 100);
        minProgress = a.getInt(index[3], 0);
        progress = a.getInt(index[4], 0);
        progressBackColor = a.getColor(index[5], Color.LTGRAY);
        // Defaults to buttonColor, which is why buttonColor is read first.
        progressColor = a.getColor(index[6], buttonColor);
        progressMargin = a.getDimension(index[7], 0);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        rect.set(0, 0, getWidth(), getHeight());
        // The colour switches as soon as progress passes the minimum: below or at min the whole
        // shape is the button, above it the shape becomes the empty track.
        paint.setColor(progress > minProgress ? progressBackColor : buttonColor);
        canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        // The max > min check prevents dividing by zero or by a negative range.
        if (progress > minProgress && maxProgress > minProgress) {
            // Example: min 0, max 100, progress 40 gives ratio 0.4. With a width of 200 and a
            // margin of 4, the fill runs from 4 to 4 + 192 × 0.4 = 80.8. Progress above max is
            // clamped to a full bar.
            float ratio = Math.min(1f, (progress - minProgress) / (float) (maxProgress - minProgress));
            rect.set(progressMargin, progressMargin, progressMargin + (getWidth() - 2 * progressMargin) * ratio, getHeight() - progressMargin);
            paint.setColor(progressColor);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }
    }
}
