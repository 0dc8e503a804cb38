/*
 * A bottom popup picker for a three-level address (campus, then area, then building), with one tab
 * and one ListView per level and a cursor image that slides under the active tab. Picking a campus
 * or area row stores its id in addressMap, drops the ids below it and asks the presenter for the
 * next level's list. setAreaItems and setBuildingItems load a level's rows and move the tab and
 * cursor forward. pageNum and imgBarInitialPoint drive the cursor together: initCursorPos rests it
 * with an image matrix, and slide animates relative to that spot. The Context must be an Activity,
 * and setP and setUser must be called before any row is tapped.
 */
package com.talvevex.dianyi.widget.address_checked_popup_window;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.present.SearchBasePresent;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.util.DensityUtils;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AddressCheckerPopupWindow {

    private final String TAG = getClass().getSimpleName();

    /**
     * 上下文context
     */
    private Context mContext;

    /**
     * Built once in initView around popupWindow_view and reused for every show and dismiss.
     */
    private PopupWindow mPopupWindow;
    private View popupWindow_view;

    /**
     * Optional callbacks; the dismiss, commit and empty-selection ones are null-checked before
     * use, so leaving them unset is allowed.
     */
    private DismissListener dismissListener;
    private OnCommitListener onCommitListener;
    private OnEmptySelectionListener onEmptySelectionListener;
    private OnListViewItemClickListener onListViewItemClickListener;

    private TextView tv_cancel;
    private TextView tv_commit;
    /**
     * Shows the chosen path as the selected texts joined with no separator; its trimmed text is
     * what onCommit receives.
     */
    private TextView tv_result;
    private TextView tv_campus;
    private TextView tv_area;
    private TextView tv_building;
    /**
     * Rests at the spot set by its image matrix, and a fill-after TranslateAnimation shifts it on
     * top of that.
     */
    private ImageView iv_cursor;

    private ListView lv_campus;
    private ListView lv_area;
    private ListView lv_building;
    /**
     * Created with null data; each gets its list through setData when its level is shown, and is
     * attached to its ListView only on first display.
     */
    private PopUpAdapter mCampusAdapter;
    private PopUpAdapter mAreaAdapter;
    private PopUpAdapter mBuildingAdapter;

    /**
     * 屏宽
     */
    private int screenWidth = 0;
    /**
     * 移动光标宽度
     */
    private int barWidth = 0;
    /**
     * 偏移量
     */
    private int offset = 0;
    /**
     * Keys are page distances from -2 to 2 and values the pixel shift for that distance, so slide
     * can look up both ends of a move relative to imgBarInitialPoint.
     */
    private Map<Integer, Integer> offsetMap; // 移动轨迹x坐标
    /**
     * 移动光标初始点
     */
    private int imgBarInitialPoint = 0;
    /**
     * 页号
     */
    private int pageNum = 0;
    /**
     * 第一页偏移量
     */
    int onePageOffset = 0;
    /**
     * 第三页偏移量
     */
    int twoPageOffset = 0;

    /**
     * Each setter replaces these references, and an adapter only sees a new list when the matching
     * show*List method runs.
     */
    private List<PopupWindowItem> campusItems = new ArrayList<>();
    private List<PopupWindowItem> areaItems = new ArrayList<>();
    private List<PopupWindowItem> buildingItems = new ArrayList<>();

    private SearchBasePresent p;
    private User user;

    /**
     * Holds the ids of the current picks under the KEY_ constants; created once, kept across
     * shows, and edited only by the row clicks.
     */
    private Map<String, String> addressMap;

    /**
     * Keys of addressMap as handed to OnCommitListener.
     */
    public static final String KEY_CAMPUS = "campus";
    public static final String KEY_AREA = "area";
    public static final String KEY_BUILDING = "building";

    /**
     * All views are built here, and the context is cast to Activity while placing the cursor, so
     * any other Context type fails in the constructor.
     */
    public AddressCheckerPopupWindow(Context context) {
        this.mContext = context;
        initView();
    }

    /**
     * Places the cursor's resting spot under tab imgBarActivePoint through an image matrix. offset
     * centers the bar in one third of the screen and onePageOffset is one tab's width. Example:
     * screenWidth 1080 and barWidth 60 give offset (360 - 60) / 2 = 150, onePageOffset 150 * 2 +
     * 60 = 360 and twoPageOffset 720, so page 1 puts the bar at 150 + 360 = 510.
     */
    private void initCursorPos(int imgBarActivePoint) {
        // Each value is cached, and it is recomputed only while it is still zero.
        if (barWidth == 0) {
            barWidth = BitmapFactory.decodeResource(mContext.getResources(),
                    R.drawable.ic_bar).getWidth();// 获取图片宽度
        }
        if (offset == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;
            offset = (screenWidth / 3 - barWidth) / 2;
        }
        if (onePageOffset == 0) {
            onePageOffset = offset * 2 + barWidth;
        }
        if (twoPageOffset == 0) {
            twoPageOffset = onePageOffset * 2;
        }
        // Built once; a distance outside -2..2 has no entry, so get would return null and unboxing
        // it would throw.
        if (offsetMap == null) {
            offsetMap = new HashMap<>();
            offsetMap.put(0, 0);
            offsetMap.put(1, onePageOffset);
            offsetMap.put(-1, -onePageOffset);
            offsetMap.put(2, twoPageOffset);
            offsetMap.put(-2, -twoPageOffset);
        }

        // The matrix sets the spot the bar rests on, and slide's animations are drawn on top of
        // it, not in place of it.
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset + offsetMap.get(imgBarActivePoint), 0);
        iv_cursor.setImageMatrix(matrix);

    }

    private void initView() {

        popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.ppw_address_checker, null);

        tv_cancel = (TextView) popupWindow_view.findViewById(R.id.tv_cancel);
        tv_commit = (TextView) popupWindow_view.findViewById(R.id.tv_commit);
        tv_result = (TextView) popupWindow_view.findViewById(R.id.tv_result);
        tv_campus = (TextView) popupWindow_view.findViewById(R.id.tv_campus);
        tv_area = (TextView) popupWindow_view.findViewById(R.id.tv_area);
        tv_building = (TextView) popupWindow_view.findViewById(R.id.tv_building);
        iv_cursor = (ImageView) popupWindow_view.findViewById(R.id.iv_cursor);
        lv_campus = (ListView) popupWindow_view.findViewById(R.id.lv_campus);
        lv_area = (ListView) popupWindow_view.findViewById(R.id.lv_area);
        lv_building = (ListView) popupWindow_view.findViewById(R.id.lv_building);

        mCampusAdapter = new PopUpAdapter(mContext, null);
        mAreaAdapter = new PopUpAdapter(mContext, null);
        mBuildingAdapter = new PopUpAdapter(mContext, null);

        // imgBarInitialPoint is still 0 here, so the cursor starts under the campus tab; the views
        // found above must already exist.
        initCursorPos(imgBarInitialPoint);

        addressMap = new HashMap<>();

        // Full width with a fixed height of 320dp converted to pixels.
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 320));

        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);

        // A background plus focusable and outside-touchable lets a touch outside the popup dismiss
        // it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);

        /**
         * 当PopupWindow消失的时候的时候，恢复屏背景
         */
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Runs on every dismissal, including cancel, commit and outside touches, and
                // undoes the setWindowAlpha(true) call made in show().
                setWindowAlpha(false);
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel rewinds to the campus tab alone, so the next show() opens there;
                // addressMap and tv_result are not cleared here.
                pageNum = 0;
                tv_campus.setVisibility(View.VISIBLE);
                tv_area.setVisibility(View.INVISIBLE);
                tv_building.setVisibility(View.INVISIBLE);
                // Only the campus selection text is reset; the area and building adapters keep
                // theirs until setAreaItems or setBuildingItems clears them.
                mCampusAdapter.setSelectTxt(null);
                dismiss();
                if (onEmptySelectionListener != null) {
                    onEmptySelectionListener.onEmptySelection();
                }
            }
        });
        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCommitListener != null) {
                    // The same live addressMap instance is passed on every commit. A new campus
                    // or area pick drops the ids below it.
                    onCommitListener.onCommit(addressMap, tv_result.getText().toString().trim());
                }
            }
        });

        // Tab taps only move the cursor and switch lists; they fetch nothing, so a tab shows
        // whatever list was last set for it.
        tv_campus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide(0);
                showCampusList();
            }
        });


        tv_area.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide(1);
                showAreaList();

            }
        });


        tv_building.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                slide(2);
                showBuildingList();
            }
        });

        // Picking a campus removes the deeper ids, so a commit right after carries only the campus
        // id, and then requests that campus's areas; user and the presenter must already be set or
        // this throws.
        lv_campus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopupWindowItem item = (PopupWindowItem) mCampusAdapter.getItem(position);

                mCampusAdapter.setSelectTxt(item.getTxt());

                // The result line restarts from the campus name alone.
                tv_result.setText(mCampusAdapter.getSelectTxt());
                addressMap.put(KEY_CAMPUS, item.getId());
                addressMap.remove(KEY_AREA);
                addressMap.remove(KEY_BUILDING);
                getP().getAreaList(user.getAcOrgName(), item.getId());
            }
        });

        // Same pattern one level down: the campus id stays, the area id is replaced, any building
        // id is dropped and that area's buildings are requested.
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopupWindowItem item = (PopupWindowItem) mAreaAdapter.getItem(position);

                mAreaAdapter.setSelectTxt(item.getTxt());

                // Texts are concatenated with no separator, so campus "A" and area "B" show "AB".
                tv_result.setText(mCampusAdapter.getSelectTxt() + mAreaAdapter.getSelectTxt());
                addressMap.put(KEY_AREA, item.getId());
                addressMap.remove(KEY_BUILDING);
                getP().getBuildingList(user.getAcOrgName(), item.getId());

            }
        });

        // The last level: no request is made, only the building id and the full three-part result
        // line are set.
        lv_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopupWindowItem item = (PopupWindowItem) mBuildingAdapter.getItem(position);

                mBuildingAdapter.setSelectTxt(item.getTxt());

                tv_result.setText(mCampusAdapter.getSelectTxt() + mAreaAdapter.getSelectTxt() + mBuildingAdapter.getSelectTxt());
                addressMap.put(KEY_BUILDING, item.getId());

                // The building list stays on screen after a pick, so its rows are redrawn here
                // with the new selection text.
                mBuildingAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 显示校区列表
     * 并且高亮
     */
    private void showCampusList() {

        // Hands the current list to the adapter, attaches the adapter on first display and
        // otherwise refreshes it, then shows only this level's ListView and colors its tab C0 and
        // the other tabs C3.
        mCampusAdapter.setData(campusItems);

        if (lv_campus.getAdapter() == null) {
            lv_campus.setAdapter(mCampusAdapter);
        } else {
            mCampusAdapter.notifyDataSetChanged();
        }

        lv_campus.setVisibility(View.VISIBLE);
        lv_area.setVisibility(View.GONE);
        lv_building.setVisibility(View.GONE);
        // 字体高亮
        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C0));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C3));
    }

    /**
     * 显示片区列表
     * 并且高亮
     */
    private void showAreaList() {

        // Same steps as showCampusList, for the area level.
        mAreaAdapter.setData(areaItems);

        if (lv_area.getAdapter() == null) {
            lv_area.setAdapter(mAreaAdapter);
        } else {
            mAreaAdapter.notifyDataSetChanged();
        }

        lv_campus.setVisibility(View.GONE);
        lv_area.setVisibility(View.VISIBLE);
        lv_building.setVisibility(View.GONE);
        // 字体高亮
        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C0));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C3));
    }

    /**
     * 显示楼宇列表
     * 并且高亮
     */
    private void showBuildingList() {
        // Same steps as showCampusList, for the building level.
        mBuildingAdapter.setData(buildingItems);

        if (lv_building.getAdapter() == null) {
            lv_building.setAdapter(mBuildingAdapter);
        } else {
            mBuildingAdapter.notifyDataSetChanged();
        }

        lv_campus.setVisibility(View.GONE);
        lv_area.setVisibility(View.GONE);
        lv_building.setVisibility(View.VISIBLE);
        // 字体高亮
        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C0));
    }

    /**
     * 移动动画
     *
     * @param to
     */
    private void slide(int to) {
        // Animates from the current page to page to, with both measured as distances from
        // imgBarInitialPoint, where the matrix already rests the bar. Example with onePageOffset
        // 360: resting at page 1 and moving from 1 to 0 runs from offsetMap(0) = 0 to
        // offsetMap(-1) = -360.
        Animation animation = new TranslateAnimation(offsetMap.get(pageNum - imgBarInitialPoint),
                offsetMap.get(to - imgBarInitialPoint), 0, 0);
        // pageNum is updated before the animation starts, so it names the target page at once.
        pageNum = to;
        // Fill-after keeps the bar at the end position; without it the bar would jump back to the
        // matrix spot after 300 ms.
        animation.setFillAfter(true);
        animation.setDuration(300);
        iv_cursor.startAnimation(animation);
        return;
    }

    /**
     * 对外显示接口
     */
    public void show() {
        // Acts only when hidden, so repeated calls do not re-run the reset below.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);

            setWindowAlpha(true);

            // Re-anchors the cursor at the current page. The matrix moves under pageNum, and
            // slide(pageNum) runs a move from offsetMap(0) to offsetMap(0), which replaces any
            // fill-after shift left from the last session.
            imgBarInitialPoint = pageNum;
            switch (pageNum) {
                case 0:
                    initCursorPos(imgBarInitialPoint);
                    slide(0);
                    showCampusList();
                    break;
                case 1:
                    initCursorPos(imgBarInitialPoint);
                    slide(1);
                    showAreaList();
                    break;
                case 2:
                    initCursorPos(imgBarInitialPoint);
                    slide(2);
                    showBuildingList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 对外消失接口
     */
    public void dismiss() {
        // Does nothing when already hidden, so cancel and commit can call it without checking.
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 对外查看显示状态接口
     *
     * @return
     */
    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param show
     */
    private void setWindowAlpha(boolean show) {
        // Called with true from show() and false from the dismiss listener, so each session makes
        // one call of each.
        WindowUtils.setWindowAlpha(mContext, show);
    }

    /**
     * Receives addressMap, which holds only the levels picked so far, and the trimmed text of
     * tv_result.
     */
    public interface OnCommitListener {
        void onCommit(Map<String, String> addressMap, String address);
    }

    /**
     * Called after cancel has rewound the tabs and dismissed the popup.
     */
    public interface OnEmptySelectionListener {
        void onEmptySelection();
    }

    public interface OnListViewItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    /**
     * 监听
     */
    public interface DismissListener {
        void dismiss();
    }

    /**
     * 设置popupWindow消失事件
     *
     * @param dismisslistener
     */
    public void setDismissListener(DismissListener dismisslistener) {
        dismissListener = dismisslistener;
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public void setOnEmptySelectionListener(OnEmptySelectionListener onEmptySelectionListener) {
        this.onEmptySelectionListener = onEmptySelectionListener;
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener onListViewItemClickListener) {
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    /**
     * Only stores the list; it appears the next time show() or the campus tab runs showCampusList.
     */
    public void setCampusItems(List<PopupWindowItem> campusItems) {
        this.campusItems = campusItems;
    }

    public List<PopupWindowItem> getCampusItems() {
        return campusItems;
    }

    /**
     * Loads a new area level. It moves the cursor to tab 1, reveals the area tab, hides the
     * building tab, clears the old area selection and shows the list. On a hidden popup, slide
     * still sets pageNum, so the next show() opens on this tab.
     */
    public void setAreaItems(List<PopupWindowItem> areaItems) {
        this.areaItems = areaItems;
        slide(1);
        // 校区
        tv_campus.setVisibility(View.VISIBLE);
        // 片区
        tv_area.setVisibility(View.VISIBLE);
        // 楼宇
        tv_building.setVisibility(View.INVISIBLE);

        mAreaAdapter.setSelectTxt(null);

        showAreaList();
    }

    /**
     * Building counterpart of setAreaItems: it moves the cursor to tab 2, makes all three tabs
     * visible and clears the old building selection.
     */
    public void setBuildingItems(List<PopupWindowItem> buildingItems) {
        this.buildingItems = buildingItems;
        slide(2);
        // 校区
        tv_campus.setVisibility(View.VISIBLE);
        // 片区
        tv_area.setVisibility(View.VISIBLE);
        // 楼宇
        tv_building.setVisibility(View.VISIBLE);

        mBuildingAdapter.setSelectTxt(null);

        showBuildingList();
    }

    /**
     * The presenter that fetches the area and building lists; it must be set before a campus or
     * area row is tapped.
     */
    public void setP(SearchBasePresent p) {
        this.p = p;
    }

    public SearchBasePresent getP() {
        return p;
    }

    /**
     * Its getAcOrgName value is sent with each area and building request, so it must be set before
     * rows are tapped.
     */
    public void setUser(User user) {
        this.user = user;
    }

}
