/*
 * Lists maintenance records saved as JSON files in a folder on external storage and lets the user
 * reopen one. getList scans the folder, parses each file with fastjson into a
 * MaintenanceListTemplate, and keeps the parsed records and their file names in two parallel lists
 * whose indexes must stay aligned. Tapping a row opens one of two scan screens with the record and
 * its file name, using request code 0. When that screen returns RESULT_OK, onActivityResult
 * rebuilds the list; pull-to-refresh and a tap on the error view rebuild it too.
 */
package com.talvevex.dianyi.mvp.maintenance.view.uncommit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.maintenance.adapter.uncommit.MaintenanceUnCommitAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.util.FileUtils;
import com.talvevex.dianyi.util.XRecyclerViewUtil1;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class MaintenanceUnCommitActivity extends XActivity {
    private MaintenanceUnCommitAdapter adapter;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.maintenance_list)
    XRecyclerContentLayout recyclerContentLayout;

    /**
     * Records handed to the adapter; entry i always belongs to the file named at index i of
     * fileNames, because getList and removeItem add and remove in both lists together.
     */
    private List<MaintenanceListTemplate> list = new ArrayList<>();
    private List<String> fileNames = new ArrayList<>();

    private User user;
    /**
     * Created lazily on the first scan that finds the folder, then reused by later scans.
     */
    private FileHelper fileHelper;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("未提交的维保");
        user = AppContext.getUser();
        initAdapter();
        // Loads right away so stored records appear without a manual refresh.
        getList();
    }

    private void initAdapter() {
        adapter = new MaintenanceUnCommitAdapter(this);
        XRecyclerView xRecyclerView = recyclerContentLayout.getRecyclerView();
        XRecyclerViewUtil1.setCommonParams(context, recyclerContentLayout);
        xRecyclerView.setAdapter(adapter);
        xRecyclerView.setOnRefreshAndLoadMoreListener(new XRecyclerView.OnRefreshAndLoadMoreListener() {
            @Override
            public void onRefresh() {
                getList();
                // getList reads the disk synchronously on this thread, so the spinner can be
                // stopped as soon as it returns.
                recyclerContentLayout.getSwipeRefreshLayout().setRefreshing(false);
            }

            // Nothing to page: getList already reads every file in the folder at once.
            @Override
            public void onLoadMore(int page) {

            }
        });
        recyclerContentLayout.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getList();
            }
        });

        adapter.setRecItemClick(new RecyclerItemCallback<MaintenanceListTemplate, MaintenanceUnCommitAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, MaintenanceListTemplate model, int tag, MaintenanceUnCommitAdapter.ViewHolder holder) {
                // A record whose type number is "M3" opens ScanMItemTypeActivity and any other
                // opens ScanMItemActivity; both get the same two extras. fileNames.get(position)
                // names the right file only because the two lists share indexes.
                if (model.getMltTypeNum().equals("M3")) {
                    Router.newIntent(context)
                            .to(ScanMItemTypeActivity.class)
                            .putSerializable("maintenanceListTemplate", model)
                            .putSerializable("file_name", (Serializable) fileNames.get(position))
                            .requestCode(0)
                            .launch();
                } else {
                    Router.newIntent(context)
                            .to(ScanMItemActivity.class)
                            .putSerializable("maintenanceListTemplate", model)
                            .putSerializable("file_name", (Serializable) fileNames.get(position))
                            .requestCode(0)
                            .launch();
                }
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.maintenance_list;
    }

    @Override
    public Object newP() {
        // No presenter is created; this screen works only from local files.
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both row taps launch with request code 0, so a RESULT_OK from either scan screen rescans
        // the folder and the list matches what is on disk.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 0:
                    getList();
                    break;
            }
        }
    }


    @OnClick(R.id.titlebar_ll_left)
    public void onViewClicked() {
        finish();
    }

    /**
     * 获取未上传的任务列表
     */
    private void getList() {
        // Clearing both lists first makes a rescan replace the rows; without it every refresh
        // would append duplicates.
        list.clear();
        fileNames.clear();
        File file = new File(FileUtils.getSDCardPath() + File.separator + "DianYiWord");
        if (file.isDirectory()) {
            File[] files = file.listFiles();
            if (fileHelper == null) {
                fileHelper = new FileHelper(this);
            }

            // Each file is read by its name through FileHelper. A RuntimeException while reading
            // or parsing, such as fastjson's JSONException for a file that is not JSON, skips only
            // that file.
            for (File f : files) {
                MaintenanceListTemplate mtl;
                try {
                    String s = fileHelper.readSDFile(f.getName());
                    log(s);
                    mtl = JSON.parseObject(s, MaintenanceListTemplate.class);
                } catch (RuntimeException e) {
                    continue;
                }
                // A file is listed only if it parsed to an object with a non-empty mltId; for
                // example a file holding {} yields an object with no id and is dropped.
                if (mtl != null && !TextUtils.isEmpty(mtl.getMltId())) {
                    list.add(mtl);
                    fileNames.add(f.getName());
                }
            }
            // If no file produced a record, the empty view is shown instead of giving the adapter
            // data.
            if (Kits.Empty.check(list)) {
                recyclerContentLayout.showEmpty();
            } else {
                adapter.setData(list);
            }
        } else {
            // A missing folder, or a path that is not a directory, also shows the empty view.
            recyclerContentLayout.showEmpty();
        }
    }

    /**
     * 从列表中移除某一个文件对应的项
     *
     * @param fileName 文件名称
     */
    private void removeItem(String fileName) {
        log(fileName);
        log(fileNames.toString());
        // Removes the first entry with a matching file name from both lists at the same index,
        // keeping them aligned, then redraws the whole adapter; a name that is not found changes
        // nothing.
        for (int i = 0; i < fileNames.size(); i++) {
            if (fileNames.get(i).equals(fileName)) {
                fileNames.remove(i);
                list.remove(i);
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }
}
