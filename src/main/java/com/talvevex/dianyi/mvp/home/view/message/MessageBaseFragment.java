package com.talvevex.dianyi.mvp.home.view.message;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.message.MessageAdapter;
import com.talvevex.dianyi.mvp.home.adapter.message.OnReadListener;
import com.talvevex.dianyi.mvp.home.present.MessageBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.model.Message;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.util.PageSizeUtil;
import com.talvevex.dianyi.util.XRecyclerViewUtil;

/**
 * Paged list of the admin's messages with one read flag. Subclasses supply getFlagRead (0 unread,
 * 1 read). Tapping an unread message marks it read, then the list reloads; a message about a work
 * order or a notice opens it, with the message id that screen marks read too.
 */
public abstract class MessageBaseFragment extends XFragment<MessageBasePresent> implements OnReadListener {

    /**
     * mContentType values: what mContentId points to.
     */
    public static final int CONTENT_TYPE_ORDER = 1;
    public static final int CONTENT_TYPE_NOTICE = 2;

    @BindView(R.id.recyclerContentLayout)
    XRecyclerContentLayout recyclerContentLayout;

    private MessageAdapter mAdapter;
    private User user;
    private int mPage = 1;

    @Override
    public void initData(Bundle savedInstanceState) {
        mAdapter = new MessageAdapter(context, this);
        XRecyclerView recyclerView = recyclerContentLayout.getRecyclerView();
        recyclerView.setAdapter(mAdapter);
        XRecyclerViewUtil.setCommonParams(context, recyclerContentLayout);
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMessageList();
            }
        });
        recyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getMessageList();
            }

            @Override
            public void onLoadMore(int page) {
                mPage = page;
                loadMessageList();
            }
        });
        mAdapter.setRecItemClick(new RecyclerItemCallback<Message, MessageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, Message model, int tag, MessageAdapter.ViewHolder holder) {
                switch (model.getMContentType()) {
                    case CONTENT_TYPE_ORDER:
                        Router.newIntent(context)
                                .to(OrderDetailActivity.class)
                                .putString("order_id", model.getMContentId())
                                .putString("message_id", model.getMId())
                                .launch();
                        break;
                    case CONTENT_TYPE_NOTICE:
                        Router.newIntent(context)
                                .to(NoticeDetailActivity.class)
                                .putString("notice_id", model.getMContentId())
                                .putString("message_id", model.getMId())
                                .launch();
                        break;
                }
            }
        });
        user = AppContext.getUser();
        if (user != null) {
            getMessageList();
        }
    }

    @Override
    public void onRead(String msgId) {
        getP().readMessage(msgId);
    }

    /**
     * Loads the list again from page 1. The presenter calls it after a message is marked read.
     */
    public void getMessageList() {
        mPage = 1;
        loadMessageList();
    }

    private void loadMessageList() {
        // The type "" asks for messages of every type.
        getP().getMessageList(mPage, 10, user.getAcOrgName(), user.getALoginName(), "", getFlagRead(), "");
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_message;
    }

    @Override
    public MessageBasePresent newP() {
        return new MessageBasePresent();
    }

    /**
     * Page 1 replaces the list or shows the empty view; later pages append, and an empty later
     * page changes nothing.
     */
    public void setMessageList(int pageIndex, PageList<Message> data) {
        if (pageIndex == 1) {
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {
                mAdapter.setData(data.getList());
                recyclerContentLayout.getRecyclerView()
                        .setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            } else {
                mAdapter.clearData();
                recyclerContentLayout.showEmpty();
            }
        } else {
            if (data != null && data.getList() != null && !Kits.Empty.check(data.getList())) {
                mAdapter.addData(data.getList());
                recyclerContentLayout.getRecyclerView()
                        .setPage(pageIndex, PageSizeUtil.countMaxPageSize(data.getTotalRecord()));
            }
        }
    }

    public void stopRefreshing() {
        recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
    }

    public void showErrorView() {
        recyclerContentLayout.showError();
    }

    public abstract int getFlagRead();
}
