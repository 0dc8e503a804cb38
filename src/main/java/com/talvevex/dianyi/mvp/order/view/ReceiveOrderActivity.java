/*
 * Screen for accepting an order: the user enters a process description and submits it. initData
 * sets the title bar texts and reads the logged-in user. Only if a user exists does it read the
 * FaultWork passed in the "order" extra. On submit, the description is checked and a form map is
 * sent through the presenter's acceptFaultWork. The submit button is then disabled and a progress
 * dialog is shown. The public toast, setCommitEnabled, closeDialog and backAndRefreshOrder methods
 * let the presenter report the outcome to this screen.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.ReceiveOrderPresent;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SubmitDialog;

import java.util.HashMap;
import java.util.Map;

/**
 * Summary: 接单
 */

public class ReceiveOrderActivity extends XActivity<ReceiveOrderPresent> {

  @BindView(R.id.titlebar_tv_title)
  TextView tv_title;
  @BindView(R.id.et_description)
  EditText etDescription;
  @BindView(R.id.titlebar_tv_right)
  TextView tv_right;

  private FaultWork mFaultWork;
  private User user;
  private String description;
  private SubmitDialog dialog;

  @Override
  public int getLayoutId() {
    return R.layout.activity_receive_order;
  }

  @Override
  public ReceiveOrderPresent newP() {
    return new ReceiveOrderPresent();
  }

  @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.titlebar_ll_left:
        onBackPressed();
        break;
      case R.id.titlebar_tv_right:
        // checkEmpty returns true when the text is blank, so a request is sent only when there is
        // text. It also stores the trimmed text in description.
        if (!checkEmpty()) {
          Map<String, String> map = new HashMap<>();
          // Uses user and mFaultWork as they were set in initData.
          map.put("orgName", user.getAcOrgName());
          map.put("loginName", user.getALoginName());
          map.put("fwId", mFaultWork.getFwId());
          map.put("fwrSolve", description);
          log(map.toString());
          getP().acceptFaultWork(map);
          // The button stays disabled until setCommitEnabled(true) is called, so further taps
          // cannot send the request again.
          setCommitEnabled(false);
          showDialog();
        }
        break;
      default:
        break;
    }
  }

  private boolean checkEmpty() {
    boolean isEmpty = false;
    // Trimmed first, so a description made only of spaces counts as empty.
    description = etDescription.getText().toString().trim();
    if (TextUtils.isEmpty(description)) {
      ToastUtils.show("\u8bf7\u586b\u5199\u8fc7\u7a0b\u63cf\u8ff0");
      isEmpty = true;
    }
    return isEmpty;
  }

  @Override
  public void initData(Bundle savedInstanceState) {
    tv_title.setText("\u63a5\u5355");
    tv_right.setVisibility(View.VISIBLE);
    tv_right.setText("\u63d0\u4ea4");
    user = AppContext.getUser();
    if (user != null) {
      Intent intent = getIntent();
      mFaultWork = (FaultWork) intent.getSerializableExtra("order");
    }
  }

  public void toast(String msg) {
    ToastUtils.show(msg);
  }

  /**
   * Returns RESULT_OK, with an intent that has no extras, to the activity that started this one
   * for a result, then closes.
   */
  public void backAndRefreshOrder() {
    Intent intent = new Intent();
    setResult(RESULT_OK, intent);
    finish();
  }

  public void setCommitEnabled(boolean boo) {
    tv_right.setEnabled(boo);
  }

  private void showDialog() {
    // Created on the first submit and reused for later ones.
    if (dialog == null) {
      dialog = new SubmitDialog(this, R.style.LoginDialog);
    }
    if (!dialog.isShowing()) {
      dialog.show();
    }
  }

  public void closeDialog() {
    // Expects showDialog to have run at least once, because dialog is only created there.
    if (dialog.isShowing()) {
      dialog.dismiss();
    }
  }
}
