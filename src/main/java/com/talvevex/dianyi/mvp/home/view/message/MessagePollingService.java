package com.talvevex.dianyi.mvp.home.view.message;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.model.Message;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;

/**
 * Started by MainActivity while a user is logged in: asks for the user's unread messages now and
 * then every POLL_PERIOD, and shows MainActivity's red dot while there is at least one.
 */
public class MessagePollingService extends Service {

    private static final String TAG = "MessagePollingService";
    private static final long POLL_PERIOD = 60 * 1000;

    private final Handler handler = new Handler();
    private User user;

    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            getUnreadMessageList();
            handler.postDelayed(this, POLL_PERIOD);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        user = AppContext.getUser();
        if (user != null) {
            handler.post(pollTask);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(pollTask);
        super.onDestroy();
    }

    private void getUnreadMessageList() {
        // One row is enough: only the total of unread messages (mFlagRead 0, every type) matters.
        HttpMethod.getApi().getMessageList(1, 1, user.getAcOrgName(), user.getALoginName(), "", 0, "")
                .compose(XApi.<HttpResult<PageList<Message>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Message>>>getScheduler())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Message>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        Log.i(TAG, error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Message>> result) {
                        MainActivity mainActivity = AppContext.getMainActivity();
                        if (mainActivity != null) {
                            mainActivity.setMessageRedDot(result.getData() != null
                                    && result.getData().getTotalRecord() > 0);
                        }
                    }
                });
    }
}
