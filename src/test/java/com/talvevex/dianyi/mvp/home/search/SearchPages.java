/*
 * Test helpers that drive one tab page of the search screen the way a user would, and read back
 * what it shows. A page is found by tapping its tab. It is then taken from the activity's
 * "fragments" list at the same index, and every other helper starts from that page's root view.
 * Helpers that change the screen end with Host.idle, so queued work has run before the caller
 * reads. Result rows are read from the adapter's data, while list-view rows are built one by one
 * through the adapter.
 */
package com.talvevex.dianyi.mvp.home.search;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchBaseFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;
import java.util.function.Supplier;

import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** What a person does on a tab of the search screen: pick the tab, type, tap, read and scroll the rows. */
final class SearchPages {
    private SearchPages() {
    }

    /** Taps the tab with this title and returns its page. */
    @SuppressWarnings("unchecked")
    static SearchBaseFragment tab(SearchActivity search, String title) {
        // The tab layout's first child holds one TextView per tab, in the same order as the
        // fragments list read below.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) search.findViewById(R.id.tabLayout)).getChildAt(0);
        // Stays -1 when no title matches, so the get below then throws; with duplicate titles the
        // last match wins.
        int position = -1;
        for (int i = 0; i < tabs.getChildCount(); i++)
            if (title.equals(((TextView) tabs.getChildAt(i)).getText().toString())) {
                tabs.getChildAt(i).performClick();
                position = i;
            }
        Host.idle();
        return (SearchBaseFragment) ((List<Fragment>) Host.field(search, "fragments")).get(position);
    }

    static <V extends View> V view(SearchBaseFragment page, int id) {
        return page.getView().findViewById(id);
    }

    static void tap(SearchBaseFragment page, int id) {
        view(page, id).performClick();
        Host.idle();
    }

    static String text(SearchBaseFragment page, int id) {
        return ((TextView) view(page, id)).getText().toString();
    }

    /** Types the keyword and taps 搜索. */
    static void search(SearchBaseFragment page, String keyword) {
        ((EditText) view(page, R.id.et_keyword)).setText(keyword);
        tap(page, R.id.tv_search);
    }

    /** The rows of the result list, each read by {@code f}. */
    @SuppressWarnings("unchecked")
    static <T> List<String> rows(SearchBaseFragment page, Function<T, String> f) {
        List<String> out = new ArrayList<>();
        // Reads the adapter's data source rather than the laid-out rows, so rows outside the
        // visible area are included too; the cast to T is unchecked, so a wrong row type fails
        // inside f.
        for (Object row : page.getAdapter().getDataSource()) out.add(f.apply((T) row));
        return out;
    }

    /** Waits until {@code actual} gives {@code expected} (then asserts, for the message). */
    static <T> void await(T expected, Supplier<T> actual) {
        try {
            // If until gives up by throwing an AssertionError, the value is read once more so the
            // failure reports expected and actual rather than a bare timeout.
            Host.until(() -> expected.equals(actual.get()));
        } catch (AssertionError timedOut) {
            assertEquals(expected, actual.get());
        }
    }

    static RecyclerView list(SearchBaseFragment page) {
        return ((XRecyclerContentLayout) view(page, R.id.recyclerContentLayout)).getRecyclerView();
    }

    /** Lays the page out as a short screen and scrolls its result list to the end. */
    static void scrollToEnd(SearchBaseFragment page) {
        View root = page.getView();
        // Without a measured size the RecyclerView has no room and lays out no rows, so the scroll
        // would have nothing to move.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 480);
        // 100000 pixels overshoots any list used here, and RecyclerView stops scrolling at its
        // last row.
        list(page).scrollBy(0, 100000);
        Host.idle();
    }

    /** Lays the page out and taps row {@code position} of the result list. */
    static void tapRow(SearchBaseFragment page, int position) {
        // findViewHolderForAdapterPosition gives null for a position the adapter does not have
        // yet, so the wait comes first.
        Host.until(() -> page.getAdapter().getItemCount() > position);
        View root = page.getView();
        // The full 1920-pixel height gives the list room to lay the row out, so it has a view
        // holder to click.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        list(page).findViewHolderForAdapterPosition(position).itemView.performClick();
        Host.idle();
    }

    /** The rows of a list view (history, drop-down), as shown. */
    static List<String> texts(ListView list, int textId) {
        List<String> out = new ArrayList<>();
        // No adapter yet means the list shows nothing, so an empty list is returned.
        if (list.getAdapter() == null) return out;
        // getView with a null convertView builds a fresh row for every position, so rows off
        // screen are read too.
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(textId)).getText().toString());
        return out;
    }

    /** Taps row {@code position} of a list view. */
    static void tapItem(ListView list, int position) {
        // Hands the list a freshly built row view and uses the position as the item id as well.
        list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
        Host.idle();
    }
}
