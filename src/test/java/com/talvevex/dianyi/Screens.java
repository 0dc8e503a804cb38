package com.talvevex.dianyi;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

/** What a person does on a screen: type, tap, tap a list row (also in a popup). */
public final class Screens {
    private Screens() {
    }

    public static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Taps a view; toasts shown before the tap are forgotten, so a wait for a toast sees this tap's. */
    public static void tap(Activity a, int id) {
        ShadowToast.reset();
        a.findViewById(id).performClick();
        Host.idle();
    }

    public static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The content of the popup window shown last, once it shows. */
    public static View popup() {
        Host.until(Screens::showing);
        return latestPopup().getContentView();
    }

    /**
     * Taps {@code view} until a popup shows, and returns its content: until the popup's data has
     * arrived the screen answers with a toast, and a person taps again.
     */
    public static View open(View view) {
        Host.until(() -> {
            if (!showing()) {
                view.performClick();
                Host.idle();
            }
            return showing();
        });
        return popup();
    }

    private static boolean showing() {
        return latestPopup() != null && latestPopup().isShowing();
    }

    private static PopupWindow latestPopup() {
        return Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
    }

    /** Row {@code position} of the list, once it holds it, the screen laid out as it would be shown. */
    public static View row(Activity a, RecyclerView list, int position) {
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Waits until the list holds rows, lays it out as a screen would and taps row {@code position}. */
    public static void tapRow(View root, int listId, int position) {
        row(root, listId, position).performClick();
        Host.idle();
    }

    /** Row {@code position} of the list in {@code root}, once it holds it, laid out as a screen would. */
    public static View row(View root, int listId, int position) {
        RecyclerView list = root.findViewById(listId);
        Host.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > position);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
