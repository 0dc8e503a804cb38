/*
 * Provides the shared test support. Its static initialiser starts the backend once and publishes
 * its address in the "dianyi.server" system property. The helpers drive the Robolectric main
 * looper and wait for conditions while replies arrive from network threads. They also store a kept
 * login, follow the activities a screen starts and pass results back, all as the OS would.
 * Reflection helpers read private fields so tests can tell when a reply has been applied.
 */
package com.talvevex.dianyi;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import backend.BackendServer;
import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.login.view.SplashActivity;
import com.talvevex.dianyi.mvp.main.MainActivity;

/**
 * Does the host's part for the tests and the launcher: runs the backend stand-in and points the
 * app's server setting at it, opens the screens that the app starts as the OS would, and runs the
 * main looper while replies arrive from the network threads.
 */
public final class Host {
    /**
     * Created when Host is first loaded, which AppTest forces before any test code runs.
     */
    public static final BackendServer BACKEND = startBackend();

    private Host() {
    }

    private static BackendServer startBackend() {
        try {
            BackendServer server = new BackendServer();
            // start() returns the server's address, and the app reads it from this property.
            System.setProperty("dianyi.server", server.start());
            return server;
        } catch (java.io.IOException e) {
            // A start failure becomes an unchecked exception, so Host fails to load and every test
            // using it fails.
            throw new IllegalStateException(e);
        }
    }

    public static void idle() {
        // Runs every task currently queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (20 s at most). */
    public static void until(BooleanSupplier condition) {
        // Polls every 10 ms, running the looper each time, so callbacks posted from network
        // threads get applied; for example, a reply that arrives after 300 ms is applied in about
        // 30 rounds.
        long end = System.currentTimeMillis() + 20000;
        // Idling first lets an already-true condition return without sleeping.
        idle();
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            idle();
        }
    }

    /** A login kept as LoginPresent keeps it: the seed user {@code aId} of the backend stand-in. */
    public static User keepLogin(String aId) {
        // The seed record is written to JSON and parsed back, converting the backend's map into
        // the app's User type.
        User user = JSON.parseObject(JSON.toJSONString(BACKEND.store().find("admins", "aId", aId)), User.class);
        SharedPref kept = SharedPref.getInstance(App.getInstance());
        // These are the same three keys a remembered login leaves on the device, so the splash
        // screen finds an automatic login.
        kept.putBoolean("isAuto", true);
        kept.putString("base_url", BACKEND.baseUrl());
        kept.putString("user", JSON.toJSONString(user));
        return user;
    }

    /** The app started with a kept login of the seed user {@code aId}: splash, then the main screen. */
    public static MainActivity start(String aId) {
        keepLogin(aId);
        // setup creates, starts and resumes the splash screen; next then waits for it to start
        // MainActivity.
        return next(Robolectric.buildActivity(SplashActivity.class).setup().get(), MainActivity.class);
    }

    /** Hands the result of the finished screen {@code child} back to {@code parent}, which started it for a result. */
    public static void back(Activity parent, Activity child) {
        // The child's own intent is passed back so the shadow can match it to the request code the
        // parent used when it started the child.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /** Waits until the latest toast says {@code text}. */
    public static void toast(String text) {
        // The text is compared with equals, so partial matches don't count, and the wait ends with
        // AssertionError after 20 s.
        until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The value of a screen's private field, for waiting until a reply has arrived. */
    public static Object field(Object owner, String name) {
        try {
            // Only fields declared on the object's runtime class are found; fields of a superclass
            // raise NoSuchFieldException, which becomes an AssertionError.
            java.lang.reflect.Field field = owner.getClass().getDeclaredField(name);
            field.setAccessible(true);
            return field.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The value of a class's private static field. */
    public static Object staticField(Class<?> owner, String name) {
        try {
            java.lang.reflect.Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            // null as the owner object reads a static field.
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that {@code from} started last, built and shown as the OS would. */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        // Peeking waits without consuming, and getNextStartedActivity then takes the intent off
        // the queue, so each started screen is returned once.
        until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull(intent);
        // Compares class names, so a different screen being started fails at once rather than
        // timing out.
        if (!type.getName().equals(intent.getComponent().getClassName()))
            throw new AssertionError("started " + intent.getComponent().getClassName() + ", not " + type.getName());
        // Building with the started intent gives the new screen the extras its starter put in.
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }
}
