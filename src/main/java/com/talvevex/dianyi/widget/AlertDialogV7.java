/*
 * Wraps a support AlertDialog.Builder behind chained setters. show() builds and displays the
 * dialog, and only after that can the button colour methods reach its buttons. The expected call
 * order is the setters, then show(), then setPosBtnTxtCol or setNegBtnTxtCol.
 */
package com.talvevex.dianyi.widget;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

import com.talvevex.dianyi.R;

/**
 * A support AlertDialog built by chained calls. The button colours can only be set after show().
 */
public class AlertDialogV7 {

    private final Context mContext;
    private final AlertDialog.Builder mBuilder;
    /**
     * Stays null until show() runs; the colour methods dereference it.
     */
    private AlertDialog mDialog;

    public AlertDialogV7(Context context) {
        mContext = context;
        mBuilder = new AlertDialog.Builder(context);
    }

    public AlertDialogV7 setTitle(String title) {
        mBuilder.setTitle(title);
        return this;
    }

    public AlertDialogV7 setMsg(String msg) {
        mBuilder.setMessage(msg);
        return this;
    }

    /**
     * The listener runs when the button is tapped, and the builder's dialog then closes.
     */
    public AlertDialogV7 setPosBtn(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setPositiveButton(text, listener);
        return this;
    }

    public AlertDialogV7 setNegBtn(String text, DialogInterface.OnClickListener listener) {
        mBuilder.setNegativeButton(text, listener);
        return this;
    }

    public AlertDialogV7 show() {
        // Builder.show() creates the dialog and displays it in one step, so setters called after
        // this point have no effect on it.
        mDialog = mBuilder.show();
        return this;
    }

    public AlertDialogV7 setPosBtnTxtCol() {
        // getButton returns null when no positive button was set, so call this only after
        // setPosBtn and show().
        mDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(mContext, R.color.C0));
        return this;
    }

    public AlertDialogV7 setNegBtnTxtCol() {
        // Needs a negative button from setNegBtn and a prior show(), for the same reason as the
        // positive colour method.
        mDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(mContext, R.color.C3));
        return this;
    }
}
