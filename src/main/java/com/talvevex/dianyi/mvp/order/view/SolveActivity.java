/*
 * Collects how a fault work order was resolved and submits it through SolvePresent: the solution
 * text, a remote-solve flag, a technical difficulty, optional assistants and up to ten pictures.
 * initData asks the presenter for the assistant and difficulty lists, which arrive later through
 * setCooperations and setTechnicalDifficultyItems; the remote-solve list is built locally.
 * Pictures from the camera or gallery go both into mOriginPicPaths, which drives the grid, and
 * into PicUploadModel, which holds compressed paths and base64 strings. On submit each base64
 * picture is uploaded, addPicUrls collects returned URLs, and isSolveFaultWork sends the form once
 * the URL count matches the picture count.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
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
import com.talvevex.dianyi.mvp.order.present.SolvePresent;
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

import io.reactivex.functions.Consumer;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 解决（任務)
 */

public class SolveActivity extends XActivity<SolvePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.et_solution)
    EditText etSolution;
    @BindView(R.id.tv_remote_solution)
    TextView tvRemoteSolution;
    @BindView(R.id.tv_technical_difficulty)
    TextView tvTechnicalDifficulty;
    @BindView(R.id.gv_multi_pic)
    ExpandGridView gv_pic;
    @BindView(R.id.tv_assist)
    TextView tv_assist;

    /**
     * Read from the "order" intent extra; supplies fwId for submission and the initial difficulty.
     */
    private FaultWork mFaultWork;
    private User user;

    private List<PopupWindowItem> assistItems;  //已经准备好的数据
    private List<PopupWindowItem> remoteSolutionItems;
    private List<PopupWindowItem> technicalDifficultyItems;
    /**
     * Null until setCooperations runs; tapping the assistant row only toasts while this is null or
     * empty.
     */
    private List<Cooperation> cooperations; //协助单位列表


    /**
     * remoteSolution and technicalDifficulty hold the chosen item ids, not the shown text;
     * solution is re-read from the EditText each time checkEmpty runs.
     */
    private String solution, remoteSolution, technicalDifficulty;
    /**
     * Handed by reference to the CooperationPopupWindow, and its dismiss listener rebuilds the
     * assistant label from this same list.
     */
    private List<String> selectedAssist = new ArrayList<>();
    /**
     * Sentinel entry in mOriginPicPaths that stands for the add-picture cell; the code keeps at
     * most one, at the end of the list.
     */
    private final String emptyStr = "";

    private PopUpPopupWindow mPopupWindow;
    private CooperationPopupWindow mCooperationPopupWindow;

    private SubmitDialog dialog;

    private GridPicAdapter mAdapter;
    /**
     * Local picture paths plus a trailing sentinel while fewer than ten pictures are held, e.g.
     * three pictures give a size of 4.
     */
    private List<String> mOriginPicPaths = new ArrayList<>();
    private PicUploadModel mPicUploadModel = new PicUploadModel();
    /**
     * Cleared before a fresh round of uploads and whenever a picture is deleted, so URLs from an
     * older set cannot count toward completion.
     */
    private List<String> mPicUrls= new ArrayList<>();  //服务器返回的照片地址


    @Override
    public int getLayoutId() {
        return R.layout.activity_solve;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("解决");
        tv_right.setVisibility(View.VISIBLE);
        tv_right.setText("提交");

        // Without a logged-in user it returns before reading the order or requesting lists, so the
        // pick rows stay empty and only toast.
        user = AppContext.getUser();
        if(user==null)
            return;
        mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
        initOriginalData();
        initPicAdapter();

        setRemoteSolutionItems();
        // Both requests are asynchronous; their results reach this activity through the public
        // setters below.
        getP().getCooperationList(user.getAcOrgName(), user.getAId());
        getP().getSelectItemList(user.getAcOrgName(),"fwTechnicalDifficulty");

    }

    private void initOriginalData(){
        // Both the code and its display name must be present; the code becomes technicalDifficulty
        // so the form can be submitted without picking it again.
        if(!TextUtils.isEmpty(mFaultWork.getFwTechnicalDifficulty()) && !TextUtils.isEmpty(mFaultWork.getFwTechnicalDifficultyName())){
            technicalDifficulty = mFaultWork.getFwTechnicalDifficulty();
            tvTechnicalDifficulty.setText(mFaultWork.getFwTechnicalDifficultyName());
        }
    }

    private void initPicAdapter() {
        // Seeds the grid with only the add cell.
        mOriginPicPaths.add(emptyStr);
        mAdapter = new GridPicAdapter(SolveActivity.this, mOriginPicPaths);
        mAdapter.setOnDeletePic(new GridPicAdapter.OnDeletePic() {
            @Override
            public void deletePic(String item, int position) {
                deleteImage(item, position);
            }
        });
        gv_pic.setAdapter(mAdapter);
        gv_pic.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the sentinel cell opens the picker; picture cells are removed through the
                // adapter's delete callback instead.
                if (emptyStr.equals(mOriginPicPaths.get(position))) { //点加号
                    KeyBoardUtils.getInstance().hideKeyboard(SolveActivity.this);
                    getRxPermissions().request(Manifest.permission.CAMERA,
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            .subscribe(new Consumer<Boolean>() {
                                @Override
                                public void accept(Boolean granted) throws Exception {
                                    // The action sheet opens only when the permission request
                                    // reports granted.
                                    if (granted) {
                                        showActionSheet();
                                    }
                                }
                            });
                }
            }
        });
    }

    @OnClick({R.id.rl_remote_solution, R.id.rl_technical_difficulty, R.id.rl_assist, R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_remote_solution: //是否远程解决
                hideKeyBoard();
                if(Kits.Empty.check(remoteSolutionItems)){
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showOrDismissPopupWindow(remoteSolutionItems,tvRemoteSolution);
                break;
            case R.id.rl_technical_difficulty:  //难度等级
                hideKeyBoard();
                if(Kits.Empty.check(technicalDifficultyItems)){
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }

                showOrDismissPopupWindow(technicalDifficultyItems,tvTechnicalDifficulty);
                break;
            case R.id.rl_assist:  //协助人
                hideKeyBoard();
                if (Kits.Empty.check(cooperations)) {
                    ToastUtils.show("正在加载数据,请稍后再试");
                    return;
                }
                showCooperationPopupWindow();
                break;
            case R.id.titlebar_ll_left:  //删除本地缓存的图片，因为没有提交
                // Leaving without submitting deletes the compressed copies made for upload.
                for (int i = 0; i < mPicUploadModel.getCompressPicPaths().size(); i++) {
                    File file = new File(mPicUploadModel.getCompressPicPaths().get(i));
                    file.delete();
                }
                onBackPressed();
                break;
            case R.id.titlebar_tv_right: //提交解决
                // 第一次校验数据，没有图片直接提交，有图片，上传完提交
                if (!checkEmpty()) {
                    // Three cases: no pictures, pictures already uploaded, or pictures still to
                    // upload, where the form is sent later by isSolveFaultWork.
                    if (Kits.Empty.check(mPicUploadModel.getBase64Strs())) {  //没有图片，直接提交
                        solveFaultWork();
                    }else  if(isUploadAllPics()){ //已经上传完图片
                        solveFaultWork();
                    }
                    else {
                        // Drops earlier URLs and starts one upload per base64 string, indexed the
                        // same way as the compressed paths.
                        mPicUrls.clear();
                        for (int i = 0; i < mPicUploadModel.getBase64Strs().size(); i++) {
                            uploadPic(i);
                        }
                    }
                    // Once validation passes the button is disabled and the wait dialog shown in
                    // every branch; re-enabling relies on a later setCommitEnabled(true) call.
                    setCommitEnabled(false);
                    showDialog();
                }
                break;
        }
    }

    private boolean isUploadAllPics(){
       // Compares counts only, e.g. 3 URLs against 3 base64 strings counts as done.
       return mPicUrls.size()==mPicUploadModel.getBase64Strs().size();
    }

    /**
     * 图片全部上传完后，提交数据
     */
    public void isSolveFaultWork(){
        // Same count test as isUploadAllPics, meant to be called after each upload result; it logs
        // and waits until the last URL has arrived.
        if(mPicUrls.size()==mPicUploadModel.getBase64Strs().size())
            solveFaultWork();
        else
            log("再等等");
    }

    private void solveFaultWork() {
        Map<String, String> map = new HashMap<String, String>();
        map.put("orgName", user.getAcOrgName());
        map.put("loginName", user.getALoginName());
        map.put("fwId", mFaultWork.getFwId());
        map.put("fwrSolve", solution);
        map.put("flagRemoteSolve", remoteSolution);
        map.put("technical", technicalDifficulty);
        // Assistants are joined by StringUtils.listToString, and the key is left out when none
        // were chosen.
        if (!Kits.Empty.check(selectedAssist))
            map.put("fwrCooperationName", StringUtils.listToString(selectedAssist));
        if (!Kits.Empty.check(mPicUrls))  //需要保证图片的url
            map.put("fwrUrls", StringUtils.listToString(mPicUrls));
        log(map.toString());
        getP().solveFaultWork(map);
    }

    public void uploadPic(final int picPosition) {
        Map<String, String> map = new HashMap<>();
        // picPosition must be valid in both lists of the upload model, which are read at the same
        // index.
        map.put("fileName", new File(mPicUploadModel.getCompressPicPaths().get(picPosition)).getName());
        map.put("stream", mPicUploadModel.getBase64Strs().get(picPosition));
        map.put("type", "1");
        getP().saveImage(map);
    }

    /**
     * 上传图片
     */
    private void showActionSheet() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0: //拍照
                                AddImageUtils.takePhoto(SolveActivity.this, "/dianyi/imageCache");
                                break;
                            case 1: //相册
                                Intent intent = new Intent(SolveActivity.this, SelectMultiPicActivity.class);
                                // Tells the gallery how many free slots remain, using the 581
                                // request code that doSelectedPic handles.
                                intent.putExtra("canSelectNum", getCanSelectNum());
                                startActivityForResult(intent, 581);
                                break;
                        }
                    }
                })
                .create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so nothing is added.
        if (resultCode != RESULT_OK) return;
        doSelectedPic(requestCode, data);
    }

    private void doSelectedPic(int requestCode, Intent data) {
        switch (requestCode) {
            case 324: //拍照
                try {
                    // For the camera branch the picture is read from AddImageUtils.getPhotoFile,
                    // and a returned non-null Intent makes it skip adding anything.
                    if (data != null) {
                        break;
                    }

                    if (AddImageUtils.getPhotoFile() == null) return;
                    String path = AddImageUtils.getPhotoFile().toString();
                    addOriginPicPath(path);
                    mPicUploadModel.addPic(path);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 581: //选按相册
                // The gallery returns its chosen paths under the "pics" key; a null or empty list
                // adds nothing.
                ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
                if (Kits.Empty.check(selectedImages)) {
                    return;
                }
                for (String path : selectedImages) {
                    addOriginPicPath(path);
                }
                mPicUploadModel.addPics(selectedImages);
                break;
        }
    }

    /**
     * 拍照或选按相册添加图片路径到原始地址缓存中
     *
     * @param path 文件路径
     */
    private void addOriginPicPath(String path) {
        // Example: nine pictures plus sentinel (size 10) drops the sentinel to 9, adds the path to
        // 10, and adds no new sentinel because the size is no longer below 10, leaving the grid
        // full.
        if (!isFullPics()) {
            mOriginPicPaths.remove(emptyStr);
            mOriginPicPaths.add(path);
            if (mOriginPicPaths.size() < 10) {
                mOriginPicPaths.add(emptyStr);
            }
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 是否已满10张图片
     *
     * @return true 已满, false 未满
     */
    private boolean isFullPics() {
        int size = mOriginPicPaths.size();
        // Full means ten entries whose last one is a real path rather than the add cell.
        return size >= 10 && !emptyStr.equals(mOriginPicPaths.get(size - 1));
    }

    /**
     * 获取还可以选择的图片数量
     *
     * @return int 数量
     */
    private int getCanSelectNum() {
        // The minus one discounts the sentinel, e.g. three pictures give a size of 4 and 10 - 3 =
        // 7 free slots.
        return 10 - (mOriginPicPaths.size() - 1);
    }

    private void deleteImage(final String data, final int position) {
        new AlertDialogV7(this)
                .setMsg("要删除这张图片吗?")
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Clearing mPicUrls forces the next submit to upload every remaining
                        // picture again; the grid position is used as the index into the upload
                        // model.
                        removeOriginPicPath(data);
                        mPicUrls.clear();
                        mPicUploadModel.removePic(position);
                    }
                })
                .setNegBtn("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show()
                .setPosBtnTxtCol()
                .setNegBtnTxtCol();
    }

    private void removeOriginPicPath(String data) {
        int size = mOriginPicPaths.size();
        // When the grid is full it first appends a sentinel, so after removal it shows nine
        // pictures plus the add cell, e.g. size 10 goes to 11, then back to 10.
        if (size == 10 && !emptyStr.equals(mOriginPicPaths.get(size - 1))) {
            mOriginPicPaths.add(emptyStr);
        }
        // remove(Object) drops the first equal entry, so with duplicate paths the first copy goes.
        mOriginPicPaths.remove(data);
        mAdapter.notifyDataSetChanged();
    }

    //协助人
    private void showCooperationPopupWindow(){
        // Built once, so it keeps the cooperations list that was current at its first creation.
        if(mCooperationPopupWindow==null){
            mCooperationPopupWindow = new CooperationPopupWindow(this,cooperations);
            mCooperationPopupWindow.setDismissListener(new CooperationPopupWindow.DismissListener() {
                @Override
                public void dismiss() {
                    // Shows the placeholder when nothing is chosen, otherwise the joined names.
                    if(Kits.Empty.check(selectedAssist))
                        tv_assist.setText("协助人(非必填)");
                    else
                        tv_assist.setText(StringUtils.listToString(selectedAssist));
                }
            });
        }
        mCooperationPopupWindow.setSelectedAssist(selectedAssist);
        if(!mCooperationPopupWindow.isShowing())
            mCooperationPopupWindow.show();
    }


    public void setRemoteSolutionItems() {
        List<PopupWindowItem> items = new ArrayList<>();
        // These ids are what gets sent as flagRemoteSolve.
        items.add(new PopupWindowItem("1", "是远程解决"));
        items.add(new PopupWindowItem("0", "不是远程解决"));
        remoteSolutionItems = items;
    }


    @Override
    public SolvePresent newP() {
        return new SolvePresent();
    }


    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    private boolean checkEmpty() {

        solution = etSolution.getText().toString().trim();


        // The solution is trimmed first, so text of only spaces counts as empty.
        if (TextUtils.isEmpty(solution) || TextUtils.isEmpty(remoteSolution)||TextUtils.isEmpty(technicalDifficulty)) {
            ToastUtils.show("您还有未填项");
            return true;
        } else if (mOriginPicPaths.contains(emptyStr) && mPicUploadModel.getBase64Strs().size() + 1 != mOriginPicPaths.size()) {
            ToastUtils.show("图片正在压缩, 请稍候再试");
            return true;

        } else if (!mOriginPicPaths.contains(emptyStr) && mPicUploadModel.getBase64Strs().size() != mOriginPicPaths.size()) {
            ToastUtils.show("图片正在压缩, 请稍候再试");
            return true;
        }

        return false;
    }

    public void addPicUrls(String url) {
        mPicUrls.add(url);
    }

    public void backAndRefreshOrder() {
        // The model is nulled after its pictures are removed, then RESULT_OK is returned to the
        // caller.
        mPicUploadModel.removeAllPic(); //是去提交的图片删除
        mPicUploadModel = null;
        Intent intent = new Intent();
        setResult(RESULT_OK, intent);
        finish();
    }

    private void showOrDismissPopupWindow(List<PopupWindowItem> data,TextView tv){
        if(mPopupWindow==null)
            mPopupWindow = new PopUpPopupWindow(this);
        mPopupWindow.setData(data);
        // Marks the entry matching the row's current label as selected.
        mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
        if(!mPopupWindow.isShowing()){
            // One popup serves both rows, so the listener is replaced on each show; it captures tv
            // and picks the field to fill by comparing view ids.
            mPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
                @Override
                public void onItemClick(AdapterView adapterView, View view, int i, long l) {
                    mPopupWindow.dismiss();

                    PopupWindowItem item = (PopupWindowItem) mPopupWindow.getAdapter().getItem(i);
                    String txt = item.getTxt();
                    String itemId = item.getId();

                    tv.setText(txt);
                    if(tv.getId()==tvRemoteSolution.getId())
                        remoteSolution =  itemId;
                    else if(tv.getId()==tvTechnicalDifficulty.getId())
                        technicalDifficulty =  itemId;
                }
            });
            // A second tap while the popup is open closes it instead.
            mPopupWindow.show();
        }else mPopupWindow.dismiss();
    }

    public void setCooperations(List<Cooperation> cooperations) {
        this.cooperations = cooperations;
    }

    public void setAssistItems(List<String> data) {
        List<PopupWindowItem> items = new ArrayList<>();
        // A null or empty list leaves assistItems unchanged.
        if (!Kits.Empty.check(data)) {
            for(String str : data)
                items.add(new PopupWindowItem(str, str));
            assistItems = items;
        }
    }

    private void hideKeyBoard(){
        KeyBoardUtils.getInstance().hideKeyboard(context);
    }

    public void setCommitEnabled(boolean boo){
        tv_right.setEnabled(boo);
    }

    private void showDialog() {
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * 关闭等待进度框
     */
    public void closeDialog() {
        // Dismisses only if the wait dialog is currently showing.
        if (dialog.isShowing()) dialog.dismiss();
    }

    /**
     * Fills the list the difficulty row waits for before it will open its popup.
     */
    public void setTechnicalDifficultyItems(List<PopupWindowItem> technicalDifficultyItems) {
        this.technicalDifficultyItems = technicalDifficultyItems;
    }
}
