/*
 * Builds and submits a new work order: the screen fills its choice lists through the presenter,
 * stores each pick in a string field, and sends every field in one presenter call. A drop-down
 * works as a round trip: a click handler asks the presenter for a list, a setter stores the
 * returned list, and a show method opens one shared popup that writes the chosen id into the field
 * picked by its index. Requester details, assets and resources come back from other screens
 * through onActivityResult. The address comes from a popup whose commit callback sets the campus,
 * area and building ids. Pictures are kept as local paths plus a trailing empty-string add tile,
 * encoded to Base64 by a PicUploadModel, uploaded one at a time, and their returned URLs are
 * joined into the submit call.
 */
package com.talvevex.dianyi.mvp.new_order.view;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.cache.SharedPref;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;
import cn.droidlover.xrecyclerview.RecyclerItemCallback;
import cn.droidlover.xrecyclerview.XRecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.talvevex.dianyi.App;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.base.CommonAdapter;
import com.talvevex.dianyi.base.CommonViewHolder;
import com.talvevex.dianyi.base.PicUploadModel;
import com.talvevex.dianyi.common.select_pic.SelectMultiPicActivity;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.new_order.adapter.SelectMoreAdapter;
import com.talvevex.dianyi.mvp.new_order.present.NewOrderPresent;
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
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 新建工单界面
 */

public class NewOrderActivity extends XActivity<NewOrderPresent> {

