/*
 * Registers the device's alias with JPush and turns push on or off. setAlias validates the alias
 * and posts it to a static Handler, which calls JPushInterface.setAliasAndTags with no tags. The
 * callback logs the result; on a timeout it posts the same alias again after a delay, so retries
 * continue until a result other than a timeout arrives.
 */
package com.talvevex.dianyi.jpush;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.util.ToastUtils;

import java.util.Set;

/**
 * 设置别名
 */

public class JPushHelper {

    private static final String TAG = "JPushHelper";

    private static final int MSG_SET_ALIAS_AND_TAGS = 1001;

    /**
     * setAlias and the timeout retry both go through this one message type, so the JPush call is
     * always made from this handler.
     */
    private static final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_ALIAS_AND_TAGS:
                    String alias = (String) msg.obj;
                    // 调用 Handler 来异步设置别名
                    JPushInterface.setAliasAndTags(App.getInstance(), alias, null, mAliasCallback);
                    break;
                default:
                    break;
            }
        }
    };
    private static final TagAliasCallback mAliasCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.i(TAG, logs);
                    break;

                // Code 6002 is the timeout case; 1000 * 60 ms schedules the retry one minute
                // later.
                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.i(TAG, logs);
                    // 延迟 60 秒来调用 Handler 设置别名
                    mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_ALIAS_AND_TAGS, alias), 1000 * 60);
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e(TAG, logs);
            }
        }

    };

    public static void setAlias(String alias){
        // Empty or invalid aliases stop here with a toast and are never sent to JPush.
        if (TextUtils.isEmpty(alias)) {
            ToastUtils.show("别名为空");
            return;
        }
        if (!ExampleUtil.isValidTagAndAlias(alias)) {
            ToastUtils.show("别名只能是数字,英文字母和中文");
            return;
        }

        // 调用 Handler 来异步设置别名
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_ALIAS_AND_TAGS, alias));
    }

    public static void setNotification(boolean isOpen) {
        if (isOpen) {
            // Acts only when push is stopped. After resuming, the alias is set again from the
            // logged-in user as org name plus upper-cased login name; for example, org A and login
            // bob give ABOB.
            if(JPushInterface.isPushStopped(App.getInstance())) {
                JPushInterface.resumePush(App.getInstance());
                User user = AppContext.getUser();
                if(user != null){
                    setAlias(user.getAcOrgName() + user.getALoginName().toUpperCase());
                }
            }
        } else {
            if(!JPushInterface.isPushStopped(App.getInstance())) {
                JPushInterface.stopPush(App.getInstance());
            }
        }
    }
}
