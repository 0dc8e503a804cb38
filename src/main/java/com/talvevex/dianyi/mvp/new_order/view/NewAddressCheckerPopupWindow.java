/*
 * Shows a bottom-anchored popup for picking an address in three levels: campus, area and building.
 * Each level has its own list under a row of tabs, with a cursor image that slides beneath the
 * active tab. Picking a campus or area stores its id in addressMap, clears the deeper levels and
 * asks the presenter for the next list; setAreaItems and setBuildingItems then take that list,
 * slide the cursor forward and show it. Commit closes the popup and passes the id map and the
 * joined display text to the commit listener. The current tab index survives between show calls,
 * so reopening starts on the last tab used.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.new_order.present.NewOrderPresent;
import com.talvevex.dianyi.util.DensityUtils;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NewAddressCheckerPopupWindow {
    /**
     * Keys into addressMap; each maps to the id of the item chosen at that level.
     */
    public static final String KEY_CAMPUS = "campus";
    public static final String KEY_AREA = "area";
    public static final String KEY_BUILDING = "building";
    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private View popupWindow_view;
    private PopupWindow mPopupWindow;
    private ImageView iv_cursor;
    private TextView tv_cancel, tv_commit, tv_result, tv_campus, tv_area, tv_building;
    private ListView lv_campus, lv_area, lv_building;
    private int screenWidth = 0;
    private int barWidth = 0;
    /**
     * Left margin that centres the cursor bar inside one third of the screen width.
     */
    private int offset = 0;
    /**
     * Tab index the cursor was last drawn at through its image matrix; slide measures every move
     * relative to it.
     */
    private int imgBarInitialPoint = 0;
    /**
     * Current tab, 0 for campus, 1 for area, 2 for building.
     */
    private int pageNum = 0;
    int onePageOffset = 0;
    int twoPageOffset = 0;
    /**
     * Maps a tab difference from -2 to 2 to the pixel shift for that many tabs.
     */
    private Map<Integer, Integer> offsetMap;
    private DismissListener dismissListener;
    private OnCommitListener onCommitListener;
    private OnListViewItemClickListener onListViewItemClickListener;
    private List<PopupWindowItem> campusItems = new ArrayList<>();
    private List<PopupWindowItem> areaItems = new ArrayList<>();
    private List<PopupWindowItem> buildingItems = new ArrayList<>();
    private PopUpAdapter mCampusAdapter;
    private PopUpAdapter mAreaAdapter;
    private PopUpAdapter mBuildingAdapter;
    /**
     * Holds only ids for the levels chosen so far; a new choice at a shallower level removes the
     * deeper keys.
     */
    private Map<String , String > addressMap;
    private NewOrderPresent p;
    private User user;

    public NewAddressCheckerPopupWindow(Context context) {
        mContext = context;
        initView();
    }

    /**
     * Computes the cursor geometry once, then draws the cursor under tab startNum. For example,
     * with a screen width of 1080 and a bar width of 60, offset is (360 - 60) / 2 = 150,
     * onePageOffset is 360 and twoPageOffset is 720, so startNum 1 places the bar at 510, centred
     * in the second third.
     */
    private void initCursorPos(int startNum) {
        if (barWidth == 0) {
            barWidth = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.ic_bar).getWidth();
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
        // Keys -2 to 2 cover every difference between two of the three tabs; any other key returns
        // null, and unboxing that null throws.
        if (offsetMap == null) {
            offsetMap = new HashMap<>();
            offsetMap.put(0, 0);
            offsetMap.put(1, onePageOffset);
            offsetMap.put(-1, -onePageOffset);
            offsetMap.put(2, twoPageOffset);
            offsetMap.put(-2, -twoPageOffset);
        }
        Matrix matrix = new Matrix();
        matrix.postTranslate(offset + offsetMap.get(startNum), 0);
        iv_cursor.setImageMatrix(matrix);
    }

    /**
     * Inflates the layout, looks up the views and wires every listener; the adapters start empty
     * and are attached to their lists only when a list is first shown.
     */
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

        // Needs iv_cursor to be looked up first; it draws the cursor under the campus tab before
        // the first show.
        initCursorPos(imgBarInitialPoint);

        addressMap = new HashMap<>();

        // Full width, with the height fixed at 320 dp converted to pixels.
        mPopupWindow = new PopupWindow(popupWindow_view, WindowManager.LayoutParams.MATCH_PARENT, DensityUtils.dip2px(mContext, 320));
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);
        // A background drawable is set so that, together with outside-touchable, a touch outside
        // the popup closes it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Every way of closing the popup, whether cancel, commit or an outside touch, passes
        // through here, so the dimmed window is always restored before the listener is told.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(false);
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }
            }
        });

        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        tv_commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onCommitListener != null) {
                    // Passes the live addressMap rather than a copy; it has no area or building
                    // key if the user commits before choosing them.
                    onCommitListener.onCommit(addressMap, tv_result.getText().toString().trim());
                }
            }
        });

        // Each tab click moves the cursor and then shows that level's list; a tab set to INVISIBLE
        // receives no clicks.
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
        lv_campus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // setP and setUser must have been called before a campus is clicked, because this
                // handler uses both. The old area and building ids are dropped because they
                // belonged to the previous campus.
                PopupWindowItem item = (PopupWindowItem) mCampusAdapter.getItem(position);
                mCampusAdapter.setSelectTxt(item.getTxt());
                tv_result.setText(mCampusAdapter.getSelectTxt());
                addressMap.put(KEY_CAMPUS, item.getId());
                addressMap.remove(KEY_AREA);
                addressMap.remove(KEY_BUILDING);
                NewAddressCheckerPopupWindow.this.getP().getAreaList(NewAddressCheckerPopupWindow.this.user.getAcOrgName(), item.getId());
            }
        });
        lv_area.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PopupWindowItem item = (PopupWindowItem) mAreaAdapter.getItem(position);
                mAreaAdapter.setSelectTxt(item.getTxt());
                // The result text is rebuilt from the selected text of each level down to this
                // one.
                tv_result.setText(mCampusAdapter.getSelectTxt() + mAreaAdapter.getSelectTxt());
                addressMap.put(KEY_AREA, item.getId());
                addressMap.remove(KEY_BUILDING);
                getP().getBuildingList(user.getAcOrgName(), item.getId());
            }
        });
        lv_building.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Building is the last level, so no further list is requested; only the selection
                // is stored.
                PopupWindowItem item = (PopupWindowItem) mBuildingAdapter.getItem(position);
                mBuildingAdapter.setSelectTxt(item.getTxt());
                tv_result.setText(mCampusAdapter.getSelectTxt() + mAreaAdapter.getSelectTxt() + mBuildingAdapter.getSelectTxt());
                addressMap.put(KEY_BUILDING, item.getId());
                // Redraws the rows so the newly selected building is shown as selected.
                mBuildingAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * Loads the current campus items into the adapter, shows only the campus list and colours the
     * campus tab C0 and the others C3.
     */
    private void showCampusList() {
        mCampusAdapter.setData(campusItems);
        // setAdapter already redraws the list, so notifyDataSetChanged is needed only once the
        // adapter is attached.
        if (lv_campus.getAdapter() == null) {
            lv_campus.setAdapter(mCampusAdapter);
        } else {
            mCampusAdapter.notifyDataSetChanged();
        }

        lv_campus.setVisibility(View.VISIBLE);
        lv_area.setVisibility(View.GONE);
        lv_building.setVisibility(View.GONE);

        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C0));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C3));
    }

    private void showAreaList() {
        mAreaAdapter.setData(areaItems);
        if (lv_area.getAdapter() == null) {
            lv_area.setAdapter(mAreaAdapter);
        } else {
            mAreaAdapter.notifyDataSetChanged();
        }

        lv_campus.setVisibility(View.GONE);
        lv_area.setVisibility(View.VISIBLE);
        lv_building.setVisibility(View.GONE);

        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C0));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C3));
    }

    private void showBuildingList() {
        mBuildingAdapter.setData(buildingItems);
        if (lv_building.getAdapter() == null) {
            lv_building.setAdapter(mBuildingAdapter);
        } else {
            mBuildingAdapter.notifyDataSetChanged();
        }
        lv_campus.setVisibility(View.GONE);
        lv_area.setVisibility(View.GONE);
        lv_building.setVisibility(View.VISIBLE);

        tv_campus.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_area.setTextColor(mContext.getResources().getColor(R.color.C3));
        tv_building.setTextColor(mContext.getResources().getColor(R.color.C0));
    }

    // Animates the cursor from the current tab to the target tab, relative to the position it was drawn at
    private void slide(int toWhere) {
        // Offsets are taken relative to imgBarInitialPoint because the matrix has already drawn
        // the bar there. For example, after opening on tab 1, slide(0) animates from offsetMap[0]
        // = 0 to offsetMap[-1] = -onePageOffset, one tab to the left.
        Animation animation = new TranslateAnimation(offsetMap.get(pageNum - imgBarInitialPoint), offsetMap.get(toWhere - imgBarInitialPoint), 0, 0);
        pageNum = toWhere;
        // Keeps the bar at its end position; the next slide starts from pageNum's offset, so moves
        // join up without a jump.
        animation.setFillAfter(true);
        animation.setDuration(300);
        iv_cursor.startAnimation(animation);
    }

    /**
     * Does nothing if the popup is already showing.
     */
    public void show() {
        if (mPopupWindow == null || mPopupWindow.isShowing()) {
            return;
        }
        mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
        setWindowAlpha(true);
        // Redraws the cursor matrix at the current tab so offsets restart from zero. The following
        // slide(pageNum) is then a move from 0 to 0, which clears any translation left by an
        // earlier fill-after animation.
        imgBarInitialPoint = pageNum;
        // pageNum is only ever set to 0, 1 or 2, so exactly one case runs.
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
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return (mPopupWindow != null && mPopupWindow.isShowing());
    }

    /**
     * Dims the window behind the popup when isOpen is true and restores it when false.
     */
    private void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }

    public void setDismissListener(DismissListener dismisslistener) {
        this.dismissListener = dismisslistener;
    }

    public void setOnCommitListener(OnCommitListener onCommitListener) {
        this.onCommitListener = onCommitListener;
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener l) {
        this.onListViewItemClickListener = l;
    }

    /**
     * Only stores the reference; the list appears the next time showCampusList runs, on show or on
     * a campus tab click.
     */
    public void setCampusItems(List<PopupWindowItem> campusItems) {
        this.campusItems = campusItems;
    }

    public List<PopupWindowItem> getCampusItems() {
        return this.campusItems;
    }

    /**
     * Takes the area list for a newly chosen campus. The building tab is hidden because no area
     * has been picked yet, and the earlier area selection text is cleared before the list is
     * shown.
     */
    public void setAreaItems(List<PopupWindowItem> areaItems) {
        this.areaItems = areaItems;
        slide(1);
        tv_campus.setVisibility(View.VISIBLE);
        tv_area.setVisibility(View.VISIBLE);
        tv_building.setVisibility(View.INVISIBLE);
        mAreaAdapter.setSelectTxt(null);
        showAreaList();
    }

    /**
     * Takes the building list for a newly chosen area; all three tabs become visible and the
     * earlier building selection text is cleared.
     */
    public void setBuildingItems(List<PopupWindowItem> buildingItems) {
        this.buildingItems = buildingItems;
        slide(2);
        tv_campus.setVisibility(View.VISIBLE);
        tv_area.setVisibility(View.VISIBLE);
        tv_building.setVisibility(View.VISIBLE);
        mBuildingAdapter.setSelectTxt(null);
        showBuildingList();
    }

    public interface DismissListener {
        void dismiss();
    }

    /**
     * The map holds item ids under KEY_CAMPUS, KEY_AREA and KEY_BUILDING; addressResult is the
     * trimmed text shown in tv_result.
     */
    public interface OnCommitListener {
        void onCommit(Map<String, String> map, String addressResult);
    }

    public interface OnListViewItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public void setP(NewOrderPresent p) {
        this.p = p;
    }

    public NewOrderPresent getP() {
        return p;
    }

    public void setUser(User user) {
        this.user = user;
    }
}
