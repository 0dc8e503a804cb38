/*
 * Shows one maintenance record, passed in the launching intent as JSON under "model": its name,
 * conclusion, remark, photos in a three-column grid and a list of related items. initData sets the
 * title and prepares the photo adapter. It then calls showData to parse the record, and only after
 * that chooses a list: records whose type number is "M3" show InventoryRecord rows through
 * MaintenanceQDetailAdapter, and other records show MTRecord rows through
 * MaintenanceDetailAdapter. The choice is kept in type. Each list starts with at most three rows
 * plus an expand-all label, and onViewClicked handles that label, the content toggle and the back
 * area.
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

public class MaintenanceItemActivity extends XActivity<MaintenanceItemPresent> {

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
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;

    @BindView(R.id.detail_xrecyclerview)
    XRecyclerView detailXrecyclerview;
    @BindView(R.id.rl_new_order_choose2)
    LinearLayout rlNewOrderChoose2;
    @BindView(R.id.ll_new_feedback)
    RelativeLayout llNewFeedback;

    /**
     * Created in initImageAdapter. showData fills it, so it must exist before showData runs.
     */
    private LoadImageAdapter imageAdapter;

    /**
     * Created only in initAdapter, which runs for records that are not "M3"; the Mlt load methods
     * assume it exists.
     */
    private MaintenanceDetailAdapter adapter;

    /**
     * Created only in initMrAdapter, which runs for "M3" records.
     */
    private MaintenanceQDetailAdapter qDetailAdapter;

    @BindView(R.id.detail_view)
    View detailView;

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
    @BindView(R.id.tv_detail_result1)
    TextView tvDetailResult1;
    @BindView(R.id.tv_detail_result)
    TextView tvDetailResult;
    @BindView(R.id.tv_detail_explanation1)
    TextView tvDetailExplanation1;
    @BindView(R.id.tv_detail_explanation)
    TextView tvDetailExplanation;
    @BindView(R.id.tv_detail_pic)
    TextView tvDetailPic;
    @BindView(R.id.XRecyclerView)
    XRecyclerView xRecyclerView;
    @BindView(R.id.btn_maintenance_detail_ch)
    TextView btnMaintenanceDetailCh;
    @BindView(R.id.tv_detail_count)
    TextView tvDetailCount;
    @BindView(R.id.tv_expand_all)
    TextView tvExpandAll;

    /**
     * Set by showData; it stays null when the extra is missing or parses to null, and then
     * initData sets up no list adapter.
     */
    private MLRecord mlRecord;

    /**
     * Photo URLs for the grid. showData either adds to this list or replaces it with the list
     * returned by StringUtils.stringToList.
     */
    private List<String> paths = new ArrayList<>();

    /**
     * True while the full content text is shown below tvDetailContent.
     */
    private boolean flag = false;

    /**
     * The full MTRecord list of the record; loadAllMltRAsList shows all of it.
     */
    private List<MTRecord> list = new ArrayList<>();

    /**
     * Receives the first three entries of list when list holds more than three.
     */
    private List<MTRecord> list1 = new ArrayList<>();

    /**
     * The full InventoryRecord list of an "M3" record; loadAllMrtRAsList shows all of it.
     */
    private List<InventoryRecord> recordList = new ArrayList<>();

    /**
     * Receives the first three entries of recordList when recordList holds more than three.
     */
    private List<InventoryRecord> recordList1 = new ArrayList<>();

    /**
     * -1 until initData picks a list, 0 for MTRecord rows and 1 for InventoryRecord rows. The
     * expand-all click sends any value other than 0 down the inventory path.
     */
    private int type = -1;

    /**
     * Order matters: the image adapter must exist before showData gives it paths, and showData
     * must set mlRecord before the type check reads it.
     */
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保详情");

        initImageAdapter();

        showData();

        if(!Kits.Empty.check(mlRecord)){
            // Example: an "M3" record with five inventory entries shows "相关资源资产(5)", three rows
            // and the expand-all label.
            if(mlRecord.getMrTypeNum().equals("M3")){
                tvDetailCount.setText("相关资源资产("+mlRecord.getMrIRs().size()+")");
                initMrAdapter();
                type = 1;
            }else {
                tvDetailCount.setText("相关资源资产("+mlRecord.getMrMTRs().size()+")");
                initAdapter();
                type = 0;
            }
        }

    }

    /*
     *初始化适配器
     */
    private void initImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new LoadImageAdapter(this);
        }
        //设定列数，间隙
        xRecyclerView.gridLayoutManager(context, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp10)
                .verticalDivider(R.color.C6, R.dimen.dp10);
        // Tapping a photo opens ShowMultiPicsActivity with the adapter's whole URL list and the
        // tapped index.
        imageAdapter.setRecItemClick(new RecyclerItemCallback<String, LoadImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, LoadImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                Router.newIntent(context)
                        .putStringArrayList("multi_pics", (ArrayList<String>) imageAdapter.getDataSource())
                        .putInt("pic_position", position)
                        .to(ShowMultiPicsActivity.class).launch();
            }
        });
        xRecyclerView.setAdapter(imageAdapter);
    }

    /*
        *初始化适配器
        */
    private void initMrAdapter() {
        if (qDetailAdapter == null) {
            qDetailAdapter = new MaintenanceQDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(qDetailAdapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        // An empty or missing inventory list leaves the adapter without data, and the expand label
        // keeps its layout visibility.
        if(!Kits.Empty.check(mlRecord.getMrIRs())){
            setMrData(mlRecord.getMrIRs());
        }
    }

    //数据赋值
    private void setMrData(List<InventoryRecord> recordList) {
        // Keeps the full list so that loadAllMrtRAsList can show it later.
        this.recordList = recordList;
        loadMrtRAsList();
    }

    //加载数据，超过三条时只显示前三条
    private void loadMrtRAsList(){
        if(!Kits.Empty.check(recordList)){
            // Example: with 5 entries, entries 0 to 2 go into recordList1 and are shown, and the
            // label appears; with 3 or fewer entries, all are shown and the label is hidden.
            if(recordList.size() <= 3){
                tvExpandAll.setVisibility(View.GONE);
                qDetailAdapter.setData(recordList);
                qDetailAdapter.notifyDataSetChanged();
            }else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for(int i=0;i<3;i++){
                    recordList1.add(recordList.get(i));
                }
                qDetailAdapter.setData(recordList1);
                qDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    //加载全部数据
    private void loadAllMrtRAsList(){
        if(!Kits.Empty.check(recordList)){
            qDetailAdapter.setData(recordList);
            qDetailAdapter.notifyDataSetChanged();
        }
        // The label is hidden even when the list is empty, so tapping it always removes it.
        tvExpandAll.setVisibility(View.GONE);
    }

    /*
     *初始化适配器
     */
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MaintenanceDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        // With nested scrolling off, this list does not take part in a parent's nested scrolling.
        detailXrecyclerview.setNestedScrollingEnabled(false);
        // No empty check here, because loadMltRAsList makes it.
        setData(mlRecord.getMrMTRs());
    }

    /*
     *获取布局id
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    /*
     *获取逻辑层
     */
    @Override
    public MaintenanceItemPresent newP() {
        return new MaintenanceItemPresent();
    }

    //赋值
    private void showData(){
        // A missing extra leaves every detail view with its layout text and the photo grid empty.
        String model = getIntent().getStringExtra("model");
        if(model != null){
            mlRecord = JSON.parseObject(model,MLRecord.class);
            if(mlRecord != null){
                tvDetailName.setText(mlRecord.getMrName());
                tvDetailResult.setText(mlRecord.getMrConclusionName());
                // String.valueOf turns a null remark into the text "null".
                tvDetailExplanation.setText(String.valueOf(mlRecord.getMrRemark()));
                paths.clear();
                //多张图片
                if (mlRecord.getMrUrl() != null) {
                    // A URL string that contains a comma is kept whole as one path. Otherwise it
                    // is passed to StringUtils.stringToList with ";" as the separator.
                    if(mlRecord.getMrUrl().contains(",")){
                        paths.add(mlRecord.getMrUrl());
                    }else {
                        paths = StringUtils.stringToList(mlRecord.getMrUrl(),";");
                    }
                    // The adapter gets data only when the resulting list is non-empty.
                    if (!Kits.Empty.check(paths)) {
                        imageAdapter.setData(paths);
                    }
                }
            }
        }
    }

    /**
     * The ViewBinding class routes the back area, the content toggle and the expand-all label
     * here.
     */
    @OnClick({R.id.titlebar_ll_left, R.id.tv_detail_content, R.id.tv_expand_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_content:
                // The first tap shows the full content and changes the toggle text to "收起". The
                // next tap hides the content and changes it back to "展开".
                if(!flag){
                    tvDetailExpand.setVisibility(View.VISIBLE);
                    if(mlRecord != null && mlRecord.getMrContent() != null){
                        tvDetailExpand.setText(mlRecord.getMrContent());
                    }
                    flag = true;
                    tvDetailContent.setText("收起");
                }else {
                    tvDetailExpand.setVisibility(View.GONE);
                    flag = false;
                    tvDetailContent.setText("展开");
                }
                break;
            case R.id.tv_expand_all:
                // When type is still -1, the inventory branch runs on the initially empty
                // recordList, so its adapter is not touched and only the label is hidden.
                if(type == 0){
                    loadAllMltRAsList();
                }else {
                    loadAllMrtRAsList();
                }

                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }

    //数据赋值
    private void setData(List<MTRecord> list) {
        // Keeps the full list so that loadAllMltRAsList can show it later.
        this.list = list;
        loadMltRAsList();
    }

    //加载数据，超过三条时只显示前三条
    private void loadMltRAsList(){
        if(!Kits.Empty.check(list)){
            // Example: with 4 entries, entries 0 to 2 go into list1 and the label appears; with 3
            // or fewer entries, the whole list is shown and the label is hidden.
            if(list.size() <= 3){
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            }else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for(int i=0;i<3;i++){
                    list1.add(list.get(i));
                }
                adapter.setData(list1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    //加载全部数据
    private void loadAllMltRAsList(){
        if(!Kits.Empty.check(list)){
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        // The label is hidden even when the list is empty.
        tvExpandAll.setVisibility(View.GONE);
    }
}
