/*
 * A popup anchored to the right edge that picks a school zone, an area and a building from three
 * three-column grids. Tapping a zone asks the presenter for that zone's areas, and tapping an area
 * asks for its buildings. The results are pushed back in through setAreaItems and
 * setBuildingItems. setP and setUser must be called before any grid tap, because both click
 * handlers dereference the presenter and the user; setCommitClickListener must be called before
 * the commit button is pressed. Showing the popup dims the host window, and every dismissal
 * restores it.
 */
package com.talvevex.dianyi.mvp.home.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.PopupWindow;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.AreaAdapter;
import com.talvevex.dianyi.mvp.home.adapter.search.BuildingAdapter;
import com.talvevex.dianyi.mvp.home.adapter.search.SchoolZoneAdapter;
import com.talvevex.dianyi.mvp.home.present.SearchBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 地址选择的pop
 */

public class LocationPopupWindow {

    private final String TAG = getClass().getSimpleName();

    private Context mContext;

    private PopupWindow mPopupWindow;

    private View popupWindow_view;
    /**
     * Called after the dim has been removed on dismissal, if one is set.
     */
    private PriorityPopupWindow.DismissListener dismissListener;
    private LocationPopupWindow.CommitClickListener commitClickListener;
    private SearchBasePresent p;

    /**
     * Supplies the org name sent with each area and building request; set through setUser.
     */
    private User user;
    private XRecyclerView rv_school_zone;
    private XRecyclerView rv_area;
    private XRecyclerView rv_building;
    private List<PopupWindowItem> mSchoolZoneItems;
    private List<PopupWindowItem> mAreaItems;
    private List<PopupWindowItem> mBuildingItems;
    private SchoolZoneAdapter mSchoolZoneAdapter;
    private AreaAdapter mAreaAdapter;
    private BuildingAdapter mBuildingAdapter;
    private Button btn_commit;

    private PriorityPopupWindow.OnListViewItemClickListener onListViewItemClickListener;

    /**
     * Builds the whole view tree immediately, so the adapters exist as soon as the constructor
     * returns, and the given zone list is shown straight away.
     */
    public LocationPopupWindow(Context context, List<PopupWindowItem> schoolZoneItems) {
        this.mContext = context;
        this.mSchoolZoneItems = schoolZoneItems;
        init();
    }

    private void init() {
        popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_location, null);
        // Width is a raw 272 pixels, since PopupWindow takes pixel sizes, and the height fills the
        // parent.
        mPopupWindow = new PopupWindow(popupWindow_view, 272, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_right_style);
        // A non-null background is set together with the focusable and outside-touchable flags
        // below.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());//点击任意外界自动消失
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        // Runs on every dismissal path (outside tap, back key or dismiss()), so the window alpha
        // is always restored.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                //修改屏幕的透明度
                setWindowAlpha(false);
                if (dismissListener != null)
                    dismissListener.dismiss();
            }
        });

        initRecyclerView();

        initCommitBtn();
    }

    private void initCommitBtn() {
        btn_commit = (Button) popupWindow_view.findViewById(R.id.btn_commit);

        btn_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // If any of the three adapters has no selection, the user sees a "missing fields"
                // toast and no callback fires.
                if (Kits.Empty.check(mSchoolZoneAdapter.getSelectedStr())
                        || Kits.Empty.check(mAreaAdapter.getSelectedStr())
                        || Kits.Empty.check(mBuildingAdapter.getSelectedStr())) {
                    ToastUtils.show("您还有未填项!");
                    return;
                }
                // The list order is fixed: zone, area, building. The popup stays open after
                // committing.
                List<String> strs = new ArrayList<>();
                strs.add(mSchoolZoneAdapter.getSelectedStr());
                strs.add(mAreaAdapter.getSelectedStr());
                strs.add(mBuildingAdapter.getSelectedStr());
                commitClickListener.onCommit(strs);
            }
        });
    }

    private void initRecyclerView() {
        rv_school_zone = (XRecyclerView) popupWindow_view.findViewById(R.id.rv_school_zone);
        rv_area = (XRecyclerView) popupWindow_view.findViewById(R.id.rv_area);
        rv_building = (XRecyclerView) popupWindow_view.findViewById(R.id.rv_building);

        mSchoolZoneAdapter = new SchoolZoneAdapter(mContext);
        mAreaAdapter = new AreaAdapter(mContext);
        mBuildingAdapter = new BuildingAdapter(mContext);

        adapt(rv_school_zone, mSchoolZoneAdapter);
        adapt(rv_area, mAreaAdapter);
        adapt(rv_building, mBuildingAdapter);

        mSchoolZoneAdapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem, SchoolZoneAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PopupWindowItem model, int tag, SchoolZoneAdapter.ViewHolder holder) {
                // Queries areas by the user's org name and the tapped zone's id.
                getP().getAreaList(user.getAcOrgName(), model.getId());
            }
        });

        mAreaAdapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem, AreaAdapter.ViewHolder>() {
            @Override
            public void onItemClick(int position, PopupWindowItem model, int tag, AreaAdapter.ViewHolder holder) {
                // Queries buildings by the user's org name and the tapped area's id.
                getP().getBuildingList(user.getAcOrgName(), model.getId());
            }
        });

        setSchoolZoneItems(mSchoolZoneItems);
    }

    /**
     * Replaces the zone data only; the area and building lists keep their current contents.
     */
    public void setSchoolZoneItems(List<PopupWindowItem> data) {
        this.mSchoolZoneItems = data;
        mSchoolZoneAdapter.setData(mSchoolZoneItems);
    }

    public void setAreaItems(List<PopupWindowItem> data) {
        this.mAreaItems = data;
        mAreaAdapter.setData(mAreaItems);
    }

    public void setBuildingItems(List<PopupWindowItem> data) {
        this.mBuildingItems = data;
        mBuildingAdapter.setData(mBuildingItems);
    }

    /**
     * Gives each picker the same three-column grid with matching horizontal and vertical dividers.
     */
    private void adapt(XRecyclerView recyclerView, SimpleRecAdapter adapter) {
        recyclerView.gridLayoutManager(mContext, 3)
                .horizontalDivider(R.color.C6, R.dimen.dp8)
                .verticalDivider(R.color.C6, R.dimen.dp8);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Skipped while already showing, so repeated calls cannot apply the dim twice. The popup
     * anchors on its own content view, which is only used to obtain a window token.
     */
    public void show() {
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(popupWindow_view, Gravity.RIGHT, 0, 0);
            setWindowAlpha(true);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null
                && mPopupWindow.isShowing())
            mPopupWindow.dismiss();
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * Delegates to WindowUtils: show passes true and the dismiss listener passes false.
     */
    public void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }

    public void setDismissListener(PriorityPopupWindow.DismissListener dismisslistener) {
        this.dismissListener = dismisslistener;
    }

    public void setCommitClickListener(CommitClickListener commitClickListener) {
        this.commitClickListener = commitClickListener;
    }

    public interface DismissListener {
        void dismiss();
    }

    public interface CommitClickListener {
        void onCommit(List<String> selectedItems);
    }

    public interface ItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * Returns the presenter that the zone and area taps call; it stays null until setP is called.
     */
    public SearchBasePresent getP() {
        return p;
    }

    public void setP(SearchBasePresent p) {
        this.p = p;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

}
