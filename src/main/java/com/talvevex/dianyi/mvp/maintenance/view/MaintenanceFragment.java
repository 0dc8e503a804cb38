/*
 * Shows the maintenance dashboard. When a logged-in user exists, initData sets up pull-to-refresh
 * and calls refreshMaintenance, which asks the presenter for the user's statistics. Once
 * read-storage permission is granted, it also counts locally saved templates for the uncommitted
 * tile. getData accepts the statistics as a label-keyed map and copies non-empty values onto the
 * counter text views. Tapping one of the six tiles opens the matching list screen; the uncommitted
 * tile first asks for the storage permission again.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenancePresent;
import com.talvevex.dianyi.mvp.maintenance.view.uncommit.MaintenanceUnCommitActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.util.FileUtils;
import com.talvevex.dianyi.util.ToastUtils;

import java.io.File;
import java.util.Map;

public class MaintenanceFragment extends XLazyFragment<MaintenancePresent> {
    /**
     * Created lazily on the first uncommitted count and reused by later counts.
     */
    private FileHelper fileHelper;
    /**
     * Read once in initData; when it is null, no refresh listener is installed and nothing loads.
     */
    private User user;
    @BindView(R.id.tv_maintenance_today)
    TextView tvMaintenanceToday;
    @BindView(R.id.tv_maintenance_week)
    TextView tvMaintenanceWeek;
    @BindView(R.id.tv_maintenance_finish)
    TextView tvMaintenanceFinish;
    @BindView(R.id.tv_maintenance_unusual)
    TextView tvMaintenanceUnusual;

    /**
     * Last values taken from getData; each one is overwritten on every call, with null when its
     * key is missing from the map.
     */
    private String mountWork=null;
    private String weekWork=null;
    private String countWork=null;
    private String yearWork=null;
    private String unnsualWork=null;
    @BindView(R.id.tv_maintenance_commit)
    TextView tvMaintenanceCommit;

    public void refreshWhenTeamIdChange() {

    }
    @Override
    public void initData(Bundle savedInstanceState) {
        user = AppContext.getUser();
        // Without a user, neither the listener nor the first load is set up, which keeps
        // refreshMaintenance from dereferencing a null user on these paths.
        if (user != null) {
            initSwipeRefreshLayout();
            refreshMaintenance();

        }
    }

    private void initSwipeRefreshLayout() {
        swipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {

                refreshMaintenance();
                // The spinner is cleared right after the requests start, not when their results
                // arrive.
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    @BindView(R.id.tv_maintenance_change)
    TextView tvMaintenanceChange;
    Unbinder unbinder;

    /**
     * Must run only once user is set, since it reads the org and login names directly. The
     * statistics request and the permission request are independent. The count is computed in the
     * permission callback and shown as a plain number, so three counted templates display "3".
     */
    public void refreshMaintenance() {
        getP().getAdminStatistic(user.getAcOrgName(), user.getALoginName());
        getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .subscribe(granted -> {
                    if (granted) {
                        tvMaintenanceChange.setText(getUnCommitNum() + "");
                    } else {
                        // On denial the previous count stays on screen and a toast asks the user
                        // to enable SD-card read permission.
                        ToastUtils.show("请开启读取SD卡权限");
                    }
                });
    }

    private int getUnCommitNum() {
        // Counts the locally saved maintenance templates that carry an id
        int num = 0;
        // Looks in the DianYiWord folder under the SD card path; if that is not a directory the
        // result stays 0.
        File file = new File(FileUtils.getSDCardPath() + java.io.File.separator + "DianYiWord");
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (fileHelper == null) {
                fileHelper = new FileHelper(context);
            }
            for (int i = 0; i < files.length; i++) {
                String fileContent = fileHelper.readSDFile(files[i].getName());
                // A file whose content fails to parse is logged and skipped rather than aborting
                // the count. A template with an empty id is not counted either, so three files
                // where one is malformed and one lacks an id give 1.
                try {
                    MaintenanceListTemplate template = JSON.parseObject(fileContent, MaintenanceListTemplate.class);
                    if (template != null && !TextUtils.isEmpty(template.getMltId())) {
                        num++;
                    }
                } catch (JSONException e) {
                    Log.e("save", e.getMessage());
                }
            }
        }
        return num;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_maintenance;
    }

    @Override
    public MaintenancePresent newP() {
        return new MaintenancePresent();
    }

    /**
     * Takes no arguments; the fragment loads its data from the stored user.
     */
    public static MaintenanceFragment newInstance() {
        MaintenanceFragment fragment = new MaintenanceFragment();
        return fragment;
    }

    @BindView(R.id.ll_maintenance_today)
    LinearLayout llMaintenanceToday;
    @BindView(R.id.ll_maintenance_week)
    LinearLayout llMaintenanceWeek;
    @BindView(R.id.rl_maintenance_count)
    LinearLayout rlMaintenanceCount;
    @BindView(R.id.rl_maintenance_commit)
    LinearLayout rlMaintenanceCommit;
    @BindView(R.id.rl_maintenance_change)
    LinearLayout rlMaintenanceChange;
    @BindView(R.id.rl_maintenance_unusual)
    LinearLayout rlMaintenanceUnusual;
    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Each tile launches its list activity through Router. The uncommitted tile launches only if
     * read-storage permission is granted; otherwise it shows the same toast as refreshMaintenance.
     */
    @OnClick({R.id.ll_maintenance_today, R.id.ll_maintenance_week, R.id.rl_maintenance_count, R.id.rl_maintenance_commit, R.id.rl_maintenance_change, R.id.rl_maintenance_unusual})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_maintenance_today:
                Router.newIntent(getActivity()).to(MaintenanceWeekActivity.class).launch();
                break;
            case R.id.ll_maintenance_week:
                Router.newIntent(getActivity()).to(MaintenanceMountActivity.class).launch();
                break;
            case R.id.rl_maintenance_count:
                Router.newIntent(getActivity()).to(MaintenanceYearActivity.class).launch();
                break;
            case R.id.rl_maintenance_commit:
                Router.newIntent(getActivity()).to(MaintenanceFinishActivity.class).launch();
                break;
            case R.id.rl_maintenance_change:
                getRxPermissions().request(Manifest.permission.READ_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                Router.newIntent(getActivity()).to(MaintenanceUnCommitActivity.class).launch();
                            } else {
                                ToastUtils.show("请开启读取SD卡权限");
                            }
                        });
                break;
            case R.id.rl_maintenance_unusual:
                Router.newIntent(getActivity()).to(MaintenanceUnusualActivity.class).launch();
                break;
        }
    }
    /**
     * Fills the counters from a map keyed by Chinese labels for week, month, quarter and
     * cumulative completions and for exception tracking. A missing or empty value leaves that
     * view's current text unchanged. For example, a map holding only "本周完成" → "5" sets
     * tvMaintenanceToday to 5, and the other four views keep their text.
     */
    public void getData(Map<String,String> map){
        weekWork=map.get("本周完成");
        mountWork=map.get("本月完成");
        yearWork=map.get("本季度完成");
        countWork=map.get("累计完成");
        unnsualWork=map.get("异常跟踪");
        if(!TextUtils.isEmpty(weekWork)){
            tvMaintenanceToday.setText(weekWork);
        }
        if(!TextUtils.isEmpty(mountWork)){
            tvMaintenanceWeek.setText(mountWork);
        }
        if(!TextUtils.isEmpty(yearWork)){
            tvMaintenanceFinish.setText(yearWork);
        }
        if(!TextUtils.isEmpty(countWork)){
            tvMaintenanceCommit.setText(countWork);
        }
        if(!TextUtils.isEmpty(unnsualWork)){
            tvMaintenanceUnusual.setText(unnsualWork);
        }
    }
}
