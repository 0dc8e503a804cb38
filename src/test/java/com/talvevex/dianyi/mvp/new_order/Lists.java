/*
 * Test helpers for RecyclerView lists that have no id of their own. Each one lays the activity's
 * decor view out at a fixed 1080-pixel width, so the list binds rows before it is tapped, read or
 * scrolled. After each action it lets the looper run through Host.
 */
package com.talvevex.dianyi.mvp.new_order;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talvevex.dianyi.Host;

/** Rows of the lists on these screens, which have no id of their own (XRecyclerContentLayout's list). */
final class Lists {
    private Lists() {
    }

    /** Waits until the list holds rows, lays the screen out and taps row {@code position}. */
    static void tapRow(Activity a, RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for rows that are not bound, so the wait
        // asks for more items than position.
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        // Without a measure and layout, the list has no bound children for the tap to reach.
        layOut(a, 1920);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle();
    }

    static void layOut(Activity a, int height) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, height);
    }

    /** Scrolls a list of a short screen to its end, as a person does to load the next page. */
    static void scrollToEnd(Activity a, RecyclerView list) {
        // A 400-pixel height makes the rows overflow the screen, so the large scroll below reaches
        // the real end and triggers loading the next page.
        layOut(a, 400);
        list.scrollBy(0, 100000);
        Host.idle();
    }

    /** Lets a reply that a request would bring arrive (for checking that nothing came). */
    static void settle() {
        // Five rounds of 100 ms sleep, each followed by idling the looper, give a late reply about
        // half a second to arrive.
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupt fails the test instead of ending the wait early without notice.
                throw new AssertionError(e);
            }
            Host.idle();
        }
    }
}
