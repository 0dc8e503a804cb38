/*
 * Presenter that loads user info for an organisation name and a user name and passes it to
 * ApplicantInfoFragment. Only a non-null data payload reaches the fragment. A failed request or a
 * reply without data is only logged, and the fragment's display stays as it was.
 */
package com.talvevex.dianyi.mvp.order.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.order.model.UserInfo;
import com.talvevex.dianyi.mvp.order.view.ApplicantInfoFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

public class ApplicantInfoPresent extends XPresent<ApplicantInfoFragment> {
    public void getUserInfo(String orgName, String userName) {
        HttpMethod.getApi()
                .getUserInfo(orgName,userName)
                .compose(XApi.<HttpResult<UserInfo>>getApiTransformer())
                .compose(XApi.<HttpResult<UserInfo>>getScheduler())
                .compose(getV().<HttpResult<UserInfo>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<UserInfo>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<UserInfo> userInfoHttpResult) {
                        log(userInfoHttpResult.toString());
                        // The status code is not checked here, so any reply that carries data
                        // updates the fragment, whatever its code.
                        if (userInfoHttpResult.getData() != null) {
                            getV().setUserInfo(userInfoHttpResult.getData());
                        }
                    }
                });

    }
}
