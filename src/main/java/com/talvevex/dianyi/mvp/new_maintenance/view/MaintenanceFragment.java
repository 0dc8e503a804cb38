/*
 * Order form fragment. It shows today's date, a date picker and a three-column time-slot picker,
 * and a photo grid of up to ten pictures. mPicPaths drives the grid, with an empty-string entry as
 * the trailing "add" cell. Tapping that cell opens a camera/album sheet. Results return through
 * onActivityResult to doSelectedPic, which compresses each picture into mFiles and appends its
 * path to mPicPaths. Deleting removes the entry from both lists. The lists must stay aligned
 * because mFiles is indexed by grid position. Views are bound in onCreateView and unbound in
 * onDestroyView.
 */
package com.talvevex.dianyi.mvp.new_maintenance.view;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.util.AddImageUtils;
import com.talvevex.dianyi.util.ImageFactory;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.widget.AlertDialogV7;
import com.talvevex.dianyi.widget.ExpandGridView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * 我要接单界面
 */
public class MaintenanceFragment extends MaintenanceBaseFragment {
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    @BindView(R.id.tv_maintenance_time)
    TextView tvMaintenanceTime;
    @BindView(R.id.et_new_single)
    EditText etNewSingle;
    @BindView(R.id.ll_new_single)
    LinearLayout llNewSingle;
    @BindView(R.id.tv_order_choose0)
    TextView tvOrderChoose0;
    @BindView(R.id.img_order_down0)
    ImageView imgOrderDown0;
    @BindView(R.id.rl_order_choose0)
    RelativeLayout rlOrderChoose0;
    @BindView(R.id.tv_order_choose1)
    TextView tvOrderChoose1;
    @BindView(R.id.img_order_down1)
    ImageView imgOrderDown1;
    @BindView(R.id.rl_order_choose1)
    RelativeLayout rlOrderChoose1;
    @BindView(R.id.tv_order_choose2)
    TextView tvOrderChoose2;
    @BindView(R.id.img_order_down2)
    ImageView imgOrderDown2;
    @BindView(R.id.rl_order_choose2)
    RelativeLayout rlOrderChoose2;
    @BindView(R.id.gv_new_multi_pic)
    ExpandGridView expandGridView;

    @BindView(R.id.new_maintenance_save)
    TextView newMaintenanceSave;
    @BindView(R.id.ll_new_save)
    LinearLayout llNewSave;
    @BindView(R.id.tv_maintenance_timeOf)
    TextView tvMaintenanceTimeOf;
    @BindView(R.id.ll_maintenance_timeOf)
    LinearLayout llMaintenanceTimeOf;
    @BindView(R.id.ll_maintenance_time)
    LinearLayout llMaintenanceTime;
    @BindView(R.id.ll_maintenance_feedback)
    LinearLayout llMaintenanceFeedback;
    @BindView(R.id.et_maintenance_feedback)
    EditText etMaintenanceFeedback;
    /**
     * Replaced with today's date in initData before it is shown.
     */
    private String initEndDateTime = "2017-5-19";

    /**
     * Columns for the time-slot picker, filled in getData; onOptionsSelect indexes them with the
     * selected positions.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    private ArrayList<String> options3Items = new ArrayList<>();

    /**
     * Sentinel marking the "add" cell in mPicPaths; the click listener and the adapter compare
     * entries against it.
     */
    private final String emptyStr = "";
    /**
     * Grid entries: photo paths in insertion order, plus the sentinel at the end while there are
     * fewer than ten photos.
     */
    private List<String> mPicPaths;
    /**
     * Compressed copies of the added pictures, created on first add. Each successful add appends
     * here and to mPicPaths together, so the file for a photo sits at that photo's grid position.
     */
    private List<File> mFiles;
    private GirdViewPicAdapter girdViewPicAdapter;
    private List<String> stringList;

    {
        mPicPaths = new ArrayList<>();
        stringList = new ArrayList<>();
    }

