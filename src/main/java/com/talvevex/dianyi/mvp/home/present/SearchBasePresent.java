/*
 * Drives the shared search fragments: it keeps keyword history in shared preferences, loads paged
 * asset, resource and fault work lists, and fills the filter and address pickers. Each network
 * call goes through XApi's transformer and scheduler and is bound to the fragment's lifecycle
 * before its callback touches the view. List pages go back to setData with the requested page
 * index, and filter options become PopupWindowItem code and label pairs. Some callbacks cast the
 * view to AssetFragment or OrderFragment, so those methods only suit that kind of fragment.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.talvevex.dianyi.helper.SharedPrefHelper;
import com.talvevex.dianyi.mvp.home.model.Area;
import com.talvevex.dianyi.mvp.home.model.Building;
import com.talvevex.dianyi.mvp.home.model.Campus;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.search.AssetFragment;
import com.talvevex.dianyi.mvp.home.view.search.OrderFragment;
import com.talvevex.dianyi.mvp.home.view.search.SearchBaseFragment;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.new_order.model.SelectList;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.net.HttpResult;
import com.talvevex.dianyi.net.PageList;
import com.talvevex.dianyi.widget.PopupWindowItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchBasePresent extends XPresent<SearchBaseFragment> {

    /**
     * Passes key and value straight to SharedPrefHelper.saveStrsUsingJson; getHistoryData reads
     * back through getStrsUsingJson with the same key.
     */
    public void saveHistoryData(String key, String value) {
        SharedPrefHelper.saveStrsUsingJson(key, value);
    }

    /**
     * Reads the list for key up to three times: once to test for null, once to log it, and once
     * for the returned value, so the caller gets the last read. A null result is logged as such
     * and returned as null.
     */
    public List<String> getHistoryData(String key) {
        if (SharedPrefHelper.getStrsUsingJson(key) != null)
            log(SharedPrefHelper.getStrsUsingJson(key).toString());
        else
            log("getHistoryData null");
        return SharedPrefHelper.getStrsUsingJson(key);
    }

    /**
     * 匹配历史数据
     */
    public List<String> matchHistoryData(String key, String keyword) {
        // Filters the stored history in place, removing every entry that does not contain keyword
        // as a case-sensitive substring; for example history router A, switch B, router C with
        // keyword router leaves router A and router C and logs 2.
        List<String> localData = getHistoryData(key);
        // When no history is stored the null list is returned as is, so callers must check for
        // null; keyword must be non-null whenever history exists, since String.contains throws
        // NullPointerException on null.
        if (localData != null) {
            Iterator<String> it = localData.iterator();
            while (it.hasNext()) {
                String temp = it.next();
                if (!temp.contains(keyword)) {
                    // Removing through the iterator avoids the ConcurrentModificationException
                    // that calling remove on the list inside this loop would cause.
                    it.remove();
                }
            }
            log("" + localData.size());
        }
        return localData;
    }

    /**
     * Drops everything saved under key via SharedPrefHelper.clear.
     */
    public void clearHistoryData(String key) {
        SharedPrefHelper.clear(key);
    }

    /**
     * Fetches one page of assets filtered by organisation, type, state and search text; pageIndex
     * is final so the callback can hand it back to setData with the page.
     */
    public void getAssetList(final int pageIndex, int pageSize, String orgName, String type, String state, String search) {
        HttpMethod.getApi().getAssetList(pageIndex, pageSize, orgName, type, state, search)
                .compose(XApi.<HttpResult<PageList<Asset>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Asset>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Asset>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Asset>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        // A failed request both ends the refresh indicator and swaps in the error
                        // view; the success path calls only setData.
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Asset>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        getV().setData(pageIndex, pageListHttpResult.getData());

                    }
                });
    }

    /**
     * Same flow as getAssetList but against the resource list endpoint, so the view's setData
     * receives a page of Resource instead of Asset.
     */
    public void getResourceList(final int pageIndex, int pageSize, String orgName, String type, String state, String search) {
        HttpMethod.getApi().getResourceList(pageIndex, pageSize, orgName, type, state, search)
                .compose(XApi.<HttpResult<PageList<Resource>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<Resource>>>getScheduler())
                .compose(getV().<HttpResult<PageList<Resource>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<Resource>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<Resource>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        getV().setData(pageIndex, pageListHttpResult.getData());
                    }
                });
    }

    /**
     * Fault work list filtered by priority and by campus, area and building ids; pageIndex is not
     * declared final but is never reassigned, so the callback can still capture it.
     */
    public void getFaultWorkList(int pageIndex, int pageSize, String orgName, String search,
                                  String fwPriority, String fwCampusId, String fwAreaId, String fwBuildingId) {
        HttpMethod.getApi().getFaultWorkList(pageIndex, pageSize, orgName, search, fwPriority, fwCampusId, fwAreaId, fwBuildingId)
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getApiTransformer())
                .compose(XApi.<HttpResult<PageList<FaultWork>>>getScheduler())
                .compose(getV().<HttpResult<PageList<FaultWork>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<PageList<FaultWork>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());
                        getV().stopRefreshing();
                        getV().showErrorView();
                    }

                    @Override
                    public void onNext(HttpResult<PageList<FaultWork>> pageListHttpResult) {
                        log(pageListHttpResult.toString());
                        getV().setData(pageIndex, pageListHttpResult.getData());
                    }
                });
    }

    /**
     * 加载筛选项数据
     */
    public void getSelectItemLis(String orgName, final String type) {
        // Requests the options for one filter type and maps each SelectList to a PopupWindowItem
        // with its DCode as code and DName as label.
        HttpMethod.getApi().getSelectItemLis(orgName, type).compose(XApi.<HttpResult<List<SelectList>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<SelectList>>>getScheduler())
                .compose(getV().<HttpResult<List<SelectList>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<SelectList>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only the error message is logged and the view is not told, so the filter
                        // keeps its previous options.
                        log(error.getMessage());
                    }

                    @Override
                    public void onNext(HttpResult<List<SelectList>> stringHttpResult) {
                        log(stringHttpResult.toString());

                        if (stringHttpResult.getData() != null) {
                            List<PopupWindowItem> popupWindowItems = new ArrayList<>();
                            for (SelectList selectList : stringHttpResult.getData()) {
                                popupWindowItems.add(new PopupWindowItem(selectList.getDCode(), selectList.getDName()));
                            }
                            // type picks the destination: fwPriority and aState fill the left
                            // filter of any search fragment, aSoftwareState needs the view to be
                            // an AssetFragment, and any other type builds the list and discards
                            // it.
                            if (type.equals("fwPriority") || type.equals("aState")) {
                                getV().setFilterLeftData(popupWindowItems);
                            } else if (type.equals("aSoftwareState")) {
                                ((AssetFragment)getV()).setSoftwareAppLeftData(popupWindowItems);
                            }

                        }
                    }
                });
    }


    /**
     * 固定资产页面数据
     */
    public void getAssetSort() {
        // Builds a fixed list of nine asset categories, each using the same string as code and
        // label, and sends it to the right-hand filter without any network call.
        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
        popupWindowItems.add(new PopupWindowItem("\u673a\u67dc", "\u673a\u67dc"));
        popupWindowItems.add(new PopupWindowItem("\u914d\u7ebf\u67b6", "\u914d\u7ebf\u67b6"));
        popupWindowItems.add(new PopupWindowItem("\u7f51\u7edc\u8bbe\u5907", "\u7f51\u7edc\u8bbe\u5907"));
        popupWindowItems.add(new PopupWindowItem("\u670d\u52a1\u5668\u548c\u5b58\u50a8", "\u670d\u52a1\u5668\u548c\u5b58\u50a8"));
        popupWindowItems.add(new PopupWindowItem("\u97f3\u89c6\u9891\u8bbe\u5907", "\u97f3\u89c6\u9891\u8bbe\u5907"));
        popupWindowItems.add(new PopupWindowItem("\u7ec8\u7aef\u8bbe\u5907", "\u7ec8\u7aef\u8bbe\u5907"));
        popupWindowItems.add(new PopupWindowItem("\u52a8\u73af\u914d\u5957", "\u52a8\u73af\u914d\u5957"));
        popupWindowItems.add(new PopupWindowItem("\u8f6f\u4ef6\u5e94\u7528", "\u8f6f\u4ef6\u5e94\u7528"));
        popupWindowItems.add(new PopupWindowItem("\u5de5\u5177\u8017\u6750", "\u5de5\u5177\u8017\u6750"));

        getV().setFilterRightData(popupWindowItems);

    }

    /**
     * 资源管理页面数据
     */
    public void getResourceSort() {
        // Six fixed resource categories, again with identical code and label, fill the right-hand
        // filter; the values are built in place, not fetched.
        List<PopupWindowItem> popupWindowItems = new ArrayList<>();
        popupWindowItems.add(new PopupWindowItem("\u5149\u7f06", "\u5149\u7f06"));
        popupWindowItems.add(new PopupWindowItem("\u51fa\u53e3\u5e26\u5bbd", "\u51fa\u53e3\u5e26\u5bbd"));
        popupWindowItems.add(new PopupWindowItem("\u7ba1\u4e95", "\u7ba1\u4e95"));
        popupWindowItems.add(new PopupWindowItem("\u8bbe\u5907\u95f4", "\u8bbe\u5907\u95f4"));
        popupWindowItems.add(new PopupWindowItem("\u673a\u623f", "\u673a\u623f"));
        popupWindowItems.add(new PopupWindowItem("\u591a\u5a92\u4f53\u8bfe\u5ba4", "\u591a\u5a92\u4f53\u8bfe\u5ba4"));

        getV().setFilterRightData(popupWindowItems);
    }

    /**
     * Loads the campuses of orgName into the address picker; the view must be an OrderFragment,
     * otherwise the cast in onNext throws ClassCastException.
     */
    public void getCampusList(String orgName) {

        HttpMethod.getApi().getCampusList(orgName).compose(XApi.<HttpResult<List<Campus>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Campus>>>getScheduler())
                .compose(getV().<HttpResult<List<Campus>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Campus>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());

                    }

                    @Override
                    public void onNext(HttpResult<List<Campus>> listHttpResult) {
                        log(listHttpResult.toString());

                        // Null data leaves the picker's campus items as they were; each item pairs
                        // the campus cId with its name, and a cId is what getAreaList takes.
                        if (listHttpResult.getData() != null) {
                            List<PopupWindowItem> campusList = new ArrayList<PopupWindowItem>();
                            for (Campus campus : listHttpResult.getData()) {
                                campusList.add(new PopupWindowItem(campus.getcId(), campus.getcName()));
                            }

                            ((OrderFragment) getV()).getAddressCheckerPopupWindow().setCampusItems(campusList);

                        }
                    }
                });
    }

    /**
     * Loads the areas of campus cId into the address picker's area items; the same OrderFragment
     * cast applies.
     */
    public void getAreaList(String orgName, String cId) {
        HttpMethod.getApi().getAreaList(orgName, cId).compose(XApi.<HttpResult<List<Area>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Area>>>getScheduler())
                .compose(getV().<HttpResult<List<Area>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Area>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());

                    }

                    @Override
                    public void onNext(HttpResult<List<Area>> listHttpResult) {
                        log(listHttpResult.toString());

                        if (listHttpResult.getData() != null) {
                            List<PopupWindowItem> areaList = new ArrayList<PopupWindowItem>();
                            for (Area area : listHttpResult.getData()) {
                                areaList.add(new PopupWindowItem(area.getAId(), area.getAName()));
                            }

                            ((OrderFragment) getV()).getAddressCheckerPopupWindow().setAreaItems(areaList);

                        }
                    }
                });
    }

    /**
     * Loads the buildings of area aId into the picker's building items; area items carry aId as
     * their code, so a selected area's code is the id to pass here.
     */
    public void getBuildingList(String orgName, String aId) {
        HttpMethod.getApi().getBuildingList(orgName, aId).compose(XApi.<HttpResult<List<Building>>>getApiTransformer())
                .compose(XApi.<HttpResult<List<Building>>>getScheduler())
                .compose(getV().<HttpResult<List<Building>>>bindToLifecycle())
                .subscribe(new ApiSubscriber<HttpResult<List<Building>>>() {
                    @Override
                    protected void onFail(NetError error) {
                        log(error.toString());

                    }

                    @Override
                    public void onNext(HttpResult<List<Building>> listHttpResult) {
                        log(listHttpResult.toString());

                        if (listHttpResult.getData() != null) {
                            List<PopupWindowItem> buildingList = new ArrayList<PopupWindowItem>();
                            for (Building building : listHttpResult.getData()) {
                                buildingList.add(new PopupWindowItem(building.getBId(), building.getBName()));
                            }

                            ((OrderFragment) getV()).getAddressCheckerPopupWindow().setBuildingItems(buildingList);

                        }
                    }
                });
    }


}
