/*
 * Shows a full-width single-choice list of strings in a PopupWindow below an anchor view. Only the
 * two-argument constructor builds the window and the adapter. With the one-argument constructor
 * the window stays null, and show, dismiss and isShowing do nothing. A tapped row is marked in the
 * adapter and then passed to the item listener, and closing the window calls the dismiss listener.
 */
package com.talvevex.dianyi.mvp.home.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.adapter.search.PriorityAdapter;
import com.talvevex.dianyi.util.WindowUtils;

import java.util.List;

public class PriorityPopupWindow {
    private static final String TAG = "PriorityPopupWindow";

    /**
     * Both this and onListViewItemClickListener are called without a null check, so they must be
     * set before the window can be dismissed or a row tapped.
     */
    private DismissListener dismissListener;
    private PopupWindow mPopupWindow;

    private PriorityAdapter mAdapter;
    private Context mContext;
    private List<String> strs;

    public PriorityPopupWindow(Context context) {
        mContext = context;
    }

    public PriorityPopupWindow(Context context, List<String> strs) {
        mContext = context;
        this.strs = strs;
        init();
    }

    private void init() {
        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_priority, null);

        ListView listView = (ListView) popupWindow_view.findViewById(R.id.listView);
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.TRM_ANIM_STYLE);
        // A background, together with focusable and outside-touchable, lets taps outside the
        // window and the back key close it.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
               dismissListener.dismiss();
            }
        });
        mAdapter = new PriorityAdapter(mContext, strs);
        listView.setAdapter(mAdapter);
        /**
         * 点击事件
         */
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The selection is stored and the list redrawn before the caller is told, so the
                // caller sees the new selection already marked.
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetChanged();
                onListViewItemClickListener.onItemClick(parent,view,position,id);
            }
        });
    }

    public void showAsDropDown(View view) {
        // The isShowing check keeps a second call from showing the window again while it is open.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view);
        }
    }

    public void dismiss() {
        if (mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing(){
        return mPopupWindow != null && mPopupWindow.isShowing();
    }
    public void setWindowAlpha(boolean isOpen){
        WindowUtils.setWindowAlpha(mContext,isOpen);
    }

    public void setDismissListener(DismissListener dismisslistener) {
        dismissListener = dismisslistener;
    }
    public interface DismissListener {
        void dismiss();
    }

    /**
     * item点击监听事件
     */
    public interface OnListViewItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }

    private OnListViewItemClickListener onListViewItemClickListener;
    public void setOnListViewItemClickListener(OnListViewItemClickListener onListViewItemClickListener){
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    /**
     * Returns null when the window was built with the one-argument constructor.
     */
    public PriorityAdapter getAdapter(){
        return mAdapter;
    }

}
