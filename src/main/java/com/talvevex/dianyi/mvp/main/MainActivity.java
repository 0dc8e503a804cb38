/*
 * Runs the main screen: a ViewPager with four fragments (home, orders, maintenance, me), kept in
 * step with a row of radio buttons in both directions, since clicks move the pager and page
 * changes check the matching button. On start, initData reuses any fragments the fragment manager
 * restored and wires the pager. When a logged-in user exists, it also sets the push alias, asks
 * MainPresent for the team list, starts update checking and the message polling service, and
 * clears an image cache once storage permission is granted. MainPresent hands the teams back
 * through setMenuItems to fill a drop-down menu; picking a team stores its id in AppContext and
 * refreshes three of the fragments. onActivityResult routes scanned code results by request code
 * to order, maintenance-scan or detail screens, and onDestroy stops the polling service.
 */
package com.talvevex.dianyi.mvp.main;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.base.XFragmentAdapter;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.jpush.android.api.JPushInterface;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.jpush.JPushHelper;
import com.talvevex.dianyi.mvp.home.view.MainHomeFragment;
import com.talvevex.dianyi.mvp.home.view.message.MessageActivity;
import com.talvevex.dianyi.mvp.home.view.message.MessagePollingService;
import com.talvevex.dianyi.mvp.home.view.search.AssetDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.ResourceDetailActivity;
import com.talvevex.dianyi.mvp.home.view.search.SearchActivity;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.maintenance.view.MaintenanceFragment;
import com.talvevex.dianyi.mvp.me.view.MeFragment;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.mvp.order.view.MainOrderFragment;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMItemTypeActivity;
import com.talvevex.dianyi.util.DensityUtils;
import com.talvevex.dianyi.util.FileUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.PgyHelper;
import com.talvevex.dianyi.util.ResourceAssetUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SpreadButtonPopupWindow;
import com.talvevex.dianyi.widget.top_menu.MenuItem;
import com.talvevex.dianyi.widget.top_menu.TopMenu;
import com.pgyersdk.update.PgyUpdateManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * MainPresent is created through newP and reached with getP(); it calls back into this activity
 * through setMenuItems.
 */
public class MainActivity extends XActivity<MainPresent> {


