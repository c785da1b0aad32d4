/*
 * Adopts its ListView child after inflation and adds a hidden ProgressBar at the top. A downward
 * drag of more than 20 px that starts at the list top is intercepted, and releasing it more than
 * 60 dp below the press starts a flush. Settling a scroll with the last row visible starts a load.
 * Each action sets its busy flag and shows an indicator, and while the flag is set it blocks
 * itself and the other action. The owner must call setFlushing(false) or setLoading(false) when
 * its work ends.
 */
package com.telrotia.hssdk.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.telrotia.hssdk.util.ResourceUtil;

/**
 * Wraps a ListView: pulling down at the top "flushes" (refresh), scrolling to the end loads more.
 */
public class SwipeFlushView extends LinearLayout {

    public interface OnFlushListener {
        void onFlush();
    }

    public interface OnLoadListener {
        void onLoad();
    }

    private OnFlushListener onFlushListener;
    private OnLoadListener onLoadListener;
    private ListView listView;
    private View footer;
    private ProgressBar header;
    private boolean flushing, loading;
    private boolean flushingEnable, loadingEnable;
    private float downY;

    public SwipeFlushView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] names = {"flushingEnable", "loadingEnable"};
        int[] index = new int[names.length];
        TypedArray a = FreeText.styled(context, attrs, names, index);
        flushingEnable = a.getBoolean(index[0], true);
        loadingEnable = a.getBoolean(index[1], true);
        a.recycle();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // If there are several ListView children, the last one wins.
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof ListView) {
                listView = (ListView) getChildAt(i);
            }
        }
        header = new ProgressBar(getContext());
        header.setVisibility(GONE);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        // Inserted at index 0 so the spinner sits above the list. It is added even when no list
        // was found.
        addView(header, 0, lp);
        // Without a list there is no footer or scroll listener. atTop() then always returns true,
        // so a flush can still start.
        if (listView == null) {
            return;
        }
        footer = inflate(getContext(), ResourceUtil.getLayoutId(getContext().getApplicationContext(), "view_footer"), null);
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Example: with 10 items, a load starts only once scrolling settles and position 9
                // is the last one visible. getCount also counts header and footer views.
                if (scrollState == SCROLL_STATE_IDLE && loadingEnable && !loading && !flushing && onLoadListener != null
                        && view.getCount() > 0 && view.getLastVisiblePosition() == view.getCount() - 1) {
                    // Setting loading before calling onLoad stops a second idle event during the
                    // request from starting another load.
                    setLoading(true);
                    onLoadListener.onLoad();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            }
        });
    }

    private boolean atTop() {
        // The list counts as at the top when it has no children, or when its first row is position
        // 0 and that row's top has not scrolled above the padding.
        return listView == null || listView.getChildCount() == 0
                || (listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            // The press position is kept for both the intercept check and the release check in
            // onTouchEvent.
            downY = ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_MOVE) {
            // The threshold is 20 raw pixels. Once this returns true, the rest of the gesture goes
            // to onTouchEvent instead of the list.
            return flushingEnable && !flushing && !loading && ev.getY() - downY > 20 && atTop();
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The release distance scales with density: at density 3, the finger must end more than
        // 180 px below the press. Shorter pulls do nothing.
        if (event.getAction() == MotionEvent.ACTION_UP
                && event.getY() - downY > 60 * getResources().getDisplayMetrics().density) {
            if (onFlushListener != null && !flushing) {
                setFlushing(true);
                onFlushListener.onFlush();
            }
        }
        // Returning true keeps this view receiving the gesture through to ACTION_UP.
        return true;
    }

    public void setFlushing(boolean flushing) {
        this.flushing = flushing;
        if (header != null) {
            header.setVisibility(flushing ? VISIBLE : GONE);
        }
    }

    public void setLoading(boolean loading) {
        // The footer is added or removed only when the state actually changes, so it is never
        // added twice. With no list, footer stays null and only the flag changes.
        if (listView != null && footer != null && this.loading != loading) {
            if (loading) {
                // The false argument makes the footer row unselectable.
                listView.addFooterView(footer, null, false);
            } else {
                listView.removeFooterView(footer);
            }
        }
        this.loading = loading;
    }

    public void setOnFlushListener(OnFlushListener onFlushListener) {
        this.onFlushListener = onFlushListener;
    }

    public void setOnLoadListener(OnLoadListener onLoadListener) {
        this.onLoadListener = onLoadListener;
    }
}
