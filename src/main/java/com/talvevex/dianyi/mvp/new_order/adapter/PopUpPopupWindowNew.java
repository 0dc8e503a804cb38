/*
 * Wraps an inner PopupWindow that shows a recycler list along the bottom of the screen. The
 * constructor inflates the layout and configures the inner window. setNewData puts data into a
 * lazily created PopUpNewAdapter, and show, dismiss and isShowing all act on the inner window
 * rather than on this object. Opening dims the host window through WindowUtils; any dismissal,
 * including outside touches, undims it and then notifies the DismissListener. Callers reach the
 * list through getXRecyclerView or getNewAdapter.
 */
package com.talvevex.dianyi.mvp.new_order.adapter;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.List;

public class PopUpPopupWindowNew extends PopupWindow {
	private Context mContext;
	/**
	 * The window every display method in this class acts on.
	 */
	private PopupWindow mPopupWindow;
	private View popupWindow_view;
	private XRecyclerView xRecyclerView;
	private DismissListener dismissListener;
	private OnItemClickListener listener;

	private PopUpNewAdapter mNewAdapter;


	public PopUpPopupWindowNew(Context context) {
		mContext = context;
		init();
	}

	private void init() {
		popupWindow_view = LayoutInflater.from(mContext).inflate(R.layout.popup_window_pop_up_new, null);
		xRecyclerView = (XRecyclerView) popupWindow_view.findViewById(R.id.xRecyclerView);

		// Full width and content height; together with Gravity.BOTTOM in show, this places the
		// window along the bottom edge.
		mPopupWindow = new PopupWindow(popupWindow_view, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setAnimationStyle(R.style.popwindow_anim_bottom_style);
		// A background together with focusable and outside-touchable lets an outside tap or the
		// back key close the window, which runs the dismiss callback below.
		mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
		mPopupWindow.setFocusable(true);
		mPopupWindow.setOutsideTouchable(true);
		// Registered once here, so every way of closing restores the alpha and notifies the
		// listener, not only a call to dismiss().
		mPopupWindow.setOnDismissListener(new OnDismissListener() {

			@Override
			public void onDismiss() {
				setWindowAlpha(false);
				if (dismissListener != null) {
					dismissListener.dismiss();
				}
			}
		});
	}

	public void setNewData(List<PopupWindowItem> data) {
		// The adapter is created on the first call and reused afterwards, so later calls only swap
		// its data; setAdapter still runs every time.
		if (mNewAdapter == null) {
			mNewAdapter = new PopUpNewAdapter(mContext);
		}
		mNewAdapter.setData(data);
		xRecyclerView.setAdapter(mNewAdapter);
	}
	public XRecyclerView getXRecyclerView(){
		return xRecyclerView;
	}

	public void show() {
		// The guard makes repeated show calls harmless and prevents the host window from being
		// dimmed twice.
		if (mPopupWindow != null && !mPopupWindow.isShowing()) {
			mPopupWindow.showAtLocation(popupWindow_view, Gravity.BOTTOM, 0, 0);
			setWindowAlpha(true);
		}
	}

	@Override
	public void dismiss() {
		// Only the inner window is closed; its onDismiss callback then undims the host window and
		// notifies the listener.
		if (mPopupWindow != null && mPopupWindow.isShowing()) {
			mPopupWindow.dismiss();
		}
	}

	@Override
	public boolean isShowing() {
		return mPopupWindow != null && mPopupWindow.isShowing();
	}

	/**
	 * true dims the host window when opening and false restores it on close; the alpha values
	 * themselves are chosen by WindowUtils.
	 */
	public void setWindowAlpha(boolean isOpen) {
		WindowUtils.setWindowAlpha(mContext, isOpen);
	}

	public void setDismissListener(DismissListener dismisslistener) {
		this.dismissListener = dismisslistener;
	}

	public interface DismissListener {

		public void dismiss();
	}
	public PopUpNewAdapter getNewAdapter(){
		return mNewAdapter;
	}

	public void setOnItemClickListener(OnItemClickListener listener) {
		this.listener = listener;
	}

	public interface OnItemClickListener {
		public void setOnItemClickListener(View view);
	}
}
