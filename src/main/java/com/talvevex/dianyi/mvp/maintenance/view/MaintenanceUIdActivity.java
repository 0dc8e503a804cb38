/*
 * Shows one maintenance record. initData reads the "mtiStyle" intent extra and asks
 * MaintenanceItemPresent to load that record, and getDataList takes a loaded MLRecord and fills
 * the screen. showData writes the name, conclusion and remark, and loads the photo URLs into a
 * three-column grid; tapping a photo opens ShowMultiPicsActivity at that photo. The related-asset
 * list then depends on the record type: "M3" records show InventoryRecord items through
 * MaintenanceQDetailAdapter, and all other types show MTRecord items through
 * MaintenanceDetailAdapter. Each list first shows at most three items, and the expand-all label
 * swaps in the full list for whichever branch the type field records.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.adapter.LoadImageAdapter;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceDetailAdapter;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceQDetailAdapter;
import com.talvevex.dianyi.mvp.maintenance.model.InventoryRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MLRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceItemPresent;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;
import com.talvevex.dianyi.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class MaintenanceUIdActivity extends XActivity<MaintenanceItemPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_name1)
    TextView tvDetailName1;
    @BindView(R.id.tv_detail_content1)
    TextView tvDetailContent1;
    @BindView(R.id.tv_detail_explanation1)
    TextView tvDetailExplanation1;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_expand)
    TextView tvDetailExpand;

    @BindView(R.id.rl_new_order_choose2)
    LinearLayout rlNewOrderChoose2;
    @BindView(R.id.tv_detail_result1)
    TextView tvDetailResult1;
    @BindView(R.id.tv_detail_result)
    TextView tvDetailResult;
    @BindView(R.id.btn_maintenance_detail_ch)
    TextView btnMaintenanceDetailCh;
    @BindView(R.id.detail_xrecyclerview)
    XRecyclerView detailXrecyclerview;
    @BindView(R.id.tv_detail_explanation)
    TextView tvDetailExplanation;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.detail_view)
    View detailView;
    @BindView(R.id.ll_new_feedback)
    RelativeLayout llNewFeedback;
    @BindView(R.id.tv_detail_count)
    TextView tvDetailCount;
    @BindView(R.id.XRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_expand_all)
    TextView tvExpandAll;
    @BindView(R.id.tv_detail_pic)
    TextView tvDetailPic;
    /**
     * Photo URLs shown in the grid; showData clears it and may replace it with a new list from
     * StringUtils.stringToList.
     */
    private List<String> paths = new ArrayList<>();
    private LoadImageAdapter imageAdapter;
    /**
     * True while the full content text is expanded under the content label; onViewClicked flips it
     * on each tap.
     */
    private boolean flag = false;
    /**
     * Last record passed to getDataList, kept so the content toggle can read its content text
     * later.
     */
    private MLRecord mlRecord;
    /**
     * Full MTRecord list of the current record; the expand-all path shows it in full.
     */
    private List<MTRecord> list = new ArrayList<>();
    /**
     * Receives the first three MTRecord items when list has more than three, and serves as the
     * preview data.
     */
    private List<MTRecord> list1 = new ArrayList<>();
    /**
     * Full InventoryRecord list for an M3 record, taken by reference from the record in setMrData.
     */
    private List<InventoryRecord> recordList = new ArrayList<>();
    /**
     * Receives the first three InventoryRecord items when recordList has more than three.
     */
    private List<InventoryRecord> recordList1 = new ArrayList<>();

    private MaintenanceQDetailAdapter qDetailAdapter;
    private MaintenanceDetailAdapter adapter;

    /**
     * Stays -1 until getDataList receives a non-empty record, and any value other than 0 sends
     * expand-all to the inventory branch.
     */
    private int type = -1; // 0：MTRecord列表；1：InventoryRecord列表（M3）

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保详情");
        initImageAdapter();
        // A missing or empty extra skips loading, so the screen keeps only its title and an empty
        // image grid.
        String id = getIntent().getStringExtra("mtiStyle");
        if (!TextUtils.isEmpty(id)) {
            loadData(id);
        }
    }

    private void loadData(String id) {
        // The request goes through the presenter, and getDataList is the method that receives a
        // loaded MLRecord and fills the view.
        getP().getMLRecord(id);
    }

    /**
     * showData runs before the emptiness check because it handles a null record itself. type is
     * set only after the matching adapter has been filled.
     */
    public void getDataList(MLRecord mlRecord) {
        this.mlRecord = mlRecord;
        showData(mlRecord);
        if (!Kits.Empty.check(mlRecord)) {
            // Only the exact string "M3" selects the inventory branch; every other type number
            // falls through to the MTRecord branch.
            if (mlRecord.getMrTypeNum().equals("M3")) {
                // The count shows the full list size, not the preview size: five inventory records
                // give "(5)" while only three rows appear.
                tvDetailCount.setText("相关资源资产(" + (mlRecord.getMrIRs() == null ? 0 : mlRecord.getMrIRs().size()) + ")");
                initMrAdapter(mlRecord);
                type = 1;
            } else {
                tvDetailCount.setText("相关资源资产(" + (mlRecord.getMrMTRs() == null ? 0 : mlRecord.getMrMTRs().size()) + ")");
                initAdapter(mlRecord);
                type = 0;
            }
        }
    }

    /**
     * 初始化图片adapter
     */
    private void initImageAdapter() {
        // The adapter is created on the first call only and reused after that.
        if (imageAdapter == null) {
            imageAdapter = new LoadImageAdapter(this);
        }
        // Three-column grid with 10dp dividers in both directions.
        xRecyclerView.gridLayoutManager(context, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp10)
                .verticalDivider(R.color.C6, R.dimen.dp10);
        imageAdapter.setRecItemClick(new RecyclerItemCallback<String, LoadImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, LoadImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Passes the adapter's whole URL list and the tapped index, so the viewer opens on
                // the tapped photo and can page through the rest. The cast is needed because
                // putStringArrayList takes an ArrayList.
                Router.newIntent(context).putStringArrayList("multi_pics", (ArrayList<String>) imageAdapter.getDataSource()).putInt("pic_position", position).to(ShowMultiPicsActivity.class).launch();
            }
        });
        xRecyclerView.setAdapter(imageAdapter);
    }

    /**
     * Binds qDetailAdapter to the shared detail list. Data is set only when the record's inventory
     * list is non-empty, so an empty list leaves the adapter without data.
     */
    private void initMrAdapter(MLRecord mlRecord) {
        if (qDetailAdapter == null) {
            qDetailAdapter = new MaintenanceQDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(qDetailAdapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);

        if (!Kits.Empty.check(mlRecord.getMrIRs())) {
            setMrData(mlRecord.getMrIRs());
        }
    }

    private void initAdapter(MLRecord mlRecord) {
        if (adapter == null) {
            adapter = new MaintenanceDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        // Unlike initMrAdapter, this branch also turns off nested scrolling for the detail list.
        detailXrecyclerview.setNestedScrollingEnabled(false);

        // The MTRecord list is passed on even when it is null; loadMltRAsList decides what to do
        // with it.
        if (mlRecord != null) {
            setData(mlRecord.getMrMTRs());
        }
    }

    private void setMrData(List<InventoryRecord> recordList) {
        // Stores the record's own list object, which the expand-all path later shows in full.
        this.recordList = recordList;
        loadMrtRAsList();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    @Override
    public MaintenanceItemPresent newP() {
        return new MaintenanceItemPresent();
    }

    private void showData(MLRecord mlRecord) {
        if (mlRecord != null) {
            tvDetailName.setText(mlRecord.getMrName());
            tvDetailResult.setText(mlRecord.getMrConclusionName());
            tvDetailExplanation.setText(mlRecord.getMrRemark() + "");
            paths.clear();
            if (mlRecord.getMrUrl() != null) {
                // A URL string containing a comma becomes a single path entry. Otherwise it is
                // split on semicolons, so "a.jpg;b.jpg" gives two paths.
                if (mlRecord.getMrUrl().contains(",")) {
                    paths.add(mlRecord.getMrUrl());
                } else {
                    paths = StringUtils.stringToList(mlRecord.getMrUrl(), ";");
                }
                // The grid is updated only for a non-empty path list; otherwise the adapter keeps
                // whatever data it already had.
                if (!Kits.Empty.check(paths)) imageAdapter.setData(paths);
            }
        }
    }

    /**
     * One handler serves three views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.titlebar_ll_left,R.id.tv_detail_content, R.id.tv_expand_all})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            //内容
            case R.id.tv_detail_content:
                // The first tap shows the expand text and relabels the control "收起". The next tap
                // hides the text and restores "展开". Content is written only when it is non-empty,
                // so otherwise the expand view keeps its previous text.
                if (!flag) {
                    tvDetailExpand.setVisibility(View.VISIBLE);
                    if (mlRecord != null && !TextUtils.isEmpty(mlRecord.getMrContent())) {
                        tvDetailExpand.setText(mlRecord.getMrContent());
                    }
                    flag = true;
                    tvDetailContent.setText("收起");
                } else {
                    tvDetailExpand.setVisibility(View.GONE);
                    flag = false;
                    tvDetailContent.setText("展开");
                }
                break;
            //展开全部
            case R.id.tv_expand_all:
                // type 0 means the MTRecord list was shown. Any other value, 1 or the initial -1,
                // expands the inventory list.
                if (type == 0) {
                    loadAllMltRAsList();
                } else {
                    loadAllMrtRAsList();
                }
                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }

    /**
     * With three or fewer records, all are shown and expand-all is hidden. With more, indices 0 to
     * 2 are copied into recordList1 and the label is shown; for example, five records show three
     * until expand-all shows all five.
     */
    private void loadMrtRAsList() {
        if (!Kits.Empty.check(recordList)) {
            if (recordList.size() <= 3) {
                tvExpandAll.setVisibility(View.GONE);
                qDetailAdapter.setData(recordList);
                qDetailAdapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    recordList1.add(recordList.get(i));
                }
                qDetailAdapter.setData(recordList1);
                qDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Expand-all hides itself whether or not there was data to show.
     */
    private void loadAllMrtRAsList() {
        if (!Kits.Empty.check(recordList)) {
            qDetailAdapter.setData(recordList);
            qDetailAdapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }


    private void setData(List<MTRecord> list) {
        this.list = list;
        loadMltRAsList();
    }

    private void loadMltRAsList() {
        // Any non-null list passes this check. An empty list therefore reaches the size branch,
        // becomes the adapter data, and hides expand-all. For a null list, entry depends only on
        // the Kits.Empty.check result.
        if (!Kits.Empty.check(list) || list != null) {
            if (list.size() <= 3) {
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                // For a list longer than three, only indices 0 to 2 are appended to list1 for the
                // preview.
                for (int i = 0; i < 3; i++) {
                    list1.add(list.get(i));
                }
                adapter.setData(list1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows every MTRecord and hides the expand-all label in every case.
     */
    private void loadAllMltRAsList() {
        if (!Kits.Empty.check(list)) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }


}
