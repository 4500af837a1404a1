// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh), which no registry serves: the
// pull-to-refresh layout around the app's lists.
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

/**
 * Wraps one content view (its first child). Pulling the content down while it is at its top opens
 * the header; let go past the header's height, it refreshes: the header stays open and the
 * refresh listener is called until finishRefresh(). Pulling up while the content is at its end
 * does the same with the footer and the load-more listener (only when load-more is enabled and a
 * load-more listener is set) until finishLoadMore(). autoRefresh() opens the header and calls the
 * refresh listener without a pull. In pure scroll mode a pull only bounces back.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int IDLE = 0;
    private static final int PULLING = 1;
    private static final int REFRESHING = 2;
    private static final int LOADING = 3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int touchSlop;
    private final int headerHeight = DensityUtil.dp2px(60);
    private View content;
    private RefreshHeader header;
    private RefreshHeader footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean enablePureScrollMode = false;
    private int state = IDLE;
    /** Content shift: positive while the header is open, negative while the footer is. */
    private float offset;
    private float downY;
    private boolean pullingDown;
    private ValueAnimator animator;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        header = new MaterialHeader(context);
        footer = new MaterialHeader(context);
        addView(header.getView(), 0);
        addView(footer.getView());
    }

    /**
     * The first child added, from the layout or later, that is not the header or the footer is the
     * content.
     */
    @Override
    public void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (content == null && header != null && child != header.getView() && child != footer.getView()) {
            content = child;
        }
    }

    public void setRefreshHeader(RefreshHeader refreshHeader) {
        removeView(header.getView());
        header = refreshHeader;
        addView(header.getView(), 0);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
    }

    public void setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        this.refreshListener = listener;
        this.loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        this.enableRefresh = enabled;
    }

    public void setEnableLoadMore(boolean enabled) {
        this.enableLoadMore = enabled;
    }

    public void setEnablePureScrollMode(boolean enabled) {
        this.enablePureScrollMode = enabled;
    }

    /**
     * Opens the header and calls the refresh listener (from the main looper, after this returns).
     * Nothing happens while a refresh or load is running, or when refresh is off.
     */
    public boolean autoRefresh() {
        if (state != IDLE || !enableRefresh || enablePureScrollMode) {
            return false;
        }
        startRefresh();
        return true;
    }

    public void finishRefresh() {
        finishRefresh(0);
    }

    /**
     * Ends a running refresh after the given milliseconds: the header closes.
     */
    public void finishRefresh(int delayed) {
        finishAfter(REFRESHING, header, delayed);
    }

    public void finishLoadMore() {
        finishLoadMore(0);
    }

    /**
     * Ends a running load after the given milliseconds: the footer closes.
     */
    public void finishLoadMore(int delayed) {
        finishAfter(LOADING, footer, delayed);
    }

    private void finishAfter(final int runningState, final RefreshHeader view, int delayed) {
        Runnable finish = new Runnable() {
            @Override
            public void run() {
                if (state == runningState) {
                    state = IDLE;
                    view.onFinish();
                    animateTo(0);
                }
            }
        };
        if (delayed > 0) {
            handler.postDelayed(finish, delayed);
        } else {
            finish.run();
        }
    }

    private void startRefresh() {
        state = REFRESHING;
        header.onStartAnimator();
        animateTo(headerHeight);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (state == REFRESHING && refreshListener != null) {
                    refreshListener.onRefresh(SmartRefreshLayout.this);
                }
            }
        });
    }

    private void startLoadMore() {
        state = LOADING;
        footer.onStartAnimator();
        animateTo(-headerHeight);
        loadMoreListener.onLoadMore(this);
    }

    private boolean canPullDown() {
        return (enableRefresh || enablePureScrollMode) && content != null && !content.canScrollVertically(-1);
    }

    private boolean canPullUp() {
        return ((enableLoadMore && loadMoreListener != null) || enablePureScrollMode)
                && content != null && !content.canScrollVertically(1);
    }

    /**
     * Pulls are caught only through touch interception here; the library also follows the
     * content's nested scrolling.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state != IDLE) {
                    return false;
                }
                return startPull(event);
        }
        return false;
    }

    /**
     * Starts a pull when the finger went far enough in a direction the content can't scroll.
     */
    private boolean startPull(MotionEvent event) {
        float dy = event.getY() - downY;
        if ((dy > touchSlop && canPullDown()) || (dy < -touchSlop && canPullUp())) {
            state = PULLING;
            pullingDown = dy > 0;
            downY = event.getY();
            return true;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached only when the content did not take the touch: keep it to see a pull.
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (state == IDLE) {
                    startPull(event);
                }
                if (state == PULLING) {
                    // Half the finger's way, at most two and a half headers, in the pull's
                    // direction only.
                    float moved = (event.getY() - downY) / 2;
                    moveTo(pullingDown ? Math.max(0, Math.min(2.5f * headerHeight, moved))
                            : Math.min(0, Math.max(-2.5f * headerHeight, moved)));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (state != PULLING) {
                    break;
                }
                state = IDLE;
                if (!enablePureScrollMode && offset >= headerHeight && enableRefresh) {
                    startRefresh();
                } else if (!enablePureScrollMode && -offset >= headerHeight && enableLoadMore && loadMoreListener != null) {
                    startLoadMore();
                } else {
                    animateTo(0);
                }
                break;
        }
        return true;
    }

    private void animateTo(float target) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(offset, target);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                moveTo((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
    }

    private void moveTo(float value) {
        offset = value;
        if (content != null) {
            content.setTranslationY(value);
        }
        footer.getView().setTranslationY(value);
        if (state != REFRESHING) {
            header.onMoving(Math.max(0, value) / headerHeight);
        }
        if (state != LOADING) {
            footer.onMoving(Math.max(0, -value) / headerHeight);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        if (content != null) {
            measureChild(content, widthMeasureSpec, heightMeasureSpec);
            width = content.getMeasuredWidth();
            height = content.getMeasuredHeight();
        }
        setMeasuredDimension(resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
        int barWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int barHeight = MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY);
        header.getView().measure(barWidth, barHeight);
        footer.getView().measure(barWidth, barHeight);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        int height = b - t;
        if (content != null) {
            content.layout(getPaddingLeft(), getPaddingTop(),
                    getPaddingLeft() + content.getMeasuredWidth(), getPaddingTop() + content.getMeasuredHeight());
        }
        // The header lies under the top of the content and shows as the content moves down; the
        // footer lies below the content and moves up with it.
        header.getView().layout(0, 0, width, headerHeight);
        footer.getView().layout(0, height, width, height + headerHeight);
    }
}
