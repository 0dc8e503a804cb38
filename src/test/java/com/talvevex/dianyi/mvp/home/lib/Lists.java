/*
 * Helpers for the XRecyclerContentLayout lists of these screens. They reach tab pages through the
 * ViewPager's FragmentPagerAdapter and tab titles through the tabLayout's child views. They count
 * rows and wait for a count, tell whether the list, empty view or error view shows, and read, find
 * or tap a row after laying the root out at 1080 px wide so that row holders exist. Every count
 * includes any header rows the adapter adds.
 */
package com.talvevex.dianyi.mvp.home.lib;

import android.app.Activity;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;
import cn.droidlover.xrecyclerview.XRecyclerView;

/** What a person does with the paged lists (recyclerContentLayout) of these screens and their tabs. */
final class Lists {
    private Lists() {
    }

    /** The root view of tab {@code i} of the screen's viewPager. */
    static View page(Activity a, int i) {
        ViewPager pager = a.findViewById(R.id.viewPager);
        // Expects getItem to give the fragment the pager already shows, with its view created.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(i).getView();
    }

    /** Taps tab {@code i} of the screen's tabLayout. */
    static void tab(Activity a, int i) {
        ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(i).performClick();
        // Lets the tab switch and any load it starts run.
        Host.idle();
    }

    static String tabTitle(Activity a, int i) {
        // The tabLayout's first child holds one view per tab, which is expected to be a TextView.
        return ((TextView) ((ViewGroup) ((ViewGroup) a.findViewById(R.id.tabLayout)).getChildAt(0)).getChildAt(i)).getText().toString();
    }

    static XRecyclerView list(View root) {
        return ((XRecyclerContentLayout) root.findViewById(R.id.recyclerContentLayout)).getRecyclerView();
    }

    /** The rows the list holds (headers included). */
    static int count(View root) {
        // An adapter that is not yet set counts as 0 rows.
        return list(root).getAdapter() == null ? 0 : list(root).getAdapter().getItemCount();
    }

    /** Waits until the list holds {@code n} rows. */
    static void rows(View root, int n) {
        // Waits for an exact count, so waiting for 10 never ends on a list that holds 11.
        Host.until(() -> count(root) == n);
    }

    /** What the content layout shows: "" for the list, else the text of the empty or error view. */
    static String shown(View root) {
        ViewGroup content = root.findViewById(R.id.recyclerContentLayout);
        // Children are checked in order, and the first visible one decides the answer.
        for (int i = 0; i < content.getChildCount(); i++) {
            View v = content.getChildAt(i);
            if (v.getVisibility() == View.VISIBLE)
                return v == list(root).getParent() ? "" : ((TextView) ((ViewGroup) v).getChildAt(0)).getText().toString();
        }
        // Null when no child of the content layout is visible.
        return null;
    }

    private static void layout(View root, int height) {
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** Row {@code position}, scrolled into view of the list laid out as a screen would. */
    private static View row(View root, int position) {
        // The first layout creates holders. scrollToPosition only takes effect at the next layout,
        // so a second layout brings row 15, for example, into view before its holder is looked up.
        layout(root, 1920);
        list(root).scrollToPosition(position);
        layout(root, 1920);
        return list(root).findViewHolderForAdapterPosition(position).itemView;
    }

    /** The text of view {@code id} in row {@code position}. */
    static String text(View root, int position, int id) {
        return ((TextView) row(root, position).findViewById(id)).getText().toString();
    }

    /** The position of the first row whose view {@code id} says {@code text}, -1 if none. */
    static int find(View root, int id, String text) {
        // Lays out and scrolls once per row, and re-reads the count each round.
        for (int i = 0; i < count(root); i++) {
            View v = row(root, i).findViewById(id);
            if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return i;
        }
        return -1;
    }

    static void tapRow(View root, int position) {
        row(root, position).performClick();
        Host.idle();
    }

    /** Scrolls the list, on a short screen, to its end, where it asks for the next page. */
    static void scrollToEnd(View root) {
        // A 300 px high screen lets a few rows fill it, so scrolling can reach the last row. The
        // large scrollBy reaches the end, and idling lets the next-page request run.
        layout(root, 300);
        list(root).scrollBy(0, 100000);
        Host.idle();
    }
}
