// Stand-in for XRecyclerView's XRecyclerView: a RecyclerView with chainable layout managers and
// dividers, header views, and paging: scrolled to the end while the current page is below the total,
// it asks its listener for the next page. Pull-to-refresh comes from XRecyclerContentLayout.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class XRecyclerView extends RecyclerView {
    private static final int FOOTER_TYPE = Integer.MIN_VALUE;
    private static final int HEADER_TYPE = Integer.MIN_VALUE + 1;

    public interface OnRefreshAndLoadMoreListener {
        void onRefresh();

        void onLoadMore(int page);
    }

    private final List<View> headers = new ArrayList<>();
    private final AdapterDataObserver innerObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            dataChanged();
        }

        @Override
        public void onItemRangeChanged(int start, int count) {
            dataChanged();
        }

        @Override
        public void onItemRangeInserted(int start, int count) {
            dataChanged();
        }

        @Override
        public void onItemRangeRemoved(int start, int count) {
            dataChanged();
        }

        @Override
        public void onItemRangeMoved(int from, int to, int count) {
            dataChanged();
        }
    };
    private Adapter inner;
    private Wrapper wrapper;
    private OnRefreshAndLoadMoreListener listener;
    private int currentPage = 1;
    private int totalPage = 1;
    private boolean loadingMore;
    private TextView loadMoreView;
    /** Told by XRecyclerContentLayout when the rows change. */
    Runnable onDataChanged;

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new LinearLayoutManager(context));
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (dy > 0 && !loadingMore && listener != null && currentPage < totalPage && !canScrollVertically(1)) {
                    loadingMore = true;
                    if (loadMoreView != null) {
                        loadMoreView.setText("正在加载...");
                    }
                    listener.onLoadMore(currentPage + 1);
                }
            }
        });
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int row = position - headers.size();
                return row < 0 || row >= innerCount() ? manager.getSpanCount() : 1;
            }
        });
        setLayoutManager(manager);
        return this;
    }

    /** A line of the given colour and thickness under each row. */
    public XRecyclerView horizontalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new Divider(colorRes, dimenRes, true));
        return this;
    }

    /** A line of the given colour and thickness right of each cell. */
    public XRecyclerView verticalDivider(int colorRes, int dimenRes) {
        addItemDecoration(new Divider(colorRes, dimenRes, false));
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (inner != null) {
            inner.unregisterAdapterDataObserver(innerObserver);
        }
        inner = adapter;
        wrapper = null;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(innerObserver);
            wrapper = new Wrapper();
        }
        super.setAdapter(wrapper);
    }

    public void addHeaderView(View view) {
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headers.add(view);
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
    }

    /** Shows a footer row while more pages remain. */
    public void useDefLoadMoreView() {
        loadMoreView = new TextView(getContext());
        loadMoreView.setGravity(Gravity.CENTER);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        loadMoreView.setPadding(pad, pad, pad, pad);
        loadMoreView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        dataChanged();
    }

    public void setOnRefreshAndLoadMoreListener(OnRefreshAndLoadMoreListener listener) {
        this.listener = listener;
    }

    /** The page just shown and the number of pages there are. */
    public void setPage(int currentPage, int totalPage) {
        this.currentPage = currentPage;
        this.totalPage = totalPage;
        dataChanged();
    }

    /** Asks the listener to reload; false when there is none. */
    boolean refresh() {
        if (listener == null) {
            return false;
        }
        listener.onRefresh();
        return true;
    }

    int innerCount() {
        return inner == null ? 0 : inner.getItemCount();
    }

    private boolean footerShown() {
        return loadMoreView != null && innerCount() > 0 && currentPage < totalPage;
    }

    private void dataChanged() {
        loadingMore = false;
        if (loadMoreView != null) {
            loadMoreView.setText("上拉加载更多");
        }
        if (wrapper != null) {
            wrapper.notifyDataSetChanged();
        }
        if (onDataChanged != null) {
            onDataChanged.run();
        }
    }

    /** The adapter the RecyclerView really shows: headers, the app's rows, the load-more footer. */
    private class Wrapper extends Adapter<ViewHolder> {
        @Override
        public int getItemCount() {
            return headers.size() + innerCount() + (footerShown() ? 1 : 0);
        }

        @Override
        public int getItemViewType(int position) {
            if (position < headers.size()) {
                return HEADER_TYPE + position;
            }
            int row = position - headers.size();
            return row < innerCount() ? inner.getItemViewType(row) : FOOTER_TYPE;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == FOOTER_TYPE) {
                return new ViewHolder(detach(loadMoreView)) { };
            }
            if (viewType >= HEADER_TYPE && viewType < HEADER_TYPE + headers.size()) {
                return new ViewHolder(detach(headers.get(viewType - HEADER_TYPE))) { };
            }
            return inner.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            int row = position - headers.size();
            if (row >= 0 && row < innerCount()) {
                inner.onBindViewHolder(holder, row);
            }
        }

        private View detach(View view) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return view;
        }
    }

    private class Divider extends ItemDecoration {
        private final Paint paint = new Paint();
        private final int size;
        private final boolean horizontal;

        Divider(int colorRes, int dimenRes, boolean horizontal) {
            paint.setColor(ContextCompat.getColor(getContext(), colorRes));
            size = getResources().getDimensionPixelSize(dimenRes);
            this.horizontal = horizontal;
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            if (horizontal) {
                outRect.bottom = size;
            } else {
                outRect.right = size;
            }
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, State state) {
            for (int i = 0; i < parent.getChildCount(); i++) {
                View child = parent.getChildAt(i);
                if (horizontal) {
                    c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
                } else {
                    c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
                }
            }
        }
    }
}
