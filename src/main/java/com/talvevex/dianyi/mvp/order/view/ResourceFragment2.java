/*
 * Lists the resources and assets linked to a FaultWork in two vertical lists. Both lists are
 * parsed from two delimited strings on the FaultWork. A no-data image replaces them when both
 * strings are empty. The lifecycle matches the order info fragment: setFaultWork only stores the
 * FaultWork. initData sets up the lists and pull-to-refresh, and renders if a FaultWork is
 * present. A pull asks the host OrderDetailActivity's presenter to reload by fwId.
 * afterGetFaultWork stops the spinner and redraws. Tapping a row opens the resource or asset
 * detail screen with the tapped model.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import cn.droidlover.xdroidmvp.mvp.XLazyFragment;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.new_order.model.Asset;
import com.talvevex.dianyi.mvp.new_order.model.Resource;
import com.talvevex.dianyi.mvp.order.adapter.OrderAssetAdapter;
import com.talvevex.dianyi.mvp.order.adapter.OrderResourceAdapter;
import com.talvevex.dianyi.mvp.order.present.ResourcePresent2;
import com.talvevex.dianyi.widget.MyScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Summary:资源关联
 */

public class ResourceFragment2 extends XLazyFragment<ResourcePresent2> {

  @BindView(R.id.swipeRefreshLayout)
  SwipeRefreshLayout swipeRefreshLayout;
  @BindView(R.id.rv_resource)
  XRecyclerView rv_resource;
  @BindView(R.id.rv_asset)
  XRecyclerView rv_asset;
  @BindView(R.id.tv_resource)
  TextView tv_resource;
  @BindView(R.id.tv_asset)
  TextView tv_asset;
  @BindView(R.id.iv_no_data)
  ImageView iv_no_data;
  @BindView(R.id.sv_data)
  MyScrollView sv_data;

  private OrderResourceAdapter mResourceAdapter;
  private OrderAssetAdapter mAssetAdapter;

  private FaultWork mFaultWork;

  /**
   * Both lists are reused and cleared before each parse, so a reload replaces the old rows instead
   * of adding to them.
   */
  private List<Resource> resourceList = new ArrayList<>();
  private List<Asset> assetList = new ArrayList<>();

  @Override
  public void initData(Bundle savedInstanceState) {
    initRecyclerView();
    initSwipeRefreshLayout();
    if (mFaultWork != null) {
      afterGetFaultWork();
    }
  }

