/*
 * Drives the order edit screen opened from an order's detail, and checks what the form refuses and
 * what reaches the order stored on the backend. Each test fills or clears the phone, day and time
 * slot, submits, and then reads the stored order back.
 */
package com.talvevex.dianyi.mvp.order.action;

import static com.talvevex.dianyi.Screens.tap;
import static com.talvevex.dianyi.Screens.text;
import static com.talvevex.dianyi.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.app.Dialog;
import android.widget.DatePicker;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.talvevex.dianyi.AppTest;
import com.talvevex.dianyi.Host;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.order.view.EditActivity;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class EditTest extends AppTest {

    /**
     * Taps the date row and returns the dialog shown last, so the result is only the date picker
     * when that tap opened one; tests call it again whenever they need a fresh picker.
     */
    private static Dialog datePicker(EditActivity edit) {
        tap(edit, R.id.rl_date);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void setsTheInterimPhoneTheAppointmentDayAndItsTimeSlot() {
        OrderDetailActivity detail = Actions.detail("a1", "fw2");
        EditActivity edit = Actions.open(detail, "编辑", EditActivity.class);
        type(edit, R.id.et_phone, "1381234567");
        tap(edit, R.id.titlebar_tv_right);
        // Ten digits are refused before anything is sent; the next step types eleven.
        assertEquals("请输入11位手机号", ShadowToast.getTextOfLatestToast());

        type(edit, R.id.et_phone, "13812345678");
        Dialog picker = datePicker(edit);
        ((DatePicker) picker.findViewById(R.id.date_picker)).updateDate(2030, 4, 20);
        picker.findViewById(R.id.tv_submit).performClick();
        assertEquals("2030-05-20", text(edit, R.id.tv_date));
        Actions.loaded(edit, "hourItems");
        Actions.pick(edit, R.id.rl_hour, "下午");
        tap(edit, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw2");
        assertEquals("13812345678", fw.getString("fwInterimTel"));
        // The day is sent with a midnight time appended, and the slot is stored both as its code
        // and as its label.
        assertEquals("2030-05-20 00:00:00", fw.getString("fwAppointDate"));
        assertEquals("2", fw.getString("fwAppointTime"));
        assertEquals("下午", fw.getString("fwAppointTimeName"));
        Actions.reloads(detail, edit, "3-Accepted");
    }

    @Test
    public void aClearedDayAndATimeSlotPickedAgainAreLeftOut() {
        OrderDetailActivity detail = Actions.detail("a1", "fw2");
        EditActivity edit = Actions.open(detail, "编辑", EditActivity.class);
        Dialog picker = datePicker(edit);
        // Confirming without moving the picker still sets a day, which is why the picker opened
        // next offers the clear button.
        picker.findViewById(R.id.tv_submit).performClick();
        picker = datePicker(edit);
        assertEquals("清空选择", ((TextView) picker.findViewById(R.id.tv_cancel)).getText().toString());
        picker.findViewById(R.id.tv_cancel).performClick();
        assertEquals("请选择时间", text(edit, R.id.tv_date));
        Actions.loaded(edit, "hourItems");
        Actions.pick(edit, R.id.rl_hour, "早上");
        // Picking the same slot a second time undoes the first pick and brings the placeholder
        // back.
        Actions.pick(edit, R.id.rl_hour, "早上");
        assertEquals("请选择时段", text(edit, R.id.tv_hour));
        tap(edit, R.id.titlebar_tv_right);
        Host.toast("提交成功");

        JSONObject fw = Actions.fw("fw2");
        assertNull(fw.get("fwAppointDate"));
        assertNull(fw.get("fwAppointTime"));
        // The phone was never typed, so the request carries no such key at all rather than an
        // empty value.
        assertFalse(fw.containsKey("fwInterimTel"));
    }
}
