/*
 * A RecyclerView that shows a user adapter through an internal wrapper, which adds one blank
 * spacer cell at each end and sizes every real cell to a fifth of the view's width. Changes in the
 * user adapter reach the wrapper through an observer, which applies a pending initial selection
 * and re-centres the selected cell. After a user drag comes to rest, the cell nearest the centre
 * is chosen through moveToPosition, which repaints cells via IAutoLocateHorizontalView and
 * notifies the listener. A LinearLayoutManager must be set, and setAdapter must be called before
 * moveToPosition.
 */
package com.ixdavio.vip.customviews.views;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横向时间轴：一屏显示VISIBLE项，选中项居中；拖动停下后自动定位到居中的一项。
 * 适配器被包在首尾各一个占位项里，所以列表里的位置比数据下标大1。
 */
public class AutoLocateHorizontalView extends RecyclerView {
    /**
     * Cells per screen. The spacer width is VISIBLE / 2 cells, which lets the first and last real
     * cells reach the centre.
     */
    private static final int VISIBLE = 5;
    /**
     * View type used for the spacers. The wrapped adapter must never return this value as one of
     * its own types.
     */
    private static final int SPACER = 0x5ace;

    public interface OnSelectedPositionChangedListener {
        void selectedPositionChanged(int pos);
    }

    /**
     * 适配器实现它来显示选中状态
     */
    public interface IAutoLocateHorizontalView {
        void onViewSelected(boolean isSelected, int pos, ViewHolder holder);
    }

    private Adapter inner;
    private final WrapAdapter wrapper = new WrapAdapter();
    private OnSelectedPositionChangedListener listener;
    /**
     * initPos waits, while initPending is true, until the data is long enough to hold it.
     */
    private int initPos;
    private boolean initPending;
    /**
     * Data index of the selected cell, or -1 for none. The matching wrapper position is this value
     * plus one.
     */
    private int selectedPos = -1;
    /**
     * Set by a user drag and cleared when that drag comes to rest, so only user scrolls trigger
     * auto-location.
     */
    private boolean dragged;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            // Only the full-change callback is overridden, so the user adapter's
            // notifyDataSetChanged is what reaches the wrapper.
            int count = inner.getItemCount();
            // e.g. setInitPos(3) with no data leaves the selection pending; once 8 items arrive, 3
            // becomes the selection. The listener is not told.
            if (initPending && initPos < count) {
                initPending = false;
                selectedPos = initPos;
            } else if (selectedPos >= count) {
                selectedPos = count - 1;
            }
            wrapper.notifyDataSetChanged();
            if (selectedPos >= 0) {
                scrollToCenter(selectedPos);
            }
        }
    };

    public AutoLocateHorizontalView(Context context) {
        super(context);
    }

    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setInitPos(int initPos) {
        this.initPos = initPos;
        initPending = true;
    }

    public void setOnSelectedPositionChangedListener(OnSelectedPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Moves the observer from the old adapter to the new one, so a replaced adapter no longer
        // drives this view. The adapter passed in must be non-null.
        if (inner != null) {
            inner.unregisterAdapterDataObserver(observer);
        }
        inner = adapter;
        inner.registerAdapterDataObserver(observer);
        // The RecyclerView itself only ever sees the wrapper.
        super.setAdapter(wrapper);
        // Runs the observer once by hand, so a pending initial selection and the centring also
        // apply to data that is already present.
        observer.onChanged();
    }

    /**
     * 选中第pos项（数据下标）并居中，选中变化时通知监听
     */
    public void moveToPosition(int pos) {
        // Out-of-range indexes are ignored, including the -2 produced when a child has no adapter
        // position.
        if (pos < 0 || pos >= inner.getItemCount()) {
            return;
        }
        scrollToCenter(pos);
        // Re-centres even when the selection is unchanged, but repaints and notifies only on a
        // real change.
        if (pos != selectedPos) {
            selectedPos = pos;
            wrapper.notifyDataSetChanged();
            if (listener != null) {
                listener.selectedPositionChanged(pos);
            }
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // A fling after a drag passes through the settling state with dragged still true, so
        // location happens once the fling stops.
        if (state == SCROLL_STATE_DRAGGING) {
            dragged = true;
        } else if (state == SCROLL_STATE_IDLE && dragged) {
            dragged = false;
            // 找离中线最近的一项
            View nearest = null;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                // Spacers are skipped, and on a tie the earlier child is kept.
                if (getChildViewHolder(child).getItemViewType() != SPACER && (nearest == null
                        || Math.abs(center(child)) < Math.abs(center(nearest)))) {
                    nearest = child;
                }
            }
            if (nearest != null) {
                // Converts the wrapper position to a data index by subtracting the leading spacer.
                moveToPosition(getChildAdapterPosition(nearest) - 1);
            }
        }
    }

    private int center(View child) {
        // Signed distance of the child's centre from this view's centre, e.g. left 432 and right
        // 648 in a 1080 px view give 0.
        return (child.getLeft() + child.getRight()) / 2 - getWidth() / 2;
    }

    /**
     * Puts the cell's left edge two cell widths from the left. In a 1080 px view the cell is 216
     * px and the offset is 432, so the cell's centre lands at 540, the middle.
     */
    private void scrollToCenter(int pos) {
        ((LinearLayoutManager) getLayoutManager()).scrollToPositionWithOffset(pos + 1, (VISIBLE / 2) * itemWidth());
    }

    private int itemWidth() {
        // Before the view has a width, the screen width is used. Integer division drops the
        // remainder, e.g. 1001 px gives 200.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        return width / VISIBLE;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            // e.g. 3 data items give 5 wrapper positions: 0 and 4 are spacers, and 1 to 3 map to
            // data 0 to 2.
            return inner == null ? 0 : inner.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            return position == 0 || position == getItemCount() - 1 ? SPACER : inner.getItemViewType(position - 1);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == SPACER) {
                View spacer = new View(parent.getContext());
                // A spacer is 1 px high. The anonymous subclass below is needed because ViewHolder
                // is abstract.
                spacer.setLayoutParams(new LayoutParams((VISIBLE / 2) * itemWidth(), 1));
                return new ViewHolder(spacer) {
                };
            }
            ViewHolder holder = inner.onCreateViewHolder(parent, viewType);
            // Overwrites the inflated width, so the user cell must come with layout params, for
            // example by being inflated against parent.
            holder.itemView.getLayoutParams().width = itemWidth();
            return holder;
        }

        @Override
        @SuppressWarnings("unchecked")
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (holder.getItemViewType() != SPACER) {
                inner.onBindViewHolder(holder, position - 1);
                // Called after binding, so the selection state wins over whatever the bind set.
                if (inner instanceof IAutoLocateHorizontalView) {
                    ((IAutoLocateHorizontalView) inner).onViewSelected(position - 1 == selectedPos, position - 1, holder);
                }
            }
        }
    }
}