  private void initSwipeRefreshLayout() {
    swipeRefreshLayout.setColorSchemeResources(R.color.x_red, R.color.x_blue, R.color.x_yellow, R.color.x_green);
    // The listener casts context to OrderDetailActivity, so this fragment only works inside that
    // activity.
    swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        //获取工单详情
        if (mFaultWork == null) {
          swipeRefreshLayout.setRefreshing(false);
          return;
        }
        ((OrderDetailActivity) context).getP().getFaultWork(mFaultWork.getFwId());
      }
    });
  }

  public void afterGetFaultWork() {
    // The spinner is stopped only if a pull started it.
    if (swipeRefreshLayout.isRefreshing()) {
      swipeRefreshLayout.setRefreshing(false);
    }
    // The label and its list are filled only when the names string has text; an empty string hides
    // the label.
    if (!TextUtils.isEmpty(mFaultWork.getFwResourceNames())) {
      tv_resource.setVisibility(View.VISIBLE);
      setResourceAdapterData();
    } else {
      tv_resource.setVisibility(View.GONE);
    }
    if (!TextUtils.isEmpty(mFaultWork.getFwAssetsNames())) {
      tv_asset.setVisibility(View.VISIBLE);
      setAssetAdapterData();
    } else {
      tv_asset.setVisibility(View.GONE);
    }
    // When both strings are empty, the no-data image replaces the scroll view. Otherwise the
    // scroll view is shown again.
    if (TextUtils.isEmpty(mFaultWork.getFwResourceNames()) && TextUtils.isEmpty(mFaultWork.getFwAssetsNames())) {
      iv_no_data.setVisibility(View.VISIBLE);
      sv_data.setVisibility(View.GONE);
    } else {
      iv_no_data.setVisibility(View.GONE);
      sv_data.setVisibility(View.VISIBLE);
    }
  }

  private void setResourceAdapterData() {
    resourceList.clear();
    // Records are separated by ';' and fields by '#'. For example,
    // "r1#T01#Pump#Running;r2#T02#Valve" gives two records. The first has four fields and becomes
    // a Resource; the second has three and is skipped. String.split drops trailing empty parts, so
    // "a#b#c#" also yields three fields and is skipped.
    String[] resources = mFaultWork.getFwResourceNames().split(";");
    for (int i = 0; i < resources.length; i++) {
      String[] resource = resources[i].split("#");
      // Only records with exactly four fields are kept: id, type number, name and state name, in
      // that order.
      if (resource.length == 4) {
        Resource item = new Resource();
        item.setRId(resource[0]);
        item.setRTypeNum(resource[1]);
        item.setRName(resource[2]);
        item.setRStateName(resource[3]);
        resourceList.add(item);
      }
    }
    mResourceAdapter.setData(resourceList);
  }

  private void setAssetAdapterData() {
    assetList.clear();
    // The same ';' and '#' format is used, but with five fields. For example,
    // "a1#K9#Laptop#0042#InUse" becomes one Asset with number "0042".
    String[] assets = mFaultWork.getFwAssetsNames().split(";");
    for (int i = 0; i < assets.length; i++) {
      String[] asset = assets[i].split("#");
      // A record with any other field count is dropped without notice.
      if (asset.length == 5) {
        Asset item = new Asset();
        item.setAId(asset[0]);
        item.setATypeNum(asset[1]);
        item.setAName(asset[2]);
        item.setANum(asset[3]);
        item.setAStateName(asset[4]);
        assetList.add(item);
      }
    }
    // The same list instance is handed to the adapter on every parse.
    mAssetAdapter.setData(assetList);
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_resource2;
  }

  //初始化RecyclerView
  private void initRecyclerView() {
    //资源列表
    rv_resource.verticalLayoutManager(context)
        .horizontalDivider(R.color.C4, R.dimen.px1);
    // Tapping a resource row opens ResourceDetailActivity with the tapped Resource under the
    // "resource" key.
    mResourceAdapter = new OrderResourceAdapter(context);
    mResourceAdapter.setRecItemClick(new RecyclerItemCallback<Resource, OrderResourceAdapter.ViewHolder>() {
      @Override
      public void onItemClick(int position, Resource model, int tag, OrderResourceAdapter.ViewHolder holder) {
        Router.newIntent(context).to(ResourceDetailActivity.class).putSerializable("resource", model).launch();
      }
    });
    rv_resource.setAdapter(mResourceAdapter);
    //资产列表
    rv_asset.verticalLayoutManager(context)
        .horizontalDivider(R.color.C4, R.dimen.px1);
    // Tapping an asset row opens AssetDetailActivity with the tapped Asset under the "asset" key.
    mAssetAdapter = new OrderAssetAdapter(context);
    mAssetAdapter.setRecItemClick(new RecyclerItemCallback<Asset, OrderAssetAdapter.ViewHolder>() {
      @Override
      public void onItemClick(int position, Asset model, int tag, OrderAssetAdapter.ViewHolder holder) {
        Router.newIntent(context).to(AssetDetailActivity.class).putSerializable("asset", model).launch();
      }
    });
    rv_asset.setAdapter(mAssetAdapter);
  }

  @Override
  public ResourcePresent2 newP() {
    return new ResourcePresent2();
  }

  public static ResourceFragment2 newInstance() {
    return new ResourceFragment2();
  }

  /**
   * Only stores the reference; it does not redraw, so afterGetFaultWork is needed to show the new
   * data.
   */
  public void setFaultWork(FaultWork faultWork) {
    this.mFaultWork = faultWork;
  }
}