    public static MaintenanceFragment newInstance() {
        MaintenanceFragment fragment = new MaintenanceFragment();
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        // Same yyyy-MM-dd pattern as getTime, so the initial text and picked dates look alike.
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
        Date curDate = new Date(System.currentTimeMillis());
        //获取当前时间
        initEndDateTime = formatter.format(curDate);
        tvMaintenanceTime.setText(initEndDateTime);
        //获取在选项里的数据
        getData();
        // Starts the grid with a single add cell and no photos.
        mPicPaths.add(emptyStr);
        girdViewPicAdapter = new GirdViewPicAdapter(getActivity(), mPicPaths);
        expandGridView.setAdapter(girdViewPicAdapter);
        expandGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the sentinel cell opens the picture sheet; photo cells are removed through
                // their own delete icon.
                if (emptyStr.equals(mPicPaths.get(position))) {
                    //隐藏键盘
                    KeyBoardUtils.getInstance().hideKeyboard(getActivity());
                    //显示Dialog
                    showActionSheet();
                }
            }
        });
    }

    /**
     * 加载数据
     */
    private void getData() {
        //选项在options1中
        options1Items.add("上午");
        options1Items.add("中午");
        options1Items.add("傍晚");
        //选项在options2中
        options2Items.add("9:00-10:00");
        // Eight one-hour slots; these strings are used as is in the picked label.
        options2Items.add("10:00-11:00");
        options2Items.add("11:00-12:00");
        options2Items.add("13:00-14:00");
        options2Items.add("14:00-15:00");
        options2Items.add("15:00-16:00");
        options2Items.add("17:00-18:00");
        options2Items.add("18:00-19:00");
        //选项在options3中
        options3Items.add("修理");
        //操作类型
        stringList.add("选项1");
        stringList.add("选项2");
        stringList.add("选项3");
        stringList.add("选项4");
        stringList.add("选项5");
        stringList.add("选项6");
    }

    /**
     * Item 0 starts the camera; item 1 opens SelectMultiPicActivity with the remaining capacity
     * under request code 581, which doSelectedPic matches.
     */
    private void showActionSheet() {
        new AlertDialog.Builder(getActivity())
                .setItems(new String[]{"拍照", "相册"}, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        switch (which) {
                            case 0:
                                // The camera result is handled in doSelectedPic under request code
                                // 324, which reads the file from AddImageUtils.getPhotoFile()
                                // rather than from the intent.
                                AddImageUtils.takePhoto(getActivity(), "/dianyi/imageCache");
                                break;
                            case 1:
                                Intent intent = new Intent(getActivity(), SelectMultiPicActivity.class);
                                intent.putExtra("canSelectNum", getCanSelectNum());
                                startActivityForResult(intent, 581);
                                break;
                        }
                    }
                }).create().show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, so neither list changes.
        if (resultCode == Activity.RESULT_OK) {
            doSelectedPic(requestCode, data);
        }
    }

    /**
     * 获取时间格式
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    //显示时间选择
    private void showTimeSelectDialog() {

        // Of the six type flags, only the first three are true, which matches the date-only text
        // written by getTime.
        TimePickerView pvCustomTime = new TimePickerView.Builder(getActivity(), new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvMaintenanceTime.setText(getTime(date));
            }
        }).setType(new boolean[]{true, true, true, false, false, false})
                .build();
        // Opens on the current date each time, not on the date already displayed.
        pvCustomTime.setDate(Calendar.getInstance());
        pvCustomTime.show();
    }

    private void showTimeOfSelectDialog() {
        //条件选择器
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(getActivity(), new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String st = options1Items.get(options1)
                        + options2Items.get(options2)
                        + options3Items.get(options3);
                tvMaintenanceTimeOf.setText(st);
            }
        }).build();
        // Passes the three lists separately as the picker's columns; the selected positions come
        // back to onOptionsSelect.
        pvOptions.setNPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }


    private int getCanSelectNum() {
        // Subtracts one for the sentinel. With three photos the size is 4, so 10 - 3 = 7 more can
        // be picked. When ten photos fill the grid there is no sentinel cell left, so the sheet
        // cannot open.
        return 10 - (mPicPaths.size() - 1);
    }

    /***********************************************处理图片***************************************************************/

    /**
     * 选中照片，做相应的处理
     */
    private void doSelectedPic(int requestCode, Intent data) {
        switch (requestCode) {
            case 581://选取多张相片
                // Paths returned by the album screen under the "pics" key.
                ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
                log("selectedImages " + selectedImages);
                addImgs(selectedImages);
                break;
            case 324://拍照
                try {
                    // The camera branch acts only when no intent data comes back; any exception is
                    // printed and swallowed, so nothing is added.
                    if (data == null) {
                        if (AddImageUtils.getPhotoFile() != null) {
                            addImg(AddImageUtils.getPhotoFile().toString());
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * 添加一张相片
     */
    private void addImg(String path) {
        if (mFiles == null) {
            mFiles = new ArrayList<>();
        }

        // An empty result means compression produced no file, and the picture is skipped in both
        // lists.
        String thumbnailImg = ImageFactory.compressImage(ImageFactory.getBitmapScale(path));
        if (!TextUtils.isEmpty(thumbnailImg)) {
            mFiles.add(new File(thumbnailImg));
            //在列表上显示小图
            addImagePath(path);
        }
    }

    /**
     * 添加多张相片
     */
    private void addImgs(List<String> paths) {
        if (mFiles == null) {
            mFiles = new ArrayList<>();
        }

        // Each path is compressed and added on its own, so one failing picture does not stop the
        // rest.
        for (String path : paths) {
            String thumbnailImg = ImageFactory.compressImage(ImageFactory.getBitmapScale(path));
            if (!TextUtils.isEmpty(thumbnailImg)) {
                mFiles.add(new File(thumbnailImg));
                //在列表上显示小图
                addImagePath(path);
            }
        }
    }


    /**
     * 上传图片以小图添加到列表
     */
    private void addImagePath(String path) {
        // Once ten photos are shown, further paths are not added to the grid.
        if (isFullPics()) {
            return;
        }

        // Moves the sentinel behind the new path. With 8 photos plus the sentinel (size 9): remove
        // gives 8, add gives 9, and 9 < 10 re-adds the sentinel for 10. The next add goes 10 → 9 →
        // 10 with no sentinel, so the grid is full.
        mPicPaths.remove(emptyStr);
        mPicPaths.add(path);
        if (mPicPaths.size() < 10) {
            mPicPaths.add(emptyStr);
        }

        girdViewPicAdapter.notifyDataSetChanged();
    }

    /**
     * 上传图片的相片是否已满
     */
    private boolean isFullPics() {
        int size = mPicPaths.size();
        // Full means ten entries with a photo, not the sentinel, in the last slot.
        boolean isFull = size >= 10 && !emptyStr.equals(mPicPaths.get(size - 1));
        return isFull;
    }


    /**
     * 删除图片
     */
    private void deleteImage(final String data, final int position) {
        // On confirm, removes the path from the grid, then deletes the compressed file from disk
        // and its mFiles entry at the same grid position.
        new AlertDialogV7(getActivity()).setMsg("要删除这张图片吗?")
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeImagePath(data);
                        mFiles.get(position).delete();
                        mFiles.remove(position);

                        if (mFiles.size() == 0) {

                        }
                    }
                }).setNegBtn("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

            }
        }).show().setPosBtnTxtCol().setNegBtnTxtCol();
    }

    /**
     * 从列表中移除一张相片
     */
    private void removeImagePath(String data) {
        int size = mPicPaths.size();
        // When the grid is full, a sentinel is appended first so an add cell reappears after the
        // removal, leaving size 10 again.
        if (size == 10 && !emptyStr.equals(mPicPaths.get(size - 1))) {
            mPicPaths.add(emptyStr);
        }
        // List.remove(Object) drops the first equal entry, so with duplicate paths the earliest
        // one goes.
        mPicPaths.remove(data);
        girdViewPicAdapter.notifyDataSetChanged();
    }

    //图片适配器
    private class GirdViewPicAdapter extends CommonAdapter<String> {
        GirdViewPicAdapter(Context cxt, List<String> datas) {
            super(cxt, datas, R.layout.item_new_pic_delete);
        }

        @Override
        public void convert(final int position, CommonViewHolder helper, final String item) {
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic_add);
            ImageView ic_delete = (ImageView) helper.getView(R.id.iv_delete);

            if (emptyStr.equals(item)) {
                ILFactory.getLoader().loadResource(iv_pic, R.drawable.ic_add, null);
                ic_delete.setVisibility(View.GONE);
                // Clears any delete handler left from a photo this cell showed before.
                ic_delete.setOnClickListener(null);
            } else {
                ILFactory.getLoader().loadFile(iv_pic, new File(item), null);
                ic_delete.setVisibility(View.VISIBLE);
                ic_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        deleteImage(item, position);
                    }
                });
            }

        }
    }

    /**
     * 点击相关事件
     */
    @OnClick({R.id.rl_order_choose0, R.id.rl_order_choose1, R.id.rl_order_choose2, R.id.ll_new_single, R.id.ll_maintenance_feedback, R.id.ll_new_save, R.id.ll_maintenance_time, R.id.ll_maintenance_timeOf})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //选择接单时间
            case R.id.ll_maintenance_time:
                showTimeSelectDialog();
                break;
            //选择接单时间段
            case R.id.ll_maintenance_timeOf:
                showTimeOfSelectDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binds the annotated fields to the root view from the base class; unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView and nulls the bound fields, so they must not be used
        // after this point.
        unbinder.unbind();
    }
}
