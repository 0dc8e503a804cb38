/*
 * Loads the teams of an organization for MainActivity's team menu. getTeamList runs the API call
 * through XApi's transformer and scheduler and binds it to the activity's lifecycle, so the
 * subscription ends with the activity. On success, each Team becomes a MenuItem and the list goes
 * to setMenuItems, while failures are only logged.
 */
package com.talvevex.dianyi.mvp.main;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.widget.top_menu.MenuItem;

import java.util.ArrayList;
import java.util.List;

public class MainPresent extends XPresent<MainActivity> {

    public void getTeamList(String orgName, int type) {
        HttpMethod.getApi().getTeamList(orgName, type)
                .compose(XApi.<HttpResult<List<Team>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Team>>>getScheduler())
                .compose(getV().<HttpResult<List<Team>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Team>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                    }

                    @Override
                    public void onNext(HttpResult<List<Team>> team) {
                        log(team.toString());

                        // When the data is null, menuItems is left as it was, so the team selector
                        // keeps showing its loading toast.
                        if (team.getData() != null) {
                            List<MenuItem> list = new ArrayList<>();
                            // Items keep the server's order and pair each team id with its display
                            // name.
                            for (Team t : team.getData()) {
                                MenuItem menuItem = new MenuItem(t.getTId(), t.getTName());
                                list.add(menuItem);
                            }
                            getV().setMenuItems(list);
                        }

                    }
                });
    }


}
