/*
 * Login screen. On start it asks the presenter for the organization-to-server list, which arrives
 * through setServiceUrls. The login button shows a progress dialog, checks the three fields,
 * resolves the organization to a server URL (setting the global base URL as it does), and only
 * then calls the presenter with the encrypted password. Each failing path dismisses the dialog it
 * opened. The forget-password link saves account and organization to default preferences before
 * opening ForgetPasswordActivity. An intent with the exit extra set to true closes this screen.
 */
package com.talvevex.dianyi.mvp.login.view;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.design.widget.TextInputEditText;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.ServiceUrl;
import com.talvevex.dianyi.mvp.login.present.LoginPresent;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.net.HttpMethod;
import com.talvevex.dianyi.util.AES;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.LoginDialog;

import java.util.List;

public class LoginActivity extends XActivity<LoginPresent> {

  /**
   * Extra key read in onNewIntent; a value of true finishes this activity.
   */
  public static final String TAG_EXIT = "exit";
  private LoginDialog loginDialog;

  /**
   * 服务器地址列表信息
   */
  private List<ServiceUrl> serviceUrls = null;

  @BindView(R.id.et_account)
  TextInputEditText etAccount;
  @BindView(R.id.et_password)
  TextInputEditText etPassword;
  @BindView(R.id.login_btn)
  Button loginBtn;
  @BindView(R.id.login_forget_password)
  TextView loginForgetPassword;
  @BindView(R.id.et_organization)
  TextInputEditText etOrganization;
  @BindView(R.id.login_ll)
  LinearLayout loginLl;

  /**
   * Default preferences, separate from the SharedPref store that isAutoLogin writes.
   */
  private SharedPreferences sharedPreferences;
  private SharedPreferences.Editor editor;

  @Override public void initData(Bundle savedInstanceState) {

    /** 用于保存账号和组织名称 */
    sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
    editor = sharedPreferences.edit();
    /** 登录之前需要首先获取可用的组织地址 */
    getP().loadOrgList();
  }

  @Override public int getLayoutId() {
    return R.layout.activity_login;
  }

  @Override public LoginPresent newP() {
    return new LoginPresent();
  }

  /**
   * Stores the "isAuto" flag that SplashActivity reads on the next launch to decide whether to
   * skip this screen.
   */
  public void isAutoLogin(Boolean isAuto) {
    SharedPref.getInstance(App.getInstance()).putBoolean("isAuto", isAuto);
  }

  /** 判断是否退出登录 */
  @Override protected void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    if (intent.getBooleanExtra(TAG_EXIT, false)) finish();
  }

  public void setServiceUrls(List<ServiceUrl> result) {
    serviceUrls = result;
  }

  /**
   * 根据组织名称查找服务器地址并设置BaseUrl
   *
   * @param organization 组织名称
   */
  public String setBaseUrl(String organization) {
    // Null means the list has not arrived, so this branch asks for it again and returns null.
    if (serviceUrls != null) {
      for (ServiceUrl serviceUrl : serviceUrls) {
        // Exact, case-sensitive match; the first matching entry wins.
        if (serviceUrl.getSuOrg().equals(organization)) {
          // The global base URL is set before returning, so later requests go to this
          // organization's server.
          HttpMethod.setBaseUrl(serviceUrl.getSuUrl());
          return serviceUrl.getSuUrl();
        }
      }
    } else {
      ToastUtils.show("获取组织信息失败，请稍后再试！");
      getP().loadOrgList();
      displayUserLogin();
      return null;
    }
    // Reached when the list is loaded but no entry matched, including when the list is empty.
    ToastUtils.show("该组织不存在");
    displayUserLogin();
    return null;
  }

  public void actionToMain() {
    Router.newIntent(this).to(MainActivity.class).launch();
    finish();
  }

  /**
   * The dialog is created lazily once and reused; the isShowing check prevents showing it twice.
   */
  public void showUserLogin() {
    if (loginDialog == null) {
      loginDialog = new LoginDialog(this, R.style.LoginDialog);
    }
    if (!loginDialog.isShowing()) {
      loginDialog.show();
    }
  }

  public void displayUserLogin() {
    loginDialog.dismiss();
  }

  @OnClick({ R.id.login_btn, R.id.login_forget_password })
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.login_btn:
        // The dialog is shown before validation, so each failing branch below must dismiss it.
        showUserLogin();
        String account = etAccount.getText().toString();
        String password = etPassword.getText().toString();
        String organization = etOrganization.getText().toString();
        if (TextUtils.isEmpty(account)) {
          ToastUtils.show("请输入账号");
          displayUserLogin();
        } else if (TextUtils.isEmpty(password)) {
          ToastUtils.show("请输入密码");
          displayUserLogin();
        } else if (TextUtils.isEmpty(organization)) {
          ToastUtils.show("请输入组织");
          displayUserLogin();
        } else {
          try {
            String baseUrl = setBaseUrl(organization);
            // An empty result means setBaseUrl already showed a toast and dismissed the dialog, so
            // no request is sent.
            if (!Kits.Empty.check(baseUrl)) {
              getP().userLogin(organization, account,
                  AES.Encrypt(password, "YOUR_AES_KEY"), true, baseUrl);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
        }
        break;
      case R.id.login_forget_password:
        // Only the account must be non-empty; the organization is saved even when blank.
        if (!TextUtils.isEmpty(etAccount.getText().toString())) {
          String theAccount = etAccount.getText().toString();
          String theOrganization = etOrganization.getText().toString();
          /** 将账号和组织保存 */
          editor.putString("account", theAccount);
          editor.putString("organization", theOrganization);
          // apply writes to storage in the background without blocking the click handler.
          editor.apply();
          Intent intent = new Intent(this, ForgetPasswordActivity.class);
          startActivity(intent);
        } else {
          ToastUtils.showLong("请输入账号或组织");
        }
        break;
      default:
        break;
    }
  }
}