    /**
     * Team selector header, visible on the first three pages and set INVISIBLE on the me page.
     */
    @BindView(R.id.ll_group)
    LinearLayout ll_group;
    @BindView(R.id.tv_group)
    TextView tv_group;
    /**
     * Message indicator, toggled only through setMessageRedDot.
     */
    @BindView(R.id.iv_red_dot)
    ImageView iv_red_dot;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.rbtn_home)
    RadioButton rbtnHome;
    @BindView(R.id.rbtn_order)
    RadioButton rbtnOrder;
    @BindView(R.id.rbtn_maintenance)
    RadioButton rbtnMaintenance;
    @BindView(R.id.rbtn_me)
    RadioButton rbtnMe;
    XFragmentAdapter adapter;
    /**
     * Tab titles, indexed in the same order as fragments.
     */
    String[] titles = {"首页", "工单", "维保", "我的"};
    /**
     * Filled once by initFragments in a fixed order, so index 0 is home, 1 orders, 2 maintenance
     * and 3 me; onClick, changeTabView and onNewIntent all rely on these indices.
     */
    List<Fragment> fragments = new ArrayList<>();
    private MainHomeFragment mainHomeFragment;
    private MainOrderFragment mainOrderFragment;
    private MaintenanceFragment maintenanceFragment;
    private MeFragment meFragment;
    private FileHelper fileHelper;
    private TopMenu mTopMenu;
    /**
     * Stays null until MainPresent delivers the team list, and is replaced as a whole on each
     * delivery.
     */
    private List<MenuItem> menuItems;
    /**
     * Created on the first more-button tap and reused afterwards.
     */
    private SpreadButtonPopupWindow spreadButtonPopupWindow;
    private User user;

    /**
     * Each tab button jumps straight to its page without animation; the pager's onPageSelected
     * then runs changeTabView, which checks the same button again.
     */
    @OnClick({R.id.rbtn_home, R.id.rbtn_order, R.id.rbtn_maintenance, R.id.ll_more, R.id.ll_group, R.id.rbtn_me, R.id.ll_remind, R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rbtn_home:
                ll_group.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(0, false);
                break;
            case R.id.rbtn_order:
                ll_group.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(1, false);
                break;
            case R.id.rbtn_maintenance:

                ll_group.setVisibility(View.VISIBLE);
                viewPager.setCurrentItem(2, false);
                break;
            case R.id.rbtn_me:
                // INVISIBLE rather than GONE, so the selector keeps its space in the layout.
                ll_group.setVisibility(View.INVISIBLE);
                viewPager.setCurrentItem(3, false);
                break;
            case R.id.ll_more:
                if (spreadButtonPopupWindow == null)
                    spreadButtonPopupWindow = new SpreadButtonPopupWindow(this);
                // The isShowing check stops a second tap from showing the already open popup
                // again.
                if (!spreadButtonPopupWindow.isShowing()) {
                    spreadButtonPopupWindow.showAsDropDown(tv_group);
                }
                break;
            case R.id.ll_group:
                // Taps made before the team list has arrived show a toast and return instead of
                // opening an empty menu.
                if (Kits.Empty.check(menuItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showMenu();
                break;
            case R.id.ll_remind:
                Router.newIntent(this).to(MessageActivity.class).launch();
                break;
            case R.id.ll_search:
                Router.newIntent(this).to(SearchActivity.class).launch();
                break;
            default:
        }
    }

    /**
     * Only RESULT_OK results are handled. Each request code reads a "result" extra made of
     * comma-separated fields, the first a code number and the second an id; for example "X,42"
     * splits into strs[0]="X" and strs[1]="42".
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            Bundle bundle;
            String result;
            switch (requestCode) {
                case 1:
                    if (data != null) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            result = bundle.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                log("result:" + result);
                                String[] strs = result.split(",");
                                // An empty type means the first field is not an asset or resource
                                // code, so the user gets a toast and nothing opens.
                                String type = ResourceAssetUtils.getTypeIsAssetOrResource(strs[0]);
                                if (TextUtils.isEmpty(type)) {
                                    ToastUtils.show("此二维码不是资产资源二维码");
                                    return;
                                }
                                // A valid scan opens new-order creation, pre-filled with both
                                // fields.
                                Router.newIntent(this)
                                        .to(NewOrderActivity.class)
                                        .putString("resource_or_asset_num", strs[0])
                                        .putString("resource_or_asset_id", strs[1])
                                        .launch();
                            }
                        }
                    }
                    break;
                case 2:
                    // Request code 2 is passed unchanged to mainHomeFragment, which handles it
                    // itself.
                    mainHomeFragment.onActivityResult(requestCode, resultCode, data);
                    break;
                case 3:
                    //此处需要判断是维保哪种类型二维码
                    if (data != null) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            result = bundle.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                String[] code = result.split(",");
                                log(result);
                                // M3 codes open the item-type screen; M1 and M2 open the item
                                // screen. For example "M1,7" opens ScanMItemActivity with number
                                // "M1" and id "7", and any other prefix shows a toast.
                                if (code[0].equals("M3")) {
                                    Router.newIntent(this).to(ScanMItemTypeActivity.class)
                                            .putString("scan_maintenance_type_num", code[0])
                                            .putString("scan_maintenance_type_id", code[1])
                                            .launch();
                                } else if (code[0].equals("M1") || code[0].equals("M2")) {
                                    Router.newIntent(this).to(ScanMItemActivity.class)
                                            .putString("scan_maintenance_num", code[0])//M1/M2
                                            .putString("scan_maintenance_id", code[1])
                                            .launch();
                                } else {
                                    ToastUtils.show("此二维码不是维保二维码");
                                }
                            }
                        }
                    }
                    break;
                case 4:
                    if (data != null) {
                        bundle = data.getExtras();
                        if (bundle != null) {
                            result = bundle.getString("result");
                            if (!TextUtils.isEmpty(result)) {
                                String[] strs = result.split(",");
                                String type = ResourceAssetUtils.getTypeIsAssetOrResource(strs[0]);
                                if (TextUtils.isEmpty(type)) {
                                    ToastUtils.show("此二维码不是资产资源二维码");
                                    return;
                                }

                                // The type picks the detail screen, and both screens receive 4 as
                                // from_where. A type that is neither "asset" nor "resource" opens
                                // nothing.
                                if (type.equals("asset")) {
                                    Router.newIntent(this)
                                            .to(AssetDetailActivity.class)
                                            .putString("resource_or_asset_num", strs[0])
                                            .putString("resource_or_asset_id", strs[1])
                                            .putInt("from_where", 4)
                                            .launch();
                                } else if (type.equals("resource")) {
                                    Router.newIntent(this)
                                            .to(ResourceDetailActivity.class)
                                            .putString("resource_or_asset_num", strs[0])
                                            .putString("resource_or_asset_id", strs[1])
                                            .putInt("from_where", 4)
                                            .launch();
                                }
                            }
                        }
                    }
                    break;
            }
        }

    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // The activity is registered with AppContext before any other setup.
        AppContext.setMainActivity(this);
        // The fragments must exist before the adapter is built, because the adapter takes the
        // filled list.
        initFragments();
        adapter = new XFragmentAdapter(getSupportFragmentManager(), fragments, titles);
        viewPager.setAdapter(adapter);
        // A limit of 4 with only four pages keeps every created page alive, so switching tabs and
        // calling refreshWhenTeamIdChange reach fragments that are still attached.
        viewPager.setOffscreenPageLimit(4);
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the radio buttons and header visibility in step when the user swipes
                // between pages.
                changeTabView(position);

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // Everything below runs only for a logged-in user; without one, only the pager is set up.
        user = AppContext.getUser();
        if (user != null) {
            //设置推送别名
            if (!JPushInterface.isPushStopped(App.getInstance())) {
                // The alias is the org name followed by the upper-cased login name; for example
                // org "A" and login "bob" give "ABOB". It is set only while push is not stopped.
                JPushHelper.setAlias(user.getAcOrgName() + user.getALoginName().toUpperCase());
            }
            //先设置第一个
            tv_group.setText(user.getAcTeamName());
            // The saved team name shows at once while the team list loads asynchronously; the list
            // comes back later through setMenuItems.
            getP().getTeamList(user.getAcOrgName(), 1);

            PgyHelper.init(this);
            // Both callbacks are empty, so the result of the update check is ignored here.
            PgyHelper.updateVersion(this, new PgyHelper.CallBack() {
                @Override
                public void onSuccess() {
                }

                @Override
                public void onFailure() {
                }
            });

            //设置aid到App
            if (!TextUtils.isEmpty(user.getAId())) {
                App.getAid(user.getAId());
            }
            // Started here and stopped in onDestroy.
            Intent intent = new Intent(this, MessagePollingService.class);
            startService(intent);
            //删除缓存图片等信息
            getRxPermissions().request(Manifest.permission.MOUNT_UNMOUNT_FILESYSTEMS, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(granted -> {
                        // The cache folder under the SD card path is deleted only if both
                        // requested permissions are granted.
                        if (granted) {
                            fileHelper = new FileHelper(this);
                            FileHelper.deleteOllFile(new File(FileUtils.getSDCardPath() + File.separator + "/dianyi/imageCache"));
                        }
                    });
        }
    }

    /**
     * 显示TopMenu
     */
    private void showMenu() {
        //进入时收起键盘
        KeyBoardUtils.getInstance().hideKeyboard(context);
        // A new menu is built on every call from the current menuItems. It is shown under
        // tv_group, offset by 8dp converted to pixels on each axis.
        mTopMenu = new TopMenu(context);
        mTopMenu.needAnimationStyle(true)
                .setAnimationStyle(R.style.TRM_ANIM_STYLE)
                .addMenuList(menuItems)
                .setBackground(R.drawable.img_menu_top_left)
                .setOnMenuItemClickListener(new TopMenu.OnMenuItemClickListener() {
                    @Override
                    public void onMenuItemClick(int position) {
                        mTopMenu.dismiss();
                        // position indexes the same menuItems list the menu was built from, so the
                        // label and id always come from the tapped entry.
                        tv_group.setText(menuItems.get(position).getText());
                        // The new team id is stored before the refresh calls below, so the
                        // fragments can read it when they refresh; meFragment is not refreshed.
                        AppContext.setTeamId(menuItems.get(position).getId());
                        //切换班组后刷新各页面
                        mainHomeFragment.refreshWhenTeamIdChange();
                        mainOrderFragment.refreshWhenTeamIdChange();
                        maintenanceFragment.refreshWhenTeamIdChange();
                    }
                })
                .showAsDropDown(tv_group,
                        DensityUtils.dip2px(App.getInstance(), 8.0F),
                        DensityUtils.dip2px(App.getInstance(), 8.0F));
    }

    /**
     * Called by MainPresent when the team list arrives; the next showMenu uses the new list.
     */
    public void setMenuItems(List<MenuItem> menuItems) {
        this.menuItems = menuItems;
    }

    /**
     * Applies the same header visibility rules as onClick, for page changes that come from
     * swiping; positions outside 0 to 3 change nothing.
     */
    private void changeTabView(int position) {
        switch (position) {
            case 0:
                ll_group.setVisibility(View.VISIBLE);
                rbtnHome.setChecked(true);
                break;
            case 1:
                ll_group.setVisibility(View.VISIBLE);
                rbtnOrder.setChecked(true);
                break;
            case 2:
                ll_group.setVisibility(View.VISIBLE);
                rbtnMaintenance.setChecked(true);
                break;
            case 3:
                ll_group.setVisibility(View.INVISIBLE);
                rbtnMe.setChecked(true);
                break;
        }
    }

    /**
     * When the activity is recreated, the fragment manager may already hold the earlier fragments.
     * Reusing them keeps a single instance of each page and keeps the refresh calls pointed at the
     * attached instances; new ones are created only for pages not found. Each call appends to
     * fragments, so it is meant to run once.
     */
    private void initFragments() {
        List<Fragment> restored = getSupportFragmentManager().getFragments();
        if (restored != null) {
            for (Fragment f : restored) {
                if (f instanceof MainHomeFragment) {
                    mainHomeFragment = (MainHomeFragment) f;
                } else if (f instanceof MainOrderFragment) {
                    mainOrderFragment = (MainOrderFragment) f;
                } else if (f instanceof MaintenanceFragment) {
                    maintenanceFragment = (MaintenanceFragment) f;
                } else if (f instanceof MeFragment) {
                    meFragment = (MeFragment) f;
                }
            }
        }
        if (mainHomeFragment == null) mainHomeFragment = MainHomeFragment.newInstance();
        if (mainOrderFragment == null) mainOrderFragment = MainOrderFragment.newInstance();
        if (maintenanceFragment == null) maintenanceFragment = MaintenanceFragment.newInstance();
        if (meFragment == null) meFragment = MeFragment.newInstance();
        fragments.add(mainHomeFragment);
        fragments.add(mainOrderFragment);
        fragments.add(maintenanceFragment);
        fragments.add(meFragment);
    }

    /**
     * GONE removes the dot from the layout entirely, while VISIBLE shows it.
     */
    public void setMessageRedDot(boolean boo) {
        if (boo) {
            iv_red_dot.setVisibility(View.VISIBLE);
        } else {
            iv_red_dot.setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public MainPresent newP() {
        return new MainPresent();
    }


    /**
     * When the activity receives a new intent, only a "to_where" extra of "maintenance_fragment"
     * acts: it jumps to page 2 and refreshes the maintenance list. The constant-first equals call
     * also handles a missing extra.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        String to = intent.getStringExtra("to_where");
        if ("maintenance_fragment".equals(to)) {
            ll_group.setVisibility(View.VISIBLE);
            viewPager.setCurrentItem(2, false);
            maintenanceFragment.refreshMaintenance();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the update check and the polling service started in initData; stopService is
        // a no-op if the service was never started.
        PgyUpdateManager.unregister();
        Intent intent = new Intent(this, MessagePollingService.class);
        stopService(intent);
    }
}
