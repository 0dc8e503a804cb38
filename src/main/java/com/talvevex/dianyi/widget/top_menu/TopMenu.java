/*
 * Builds a drop-down menu: a ListView inside a focusable PopupWindow, 160 dp wide and as tall as
 * its content. Callers chain the configuration calls, add entries, and then call showAsDropDown.
 * That call turns the entries' texts into a fresh adapter and applies the animation choice. A tap
 * on a row passes the row's position to the listener; that position is also the index in
 * getMenuItems. A tap on a row does not close the menu, so the listener must call dismiss when it
 * wants that.
 */
package com.talvevex.dianyi.widget.top_menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.talvevex.dianyi.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * A drop-down list menu in a PopupWindow, configured by chained calls and shown below an anchor.
 * A tap on an entry reports its position; a tap outside closes the menu.
 */
public class TopMenu {

    protected Activity mContext;
    private PopupWindow mPopupWindow;
    private ListView mListView;
    /**
     * The rows are built from this list only when showAsDropDown runs, so changes made to it later
     * show up at the next display.
     */
    private List<MenuItem> menuItems = new ArrayList<>();
    private boolean needAnimationStyle = true;
    /**
     * -1 is PopupWindow's value for its default animation, and 0 means no animation.
     */
    private int animationStyle = -1;
    private OnMenuItemClickListener onMenuItemClickListener;

    public TopMenu(Activity context) {
        mContext = context;
        mListView = new ListView(context);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The listener is looked up at tap time, so it can be set or replaced after the
                // menu is shown.
                if (onMenuItemClickListener != null) {
                    onMenuItemClickListener.onMenuItemClick(position);
                }
            }
        });
        // The final true makes the popup focusable, so it takes touches and the back key while it
        // is open.
        mPopupWindow = new PopupWindow(mListView, DensityUtils.dip2px(context, 160),
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set together with outside-touchable, so a tap outside the popup closes
        // it.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
    }

    public TopMenu needAnimationStyle(boolean needAnimationStyle) {
        this.needAnimationStyle = needAnimationStyle;
        return this;
    }

    public TopMenu setAnimationStyle(int styleRes) {
        this.animationStyle = styleRes;
        return this;
    }

    /**
     * Appends to any entries already present, so calling it twice with the same list shows every
     * entry twice.
     */
    public TopMenu addMenuList(List<MenuItem> list) {
        menuItems.addAll(list);
        return this;
    }

    public TopMenu setBackground(int drawableRes) {
        mListView.setBackgroundResource(drawableRes);
        return this;
    }

    public TopMenu setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
        return this;
    }

    /**
     * Returns the live list, not a copy.
     */
    public List<MenuItem> getMenuItems() {
        return menuItems;
    }

    public TopMenu showAsDropDown(View anchor, int xoff, int yoff) {
        List<String> texts = new ArrayList<>();
        for (MenuItem item : menuItems) {
            texts.add(item.getText());
        }
        mListView.setAdapter(new ArrayAdapter<>(mContext, android.R.layout.simple_list_item_1, texts));
        // Example: by default the animation is -1, the platform default; after
        // needAnimationStyle(false) it is 0, no animation, whatever setAnimationStyle set.
        mPopupWindow.setAnimationStyle(needAnimationStyle ? animationStyle : 0);
        mPopupWindow.showAsDropDown(anchor, xoff, yoff);
        return this;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    public interface OnMenuItemClickListener {
        void onMenuItemClick(int position);
    }
}
