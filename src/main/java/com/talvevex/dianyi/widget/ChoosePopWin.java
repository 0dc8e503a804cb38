/*
 * Full-screen popup that shows a list from an inflated layout, hands its XRecyclerView to callers
 * to fill, and closes when a touch is released above the inner panel. The constructor inflates the
 * view before configuring the window, because setContentView and the touch listener both use it.
 * Taps reach a registered OnItemClickListener only through onClick.
 */
package com.talvevex.dianyi.widget;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.util.WindowUtils;

/**
 * 选择组织
 */
public class ChoosePopWin extends PopupWindow implements View.OnClickListener {
	private Context mContent;
	private OnItemClickListener listener;
	private View view;
	private XRecyclerView recyclerView;

	public ChoosePopWin(Context context) {

		super(context);
		mContent = context;
		init(context);
		setPopupWindow();
		recyclerView = (XRecyclerView) view.findViewById(R.id.login_choose_xRecyclerView);
	}

	public XRecyclerView returnXRecyclerView() {
		return recyclerView;
	}

	private void setPopupWindow() {
		this.setOutsideTouchable(true);
		this.setContentView(this.view);
		// -1 is MATCH_PARENT, so the window covers the whole screen and the area above the panel
		// becomes the dismiss zone.
		this.setHeight(-1);
		this.setWidth(-1);
		this.setFocusable(true);
		this.setOutsideTouchable(true);
		this.setAnimationStyle(R.style.popwindow_anim_bottom_style);
		// A non-null background drawable lets the focusable window react to outside touches and
		// the back key.
		this.setBackgroundDrawable(new BitmapDrawable());
		this.view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Top of the panel, relative to the root view, which is the same frame
				// event.getY() uses.
				int height = view.findViewById(R.id.view_pop_layout).getTop();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					// Example: with the panel top at 600 px, a release at y 400 dismisses the
					// window, while a release at y 700 on the panel does not.
					if (y < height) {
						dismiss();
					}
				}
				// Returning true consumes every event, so touches never pass through the backdrop.
				return true;
			}
		});
	}

	private void init(Context context) {
		view = LayoutInflater.from(context).inflate(R.layout.view_choose_organization, null);
	}

	@Override
	public void onClick(View v) {

		// With no listener registered, clicks are dropped.
		if (listener != null) {
			listener.setOnItemClickListener(v);
		}
	}

	public void setOnItemClickListener(OnItemClickListener listener) {

		this.listener = listener;
	}

	public interface OnItemClickListener {
		void setOnItemClickListener(View view);
	}
	/**
	 * 设置窗口透明度
	 */
	public void setWindowAlpha(Boolean isOpen) {
		WindowUtils.setWindowAlpha(mContent, isOpen);
	}
}
