/*
 * Lets the user draw a signature and returns it as an image file. On submit, the SignatureView is
 * captured as a bitmap and saved as a PNG into a new file under "/dianyi/imageCache". Its absolute
 * path is handed back in the "signature_pic" extra with RESULT_OK. There is no presenter.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.util.AddImageUtils;
import com.talvevex.dianyi.util.ImageFactory;
import com.talvevex.dianyi.util.ViewToBitmapUtil;
import com.talvevex.dianyi.widget.SignatureView;

import java.io.File;

public class SignatureActivity extends XActivity {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.signatureView)
    SignatureView signatureView;

    @Override
    public void initData(Bundle savedInstanceState) {
        tv_title.setText("用户签名");
        tv_right.setText("提交");
        tv_right.setVisibility(View.VISIBLE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signature;
    }

    /**
     * No presenter is used; the screen is handled entirely in onClick.
     */
    @Override
    public Object newP() {
        return null;
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                // Declared before the try so the catch, the finally block and the result step
                // after it can all reach them.
                Bitmap bitmap = null;
                File file = null;
                try {
                    bitmap = ViewToBitmapUtil.getCacheBitmapFromView(signatureView);
                    file = AddImageUtils.createImagePath("/dianyi/imageCache");
                    ImageFactory.saveImage(bitmap,file,50, Bitmap.CompressFormat.PNG);
                } catch (Exception e) {
                    e.printStackTrace();
                    // If saving fails after the file was created, the partial file is deleted and
                    // the reference cleared, which keeps the screen open below.
                    if (file != null) {
                        file.delete();
                        file = null;
                    }
                } finally {
                    // The bitmap is recycled on success and on failure alike, since only the saved
                    // file is passed on.
                    if (bitmap != null) {
                        bitmap.recycle();
                    }
                }
                // The screen stays open when the file was never created or could not be
                // written completely.
                if (file != null) {
                    Intent intent = new Intent();
                    intent.putExtra("signature_pic",file.getAbsolutePath());
                    setResult(RESULT_OK, intent);
                    finish();
                }
                break;
        }
    }
}
