/*
 * Presenter for the search activity; loadData has an empty body and does nothing.
 */
package com.talvevex.dianyi.mvp.home.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;

public class SearchPresent extends XPresent<SearchActivity>{

    public void loadData(){
    }
}
