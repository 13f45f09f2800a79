/*
 * Small working replacement for the pull-to-refresh list widget, which no registry serves: a
 * ListView that calls its OnRefreshListener when it is pulled down from the top, and stays in the
 * refreshing state until onRefreshComplete().
 */
package com.markupartist.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

public class PullToRefreshListView extends ListView {

    public interface OnRefreshListener {
        void onRefresh();
    }

    private static final int PULL_DISTANCE_DP = 60;

    private OnRefreshListener onRefreshListener;
    private boolean refreshing;
    private float downY = -1;

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRefreshListener(OnRefreshListener onRefreshListener) {
        this.onRefreshListener = onRefreshListener;
    }

    public void onRefreshComplete() {
        refreshing = false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = isAtTop() ? ev.getY() : -1;
                break;
            case MotionEvent.ACTION_UP:
                float pull = ev.getY() - downY;
                if (downY >= 0 && pull > PULL_DISTANCE_DP * getResources().getDisplayMetrics().density
                        && !refreshing && onRefreshListener != null) {
                    refreshing = true;
                    onRefreshListener.onRefresh();
                }
                downY = -1;
                break;
            case MotionEvent.ACTION_CANCEL:
                downY = -1;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean isAtTop() {
        return getFirstVisiblePosition() == 0
                && (getChildCount() == 0 || getChildAt(0).getTop() >= getPaddingTop());
    }
}
