/*
 * Displays one maintenance record received as JSON in the "weekModel" intent extra: its name,
 * conclusion, remark, attached pictures and a list of related items. initData first runs
 * initImageAdapter, then showData to parse the record and fill the text and picture grid. It then
 * picks, from the record's type number, which list adapter drives detailXrecyclerview, setting
 * type to 1 for "M3" inventory records and 0 otherwise. Lists longer than three start with only
 * their first three entries and the expand-all view shown, and onViewClicked uses type to reveal
 * the full list. The same handler also toggles the content text and closes the screen.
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

public class MaintenanceWeekItemActivity extends XActivity<MaintenanceItemPresent> {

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
     * Picture locations shown in the grid; showData replaces this list instance when it splits the
     * record's URL field.
     */
    private List<String> paths=new ArrayList<>();
    private LoadImageAdapter imageAdapter;
    /**
     * Whether the content text under the toggle is currently shown; flipped on each click of
     * tvDetailContent.
     */
    private boolean flag=false;
    private MaintenanceDetailAdapter adapter;
    /**
     * Parsed record from the intent; stays null when the extra is missing, and then initData sets
     * up no list adapter.
     */
    private MLRecord mlRecord;
    /**
     * list and recordList hold the full item sets; list1 and recordList1 collect the first three
     * entries shown before expanding.
     */
    private List<MTRecord> list=new ArrayList<>();
    private List<MTRecord> list1=new ArrayList<>();
    private List<InventoryRecord> recordList=new ArrayList<>();
    private List<InventoryRecord> recordList1=new ArrayList<>();
    private MaintenanceQDetailAdapter qDetailAdapter;
    /**
     * Stays -1 until initData picks an adapter: 0 for MTRecord lists, 1 for InventoryRecord lists.
     * Any value other than 0 sends expand-all down the inventory path.
     */
    private int type=-1;
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保详情");
        // Must run before showData, which hands the parsed picture paths to imageAdapter.
        initImageAdapter();
        showData();
        if(!Kits.Empty.check(mlRecord)){
            // Type number "M3" selects the inventory-record adapter and every other value the
            // MTRecord adapter; the count label shows the size of the matching list.
            if(mlRecord.getMrTypeNum().equals("M3")){
                tvDetailCount.setText("相关资源资产("+mlRecord.getMrIRs().size()+")");
                initMrAdapter();
                type=1;
            } else {
                tvDetailCount.setText("相关资源资产("+mlRecord.getMrMTRs().size()+")");
                initAdapter();
                type=0;
            }
        }


    }

    private void initImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new LoadImageAdapter(this);
        }
        // Three-column grid with 10dp dividers in both directions, in colour C6.
        xRecyclerView.gridLayoutManager(context, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp10)
                .verticalDivider(R.color.C6, R.dimen.dp10);
        imageAdapter.setRecItemClick(new RecyclerItemCallback<String, LoadImageAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, String model, int tag, LoadImageAdapter.ViewHolder holder) {
                super.onItemClick(position, model, tag, holder);
                // The cast requires the adapter's data source to be an ArrayList. The viewer gets
                // every path plus the tapped index so it can open at that picture.
                Router.newIntent(context)
                        .putStringArrayList("multi_pics", (ArrayList<String>) imageAdapter.getDataSource())
                        .putInt("pic_position", position)
                        .to(ShowMultiPicsActivity.class)
                        .launch();
            }
        });
        xRecyclerView.setAdapter(imageAdapter);
    }
    private void initAdapter() {
        if(adapter ==null){
            adapter = new MaintenanceDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        // 2 is View.OVER_SCROLL_NEVER.
        detailXrecyclerview.setOverScrollMode(2);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        detailXrecyclerview.setNestedScrollingEnabled(false);
        // setData also applies the three-item truncation, so with an empty list the adapter gets
        // no data and tvExpandAll is left untouched.
        if(!Kits.Empty.check(mlRecord.getMrMTRs())){
            setData(mlRecord.getMrMTRs());
        }
    }


    private void initMrAdapter() {
        if(qDetailAdapter==null){
            qDetailAdapter=new MaintenanceQDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(2);
        detailXrecyclerview.setAdapter(qDetailAdapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        // Same guard as initAdapter, for the inventory list and setMrData.
        if(!Kits.Empty.check(mlRecord.getMrIRs())){
            setMrData(mlRecord.getMrIRs());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_detail;
    }

    @Override
    public MaintenanceItemPresent newP() {
        return new MaintenanceItemPresent();
    }

    private void showData() {
        // Without the extra, all text views keep their layout values and mlRecord stays null.
        String weekJson=getIntent().getStringExtra("weekModel");
        if(weekJson!=null){
            mlRecord= JSON.parseObject(weekJson,MLRecord.class);
            if(mlRecord!=null){
                tvDetailName.setText(mlRecord.getMrName());
                tvDetailResult.setText(mlRecord.getMrConclusionName());
                // String.valueOf renders a null remark as the text "null".
                tvDetailExplanation.setText(String.valueOf(mlRecord.getMrRemark()));
                paths.clear();
                if(mlRecord.getMrUrl()!=null){
                    // A URL field containing a comma is kept whole as a single path. Otherwise it
                    // goes to StringUtils.stringToList with ';' as the separator, and the result
                    // replaces the paths list.
                    if(mlRecord.getMrUrl().contains(",")){
                        paths.add(mlRecord.getMrUrl());
                    } else {
                        paths= StringUtils.stringToList(mlRecord.getMrUrl(),";");
                    }
                    // imageAdapter only receives data when at least one path resulted.
                    if(!Kits.Empty.check(paths)){
                        imageAdapter.setData(paths);
                    }
                }
            }
        }

    }

    @OnClick({R.id.titlebar_ll_left, R.id.tv_detail_content, R.id.tv_expand_all})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_content:
                // The first click shows tvDetailExpand with the record's content and relabels the
                // toggle. The next click hides it and restores the label.
                if(!flag){
                    tvDetailExpand.setVisibility(View.VISIBLE);
                    if(mlRecord.getMrContent()!=null){
                        tvDetailExpand.setText(mlRecord.getMrContent());
                    }
                    flag=true;
                    tvDetailContent.setText("收起");
                } else {
                    tvDetailExpand.setVisibility(View.GONE);
                    flag=false;
                    tvDetailContent.setText("展开");
                }
                break;
            case R.id.tv_expand_all:
                // type 0 means the MTRecord list; both 1 and the initial -1 go to the inventory
                // list.
                if(type==0){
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

    private void setData(List<MTRecord> list) {
        this.list=list;
        loadMltRAsList();
    }

    private void setMrData(List<InventoryRecord> recordList){
        this.recordList=recordList;
        loadMrtRAsList();
    }

    private void loadMrtRAsList() {
        if(!Kits.Empty.check(recordList)){
            // Example: 5 records put entries 0 to 2 into recordList1 and show tvExpandAll. With 3
            // or fewer, the records are shown directly and tvExpandAll is hidden.
            if(recordList.size()<=3){
                tvExpandAll.setVisibility(View.GONE);
                qDetailAdapter.setData(recordList);
                qDetailAdapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for(int i=0;i<3;i++){
                    recordList1.add(recordList.get(i));
                }
                qDetailAdapter.setData(recordList1);
                qDetailAdapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Switches the adapter back to the full recordList. tvExpandAll is hidden even when that list
     * is empty.
     */
    private void loadAllMrtRAsList() {
        if(!Kits.Empty.check(recordList)){
            qDetailAdapter.setData(recordList);
            qDetailAdapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }
    /**
     * Same three-item rule as loadMrtRAsList, applied to the MTRecord list and list1.
     */
    private void loadMltRAsList() {
        if(!Kits.Empty.check(list)){
            if(list.size()<=3){
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for(int i=0;i<3;i++){
                    list1.add(list.get(i));
                }
                adapter.setData(list1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows the full MTRecord list and hides tvExpandAll, whether or not the list had entries.
     */
    private void loadAllMltRAsList() {
        if(!Kits.Empty.check(list)){
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }
}
