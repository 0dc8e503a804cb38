/*
 * Runs a screen for filling in one maintenance template: a list of related resource assets, a
 * conclusion picked from a popup, a remark, and up to 10 photos. The template comes either from a
 * saved draft passed in the intent or from the presenter, looked up by type number and id. Photos
 * go through mPicWithWatermarkModel, which watermarks and compresses them, fills the grid through
 * a callback and builds base64 strings. Comparing originPicsNum with the base64 count is how the
 * screen tells that compression has finished, and delete, save and commit each wait for it. Commit
 * uploads every picture, collects the URLs through addPicUrls, and isSubmit sends the record map
 * once all have arrived; save writes the template as JSON to a file instead.
 */
package com.talvevex.dianyi.mvp.scan_maintenance.view;

import android.Manifest;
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
import com.talvevex.dianyi.mvp.scan_maintenance.adapter.ScanMDetailAdapter;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MTItem;
import com.talvevex.dianyi.mvp.scan_maintenance.model.MaintenanceListTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.model.ResourceAsset;
import com.talvevex.dianyi.mvp.scan_maintenance.model.SaveTemplate;
import com.talvevex.dianyi.mvp.scan_maintenance.present.ScanMItemPresent;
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
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Screen backed by a ScanMItemPresent, which newP creates and getP returns for every network and
 * storage call.
 */
public class    ScanMItemActivity extends XActivity<ScanMItemPresent> {

  @BindView(R.id.titlebar_ll_left) LinearLayout titlebarLlLeft;
  @BindView(R.id.titlebar_tv_title) TextView titlebarTvTitle;
  @BindView(R.id.tv_detail_name) TextView tvDetailName;
  @BindView(R.id.tv_detail_result) TextView tvDetailResult;
  @BindView(R.id.tv_detail_expand) TextView tvDetailExpand;
  @BindView(R.id.detail_xrecyclerview) XRecyclerView detailXrecyclerview;
  @BindView(R.id.rl_new_order_choose0) RelativeLayout rlNewOrderChoose0;
  @BindView(R.id.tv_detail_explanation) EditText tvDetailExplanation;
  @BindView(R.id.tv_detail_name1) TextView tvDetailName1;
  @BindView(R.id.tv_detail_result1) TextView tvDetailResult1;
  @BindView(R.id.tv_detail_explanation1) TextView tvDetailExplanation1;
  @BindView(R.id.tv_detail_content) TextView tvDetailContent;
  @BindView(R.id.detail_view) View detailView;
  @BindView(R.id.tv_detail_content1) TextView tvDetailContent1;
  @BindView(R.id.tv_detail_count) TextView tvDetailCount;
  @BindView(R.id.tv_expand_all) TextView tvExpandAll;
  @BindView(R.id.ll_new_feedback) RelativeLayout llNewFeedback;
  @BindView(R.id.tv_detail_pic) TextView tvDetailPic;
  @BindView(R.id.gv_new_multi_pic) ExpandGridView gvNewMultiPic;
  @BindView(R.id.rl_new_order_choose2) LinearLayout rlNewOrderChoose2;
  @BindView(R.id.btn_maintenance_detail_ch) TextView btnMaintenanceDetailCh;

