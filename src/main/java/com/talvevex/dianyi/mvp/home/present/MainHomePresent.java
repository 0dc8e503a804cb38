/*
 * Presenter for the home fragment that fires independent count and statistic requests, each bound
 * to the fragment's lifecycle. Three of them, the open fault work count and both getTeamStatistic
 * overloads, call addNetResponseNum exactly once per request, on success or failure, so the
 * fragment can count completed responses. countAdminUserByTeam only logs and takes no part in that
 * count. Results are pushed to the view only when the data is non-null.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.mvp.home.view.MainHomeFragment;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;

import java.util.List;
import java.util.Map;

public class MainHomePresent extends XPresent<MainHomeFragment> {
    public void countAdminNotCloseFaultWork(String orgName, String loginName) {
        HttpMethod.getApi().countAdminNotCloseFaultWork(orgName, loginName)
                .compose(XApi.<HttpResult<Integer>>getApiTransformer())
                .compose(XApi.<HttpResult<Integer>>getScheduler())
                .compose(getV().<HttpResult<Integer>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Integer>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().addNetResponseNum();
                    }

                    @Override
                    public void onNext(HttpResult<Integer> result) {
                        log(result.toString());
                        // The response is counted before the null check, so a reply with no data
                        // still counts as finished but leaves the order number unchanged.
                        getV().addNetResponseNum();
                        if (result.getData() != null) {
                            getV().setMyOrderNum(result.getData());
                        }
                    }
                });
    }

    /**
     * Both outcomes are only logged: the count never reaches the view and addNetResponseNum is not
     * called, so this request does not advance the fragment's response tally.
     */
    public void countAdminUserByTeam(String orgName, String teamId, int type) {
        HttpMethod.getApi().countAdminUserByTeam(orgName, teamId, type)
                .compose(XApi.<HttpResult<Integer>>getApiTransformer())
                .compose(XApi.<HttpResult<Integer>>getScheduler())
                .compose(getV().<HttpResult<Integer>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Integer>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<Integer> result) {
                        log(result.toString());
                    }
                });
    }

    /**
     * Overload keyed by aId whose response is a list of strings, passed to setTeamStatistic.
     */
    public void getTeamStatistic(String orgName, String teamId, String aId) {
        HttpMethod.getApi().getTeamStatistic(orgName, teamId, aId)
                .compose(XApi.<HttpResult<List<String>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<String>>>getScheduler())
                .compose(getV().<HttpResult<List<String>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<String>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // A failure also counts as a response, so the fragment's tally advances
                        // however the request ends.
                        getV().addNetResponseNum();
                    }

                    @Override
                    public void onNext(HttpResult<List<String>> result) {
                        log(result.toString());
                        getV().addNetResponseNum();
                        if (result.getData() != null)
                            getV().setTeamStatistic(result.getData());
                    }
                });
    }

    /**
     * Overload keyed by type plus two ids whose response is a string map, passed to
     * initStatisticView; it follows the same counting rule as the list overload.
     */
    public void getTeamStatistic(String orgName, String teamId, int type, String fwStId, String fwSeId) {
        HttpMethod.getApi().getTeamStatistic(orgName, teamId, type, fwStId, fwSeId)
                .compose(XApi.<HttpResult<Map<String, String>>>getApiTransformer())
                .compose(XApi.<HttpResult<Map<String, String>>>getScheduler())
                .compose(getV().<HttpResult<Map<String, String>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<Map<String, String>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().addNetResponseNum();
                    }

                    @Override
                    public void onNext(HttpResult<Map<String, String>> result) {
                        log(result.toString());
                        getV().addNetResponseNum();
                        // A null map skips initStatisticView, but the response has already been
                        // counted above.
                        if (result.getData() != null)
                            getV().initStatisticView(result.getData());
                    }
                });
    }
}
