/*
 * Edits a fault work order's temporary phone, appointment date and appointment time slot, then
 * submits the changes through EditPresent. The order comes from the "order" intent extra. Its
 * current values prefill the views and seed the phone, appointDate and hour fields, which the date
 * picker, the slot popup and the phone check later overwrite. The slot options load asynchronously
 * and arrive through setHourItems, and the slot popup will not open until they have arrived.
 * Submitting disables the title-bar button and shows a dialog. The public setCommitEnabled,
 * closeDialog, toast and backAndRefreshOrder methods undo that state, show messages or finish with
 * RESULT_OK.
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

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.present.EditPresent;
import com.talvevex.dianyi.mvp.order.widget.NewTimePickerView;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.StringUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class EditActivity extends XActivity<EditPresent> {
    @BindView(R.id.et_phone)
    EditText etPhone;
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.tv_date)
    TextView tv_date;
    @BindView(R.id.tv_hour)
    TextView tv_hour;

    private User user;
    /**
     * Values sent on submit: phone is the trimmed input, appointDate is epoch seconds as a decimal
     * string, and hour is the chosen slot's id. A null or empty value leaves its key out of the
     * request.
     */
    private String phone,appointDate,hour;
    private SubmitDialog dialog;
    private FaultWork mFaultWork;
    private PopUpPopupWindow mPopupWindow;
    /**
     * Slot options for the popup; these stay null until setHourItems is called, and the rl_hour
     * click refuses to open the popup until then.
     */
    private List<PopupWindowItem> hourItems;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("编辑");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");
        // initOriginalData dereferences mFaultWork without a null check, so the launching intent
        // must carry an "order" extra.
        mFaultWork= (FaultWork) getIntent().getSerializableExtra("order");
        initOriginalData();
        user= AppContext.getUser();
        if (user!=null){
            // Requests the option list for the "fwAppointTime" key under the user's organisation;
            // with no logged-in user it is never requested, and the slot row keeps showing the
            // loading toast.
            getP().getSelectItemList(user.getAcOrgName(),"fwAppointTime");
        }
    }
    //设置原始数据
    private void initOriginalData() {
        if (!TextUtils.isEmpty(mFaultWork.getFwInterimTel())) {
            phone=etPhone.getText().toString();
            etPhone.setText(mFaultWork.getFwInterimTel());
            etPhone.setSelection(etPhone.getText().toString().length());
        }
        if (mFaultWork.getFwAppointDate()!=null){
            // Milliseconds are cut to whole seconds, so 1,500,000,000,999 ms becomes "1500000000";
            // the date picker callback uses the same conversion.
            appointDate=mFaultWork.getFwAppointDate().getTime()/1000+"";
            tv_date.setText(DateUtils.DateToString(mFaultWork.getFwAppointDate(), DateUtils.DateStyle.YYYY_MM_DD));
        }
        // The slot is prefilled only when both its id and its display name exist, because hour is
        // what gets submitted while the shown name is what the popup matches as the current
        // selection.
        if (!TextUtils.isEmpty(mFaultWork.getFwAppointTime())&&!TextUtils.isEmpty(mFaultWork.getFwAppointTimeName())) {
            hour=mFaultWork.getFwAppointTime();
            tv_hour.setText(mFaultWork.getFwAppointTimeName());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit;
    }

    @OnClick({R.id.titlebar_ll_left,R.id.titlebar_tv_right,R.id.rl_date,R.id.rl_hour})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_date:
                hideKeyBoard();
                showDatePickerView();
                break;
            case R.id.rl_hour:
                hideKeyBoard();
                if (Kits.Empty.check(hourItems)){
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(hourItems,tv_hour);
                break;
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // checkEmpty returns false when the input is valid; every edit field is optional,
                // and each one goes into the map only when it is non-empty.
                if (!checkEmpty()&&user!=null){
                    Map<String, String> map=new HashMap<>();
                    map.put("orgName",user.getAcOrgName());
                    map.put("loginName",user.getALoginName());
                    map.put("fwId",mFaultWork.getFwId());
                    if (!TextUtils.isEmpty(phone)){
                        map.put("fwInterimTel",phone);
                    }
                    if (!TextUtils.isEmpty(appointDate)){
                        map.put("fwAppointDate",appointDate);
                    }
                    if (!TextUtils.isEmpty(hour)){
                        map.put("fwAppointTime",hour);
                    }
                    log(map.toString());
                    getP().editFaultWorkFromAdmin(map);
                    // The button is disabled and the dialog is shown to stop repeat taps while the
                    // request runs; setCommitEnabled(true) and closeDialog reverse this.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }

    //验证输入
    private boolean checkEmpty(){
        boolean sign=false;
        // Reading the field here keeps phone in step with the latest edit. An empty phone passes
        // the check and is then left out of the map.
        phone=etPhone.getText().toString().trim();
        if (!TextUtils.isEmpty(phone)&&!StringUtils.isPhone(phone)){
            ToastUtils.show("请输入11位手机号");
            sign=true;
        }
        return sign;
    }
    //打开年月日选择器
    private void showDatePickerView() {
        // The picked date is stored as epoch seconds for the request and shown as YYYY_MM_DD text.
        NewTimePickerView pvTime = new NewTimePickerView.Builder(this, (date,view)->{
            appointDate=date.getTime()/1000+"";
            tv_date.setText(DateUtils.DateToString(date, DateUtils.DateStyle.YYYY_MM_DD));
        }).setType(new boolean[]{true, true, true, false, false, false}).setCancelText("清空选择")//取消按钮文字
                .setOnEmptySelectionListener(new NewTimePickerView.OnEmptySelectionListener() {
                    @Override
                    public void onEmptySelection() {
                        // The relabelled cancel button clears the choice, and a null appointDate
                        // drops the date from the next submit.
                        appointDate=null;
                        tv_date.setText("请选择时间");
                    }
                }).build();
        Calendar calendar = Calendar.getInstance();
        pvTime.setDate(calendar);//弹出时设为当前时间
        pvTime.show();
    }
    //显示或者关闭popupwindow
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, final TextView tv) {
        // The popup is built once and reused; its data and selected text are refreshed on every
        // open.
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);
        }
        mPopupWindow.setData(data);
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        // The same row toggles the popup: a tap while it is showing just dismisses it.
        if (!mPopupWindow.isShowing()) {
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                mPopupWindow.dismiss();
                PopupWindowItem t = mPopupWindow.getAdapter().getItem(position);
                String txt=t.getTxt();
                // Tapping the slot that is already shown clears it, so hour becomes null, the
                // placeholder returns and no slot is sent.
                if (tv.getText().toString().equals(txt)){
                    hour=null;
                    tv.setText("请选择时段");
                }else {
                    hour=t.getId();
                    tv.setText(txt);
                }
            });
            mPopupWindow.show();
        } else {
            mPopupWindow.dismiss();
        }
    }

    public void setHourItems(List<PopupWindowItem> hourItems) {
        this.hourItems = hourItems;
    }

    @Override
    public EditPresent newP() {
        return new EditPresent();
    }

    public void toast(String msg){
        ToastUtils.show(msg);
    }
    public void backAndRefreshOrder(){
        Intent intent=new Intent();
        setResult(RESULT_OK,intent);
        finish();
    }
    //隐藏键盘
    private void hideKeyBoard(){
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo){
        tv_right.setEnabled(boo);
    }
    //显示对话框
    private void showDialog() {
        // The dialog is created lazily on the first submit and reused afterwards.
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void closeDialog() {
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
