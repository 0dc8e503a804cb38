/*
 * Shows a progress dialog while login runs. It also builds the spinner-and-text content view that
 * SubmitDialog reuses, so both dialogs look the same except for their text.
 */
package com.talvevex.dianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 登录中的等待框
 */
public class LoginDialog extends Dialog {

    /**
     * The caller chooses the theme; the content is set in onCreate, when the dialog is first
     * shown.
     */
    public LoginDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(createProgressView(getContext(), "正在登录..."));
    }

    /**
     * A spinner above a line of white text on a dark panel; SubmitDialog uses it too.
     */
    static LinearLayout createProgressView(Context context, String text) {
        // Converts 20 dp to pixels; at density 2.0 this gives 40 px of padding on every side.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        // The colour is an ARGB value on the layout itself, so the dialog theme's background still
        // shows around it.
        layout.setBackgroundColor(0xCC333333);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        layout.addView(textView);
        return layout;
    }
}