  private AMapHelper aMapHelper;
  private SubmitDialog dialog;
  private ScanMDetailAdapter adapter;
  /**
   * Holds the compressed picture paths and their base64 strings, index-aligned with the real
   * entries in paths.
   */
  private PicWithWatermarkModel mPicWithWatermarkModel = new PicWithWatermarkModel();
  private List<ResourceAsset> mLtRAs = new ArrayList<>();
  private List<ResourceAsset> mLtRAs3 = new ArrayList<>();
  /**
   * Grid data: real picture paths, followed by an empty-string "add" cell whenever fewer than 10
   * pictures are present.
   */
  private List<String> paths = new ArrayList<>();
  private GridPicAdapter gridPicAdapter;
  private PopUpPopupWindow dropDownPopupWindow;
  /**
   * Number of pictures expected to be compressed; it is raised as soon as pictures are picked, so
   * it runs ahead of the base64 count until compression catches up.
   */
  private int originPicsNum = 0;
  /**
   * True while the template content text is expanded.
   */
  private boolean flag = false;
  /**
   * Template type number and template id, sent as mrTypeNum and mrMltId on submit.
   */
  private String strNum = null;
  private String strId = null;
  private MaintenanceListTemplate mListTemplate;
  private User user;
  private final String emptyStr = "";
  /**
   * URLs returned by picture uploads; when its size equals the base64 count, every picture has
   * been uploaded.
   */
  private List<String> mPicUrls = new ArrayList<>();
  /**
   * Holds the id of the chosen conclusion item, not its display text.
   */
  private String mrConclusion = "";
  private String mrRemark = "";
  private FileHelper helper;
  private String fileName;
  /**
   * Per-asset records joined by "&"; see addRecord for the entry layout.
   */
  private String records = "";
  /**
   * Default location text, kept until setAcCoordinate supplies a value.
   */
  private String acCoordinate = "位置不确定";
  private List<PopupWindowItem> itemList;
  /**
   * Passed as the second argument to getSelectItemList when the conclusion choices are requested.
   */
  private String rConclusion = "rConclusion";
  /**
   * Result of the last local write, read by isToastWrite and isToastFail.
   */
  private boolean boo = false;
  private boolean expand = false;

  @Override
  public void initData(Bundle savedInstanceState) {
    //获取数据
    user = AppContext.getUser();
    // Without a logged-in user no view or data setup runs at all.
    if (user != null) {
      helper=new FileHelper(this);
      initAdapter();
      initImageAdapter();
      initLocation();

      // Each compression pass replaces the grid with the compressed paths and adds the "add" cell
      // back if there is room, so 3 pictures give 4 cells.
      mPicWithWatermarkModel.setOnSetCompressPics(new
          CompressWithWatermarkTask.OnSetCompressPics() {
        @Override
        public void setPics(List<String> pics) {
          originPicsNum = pics.size();
          paths.clear();
          for (String pic : pics) {
            paths.add(pic);
          }
          if (paths.size() < 10) {
            paths.add("");
          }
          gridPicAdapter.notifyDataSetChanged();
        }
      });

      // A template extra means a saved draft is being reopened; without one the template is
      // fetched by number and id.
      mListTemplate = (MaintenanceListTemplate) getIntent().getSerializableExtra
          ("maintenanceListTemplate");
      if (mListTemplate == null) {
        strNum = getIntent().getStringExtra("scan_maintenance_num");
        strId = getIntent().getStringExtra("scan_maintenance_id");
        // A fetch is made only when both extras are present.
        if (strNum != null && strId != null) {
          getP().getMaintenanceListTemplate(strNum, strId);
        }
      } else {
        strNum = mListTemplate.getMltTypeNum();
        strId = mListTemplate.getMltId();
        fileName=getIntent().getStringExtra("file_name");
        records=mListTemplate.getRecords();
        setData(mListTemplate);
        // The draft's saved records are handed to the adapter before the asset list is loaded.
        adapter.setRecords(records);
        setMltRAsList(mListTemplate.getMltRAs());
        setLocalListTemplatePics();
      }
      // Requested on both paths; on the draft path setData has already set mrConclusion, so
      // setConclusionList can show the matching text.
      getP().getSelectItemList(user.getAcOrgName(),rConclusion);
    }
  }

  private void setLocalListTemplatePics() {
    // Draft pictures are already compressed, so only the base64 conversion runs; setting
    // originPicsNum first makes the guards wait for it.
    if (!Kits.Empty.check(mListTemplate.getPicPaths())) {
      originPicsNum = mListTemplate.getPicPaths().size();
      paths.clear();
      for (String pic : mListTemplate.getPicPaths()) {
        paths.add(pic);
      }
      if (paths.size() < 10) {
        paths.add("");
      }
      gridPicAdapter.notifyDataSetChanged();
      //已经压缩，直接转化成base64
      mPicWithWatermarkModel.setCompressPicPaths(mListTemplate.getPicPaths());
      mPicWithWatermarkModel.compressPicToBase64();
    }

  }

