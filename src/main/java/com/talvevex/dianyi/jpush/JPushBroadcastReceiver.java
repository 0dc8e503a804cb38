/*
 * Handles JPush broadcasts. An arriving notification triggers a sound or vibration alert that
 * follows the user's settings. Tapping a notification opens the order detail screen when the push
 * payload names an order. Registration and custom-message broadcasts are accepted but do nothing.
 */
package com.talvevex.dianyi.jpush;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.mvp.order.view.OrderDetailActivity;
import com.talvevex.dianyi.util.MessageAlertHelper;

/**
 * JPush信息接收广播
 */

public class JPushBroadcastReceiver extends BroadcastReceiver {

    private static final String TAG = "JPushBroadcastReceiver";
    private NotificationManager nm;

    @Override
    public void onReceive(Context context, Intent intent) {
        // The manager is fetched once and kept for later broadcasts handled by this receiver
        // instance.
        if (null == nm) {
            nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {

        }else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {  //收到推送提示
            MessageAlertHelper.getInstance(App.getInstance()).messageAlert(AppContext.isVoice(), AppContext.isVibrate());
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {    //点击手机通知栏
            Intent mIntent = new Intent(context, OrderDetailActivity.class);
            // The extra is a JSON string parsed into JPushModel; if there is no extra, or it has
            // no fwId, the tap opens nothing.
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            if (!TextUtils.isEmpty(extra)) {
                JPushModel jPushModel = JSON.parseObject(extra, JPushModel.class);
                //判断是否有fwId，需要跳转订单详情
                if (!TextUtils.isEmpty(jPushModel.getFwId())) {
                    mIntent.putExtra("order_id", jPushModel.getFwId());
                    // A receiver's context is not an activity, so starting an activity from it
                    // needs FLAG_ACTIVITY_NEW_TASK.
                    mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            }
        } else {
            Log.i(TAG, "Unhandled intent - " + intent.getAction());
        }
    }
}
