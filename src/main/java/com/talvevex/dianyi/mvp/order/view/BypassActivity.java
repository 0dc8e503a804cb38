/*
 * Hands a fault work order on to a second-line work group. The user must pick a work group and
 * type a solution, may pick a technologist and assisting people, and may attach up to ten pictures
 * before submitting. initData reads the order from the intent and asks BypassPresent for the
 * cooperation and team lists, which come back through the public setters. Choosing a work group
 * resets the technologist and requests that group's technologists. On submit, each compressed
 * picture is sent through saveImage. The order itself goes out once the count of URLs collected
 * through addPicUrls equals the count of encoded pictures, either directly or through
 * isAppointSecondFaultWork.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.PicUploadModel;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.adapter.GridPicAdapter;
import com.talvevex.dianyi.mvp.order.model.Cooperation;
import com.talvevex.dianyi.mvp.order.present.BypassPresent;
import com.talvevex.dianyi.mvp.order.widget.CooperationPopupWindow;
import com.talvevex.dianyi.util.AddImageUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.StringUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.AlertDialogV7;
import com.talvevex.dianyi.widget.ExpandGridView;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <pre>
 *     desc   : 转二线
 * </pre>
 */
public class BypassActivity extends XActivity<BypassPresent> {

    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.rl_work_group)
    RelativeLayout rl_work_group;
    @BindView(R.id.tv_work_group)
    TextView tv_work_group;
    @BindView(R.id.rl_technologist)
    RelativeLayout rl_technologist;
    @BindView(R.id.tv_technologist)
    TextView tv_technologist;
    @BindView(R.id.et_solution)
    EditText etSolution;
    @BindView(R.id.tv_assist)
    TextView tv_assist;

    @BindView(R.id.gv_multi_pic)
    ExpandGridView gv_pic;

    /**
     * Marks the add-picture tile inside mOriginPicPaths; the grid click handler, checkEmpty and
     * the add and remove helpers all compare against it, so it can never equal a real path.
     */
    private final String emptyStr = "";
    /**
     * Grid contents: picture paths in the order they were added, followed by one emptyStr tile
     * while there are fewer than ten pictures; three pictures give a size of 4.
     */
    private List<String> mOriginPicPaths = new ArrayList<>();

    /**
     * Holds the compressed paths and base64 strings; entry i matches picture i in mOriginPicPaths,
     * because pictures always come before the tile.
     */
    private PicUploadModel mPicUploadModel = new PicUploadModel();

    /**
     * URLs returned by uploads; cleared before each upload round and on every deletion so that a
     * stale count never looks complete.
     */
    private List<String> mPicUrls = new ArrayList<>();

    private CooperationPopupWindow mCooperationPopupWindow;

    private PopUpPopupWindow mPopupWindow;

    private GridPicAdapter mPicAdapter;

    private FaultWork mFaultWork;
    private User user;
    private List<Cooperation> cooperations;
    private List<PopupWindowItem> workGroupItems;
    private List<PopupWindowItem> technologistItems;

    /**
     * workGroup and technologist hold the id of the chosen PopupWindowItem, while the TextViews
     * show its text; solution is only refreshed inside checkEmpty.
     */
    private String workGroup;
    private String technologist;
    private String solution;
    /**
     * Passed to the cooperation popup each time it opens; its dismiss listener reads this same
     * list back to build tv_assist's text.
     */
    private List<String> selectedAssist = new ArrayList<>();

    @Override
    public void initData(Bundle savedInstanceState) {

        tv_title.setText("转二线");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");

        // Seeds the grid with the add tile before any data loads, so the user can attach pictures
        // at once.
        initPicAdapter();

        Intent intent = getIntent();
        mFaultWork = (FaultWork) intent.getSerializableExtra("order");
        user = AppContext.getUser();
        // Without a logged-in user nothing is requested, so the three lists stay null and every
        // picker only shows the loading toast.
        if (user != null) {
            getP().getCooperationList(user.getAcOrgName(), user.getAId());
            getP().getTeamList(user.getAcOrgName(), 1);
        }
    }

    private void showCooperationPopupWindow() {
        if (mCooperationPopupWindow == null) {
            // Built once with the cooperations list present at first open; a later setCooperations
            // call does not reach an existing popup.
            mCooperationPopupWindow = new CooperationPopupWindow(this, cooperations);
            mCooperationPopupWindow.setDismissListener(new CooperationPopupWindow.DismissListener() {
                @Override
                public void dismiss() {
                    // An empty selection restores the placeholder; otherwise the names are joined
                    // by StringUtils.listToString.
                    if (Kits.Empty.check(selectedAssist)) {
                        tv_assist.setText("协助人(非必填)");
                    } else {
                        tv_assist.setText(StringUtils.listToString(selectedAssist));
                    }
                }
            });
        }
        // Re-sent before every show so the popup reflects the current selection.
        mCooperationPopupWindow.setSelectedAssist(selectedAssist);
        if (!mCooperationPopupWindow.isShowing()) {
            mCooperationPopupWindow.show();
        }
    }

    private void initPicAdapter() {
        //初始化图片adapter
        mOriginPicPaths.add(emptyStr);
        mPicAdapter = new GridPicAdapter(this, mOriginPicPaths);
        mPicAdapter.setOnDeletePic(new GridPicAdapter.OnDeletePic() {
            @Override
            public void deletePic(String item, int position) {
                deleteImage(item, position);
            }
        });
        gv_pic.setAdapter(mPicAdapter);
        // Only a tap on the emptyStr tile reacts; deleting a picture goes through the adapter's
        // OnDeletePic callback instead.
        gv_pic.setOnItemClickListener((parent, view, position, id) ->
                {
                    //再按下增加图片的item时
                    if (emptyStr.equals(mOriginPicPaths.get(position))) {
                        //判断权限
                        KeyBoardUtils.getInstance().hideKeyboard(BypassActivity.this);
                        // The action sheet appears only when all three permissions are granted; a
                        // refusal leaves the grid unchanged.
                        getRxPermissions()
                                .request("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")
                                .subscribe(granted -> {
                                    if (granted) {
                                        showActionSheet();
                                    }
                                });
                    }
                }
        );
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_bypass;
    }

    @OnClick({R.id.titlebar_ll_left,
            R.id.titlebar_tv_right,
            R.id.rl_work_group,
            R.id.rl_technologist,
            R.id.rl_assist})
    public void onClick(View v) {
        switch (v.getId()) {
            //点击返回键
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            //点击提交
            case R.id.titlebar_tv_right:
                // checkEmpty returns true when something is missing or pictures are still
                // compressing, which blocks the submit.
                if (!checkEmpty()) {
                    //如果没有图片
                    if (Kits.Empty.check(mPicUploadModel.getBase64Strs())) {
                        //直接提交
                        appointSecondFaultWork();
                    } else {
                        //如果图片已经全部上传
                        if (isUploadAllPics()) {
                            // 直接提交
                            appointSecondFaultWork();
                        } else {
                            //重置数据
                            mPicUrls.clear();
                            //上传图片
                            for (int i = 0; i < mPicUploadModel.getBase64Strs().size(); i++) {
                                // One saveImage request per encoded picture; the order is
                                // submitted later through isAppointSecondFaultWork when the counts
                                // match.
                                uploadPic(i);
                            }
                        }
                    }
                    //防止重复提交
                    setCommitEnabled(false);
                    showDialog();
                }
                break;

            case R.id.rl_work_group:
                hideKeyBoard();
                // The list stays null until setWorkGroupItems is called, so a tap before loading
                // only shows a toast.
                if (Kits.Empty.check(workGroupItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(workGroupItems, tv_work_group);
                break;
            case R.id.rl_technologist:
                hideKeyBoard();
                // Technologists are loaded per work group, so the picker stays closed until a
                // group id exists.
                if (TextUtils.isEmpty(workGroup)) {
                    ToastUtils.show("请先选择工作组");
                    return;
                }
                // resetTechnologist nulls this list on each group change, so the picker reports
                // loading until the new group's list is set.
                if (Kits.Empty.check(technologistItems)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(technologistItems, tv_technologist);
                break;
            case R.id.rl_assist:
                hideKeyBoard();
                if (Kits.Empty.check(cooperations)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showCooperationPopupWindow();
                break;
            default:
                break;
        }
    }

    /**
     * 上传图片
     *
     * @param picPosition 要上传的图片的角标
     */
    public void uploadPic(int picPosition) {
        Map<String, String> map = new HashMap<>();
        // The file name comes from the compressed path and the stream from the base64 string at
        // the same index.
        map.put("fileName", new File(mPicUploadModel.getCompressPicPaths().get(picPosition)).getName());
        map.put("stream", mPicUploadModel.getBase64Strs().get(picPosition));
        map.put("type", "1");
        getP().saveImage(map);
    }

    //如果所有图片都完成了上传, 返回true
    private boolean isUploadAllPics() {
        // Compares counts only, not which picture produced which URL.
        return mPicUrls.size() == mPicUploadModel.getBase64Strs().size();
    }

    /**
     * 判断图片是否全部上传完成,完成即上传故障维修信息,未完成直接return
     */
    public void isAppointSecondFaultWork() {
        log(mPicUrls.size() + "");
        // Same count check as isUploadAllPics; with 2 encoded pictures the order goes out only
        // when the second URL has been added.
        if (mPicUrls.size() == mPicUploadModel.getBase64Strs().size()) {
            appointSecondFaultWork();
        }
    }

    /**
     * 指派二线工单
     */
    private void appointSecondFaultWork() {
        // Reads the user and the order set in initData; the fields are sent under the keys the
        // presenter's request expects.
        Map<String, String> map = new HashMap<>();
        map.put("orgName", user.getAcOrgName());//当前登录用户组织名称
        map.put("loginName", user.getALoginName());//当前登录用户账号
        map.put("fwId", mFaultWork.getFwId());//故障工单流水号
        map.put("fwrSolve", solution);
        map.put("tId", workGroup);//工作组流水号
        // Technologist, assistants and picture URLs are optional and are only sent when present.
        if (!TextUtils.isEmpty(technologist)) {
            map.put("cId", technologist);//技术员流水号
        }
        if (!Kits.Empty.check(selectedAssist)) {
            map.put("fwrCooperationName", StringUtils.listToString(selectedAssist));
        }
        if (!Kits.Empty.check(mPicUrls)) {
            // URLs are joined in the order they arrived through addPicUrls, which can differ from
            // the grid order.
            map.put("fwrUrls", StringUtils.listToString(mPicUrls));
        }
        log(map.toString());
        getP().appointSecondFaultWork(map);
    }

    /**
     * 检查是否有未填项
     *
     * @return true:有未填的, 禁止提交
     */
    private boolean checkEmpty() {
        boolean isEmpty = true;
        solution = etSolution.getText().toString().trim();
        if (TextUtils.isEmpty(workGroup) ||
                TextUtils.isEmpty(solution)) {
            ToastUtils.show("您还有未填项");
        } else if (mOriginPicPaths.contains(emptyStr) && mPicUploadModel.getBase64Strs().size() + 1 != mOriginPicPaths.size()) {
            ToastUtils.show("图片正在压缩, 请稍候再试");
        } else if (!mOriginPicPaths.contains(emptyStr) && mPicUploadModel.getBase64Strs().size() != mOriginPicPaths.size()) {
            ToastUtils.show("图片正在压缩, 请稍候再试");
        } else {
            isEmpty = false;
        }
        return isEmpty;
    }

    /**
     * 显示或者关闭PopupWindow
     *
     * @param data 数据
     * @param tv   要设置文字的textview
     */
    private void showOrDismissPopupWindow(List<PopupWindowItem> data, TextView tv) {
        // One popup is reused for both pickers; setData swaps its content on each open.
        if (mPopupWindow == null) {
            mPopupWindow = new PopUpPopupWindow(this);
        }
        mPopupWindow.setData(data);
        // Passes the current label so the popup can mark the entry already chosen.
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if (!mPopupWindow.isShowing()) {
            // The listener is set again on each open so that it captures the tv of this call;
            // otherwise a pick could land in the other field.
            mPopupWindow.setOnListViewItemClickListener((parent, view, position, id) -> {
                        mPopupWindow.dismiss();
                        PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
                        String itemId = item.getId();
                        String txt = item.getTxt();
                        tv.setText(txt);

                        // The TextView's id decides which selection field receives the chosen item
                        // id.
                        if (tv.getId() == tv_work_group.getId()) {
                            //更换工作组后,重新获取技术员
                            workGroup = itemId;
                            resetTechnologist();
                            // Requests the technologists of the newly chosen group; until
                            // setTechnologistItems is called, the technologist picker stays
                            // blocked.
                            getP().getAdminUserListByTeam(1,1000,user.getAcOrgName() ,workGroup,0,"");
                        } else if (tv.getId() == tv_technologist.getId()) {
                            technologist = itemId;
                        }
                    }
            );
            mPopupWindow.show();
        } else {
            mPopupWindow.dismiss();
        }
    }

    /**
     * 重置技术员
     */
    private void resetTechnologist() {
        // Clears the id, the list and the label together, so an old group's technologist is never
        // submitted with a new group.
        technologist = null;
        technologistItems = null;
        tv_technologist.setText("技术员(非必填)");
    }

    /**
     * 显示AlertDialog
     */
    private void showActionSheet() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, (di, which) -> {
                    switch (which) {
                        case 0:
                            // The camera result returns to onActivityResult under request code
                            // 324.
                            AddImageUtils.takePhoto(this, "/dianyi/imageCache");
                            break;
                        case 1:
                            Intent intent = new Intent(this, SelectMultiPicActivity.class);
                            intent.putExtra("canSelectNum", getCanSelectNum());
                            // The gallery result comes back under 581 with the chosen paths in the
                            // "pics" extra.
                            startActivityForResult(intent, 581);
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    private int getCanSelectNum() {
        // Subtracts the tile from the grid size: [a, b, c, ""] has size 4, so 10 - 3 = 7 more
        // pictures may be chosen.
        return 10 - (mOriginPicPaths.size() - 1);
    }

    @Override
    public BypassPresent newP() {
        return new BypassPresent();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored.
        if (resultCode == RESULT_OK) {
            doSelectedPic(requestCode, data);
        }
    }

    /**
     * 对图片的选择做处理
     *
     * @param requestCode 请求码
     * @param data        返回的数据
     */
    private void doSelectedPic(int requestCode, Intent data) {
        switch (requestCode) {
            case 324:
                try {
                    // A camera result is recognized by a null intent together with an existing
                    // photo file; any exception is printed and the photo is skipped.
                    if (data == null && AddImageUtils.getPhotoFile() != null) {
                        //拍照返回的图片
                        String path = AddImageUtils.getPhotoFile().toString();
                        // The path goes into both the grid and the upload model, which keeps their
                        // indices aligned.
                        addOriginPicPath(path);
                        mPicUploadModel.addPic(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 581:
                ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
                if (!Kits.Empty.check(selectedImages)) {
                    log("selectedImages" + selectedImages);
                    for (String path : selectedImages) {
                        addOriginPicPath(path);
                    }
                    mPicUploadModel.addPics(selectedImages);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 加入原图数据
     *
     * @param path path
     */
    private void addOriginPicPath(String path) {
        // When full, the path is silently dropped from the grid.
        if (!isFullPics()) {
            mOriginPicPaths.remove(emptyStr);
            mOriginPicPaths.add(path);
            // Removing and re-adding the tile keeps it last: [a, ""] plus b becomes [a, b, ""];
            // when the tenth picture arrives the size reaches 10 and no tile is added back.
            if (mOriginPicPaths.size() < 10) {
                mOriginPicPaths.add(emptyStr);
            }
            mPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 图片是否已达到10张
     *
     * @return true:已经满额
     */
    private boolean isFullPics() {
        int size = mOriginPicPaths.size();
        // Full means ten entries with a real picture last, so a ten-entry list still ending in the
        // tile does not count as full.
        return size >= 10 && !emptyStr.equals(mOriginPicPaths.get(size - 1));
    }

    /**
     * 删除图片
     *
     * @param data 传入点击删除的图片url
     */
    private void deleteImage(final String data, final int position) {
        new AlertDialogV7(this).setMsg("要删除这张图片吗?")
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Removes the path from the grid, clears the collected URLs so the next
                        // submit uploads the remaining pictures again, and drops the model entry
                        // at the grid index.
                        removeOriginPicPath(data);
                        mPicUrls.clear();
                        mPicUploadModel.removePic(position);
                    }
                })
                .setNegBtn("取消", (di, which) -> {
                })
                .show()
                .setPosBtnTxtCol()
                .setNegBtnTxtCol();
    }

    /**
     * 删除原图数据
     *
     * @param data 原图path
     */
    private void removeOriginPicPath(String data) {

        int size = mOriginPicPaths.size();
        //图片数达到上限时没有空白的占位字符串，就把空白字符串加回
        if (size == 10 && !emptyStr.equals(mOriginPicPaths.get(size - 1))) {
            mOriginPicPaths.add(emptyStr);
        }

        // List.remove(Object) removes only the first equal entry, so of two identical paths the
        // earlier one goes.
        mOriginPicPaths.remove(data);
        mPicAdapter.notifyDataSetChanged();
    }

    /**
     * The three setters store the lists the pickers read; each picker reports loading while its
     * list is null or empty.
     */
    public void setCooperations(List<Cooperation> cooperations) {
        this.cooperations = cooperations;
    }

    public void setWorkGroupItems(List<PopupWindowItem> workGroupItems) {
        this.workGroupItems = workGroupItems;
    }

    public void setTechnologistItems(List<PopupWindowItem> technologistItems) {
        this.technologistItems = technologistItems;
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    /**
     * Appends one uploaded URL; the count of URLs is what isUploadAllPics and
     * isAppointSecondFaultWork compare.
     */
    public void addPicUrls(String url) {
        mPicUrls.add(url);
    }

    public void backAndRefreshOrder() {
        // Drops the stored pictures and nulls the model, so the model cannot be used again before
        // finish.
        mPicUploadModel.removeAllPic();
        mPicUploadModel = null;

        // 状态发生变化,刷新订单
        Intent intent = new Intent();
        // RESULT_OK tells the calling screen the order has changed and should be refreshed.
        setResult(RESULT_OK, intent);
        finish();
    }

    private void hideKeyBoard() {
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo) {
        tv_right.setEnabled(boo);
    }


    private SubmitDialog dialog;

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
        // dialog is only created in showDialog, so this call depends on a submit having happened
        // first.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
