/*
 * Shows a progress dialog while a submission runs, with the same content view as LoginDialog.
 */
package com.talvevex.dianyi.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

/**
 * 提交中的等待框
 */
public class SubmitDialog extends Dialog {

    public SubmitDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Changes to LoginDialog.createProgressView also change this dialog.
        setContentView(LoginDialog.createProgressView(getContext(), "正在提交..."));
    }
}
