/*
 * Builds the sample screen through Robolectric's full setup (create, start, resume) and checks
 * that the first view in its window's content frame is an image view.
 */
package com.talvevex.dianyi;

import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.ImageView;

import org.junit.Test;
import org.robolectric.Robolectric;

import uk.co.senab.photoview.MainActivity;

public class PhotoViewSampleTest extends AppTest {

    @Test
    public void startsShowingItsPicture() {
        MainActivity screen = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewGroup content = screen.findViewById(android.R.id.content);
        assertTrue(content.getChildAt(0) instanceof ImageView);
    }
}
