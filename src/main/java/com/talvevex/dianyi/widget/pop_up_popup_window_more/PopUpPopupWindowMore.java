/*
 * A bottom-placed multi-select popup over a list of PopupWindowItem rows that dims the host window
 * while it is open. Callers call setData, pass the chosen items with setAdapterSelectTxt, then
 * call show. Item taps only notify OnListViewItemClickListener; the window closes through
 * dismiss(), the back key or an outside touch. Each close undims the window before DismissListener
 * runs.
 */
package com.talvevex.dianyi.widget.pop_up_popup_window_more;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class PopUpPopupWindowMore {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private PopupWindow mPopupWindow;

    private ListView listView;

    private PopUpAdapterMore mAdapter;

    private PopUpPopupWindowMore.DismissListener dismissListener;

    private PopUpPopupWindowMore.OnListViewItemClickListener onListViewItemClickListener;

    /**
     * Kept as a field because show() passes it to showAtLocation.
     */
    private View popupWindow_view;


    public interface OnListViewItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    public interface DismissListener{
        void dismiss();
    }

    public PopUpPopupWindowMore(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {

        popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_pop_up,null);

        listView = (ListView) popupWindow_view.findViewById(R.id.listView);

        // The window is focusable and outside-touchable and has a non-null background, so a touch
        // outside it or the back key closes it.
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Undims on every close path, pairing with setWindowAlpha(true) in show().
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(false);
                if (dismissListener != null)
                dismissListener.dismiss();
            }
        });

        // Multi-select list: the window stays open after an item is clicked
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener is the only reaction to a tap; the rows change only when
                // they are next bound.
                if (onListViewItemClickListener!= null)
                onListViewItemClickListener.onItemClick(parent,view,position,id);
            }
        });

    }

    /**
     * Each call creates a new adapter, so the selected list must be passed again afterwards.
     */
    public void setData(List<PopupWindowItem> data) {

        mAdapter = new PopUpAdapterMore(mContext, data);
        listView.setAdapter(mAdapter);

    }

    /**
     * Takes the list of selected items. setData must run first, because mAdapter is null until
     * then.
     */
    public void setAdapterSelectTxt(List<PopupWindowItem> items){
        mAdapter.setItemList(items);
    }

    public void show(){
        // The guard stops a second call from showing the window twice and dimming again.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            // Gravity.BOTTOM with zero offsets places the window flush with the bottom edge.
            mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
            setWindowAlpha(true);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            return true;
        }
        return false;
    }

    /**
     * Callers can also call this directly; show() and the dismiss callback already use it.
     */
    public void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }

    public void setDismissListener(PopUpPopupWindowMore.DismissListener dismisslistener) {
        dismissListener = dismisslistener;
    }

    public void setOnListViewItemClickListener(PopUpPopupWindowMore.OnListViewItemClickListener onListViewItemClickListener) {
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    public PopUpAdapterMore getAdapter() {
        return mAdapter;
    }

}
