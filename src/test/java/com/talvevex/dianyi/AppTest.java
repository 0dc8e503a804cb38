/*
 * Gives every Robolectric test the same start. The static block loads Host first, which starts the
 * backend and records its address as a system property. Before each test, freshStart resets the
 * backend data and the static app state that would otherwise carry over. After each test, settle
 * runs the main looper so posted work finishes before the next test.
 */
package com.talvevex.dianyi;

import android.os.Environment;

import com.talvevex.dianyi.helper.FileHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Base of the app's tests: the backend stand-in runs before any app class reads the server setting. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    static {
        // Calling any Host method runs Host's static initialisation, which starts BACKEND.
        Host.idle();
    }

    /** Each test is a fresh start of the app (no team picked, no main screen yet) on the seed data. */
    @Before
    public void freshStart() {
        // Restores the backend's seed data, so writes from earlier tests are gone.
        Host.BACKEND.reset();
        AppContext.setTeamId(null);
        AppContext.setMainActivity(null);
        // a fresh process has no FileProvider roots yet and reads the storage folder anew
        // (Robolectric gives each test new folders)
        ((java.util.Map<?, ?>) Host.staticField(android.support.v4.content.FileProvider.class, "sCache")).clear();
        // Storage paths are rebuilt from the current test's external storage folder.
        FileHelper.SDPATH = Environment.getExternalStorageDirectory().getPath();
        FileHelper.SDPATH_DIR = FileHelper.SDPATH + "//DianYiWord";
    }

    /** ButterKnife's click debouncing is reset by a posted task. */
    @After
    public void settle() {
        // Runs pending main-looper tasks, such as ButterKnife's click re-enable, so the next test
        // starts with none queued.
        Host.idle();
    }
}
