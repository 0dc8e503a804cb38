/*
 * Opens an order's pictures full screen from two places and checks the viewer's intent, starting
 * page and counter. The order is reached with fromStart and a detail tab. Pictures load
 * asynchronously, so the pager is polled until each page has a drawable.
 */
package com.talvevex.dianyi.mvp.order;

import static com.talvevex.dianyi.mvp.order.Orders.content;
import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;

import org.junit.Test;

import java.util.Arrays;
import java.util.Collections;

/** An order's pictures full screen, from the order info tab and from a solution record. */
public class ShowMultiPicsTest extends AppTest {

    private static boolean allShown(ViewPager pager) {
        // Each pager child is an ImageView, and one without a drawable is still loading.
        for (int i = 0; i < pager.getChildCount(); i++)
            if (((ImageView) pager.getChildAt(i)).getDrawable() == null) return false;
        // No children means nothing has loaded yet, so the result is false.
        return pager.getChildCount() > 0;
    }

    @Test
    public void showsTheOrdersPicturesFromTheTappedOneAndSwipesThroughTheRest() {
        // Tile 3 is 待响应的工单.
        OrderDetailActivity detail = Orders.fromStart("a1", 3, "fwo1");
        View info = Orders.tab(detail, 1, "orderInfoFragment");
        // Row 1 is the second picture, so the viewer starts at page 1 and shows "2/3".
        Orders.tapRow(info, info.findViewById(R.id.recyclerView), 1);
        ShowMultiPicsActivity pics = Host.next(detail, ShowMultiPicsActivity.class);
        // The order's fwUrls is a comma-separated list. The viewer gets every item, in the same
        // order.
        assertEquals(Arrays.asList(Orders.row("fwo1").getString("fwUrls").split(",")),
                pics.getIntent().getStringArrayListExtra("multi_pics"));

        ViewPager pager = pics.findViewById(R.id.viewPager);
        assertEquals(1, pager.getCurrentItem());
        assertEquals("2/3", Screens.text(pics, R.id.tv_index));
        Host.until(() -> allShown(pager));
        // Moving to the last page changes the counter to "3/3".
        pager.setCurrentItem(2);
        Host.idle();
        assertEquals("3/3", Screens.text(pics, R.id.tv_index));
    }

    @Test
    public void aSolutionRecordsPictureOpensAlone() {
        OrderDetailActivity detail = Orders.fromStart("a1", 3, "fwo1");
        View solution = Orders.tab(detail, 3, "solutionFragment");
        RecyclerView records = content(solution).getRecyclerView();
        // The solution tab's records load after the tab opens, and fwo1 has one.
        Host.until(() -> records.getAdapter().getItemCount() == 1);
        View record = Orders.rowView(solution, records, 0);
        // The record's pictures are in a nested RecyclerView, so the record row is the root that
        // gets laid out.
        Orders.tapRow(record, record.findViewById(R.id.rv_pics), 0);
        ShowMultiPicsActivity pics = Host.next(detail, ShowMultiPicsActivity.class);
        // A record's fwrUrls is passed as a single item without splitting, so the viewer shows
        // "1/1".
        assertEquals(Collections.singletonList(Host.BACKEND.store().find("faultWorkRecords", "fwrId", "fwr3").getString("fwrUrls")),
                pics.getIntent().getStringArrayListExtra("multi_pics"));
        assertEquals("1/1", Screens.text(pics, R.id.tv_index));
    }
}
