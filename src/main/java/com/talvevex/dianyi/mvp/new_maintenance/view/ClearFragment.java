/*
 * Fragment that shows a grid of fixed choice labels. The binding class fills the annotated view
 * fields and routes clicks to onViewClicked. initData fills chooseStr, sets up a three-column
 * XRecyclerView with dividers, and hands the labels to a ClearAdapter. It reuses
 * MaintenanceBaseFragment for its presenter, so super.initData runs first.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.new_maintenance.adapter.ClearAdapter;

import java.util.ArrayList;

/**
 * 清洁接单
 */
public class ClearFragment extends MaintenanceBaseFragment {
    @BindView(R.id.tv_new_choose)
    TextView tvNewChoose;
    @BindView(R.id.img_new_down)
    ImageView imgNewDown;
    @BindView(R.id.rl_clear_choose)
    RelativeLayout rlClearChoose;
    @BindView(R.id.et_new_single)
    EditText etNewSingle;
    @BindView(R.id.ll_clear_single)
    LinearLayout llClearSingle;
    @BindView(R.id.et_new_feedback)
    EditText etNewFeedback;
    @BindView(R.id.ll_clear_feedback)
    LinearLayout llClearFeedback;
    @BindView(R.id.tv_clear_time0)
    TextView tvClearTime0;
    @BindView(R.id.tv_clear_time)
    TextView tvClearTime;
    @BindView(R.id.rv_clear)
    XRecyclerView xRecyclerView;
    private ClearAdapter adapter;
    /**
     * Labels for the grid, filled by addData before the adapter is created; each call to addData
     * appends three more entries.
     */
    private ArrayList<String> chooseStr = new ArrayList<>();

    public static ClearFragment newInstance() {
        ClearFragment fragment = new ClearFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_maintenance;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        //添加数据
        addData();
        // Three columns, so the three labels fill exactly one row.
        GridLayoutManager manager = new GridLayoutManager(getActivity(), 3);
        xRecyclerView.setLayoutManager(manager);
        // Both dividers use the same colour and dimension resources, so horizontal and vertical
        // gaps match.
        xRecyclerView.horizontalDivider(R.color.C6, R.dimen.dp8).verticalDivider(R.color.C6, R.dimen.dp8);
        adapter = new ClearAdapter(getActivity());
        // The list is handed to the adapter after addData has run, so the grid starts with all
        // three labels.
        adapter.addData(chooseStr);
        xRecyclerView.setAdapter(adapter);
    }

    public void addData() {
        chooseStr.add("选项一");
        chooseStr.add("选项二");
        chooseStr.add("选项三");

    }

    /**
     * The binding class attaches a listener to each of these three ids and forwards the clicked
     * view here; the switch tells them apart by id.
     */
    @OnClick({R.id.rl_clear_choose, R.id.ll_clear_single, R.id.ll_clear_feedback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_clear_choose:
                break;
            case R.id.ll_clear_single:
                break;
            case R.id.ll_clear_feedback:
                break;
        }
    }
}
