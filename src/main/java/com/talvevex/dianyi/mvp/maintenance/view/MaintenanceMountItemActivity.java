/*
 * Shows the details of one maintenance record, passed in as a JSON string under the intent extra
 * "mountModel". initData first sets up the three-column image grid, because showData feeds that
 * grid while it parses the record and fills in the name, conclusion, remark and photo paths. The
 * record's type code then picks which list feeds detailXrecyclerview: "M3" uses its
 * InventoryRecord list with MaintenanceQDetailAdapter, and any other code uses its MTRecord list
 * with MaintenanceDetailAdapter. Either list shows at most three rows until the expand-all label
 * is tapped, and the type field remembers which branch ran so the click handler expands the right
 * list.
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

/**
 * desc: 安装维保详情
 */

public class MaintenanceMountItemActivity extends XActivity<MaintenanceItemPresent> {
    @BindView(R.id.titlebar_iv_right)
    ImageView titlebarIvRight;
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;

    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.tv_detail_name1)
    TextView tvDetailName1;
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

    private LoadImageAdapter imageAdapter;
    private MaintenanceDetailAdapter adapter;
    private MLRecord mlRecord;
    private MaintenanceQDetailAdapter qDetailAdapter;
    /**
     * Photo paths for the image grid; showData clears this list and may replace it with a new one.
     */
    private List<String> paths = new ArrayList<>();
    /**
     * True while the expanded content text is visible; onViewClicked flips it on each tap of
     * tv_detail_content.
     */
    private boolean flag = false;
    private List<MTRecord> list = new ArrayList<>();
    /**
     * Holds the first three entries of list when list has more than three, so the collapsed view
     * can show them.
     */
    private List<MTRecord> list1 = new ArrayList<>();
    private List<InventoryRecord> recordList = new ArrayList<>();
    /**
     * Holds the first three entries of recordList when recordList has more than three, as list1
     * does for list.
     */
    private List<InventoryRecord> recordList1 = new ArrayList<>();
    /**
     * Stays -1 until initData picks a branch; it is 1 for "M3" records and 0 for the rest, and
     * onViewClicked treats every value other than 0 as the "M3" branch.
     */
    private int type = -1;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保详情");
        initImageAdapter();
        showData();
        if (!Kits.Empty.check(mlRecord)) {
            if (mlRecord.getMrTypeNum().equals("M3")) {//安装质保
                // The count shows the full list size, not the rows on screen: with 5 records it
                // reads "(5)" while only 3 rows appear.
                tvDetailCount.setText("相关资源资产" + "(" + mlRecord.getMrIRs().size() + ")");
                initMrAdapter();
                type = 1;
            } else {//维修质保
                tvDetailCount.setText("相关资源资产" + "(" + mlRecord.getMrMTRs().size() + ")");
                initAdapter();
                type = 0;
            }
        }
    }


    //图片列表
    private void initImageAdapter() {
        if (imageAdapter == null) {
            imageAdapter = new LoadImageAdapter(this);
        }
        xRecyclerView
                .gridLayoutManager(context, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp10)
                .verticalDivider(R.color.C6, R.dimen.dp10);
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

    //安装质保
    private void initMrAdapter() {
        if (qDetailAdapter == null) {
            qDetailAdapter = new MaintenanceQDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        // 关闭越界滚动效果
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(qDetailAdapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);//去除滚动条

        if (!Kits.Empty.check(mlRecord.getMrIRs())) {
            setMrData(mlRecord.getMrIRs());
        }
    }


    private void setMrData(List<InventoryRecord> mrirs) {
        // Stores the caller's list reference, and loadAllMrtRAsList later shows this same list.
        this.recordList = mrirs;
        loadMrtRAsList();
    }

    /**
     * Collapsed view: 3 or fewer records are shown as they are with the expand label hidden; 5
     * records put entries 0 to 2 into recordList1 and show the label.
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
     * Shows every record and hides the label, so once expanded the list cannot collapse again.
     */
    private void loadAllMrtRAsList() {
        if (!Kits.Empty.check(recordList)) {
            qDetailAdapter.setData(recordList);
            qDetailAdapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }


    //初始化维保相关列表
    private void initAdapter() {
        if (adapter == null) {
            adapter = new MaintenanceDetailAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        // 关闭越界滚动效果
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);//去除滚动条
        detailXrecyclerview.setNestedScrollingEnabled(false);//禁止嵌套滑动

        //设置数据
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
     * Reads the record from the intent and fills in the header fields and the photo list; it
     * returns quietly when the extra is absent or parses to null.
     */
    private void showData() {
        String mountModel = getIntent().getStringExtra("mountModel");

        if (mountModel != null) {
            mlRecord = JSON.parseObject(mountModel, MLRecord.class);
            if (mlRecord != null) {
                tvDetailName.setText(mlRecord.getMrName());
                tvDetailResult.setText(mlRecord.getMrConclusionName());
                // String.valueOf shows a null remark as the text "null".
                tvDetailExplanation.setText(String.valueOf(mlRecord.getMrRemark()));

                paths.clear();
                if (mlRecord.getMrUrl() != null) {
                    // A URL string that contains a comma is kept whole as one path; any other
                    // string is split on semicolons, so "a.jpg;b.jpg" becomes two paths.
                    if (mlRecord.getMrUrl().contains(",")) {
                        paths.add(mlRecord.getMrUrl());
                    } else {
                        paths = StringUtils.stringToList(mlRecord.getMrUrl(), ";");
                    }

                    // An empty path list leaves the grid adapter unchanged.
                    if (!Kits.Empty.check(paths)) {
                        imageAdapter.setData(paths);
                    }
                }
            }
        }
    }


    @OnClick({R.id.tv_detail_content, R.id.tv_expand_all, R.id.titlebar_ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_detail_content:
                // Content text is set only when it is non-null, so a null content shows whatever
                // tvDetailExpand already held.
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
                // With type -1 this goes to loadAllMrtRAsList, which finds recordList empty and
                // only hides the label.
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


    //维保相关
    private void setData(List<MTRecord> mltrAs) {
        this.list = mltrAs;
        loadMltRAsList();
    }

    /**
     * Same three-row rule as loadMrtRAsList, but for MTRecord rows: more than 3 copies entries 0
     * to 2 into list1 and shows the expand label.
     */
    private void loadMltRAsList() {
        if (!Kits.Empty.check(list)) {
            if (list.size() <= 3) {
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(list);
                adapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    list1.add(list.get(i));
                }
                adapter.setData(list1);
                adapter.notifyDataSetChanged();
            }
        }
    }

    /**
     * Shows every MTRecord row and hides the label for good.
     */
    private void loadAllMltRAsList() {
        if (!Kits.Empty.check(list)) {
            adapter.setData(list);
            adapter.notifyDataSetChanged();
        }
        tvExpandAll.setVisibility(View.GONE);
    }

}
