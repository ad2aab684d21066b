/*
 * Stacks two full-size pages vertically and slides them together by a single offset: layout places
 * the first page at offset and the second directly below it. onInterceptTouchEvent takes a drag
 * from the children only when the touched page can no longer scroll that way, and onTouchEvent
 * then follows the finger. On release, moveTo settles on one page by animating the offset, then
 * updates status and tells the listener. status changes only when a move completes, so during a
 * drag it still names the page the drag began on.
 */
package com.ixdavio.vip.customviews.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * 上下两页的布局：第一个子view是商品页，第二个是详情页。商品页滑到底部后继续上拉（或调用smoothOpen）
 * 打开详情页，详情页在顶部时下拉（或调用smoothClose）回到商品页。
 */
public class SlideDetailsLayout extends ViewGroup {

    public enum Status {
        CLOSE, OPEN
    }

    public interface OnSlideDetailsListener {
        void onStatusChanged(Status status);
    }

    /**
     * Fraction of the height that a release must exceed to switch pages, e.g. 200 px in a 1000 px
     * layout.
     */
    private static final float SWITCH_PERCENT = 0.2f;
    private final int touchSlop;
    private Status status = Status.CLOSE;
    private OnSlideDetailsListener listener;
    private float offset; //0 = 商品页，-height = 详情页
    private float downX, downY;
    /**
     * The running settle animation, if any. Each new move cancels it first.
     */
    private ValueAnimator animator;

    public SlideDetailsLayout(Context context) {
        this(context, null);
    }

    public SlideDetailsLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setOnSlideDetailsListener(OnSlideDetailsListener listener) {
        this.listener = listener;
    }

    public Status getStatus() {
        return status;
    }

    public void smoothOpen(boolean smooth) {
        moveTo(Status.OPEN, smooth);
    }

    public void smoothClose(boolean smooth) {
        moveTo(Status.CLOSE, smooth);
    }

    private void moveTo(final Status target, boolean smooth) {
        if (animator != null) {
            // ValueAnimator.cancel also delivers onAnimationEnd, so the interrupted move's status
            // is applied before the new move begins.
            animator.cancel();
        }
        float end = target == Status.OPEN ? -getHeight() : 0;
        if (!smooth) {
            setOffset(end);
            setStatus(target);
            return;
        }
        // Starts from the current offset, so a release mid-drag continues from where the finger
        // left the pages.
        animator = ValueAnimator.ofFloat(offset, end);
        animator.setDuration(300);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((Float) animation.getAnimatedValue());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Status and the listener change only at the end of the move, and only if the
                // target differs from the current status.
                setStatus(target);
            }
        });
        animator.start();
    }

    private void setStatus(Status newStatus) {
        if (status != newStatus) {
            status = newStatus;
            if (listener != null) {
                listener.onStatusChanged(status);
            }
        }
    }

    private void setOffset(float value) {
        // Clamped to the range -height to 0, e.g. -1200 in a 1000 px layout becomes -1000. The
        // pages move by relayout, not by translation.
        offset = Math.max(-getHeight(), Math.min(0, value));
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Uses the spec sizes whatever the mode, and gives every child exactly this size.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Snaps to the current page after a size change, e.g. OPEN with a new height of 800 gives
        // an offset of -800.
        offset = status == Status.OPEN ? -h : 0;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        // Only the first two children are placed. For example, height 1000 and offset -300 put the
        // first page's top at -300 and the second's at 700.
        for (int i = 0; i < getChildCount() && i < 2; i++) {
            int top = (int) offset + i * height;
            getChildAt(i).layout(0, top, r - l, top + height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Ignores moves within the touch slop and moves that are more horizontal than
                // vertical.
                if (Math.abs(dy) < touchSlop || Math.abs(dy) < Math.abs(ev.getX() - downX)) {
                    break;
                }
                // 当前页在拖动方向上已不能再滚动时，由本布局接管
                if (status == Status.CLOSE && dy < 0) {
                    // Direction 1 asks whether content can still scroll toward its bottom. When
                    // closed, the first page sits at top 0, so the raw coordinates already fit its
                    // frame.
                    return !canScroll(getChildAt(0), 1, ev.getX(), ev.getY());
                }
                if (status == Status.OPEN && dy > 0) {
                    // The second page's top is offset + height, so y is shifted into its frame.
                    // When the layout is open that top is 0 and y is unchanged.
                    return !canScroll(getChildAt(1), -1, ev.getX(), ev.getY() - offset - getHeight());
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The drag is applied relative to the page it began on and to the down point recorded in
        // onInterceptTouchEvent.
        float base = status == Status.OPEN ? -getHeight() : 0;
        float dy = ev.getY() - downY;
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Accepting the down keeps later events coming here when no child consumed the
                // touch.
                return true;
            case MotionEvent.ACTION_MOVE:
                setOffset(base + dy);
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Only the absolute distance counts: past 20% of the height the layout goes to the
                // other page, otherwise it returns to the current one.
                if (Math.abs(dy) > getHeight() * SWITCH_PERCENT) {
                    moveTo(status == Status.OPEN ? Status.CLOSE : Status.OPEN, true);
                } else {
                    moveTo(status, true);
                }
                return true;
        }
        return false;
    }

    /**
     * 点(x,y)（view坐标）下的view或其子view在direction方向上是否还能滚动
     */
    private boolean canScroll(View view, int direction, float x, float y) {
        // A missing page counts as not scrollable, so the layout takes the drag.
        if (view == null) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are checked from last to first, so the topmost drawn child is tried first,
            // and only visible children under the point are searched.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                // Converts the point into the child's frame, taking the parent's scroll into
                // account.
                float cx = x + view.getScrollX() - child.getLeft();
                float cy = y + view.getScrollY() - child.getTop();
                if (child.getVisibility() == VISIBLE && cx >= 0 && cy >= 0 && cx < child.getWidth() && cy < child.getHeight()
                        && canScroll(child, direction, cx, cy)) {
                    return true;
                }
            }
        }
        return false;
    }
}
