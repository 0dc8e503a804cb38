// Stand-in for XRecyclerView's XRecyclerContentLayout: a SwipeRefreshLayout holding an XRecyclerView,
// plus loading, empty and error views (plain defaults unless the caller sets its own); shows one at a
// time. Pull-to-refresh asks the list's listener to refresh; rows arriving bring the list back.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class XRecyclerContentLayout extends FrameLayout {
    private final SwipeRefreshLayout swipeRefreshLayout;
    private final XRecyclerView recyclerView;
    private View loadingView;
    private View emptyView;
    private View errorView;
    private View shown;

    public XRecyclerContentLayout(Context context) {
        this(context, null);
    }

    public XRecyclerContentLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        recyclerView = new XRecyclerView(context);
        swipeRefreshLayout = new SwipeRefreshLayout(context);
        swipeRefreshLayout.addView(recyclerView, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(swipeRefreshLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        shown = swipeRefreshLayout;
        swipeRefreshLayout.setOnRefreshListener(() -> {
            if (!recyclerView.refresh()) {
                swipeRefreshLayout.setRefreshing(false);
            }
        });
        recyclerView.onDataChanged = () -> {
            swipeRefreshLayout.setRefreshing(false);
            if (recyclerView.innerCount() > 0) {
                showContent();
            }
        };
        ProgressBar progress = new ProgressBar(context);
        loadingView = place(null, progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        emptyView = place(null, stateText(context, "暂无数据"), null);
        errorView = place(null, stateText(context, "加载失败，点击重试"), null);
    }

    private static TextView stateText(Context context, String text) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        return view;
    }

    private View place(View old, View view, LayoutParams params) {
        if (old != null) {
            removeView(old);
        }
        addView(view, params != null ? params : new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (shown == old) {
            shown = view;
        }
        view.setVisibility(shown == view ? VISIBLE : GONE);
        return view;
    }

    public void loadingView(View view) {
        loadingView = place(loadingView, view, null);
    }

    public void emptyView(View view) {
        emptyView = place(emptyView, view, null);
    }

    public void errorView(View view) {
        errorView = place(errorView, view, null);
    }

    public XRecyclerView getRecyclerView() {
        return recyclerView;
    }

    public SwipeRefreshLayout getSwipeRefreshLayout() {
        return swipeRefreshLayout;
    }

    public View getErrorView() {
        return errorView;
    }

    public void showLoading() {
        show(loadingView);
    }

    public void showEmpty() {
        show(emptyView);
    }

    public void showError() {
        show(errorView);
    }

    public void showContent() {
        show(swipeRefreshLayout);
    }

    private void show(View view) {
        swipeRefreshLayout.setRefreshing(false);
        shown = view;
        for (View v : new View[]{swipeRefreshLayout, loadingView, emptyView, errorView}) {
            v.setVisibility(v == view ? VISIBLE : GONE);
        }
    }
}
