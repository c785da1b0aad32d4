/*
 * A TextView whose background is a GradientDrawable built from four custom attributes: solid fill,
 * stroke colour, corner radius and stroke width. The styled helper looks these attributes up by
 * name at run time and returns them in the sorted order that obtainStyledAttributes needs, along
 * with where each one ended up. The setters change the same drawable afterwards and redraw the
 * view.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

/**
 * Label with a rounded, stroked background (status, recommend and notice tags).
 */
public class FreeText extends TextView {
    private final GradientDrawable background = new GradientDrawable();
    /**
     * Kept so that setStrokeColor can reapply the stroke with its original width, since setStroke
     * takes the width and the colour together.
     */
    private int strokeWidth;
    private int strokeColor = Color.TRANSPARENT;

    public FreeText(Context context) {
        this(context, null);
    }

    public FreeText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The positions in this array give the meaning of index[0] to index[3] in the reads below.
        String[] names = {"solid", "strokeColor", "strokeCornerRadius", "strokeWidth"};
        int[] index = new int[names.length];
        TypedArray a = styled(context, attrs, names, index);
        background.setColor(a.getColor(index[0], Color.TRANSPARENT));
        strokeColor = a.getColor(index[1], Color.TRANSPARENT);
        background.setCornerRadius(a.getDimension(index[2], 0));
        strokeWidth = a.getDimensionPixelSize(index[3], 0);
        a.recycle();
        // The stroke is applied only after both of its values have been read; every missing
        // attribute falls back to transparent or 0.
        background.setStroke(strokeWidth, strokeColor);
        setBackground(background);
    }

    /**
     * Custom attributes looked up by name in the host app's resources, as layouts are;
     * index[i] receives the position of names[i] in the returned array.
     */
    static TypedArray styled(Context context, AttributeSet attrs, String[] names, int[] index) {
        // Each id is resolved from the app's own package, so these attributes must be declared in
        // the app's resources under exactly these names.
        int[] ids = new int[names.length];
        for (int i = 0; i < names.length; i++) {
            ids[i] = context.getResources().getIdentifier(names[i], "attr", context.getPackageName());
        }
        // obtainStyledAttributes needs the attribute ids in ascending order, so the ids are sorted
        // and each name's new position is found with a binary search. For example, ids {30, 10,
        // 20, 40} sort to {10, 20, 30, 40}, giving index {2, 0, 1, 3}.
        int[] sorted = ids.clone();
        Arrays.sort(sorted);
        for (int i = 0; i < names.length; i++) {
            index[i] = Arrays.binarySearch(sorted, ids[i]);
        }
        // The caller must recycle the returned TypedArray, as the constructor does.
        return context.obtainStyledAttributes(attrs, sorted);
    }

    public void setSolid(int color) {
        background.setColor(color);
        invalidate();
    }

    public void setStrokeColor(int color) {
        strokeColor = color;
        background.setStroke(strokeWidth, color);
        invalidate();
    }

    /**
     * Stroke and fill in one color.
     */
    public void setStrokeSHBGColor(int color) {
        // setStrokeColor comes first so the stroke keeps the stored strokeWidth; each setter then
        // calls invalidate on its own.
        setStrokeColor(color);
        setSolid(color);
    }
}
