// Stand-in for SmartRefreshLayout 1.1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout): a layout
// around one scrolling child, the list. Pulling the list down from its top past the header height and
// letting go calls the OnRefreshListener; scrolling a RecyclerView to its end, or dragging up at the
// end of the list, calls the OnLoadMoreListener. Header and footer are plain texts built in code.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final int headerHeight = (int) (60 * getResources().getDisplayMetrics().density);
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private final TextView header = label();
    private final TextView footer = label();
    private View content;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean refreshing, loading, noMoreData;
    private float downY;

    /**
     * attrs only reach FrameLayout, so none of the library's own srl XML attributes are read here.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private TextView label() {
        TextView v = new TextView(getContext());
        v.setGravity(Gravity.CENTER);
        v.setTextColor(0xFF666666);
        v.setVisibility(INVISIBLE);
        return v;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        content = getChildAt(0);
        // Drawn in this order: the header behind the list, the footer over it.
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.TOP));
        footer.setBackgroundColor(0xF0FFFFFF);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, headerHeight, Gravity.BOTTOM));
        if (content instanceof RecyclerView) {
            ((RecyclerView) content).addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                    if (dy > 0 && !rv.canScrollVertically(1)) loadMore();
                }
            });
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = e.getY();
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && content != null) {
            float dy = e.getY() - downY;
            if (dy < -touchSlop && !content.canScrollVertically(1)) loadMore();
            return dy > touchSlop && refreshListener != null && !refreshing && !content.canScrollVertically(-1);
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Reached when the list lets a touch through (e.g. below its last row) or while pulling.
        if (content == null) return false;
        float dy = e.getY() - downY;
        if (dy < -touchSlop && !content.canScrollVertically(1)) loadMore();
        if (refreshListener == null || refreshing) return true;
        float pull = Math.min(Math.max(0, dy) / 2, 2 * headerHeight);
        int action = e.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (pull >= headerHeight) {
                refreshing = true;
                pull(headerHeight);
                header.setText("正在刷新...");
                refreshListener.onRefresh(this);
            } else {
                pull(0);
            }
        } else {
            pull(pull);
        }
        return true;
    }

    /** Moves the list down by y and shows the header in the gap above it. */
    private void pull(float y) {
        content.setTranslationY(y);
        header.setTranslationY(y - headerHeight);
        header.setVisibility(y > 0 ? VISIBLE : INVISIBLE);
        header.setText(y >= headerHeight ? "释放立即刷新" : "下拉可以刷新");
    }

    private void loadMore() {
        if (loadMoreListener == null || loading || refreshing || noMoreData) return;
        loading = true;
        footer.setText("正在加载...");
        footer.setVisibility(VISIBLE);
        loadMoreListener.onLoadMore(this);
    }

    private void later(int delayed, Runnable r) {
        if (delayed <= 0) r.run();
        else postDelayed(r, delayed);
    }

    @Override
    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    @Override
    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    @Override
    public void finishRefresh() {
        finishRefresh(0);
    }

    @Override
    public void finishRefresh(int delayed) {
        finishRefresh(delayed, true, null);
    }

    @Override
    public void finishRefresh(boolean success) {
        finishRefresh(0, success, null);
    }

    /**
     * success is ignored here and the header just slides back, while the library passes it on to
     * its header's finish step.
     */
    @Override
    public void finishRefresh(int delayed, boolean success, Boolean noMoreData) {
        later(delayed, () -> {
            refreshing = false;
            if (content != null) pull(0);
            if (noMoreData != null) this.noMoreData = noMoreData;
        });
    }

    @Override
    public void finishLoadMore() {
        finishLoadMore(0);
    }

    @Override
    public void finishLoadMore(boolean success) {
        finishLoadMore(0, success, false);
    }

    @Override
    public void finishLoadMore(int delayed) {
        finishLoadMore(delayed, true, false);
    }

    /**
     * success is ignored and the footer is simply hidden, while the library passes success to its
     * footer's finish step and, on noMoreData, keeps the footer in its no-more-data state.
     */
    @Override
    public void finishLoadMore(int delayed, boolean success, boolean noMoreData) {
        later(delayed, () -> {
            loading = false;
            footer.setVisibility(INVISIBLE);
            if (noMoreData) this.noMoreData = true;
        });
    }

    @Override
    public void resetNoMoreData() {
        noMoreData = false;
    }
}
