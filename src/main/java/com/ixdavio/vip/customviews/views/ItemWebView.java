/*
 * A WebView that, while a finger moves, keeps its ancestors from intercepting only as long as the
 * page can still scroll in the direction the content would move.
 */
package com.ixdavio.vip.customviews.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 放在可滑动布局里的WebView：内容还能往手指方向滚动时自己处理滑动，滚到头后交给父布局（如SlideDetailsLayout）
 */
public class ItemWebView extends WebView {
    private float lastY;

    public ItemWebView(Context context) {
        super(context);
    }

    public ItemWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                // Claims the gesture from the start, so ancestors only get a chance at the first
                // move.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getY() - lastY;
                // A finger moving down (dy > 0) scrolls the content up, so direction -1 is
                // checked. For example, pulling down at the top of the page returns false and lets
                // the parent take over. A dy of 0 checks the downward direction.
                getParent().requestDisallowInterceptTouchEvent(canScrollVertically(dy > 0 ? -1 : 1));
                lastY = event.getY();
                break;
        }
        return super.onTouchEvent(event);
    }
}
