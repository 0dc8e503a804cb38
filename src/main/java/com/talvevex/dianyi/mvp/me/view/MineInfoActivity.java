/*
 * Shows the signed-in user's profile, read as JSON from shared preferences under the key "user",
 * and lets the user replace the avatar. Tapping the avatar row asks for camera and storage
 * permissions, then offers camera or gallery. onActivityResult passes successful picks to
 * deSelectPic, which records the local path in mPicPaths and calls uploadPic. uploadPic shows a
 * loading dialog and sends a compressed Base64 image to the presenter's saveImage. The public
 * methods addPicUrls, upLoadHead, writeToSp, choseUpHeadDialog and toast act on the shared fields
 * urlData, user and dialog, so addPicUrls must store the returned URL before upLoadHead or
 * writeToSp use it.
 */
package com.talvevex.dianyi.mvp.me.view;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.me.present.MinePresent;
import com.talvevex.dianyi.util.AddImageUtils;
import com.talvevex.dianyi.util.FileUtils;
import com.talvevex.dianyi.util.ImageFactory;
import com.talvevex.dianyi.util.ImageUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.SubmitDialog;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MineInfoActivity extends XActivity<MinePresent> {
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.img_info_head)
    CircleImageView imgInfoHead;
    @BindView(R.id.rl_info_head)
    RelativeLayout rlInfoHead;
    @BindView(R.id.tv_info_name)
    TextView tvInfoName;
    @BindView(R.id.rl_info_name)
    RelativeLayout rlInfoName;
    @BindView(R.id.tv_info_phone)
    TextView tvInfoPhone;
    @BindView(R.id.rl_info_phone)
    RelativeLayout rlInfoPhone;
    @BindView(R.id.tv_info_email)
    TextView tvInfoEmail;
    @BindView(R.id.rl_info_email)
    RelativeLayout rlInfoEmail;
    @BindView(R.id.tv_info_school)
    TextView tvInfoSchool;
    @BindView(R.id.rl_info_school)
    RelativeLayout rlInfoSchool;
    @BindView(R.id.tv_info_group_number)
    TextView tvInfoGroupNumber;
    @BindView(R.id.rl_info_group_number)
    RelativeLayout rlInfoGroupNumber;
    //文件路径集合
    private List<String> mPicPaths = new ArrayList<>();
    //返回的图片路径
    private String urlData = "";
    // 提交loading
    private SubmitDialog dialog = null;
    /**
     * Parsed in showInfo and later dereferenced by deSelectPic, upLoadHead and writeToSp, so those
     * paths need showInfo to have found a stored user.
     */
    private User user;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("个人资料");
        showInfo();
    }

    /**
     * 个人信息展示
     */
    private void showInfo() {
        // A missing key yields null, which leaves every view at its layout default.
        String json = SharedPref.getInstance(App.getInstance()).getString("user", null);
        if (json != null) {
            user = JSON.parseObject(json, User.class);
            if (user != null) {
                // Falls back to the bundled img_head drawable when no avatar URL is stored.
                if (!TextUtils.isEmpty(user.getAcUrl())) {
                    Glide.with(this)
                            .load(user.getAcUrl())
                            .into(imgInfoHead);
                } else {
                    Glide.with(this)
                            .load(R.drawable.img_head)
                            .into(imgInfoHead);
                }
                // Empty fields skip setText, so the layout's default text stays visible for them.
                if (!TextUtils.isEmpty(user.getAcName())) {
                    tvInfoName.setText(user.getAcName());
                }
                // acTel goes through a CharSequence cast for the emptiness check and through
                // toString() for display.
                if (!TextUtils.isEmpty((CharSequence) user.getAcTel())) {
                    tvInfoPhone.setText(user.getAcTel().toString());
                }
                if (!TextUtils.isEmpty(user.getAcEmail())) {
                    tvInfoEmail.setText(user.getAcEmail());
                } else {
                    // This text doubles as a marker: onViewClicked opens email binding only when
                    // the row shows exactly this string.
                    tvInfoEmail.setText("去绑定");
                }
                if (!TextUtils.isEmpty(user.getAcOrgName())) {
                    tvInfoSchool.setText(user.getAcOrgName());
                }
                if (!TextUtils.isEmpty(user.getAcTeamName())) {
                    tvInfoGroupNumber.setText(user.getAcTeamName());
                }
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    public MinePresent newP() {
        return new MinePresent();
    }

    @OnClick({R.id.rl_info_head, R.id.rl_info_name, R.id.rl_info_phone,
            R.id.rl_info_email, R.id.rl_info_school,
            R.id.rl_info_group_number, R.id.titlebar_ll_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rl_info_head:
                // Camera and both storage permissions are requested together, and the picker opens
                // only when the emitted flag is true; a denial does nothing.
                getRxPermissions().request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .subscribe(granted -> {
                            if (granted) {
                                showPicSelect();
                            }
                        });
                break;
            case R.id.rl_info_email:
                if (tvInfoEmail.getText().equals("去绑定")) {
                    // Opens BindingPhoneActivity in email mode and closes this screen, so the
                    // profile is read again from preferences the next time it opens.
                    Router.newIntent(this)
                            .putString("flag", "email")
                            .to(BindingPhoneActivity.class)
                            .launch();
                    finish();
                }
                break;
            case R.id.titlebar_ll_left:
                // Result code 2 is set only on the title-bar back; the hardware back in
                // onBackPressed finishes without it.
                setResult(2);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 选择图片
     */
    private void showPicSelect() {
        new AlertDialog.Builder(MineInfoActivity.this)
                .setItems(new String[]{"拍照", "相册"}, (dialogInterface, i) -> {
                    Intent intent;
                    switch (i) {
                        case 0://相机
                            // Index 0 captures a photo into the "/dianyi/imageCache" folder;
                            // deSelectPic later reads the capture back through
                            // AddImageUtils.getPhotoFile().
                            AddImageUtils.takePhoto(MineInfoActivity.this, "/dianyi/imageCache");
                            break;
                        case 1://相册
                            intent = new Intent();
                            /* 开启Pictures画面Type设定为image */
                            if (Build.VERSION.SDK_INT < 19) {
                                intent.setAction(Intent.ACTION_GET_CONTENT);
                            } else {
                                intent.setAction(Intent.ACTION_PICK);
                            }
                            intent.setType("image/*");
                            /* 取得相片后返回本画面 */
                            startActivityForResult(intent, 581);
                            break;
                        default:
                            break;
                    }
                }).create().show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed picks are ignored, so mPicPaths and urlData stay unchanged.
        if (resultCode == RESULT_OK) {
            deSelectPic(requestCode, data);
        }
    }

    /**
     * 更换头像
     */
    private void deSelectPic(int requestCode, Intent data) {
        switch (requestCode) {
            // Request code 324 is taken only when no Intent data came back and AddImageUtils still
            // holds a photo file; any exception in this branch is printed and swallowed.
            case 324:
                try {
                    if (data == null && AddImageUtils.getPhotoFile() != null) {
                        String path = AddImageUtils.getPhotoFile().toString();
                        addImg(path);
                        //更换头像
                        if (!TextUtils.isEmpty(user.getAId())) {
                            if (checkEmpty()) {
                                removeImagePath(path);
                                removePicUrls();
                                break;
                            }
                            // The toast shows only when the list holds nothing, for example when
                            // addImg skipped an empty path and no earlier path remains.
                            if (Kits.Empty.check(mPicPaths)) {
                                ToastUtils.show("请选择上传图片");
                            } else {
                                uploadPic(path);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 581:
                // FileUtils turns the picked content Uri into a local file path, which compression
                // later reads.
                String selectedImages = FileUtils.Uri2FilePath(this, data.getData());
                addImg(selectedImages);
                //更换头像
                if (!TextUtils.isEmpty(user.getAId())) {
                    if (checkEmpty()) {
                        removeImagePath(selectedImages);
                        break;
                    }
                    if (Kits.Empty.check(mPicPaths)) {
                        ToastUtils.show("请选择上传图片");
                    } else {
                        uploadPic(selectedImages);
                    }
                }

                // Unlike the camera case, the gallery path and urlData are cleared right after the
                // upload request, and also when the upload was skipped.
                removeImagePath(selectedImages);
                removePicUrls();
                break;
            default:
                break;
        }
    }

    /**
     * 夹在loading框提示用户
     */
    public void showUpHeadDialog() {
        // Creates and shows the loading dialog only while the field is null; the instance is kept
        // afterwards, so later calls leave it untouched.
        if (dialog == null) {
            dialog = new SubmitDialog(this, R.style.LoginDialog);
            dialog.show();
        }
    }

    public void choseUpHeadDialog() {
        // Requires showUpHeadDialog to have run first, because dialog starts as null.
        dialog.dismiss();
    }

    public void upLoadHead() {
        // Sends the user's id with urlData, the URL stored by addPicUrls; after removePicUrls it
        // is the empty string.
        getP().loadHead(user.getAId(), urlData);
    }

    /**
     * 压缩图片并转为Base64
     */
    private String compressPics(String path) {
        // Scales and then compresses the image into a new file, and the Base64 is taken from that
        // compressed file rather than from the original path.
        String compressPicPath = ImageFactory.compressImage(ImageFactory.getBitmapScale(path));
        String base64 = null;
        // An empty path gives null, which uploadPic then puts into the "stream" entry.
        if (TextUtils.isEmpty(path)) {
            base64 = null;
        } else {
            base64 = ImageUtils.bitmapToBase64(compressPicPath);
        }
        return base64;
    }

    private boolean checkEmpty() {
        // True only when the list reference is null; an empty list is handled by the Kits.Empty
        // check at the call sites instead.
        if (mPicPaths == null) {
            return true;
        }
        return false;
    }

    public void uploadPic(String path) {
        showUpHeadDialog();
        Map<String, String> map = new HashMap<>();
        File file = new File(path);
        // fileName is the last path segment, e.g. "/sdcard/dianyi/imageCache/a.jpg" gives "a.jpg".
        map.put("fileName", file.getName());
        map.put("stream", compressPics(path));
        // The type string "0" goes with the file name and the Base64 body to the presenter's
        // saveImage.
        map.put("type", "0");
        getP().saveImage(map);
    }

    /**
     * 重新存储头像地址
     */
    public void writeToSp() {
        // Rewrites the stored user JSON with the new avatar URL, so showInfo and other readers of
        // "user" see it, then reloads the avatar view.
        if (!(urlData == null)) {
            SharedPref.getInstance(App.getInstance()).remove("user");
            user.setAcUrl(urlData);
            SharedPref.getInstance(App.getInstance()).putString("user", JSON.toJSONString(user));
            Glide.with(this)
                    .load(urlData)
                    .into(imgInfoHead);
        }
    }

    /**
     * 移除图片
     */
    private void removeImagePath(String imagePath) {
        // List.remove drops only the first equal entry: a path added twice leaves one copy, and an
        // absent path changes nothing.
        mPicPaths.remove(imagePath);

    }

    /**
     * 添加图片路径
     */
    private void addImg(String imagePath) {
        // Only the empty string is filtered out; a null path is still added.
        if (!"".equals(imagePath)) {
            mPicPaths.add(imagePath);
        }
    }

    public void addPicUrls(String data) {
        urlData = data;
    }

    public void removePicUrls() {
        urlData = "";
    }

    public void toast(String message) {
        ToastUtils.show(message);
    }

    @Override
    public void onBackPressed() {
        // Clears urlData before the default back handling finishes the activity; unlike the
        // title-bar back, no result code is set.
        removePicUrls();
        super.onBackPressed();
    }
}
