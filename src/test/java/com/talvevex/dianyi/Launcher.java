/*
 * Runs the app's start as a test and saves what each screen shows. launch reads the launch.kept
 * property: when it is empty it expects LoginActivity after the splash screen, and otherwise it
 * stores that seed user's login first and expects MainActivity. show lets each screen settle, lays
 * out its window at 720×1280 and draws it into a PNG. It then walks the view tree to print the
 * visible texts.
 */
package com.talvevex.dianyi;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvevex.dianyi.mvp.login.view.LoginActivity;
import com.talvevex.dianyi.mvp.login.view.SplashActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The app's start (README): the backend stand-in runs, SplashActivity is launched and the screens it
 * opens follow as the OS would open them; each one is saved as target/screens/NAME.png and its texts
 * are printed. With -Dlaunch.kept=aId the device holds that seed user's kept login.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher extends AppTest {

    @Test
    public void launch() throws IOException {
        // The default empty string means no login is stored, so the login screen is expected.
        String kept = System.getProperty("launch.kept", "");
        // The login must be stored before the splash screen is created, because the splash screen
        // reads it at startup.
        if (!kept.isEmpty()) Host.keepLogin(kept);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        show(splash, "1-splash");
        if (kept.isEmpty()) {
            show(Host.next(splash, LoginActivity.class), "2-login");
        } else {
            show(Host.next(splash, MainActivity.class), "2-main");
        }
    }

    private static void show(Activity screen, String name) throws IOException {
        // Example: with settled at now + 500 ms, until idles the looper about every 10 ms until
        // that deadline passes, so replies arriving within half a second are shown.
        long settled = System.currentTimeMillis() + 500;
        Host.until(() -> System.currentTimeMillis() > settled); // the screen's first replies
        View root = screen.getWindow().getDecorView();
        // EXACTLY forces a fixed 720×1280 px size whatever the test device reports, so every image
        // has the same dimensions.
        root.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 720, 1280);
        Bitmap bitmap = Bitmap.createBitmap(720, 1280, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target/screens/" + name + ".png");
        // Creates target/screens if it is missing; the file is overwritten on each run.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        // Output looks like "== SplashActivity (target/screens/1-splash.png): [A] [B]", one
        // bracket per text in tree order.
        System.out.println("== " + screen.getClass().getSimpleName() + " (" + file + "):" + texts);
    }

    private static void collect(View view, StringBuilder texts) {
        // Skips invisible and gone views together with all their children, so hidden texts never
        // print.
        if (view.getVisibility() != View.VISIBLE) return;
        // Buttons and edit fields are TextViews too, so their non-empty texts are collected as
        // well.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append(" [").append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            // Depth first in child order, which matches the drawing order within each container.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), texts);
        }
    }
}
