/*
 * Shows one maintenance record and its item list, backed by MaintenanceHistoryPresent. initData
 * reads the "mtId" extra and sets up the list adapter. Only when the id is non-empty does it ask
 * the presenter for the record and for the item list. setData fills the header views and getList
 * fills the list. Clicking the choose row opens MaintenanceLitteActivity, and the title bar's left
 * area closes the screen.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.model;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceHistoryAdapter;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecordItem;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceHistoryPresent;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceLitteActivity;

import java.util.List;

public class ScanItemMHistoryActivity extends XActivity<MaintenanceHistoryPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.tv_history_name)
    TextView tvHistoryName;
    @BindView(R.id.tv_history_content)
    TextView tvHistoryContent;
    @BindView(R.id.tv_history_result)
    TextView tvHistoryResult;
    @BindView(R.id.tv_history_explanation)
    EditText tvHistoryExplanation;
    @BindView(R.id.tv_history_con)
    EditText tvHistoryCon;
    @BindView(R.id.tv_history_pic)
    TextView tvHistoryPic;
    @BindView(R.id.tv_history_expand)
    TextView tvHistoryExpand;
    @BindView(R.id.tv_history_look)
    TextView tvHistoryLook;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    /**
     * Created once by initAdapter; getList writes into it, so it must exist before the item list
     * arrives.
     */
    private MaintenanceHistoryAdapter adapter;
    /**
     * Replaced by the "mtId" extra, which may be null when the extra is missing; the
     * TextUtils.isEmpty check covers both null and "".
     */
    private String id = "";
    /**
     * Holds the last record given to setData, possibly null, and is only used for logging on
     * click.
     */
    private MTRecord mMTRecord;
    @BindView(R.id.tv_history_name1)
    TextView tvHistoryName1;
    @BindView(R.id.tv_history_content1)
    TextView tvHistoryContent1;
    @BindView(R.id.tv_history_result1)
    TextView tvHistoryResult1;
    @BindView(R.id.tv_history_explanation1)
    TextView tvHistoryExplanation1;
    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保记录");
        id = getIntent().getStringExtra("mtId");
        // Runs before either request, so the adapter exists before getList tries to fill it.
        initAdapter();
        // With an empty or missing id, no request is made and the screen keeps only its title.
        if (!TextUtils.isEmpty(id)) {
            loadData(id);
            showData(id);
        }
    }

    /**
     * 填充adapter
     */
    private void initAdapter() {
        // Reuses an existing adapter, but the layout manager and adapter are attached again on
        // every call.
        if (adapter == null) {
            adapter = new MaintenanceHistoryAdapter(this);
        }
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.setAdapter(adapter);
    }

    /**
     * 获取维保记录
     */
    private void loadData(String id) {
        getP().getMtRecord(id);
    }
    /**
     * 展示数据
     */
    private void showData(String id) {
        getP().getMTRecordItemList(id);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_history;
    }

    @Override
    public MaintenanceHistoryPresent newP() {
        return new MaintenanceHistoryPresent();
    }

    public void setData(MTRecord mtRecord) {
        mMTRecord = mtRecord;
        // A null record is still stored above but leaves the views untouched, so they keep
        // whatever text they had before.
        if (mtRecord != null) {
            tvHistoryName.setText(mtRecord.getRaName());
            tvHistoryContent.setText(mtRecord.getRaState());
            // Compares the value's string form with "0": 0 shows "正常" and any other value shows
            // "异常", the same rule as ScanMaintenanceAdapter.
            if(String.valueOf(mtRecord.getIsNormal()).equals("0"))
            {
                tvHistoryResult.setText("正常");
            }else {
                tvHistoryResult.setText("异常");
            }

            // These two views are EditTexts, so the record's remark and content fill them as
            // editable text.
            tvHistoryExplanation.setText(mtRecord.getRRemark());
            tvHistoryCon.setText(mtRecord.getEtContent());

        }
    }

    public void getList(List<MTRecordItem> list) {
        // Replaces the adapter's data with the list as given.
        adapter.setData(list);
    }

    @OnClick({R.id.rl_new_order_choose0,R.id.titlebar_ll_left,R.id.tv_history_look})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_new_order_choose0:
                // String.valueOf prints "null" when no record has arrived; the started activity
                // receives no extras.
                log(String.valueOf(mMTRecord));
                Intent intent = new Intent(this, MaintenanceLitteActivity.class);
                startActivity(intent);
                break;
            case R.id.titlebar_ll_left:
                // Closes this screen and returns to the one that started it.
                finish();
                break;
            default:
                break;
        }
    }
}
