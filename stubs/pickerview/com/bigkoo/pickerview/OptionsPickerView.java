// Stands in for Android-PickerView's com.bigkoo.pickerview.OptionsPickerView (3.x API): a dialog with one
// Android NumberPicker per list given to setNPicker; confirm hands the picked indexes to the
// OnOptionsSelectListener.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.List;

public class OptionsPickerView {

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    private final Context context;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final LinearLayout row;
    private Dialog dialog;

    private OptionsPickerView(Builder builder) {
        context = builder.context;
        LinearLayout root = PickerDialog.root(context);
        root.addView(PickerDialog.buttons(context, v -> dialog.dismiss(), v -> {
            builder.listener.onOptionsSelect(index(0), index(1), index(2), v);
            dialog.dismiss();
        }));
        row = PickerDialog.wheelRow(context);
        root.addView(row);
        dialog = PickerDialog.dialog(root);
    }

    public void setNPicker(List<?> options1, List<?> options2, List<?> options3) {
        row.removeAllViews();
        List<?>[] lists = {options1, options2, options3};
        for (int i = 0; i < lists.length; i++) {
            wheels[i] = null;
            if (lists[i] == null) {
                continue;
            }
            String[] names = new String[lists[i].size()];
            for (int j = 0; j < names.length; j++) {
                names[j] = String.valueOf(lists[i].get(j));
            }
            wheels[i] = new NumberPicker(context);
            wheels[i].setDisplayedValues(names);
            wheels[i].setMinValue(0);
            wheels[i].setMaxValue(names.length - 1);
            row.addView(wheels[i], new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    public void show() {
        dialog.show();
    }

    private int index(int wheel) {
        return wheels[wheel] == null ? 0 : wheels[wheel].getValue();
    }
}
