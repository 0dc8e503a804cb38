/*
 * Shows a list of PopupWindowItem rows in a PopupWindow below an anchor view, with a mask view in
 * the same layout. Callers build it, call setData, optionally call setAdapterSelectTxt, then call
 * showAsDropDown. Tapping an item or the mask closes the window. Platform dismiss events are
 * forwarded to DismissListener, and item taps reach OnListViewItemClickListener only after the
 * window has been closed.
 */
package com.talvevex.dianyi.widget.drop_down_popup_window_2;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class DropDownPopupWindow2 {

    private final String TAG = getClass().getSimpleName();
    private Context mContext;
    private PopupWindow mPopupWindow;

    private ListView listView;

    private DropDownAdapter2 mAdapter;

    private DismissListener dismissListener;

    private OnListViewItemClickListener onListViewItemClickListener;

    /**
     * Part of the popup layout next to the list; tapping it closes the window, and showAsDropDown
     * makes its background translucent.
     */
    private View view_mask;




    public interface OnListViewItemClickListener{
        void onItemClick(AdapterView<?> parent, View view, int position, long id);
    }
    public interface DismissListener{
        void dismiss();
    }

    public DropDownPopupWindow2(Context mContext) {
        this.mContext = mContext;
        init();
    }

    private void init() {

        View popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_drop_down,null);

        listView = (ListView) popupWindow_view.findViewById(R.id.listView);

        view_mask = (View) popupWindow_view.findViewById(R.id.view_mask);

        // The window is focusable and outside-touchable and has a non-null background, so a touch
        // outside it or the back key closes it.
        mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setAnimationStyle(R.style.EMPTY_ANIM_STYLE);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Runs on every close path: dismiss(), an item tap, a mask tap or an outside touch.
        mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (dismissListener != null)
                dismissListener.dismiss();
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Closing first means the caller's item listener already sees isShowing() as
                // false.
                dismiss();
                if (onListViewItemClickListener!= null)
                onListViewItemClickListener.onItemClick(parent,view,position,id);
            }
        });


        view_mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

    }

    public void setData(List<PopupWindowItem> data) {

        // Each call replaces the adapter, so any selection text set on the earlier one is lost.
        mAdapter = new DropDownAdapter2(mContext, data);
        listView.setAdapter(mAdapter);


        // Runs after setAdapter so the helper measures the new rows.
        ListViewUtils.setListViewHeightBasedOnChildren(listView,6);

    }

    /**
     * setData must run first, because mAdapter is null until then.
     */
    public void setAdapterSelectTxt(String txt){
        mAdapter.setSelectTxt(txt);
    }

    public void showAsDropDown(View view){
        // The guard keeps a second call from showing a window that is already open.
        if (mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view);
            // mutate() keeps the alpha of 80 (out of 255) from spreading to other views that share
            // this drawable. The mask needs a background in the layout, or getBackground() returns
            // null here.
            view_mask.getBackground().mutate().setAlpha(80);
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

    public void setWindowAlpha(boolean isOpen) {
        WindowUtils.setWindowAlpha(mContext, isOpen);
    }

    public void setDismissListener(DismissListener dismisslistener) {
        dismissListener = dismisslistener;
    }

    public void setOnListViewItemClickListener(OnListViewItemClickListener onListViewItemClickListener) {
        this.onListViewItemClickListener = onListViewItemClickListener;
    }

    public DropDownAdapter2 getAdapter() {
        return mAdapter;
    }

}