    /**
     * Views injected by ButterKnife from activity_new_order; they can be used from initData
     * onward.
     */
    @BindView(R.id.titlebar_ll_left)
    LinearLayout titlebarLlLeft;
    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.et_new_order_info)
    EditText etNewOrderInfo;
    @BindView(R.id.ll_new_order_info)
    LinearLayout llNewOrderInfo;
    @BindView(R.id.rv_new_order)
    XRecyclerView rvNewOrder;
    @BindView(R.id.order_request_address)
    TextView orderRequestAddress;
    @BindView(R.id.order_request_name)
    EditText orderRequestName;
    @BindView(R.id.order_request_phone)
    EditText orderRequestPhone;
    @BindView(R.id.order_request_account)
    EditText orderRequestAccount;
    @BindView(R.id.order_request_phone_non)
    EditText orderRequestPhoneNon;
    @BindView(R.id.order_request_room)
    EditText orderRequestRoom;
    @BindView(R.id.tv_new_order_choose1)
    TextView tvNewOrderChoose1;
    @BindView(R.id.img_new_order_down1)
    ImageView imgNewOrderDown1;
    @BindView(R.id.rl_new_order_choose1)
    RelativeLayout rlNewOrderChoose1;
    @BindView(R.id.rl_new_order_choose2)
    LinearLayout rlNewOrderChoose2;
    @BindView(R.id.tv_maintenance_time)
    TextView tvMaintenanceTime;
    @BindView(R.id.ll_new_order_time)
    LinearLayout llNewOrderTime;
    @BindView(R.id.tv_maintenance_timeOf)
    TextView tvMaintenanceTimeOf;
    @BindView(R.id.ll_new_order_timeOf)
    LinearLayout llNewOrderTimeOf;
    @BindView(R.id.et_new_feedback)
    EditText etNewFeedback;
    @BindView(R.id.ll_new_feedback)
    LinearLayout llNewFeedback;
    @BindView(R.id.gv_new_multi_pic)
    ExpandGridView gvNewMultiPic;
    @BindView(R.id.tv_order_choose0)
    TextView tvOrderChoose0;
    @BindView(R.id.img_order_down0)
    ImageView imgOrderDown0;
    @BindView(R.id.rl_new_order_choose0)
    RelativeLayout rlNewOrderChoose0;
    @BindView(R.id.tv_order_choose2)
    TextView tvOrderChoose2;
    @BindView(R.id.rl_order_time_sla)
    RelativeLayout rlOrderTimeSla;
    @BindView(R.id.tv_order_time_sla)
    TextView tvOrderTimeSla;
    @BindView(R.id.img_order_time_sla)
    ImageView imgOrderTimeSla;
    @BindView(R.id.rl_order_time_priority)
    RelativeLayout rlOrderTimePriority;
    @BindView(R.id.tv_order_time_priority)
    TextView tvOrderTimePriority;
    @BindView(R.id.img_order_time_priority)
    ImageView imgOrderTimePriority;
    @BindView(R.id.rl_order_time_degree)
    RelativeLayout rlOrderTimeDegree;
    @BindView(R.id.tv_order_time_degree)
    TextView tvOrderTimeDegree;
    @BindView(R.id.img_order_time_degree)
    ImageView imgOrderTimeDegree;
    @BindView(R.id.rl_order_time_level)
    RelativeLayout rlOrderTimeLevel;
    @BindView(R.id.tv_order_time_level)
    TextView tvOrderTimeLevel;
    @BindView(R.id.img_order_time_level)
    ImageView imgOrderTimeLevel;
    @BindView(R.id.rl_order_time_difficulty)
    RelativeLayout rlOrderTimeDifficulty;
    @BindView(R.id.tv_order_time_difficulty)
    TextView tvOrderTimeDifficulty;
    @BindView(R.id.img_order_time_difficulty)
    ImageView imgOrderTimeDifficulty;
    @BindView(R.id.rl_order_time_category)
    RelativeLayout rlOrderTimeCategory;
    @BindView(R.id.tv_order_time_category)
    TextView tvOrderTimeCategory;
    @BindView(R.id.img_order_time_category)
    ImageView imgOrderTimeCategory;
    @BindView(R.id.rl_order_time_catalogue)
    RelativeLayout rlOrderTimeCatalogue;
    @BindView(R.id.tv_order_time_catalogue)
    TextView tvOrderTimeCatalogue;
    @BindView(R.id.img_order_time_catalogue)
    ImageView imgOrderTimeCatalogue;
    @BindView(R.id.rl_order_time_assets)
    RelativeLayout rlOrderTimeAssets;
    @BindView(R.id.tv_order_time_assets)
    TextView tvOrderTimeAssets;
    @BindView(R.id.img_order_time_assets)
    ImageView imgOrderTimeAssets;
    @BindView(R.id.rl_order_time_source)
    RelativeLayout rlOrderTimeSource;
    @BindView(R.id.tv_order_time_source)
    TextView tvOrderTimeSource;
    @BindView(R.id.img_order_time_source)
    ImageView imgOrderTimeSource;
    @BindView(R.id.rl_order_choose_group)
    RelativeLayout rlOrderChooseGroup;
    @BindView(R.id.tv_order_choose_group)
    TextView tvOrderChooseGroup;
    @BindView(R.id.img_order_choose_group)
    ImageView imgOrderChooseGroup;
    /**
     * Hidden by showAllButton(false) during setup and again each time the crew list is shown.
     */
    @BindView(R.id.order_btn_all)
    Button orderBtnAll;
    /**
     * A single popup shared by every drop-down row. It is created lazily on first use, and its
     * data, selected text and click listener are replaced on each open.
     */
    private PopUpPopupWindow dropDownPopupWindow;
    /**
     * Filled once by getData; each call to getData appends, so calling it twice would duplicate
     * every entry.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    private ArrayList<String> options2Items = new ArrayList<>();
    private ArrayList<String> options3Items = new ArrayList<>();
    private final String emptyStr = "";
    private SelectMoreAdapter adapter;
    /**
     * Local picture paths shown in the grid. While fewer than ten pictures are held, the last
     * entry is "" and renders as the add tile, so three pictures give a size of 4. At ten pictures
     * there is no placeholder.
     */
    private List<String> mPicPaths = new ArrayList<>();
    private ArrayList<String> chooseStr = new ArrayList<>();
    private GirdViewPicAdapter girdViewPicAdapter;
    private TimePickerView timePickerView;
    private List<PopupWindowItem> serviceType;
    private List<PopupWindowItem> serviceEntry;
    private List<PopupWindowItem> sla;
    private NewAddressCheckerPopupWindow checkerPopupWindow;
    /**
     * Dictionary type codes sent to getSelectItemLis together with a flag. For example, the
     * priority row sends type0 with flag 2 and the request-source row sends type1 with flag 0.
     */
    private String type0 = "fwPriority";
    private String type1 = "fwRequestSource";
    private String type2 = "fwType";
    private String type3 = "fwAffectingLevel";
    private String type4 = "fwUrgency";
    private String type5 = "fwTechnicalDifficulty";
    private String type6 = "fwAppointTime";
    /**
     * Form values passed to getAddFaultWorkFromAdmin by upSubmit. They are filled from drop-down
     * picks, search results, the address popup and text fields; null means not chosen, which
     * jugdeSubmitNull rejects for the required ones.
     */
    private String strFwCreatorId = null;
    private String strFwwRequestSource = null;
    private String strFwwType = null;
    private String strTypeName = null;
    private String strFwwStId = null;
    private String strFwwSeId = null;
    private String strFwwSlaId = null;
    /**
     * These four start with a default, so their required checks pass and the defaults are
     * submitted when the user never opens those rows.
     */
    private String strFwwPriority = "4-Low";
    private String strFwwUrgency = "3-Low";
    private String strFwwAffectingLevel = "3-Low";
    private String strFwwTechnicalDifficulty = "3-Low";
    /**
     * Read from tvMaintenanceTime at submit time; it stays empty when the date picker's clear
     * button was used.
     */
    private String strFwAppointDate = "";
    private String strFwwAppointTime = "";
    private String strFwwAssetsIds = "";
    private String strFwwAssetsName = "";
    private String strFwwResourceIds = "";
    private String strFwwResourceName = "";
    private String strFwwCurrentTId = "";
    private String strFwwCurrentCId = "";
    private String strFwLoginName = null;
    private String strFwUserName = null;
    private String strFwTel = null;
    private String strFwInterimTel = null;
    private String strFwCampusId = "";
    private String strFwAreaId = "";
    private String strFwBuildingId = "";
    private String strFwRoom = null;
    private String strTitle = null;
    private String strDecs = null;
    /**
     * Copies of the ids from the last address-popup commit; the strFw* address fields get the same
     * values, but a requester search result can overwrite those later.
     */
    private String campusId = "";
    private String areaId ="";
    private String buildingId = "";
    private String adress = "";
    /**
     * Set right before each getSelectItemLis call so the presenter receives the number of the row
     * that asked.
     */
    private int flag = 0;
    /**
     * Crew list shown in rvNewOrder; it is replaced by setFwCurrentTCd and bound by
     * showFwCurrentCId.
     */
    private List<PopupWindowItem> items = new ArrayList<>();
    /**
     * Server URLs of uploaded pictures in arrival order. Submitting with pictures waits until this
     * list has one URL per Base64 string in mPicUploadModel.
     */
    private List<String> mPicUrls = new ArrayList<>();
    /**
     * Holds the compressed paths and Base64 strings at indexes parallel to the picture order. It
     * is set to null in onBackPressed.
     */
    private PicUploadModel mPicUploadModel = new PicUploadModel();
    /**
     * Parsed from shared preferences. It stays null when no "user" entry exists, and many handlers
     * call methods on it directly, so a stored login record is a precondition of this screen.
     */
    private User user;
    private List<PopupWindowItem> requestSource;
    private List<PopupWindowItem> type;
    private List<PopupWindowItem> fwUrgency;
    private List<PopupWindowItem> fwAffectingLevel;
    private List<PopupWindowItem> fwTechnicalDifficulty;
    private List<PopupWindowItem> priority;
    private List<PopupWindowItem> fwAppointTime;
    private List<PopupWindowItem> fwCurrentTId;
    private List<PopupWindowItem> fwUserInfo;
    private String search = "";
    /**
     * The asset and resource rows launch with the literals 3 and 7, which equal SEARCH_REQUEST and
     * SEARCH_REOURCE_REQUEST. onActivityResult pairs them with result codes 4 and 8.
     */
    private static final int SEARCH_REQUEST = 3;
    public static final int SEARCH_RESULT = 4;
    public static int SEARCH_USER_REQUEST = 5;
    public static final int SEARCH_USER_RESULT = 6;
    private static final int SEARCH_REOURCE_REQUEST = 7;
    public static final int SEARCH_REOURCE_RESULT = 8;
    /**
     * Page number sent with a page size of 10 when a team is chosen; nothing in this class changes
     * it.
     */
    private int mPage = 1;
    /**
     * Taken from the launching intent and passed to getARInfo; both are null when the extras are
     * absent.
     */
    private String resourceOrAssetNum;
    private String resourceOrAssetId;
    /**
     * Created on the first showDialog and reused afterwards; closeDialog assumes it exists.
     */
    private SubmitDialog dialog = null;

    @Override
    public void initData(Bundle savedInstanceState) {
        titlebarTvTitle.setText("新建工单");
        titlebarTvRight.setVisibility(View.VISIBLE);
        titlebarTvRight.setText("提交");
        // showInitData must run before initSelectAddress, because it loads user, whose org name
        // initSelectAddress passes to getCampusList.
        showInitData();
        initSelectAddress();
        resourceOrAssetNum = getIntent().getStringExtra("resource_or_asset_num");
        resourceOrAssetId = getIntent().getStringExtra("resource_or_asset_id");
        // The presenter receives whatever extras were given, including null for both when this
        // screen is opened without them.
        getP().getARInfo(resourceOrAssetNum, resourceOrAssetId, true);
    }

    private void showInitData() {
        showInitUser();
        showInitAdapter();
    }

    private void showHint() {
        if(!TextUtils.isEmpty(orderRequestAccount.getText().toString().trim())){
            orderRequestAccount.setTextColor(getResources().getColor(R.color.C2));
        }else {
            orderRequestAccount.setHint("请求人账号");
            orderRequestAccount.setTextColor(getResources().getColor(R.color.C3));
        }

        if(!TextUtils.isEmpty(orderRequestName.getText().toString().trim())){
            orderRequestName.setTextColor(getResources().getColor(R.color.C2));
        }else {
            orderRequestName.setHint("请求人姓名");
            orderRequestName.setTextColor(getResources().getColor(R.color.C3));
        }

        if(!TextUtils.isEmpty(orderRequestPhone.getText().toString().trim())){
            orderRequestPhone.setTextColor(getResources().getColor(R.color.C2));
        }else {
            orderRequestPhone.setHint("请求人电话");
            orderRequestPhone.setTextColor(getResources().getColor(R.color.C3));
        }

        if(!TextUtils.isEmpty(orderRequestAddress.getText().toString().trim())){
            orderRequestAddress.setTextColor(getResources().getColor(R.color.C2));
        }else {
            orderRequestAddress.setHint("请求人地址");
            orderRequestAddress.setTextColor(getResources().getColor(R.color.C3));
        }

        if(!TextUtils.isEmpty(orderRequestRoom.getText().toString().trim())){
            orderRequestRoom.setTextColor(getResources().getColor(R.color.C2));
        }else {
            orderRequestRoom.setHint("请求人房间");
            orderRequestRoom.setTextColor(getResources().getColor(R.color.C3));
        }

    }

    /**
     * Prepares the picture grid with one add tile and the three-column crew grid; the crew adapter
     * is created here but attached only in showFwCurrentCId.
     */
    private void showInitAdapter() {
        getData();
        // Start with the placeholder alone, so the grid shows just the add tile and
        // getCanSelectNum starts at 10.
        mPicPaths.add("");
        girdViewPicAdapter = new GirdViewPicAdapter(this, mPicPaths);
        gvNewMultiPic.setAdapter(girdViewPicAdapter);
        // Only the add tile reacts to taps. Picture tiles are removed through their own delete
        // icon.
        gvNewMultiPic.setOnItemClickListener((parent, view, position, id) -> {
            if ("".equals(mPicPaths.get(position))) {
                KeyBoardUtils.getInstance().hideKeyboard(this);
                // Camera and both storage permissions are requested together. The action sheet
                // opens only when all are granted; a denial does nothing.
                getRxPermissions().request(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(granted -> {
                    if (granted) {
                        showActionSheet();
                    }
                });
            }
        });
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        rvNewOrder.setLayoutManager(gridLayoutManager);
        rvNewOrder.horizontalDivider(R.color.C6, R.dimen.dp8).verticalDivider(R.color.C6, R.dimen.dp8);
        adapter = new SelectMoreAdapter(this);
        showAllButton(false);
    }

    /**
     * Shows or hides the select-all button; it always returns false and callers ignore the result.
     */
    private Boolean showAllButton(boolean bo) {
        if(bo){
            orderBtnAll.setVisibility(View.VISIBLE);
        }else{
            orderBtnAll.setVisibility(View.GONE);
        }
        return false;
    }

    private void showInitUser() {
        // The user record is stored as JSON under the "user" key and parsed with fastjson; a
        // missing entry leaves user as it was.
        String json = SharedPref.getInstance(App.getInstance()).getString("user", null);
        if (json != null){
            user =  JSONObject.parseObject(json, User.class);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_order;
    }

    @Override
    public NewOrderPresent newP() {
        return new NewOrderPresent();
    }


    /**
     * Opens or closes the shared drop-down for one form row. The list and the currently selected
     * text are loaded first. If the popup is already showing, this call only dismisses it;
     * otherwise a fresh listener is attached that writes the pick to the row and to the field
     * chosen by nameId.
     */
    private void showDropDownWindowsPop(List<PopupWindowItem> stringList, TextView textView, int nameId, String prefix) {
        if (dropDownPopupWindow == null) {
            dropDownPopupWindow = new PopUpPopupWindow(context);
        }
        dropDownPopupWindow.setData(stringList);
        String s = textView.getText().toString().trim();
        // Rows without a label prefix match the selected entry by their full text.
        if ("".equals(prefix)) {
            dropDownPopupWindow.setAdapterSelectTxt(textView.getText().toString());
        } else {
            // The row shows a label before the value, so the label is stripped before matching:
            // text "SLA:X" with prefix "SLA:" becomes "X".
            if (s.contains(prefix)) {
                s = s.replace(prefix, "");
            }
            dropDownPopupWindow.setAdapterSelectTxt(s);
        }
        if (!dropDownPopupWindow.isShowing()) {
            dropDownPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    PopupWindowItem item = dropDownPopupWindow.getAdapter().getItem(position);
                    textView.setTextColor(getResources().getColor(R.color.C2));
                    // The prefix is written back so the row keeps its label, for example "优先级:"
                    // followed by the picked text.
                    textView.setText(prefix + item.getTxt());
                    // nameId values 0 to 10 each map to one field; showFwUserInfo passes 11, which
                    // matches no case, so that pick only changes the row text.
                    switch (nameId) {
                        case 0:
                            strFwwRequestSource = item.getId();
                            break;
                        case 1:
                            strFwwType = item.getId();
                            break;
                        case 2:
                            strFwwStId = item.getId();
                            break;
                        case 3:
                            strFwwSeId = item.getId();
                            break;
                        case 4:
                            strFwwSlaId = item.getId();
                            break;
                        case 5:
                            strFwwPriority = item.getId();
                            break;
                        case 6:
                            strFwwUrgency = item.getId();
                            break;
                        case 7:
                            strFwwAffectingLevel = item.getId();
                            break;
                        case 8:
                            strFwwTechnicalDifficulty = item.getId();
                            break;
                        case 9:
                            strFwwAppointTime = item.getId();
                            break;
                        case 10:
                            strFwwCurrentTId = item.getId();
                            // Choosing a team immediately loads that team's admin users, using
                            // page mPage with a page size of 10 and the current search string.
                            getP().getAdminUserListByTeam(mPage, 10, user.getAcOrgName(), strFwwCurrentTId, 0, search);
                            break;
                    }
                }
            });
            dropDownPopupWindow.show();
        } else {
            dropDownPopupWindow.dismiss();
        }
    }

    /**
     * Date-only picker: the type array enables year, month and day and disables hour, minute and
     * second. It opens on the current date and uses a custom layout whose three buttons are wired
     * below.
     */
    private void showSelectTimeDialog() {
        timePickerView = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                tvMaintenanceTime.setText(getTime(date));
            }
        })
                .setTitleColor(Color.BLACK)
                .setDividerColor(Color.WHITE)
                .setTextColorCenter(getResources().getColor(R.color.C0))
                .setLineSpacingMultiplier(1.6f)
                .setSubmitColor(Color.WHITE)
                .setCancelColor(Color.WHITE)
                .setDate(Calendar.getInstance())
                .setLayoutRes(R.layout.pickerview_custom, new CustomListener() {
                    @Override
                    public void customLayout(View v) {
                        TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        TextView ivCancel = (TextView) v.findViewById(R.id.iv_cancel);
                        TextView tvClear = (TextView) v.findViewById(R.id.tv_clear);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect, which writes the formatted date;
                                // dismiss alone would discard the choice.
                                timePickerView.returnData();
                                timePickerView.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                timePickerView.dismiss();
                            }
                        });
                        tvClear.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Clearing empties the row, so upSubmit then sends an empty
                                // appointment date.
                                tvMaintenanceTime.setText("");
                                timePickerView.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
        timePickerView.show();
    }

    private void showSelectTimeOfDialog() {
        OptionsPickerView optionsPickerView = new OptionsPickerView.Builder(this, new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                String st = options1Items.get(options1) + options2Items.get(options2) + options3Items.get(options3);
                tvMaintenanceTimeOf.setText(st);
            }
        }).build();
        optionsPickerView.setNPicker(options1Items, options2Items, options3Items);
        optionsPickerView.show();

    }

    /**
     * A new formatter is made per call with the default locale, giving a zero-padded
     * year-month-day string.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Called once from showInitAdapter, leaving 3, 8 and 1 entries in the three option lists and 6
     * in chooseStr.
     */
    private void getData() {
        options1Items.add("上午");
        options1Items.add("中午");
        options1Items.add("傍晚");
        options2Items.add("9:00-10:00");
        options2Items.add("10:00-11:00");
        options2Items.add("11:00-12:00");
        options2Items.add("13:00-14:00");
        options2Items.add("14:00-15:00");
        options2Items.add("15:00-16:00");
        options2Items.add("17:00-18:00");
        options2Items.add("18:00-19:00");
        options3Items.add("修理");
        chooseStr.add("选项一");
        chooseStr.add("选项二");
        chooseStr.add("选项三");
        chooseStr.add("选项四");
        chooseStr.add("选项五");
        chooseStr.add("选项六");
    }

    @OnClick({R.id.titlebar_ll_left,
            R.id.titlebar_tv_right,
            R.id.rl_new_order_choose1,
            R.id.order_request_address,
            R.id.order_btn_all,
            R.id.ll_new_order_time,
            R.id.ll_new_order_timeOf,
            R.id.rl_new_order_choose0,
            R.id.rl_order_time_sla,
            R.id.rl_order_time_priority,
            R.id.rl_order_time_degree,
            R.id.rl_order_time_level,
            R.id.rl_order_time_difficulty,
            R.id.rl_order_time_category,
            R.id.rl_order_time_catalogue,
            R.id.rl_order_time_assets,
            R.id.rl_order_time_source,
            R.id.rl_order_choose_group,
            R.id.rl_new_order_choose2})
    public void onViewClicked(View view) {
        // One ButterKnife handler for every clickable row, dispatched on the view id. Most rows
        // first pass judgeUserNull and then ask the presenter for data keyed by the user's org
        // name.
        switch (view.getId()) {
            // Request-source row: org name, type1 and flag 0 go to the presenter;
            // showRequestSourceData is the show method that targets this row's text view.
            case R.id.rl_new_order_choose0:
                if(judgeUserNull()){
                    log(user.getAcOrgName());
                    flag = 0;
                    getP().getSelectItemLis(user.getAcOrgName(), type1, flag);
                }
                break;
            // The requester search needs a requester type first. The type's display text, not its
            // id, is passed as "typeName"; the result arrives in onActivityResult under
            // SEARCH_USER_REQUEST.
            case R.id.rl_new_order_choose2:
                strTypeName = tvNewOrderChoose1.getText().toString().trim();
                if (!TextUtils.isEmpty(strTypeName)) {
                    Router.newIntent(this)
                            .requestCode(SEARCH_USER_REQUEST)
                            .putString("typeName", strTypeName)
                            .to(NewSearchUser.class)
                            .launch();
                }else {
                    ToastUtils.showLong("请选择请求人类别");
                }
                break;
            // Requester-type row: type2 with flag 1; showRequestType targets this row.
            case R.id.rl_new_order_choose1:
                if(judgeUserNull()){
                    log(user.getAcOrgName());
                    flag = 1;
                    getP().getSelectItemLis(user.getAcOrgName(), type2, flag);
                }
                break;
            case R.id.order_request_address:
                selectAddress();
                break;
            case R.id.ll_new_order_time:
                showSelectTimeDialog();
                break;
            // The appointment-slot row uses the presenter's type6 list with flag 6, which is shown
            // through showFwAppointTime.
            case R.id.ll_new_order_timeOf:
                if (judgeUserNull()) {
                    log(user.getAcOrgName());
                    flag = 6;
                    getP().getSelectItemLis(user.getAcOrgName(), type6, flag);
                }
                break;
            case R.id.rl_order_time_sla:
                if(judgeUserNull()){
                    getP().getGetSLAList(user.getAcOrgName());
                }
                break;
            // The flag numbers differ from the nameId values used by showDropDownWindowsPop.
            // Priority sends flag 2 but is stored through nameId 5, urgency flag 4 through nameId
            // 6, level flag 3 through nameId 7, and difficulty flag 5 through nameId 8.
            case R.id.rl_order_time_priority:
                if(judgeUserNull()){
                    flag = 2;
                    getP().getSelectItemLis(user.getAcOrgName(), type0, flag);
                }
                break;
            case R.id.rl_order_time_degree:
                if(judgeUserNull()){
                    flag = 4;
                    getP().getSelectItemLis(user.getAcOrgName(), type4, flag);
                }
                break;
            case R.id.rl_order_time_level:
                if(judgeUserNull()){
                    flag = 3;
                    getP().getSelectItemLis(user.getAcOrgName(), type3, flag);
                }
                break;
            case R.id.rl_order_time_difficulty:
                if(judgeUserNull()){
                    flag = 5;
                    getP().getSelectItemLis(user.getAcOrgName(), type5, flag);
                }
                break;
            case R.id.rl_order_time_category:
                if(judgeUserNull()){
                    getP().getGetServiceTypeList(user.getAcOrgName());
                }
                break;
            // Service entries depend on the chosen service category id, so without strFwwStId only
            // a toast is shown.
            case R.id.rl_order_time_catalogue:
                if(judgeUserNull()){
                    if(strFwwStId == null){
                        ToastUtils.show("请选择服务类别");
                    }else {
                        getP().getGetServiceEntryList(user.getAcOrgName(), strFwwStId);
                    }
                }
                break;
            // Launched with request code 3; onActivityResult reads the asset only when the result
            // code is 4.
            case R.id.rl_order_time_assets:
                //选择资产
                Router.newIntent(this)
                        .requestCode(3)
                        .to(NewSearchActivity.class)
                        .launch();
                break;
            // Launched with request code 7; onActivityResult reads the resource only when the
            // result code is 8.
            case R.id.rl_order_time_source:
                //选择资源
                Router.newIntent(this)
                        .requestCode(7)
                        .to(NewSourceActivity.class)
                        .launch();
                break;
            case R.id.rl_order_choose_group:
                //选择上报班组
                if(judgeUserNull()){
                    getP().getTeamList(user.getAcOrgName(),1);
                }
                break;
            case R.id.titlebar_ll_left:
                finish();
                break;
            // Submitting runs in order: wait for compression, check required fields, show the
            // progress dialog, then either submit directly or upload pictures first.
            case R.id.titlebar_tv_right:
                if(mPicPaths == null) return;
                if (checkEmpty()) return;
                if (jugdeSubmitNull()) {
                    showDialog();
                    // With no encoded pictures there is nothing to upload, so the order is
                    // submitted straight away.
                    if (Kits.Empty.check(mPicUploadModel.getBase64Strs())) {
                        upSubmit();
                    } else {
                        // Every picture already has a URL from an earlier attempt, so those URLs
                        // are reused without uploading again.
                        if (isUploadAllPics()) {
                            upSubmit();
                        } else {
                            // Partial URLs from an earlier attempt are dropped so they are not
                            // sent twice. Each index is then uploaded, and submission has to come
                            // through isSubmit, which proceeds only when the counts match.
                            mPicUrls.clear();
                            for(int i = 0; i < mPicUploadModel.getBase64Strs().size(); i++){
                                uploadPic(i);
                            }
                        }
                    }
                }
                break;
        }
    }


    /**
     * Toggles the address popup; it relies on initSelectAddress having created it during initData.
     */
    private void selectAddress() {
        if (!checkerPopupWindow.isShowing()) {
            checkerPopupWindow.show();
        } else {
            checkerPopupWindow.dismiss();
        }
    }

    /**
     * Builds the address popup once and gives it the presenter and user. It also requests the
     * campus list up front so the popup has data when first opened.
     */
    private void initSelectAddress() {
        if (checkerPopupWindow == null) {
            checkerPopupWindow = new NewAddressCheckerPopupWindow(this);
            checkerPopupWindow.setP(getP());
            checkerPopupWindow.setUser(user);
            getP().getCampusList(user.getAcOrgName());
            checkerPopupWindow.setOnCommitListener(new NewAddressCheckerPopupWindow.OnCommitListener() {
                @Override
                public void onCommit(Map<String, String> map, String addressText) {
                    // The map keys are "campus", "area" and "building"; a missing key yields null
                    // ids.
                    campusId = map.get("campus");
                    areaId = map.get("area");
                    buildingId = map.get("building");
                    strFwCampusId = campusId;
                    strFwAreaId = areaId;
                    strFwBuildingId = buildingId;
                    // An empty address text still updates the ids but leaves the row's previous
                    // text and colour.
                    if (!"".equals(addressText)) {
                        orderRequestAddress.setText(addressText);
                        orderRequestAddress.setTextColor(getResources().getColor(R.color.C2));
                    }
                }
            });
        }
    }

    public NewAddressCheckerPopupWindow getAddressCheckerPopupWindow() {
        return checkerPopupWindow;
    }

    /**
     * Returns true, after a toast, while encoding is behind the picture list. With the add tile
     * present the counts must differ by one: three pictures plus "" is size 4, so two Base64
     * strings give 3 ≠ 4 and block submission. Without the tile the counts must be equal.
     */
    private boolean checkEmpty() {
        boolean noUsable = false;
        if (mPicPaths != null) {
            if (mPicPaths.contains("") && mPicUploadModel.getBase64Strs().size() + 1 != mPicPaths.size()) {
                ToastUtils.show("图片正在压缩, 请稍候再试");
                noUsable = true;
            } else if (!mPicPaths.contains("") && mPicUploadModel.getBase64Strs().size() != mPicPaths.size()) {
                ToastUtils.show("图片正在压缩, 请稍候再试");
                noUsable = true;
            }
        }
        return noUsable;
    }

    private boolean isUploadAllPics() {
        // With no pictures both sizes are 0, so this returns true.
        return mPicUrls.size() == mPicUploadModel.getBase64Strs().size();
    }

    /**
     * Submits only when every encoded picture has a returned URL; with fewer URLs it does nothing.
     */
    public void isSubmit() {
        if(mPicUrls.size() == mPicUploadModel.getBase64Strs().size()){
            upSubmit();
        }
    }

    private void upSubmit() {

        // The text fields are read again at submit time, so manual edits replace values that came
        // from the requester search. The phone is not re-read and comes only from the search
        // result in strFwTel.
        strFwAppointDate = tvMaintenanceTime.getText().toString().trim();
        strFwInterimTel = orderRequestPhoneNon.getText().toString().trim();
        strFwRoom = orderRequestRoom.getText().toString().trim();
        log(strFwRoom);
        strFwLoginName = orderRequestAccount.getText().toString().trim();
        strFwUserName = orderRequestName.getText().toString().trim();

        // Picture URLs are joined by StringUtils.listToString in the order they arrived in
        // mPicUrls.
        getP().getAddFaultWorkFromAdmin(user.getAcOrgName(),
                                        user.getAcId(),
                                        strFwwRequestSource,
                                        strFwwType,
                                        strFwLoginName,
                                        strFwUserName,
                                        strFwTel,
                                        strFwInterimTel,
                                        strFwCampusId,
                                        strFwAreaId,
                                        strFwBuildingId,
                                        strFwRoom,
                                        strTitle,
                                        strDecs,
                                        strFwwStId,
                                        strFwwSeId,
                                        strFwwSlaId,
                                        strFwwPriority,
                                        strFwwUrgency,
                                        strFwwAffectingLevel,
                                        strFwwTechnicalDifficulty,
                                        strFwAppointDate,
                                        strFwwAppointTime,
                                        strFwwAssetsIds,
                                        strFwwResourceIds,
                                        strFwwCurrentTId,
                                        strFwwCurrentCId,
                                        StringUtils.listToString(mPicUrls));

    }



    /**
     * Checks the required fields in a fixed order and stops at the first missing one, so only one
     * toast is shown per attempt. Title and description are captured here without trimming, so
     * whitespace-only text counts as filled. The requester name is checked as last stored, from
     * the search result or an earlier upSubmit, not read from the text field.
     */
    private Boolean jugdeSubmitNull() {
        Boolean isNull = true;
        strTitle = etNewOrderInfo.getText().toString();
        strDecs = etNewFeedback.getText().toString();
        if (TextUtils.isEmpty(strFwwRequestSource)) {
            ToastUtils.show("请选择请求来源");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwType)) {
            ToastUtils.show("请选择请求人类别");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwUserName)) {
            ToastUtils.show("请选择请求人姓名");
            isNull = false;
        } else if (TextUtils.isEmpty(strTitle)) {
            ToastUtils.show("请输入标题");
            isNull = false;
        } else if (TextUtils.isEmpty(strDecs)) {
            ToastUtils.show("请输入问题描述");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwSlaId)) {
            ToastUtils.show("请选择SLA");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwStId)) {
            ToastUtils.show("请选择服务类别");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwSeId)) {
            ToastUtils.show("请选择服务目录");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwPriority)) {
            ToastUtils.show("请选择优先级");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwUrgency)) {
            ToastUtils.show("请选择紧急程度");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwAffectingLevel)) {
            ToastUtils.show("请选择影响级别");
            isNull = false;
        } else if (TextUtils.isEmpty(strFwwTechnicalDifficulty)) {
            ToastUtils.show("请选择技术难度");
            isNull = false;
        }
        return isNull;
    }

    /**
     * The dialog is created once and then only shown again.
     */
    private void showDialog() {
        if(dialog == null){
            dialog = new SubmitDialog(this, R.style.LoginDialog);
            dialog.show();
        }else {
            dialog.show();
        }
    }

    /**
     * showDialog must have run first; before that, dialog is null.
     */
    public void closeDialog(){
        dialog.dismiss();
    }

    /**
     * Index i addresses the compressed-path list and the Base64 list of the model, which must stay
     * parallel. The request carries the compressed file's name, its Base64 content and type "1".
     */
    public void uploadPic(int i) {
        Map<String,String> map = new HashMap<>();
        map.put("fileName",new File(mPicUploadModel.getCompressPicPaths().get(i)).getName());
        map.put("stream",mPicUploadModel.getBase64Strs().get(i));
        map.put("type","1");
        getP().saveImage(map);
    }
    public void toast(String msg) {
        ToastUtils.show(msg);
    }


    /**
     * URLs are appended in arrival order, which need not match picture order when uploads finish
     * out of sequence.
     */
    public void addPicUrls(String url) {
        mPicUrls.add(url);
    }

    /**
     * Each show method pairs a stored list with its row, a nameId naming the field to set, and the
     * label prefix the row displays.
     */
    public void showSelectListData() {
        showDropDownWindowsPop(serviceType, tvOrderTimeCategory, 2, "");
    }

    public void showSetviceTypeListData() {
        showDropDownWindowsPop(serviceEntry, tvOrderTimeCatalogue, 3, "");
    }

    public void showSLAListData() {
        // The SLA row shows its value after the "SLA:" label, which is stripped for matching and
        // written back after a pick.
        showDropDownWindowsPop(sla, tvOrderTimeSla, 4, "SLA:");
    }

    public void showRequestSourceData() {
        showDropDownWindowsPop(requestSource, tvOrderChoose0, 0, "");
    }

    public void showRequestType() {
        showDropDownWindowsPop(type, tvNewOrderChoose1, 1, "");
    }

    public void showFwPriority() {
        showDropDownWindowsPop(priority, tvOrderTimePriority, 5, "优先级:");
    }

    public void showFwUrgency() {
        showDropDownWindowsPop(fwUrgency, tvOrderTimeDegree, 6, "紧急程度:");
    }

    public void showFwAffectingLevel() {
        showDropDownWindowsPop(fwAffectingLevel, tvOrderTimeLevel, 7, "影响程度:");
    }

    public void showFwTechnicalDifficulty() {
        showDropDownWindowsPop(fwTechnicalDifficulty, tvOrderTimeDifficulty, 8, "技术难度:");
    }

    public void showFwAppointTime() {
        showDropDownWindowsPop(fwAppointTime, tvMaintenanceTimeOf, 9, "");
    }

    public void showFwCurrentTId() {
        // nameId 10 stores the team id and also triggers loading that team's admin users.
        showDropDownWindowsPop(fwCurrentTId, tvOrderChooseGroup, 10, "");
    }

    /**
     * Binds the crew list to the recycler and takes the adapter's current selection as the default
     * crew id. Later taps on a crew item replace strFwwCurrentCId with that item's id.
     */
    public void showFwCurrentCId() {
        adapter.setData(items);
        rvNewOrder.setAdapter(adapter);
        if (items != null) {
            showAllButton(false);
            strFwwCurrentCId = adapter.getSelectId();
            adapter.setRecItemClick(new RecyclerItemCallback<PopupWindowItem, SelectMoreAdapter.ViewHolder>() {
                @Override
                public void onItemClick(int position, PopupWindowItem model, int tag, SelectMoreAdapter.ViewHolder holder) {
                    super.onItemClick(position, model, tag, holder);
                    strFwwCurrentCId = model.getId();
                }
            });
        }
    }

    public void showFwUserInfo() {
        // nameId 11 matches no case in showDropDownWindowsPop, so a pick here sets only the row
        // text.
        showDropDownWindowsPop(fwUserInfo, tvOrderChoose2, 11, "");
    }

    /**
     * Returns true when any of org name, acId or aId is non-empty. Callers still pass
     * getAcOrgName, which can be empty when only one of the other two is set. A null user throws
     * here.
     */
    private Boolean judgeUserNull() {
        if(!TextUtils.isEmpty(user.getAcOrgName())){
            return true;
        }else if(!TextUtils.isEmpty(user.getAcId())){
            return true;
        }else if(!TextUtils.isEmpty(user.getAId())){
            return true;
        }else {
            return false;
        }
    }

    /**
     * The list setters keep the given list reference; each list is read on the next call of its
     * matching show method.
     */
    public void setServiceType(List<PopupWindowItem> serviceType) {
        this.serviceType = serviceType;
    }

    public void setServiceEntry(List<PopupWindowItem> serviceEntry) {
        this.serviceEntry = serviceEntry;
    }

    public void setSLA(List<PopupWindowItem> sla) {
        this.sla = sla;
    }


    public void setRequestSource(List<PopupWindowItem> requestSource) {
        this.requestSource = requestSource;
    }

    public void setRequestType(List<PopupWindowItem> type) {
        this.type = type;
    }

    public void setFwUrgency(List<PopupWindowItem> fwUrgency) {
        this.fwUrgency = fwUrgency;
    }

    public void setFwAffectingLevel(List<PopupWindowItem> fwAffectingLevel) {
        this.fwAffectingLevel = fwAffectingLevel;
    }

    public void setFwTechnicalDifficulty(List<PopupWindowItem> fwTechnicalDifficulty) {
        this.fwTechnicalDifficulty = fwTechnicalDifficulty;
    }

    public void setFwAppointTime(List<PopupWindowItem> fwAppointTime) {
        this.fwAppointTime = fwAppointTime;
    }

    public void setFwCurrentTId(List<PopupWindowItem> fwCurrentTId) {
        this.fwCurrentTId = fwCurrentTId;
    }


    /**
     * Stores the crew list in items, which showFwCurrentCId binds to the recycler.
     */
    public void setFwCurrentTCd(List<PopupWindowItem> fwCurrentCId) {
        this.items = fwCurrentCId;
    }

    public void setFwUserInfo(List<PopupWindowItem> fwUserInfo) {
        this.fwUserInfo = fwUserInfo;
    }

    public void setPriority(List<PopupWindowItem> priority) {
        this.priority = priority;
    }


    /**
     * Picture grid adapter over mPicPaths. The "" entry renders the add icon, and every other
     * entry renders the file with a delete icon.
     */
    private class GirdViewPicAdapter extends CommonAdapter<String> {
        GirdViewPicAdapter(Context cxt, List<String> datas) {
            super(cxt, datas, R.layout.item_new_pic_delete);
        }

        @Override
        public void convert(final int position, CommonViewHolder helper, final String item) {
            ImageView iv_pic = (ImageView) helper.getView(R.id.iv_pic_add);
            ImageView ic_delete = (ImageView) helper.getView(R.id.iv_delete);
            if ("".equals(item)) {
                ILFactory.getLoader().loadResource(iv_pic, R.drawable.ic_add, null);
                ic_delete.setVisibility(View.GONE);
                // The add tile's delete icon is hidden and gets no click handler.
                ic_delete.setOnClickListener(null);
            } else {
                ILFactory.getLoader().loadFile(iv_pic, new File(item), null);
                ic_delete.setVisibility(View.VISIBLE);
                ic_delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The captured path and position are used to remove the picture from the
                        // paths, the model and the URL list.
                        deleteImage(item, position);
                    }
                });
            }
        }
    }

    /**
     * Offers camera or album. The album picker is limited by getCanSelectNum and returns under
     * code 581, which doSelectedPic handles.
     */
    private void showActionSheet() {
        new AlertDialog.Builder(this)
                .setItems(new String[]{"拍照", "相册"}, (dialogInterface, which) -> {
                    switch (which) {
                        case 0:
                            // The camera result is read back in doSelectedPic from
                            // AddImageUtils.getPhotoFile.
                            AddImageUtils.takePhoto(this, "/dianyi/imageCache");
                            break;
                        case 1:
                            Intent intent = new Intent(this, SelectMultiPicActivity.class);
                            intent.putExtra("canSelectNum", getCanSelectNum());
                            startActivityForResult(intent, 581);
                            break;
                    }
                }).create()
                .show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every RESULT_OK result goes to doSelectedPic first, which ignores request codes other
        // than 581 and 324. The custom result codes 4, 6 and 8 are then matched on their own, and
        // those branches read extras from data, so it must be non-null.
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            doSelectedPic(requestCode, data);
        }
        //资产返回值
        if (requestCode == 3 && resultCode == 4) {
            strFwwAssetsName = data.getStringExtra("assetName");
            strFwwAssetsIds = data.getStringExtra("assetId");
            // An empty asset name leaves the row showing its hint instead of a value.
            if (!"".equals(strFwwAssetsName)) {
                tvOrderTimeAssets.setText(strFwwAssetsName);
                tvOrderTimeAssets.setTextColor(getResources().getColor(R.color.C2));
            }else {
                tvOrderTimeAssets.setHint("选择资产");
                tvOrderTimeAssets.setHintTextColor(getResources().getColor(R.color.C3));
            }
        }
        //资源返回值
        if (requestCode == 7 && resultCode == 8) {
            strFwwResourceIds = data.getStringExtra("resourceId");
            strFwwResourceName = data.getStringExtra("resourceName");
            if (!"".equals(strFwwResourceName)) {
                tvOrderTimeSource.setText(strFwwResourceName);
                tvOrderTimeSource.setTextColor(getResources().getColor(R.color.C2));
            }else {
                tvOrderTimeSource.setHint("选择资源");
                tvOrderTimeSource.setHintTextColor(getResources().getColor(R.color.C3));
            }
        }
        if (requestCode == SEARCH_USER_REQUEST && resultCode ==SEARCH_USER_RESULT) {
            // The result is applied only when "userLoginName" is present. Account, name, phone,
            // room and address ids are copied into both the text fields and the submit fields, and
            // each text field is coloured or given its hint depending on whether its value is
            // empty.
            if(data.getStringExtra("userLoginName") != null){
                orderRequestAccount.setText(data.getStringExtra("userAccount"));
                orderRequestPhone.setText(data.getStringExtra("userTel"));
                orderRequestName.setText(data.getStringExtra("userLoginName"));
                orderRequestAddress.setText(data.getStringExtra("userAdress"));
                orderRequestRoom.setText(data.getStringExtra("userRoom"));
                strFwLoginName = data.getStringExtra("userAccount");
                strFwUserName = data.getStringExtra("userLoginName");
                strFwTel = data.getStringExtra("userTel");
                strFwRoom = data.getStringExtra("userRoom");
                strFwCampusId = data.getStringExtra("userCampusId");
                strFwAreaId = data.getStringExtra("userAreaId");
                strFwBuildingId = data.getStringExtra("userBuildingId");
                adress = data.getStringExtra("userAdress");
                if(!TextUtils.isEmpty(strFwLoginName)){
                    orderRequestAccount.setTextColor(getResources().getColor(R.color.C2));
                }else {
                    orderRequestAccount.setHint("请求人账号");
                    orderRequestAccount.setTextColor(getResources().getColor(R.color.C3));
                }

                if(!TextUtils.isEmpty(strFwUserName)){
                    orderRequestName.setTextColor(getResources().getColor(R.color.C2));
                }else {
                    orderRequestName.setHint("请求人姓名");
                    orderRequestName.setTextColor(getResources().getColor(R.color.C3));
                }

                if(!TextUtils.isEmpty(strFwTel)){
                    orderRequestPhone.setTextColor(getResources().getColor(R.color.C2));
                }else {
                    orderRequestPhone.setHint("请求人电话");
                    orderRequestPhone.setTextColor(getResources().getColor(R.color.C3));
                }

                if(!TextUtils.isEmpty(adress)){
                    orderRequestAddress.setTextColor(getResources().getColor(R.color.C2));
                }else {
                    orderRequestAddress.setHint("请求人地址");
                    orderRequestAddress.setTextColor(getResources().getColor(R.color.C3));
                }

                if(!TextUtils.isEmpty(strFwRoom)){
                    orderRequestRoom.setTextColor(getResources().getColor(R.color.C2));
                }else {
                    orderRequestRoom.setHint("请求人房间");
                    orderRequestRoom.setTextColor(getResources().getColor(R.color.C3));
                }

            }
        }
    }

    private int getCanSelectNum() {
        // One slot is the add tile, so the count is 10 minus the pictures held: the initial size
        // of 1 gives 10, and four pictures plus the tile give 7.
        return 10 - (mPicPaths.size() - 1);
    }

    /**
     * Turns picker results into grid entries and model entries; the grid and the model are updated
     * in the same step so their indexes stay aligned.
     */
    private void doSelectedPic(int requestCode, Intent data) {
        switch (requestCode) {
            case 581:
                ArrayList<String> selectedImages = data.getStringArrayListExtra("pics");
                if (!Kits.Empty.check(selectedImages)) {
                    for (String path : selectedImages) {
                        addOriginPicPath(path);
                    }
                    // The model receives the whole selection after the grid paths were added one
                    // by one.
                    mPicUploadModel.addPics(selectedImages);
                }
                break;
            case 324:
                try {
                    // The camera result is handled when the intent is null and a photo file
                    // exists. Any exception is printed and the photo is skipped.
                    if (data == null && AddImageUtils.getPhotoFile() != null) {
                        String path = AddImageUtils.getPhotoFile().toString();
                        addOriginPicPath(path);
                        mPicUploadModel.addPic(path);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * Moves the add tile behind the new path. With nine pictures and the tile (size 10), removing
     * "" and adding the path gives ten pictures, and no tile is added back. With eight pictures it
     * ends at nine pictures plus the tile.
     */
    private void addOriginPicPath(String path) {
        if (!isFullPics()) {
            mPicPaths.remove("");
            mPicPaths.add(path);
            if (mPicPaths.size() < 10) {
                mPicPaths.add("");
            }
            girdViewPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The list is full only at ten entries with a real path last; ten entries ending in "" still
     * have room.
     */
    private boolean isFullPics() {
        int size = mPicPaths.size();
        return size >= 10 && !"".equals(mPicPaths.get(size - 1));
    }

    /**
     * Asks for confirmation, then removes the picture from the grid paths, from the model at the
     * same position, and from the URLs when one exists there.
     */
    private void deleteImage(String data, int position) {

        new AlertDialogV7(this)
                .setMsg("要删除这张图片吗?")
                .setPosBtn("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        removeOriginPicPath(data);
                        mPicUploadModel.removePic(position);
                        // remove(int) removes by index here, not by value. It is skipped when no
                        // URL exists at that index.
                        if (!Kits.Empty.check(mPicUrls) && position < mPicUrls.size()) mPicUrls.remove(position);
                    }
                })
                .setNegBtn("取消", (dialogInterface, which) -> {
                })
                .show()
                .setPosBtnTxtCol()
                .setNegBtnTxtCol();
    }

    /**
     * When the grid is full, the add tile is appended before removing, so ten pictures become nine
     * pictures plus the tile. remove(Object) deletes the first entry equal to the path.
     */
    private void removeOriginPicPath(String data) {
        int size = mPicPaths.size();
        if (size == 10 && !"".equals(mPicPaths.get(size - 1))) {
            mPicPaths.add("");
        }
        mPicPaths.remove(data);
        girdViewPicAdapter.notifyDataSetChanged();
    }

    /**
     * Clears the model's pictures and sets the model to null before closing, so nothing in this
     * class may use mPicUploadModel after this point.
     */
    @Override
    public void onBackPressed() {
        mPicUploadModel.removeAllPic();
        mPicUploadModel = null;
        super.onBackPressed();
    }

    /**
     * The asset and resource getters and setters let code outside the activity fill these values;
     * setAsset and setResource then show them.
     */
    public String getStrFwwAssetsIds() {
        return strFwwAssetsIds;
    }

    public void setStrFwwAssetsIds(String strFwwAssetsIds) {
        this.strFwwAssetsIds = strFwwAssetsIds;
    }

    public String getStrFwwAssetsName() {
        return strFwwAssetsName;
    }

    public void setStrFwwAssetsName(String strFwwAssetsName) {
        this.strFwwAssetsName = strFwwAssetsName;
    }

    public String getStrFwwResourceIds() {
        return strFwwResourceIds;
    }

    public void setStrFwwResourceIds(String strFwwResourceIds) {
        this.strFwwResourceIds = strFwwResourceIds;
    }

    public String getStrFwwResourceName() {
        return strFwwResourceName;
    }

    public void setStrFwwResourceName(String strFwwResourceName) {
        this.strFwwResourceName = strFwwResourceName;
    }

    /**
     * Shows the stored asset name in the value colour, even when the name is empty.
     */
    public void setAsset() {
        log(strFwwAssetsIds);
        log(strFwwAssetsName);
        tvOrderTimeAssets.setText(strFwwAssetsName);
        tvOrderTimeAssets.setTextColor(getResources().getColor(R.color.C2));
    }

    /**
     * Shows the stored resource name in the value colour, with the same behaviour as setAsset.
     */
    public void setResource() {
        log(strFwwResourceIds);
        log(strFwwResourceName);
        tvOrderTimeSource.setText(strFwwResourceName);
        tvOrderTimeSource.setTextColor(getResources().getColor(R.color.C2));
    }
}
