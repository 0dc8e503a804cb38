package com.talvevex.dianyi.mvp.home.view.message;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.present.NoticeDetailPresent;
import com.talvevex.dianyi.mvp.order.model.Notice;
import com.talvevex.dianyi.util.DateUtils;

/**
 * Shows one notice, given its id in "notice_id". An optional "message_id" marks that message
 * read, as in OrderDetailActivity.
 */
public class NoticeDetailActivity extends XActivity<NoticeDetailPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.tv_notice_title)
    TextView tv_notice_title;
    @BindView(R.id.tv_type)
    TextView tv_type;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.webview)
    WebView webview;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("公告详情");
        String messageId = getIntent().getStringExtra("message_id");
        if (!TextUtils.isEmpty(messageId)) {
            getP().readMessage(messageId);
        }
        getP().getNotice(getIntent().getStringExtra("notice_id"));
    }

    public void setNotice(Notice notice) {
        tv_notice_title.setText(notice.getnTitle());
        tv_type.setText(notice.getnTypeName());
        tv_author.setText(notice.getnAuthor());
        tv_date.setText(DateUtils.DateToString(notice.getnAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        // The content is HTML written on the web side.
        webview.loadDataWithBaseURL(null, notice.getnContent(), "text/html", "utf-8", null);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_notice_detail;
    }

    @Override
    public NoticeDetailPresent newP() {
        return new NoticeDetailPresent();
    }

    @OnClick({R.id.titlebar_ll_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
        }
    }
}
