/*
 * Home screen fragment that shows work-order counts per status as text and as a pie chart, team
 * statistics, and tiles that open other screens. initData sets up the chart, card transparency and
 * pull-to-refresh, then, if AppContext holds a user, calls refreshWhenTeamIdChange. That method
 * sends three presenter requests. initStatisticView, setTeamStatistic and setMyOrderNum are the
 * public entry points that write results into the views. The fields user and teamId hold the state
 * those requests read, and addNetResponseNum counts responses so the refresh spinner stops after
 * the third one.
 */
package com.talvevex.dianyi.mvp.home.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;

import com.amap.api.location.AMapLocationClient;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.present.MainHomePresent;
import com.talvevex.dianyi.mvp.home.view.knowledge_lib.KnowledgeLibActivity;
import com.talvevex.dianyi.mvp.home.view.my_order.MyOrderActivity;
import com.talvevex.dianyi.mvp.home.view.technologist.TechnologistActivity;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.view.MultiOrderTypeCommonActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MainHomeFragment extends XLazyFragment<MainHomePresent> {

    private final static int HOME = 1;

    @BindView(R.id.view_blue_item1)
    View viewBlueItem1;
    @BindView(R.id.view_blue_item2)
    View viewBlueItem2;
    @BindView(R.id.view_blue_item3)
    View viewBlueItem3;
    @BindView(R.id.view_blue_item4)
    View viewBlueItem4;
    @BindView(R.id.view_red_item1)
    View viewRedItem1;
    @BindView(R.id.view_red_item2)
    View viewRedItem2;
    @BindView(R.id.view_yellow_item1)
    View viewYellowItem1;
    @BindView(R.id.view_yellow_item2)
    View viewYellowItem2;

    /**
     * Filled by initCardTransparency in a fixed order (four blue, two red, two yellow), so that
     * its even/odd alpha pattern applies to the right cards.
     */
    private View[] views = new View[8];
    @BindView(R.id.pieChart)
    PieChart pieChart;

    //待受理 待响应 处理中 处理完毕  挂起
    @BindView(R.id.tv_self_help)
    TextView tv_self_help;
    @BindView(R.id.tv_wait_respond)
    TextView tv_wait_respond;
    @BindView(R.id.tv_solving)
    TextView tv_solving;
    @BindView(R.id.tv_complete)
    TextView tv_complete;
    @BindView(R.id.tv_hang_up)
    TextView tv_hang_up;
    @BindView(R.id.tv_technologist_num)
    TextView tv_technologist_num;
    @BindView(R.id.tv_knowledge_num)
    TextView tv_knowledge_num;
    @BindView(R.id.tv_wait_respond_order_num)
    TextView tv_wait_respond_order_num;
    @BindView(R.id.tv_my_order_num)
    TextView tv_my_order_num;

    @BindView(R.id.swipeRefreshLayout)
    SwipeRefreshLayout swipeRefreshLayout;


    /**
     * Reread from AppContext on every refresh, so a team changed elsewhere is used on the next
     * pull-to-refresh.
     */
    private  String teamId;

    private AMapLocationClient aMapLocationClient;//定位用

    /**
     * Counts responses since the last reset; it goes back to 0 when it reaches 3.
     */
    private int netResponseNum = 0;

    /**
     * Read once in initData; if it is null there, no refresh requests go out.
     */
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        // Chart and card styling come before any request, so the data that arrives later lands on
        // an already configured chart.
        initPie();
        initCardTransparency();
        initSwipeRefreshLayout();

        user = AppContext.getUser();
        // With no user, every count keeps its layout default, because refreshWhenTeamIdChange is
        // never called.
        if (user == null) {
            log("user为空");
        }else{
            refreshWhenTeamIdChange();
            log(user.toString());
        }

    }



    private void initSwipeRefreshLayout(){
        swipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);

        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is hidden right after the requests are sent, not when they finish,
                // so the isRefreshing check in addNetResponseNum usually finds it already off.
                refreshWhenTeamIdChange();
                swipeRefreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Expects one call per response of the three refresh requests. For example, calls one and two
     * leave the spinner as it is, and call three stops it if it is still running and resets the
     * count to 0 for the next batch.
     */
    public void addNetResponseNum(){
        netResponseNum++;
        if(netResponseNum == 3){
            if(swipeRefreshLayout.isRefreshing()){
                swipeRefreshLayout.setRefreshing(false);
            }
            netResponseNum = 0;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode){
                // Request code 2 with RESULT_OK is handled as a return from creating an order, as
                // the log says; only the not-closed order count is requested again.
                case 2: {
                    log("after new order");
                    getP().countAdminNotCloseFaultWork(user.getAcOrgName(), user.getALoginName());
                    break;
                }
            }
        }
    }

    /**
     * Sends all three requests only when both teamId and user are non-null. Two getTeamStatistic
     * overloads are called: one with org name, team id, 1 and two empty strings, and one with org
     * name, team id and the user's aId.
     */
    public void refreshWhenTeamIdChange(){
        teamId = AppContext.getTeamId();
        if(teamId != null && user != null){
            getP().getTeamStatistic(user.getAcOrgName(), teamId, 1, "", "");
            getP().getTeamStatistic(user.getAcOrgName(), teamId, user.getAId());
            getP().countAdminNotCloseFaultWork(user.getAcOrgName(), user.getALoginName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }



    @Override
    public MainHomePresent newP() {
        return new MainHomePresent();
    }

    public static MainHomeFragment newInstance() {
        return new MainHomeFragment();
    }


    public void setMyOrderNum(int num){
        // Concatenating with an empty string turns num into text; TextView.setText(int) would
        // instead treat the number as a string resource id.
        tv_my_order_num.setText(num + "");
    }

    /*待受理 待响应 处理中 处理完毕  挂起*/
    public void initStatisticView(Map<String, String> map) {

        // The map is keyed by the Chinese status labels. The waiting-for-response count fills both
        // the order tile and the status row. All five keys must hold integer strings, because
        // setPieData parses them and parseInt throws on null or non-numeric text.
        tv_wait_respond_order_num.setText(map.get("待响应"));
        tv_self_help.setText(map.get("待受理"));
        tv_wait_respond.setText(map.get("待响应"));
        tv_solving.setText(map.get("处理中"));
        tv_complete.setText(map.get("处理完毕"));
        tv_hang_up.setText(map.get("挂起"));
        setPieData(map);
    }

    public void setTeamStatistic(List<String> list){
        // The list needs at least five entries: items 0 and 1 form "a/b", and items 2 to 4 form
        // "c/d/e".
        tv_technologist_num.setText(list.get(0) + "/" + list.get(1));
        tv_knowledge_num.setText(list.get(2) + "/" + list.get(3) + "/" + list.get(4));
    }

    private void setPieData(Map<String, String> map) {
        // Entries, colors and nums all keep the same order: self-help, waiting for response,
        // solving, complete, hang-up. They are labelled level1 to level5.
        int selfHelpNum = Integer.parseInt(map.get("待受理"));
        int waitRespondNum = Integer.parseInt(map.get("待响应"));
        int solvingNum = Integer.parseInt(map.get("处理中"));
        int completeNum = Integer.parseInt(map.get("处理完毕"));
        int hangUpNum = Integer.parseInt(map.get("挂起"));
        Integer[] nums = {selfHelpNum, waitRespondNum, solvingNum, completeNum, hangUpNum};
        int maxPosition = 0;//初始化为0
        ArrayList<PieEntry> entries = new ArrayList<>();
        //特殊处理  设置默认值
        if (selfHelpNum == 0 && waitRespondNum == 0 && solvingNum == 0 && completeNum == 0 && hangUpNum == 0) {
            // When all counts are zero, each slice gets 1, so the chart draws five equal slices
            // instead of nothing. No slice is highlighted, because maxPosition is -1.
            entries.add(new PieEntry(selfHelpNum + 1, "level1"));
            entries.add(new PieEntry(waitRespondNum + 1, "level2"));
            entries.add(new PieEntry(solvingNum + 1, "level3"));
            entries.add(new PieEntry(completeNum + 1, "level4"));
            entries.add(new PieEntry(hangUpNum + 1, "level5"));
            maxPosition = -1;
        } else {
            entries.add(new PieEntry(selfHelpNum, "level1"));
            entries.add(new PieEntry(waitRespondNum, "level2"));
            entries.add(new PieEntry(solvingNum, "level3"));
            entries.add(new PieEntry(completeNum, "level4"));
            entries.add(new PieEntry(hangUpNum, "level5"));
            // Equal non-zero counts also give equal slices, so no single slice is highlighted.
            if (selfHelpNum == waitRespondNum && waitRespondNum == solvingNum && solvingNum == completeNum && completeNum == hangUpNum) {
                maxPosition = -1;
            } else {
                //找出最大值的位序号，默认为0
                for (int i = 0; i < nums.length; i++) {
                    // The strict comparison keeps the first index on ties. For nums {3,7,7,1,0},
                    // index 1 wins at i=1, and 7 > 7 fails at i=2, so maxPosition stays 1.
                    if (nums[i] > nums[maxPosition]) {
                        maxPosition = i;
                    }
                }
            }

        }


        //自定义颜色如下 待受理ff8,待响应ffd,处理中93b,处理完毕e4e,挂起a6a
        PieDataSet dataSet = new PieDataSet(entries, "");
        // The highlighted slice is pushed outward by 10 so that the largest count stands out.
        dataSet.setSelectionShift(10f);
        //add a lot of colors
        ArrayList<Integer> colors = new ArrayList<>();
        // The color order matches the entry order, so each status keeps its fixed color.
        colors.add(ContextCompat.getColor(context, R.color.redff8));
        colors.add(ContextCompat.getColor(context, R.color.yellowffd));
        colors.add(ContextCompat.getColor(context, R.color.blue93b));
        colors.add(ContextCompat.getColor(context, R.color.graye4e));
        colors.add(ContextCompat.getColor(context, R.color.purplea6a));

        dataSet.setColors(colors);
        PieData data = new PieData(dataSet);
        // Values are not drawn on the slices; the counts are shown in the TextViews instead.
        data.setDrawValues(false);
        pieChart.setData(data);
        //各项数值全部相等时不高亮，否则高亮最大的一项
        if (maxPosition != -1) {
            // Highlights entry maxPosition of data set 0, which is the only data set.
            pieChart.highlightValue(maxPosition, 0);
        }
        // Forces a redraw so that the new data and highlight show at once.
        pieChart.invalidate();

    }

    @OnClick({R.id.ll_my_order, R.id.ll_wait_responded_order, R.id.ll_technologist, R.id.ll_knowledge_lib})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ll_my_order: {//我的工单
                Router.newIntent(context).to(MyOrderActivity.class).launch();
                break;
            }
            case R.id.ll_wait_responded_order:{//待响应工单
                // Opens the shared order-list screen with order_type 4 and empty service-type and
                // service-entry filters.
                Router.newIntent(context).to(MultiOrderTypeCommonActivity.class)
                        .putInt("order_type", 4)
                        .putString("service_type_id", "")
                        .putString("service_type_txt", "")
                        .putString("service_entry_id", "")
                        .putString("service_entry_txt", "")
                        .launch();
                break;
            }
            case R.id.ll_technologist: {//技术员
                Router.newIntent(context).to(TechnologistActivity.class).launch();
                break;
            }
            case R.id.ll_knowledge_lib: {
                Router.newIntent(context).to(KnowledgeLibActivity.class).launch();
                break;
            }
        }
    }

    private void initCardTransparency() {
        views[0] = viewBlueItem1;
        views[1] = viewBlueItem2;
        views[2] = viewBlueItem3;
        views[3] = viewBlueItem4;
        views[4] = viewRedItem1;
        views[5] = viewRedItem2;
        views[6] = viewYellowItem1;
        views[7] = viewYellowItem2;
        // Even indices get alpha 0x50 and odd ones 0x21, so the cards alternate between stronger
        // and fainter tints. mutate() gives each view its own drawable state, so the alpha does
        // not spread to other views that share the same background resource.
        for (int i = 0; i < views.length; i++) {
            if (i % 2 == 0) {
                views[i].getBackground().mutate().setAlpha(0x50);
            } else {
                views[i].getBackground().mutate().setAlpha(0x21);
            }
        }

    }

    private void initPie() {
        // Slices are sized as percentages of the total. This is why all-zero input needs the +1
        // default in setPieData.
        pieChart.setUsePercentValues(true);
        pieChart.getDescription().setEnabled(false);
        pieChart.setExtraOffsets(5, 10, 5, 5);

        pieChart.setDragDecelerationFrictionCoef(0.95f);

        pieChart.setCenterText(generateCenterSpannableText());

        pieChart.setDrawHoleEnabled(true);

        // A hole radius of 80 percent leaves a thin ring around the centre text.
        pieChart.setHoleRadius(80f);

        pieChart.setDrawCenterText(true);

        pieChart.setRotationAngle(0);
        // 触摸旋转
        pieChart.setRotationEnabled(false);
        pieChart.setHighlightPerTapEnabled(true);

        // Slices animate in over 1000 ms along the X axis.
        pieChart.animateX(1000);

        Legend l = pieChart.getLegend();
        // The legend and entry labels are both turned off, so slices are identified only by their
        // color.
        l.setEnabled(false);
        pieChart.setDrawEntryLabels(false);
    }

    private SpannableStringBuilder generateCenterSpannableText() {

        SpannableStringBuilder builder = new SpannableStringBuilder();

        // Two-line centre label, sized at 36 pixels by AbsoluteSizeSpan and tinted with color C2
        // across its whole length.
        SpannableString originStr = new SpannableString("数据\n统计");
        originStr.setSpan(new AbsoluteSizeSpan(36), 0, originStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        originStr.setSpan(new ForegroundColorSpan(ContextCompat.getColor(context, R.color.C2)), 0, originStr.length(), 0);
        builder.append(originStr);

        return builder;
    }

}
