/*
 * Starts the maintenance form with a kept login and checks its title, its two tabs and that the
 * date field shows today. It then drives the picture grid through the Pictures helpers: pictures
 * from the album and the camera, a delete that is cancelled, and one that is confirmed. Last, it
 * opens the second tab and counts the rows of its list. Host does the waiting.
 */
package com.talvevex.dianyi.mvp.new_maintenance;

import static com.talvevex.dianyi.Screens.text;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.new_maintenance.view.NewMaintenanceActivity;
import com.talvevex.dianyi.mvp.new_order.Pictures;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The 新建维保 form (nothing in the app opens it; started by its explicit intent). */
public class NewMaintenanceTest extends AppTest {

    @Test
    public void showsItsTwoTabsAndTakesPicturesFromTheCameraAndTheAlbum() {
        Host.keepLogin("a1");
        // Both files are put on the device before the screen starts, so the album pick below can
        // find them.
        File a = Pictures.picture("a.png"), b = Pictures.picture("b.png");
        Pictures.onDevice(a, b);
        NewMaintenanceActivity screen = Robolectric.buildActivity(NewMaintenanceActivity.class).setup().get();
        Host.idle();
        assertEquals("新建维保", text(screen, R.id.titlebar_tv_title));
        // The tab titles are the children of the first child of slidingTabLayout, not of the
        // layout itself.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.slidingTabLayout)).getChildAt(0);
        assertEquals("维保", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("清点", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The date is formatted as yyyy-MM-dd at test time, so a run that crosses midnight could
        // see another day.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), text(screen, R.id.tv_maintenance_time));

        GridView grid = screen.findViewById(R.id.gv_new_multi_pic);
        Pictures.add(grid, 1);
        Pictures.pickInAlbum(screen, 0, 1);
        Pictures.add(grid, 0);
        Pictures.takePhoto(screen);
        assertEquals(4, grid.getAdapter().getCount());
        // A delete answered with false changes nothing, so the count stays 4; the confirmed one
        // removes item 0, so the count drops to 3 and b moves to the front.
        Pictures.delete(grid, 0, false);
        assertEquals(4, grid.getAdapter().getCount());
        Pictures.delete(grid, 0, true);
        assertEquals(3, grid.getAdapter().getCount());
        assertEquals(b.getAbsolutePath(), grid.getAdapter().getItem(0));

        tabs.getChildAt(1).performClick();
        Host.idle();
        assertEquals(3, ((RecyclerView) screen.findViewById(R.id.rv_clear)).getAdapter().getItemCount());
    }
}
