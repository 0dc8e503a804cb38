/*
 * Shows a list of PopupWindowItem rows in a PopupWindow placed at the bottom of the screen, and
 * dims the host window while it is open. Callers call setData, optionally call
 * setAdapterSelectTxt, then call show. An item tap notifies OnListViewItemClickListener and then
 * closes the window. Every close undims the window before DismissListener runs, so the dimming in
 * show() is always undone.
 */
package com.talvevex.dianyi.widget.pop_up_popup_window;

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
import com.talvevex.dianyi.mvp.new_order.adapter.PopUpNewAdapter;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class PopUpPopupWindow {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private PopupWindow mPopupWindow;

    private ListView listView;

    /**
     * Created by setData; null before that.
     */
    private PopUpAdapter mAdapter;

    private PopUpNewAdapter mNewAdapter;

    private PopUpPopupWindow.DismissListener dismissListener;

    private PopUpPopupWindow.OnListViewItemClickListener onListViewItemClickListener;

    private View popupWindow_view;


    public interface OnListViewItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    public interface DismissListener{
        void dismiss();
    }

    public PopUpPopupWindow(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {

        // Kept as a field because show() passes it to showAtLocation.
        popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_pop_up,null);

        listView = (ListView) popupWindow_view.findViewById(R.id.listView);

        // The window is focusable and outside-touchable and has a non-null background, so a touch
        // outside it or the back key closes it.
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Undims first on every close path, pairing with setWindowAlpha(true) in show().
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                setWindowAlpha(false);
                if (dismissListener != null)
                dismissListener.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The caller's listener runs while the window is still showing; the window closes
                // afterwards.
                if (onListViewItemClickListener!= null)
                onListViewItemClickListener.onItemClick(parent,view,position,id);

                dismiss();
            }
        });

    }

    /**
     * Each call replaces the adapter, dropping any earlier selection text.
     */
    public void setData(List<PopupWindowItem> data) {

            mAdapter = new PopUpAdapter(mContext, data);
            listView.setAdapter(mAdapter);

    }

    /**
     * setData must run first, because mAdapter is null until then.
     */
    public void setAdapterSelectTxt(String txt){
        mAdapter.setSelectTxt(txt);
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
     * Callers can also dim or undim directly; show() and the dismiss callback already call it.
     */
    public void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }

    public void setDismissListener(PopUpPopupWindow.DismissListener dismisslistener) {
        dismissListener = dismisslistener;
    }

    public void setOnListViewItemClickListener(PopUpPopupWindow.OnListViewItemClickListener onListViewItemClickListener) {
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    public PopUpAdapter getAdapter() {
        return mAdapter;
    }

    public PopUpNewAdapter getNewAdapter() {
        return mNewAdapter;
    }

}
