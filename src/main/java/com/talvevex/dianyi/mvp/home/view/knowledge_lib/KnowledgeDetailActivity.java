/*
 * Shows one knowledge entry and lets the user follow or unfollow it. initData sets the follow
 * button from the intent's is_attentioned flag and then asks the presenter to load the entry by
 * knowledge_id. setKnowLedge fills the text views and renders the entry's solution HTML in the
 * WebView. The follow button sends a collect or cancel request built from the loaded entry and the
 * current user. The attentioned flag decides both that choice and whether leaving the screen
 * returns the entry's id to the caller.
 */
package com.talvevex.dianyi.mvp.home.view.knowledge_lib;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.Knowledge;
import com.talvevex.dianyi.mvp.home.present.KnowledgeDetailPresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.HashMap;
import java.util.Map;

public class KnowledgeDetailActivity extends XActivity<KnowledgeDetailPresent> {


    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.tv_knowledge_title)
    TextView tv_knowledge_title;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_author)
    TextView tv_author;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.iv_attention)
    ImageView iv_attention;
    @BindView(R.id.tv_attention)
    TextView tv_attention;

    /**
     * Null until setKnowLedge runs. The follow button and back handling both check it, so nothing
     * is sent or returned before the entry has loaded.
     */
    private Knowledge mKnowledge;
    private User user;
    /**
     * Follow state for this entry, seeded from the intent and changed afterwards only through
     * setAttentioned. The icon and label are updated separately by viewToAttentionedState and
     * viewToNoAttentionedState, so both calls are needed to keep them in step.
     */
    private boolean attentioned;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("知识详情");
        String kId = getIntent().getStringExtra("knowledge_id");
        attentioned = getIntent().getBooleanExtra("is_attentioned", false);
        if (attentioned) {
            viewToAttentionedState();
        } else {
            viewToNoAttentionedState();
        }
        user = AppContext.getUser();
        getP().getKnowledge(kId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_knowledge_detail;
    }

    public void setKnowLedge(Knowledge knowLedge) {
        this.mKnowledge = knowLedge;
        tv_knowledge_title.setText(mKnowledge.getKTitle());
        tv_date.setText(DateUtils.DateToString(mKnowledge.getKAddTime(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM));
        tv_author.setText(mKnowledge.getKCreatorName());
        tv_content.setText(mKnowledge.getKDescribe());
        // The solution is HTML text. With a null base URL, relative links and images in it have no
        // base to resolve against.
        webview.loadDataWithBaseURL(null, mKnowledge.getKSolution(), "text/html", "utf-8", null);
    }

    @OnClick({R.id.titlebar_ll_left, R.id.ll_attention})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.ll_attention:
                // Both null checks mean a tap before the entry loads, or with no logged-in user,
                // sends nothing.
                if (user != null && mKnowledge != null) {
                    Map<String, String> map = new HashMap<>();
                    map.put("kId", mKnowledge.getKId());
                    map.put("orgName", user.getAcOrgName());
                    map.put("loginName", user.getALoginName());
                    if (attentioned) {
                        getP().cancelCollectKnowledge(map);
                    } else {
                        getP().collectKnowledge(map);
                    }
                }
                break;
        }
    }

    @Override
    public KnowledgeDetailPresent newP() {
        return new KnowledgeDetailPresent();
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    public void viewToAttentionedState() {
        iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.ic_attentioned));
        tv_attention.setText("取消关注");
    }

    public void viewToNoAttentionedState() {
        iv_attention.setImageDrawable(getResources().getDrawable(R.drawable.ic_attention_normal));
        tv_attention.setText("加关注");
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Clears the page and history and detaches the WebView from its parent before
            // destroy(). It then nulls the field so a second pass skips this block.
            webview.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
            webview.clearHistory();
            ((ViewGroup) webview.getParent()).removeView(webview);
            webview.destroy();
            webview = null;
        }
        super.onDestroy();
    }

    public void setAttentioned(boolean attentioned) {
        this.attentioned = attentioned;
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK with the id when the entry is no longer followed. MyAttentionFragment,
        // which starts this screen with request code 3, uses that result to drop the entry from
        // its list. Otherwise the normal back behavior runs with no result set.
        if (!attentioned && mKnowledge != null) {
            Intent intent = new Intent();
            intent.putExtra("knowledge_id", mKnowledge.getKId());
            setResult(RESULT_OK, intent);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
