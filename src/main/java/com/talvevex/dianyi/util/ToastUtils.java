/*
 * Shows short or long toasts through the application instance, so callers need no Activity
 * context.
 */
package com.talvevex.dianyi.util;

import android.widget.Toast;

import com.talvevex.dianyi.App;

public class ToastUtils {

     //发出toast提示
     public static void show(String message) {

         Toast.makeText(App.getInstance(), message, Toast.LENGTH_SHORT).show();
     }

     public static void showLong(String message) {

         Toast.makeText(App.getInstance(), message, Toast.LENGTH_LONG).show();
     }
}
