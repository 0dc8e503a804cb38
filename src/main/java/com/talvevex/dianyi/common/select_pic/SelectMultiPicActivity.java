/*
 * Queries the media store once, newest first, and shows every picture in a grid through
 * PicAdapter. Tapping a cell toggles it in selectedPics, up to canSelectNum pictures, and redraws
 * the title count and the check marks. The right title button returns the selection to the caller.
 * PicAdapter reads selectedPics directly to decide which cells show iv_selected.
 */
package com.talvevex.dianyi.common.select_pic;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.util.ToastUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lets the user pick up to "canSelectNum" of the device's pictures, newest first. "完成" returns
 * RESULT_OK with the absolute paths, in the order picked, under "pics"; back returns nothing.
 * This screen has no presenter.
 */
public class SelectMultiPicActivity extends XActivity {
    @BindView(R.id.titlebar_tv_title)
    TextView tv_title;
    @BindView(R.id.titlebar_tv_right)
    TextView tv_right;
    @BindView(R.id.gv_pics)
    GridView gvPics;

    /**
     * Upper limit on the selection; it is 1 when the caller passes none.
     */
    private int canSelectNum;
    /**
     * Kept in the order the pictures were tapped, and returned in that order.
     */
    private ArrayList<String> selectedPics = new ArrayList<>();
    private PicAdapter mAdapter;

    @Override
    public void initData(Bundle savedInstanceState) {
        canSelectNum = getIntent().getIntExtra("canSelectNum", 1);
        tv_title.setText("选择图片");
        tv_right.setVisibility(View.VISIBLE);
        showSelectedNum();
        // The picture list is read only here, so pictures added while the screen is open do not
        // appear.
        mAdapter = new PicAdapter(this, getDevicePics());
        gvPics.setAdapter(mAdapter);
        gvPics.setOnItemClickListener((parent, view, position, id) -> {
            String path = mAdapter.getItem(position);
            // A picture that is already selected is always removed, even at the limit. Example:
            // with canSelectNum 3 and three pictures selected, tapping a fourth shows the toast
            // and changes nothing, while tapping a selected one leaves two.
            if (selectedPics.contains(path)) {
                selectedPics.remove(path);
            } else if (selectedPics.size() >= canSelectNum) {
                ToastUtils.show("最多只能选择" + canSelectNum + "张图片");
                return;
            } else {
                selectedPics.add(path);
            }
            showSelectedNum();
            // Redraws every cell so the check marks match selectedPics.
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Paths of the pictures in the device's media store, newest first.
     */
    private List<String> getDevicePics() {
        List<String> paths = new ArrayList<>();
        // Only the DATA column is requested, sorted by DATE_ADDED descending.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA}, null, null,
                MediaStore.Images.Media.DATE_ADDED + " DESC");
        // A null cursor leaves the list empty, so the grid shows nothing.
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 0 is DATA, the only column in the projection.
                paths.add(cursor.getString(0));
            }
            cursor.close();
        }
        return paths;
    }

    private void showSelectedNum() {
        // Example: two picked out of a limit of three shows "完成(2/3)".
        tv_right.setText("完成(" + selectedPics.size() + "/" + canSelectNum + ")");
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_ll_left:
                // No result is set, so the caller receives RESULT_CANCELED with no data.
                onBackPressed();
                break;
            case R.id.titlebar_tv_right:
                Intent intent = new Intent();
                // The list may be empty if the user confirms without picking anything.
                intent.putStringArrayListExtra("pics", selectedPics);
                setResult(RESULT_OK, intent);
                finish();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_multi_pic;
    }

    @Override
    public Object newP() {
        return null;
    }

    private class PicAdapter extends CommonAdapter<String> {

        PicAdapter(Context context, List<String> data) {
            super(context, data, R.layout.item_select_pic);
        }

        @Override
        public void convert(int position, CommonViewHolder helper, String item) {
            // Loads the cell image straight from the file path.
            ILFactory.getLoader().loadFile((ImageView) helper.getView(R.id.iv_pic), new File(item), null);
            // The mark is set on every bind, so a recycled cell does not keep the previous
            // picture's state.
            helper.getView(R.id.iv_selected).setVisibility(selectedPics.contains(item) ? View.VISIBLE : View.GONE);
        }
    }
}
