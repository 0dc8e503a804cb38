/*
 * Gives static access to the logged-in user, the chosen team, MainActivity and three on/off
 * settings. The user and the settings live in SharedPref under the App instance, so they outlast
 * the process. Only teamId and mainActivity are held in memory. clearUserData removes the user and
 * the chosen team, but leaves the settings alone.
 */
package com.talvevex.dianyi;

import android.text.TextUtils;

import cn.droidlover.xdroidmvp.cache.SharedPref;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.main.MainActivity;

/**
 * App-wide state. The logged-in user is read afresh from SharedPref "user" (the fastjson string
 * LoginPresent stores), so rewrites of "user" are seen at once. The team id is the one picked in
 * MainActivity, else the user's own acTeamId.
 */
public class AppContext {

    /**
     * The team picked in MainActivity. While it is null, getTeamId falls back to the stored user.
     */
    private static String teamId;
    private static MainActivity mainActivity;

    public static User getUser() {
        // Each call parses the stored JSON again and returns a new User. Changes to that object
        // are lost unless "user" is written back.
        String json = SharedPref.getInstance(App.getInstance()).getString("user", null);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        return JSON.parseObject(json, User.class);
    }

    public static String getTeamId() {
        if (teamId != null) {
            return teamId;
        }
        User user = getUser();
        // Example: with no team picked and a stored user whose acTeamId is "7", the result is "7".
        // With no stored user, the result is null.
        return user == null ? null : user.getAcTeamId();
    }

    public static void setTeamId(String teamId) {
        AppContext.teamId = teamId;
    }

    public static MainActivity getMainActivity() {
        return mainActivity;
    }

    public static void setMainActivity(MainActivity mainActivity) {
        AppContext.mainActivity = mainActivity;
    }

    public static boolean isNotification() {
        // The notification, voice and vibrate settings all default to true, so each stays on until
        // it is turned off.
        return SharedPref.getInstance(App.getInstance()).getBoolean("is_notification", true);
    }

    public static void setIsNotification(boolean isNotification) {
        SharedPref.getInstance(App.getInstance()).putBoolean("is_notification", isNotification);
    }

    public static boolean isVoice() {
        return SharedPref.getInstance(App.getInstance()).getBoolean("is_voice", true);
    }

    public static void setIsVoice(boolean isVoice) {
        SharedPref.getInstance(App.getInstance()).putBoolean("is_voice", isVoice);
    }

    public static boolean isVibrate() {
        return SharedPref.getInstance(App.getInstance()).getBoolean("is_vibrate", true);
    }

    public static void setIsVibrate(boolean isVibrate) {
        SharedPref.getInstance(App.getInstance()).putBoolean("is_vibrate", isVibrate);
    }

    /**
     * 退出登录时清除用户信息
     */
    public static void clearUserData() {
        // The three settings keys and mainActivity are kept; only the user and the chosen team are
        // cleared.
        SharedPref.getInstance(App.getInstance()).remove("user");
        teamId = null;
    }
}
