/*
 * Builds a bottom-anchored dialog holding a date picker and a 24-hour time picker and turns the
 * choice into a Date. Callers configure a Builder, call build, optionally seed the pickers with
 * setDate, then show. The Builder's type flags decide which pickers are visible and which fields
 * reach the result.
 */
package com.talvevex.dianyi.mvp.order.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.talvevex.dianyi.R;

import java.util.Calendar;
import java.util.Date;

/**
 * A date-time picker shown at the bottom of the screen, on Android's own DatePicker and
 * TimePicker. "确定" hands the picked time to the OnTimeSelectListener; the cancel button closes
 * the picker and, when an OnEmptySelectionListener is set, tells it that the choice was cleared.
 */
public class NewTimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    public interface OnEmptySelectionListener {
        void onEmptySelection();
    }

    public static class Builder {
        private Context context;
        private OnTimeSelectListener timeSelectListener;
        private OnEmptySelectionListener emptySelectionListener;
        /**
         * Which of year, month, day, hour, minute, second are picked.
         */
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private String cancelText = "取消";

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.timeSelectListener = listener;
        }

        public Builder setType(boolean[] type) {
            // Stores the caller's array itself, not a copy; it must hold at least five flags,
            // since indices 0 to 4 are read when building and 3 and 4 again when submitting.
            this.type = type;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setOnEmptySelectionListener(OnEmptySelectionListener listener) {
            this.emptySelectionListener = listener;
            return this;
        }

        public NewTimePickerView build() {
            return new NewTimePickerView(this);
        }
    }

    private Dialog dialog;
    private DatePicker datePicker;
    private TimePicker timePicker;

    private NewTimePickerView(final Builder builder) {
        View view = LayoutInflater.from(builder.context).inflate(R.layout.pickerview_new_time, null);
        datePicker = (DatePicker) view.findViewById(R.id.date_picker);
        timePicker = (TimePicker) view.findViewById(R.id.time_picker);
        // Display only: getCurrentHour reports 0 to 23 in either mode.
        timePicker.setIs24HourView(true);
        // The date picker cannot hide single fields, so type[0] to type[2] only switch it as a
        // whole, and the result always takes year, month and day from it.
        datePicker.setVisibility(builder.type[0] || builder.type[1] || builder.type[2] ? View.VISIBLE : View.GONE);
        // The second flag, type[5], is never read; seconds in the result are always 0.
        timePicker.setVisibility(builder.type[3] || builder.type[4] ? View.VISIBLE : View.GONE);

        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        tvCancel.setText(builder.cancelText);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dialog is assigned further down this constructor; clicks can only come once it
                // is shown, so it is set by then.
                dialog.dismiss();
                if (builder.emptySelectionListener != null) {
                    builder.emptySelectionListener.onEmptySelection();
                }
            }
        });
        view.findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (builder.timeSelectListener != null) {
                    // The Date is read at click time from the pickers' current values, using the
                    // type flags as they are then.
                    builder.timeSelectListener.onTimeSelect(getPickedDate(builder.type), v);
                }
            }
        });

        dialog = new Dialog(builder.context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Hour and minute count only when picked; otherwise the date is at 00:00:00.
     */
    private Date getPickedDate(boolean[] type) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, milliseconds included, so two picks of the same minute give
        // equal Dates.
        calendar.clear();
        // DatePicker's month is 0-based like Calendar's, so it passes through unchanged. Example:
        // with type[3] false, type[4] true and the picker at 14:30, the result is that day at
        // 00:30; with both false, 00:00:00.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                type[3] ? timePicker.getCurrentHour() : 0,
                type[4] ? timePicker.getCurrentMinute() : 0, 0);
        return calendar.getTime();
    }

    public void setDate(Calendar date) {
        // Seeds both pickers; the time is set even when its picker is hidden, and getPickedDate
        // then ignores it.
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
        timePicker.setCurrentHour(date.get(Calendar.HOUR_OF_DAY));
        timePicker.setCurrentMinute(date.get(Calendar.MINUTE));
    }

    public void show() {
        dialog.show();
    }
}
