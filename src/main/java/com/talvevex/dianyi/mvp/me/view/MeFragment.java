/*
 * The "me" tab fragment, built on XLazyFragment. initData calls showHead, which reads the cached
 * user JSON and fills the avatar, name, org and team views. Clicks open the info screen (for a
 * result), the work screen, the safety screen (with phone and email strings passed as extras) or
 * the settings screen. onActivityResult calls showHead again when a child returns result code 2,
 * so edits made elsewhere show up here.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.present.MainHomePresent;
import com.talvevex.dianyi.mvp.login.model.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class MeFragment extends XLazyFragment<MainHomePresent> {
    @BindView(R.id.img_mine_head)
    CircleImageView imgMineHead;
    @BindView(R.id.tv_mine_name)
    TextView        tvMineName;
    @BindView(R.id.tv_mine_school)
    TextView        tvInfoSchool;
    @BindView(R.id.tv_mine_group)
    TextView        tvMineGroup;
    @BindView(R.id.tv_mine_work)
    TextView        tvMineWork;
    @BindView(R.id.tv_mine_safe)
    TextView        tvMineSafe;
    @BindView(R.id.tv_mine_settings)
    TextView        tvMineSettings;
    /**
     * Set only when cached JSON exists. The safety click reads it.
     */
    private User user;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public MainHomePresent newP() {
        return new MainHomePresent();
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        showHead();
    }

    public static MeFragment newInstance() {
        MeFragment fragment = new MeFragment();
        return fragment;
    }

    @OnClick({R.id.rl_mine_info, R.id.rl_mine_work, R.id.rl_mine_safe, R.id.rl_mine_settings})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_mine_info:
                Intent intent = new Intent(getActivity(), MineInfoActivity.class);
                // Started with request code 1, but onActivityResult checks only the result code.
                // Any child that returns 2 triggers a refresh.
                startActivityForResult(intent, 1);
                break;
            case R.id.rl_mine_work:
                Router.newIntent(getActivity()).to(MineWorkActivity.class).launch();
                break;
            case R.id.rl_mine_safe:
                // Both extras carry the not-bound labels unless both phone and email are present.
                // The casts suit a getAcTel that does not return a String.
                if (TextUtils.isEmpty((String) user.getAcTel()) || TextUtils.isEmpty(user.getAcEmail())) {
                    Router.newIntent(getActivity()).putString("mePhone", "未绑定手机号").putString("meEmail", "未绑定邮箱").to(MineSafeActivity.class).launch();
                }else {
                    Router.newIntent(getActivity()).putString("mePhone", user.getAcTel().toString()).putString("meEmail", user.getAcEmail()).to(MineSafeActivity.class).launch();

                }
                break;
            case R.id.rl_mine_settings:
                Router.newIntent(getActivity()).to(MineSettingsActivity.class).launch();
                break;
        }
    }

    //显示头像
    private void showHead() {
        String json = SharedPref.getInstance(App.getInstance()).
                getString("user", null);
        if (json != null) {
            user = JSON.parseObject(json, User.class);
            // Only a null URL falls back to the bundled default image.
            if (user.getAcUrl() != null) {
                Glide.with(getActivity()).load(user.getAcUrl()).into(imgMineHead);
            } else {
                Glide.with(getActivity()).load(R.drawable.img_head).into(imgMineHead);
            }
            // Empty values leave the layout's text in place rather than clearing the view.
            if (!TextUtils.isEmpty(user.getAcName())) {
                tvMineName.setText(user.getAcName());
            }
            if(!TextUtils.isEmpty(user.getAcOrgName())) {
                tvInfoSchool.setText(user.getAcOrgName());
            }
            // A null team name is skipped before toString is called.
            if (user.getAcTeamName() != null && !TextUtils.isEmpty(user.getAcTeamName().toString())) {
                tvMineGroup.setText(user.getAcTeamName().toString());
            }
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than 2 leaves the shown data as it was.
        if (resultCode == 2) {
            showHead();
        }
    }
}
