/*
 * Shows a list of Cooperation entries in a full-width popup that opens at the bottom of the
 * screen. The constructor inflates the layout and builds the PopupWindow and adapter in one pass,
 * so every public method can rely on mPopupWindow and mAdapter being set. show() dims the host
 * window. Every dismissal, whether by outside touch, a row tap or dismiss(), goes through the one
 * OnDismissListener, which restores the window alpha and then calls the optional DismissListener.
 * A row tap is passed to OnListViewItemClickListener before the popup closes.
 */
package com.talvevex.dianyi.mvp.order.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.adapter.CooperationAdapter;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.WindowUtils;

import java.util.List;

/**
 * @Title: CooperationPopupWindow
 * @Description: 选择其他协同PopupWindow
 */

public class CooperationPopupWindow {


    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private View popupWindow_view;
    private CooperationAdapter mAdapter;
    private PopupWindow mPopupWindow;
    private ListView listView;
    private DismissListener dismissListener;
    private OnListViewItemClickListener onListViewItemClickListener;
    /**
     * Kept here only so getSelectedAssist can return it; the adapter gets the same reference in
     * setSelectedAssist.
     */
    private List<String> selectedAssist;

    public CooperationPopupWindow(Context context, List<Cooperation> data) {
        this.mContext = context;
        init(data);
    }


    private void init(List<Cooperation> data) {
        // Inflated with no parent because the popup's size comes from the PopupWindow constructor
        // below, not from layout params.
        popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.ppw_all_assist, null);
        listView = (ListView) popupWindow_view.findViewById(R.id.lv_all_assist);
        mPopupWindow = new PopupWindow(popupWindow_view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        //设置动画
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);
        //设置背景，使点击外部可关闭
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置PopupWindow可获得焦点
        mPopupWindow.setFocusable(true);
        // 设置PopupWindow外部可触摸
        mPopupWindow.setOutsideTouchable(true);

        // The alpha reset lives here rather than in dismiss() because outside touches close the
        // popup without going through dismiss(); this keeps the dimming undone on every path.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                setWindowAlpha(false);
                if (dismissListener != null) {
                    dismissListener.dismiss();
                }

            }
        });
        mAdapter = new CooperationAdapter(mContext, data);
        listView.setAdapter(mAdapter);
        ListViewUtils.setListViewHeightBasedOnChildren(listView, 2);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Both listeners are optional; with none set, a tap still closes the popup.
                if (onListViewItemClickListener != null) {
                    onListViewItemClickListener.onItemClick(parent, view, position, id);
                }
                // Runs after the item callback, so a caller sees the click before its
                // DismissListener fires.
                dismiss();
            }
        });


    }


    public void show() {
        // The isShowing check stops a second show from dimming the window again while the popup is
        // already up.
        if (null != mPopupWindow && !mPopupWindow.isShowing()) {
            mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(true);
        }
    }


    public void dismiss() {
        if (null != mPopupWindow && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        boolean isShowing = mPopupWindow != null && mPopupWindow.isShowing();
        return isShowing;
    }

    /**
     * show passes true and the dismiss listener passes false, so the dimming is tied to the
     * popup's visible state.
     */
    public void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }


    public void setDismissListener(DismissListener dismisslistener) {
        this.dismissListener = dismisslistener;
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener onListViewItemClickListener) {
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    public interface DismissListener {
        void dismiss();

    }

    public interface OnListViewItemClickListener {
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    public CooperationAdapter getmAdapter() {
        return mAdapter;
    }


    /**
     * Safe to call any time after construction, since init always creates mAdapter first.
     */
    public void setSelectedAssist(List<String> selectedAssist) {
        this.selectedAssist = selectedAssist;
        mAdapter.setSelectedAssist(selectedAssist);
    }

    public List<String> getSelectedAssist() {
        return selectedAssist;
    }
}
