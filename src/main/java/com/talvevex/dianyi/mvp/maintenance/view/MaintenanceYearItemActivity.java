/*
 * Shows one maintenance record that arrives as JSON in the "yearModel" intent extra. initData
 * first builds the picture grid and then runs showData, which parses the record and fills the
 * name, conclusion, remark and image paths; this order matters because showData writes into
 * imageAdapter. Next, the record's type number chooses the related-asset list: "M3" shows its
 * inventory records through MaintenanceQDetailAdapter, and any other value shows its MTRecord list
 * through MaintenanceDetailAdapter. type records which branch was taken. Lists longer than three
 * start collapsed to three entries with an expand-all control. One click handler toggles the
 * content text, expands the current list or closes the screen.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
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

import com.alibaba.fastjson.JSON;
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

public class MaintenanceYearItemActivity extends XActivity<MaintenanceItemPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.tv_detail_name1)
    TextView tvDetailName1;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_content1)
    TextView tvDetailContent1;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_expand)
    TextView tvDetailExpand;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.detail_xrecyclerview)
    XRecyclerView detailXrecyclerview;
    @BindView(R.id.rl_new_order_choose2)
    LinearLayout rlNewOrderChoose2;
    @BindView(R.id.tv_detail_result1)
    TextView tvDetailResult1;
    @BindView(R.id.tv_detail_result)
    TextView tvDetailResult;
    @BindView(R.id.tv_detail_explanation1)
    TextView tvDetailExplanation1;
    @BindView(R.id.tv_detail_explanation)
    TextView tvDetailExplanation;
    @BindView(R.id.ll_new_feedback)
    RelativeLayout llNewFeedback;
    @BindView(R.id.detail_view)
    View detailView;
    @BindView(R.id.tv_detail_pic)
    TextView tvDetailPic;
    @BindView(R.id.btn_maintenance_detail_ch)
    TextView btnMaintenanceDetailCh;
    @BindView(R.id.tv_detail_count)
    TextView tvDetailCount;
    @BindView(R.id.XRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.tv_expand_all)
    TextView tvExpandAll;
    /**
     * Image paths for the grid; showData may replace the list object itself, not just refill it.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * True while the content text is expanded; each tap on tv_detail_content flips it.
     */
    private boolean flag = false;
    private MLRecord mlRecord;
    /**
     * Full MTRecord list; list1 receives only the first three entries while the view is collapsed.
     */
    private List<MTRecord> list = new ArrayList<>();
    private List<MTRecord> list1 = new ArrayList<>();
    private MaintenanceDetailAdapter adapter;
    private LoadImageAdapter imageAdapter;
    private MaintenanceQDetailAdapter qDetailAdapter;
    /**
     * Full inventory list; recordList1 receives the first three entries while the view is
     * collapsed.
     */
    private List<InventoryRecord> recordList = new ArrayList<>();
    private List<InventoryRecord> recordList1 = new ArrayList<>();
    /**
     * Stays -1 until initData picks a branch: 1 for "M3" records, 0 otherwise. onViewClicked reads
     * it to decide which list to expand.
     */
    private int type = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保详情");
        initImageAdapter();
        showData();
        // When no record was parsed, this block is skipped, both lists stay empty and type stays
        // -1.
        if (!Kits.Empty.check(mlRecord)) {
            // The count label shows the full size even when collapsed. For example, 5 records show
            // a count of 5 while only 3 rows are listed.
            if (mlRecord.getMrTypeNum().equals("M3")) {
                tvDetailCount.setText("相关资源资产(" + mlRecord.getMrIRs().size() + ")");
                initMrAdapter();
                type = 1;
            } else {
                tvDetailCount.setText("相关资源资产(" + mlRecord.getMrMTRs().size() + ")");
                initAdapter();
                type = 0;
            }
        }
    }

    private void initImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new LoadImageAdapter(this);
        }
        // Three columns, with 10dp dividers in both directions.
        xRecyclerView.gridLayoutManager(context, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp10)
                .verticalDivider(R.color.C6, R.dimen.dp10);
        imageAdapter.setRecItemClick(new RecyclerItemCallback<String, LoadImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, LoadImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // Sends the whole path list and the tapped index so the viewer opens on that
                // picture. The cast requires the adapter's data source to be an ArrayList.
                Router.newIntent(context)
                        .putStringArrayList("multi_pics", (ArrayList<String>) imageAdapter.getDataSource())
                        .putInt("pic_position", position)
                        .to(ShowMultiPicsActivity.class)
                        .launch();
            }
        });
        xRecyclerView.setAdapter(imageAdapter);
    }

    private void initMrAdapter() {
        if (qDetailAdapter == null) {
            qDetailAdapter = new MaintenanceQDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(qDetailAdapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        // The inventory list is loaded only when non-empty; otherwise the adapter is left without
        // data.
        if (!Kits.Empty.check(mlRecord.getMrIRs())) {
            setMrData(mlRecord.getMrIRs());
        }
    }

    private void setMrData(List<InventoryRecord> mlRecords) {
        recordList = mlRecords;
        loadMrtRAsList();
    }

    /**
     * For example, 5 records copy entries 0 to 2 into recordList1 and show the expand-all control,
     * while 2 records are shown directly and the control is hidden. An empty list changes nothing.
     */
    private void loadMrtRAsList() {
        if (!Kits.Empty.check(recordList)) {
            if (recordList.size()<=3){
                tvExpandAll.setVisibility(View.GONE);
                qDetailAdapter.setData(recordList);
                qDetailAdapter.notifyDataSetChanged();
            }else {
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
     * Switches the adapter to the full inventory list. The control is hidden even when the list is
     * empty.
     */
    private void loadAllMrtRAsList() {
        if (!Kits.Empty.check(recordList)) {
            qDetailAdapter.setData(recordList);
            qDetailAdapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }


    private void initAdapter() {
        if (adapter == null) {
            adapter = new MaintenanceDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        detailXrecyclerview.setNestedScrollingEnabled(false);
        // Unlike the inventory branch, this calls setData without an emptiness check;
        // loadMltRAsList does the check itself.
        setData(mlRecord.getMrMTRs());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    @Override
    public MaintenanceItemPresent newP() {
        return new MaintenanceItemPresent();
    }

    /**
     * If the extra is absent or parses to null, mlRecord stays null and no field is filled.
     */
    private void showData() {
        String yearModel = getIntent().getStringExtra("yearModel");
        if (yearModel != null) {
            mlRecord = JSON.parseObject(yearModel, MLRecord.class);
            if (mlRecord != null) {
                tvDetailName.setText(mlRecord.getMrName());
                tvDetailResult.setText(mlRecord.getMrConclusionName());
                // String.valueOf turns a null remark into the text "null" instead of throwing.
                tvDetailExplanation.setText(String.valueOf(mlRecord.getMrRemark()));
                // Old paths are dropped first so only this record's images appear.
                paths.clear();
                if (mlRecord.getMrUrl() != null) {
                    // A value containing a comma is kept as one path. Otherwise it goes to
                    // StringUtils.stringToList with ";" as the separator.
                    if (mlRecord.getMrUrl().contains(",")) {
                        paths.add(mlRecord.getMrUrl());
                    } else {
                        paths = StringUtils.stringToList(mlRecord.getMrUrl(), ";");
                    }
                    // The image adapter receives data only when at least one path resulted.
                    if (!Kits.Empty.check(paths)) {
                        imageAdapter.setData(paths);
                    }
                }
            }
        }
    }


    /**
     * The view binding class routes all three ids here, passing the tapped view, so its id picks
     * the action.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.tv_detail_content, R.id.tv_expand_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_content:
                // The first tap reveals the content and changes the label to collapse; the next
                // tap hides it again. If the content is null, tvDetailExpand keeps whatever text
                // it had before.
                if (!flag) {
                    tvDetailExpand.setVisibility(View.VISIBLE);
                    if (mlRecord.getMrContent() != null) {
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
            case R.id.tv_expand_all:
                // 0 means the MTRecord list. Any other value, including 1 and the initial -1, goes
                // to the inventory list.
                if (type == 0){
                    loadAllMltRAsList();
                }else {
                    loadAllMrtRAsList();
                }

                break;
            case R.id.titlebar_ll_left:
                this.finish();
                break;
        }
    }

    private void setData(List<MTRecord> maintenanceYearBeans) {
        list = maintenanceYearBeans;
        loadMltRAsList();

    }

    /**
     * The same three-row rule as the inventory list. For example, 4 records put entries 0 to 2
     * into list1 and show the expand-all control.
     */
    private void loadMltRAsList() {
        if (!Kits.Empty.check(list)) {
            if (list.size()<=3){
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for (int i = 0; i <3; i++) {
                    list1.add(list.get(i));
                }
                adapter.setData(list1);
                adapter.notifyDataSetChanged();
            }

        }
    }

    /**
     * Shows every MTRecord and always hides the expand-all control afterwards.
     */
    private void loadAllMltRAsList() {
        if (!Kits.Empty.check(list)) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }

}
