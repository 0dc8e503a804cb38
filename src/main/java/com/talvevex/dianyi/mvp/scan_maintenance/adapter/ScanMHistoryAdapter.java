/*
 * Shows MTItem checklist rows in one of three forms: a yes/no button pair when the style is 1, a
 * text field when the style is 0, and a number field for any other style. Answers are written back
 * into each item as mtiYo or mtiShuru, and the item's flag is set to 1 when answered or 0 when
 * not. Each bind first detaches the holder's old watcher, records the item's flag in flagList,
 * draws the row, and then installs new click listeners and a new TextWatcher. Every answer path
 * calls setAllFilled, which recomputes the value that getABoolean returns.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.base.SimpleRecAdapter;
import cn.droidlover.xdroidmvp.kit.KnifeKit;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MTItem;

import java.util.ArrayList;
import java.util.List;

public class ScanMHistoryAdapter extends SimpleRecAdapter<MTItem, ScanMHistoryAdapter.ViewHolder> {
    /**
     * Starts false and changes only inside setAllFilled. For an empty list it stays false, because
     * setAllFilled is never called.
     */
    private boolean allFilled = false;
    /**
     * One "1" or "0" per item position, taken from getMtiFlag at each bind. setAllFilled overwrites
     * the entry at the item's position.
     */
    private List<String> flagList = new ArrayList<>();

    public ScanMHistoryAdapter(Context context) {
        super(context);
    }

    @Override
    public ViewHolder newViewHolder(View v) {
        return new ViewHolder(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_scanm_history;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A recycled holder still carries the watcher for its previous position. If that watcher
        // were left attached, the setText("") calls below would reach it and reset the old item's
        // flag to 0 and its input to empty.
        if (holder.textWatcher != null) holder.edtHistoryNum.removeTextChangedListener(holder.textWatcher);
        // Overwrites the entry for a position that has already been seen, and otherwise appends a
        // new one. Binding rows 0, 1 and 2 in order gives indices 0, 1 and 2.
        if (position < flagList.size()) flagList.set(position, String.valueOf(data.get(position).getMtiFlag()));
        else flagList.add(String.valueOf(data.get(position).getMtiFlag()));
        // The row title is the order and the content joined by a dot. For example, order 3 with
        // content "X" shows "3.X".
        holder.tvHistorySay.setText(data.get(position).getMtiOrder() + "." + data.get(position).getMtiContent());
        if (data.get(position).getMtiStyle() == 1) {
            holder.relativeLayout.setVisibility(View.VISIBLE);
            holder.edtHistoryNum.setVisibility(View.GONE);
            // An answered item highlights the button whose label was stored in mtiYo. An
            // unanswered item greys out both buttons so a recycled holder does not keep the
            // previous highlight.
            if (data.get(position).getMtiFlag() == 1) {
                if (data.get(position).getMtiYo().equals("是")) {
                    viewToTrue(holder);
                } else if (data.get(position).getMtiYo().equals("否")) {
                    viewToFalse(holder);
                }
                setAllFilled(position);
            } else {
                holder.btnHistory.setBackground(getDrawable(R.drawable.shape_gray_corners));
                holder.btnHistory.setTextColor(getColor(R.color.C3));
                holder.btnHistoryNon.setBackground(getDrawable(R.drawable.shape_gray_corners));
                holder.btnHistoryNon.setTextColor(getColor(R.color.C3));
            }
        } else if (data.get(position).getMtiStyle() == 0) {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.edtHistoryNum.setVisibility(View.VISIBLE);
            holder.edtHistoryNum.setInputType(InputType.TYPE_CLASS_TEXT);
            // Clears any text left by the previous use of this holder before the item's stored
            // input is restored.
            holder.edtHistoryNum.setText("");
            if (!TextUtils.isEmpty(holder.edtHistoryNum.getText())) {
                data.get(position).setMtiFlag(1);
                data.get(position).setMtiShuru(holder.edtHistoryNum.getText().toString());
            }
            if (data.get(position).getMtiFlag() == 1) {
                holder.edtHistoryNum.setText(data.get(position).getMtiShuru());
                setAllFilled(position);
            }
            // Places the cursor at the length of the trimmed text. For example, with "12 " the
            // cursor lands at index 2.
            holder.edtHistoryNum.setSelection(holder.edtHistoryNum.getText().toString().trim().length());
        } else {
            holder.relativeLayout.setVisibility(View.GONE);
            holder.edtHistoryNum.setVisibility(View.VISIBLE);
            // The number keyboard is used for every style other than 0 and 1.
            holder.edtHistoryNum.setInputType(InputType.TYPE_CLASS_NUMBER);
            holder.edtHistoryNum.setText("");
            if (!TextUtils.isEmpty(holder.edtHistoryNum.getText())) {
                data.get(position).setMtiFlag(1);
                data.get(position).setMtiShuru(holder.edtHistoryNum.getText().toString());
            }
            if (data.get(position).getMtiFlag() == 1) {
                holder.edtHistoryNum.setText(data.get(position).getMtiShuru());
                setAllFilled(position);
            }
            holder.edtHistoryNum.setSelection(holder.edtHistoryNum.getText().toString().trim().length());
        }

        // Both click listeners capture the bind-time position. They store the button's trimmed
        // label as mtiYo, and that stored text is what the "是"/"否" check compares against on the
        // next bind.
        holder.btnHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewToTrue(holder);
                data.get(position).setMtiYo(holder.btnHistory.getText().toString().trim());
                data.get(position).setMtiFlag(1);
                setAllFilled(position);
            }
        });
        holder.btnHistoryNon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewToFalse(holder);
                data.get(position).setMtiYo(holder.btnHistoryNon.getText().toString().trim());
                data.get(position).setMtiFlag(1);
                setAllFilled(position);
            }
        });
        // Any non-blank text marks the item answered. Blank or whitespace-only text marks it
        // unanswered but still stores the raw text, so "  " gives flag 0 and mtiShuru "  ".
        holder.textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.toString().trim().length() > 0) {
                    data.get(position).setMtiFlag(1);
                    data.get(position).setMtiShuru(s.toString());
                    setAllFilled(position);
                } else {
                    data.get(position).setMtiFlag(0);
                    data.get(position).setMtiShuru(s.toString());
                    setAllFilled(position);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        };
        // Attached after every bind-time setText call so that only user edits reach the watcher.
        holder.edtHistoryNum.addTextChangedListener(holder.textWatcher);
    }

    /**
     * Returns the value computed by the last setAllFilled call. Changing the data by any other
     * route does not refresh it.
     */
    public boolean getABoolean() {
        return allFilled;
    }

    private void viewToTrue(ViewHolder holder) {
        // The pair is styled as a toggle: the chosen button gets the blue background with C0 text,
        // and the other gets the grey background with C3 text.
        holder.btnHistory.setBackground(getDrawable(R.drawable.shape_bluee4f_corners));
        holder.btnHistory.setTextColor(getColor(R.color.C0));
        holder.btnHistoryNon.setBackground(getDrawable(R.drawable.shape_gray_corners));
        holder.btnHistoryNon.setTextColor(getColor(R.color.C3));
    }

    private void viewToFalse(ViewHolder holder) {
        holder.btnHistoryNon.setBackground(getDrawable(R.drawable.shape_bluee4f_corners));
        holder.btnHistoryNon.setTextColor(getColor(R.color.C0));
        holder.btnHistory.setBackground(getDrawable(R.drawable.shape_gray_corners));
        holder.btnHistory.setTextColor(getColor(R.color.C3));
    }

    /**
     * allFilled is true exactly when no tracked entry is "0" and no item has flag 0.
     */
    private void setAllFilled(int position) {
        // Needs flagList to already have an index for this position. The bind step provides one
        // before any listener can call this method.
        flagList.set(position, String.valueOf(data.get(position).getMtiFlag()));
        boolean anyUnanswered = flagList.contains("0");
        // Also scans every data item, so unbound items count too. For example, with three items
        // flagged 1, 1 and 0, allFilled becomes false.
        for (int i = 0; i < data.size(); i++) {
            if (data.get(i).getMtiFlag() == 0) anyUnanswered = true;
        }
        if (!anyUnanswered) {
            allFilled = true;
        } else {
            allFilled = false;
        }
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_history_say)
        TextView tvHistorySay;
        @BindView(R.id.btn_history)
        Button btnHistory;
        @BindView(R.id.edt_history_num)
        EditText edtHistoryNum;
        @BindView(R.id.btn_history_non)
        Button btnHistoryNon;
        @BindView(R.id.relativeLayout)
        RelativeLayout relativeLayout;
        /**
         * Kept on the holder so that the next bind can detach it before reusing the EditText.
         */
        TextWatcher textWatcher;

        public ViewHolder(View view) {
            super(view);
            KnifeKit.bind(this, view);
        }
    }
}