  private void initLocation() {
    aMapHelper = new AMapHelper();
    this.getRxPermissions()
        .request(Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_LOCATION_EXTRA_COMMANDS)
        .subscribe(granted -> {
          // Location updates start only if the permissions are granted; the watermark reads
          // aMapHelper.getLocation either way.
          if (granted) {
            aMapHelper.startLocation();
          }
        });
  }

  private void initImageAdapter() {
    // Starts the grid with only the "add" cell.
    paths.add("");
    if (gridPicAdapter == null) {
      gridPicAdapter = new GridPicAdapter(this, paths);
    }
    gridPicAdapter.setOnDeletePic(new GridPicAdapter.OnDeletePic() {
      @Override public void deletePic(String item, int position) {
        // Deletion removes by position from both paths and the model, so it is refused until
        // compression has produced every base64 string.
        if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {
          ToastUtils.show("图片正在压缩, 请稍候再试");
        } else {
          deleteImage(position);
        }
      }
    });

    gvNewMultiPic.setAdapter(gridPicAdapter);
    gvNewMultiPic.setOnItemClickListener((parent, view, position, id) -> {
      // An empty string marks the "add" cell.
      if ("".equals(paths.get(position))) {
        KeyBoardUtils.getInstance().hideKeyboard(this);
        this.getRxPermissions()
            .request(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .subscribe(granted -> {
              if (granted) {
                showActionSheet();
              }
            });
      } else {
        // The viewer gets only real paths; the position still matches because the "add" cell is
        // always last.
        List<String> strs = new ArrayList<>();
        for (String str : paths) {
          if (!TextUtils.isEmpty(str)) {
            strs.add(str);
          }
        }
        Router.newIntent(context)
            .putStringArrayList("multi_pics", (ArrayList) strs)
            .putInt("pic_position", position)
            .to(ShowMultiPicsActivity.class)
            .launch();
      }
    });
  }

  private void showActionSheet() {
    new AlertDialog.Builder(this).setItems(new String[] { "拍照", "相册" }, (dialog, which) -> {
      switch (which) {
        case 0:
          // doSelectedPic handles request code 324 as the camera result.
          AddImageUtils.takePhoto(this, "/dianyi/imageCache");
          break;
        case 1:
          Intent intent = new Intent(this, SelectMultiPicActivity.class);
          intent.putExtra("canSelectNum", getCanSelectNum());
          // The album result comes back under request code 581.
          startActivityForResult(intent, 581);
          break;
      }
    }).create().show();
  }

  private int getCanSelectNum() {
    // Subtracts one for the "add" cell: with 3 pictures paths has 4 entries, so 10 - 3 = 7 more
    // may be chosen. At 10 pictures there is no "add" cell, so this is not reached.
    return 10 - (paths.size() - 1);
  }

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      doSelectedPic(requestCode, data);
    }
    // Result code 3 returns an edited asset: it replaces the entry with the same id, its record is
    // rebuilt, and the full asset list is shown whether or not the list was collapsed.
    if (resultCode == 3){
      ResourceAsset resourceAsset = (ResourceAsset) data.getSerializableExtra("resourceAsset");
      for (int i = 0; i < mListTemplate.getMltRAs().size(); i++) {
        if (!TextUtils.isEmpty(resourceAsset.getId())&&mListTemplate.getMltRAs().get(i).getId().equals(resourceAsset.getId())){
          mListTemplate.getMltRAs().set(i,resourceAsset);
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
      case 324:
        try {
          // A camera capture arrives with null data, so the photo file saved by AddImageUtils is
          // used instead.
          if (data == null && AddImageUtils.getPhotoFile() != null) {
            // Counted before compression so the guards block until this photo's base64 string
            // exists.
            originPicsNum += 1;
            String nameAndTime = user.getAcName() + " " + DateUtils.DateToString
                (new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
            String location = aMapHelper.getLocation();
            String str = AddImageUtils.getPhotoFile().toString();
            List<String> strs = new ArrayList<>();
            // addPics receives the watermark name and time first, then the location, then the
            // picture paths; the album branch builds the same shape.
            strs.add(nameAndTime);
            strs.add(location);
            strs.add(str);
            mPicWithWatermarkModel.addPics(strs);
          }
        } catch (Exception e) {
          e.printStackTrace();
        }
        break;
      case 581:
        ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
        // Adds the selected count before the empty check, the same as the camera branch.
        originPicsNum += selectedImages.size();
        if (!Kits.Empty.check(selectedImages)) {
          String nameAndTime = user.getAcName() + " " + DateUtils.DateToString
              (new Date(), DateUtils.DateStyle.YYYY_MM_DD_HH_MM);
          String location = aMapHelper.getLocation();
          List<String> strs = new ArrayList<>();
          strs.add(nameAndTime);
          strs.add(location);
          strs.addAll(selectedImages);
          mPicWithWatermarkModel.addPics(strs);
        }
        break;
    }
  }

  private void deleteImage(final int position) {
    new AlertDialogV7(this).setMsg("要删除这张图片吗?")
        .setPosBtn("确定", new DialogInterface.OnClickListener() {
          @Override public void onClick(DialogInterface dialog, int which) {
            originPicsNum -= 1;
            paths.remove(position);
            // Puts the "add" cell back once a full grid drops below 10; for example, 10 pictures
            // with no cell becomes 9 pictures plus the cell.
            if (!(paths.size() >= 10) && !paths.contains("")) {
              paths.add("");
            }
            gridPicAdapter.notifyDataSetChanged();
            mPicWithWatermarkModel.removePic(position);
            // Clearing the URLs forces every picture to be uploaded again on the next commit, so
            // the URLs stay aligned with the remaining pictures.
            mPicUrls.clear();
          }
        })
        .setNegBtn("取消", (dialog, which) -> {

        })
        .show()
        .setPosBtnTxtCol()
        .setNegBtnTxtCol();
  }

  private void initAdapter() {
    if (adapter == null) {
      adapter = new ScanMDetailAdapter(this);
    }
    detailXrecyclerview.verticalLayoutManager(this);
    detailXrecyclerview.setOverScrollMode(View.OVER_SCROLL_NEVER);
    detailXrecyclerview.setAdapter(adapter);
    detailXrecyclerview.setVerticalScrollBarEnabled(false);
    detailXrecyclerview.setNestedScrollingEnabled(false);
  }

  @Override public int getLayoutId() {
    return R.layout.activity_maintenance_example;
  }

  @Override public ScanMItemPresent newP() {
    return new ScanMItemPresent();
  }

  public void setData(MaintenanceListTemplate mListTemplate) {
    this.mListTemplate = mListTemplate;
    // The count label shows the total asset count, even when only three are listed.
    tvDetailCount.setText("相关资源资产(" + this.mListTemplate.getMltRAs().size() + ")");
    if (!TextUtils.isEmpty(this.mListTemplate.getMltName())) {
      titlebarTvTitle.setText(this.mListTemplate.getMltName());
      // The name, type number and id are saved to history as JSON under getHistoryKey.
      SaveTemplate template = new SaveTemplate(this.mListTemplate.getMltName(),
          this.mListTemplate.getMltTypeNum(), this.mListTemplate.getMltId());
      getP().saveHistoryData(getHistoryKey(), JSON.toJSONString(template));
    } else {
      titlebarTvTitle.setText("维保模板");
    }

    tvDetailName.setText(this.mListTemplate.getMltName());

    // Only a non-empty conclusion replaces the current one.
    if (!TextUtils.isEmpty(this.mListTemplate.getMltConclusion())) {
      mrConclusion = this.mListTemplate.getMltConclusion();
    }

    if (!TextUtils.isEmpty(this.mListTemplate.getMltRemark())) {
      mrRemark = this.mListTemplate.getMltRemark();
      tvDetailExplanation.setText(mrRemark);
    }

    // The result comes back through setAcCoordinate.
    getAcCoordinate();
  }

  private void getAcCoordinate() {
    getP().getAcCoordinate(user.getAcOrgName(), user.getALoginName());
  }

  public void setAcCoordinate(String acCoordinate) {
    this.acCoordinate = acCoordinate;
  }

  public void setMltRAsList(List<ResourceAsset> mLtRAs) {
    //处理过得列表数据
    this.mLtRAs = mLtRAs;
    // Uses the same list instance for the template, so edits applied to the template in
    // onActivityResult also change mLtRAs.
    mListTemplate.setMltRAs(this.mLtRAs);
    for (ResourceAsset item : mLtRAs) {
      // Copies state into oldState only when oldState is empty, so the first state seen survives
      // reloads of a draft.
      if (TextUtils.isEmpty(item.getOldState())) {
        item.setOldState(item.getState());
      }
    }
    loadMltRAsList();
  }

  private void loadMltRAsList() {
    //数据为空则不加载数据
    if (Kits.Empty.check(mLtRAs)) {
      return;
    }
    // Up to 3 assets are shown in full; with 5 assets, the first 3 are shown and the expand button
    // appears.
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

  private void loadAllMltRAsList() {
    //数据为空则不加载数据
    if (Kits.Empty.check(mLtRAs)) {
      return;
    }
    adapter.setData(mLtRAs);
    adapter.notifyDataSetChanged();
  }

  @OnClick({
      R.id.tv_detail_content, R.id.tv_expand_all, R.id.relativeLayout, R.id.titlebar_ll_left,
      R.id.titlebar_tv_commit, R.id.tv_save})
  public void onViewClicked(View view) {
    switch (view.getId()) {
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

      case R.id.tv_expand_all:
        expand = true;
        tvExpandAll.setVisibility(View.GONE);
        loadAllMltRAsList();
        break;

      case R.id.relativeLayout:
        showDropDownWindowsPop(itemList, tvDetailResult);
        break;

      case R.id.titlebar_ll_left:
        finish();
        break;

      case R.id.titlebar_tv_commit:
        // Validation and the compression wait come first, and either can stop the commit.
        if (checkEmpty() || checkPicsPathEmpty()) return;
        //判断是否完成全部资源维保内容
        boolean aa = true;
        // Every asset id must appear somewhere in records before a commit is allowed.
        for (ResourceAsset item : mLtRAs) {
          if (!(records.contains(item.getId()))){
            aa = false;
          }
        }
        if (aa){
          showDialog();
          // With no pictures there is nothing to upload, so the record is submitted at once.
          if (Kits.Empty.check(mPicWithWatermarkModel.getBase64Strs())) {
            submit();
          } else {
            //压缩后的图片
            if (isUploadAllPics()) {
              submit();
            } else {
              // Starts the URL list afresh and uploads each picture by index; submission then
              // depends on isSubmit.
              mPicUrls.clear();
              for (int i = 0; i < mPicWithWatermarkModel.getBase64Strs().size(); i++) {
                uploadPic(i);
              }
            }
          }
        }else {
          ToastUtils.showLong("还有未记录项");
        }

        break;

      case R.id.tv_save:
        mrRemark = tvDetailExplanation.getText().toString();
        //判断压缩完成数量
        if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {
          ToastUtils.show("图片正在压缩, 请稍候再试");
        } else {
          //保存信息到本地
          saveToLocal();
        }
        break;
    }

  }

  public void saveToLocal() {
    //判断写入SD卡权限
    this.getRxPermissions()
        .request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
      // The template is filled from the current screen state before being serialised. Picture
      // paths are only overwritten when non-empty.
      if (granted) {
        mListTemplate.setMltConclusion(mrConclusion);
        mListTemplate.setMltRemark(mrRemark);
        mListTemplate.setAcCoordinate(acCoordinate);
        List<String> list = mPicWithWatermarkModel.getCompressPicPaths();
        // The draft's existing picture paths are kept when the model holds no compressed paths.
        if (!Kits.Empty.check(list)) {
          //本地图片路径
          mListTemplate.setPicPaths(list);
        }
        mListTemplate.setRecords(records);
        mListTemplate.setTime(TimeUtils.getNowTime());
        try {
          // A reopened draft keeps its file name and overwrites its own file; a new draft gets a
          // UUID.
          if (TextUtils.isEmpty(fileName)) {
            fileName = UUIDUtils.getUUID();
          }
          helper.createSDFile(fileName);

          String l = JSON.toJSONString(mListTemplate);
          log("ListTemplate " + l);
          // Only a successful write navigates away; on an IOException the stack trace is printed
          // and boo is left unchanged.
          if (helper.writeSDFile(l,fileName)){
            boo=true;
            ToastUtils.show("保存成功");
            toMaintenanceFragment();
          }else {
            boo=false;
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
      // Looks up the draft file named fileName in the helper's SD directory and deletes it through
      // the helper.
      File file=helper.searchSDFile(helper.getSDPATHDIR() + "//" + fileName);
      if( file.exists() || file.length() != 0){
        helper.deleteOllFile(file);
      }
    }
  }

  private boolean isUploadAllPics() {
    // Also true when there are no pictures at all, because both sizes are 0.
    return mPicUrls.size() == mPicWithWatermarkModel.getBase64Strs().size();
  }

  private boolean checkEmpty() {
    // Also refreshes mrRemark from the input, which submit then sends.
    mrRemark = tvDetailExplanation.getText().toString();
    if (TextUtils.isEmpty(tvDetailResult.getText().toString())) {
      ToastUtils.show("请填写维保结论");
      return true;
    }
    // A remark is required only when the abnormal-result conclusion text is shown.
    if (tvDetailResult.getText().toString().equals("维护结果异常") && TextUtils.isEmpty(mrRemark)) {
      ToastUtils.show("请填写维保备注");
      return true;
    }
    return false;
  }

  private boolean checkPicsPathEmpty() {
    if (mPicWithWatermarkModel.getBase64Strs().size() != originPicsNum) {
      ToastUtils.show("图片正在压缩, 请稍候再试");
      return true;
    }
    return false;
  }

  public void uploadPic(int picPosition) {
    Map<String, String> map = new HashMap<>();
    // picPosition must be a valid index in both the compressed path list and the base64 list,
    // which share their order.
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

  public void isSubmit() {
    // Submits only once the last URL has arrived; earlier calls do nothing.
    if (mPicUrls.size() == mPicWithWatermarkModel.getBase64Strs().size()) {
      submit();
    }
  }

  private void submit() {
    Map<String, String> map = new HashMap<>();
    map.put("orgName", user.getAcOrgName());
    map.put("loginName", user.getALoginName());
    map.put("mrMltId", strId);
    map.put("mrLocation", acCoordinate);
    map.put("mrTypeNum", strNum);
    map.put("mrConclusion", mrConclusion);
    map.put("mrRemark", mrRemark);
    // Picture URLs are joined with ";" and sent only when there are any; records are sent only
    // when non-empty.
    if (!Kits.Empty.check(mPicUrls)){
      map.put("mrUrl", StringUtils.listToString(mPicUrls, ";"));
    }
    if (!TextUtils.isEmpty(records)){
      map.put("records", records);
    }
    getP().addMLRecord(map);
  }

  private void showDialog() {
    // Creates one dialog and reuses it on later commits.
    if (dialog == null) {
      dialog = new SubmitDialog(this, R.style.LoginDialog);
      dialog.show();
    } else {
      dialog.show();
    }
  }

  public void closeDialog() {
    // Requires showDialog to have run first, because the dialog is created there.
    dialog.dismiss();
  }

  public String getHistoryKey() {
    return "scan_maintenance_history";
  }

  public void setConclusionList(List<PopupWindowItem> itemList) {
    this.itemList = itemList;
    for (PopupWindowItem item : itemList) {
      // Shows the text of the item whose id equals mrConclusion; if none matches, the text is left
      // unchanged.
      if (item.getId().equals(mrConclusion)) tvDetailResult.setText(item.getTxt());
    }
  }

  private void showDropDownWindowsPop(List<PopupWindowItem> stringList, TextView textView) {
    if (dropDownPopupWindow == null) {
      dropDownPopupWindow = new PopUpPopupWindow(context);
    }
    // With an empty list, the click does nothing.
    if (!Kits.Empty.check(stringList)) {
      dropDownPopupWindow.setData(stringList);
      dropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
      // A second click closes the open popup; a pick stores the item's text in the view and its id
      // in mrConclusion.
      if (!dropDownPopupWindow.isShowing()) {
        dropDownPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow
            .OnListViewItemClickListener() {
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
  public void isToastWrite() {
    // The message depends on whether the last local save succeeded.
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
   * Rebuilds this asset's entry in records. Entries are joined by "&" and fields by "~". Any
   * existing entry whose id field equals the asset id is dropped first, and the new entry is
   * appended at the end, so an edited asset moves to the end of the string.
   */
  public void addRecord(ResourceAsset mLtRAi) {
    StringBuilder imagTmp = new StringBuilder();
    String physical = "";
    // The substring check is a quick pre-test; the loop then removes only the entry whose id field
    // matches.
    if (!TextUtils.isEmpty(records) && records.contains(mLtRAi.getId())) {
      String[] split = records.split("&");
      List<String> allRecords = new ArrayList<>(Arrays.asList(split));
      for (int i = 0; i < allRecords.size(); i++) {
        String str = allRecords.get(i);
        String[] fields = str.split("~");
        // Field 1 of an entry is the asset id, so short entries with no id field are skipped.
        if (fields.length > 1 && fields[1].equals(mLtRAi.getId())) {
          allRecords.remove(i);
          break;
        }
      }
      records =StringUtils.listToString(allRecords,"&");
    }
    // A separator is added only when other entries remain.
    String record = !TextUtils.isEmpty(records) ? "&" : "";
     if (!Kits.Empty.check(mLtRAi.getMtiMTItem())){
       for (MTItem mtItem : mLtRAi.getMtiMTItem()) {
         // Each item becomes id^ followed by the yo and shuru values and a "#". Items a/y/1 and
         // b/n/empty give "a^y1#b^n#", and the trailing "#" is trimmed to leave "a^y1#b^n".
         imagTmp.append(mtItem.getMtiId() + "^" + mtItem.getMtiYo() + mtItem.getMtiShuru() + "#");
       }
       physical = imagTmp.substring(0, imagTmp.toString().length() - 1);
     }
      // Nine "~" fields in order: type, id, mt id, normal flag, remark, normal state, content,
      // state, then the item string.
      record = record + mLtRAi.getRaType() + "~" + mLtRAi.getId() + "~" + mLtRAi.getMtId() + "~"
          + mLtRAi.getMltisNormal() + "~" + mLtRAi.getMltRemark() + "~"
          + mLtRAi.getMltIsNormalState() + "~" + mLtRAi.getMltContent() + "~"
          + mLtRAi.getState() + "~" + physical;
      records += (record);
    log("records "+records);
  }

  public void toMaintenanceFragment() {
    // Opens MainActivity with a to_where extra, then closes this screen.
    Router.newIntent(this).to(MainActivity.class).putString("to_where", "maintenance_fragment").launch();
    finish();
  }

  public void removeCompressPics() {
    // Clears all pictures held by the watermark model.
    mPicWithWatermarkModel.removeAllPic();
  }
}
