/*
 * Test helpers for the maintenance screens: they open the maintenance tab, read text, list rows
 * and started intents from screens, and rebuild from the backend store the record ids a screen
 * should show for one person and period. since() turns a period number into its start time and
 * records() filters and orders the store's records with it, so tests can compare a count or a list
 * against it. saveDraft() and template() write drafts as JSON files the way the scan screens do.
 * Helpers that touch lists or start screens call Host.idle() or Host.until() so the app's queued
 * work has run before the caller checks anything.
 */
package com.talvevex.dianyi.mvp.maintenance;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.Screens;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.util.TimeUtils;
import com.talvevex.dianyi.util.UUIDUtils;

import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xrecyclerview.XRecyclerContentLayout;

/** What a person does on the maintenance screens, and the store's maintenance records. */
final class Maintenance {
    private Maintenance() {
    }

    /** The maintenance tab of the main screen, shown by its radio button. */
    static View tab(MainActivity main) {
        // Tapping the radio button is what creates and shows the fragment, so the field is read
        // only after the tap.
        Screens.tap(main, R.id.rbtn_maintenance);
        return ((Fragment) Host.field(main, "maintenanceFragment")).getView();
    }

    static String text(View root, int id) {
        // Throws ClassCastException if the view under id is not a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The start of period 1 (this week), 2 (this month), 3 (this quarter); null for 0 (all time). */
    static LocalDateTime since(int type) {
        LocalDate d = LocalDate.now();
        switch (type) {
            // with(DayOfWeek.MONDAY) stays inside the Monday-to-Sunday week, so on a Sunday it
            // goes back six days, not forward one.
            case 1: return d.with(DayOfWeek.MONDAY).atStartOfDay();
            case 2: return d.withDayOfMonth(1).atStartOfDay();
            // Maps a month to the first month of its quarter with integer division: August gives
            // (8 - 1) / 3 * 3 + 1 = 2 * 3 + 1 = 7, July; March gives 0 * 3 + 1 = 1.
            case 3: return d.withMonth((d.getMonthValue() - 1) / 3 * 3 + 1).withDayOfMonth(1).atStartOfDay();
            // 0, and any other number, means no lower bound, which records() reads as all time.
            default: return null;
        }
    }

    /** The ids of the records that {@code aId} made in period {@code type}, newest first. */
    static List<String> records(String aId, int type) {
        // Computed once, so every record in one call is compared with the same start.
        LocalDateTime from = since(type);
        // The stored time has a space where ISO puts a T, hence the replace before parsing;
        // !isBefore keeps a record made exactly at the start. Newest first comes from comparing
        // the time strings themselves, which matches time order while they share one fixed-width
        // layout.
        return Host.BACKEND.store().where("mlRecords", m -> aId.equals(m.getString("mrCId"))
                        && (from == null || !LocalDateTime.parse(m.getString("mrTime").replace(' ', 'T')).isBefore(from)))
                .stream().sorted(Comparator.comparing((JSONObject m) -> m.getString("mrTime")).reversed())
                .map(m -> m.getString("mrId")).collect(Collectors.toList());
    }

    /** The rows a screen's list adapter holds (its private field {@code name}). */
    static List<?> rows(Object screen, String name) {
        // Throws ClassCastException if the named field does not hold a SimpleRecAdapter.
        return ((SimpleRecAdapter<?, ?>) Host.field(screen, name)).getDataSource();
    }

    /** A draft as the scan screens save it: the template as JSON in a new file of the DianYiWord folder. */
    static String saveDraft(MaintenanceListTemplate template) throws Exception {
        FileHelper helper = new FileHelper(App.getInstance());
        // The time is set on the caller's template before it is serialised, so the file carries it
        // and the template itself is changed too.
        template.setTime(TimeUtils.getNowTime());
        String fileName = UUIDUtils.getUUID();
        // The file is created before it is written; the returned UUID is the file's name.
        helper.createSDFile(fileName);
        helper.writeSDFile(com.alibaba.fastjson.JSON.toJSONString(template), fileName);
        return fileName;
    }

    /**
     * Sets only id, type number, name and conclusion; an empty id stands for a draft with no plan
     * chosen.
     */
    static MaintenanceListTemplate template(String id, String typeNum, String name, String conclusion) {
        MaintenanceListTemplate t = new MaintenanceListTemplate();
        t.setMltId(id);
        t.setMltTypeNum(typeNum);
        t.setMltName(name);
        t.setMltConclusion(conclusion);
        return t;
    }

    /** Scrolls a list (an XRecyclerContentLayout) to its end as a person does to see more. */
    static void scrollToEnd(Activity a, int listId) {
        View root = a.getWindow().getDecorView();
        // A view tree that has never been measured and laid out has no size, so the list would
        // have no height to scroll in; the fixed size gives it one.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 800);
        RecyclerView list = ((XRecyclerContentLayout) a.findViewById(listId)).getRecyclerView();
        // A distance far past any list height lands on the last row, the way a person reaching the
        // bottom makes the list ask for more.
        list.scrollBy(0, 100000);
        Host.idle();
    }

    /** Row {@code position} of a list (a RecyclerView, or the one of an XRecyclerContentLayout), laid out as on a screen. */
    static View row(Activity a, int listId, int position) {
        View v = a.findViewById(listId);
        // Accepts either the wrapper or a bare RecyclerView, so the same id-based call works on
        // both kinds of screen.
        RecyclerView list = v instanceof XRecyclerContentLayout ? ((XRecyclerContentLayout) v).getRecyclerView() : (RecyclerView) v;
        return Screens.row(a, list, position);
    }

    static void tapRow(Activity a, int listId, int position) {
        row(a, listId, position).performClick();
        Host.idle();
    }

    /** The screen {@code from} started last, of class {@code type}, as an intent (not opened). */
    static Intent started(Activity from, Class<?> type) {
        // Waits until a start is queued; getNextStartedActivity then removes it, so the next call
        // sees only the next start.
        Host.until(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails the test when the last start was of any other class.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
