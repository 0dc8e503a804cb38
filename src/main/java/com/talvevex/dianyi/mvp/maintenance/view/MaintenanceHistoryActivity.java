/*
 * Shows one maintenance record. initData reads the record id from the launching intent, prepares
 * the list adapter and asks the presenter for both the record header and its item list. setData
 * takes the header: it fills the name, state, normal or abnormal result, remark and follow-up
 * content, and styles the follow button. getList passes the items to the adapter. Tapping the
 * resource row opens the asset or resource detail screen for the stored record, and the left
 * title-bar button closes the activity.
 */
package com.talvevex.dianyi.mvp.maintenance.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.AssetMoreDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceMoreDetailActivity;
import com.talvevex.dianyi.mvp.maintenance.adapter.MaintenanceHistoryAdapter;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecord;
import com.talvevex.dianyi.mvp.maintenance.model.MTRecordItem;
import com.talvevex.dianyi.mvp.maintenance.present.MaintenanceHistoryPresent;
import com.talvevex.dianyi.util.ResourceAssetStringUtils;
import com.talvevex.dianyi.util.ResourceAssetUtils;

import java.util.List;

public class MaintenanceHistoryActivity extends XActivity<MaintenanceHistoryPresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_ll_right)
    LinearLayout titlebarLlRight;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    /**
     * Becomes null or empty when the intent lacks the "id" extra; in that case no request is made.
     */
    private String id = "";
    @BindView(R.id.tv_history_result)
    TextView tvHistoryResult;
    @BindView(R.id.tv_history_content)
    TextView tvHistoryContent;
    @BindView(R.id.tv_history_look)
    TextView tvHistoryLook;
    @BindView(R.id.tv_history_expand)
    TextView tvHistoryExpand;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.xRecyclerView)
    XRecyclerView xRecyclerView;
    private MaintenanceHistoryAdapter adapter;
    @BindView(R.id.btn_history_follow)
    Button btnHistory;
    @BindView(R.id.tv_history_name)
    TextView tvHistoryName;
    @BindView(R.id.tv_history_name1)
    TextView tvHistoryName1;
    @BindView(R.id.tv_history_content1)
    TextView tvHistoryContent1;
    @BindView(R.id.tv_history_result1)
    TextView tvHistoryResult1;
    @BindView(R.id.tv_history_explanation)
    EditText tvHistoryExplanation;
    @BindView(R.id.tv_history_explanation1)
    TextView tvHistoryExplanation1;
    @BindView(R.id.tv_history_con)
    EditText tvHistoryCon;
    @BindView(R.id.tv_history_pic)
    TextView tvHistoryPic;

    /**
     * Null until setData stores a record; the detail navigation reads its type and id from here.
     */
    private MTRecord mMTRecord;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("维保记录");
        id = getIntent().getStringExtra("id");
        // The adapter is attached before the requests are made, so a list result finds an adapter
        // in place.
        initAdapter();
        if (!TextUtils.isEmpty(id)) {
            loadData(id);
            showData(id);
        }
    }

    private void initAdapter() {
        // Created once and reused if initAdapter runs again.
        if (adapter == null) {
            adapter = new MaintenanceHistoryAdapter(this);
        }
        xRecyclerView.verticalLayoutManager(this);
        xRecyclerView.setNestedScrollingEnabled(false);
        xRecyclerView.setAdapter(adapter);
    }

    private void loadData(String id) {
        getP().getMtRecord(id);
    }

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

    /**
     * Stores the record even when it is null, which turns the detail tap back into a no-op.
     */
    public void setData(MTRecord mtRecord) {
        mMTRecord = mtRecord;
        if (mtRecord != null) {
            tvHistoryName.setText(mtRecord.getRaName());
            tvHistoryContent.setText(mtRecord.getRaState());
            // isNormal is compared as text: a value of 0 shows 正常 (normal), and any other value
            // shows 异常 (abnormal).
            if(String.valueOf(mtRecord.getIsNormal()).equals("0")){
                tvHistoryResult.setText("正常");
            }else {
                tvHistoryResult.setText("异常");
            }

            // An isEt of 1 gives the blue button style; every other value gives the gray style.
            if (mtRecord.getIsEt() == 1) {
                btnHistory.setTextColor(getResources().getColor(R.color.C0));
                btnHistory.setBackground(getResources().getDrawable(R.drawable.shape_bluee4f_corners));
            } else {
                btnHistory.setTextColor(getResources().getColor(R.color.C3));
                btnHistory.setBackground(getResources().getDrawable(R.drawable.shape_gray_corners));
            }
            tvHistoryExplanation.setText(mtRecord.getRRemark());
            tvHistoryCon.setText(mtRecord.getEtContent());
        }
    }

    /**
     * Replaces the adapter's contents with the received items.
     */
    public void getList(List<MTRecordItem> list) {

        adapter.setData(list);
    }

    @OnClick({R.id.rl_new_order_choose0, R.id.titlebar_ll_left, R.id.titlebar_ll_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Does nothing until setData has stored a non-null record. A type that maps to neither
            // "asset" nor "resource" does nothing.
            case R.id.rl_new_order_choose0:
                if (mMTRecord == null) {
                    break;
                }
                // 跳转资源资产详情
                String typeNum = ResourceAssetStringUtils.getTypeIsAssetOrResource(mMTRecord.getRaType());
                String type = ResourceAssetUtils.getTypeIsAssetOrResource(typeNum);
                if (type.equals("asset")) {
                    Router.newIntent(this)
                            .to(AssetMoreDetailActivity.class)
                            .putString("resource_or_asset_num", typeNum)
                            .putString("resource_or_asset_id", mMTRecord.getRRAId())
                            .launch();
                } else if (type.equals("resource")) {
                    Router.newIntent(this)
                            .to(ResourceMoreDetailActivity.class)
                            .putString("resource_or_asset_num", typeNum)
                            .putString("resource_or_asset_id", mMTRecord.getRRAId())
                            .launch();
                }
                break;
            // The left title-bar button closes the screen.
            case R.id.titlebar_ll_left:
                finish();
                break;
        }
    }
}
