/*
 * Runs a maintenance-record form built from a template: it lists the template's resource assets,
 * takes a conclusion, a remark and up to ten photos, then either saves everything as JSON in a
 * local SD file or submits it. The template comes from the intent, or is requested through
 * ScanMItemTypePresent by type number and id, and the public setters such as setData,
 * setMltRAsList, setConclusionList and setAcCoordinate fill the screen. Photos pass through
 * PicWithWatermarkModel together with the user name, time and location, and end up as Base64
 * strings. Save, submit and delete all wait until the number of encoded strings equals
 * originPicsNum. Submitting uploads each encoded photo with uploadPic, collects URLs through
 * addPicUrls, and isSubmit sends the record once every photo has a URL.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alibaba.fastjson.JSON;
import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.helper.AMapHelper;
import com.talvevex.dianyi.helper.FileHelper;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.order.adapter.GridPicAdapter;
import com.talvevex.dianyi.mvp.order.view.ShowMultiPicsActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.adapter.ScanMClearAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.model.SaveTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanMItemTypePresent;
import com.talvevex.dianyi.mvp.scan_maintenance.watermark.CompressWithWatermarkTask;
import com.talvevex.dianyi.mvp.scan_maintenance.watermark.PicWithWatermarkModel;
import com.talvevex.dianyi.util.AddImageUtils;
import com.talvevex.dianyi.util.DateUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.StringUtils;
import com.talvevex.dianyi.util.TimeUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.UUIDUtils;
import com.talvevex.dianyi.widget.AlertDialogV7;
import com.talvevex.dianyi.widget.ExpandGridView;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ScanMItemTypeActivity extends XActivity<ScanMItemTypePresent> {

    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.detail_view)
    View detailView;
    @BindView(R.id.tv_detail_count)
    TextView tvDetailCount;
    @BindView(R.id.tv_expand_all)
    TextView tvExpandAll;
    @BindView(R.id.detail_xrecyclerview)
    XRecyclerView detailXrecyclerview;
    @BindView(R.id.tv_detail_name)
    TextView tvDetailName;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.tv_detail_name1)
    TextView tvDetailName1;
    @BindView(R.id.tv_detail_result)
    TextView tvDetailResult;
    @BindView(R.id.tv_detail_result1)
    TextView tvDetailResult1;
    @BindView(R.id.rl_new_order_choose2)
    LinearLayout rlNewOrderChoose2;
    @BindView(R.id.tv_detail_explanation)
    EditText tvDetailExplanation;
    @BindView(R.id.tv_detail_explanation1)
    TextView tvDetailExplanation1;
    @BindView(R.id.tv_detail_pic)
    TextView tvDetailPic;
    @BindView(R.id.gv_new_multi_pic)
    ExpandGridView gvNewMultiPic;
    @BindView(R.id.ll_new_feedback)
    RelativeLayout llNewFeedback;
    @BindView(R.id.tv_detail_content)
    TextView tvDetailContent;
    @BindView(R.id.tv_detail_content1)
    TextView tvDetailContent1;
    @BindView(R.id.tv_detail_expand)
    TextView tvDetailExpand;
    @BindView(R.id.btn_maintenance_detail_ch)
    TextView btnMaintenanceDetailCh;

    private User user;

    /**
     * Holds the pictures waiting for compression, their compressed paths and their Base64 strings;
     * an index in its lists is the same picture across getCompressPicPaths and getBase64Strs.
     */
    private PicWithWatermarkModel mPicWithWatermarkModel = new PicWithWatermarkModel();
    private ScanMClearAdapter adapter;//适用于设备实体记录
    private List<ResourceAsset> mLtRAs = new ArrayList<>();//实体列表
    /**
     * Holds the first three assets shown before "expand all"; it is only appended to, never
     * cleared.
     */
    private List<ResourceAsset> mLtRAs3 = new ArrayList<>();//实体列表
    private GridPicAdapter gridPicAdapter;//采集图片的列表
    /**
     * Grid data: the picture paths followed by one "" entry that acts as the add slot, kept only
     * while fewer than 10 entries exist. For example, 3 photos give 4 entries, and 10 photos give
     * 10 entries with no add slot.
     */
    private List<String> paths = new ArrayList<>();//添加的照片
    /**
     * Number of pictures the user has added so far, whether or not compression has finished; it is
     * compared with the Base64 count to detect ongoing compression.
     */
    private int originPicsNum = 0;//初始照片的数量
    /**
     * True while the template content text is expanded under tv_detail_content.
     */
    private boolean flag = false;//检测维保类型内容详情是否展开
    private FileHelper helper;//文件帮助类
    private MaintenanceListTemplate mListTemplate;
    private String strNum = null;
    private String strId = null;
    private SubmitDialog dialog;
    private final String emptyStr = "";
    /**
     * URLs of uploaded pictures, filled one per upload; when its size matches the Base64 count, no
     * further upload is needed.
     */
    private List<String> mPicUrls = new ArrayList<>();//网络路径
    /**
     * Id of the chosen conclusion item, not its display text; submit sends it as mrConclusion.
     */
    private String mrConclusion = null;
    private String mrRemark = null;
    private String mrUrl = "";
    private String fileName;//本地文件名
    /**
     * Semicolon-separated mtiRecordId values of recorded assets, for example "a" then "a;b" after
     * two records; it is also stored in the saved template.
     */
    private String records = "";
    /**
     * Default location text sent as mrLocation until setAcCoordinate replaces it.
     */
    private String acCoordinate = "位置不确定";
    /**
     * Type key passed with the org name when requesting the conclusion item list.
     */
    private String rConclusion = "rConclusion";

    /**
     * Outcome of the last successful or failed write in saveToLocal; isToastWrite and isToastFail
     * pick their message from it.
     */
    private boolean boo = false;

    private AMapHelper aMapHelper;
    private List<PopupWindowItem> itemList;//结论列表
    private PopUpPopupWindow dropDownPopupWindow;//单选弹窗

    @Override
    public void initData(Bundle savedInstanceState) {
        // Without a logged-in user the screen stays empty, because every later step reads user
        // fields.
        user = AppContext.getUser();
        if (user == null) return;
        helper = new FileHelper(this);
        // Adapters are built before the template is loaded, since setData, setMltRAsList and
        // setLocalListTemplatePics write into them.
        initAdapter();
        initImageAdapter();
        initLocation();
        // When compression finishes, the grid is rebuilt from the compressed paths and
        // originPicsNum is reset to their count, so the Base64 count and originPicsNum agree
        // again.
        mPicWithWatermarkModel.setOnSetCompressPics(new CompressWithWatermarkTask.OnSetCompressPics() {
            @Override
            public void setPics(List<String> pics) {
                originPicsNum = pics.size();
                paths.clear();
                for (String pic : pics) {
                    paths.add(pic);
                }
                if (paths.size() < 10) {//目前只能添加10张图片 先进行数量限制后 再进行判断
                    paths.add("");
                }
                gridPicAdapter.notifyDataSetChanged();
            }
        });
        //传递的是mListTemplate, 或者是条目的类型编号和id
        mListTemplate = (MaintenanceListTemplate) getIntent().getSerializableExtra("maintenanceListTemplate");
        // Two entry paths: a full template, which comes from a local save and restores its file
        // name, records and photos, or just a type number and id, which starts a fetch.
        if (mListTemplate == null) {
            strNum = getIntent().getStringExtra("scan_maintenance_type_num");
            strId = getIntent().getStringExtra("scan_maintenance_type_id");
            if (strNum != null && strId != null) {
                getP().getMaintenanceListTemplate(strNum, strId);
            }
        } else {
            log(mListTemplate.toString());
            strNum = mListTemplate.getMltTypeNum();
            strId = mListTemplate.getMltId();
            fileName = getIntent().getStringExtra("file_name");
            records = mListTemplate.getRecords();

            setData(mListTemplate);
            adapter.setRecords(records);
            setMltRAsList(mListTemplate.getMltRAs());
            /**
             * 加载本地数据至重新选择时
             * */
            setLocalListTemplatePics();
        }
        // Requested in both cases so the conclusion dropdown and the restored conclusion text can
        // be shown.
        getP().getSelectItemList(user.getAcOrgName(), rConclusion);
    }

    /**
     * Shows the saved photo paths at once, then feeds the same paths back into the model so they
     * get Base64 strings again before any upload.
     */
    private void setLocalListTemplatePics() {
        if (!Kits.Empty.check(mListTemplate.getPicPaths())) {
            originPicsNum = mListTemplate.getPicPaths().size();
            paths.clear();
            for (String pic : mListTemplate.getPicPaths()) {
                paths.add(pic);
            }
            if (paths.size() < 10) {//目前只能添加10张图片 先进行数量限制后 再进行判断
                paths.add("");
            }
            gridPicAdapter.notifyDataSetChanged();
            mPicWithWatermarkModel.setCompressPicPaths(mListTemplate.getPicPaths());
            mPicWithWatermarkModel.compressPicToBase64();
        }
    }

    private void initLocation() {
        aMapHelper = new AMapHelper();
        // Location starts only when all three location permissions are granted; otherwise
        // aMapHelper is created but not started.
        getRxPermissions()
                .request(Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
                .subscribe(granted -> {
                    if (granted) {
                        aMapHelper.startLocation();
                    }
                });

    }

    private void initImageAdapter() {
        // Starts the grid with only the add slot.
        paths.add("");
        if (gridPicAdapter == null) {
            gridPicAdapter = new GridPicAdapter(this, paths);
        }
        gridPicAdapter.setOnDeletePic(new GridPicAdapter.OnDeletePic() {
            @Override
            public void deletePic(String item, int position) {
                // While the Base64 count differs from originPicsNum, compression is still running
                // and deletion is refused.
                if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {
                    ToastUtils.show("图片正在压缩, 请稍候再试");
                } else {
                    deleteImage(position);
                }
            }
        });
        gvNewMultiPic.setAdapter(gridPicAdapter);
        /** 图片列表的点击监听: 空位添加图片, 否则查看大图*/
        gvNewMultiPic.setOnItemClickListener((parent, view, position, id) -> {
            // The "" entry is the add slot; tapping it asks for camera and storage permissions
            // before offering camera or album.
            if ("".equals(paths.get(position))) {
                KeyBoardUtils.getInstance().hideKeyboard(this);
                getRxPermissions().request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        showActionSheet();
                    }
                });
            } else {
                // The viewer gets the list without the placeholder; the tapped grid position is
                // passed unchanged.
                List<String> strs = new ArrayList<>();
                for (String str : paths) {
                    if (!TextUtils.isEmpty(str)) {
                        strs.add(str);
                    }
                }
                Router.newIntent(context).putStringArrayList("multi_pics", (ArrayList<String>) strs).putInt("pic_position", position).to(ShowMultiPicsActivity.class).launch();
            }
        });
    }

    private void showActionSheet() {
        new AlertDialog.Builder(this).setItems(new String[]{"拍照", "相册"}, (dialogInterface, which) -> {
            switch (which) {
                case 0:         // 拍照
                    // The photo is written under this cache folder; onActivityResult later
                    // receives request code 324 for it.
                    AddImageUtils.takePhoto(this, "/dianyi/imageCache");
                    break;
                case 1:         // 相册（可多选）
                    Intent intent = new Intent(this, SelectMultiPicActivity.class);
                    // The album picker is limited to the free slots so the total stays at ten.
                    intent.putExtra("canSelectNum", getCanSelectNum());
                    startActivityForResult(intent, 581);
                    break;
            }
        }).create().show();
    }

    /**
     * paths.size() - 1 is the photo count, because the add slot is present whenever this can be
     * reached; with 4 entries (3 photos) it returns 10 - 3 = 7.
     */
    private int getCanSelectNum() {
        return 10 - (paths.size() - 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Photo results arrive with RESULT_OK; an asset record screen returns result code 3
        // instead, handled below.
        if (resultCode == Activity.RESULT_OK) {
            doSelectedPic(requestCode, data);
        }
        /**
         * 监听条目实体记录的结论
         * 将它放到records里面 在setRecords回显
         * **/
        if (resultCode == 3) {
            // Replaces the asset with the same id in the template list so the returned state is
            // shown, then appends its record id to records. The record id is appended each time,
            // even if it is already present.
            ResourceAsset resourceAsset = (ResourceAsset) data.getSerializableExtra("resourceAsset");
            for (int i = 0; i < mListTemplate.getMltRAs().size(); i++) {//在维保任务的基础上把记录完的实体塞进去

                if (!TextUtils.isEmpty(resourceAsset.getId()) && mListTemplate.getMltRAs().get(i).getId().equals(resourceAsset.getId())) {
                    mListTemplate.getMltRAs().set(i, resourceAsset);
                    break;
                }
            }
            addRecord(resourceAsset);
            adapter.setRecords(records);
            adapter.setData(mListTemplate.getMltRAs());
        }
    }

    private void doSelectedPic(int requestCode, Intent data) {
        switch (requestCode) {
            case 581://相册的返回
                ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
                // Counted before the empty check, so the model must produce one Base64 string per
                // selected image for the counts to match again.
                originPicsNum += selectedImages.size();
                /**
                 * 1.加水印 放入数组中 --> 到时候压缩时候只需拿图片 水印数据就在对象里 到时候直接加
                 * 2.压缩
                 * */
                if (!Kits.Empty.check(selectedImages)) {
                    // Watermark text: the user name, a space and the current time in
                    // year-month-day hour-minute form.
                    String nameAndTime = user.getAcName() + " " + DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
                    String location = aMapHelper.getLocation();
                    // addPics receives a flat list: first the name-and-time line, then the
                    // location line, then every image path.
                    List<String> strs = new ArrayList<>();
                    strs.add(nameAndTime);
                    strs.add(location);
                    strs.addAll(selectedImages);
                    mPicWithWatermarkModel.addPics(strs);
                }
                break;
            case 324://拍照的返回
                try {
                    // Proceeds only when no result Intent came back and the camera helper holds a
                    // photo file; failures are only printed.
                    if (data == null && AddImageUtils.getPhotoFile() != null) {
                        originPicsNum++;
                        String nameAndTime = user.getAcName() + " " + DateUtils.DateToString(new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
                        String location = aMapHelper.getLocation();
                        String str = AddImageUtils.getPhotoFile().toString();
                        List<String> strs = new ArrayList<>();
                        strs.add(nameAndTime);
                        strs.add(location);
                        strs.add(str);
                        mPicWithWatermarkModel.addPics(strs);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * After confirmation, removes the picture from the grid and from the model at the same
     * position, and restores the add slot if the grid dropped below ten without one.
     */
    private void deleteImage(int position) {
        new AlertDialogV7(this)
                .setMsg("要删除这张图片吗?")
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        /*原照片的数目--*/
                        originPicsNum--;
                        paths.remove(position);
                        if (paths.size() < 10 && !paths.contains("")) {
                            paths.add("");
                        }
                        gridPicAdapter.notifyDataSetChanged();
                        mPicWithWatermarkModel.removePic(position);
                        // Cleared so the next submit uploads the current set again instead of
                        // reusing earlier URLs.
                        mPicUrls.clear();
                    }
                })
                .setNegBtn("取消", (dialogInterface, which) -> {
                })
                .show()
                .setPosBtnTxtCol()
                .setNegBtnTxtCol();
    }

    private void initAdapter() {
        if (adapter == null) {
            adapter = new ScanMClearAdapter(this);
        }
        detailXrecyclerview.verticalLayoutManager(this);
        detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
        detailXrecyclerview.setAdapter(adapter);
        detailXrecyclerview.setVerticalScrollBarEnabled(false);
        detailXrecyclerview.setNestedScrollingEnabled(false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_maintenance_example;
    }

    @Override
    public ScanMItemTypePresent newP() {
        return new ScanMItemTypePresent();
    }

    /**
     * Fills the header from the template. When the template has a name, a name/type/id entry is
     * saved under getHistoryKey. A stored conclusion and remark are kept in fields, and the
     * location request is sent last.
     */
    public void setData(MaintenanceListTemplate listTemplate) {
        mListTemplate = listTemplate;

        tvDetailCount.setText("相关资源资产(" + mListTemplate.getMltRAs().size() + ")");//总数量

        if (!TextUtils.isEmpty(mListTemplate.getMltName())) {
            titlebarTvTitle.setText(mListTemplate.getMltName());
            SaveTemplate saveTemplate = new SaveTemplate(mListTemplate.getMltName(), mListTemplate.getMltTypeNum(), mListTemplate.getMltId());
            getP().saveHistoryData(getHistoryKey(), JSON.toJSONString(saveTemplate));
        } else {
            titlebarTvTitle.setText("维保模板");
        }
        tvDetailName.setText(mListTemplate.getMltName());

        if (!TextUtils.isEmpty(mListTemplate.getMltConclusion())) {
            mrConclusion = mListTemplate.getMltConclusion();
        }

        if (!TextUtils.isEmpty(mListTemplate.getMltRemark())) {
            mrRemark = mListTemplate.getMltRemark();
            tvDetailExplanation.setText(mrRemark);
        }
        getacCoordinate();
    }

    private void getacCoordinate() {
        getP().getAcCoordinate(user.getAcOrgName(), user.getALoginName());
    }

    public void setAcCoordinate(String acCoordinate) {
        this.acCoordinate = acCoordinate;
    }

    /**
     * Puts the list into the template as well, and copies state into oldState only where oldState
     * is empty, so a value restored from a saved template is kept.
     */
    public void setMltRAsList(List<ResourceAsset> list) {
        mLtRAs = list;
        mListTemplate.setMltRAs(mLtRAs);

        for (ResourceAsset item : mLtRAs) {
            if (TextUtils.isEmpty(item.getOldState())) {
                item.setOldState(item.getState());
            }
        }
        loadMltRAsList();
    }

    /**
     * Up to three assets are shown in full. Beyond that only the first three are shown and "expand
     * all" appears; with 5 assets, indices 0 to 2 go into mLtRAs3.
     */
    private void loadMltRAsList() {
        if (!Kits.Empty.check(mLtRAs)) {
            if (mLtRAs.size() <= 3) {
                tvExpandAll.setVisibility(View.GONE);
                adapter.setData(mLtRAs);
                adapter.notifyDataSetChanged();
            } else {
                tvExpandAll.setVisibility(View.VISIBLE);
                for (int i = 0; i < 3; i++) {
                    mLtRAs3.add(mLtRAs.get(i));
                }
                adapter.setData(mLtRAs3);
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void loadAllMltRAsList() {
        if (!Kits.Empty.check(mLtRAs)) {
            adapter.setData(mLtRAs);
            adapter.notifyDataSetChanged();
        }
    }

    @OnClick({R.id.tv_detail_content, R.id.tv_expand_all, R.id.titlebar_tv_commit, R.id.relativeLayout, R.id.titlebar_ll_left, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            /*内容详情*/
            case R.id.tv_detail_content:
                if (!flag) {
                    tvDetailExpand.setVisibility(View.VISIBLE);
                    tvDetailExpand.setText(mListTemplate.getMltContent());
                    tvDetailContent.setText("收起");
                    flag = true;
                } else {
                    tvDetailExpand.setVisibility(View.GONE);
                    tvDetailContent.setText("展开");
                    flag = false;
                }
                break;
            /*显示全部 */
            case R.id.tv_expand_all:
                tvExpandAll.setVisibility(View.GONE);
                loadAllMltRAsList();
                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
            case R.id.tv_save:
                // Reads the remark first so the saved template carries the text typed so far.
                mrRemark = tvDetailExplanation.getText().toString();
                if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {//图片正在压缩的时候不可进行
                    ToastUtils.show("图片正在压缩, 请稍候再试");
                    return;
                }
                saveToLocal();
                break;
            /*提交*/
            case R.id.titlebar_tv_commit:
                // checkEmpty and checkPicsPathEmpty return true on a problem and show their own
                // toast, so submission goes ahead only when both return false.
                if (!checkEmpty() && !checkPicsPathEmpty()) {
                    boolean allRecorded = true;
                    // Every asset id must appear as a substring of records before the record can
                    // be submitted.
                    for (ResourceAsset item : mLtRAs) {
                        if (!records.contains(item.getId())) {
                            allRecorded = false;
                        }
                    }
                    if (allRecorded) {
                        showDialog();
                        // With no encoded pictures the text is sent at once. When mPicUrls already
                        // matches the picture count, from an earlier upload, it is sent without
                        // uploading again. Otherwise every picture is uploaded from scratch.
                        if (Kits.Empty.check(mPicWithWatermarkModel.getBase64Strs())) {//如果为空那么则直接提交其他的文本
                            submit();
                        } else {
                            if (isUploadAllPics()) {
                                submit();
                            } else {
                                mPicUrls.clear();
                                for (int i = 0; i < mPicWithWatermarkModel.getBase64Strs().size(); i++) {
                                    uploadPic(i);
                                }
                            }
                        }
                    } else {
                        ToastUtils.showLong("还有未记录项");//必须所有条目实体记录完了之后才能提交
                    }
                }
                break;
            /*结论选择*/
            case R.id.relativeLayout:
                showDropDownWindowsPop(itemList, tvDetailResult);
                break;
            default:
                break;
        }
    }

    /**
     * Writes the whole template as JSON to an SD file, then returns to the main screen. A failed
     * write is told and the screen stays; the outcome is kept in boo.
     */
    public void saveToLocal() {
        getRxPermissions().request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
            if (granted) {
                // The form state is copied into the template before it is written, so the JSON
                // holds conclusion id, remark, location, records and a timestamp.
                mListTemplate.setMltConclusion(mrConclusion);
                mListTemplate.setMltRemark(mrRemark);
                mListTemplate.setAcCoordinate(acCoordinate);
                List<String> list = mPicWithWatermarkModel.getCompressPicPaths();
                // Picture paths are replaced only when the model has compressed paths, so a
                // template's earlier paths survive if nothing was compressed.
                if (!Kits.Empty.check(list)) {
                    mListTemplate.setPicPaths(list);
                }
                mListTemplate.setRecords(records);
                mListTemplate.setTime(TimeUtils.getNowTime());
                //对当前的数据进行保存
                try {
                    //创建文件夹以及文件
                    if (TextUtils.isEmpty(fileName)) {//非历史的 新增
                        fileName = UUIDUtils.getUUID();
                    }
                    // Any existing file is deleted and recreated before writing, so the file holds
                    // only the latest JSON.
                    if (helper.searchSDFile(fileName).exists()) {
                        helper.deleteSDFile(fileName);
                    }
                    helper.createSDFile(fileName);
                    if (helper.writeSDFile(JSON.toJSONString(mListTemplate), fileName)) {
                        boo = true;
                        ToastUtils.show("保存成功");
                        toMaintenanceFragment();
                    } else {
                        boo = false;
                        ToastUtils.show("保存提交内容失败");
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                ToastUtils.show("请开启写入SD卡权限");
            }
        });
    }

    public void deleteLocalHistory() {
        for (int i = 0; i < mListTemplate.getMltRAs().size(); i++) {
            // Builds the path from the SD directory and fileName, and deletes it when the file
            // exists or has non-zero length.
            File file = helper.searchSDFile(helper.getSDPATHDIR() + "//" + fileName);
            if (file.exists() || file.length() != 0) {
                FileHelper.deleteOllFile(file);
            }
        }
    }

    /**
     * True when each encoded picture already has an uploaded URL; with none of either it is also
     * true.
     */
    private boolean isUploadAllPics() {
        return mPicUrls.size() == mPicWithWatermarkModel.getBase64Strs().size();
    }

    /**
     * Returns true when the form is incomplete: no conclusion shown, or the abnormal-result
     * conclusion without a remark.
     */
    private boolean checkEmpty() {
        boolean z = true;
        mrRemark = tvDetailExplanation.getText().toString();

        if (TextUtils.isEmpty(tvDetailResult.getText().toString())) {
            ToastUtils.show("请填写维保结论");
        } else if (tvDetailResult.getText().toString().equals("维护结果异常") && TextUtils.isEmpty(mrRemark)) {
            ToastUtils.show("请填写维保备注");
            /*结论异常必须要填写 备注 理由*/
        } else {
            z = false;
        }
        return z;
    }

    /**
     * Returns true while compression is still running, using the same count test as save and
     * delete.
     */
    private boolean checkPicsPathEmpty() {
        boolean z = false;
        if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {//图片正在压缩的时候不可进行
            ToastUtils.show("图片正在压缩, 请稍候再试");
            z = true;
        }
        return z;
    }

    /**
     * Sends one picture: its compressed file name and its Base64 string, both taken at the same
     * index.
     */
    public void uploadPic(int picPosition) {
        //Base64照片流
        Map<String, String> map = new HashMap<>();
        map.put("fileName", new File(mPicWithWatermarkModel.getCompressPicPaths().get(picPosition)).getName());
        map.put("stream", mPicWithWatermarkModel.getBase64Strs().get(picPosition));
        map.put("type", "3");
        getP().saveImage(map);
    }

    public void toast(String msg) {
        ToastUtils.show(msg);
    }

    public void addPicUrls(String url) {
        mPicUrls.add(url);
    }

    /**
     * Submits only when the URL count has reached the encoded picture count, so it acts once,
     * after the last upload adds its URL.
     */
    public void isSubmit() {
        if (mPicUrls.size() == mPicWithWatermarkModel.getBase64Strs().size()) {
            submit();
        }
    }

    /**
     * Builds the record. mrUrl is the URLs joined with ";", and both mrUrl and records are left
     * out when empty.
     */
    private void submit() {
        Map<String, String> map = new HashMap<>();
        map.put("orgName", user.getAcOrgName());
        map.put("loginName", user.getALoginName());
        map.put("mrMltId", strId);//模板id
        map.put("mrLocation", acCoordinate);
        map.put("mrTypeNum", strNum);
        map.put("mrConclusion", mrConclusion);//结论
        map.put("mrRemark", mrRemark);

        if (!Kits.Empty.check(mPicUrls)) {
            map.put("mrUrl", StringUtils.listToString(mPicUrls, ";"));
        }

        if (!TextUtils.isEmpty(records)) {
            map.put("records", records);
            log(records);
        }
        log(map.toString());
        getP().addMLRecord(map);
    }

    /**
     * Reuses one SubmitDialog instance; closeDialog assumes showDialog has created it.
     */
    private void showDialog() {
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
            dialog.show();
        } else {
            dialog.show();
        }
    }

    public void closeDialog() {
        dialog.dismiss();
    }

    public String getHistoryKey() {
        return "scan_maintenance_history";
    }

    /**
     * Restores the display text of the item whose id equals the stored conclusion id; a null
     * mrConclusion matches nothing.
     */
    public void setConclusionList(List<PopupWindowItem> itemList) {
        this.itemList = itemList;
        for (PopupWindowItem item : itemList) {
            if (item.getId().equals(mrConclusion)) tvDetailResult.setText(item.getTxt());
        }
    }

    /**
     * 结论单选弹窗
     * <p>
     * 选中后显示条目文字, 并记录条目id作为结论
     */
    private void showDropDownWindowsPop(List<PopupWindowItem> stringList, TextView textView) {
        // The current text is passed so the popup can mark the chosen item. A tap while it is
        // showing closes it instead.
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindow(context);
        }
        if (!Kits.Empty.check(stringList)) {
            dropDownPopupWindow.setData(stringList);
            dropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
            if (!dropDownPopupWindow.isShowing()) {
                dropDownPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        PopupWindowItem item = dropDownPopupWindow.getAdapter().getItem(position);
                        textView.setTextColor(getResources().getColor(R.color.C2));
                        textView.setText(item.getTxt());
                        mrConclusion = item.getId();
                    }
                });
                dropDownPopupWindow.show();
            } else {
                dropDownPopupWindow.dismiss();
            }
        }
    }

    /**
     * Message depends on whether the last local write succeeded.
     */
    public void isToastWrite() {
        if (boo) {
            ToastUtils.show("没有网络，已经保存提交内容");
        } else {
            ToastUtils.show("保存提交内容失败");
        }
    }

    public void isToastFail() {
        if (boo) {
            ToastUtils.show("新建维保失败，已经保存提交内容");
        } else {
            ToastUtils.show("保存提交内容失败");
        }

    }

    /**
     * Appends the record id with ";" as separator; the first id is stored without a separator.
     */
    public void addRecord(ResourceAsset resourceAsset) {
        if (TextUtils.isEmpty(records)) {
            records = resourceAsset.getMtiRecordId();
        } else {
            records = records + ";" + resourceAsset.getMtiRecordId();
        }
    }

    /**
     * Opens the main screen with to_where set to the maintenance tab, and closes this screen.
     */
    public void toMaintenanceFragment() {
        Router
                .newIntent(this)
                .to(MainActivity.class)
                .putString("to_where", "maintenance_fragment")
                .launch();
        finish();
    }

    /**
     * Drops every picture held by the watermark model.
     */
    public void removeCompressPics() {
        mPicWithWatermarkModel.removeAllPic();
    }
}
