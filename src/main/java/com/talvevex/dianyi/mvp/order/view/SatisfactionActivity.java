/*
 * Records a follow-up visit on a work order. It shows the order passed in the intent and loads the
 * visit-way list, the visit-result list and a questionnaire through the presenter. It then
 * collects the user's picks, typed text, questionnaire answers and an optional signature image.
 * Public setters take in loaded data and upload results. On submit, checkEmpty validates the form
 * and copies the inputs into fields. commit then either sends the visit directly or uploads the
 * compressed signature first, and setPicUrl sends the visit once the image URL is set.
 * addVisitFromAdmin reads only those copied fields, so it must run after checkEmpty.
 */
package com.talvevex.dianyi.mvp.order.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.kit.Kits;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.AppContext;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.home.model.FaultWork;
import com.talvevex.dianyi.mvp.login.model.User;
import com.talvevex.dianyi.mvp.order.adapter.QuestionnaireAdapter;
import com.talvevex.dianyi.mvp.order.model.QuestionnaireId;
import com.talvevex.dianyi.mvp.order.model.VisitQuestionnaire;
import com.talvevex.dianyi.mvp.order.model.VqQuestion;
import com.talvevex.dianyi.mvp.order.present.SatisfactionPresent;
import com.talvevex.dianyi.util.ImageUtils;
import com.talvevex.dianyi.util.ImgCompressUtils;
import com.talvevex.dianyi.util.KeyBoardUtils;
import com.talvevex.dianyi.util.ListViewUtils;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.widget.MyScrollView;
import com.talvevex.dianyi.widget.PopupWindowItem;
import com.talvevex.dianyi.widget.SubmitDialog;
import com.talvevex.dianyi.widget.pop_up_popup_window.PopUpPopupWindow;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SatisfactionActivity extends XActivity<SatisfactionPresent> {

	/**
	 * Keys passed to getSelectItemList to choose which choice list to load; ORDER_QUESTIONNAIRE is
	 * the type passed when loading the questionnaire.
	 */
	public static final String V_RESULT_STR  = "vResult";
	public static final String V_WAY_STR = "vWay";
	public static final int ORDER_QUESTIONNAIRE = 1;
	@BindView(R.id.titlebar_tv_title) TextView tv_title;
	@BindView(R.id.titlebar_tv_right) TextView tv_right;
	@BindView(R.id.tv_order_id) TextView tvOrderId;
	@BindView(R.id.tv_order_title) TextView tvOrderTitle;
	@BindView(R.id.tv_order_description) TextView tvOrderDescription;
	@BindView(R.id.tv_back_type) TextView tvBackType; //回访方式
	@BindView(R.id.tv_back_result) TextView tvBackResult; //回访结果
	@BindView(R.id.et_back_man) EditText etBackMan; //回访人
	@BindView(R.id.tv_score) TextView tvScore; //满意度
	@BindView(R.id.ll_suggestion) LinearLayout ll_suggestion; //意见
	@BindView(R.id.et_suggestion) EditText etSuggestion; //意见
	@BindView(R.id.lv_questionnaire) ListView lv_questionnaire; //问卷评价
	@BindView(R.id.ll_questionnaire) LinearLayout ll_questionnaire; //问卷评价
	@BindView(R.id.iv_signature) ImageView iv_signature;
	@BindView(R.id.webview) WebView webview;
	@BindView(R.id.sv) MyScrollView sv;

	private QuestionnaireAdapter mAdapter;
	private VisitQuestionnaire mVisitQuestionnaire;

	private PopUpPopupWindow mPopupWindow;
	private List<PopupWindowItem> wayItems, resultItems;

	private List<VqQuestion> vqQuestions;

	private FaultWork mFaultWork;
	/**
	 * result and way hold the ids of the picked popup items, not their shown text. returningUser,
	 * suggestion and vqContent are copied from the form in checkEmpty. picUrl is set by setPicUrl.
	 */
	private String result, returningUser, way, suggestion, picUrl, vqContent;
	/**
	 * -1 means the questionnaire adapter has not reported a score yet, and addVisitFromAdmin then
	 * leaves out vScore.
	 */
	private int mScore = -1;
	/**
	 * picPath is the signature file returned by the signature screen, and compressPicPath is its
	 * compressed copy, which is what gets uploaded.
	 */
	private String picPath, compressPicPath;
	private User user;
	private SubmitDialog dialog;

	@Override
	public void initData(Bundle savedInstanceState) {
		tv_title.setText("满意度评价");
		tv_right.setVisibility(View.VISIBLE);
		tv_right.setText("提交");
		user = AppContext.getUser();
		// With no logged-in user nothing is loaded and mFaultWork stays null.
		if (null == user) {
			return;
		}
		mFaultWork = (FaultWork) getIntent().getSerializableExtra("order");
		setView();
		// The two choice lists are requested separately. Until each one arrives, tapping its row
		// only shows a wait toast.
		getP().getSelectItemList(user.getAcOrgName(), V_RESULT_STR);
		getP().getSelectItemList(user.getAcOrgName(), V_WAY_STR);
		getP().getVisitQuestionnaireForVisit(user.getAcOrgName(), ORDER_QUESTIONNAIRE);
	}

	private void setView() {
		tvOrderId.setText("工单编号 " + mFaultWork.getFwNum());
		tvOrderTitle.setText("工单标题 " + mFaultWork.getFwTitle());
		tvOrderDescription.setText(mFaultWork.getFwDescription());
		etBackMan.setText(mFaultWork.getFwUserName());
		// The order's solution text is rendered as HTML with no base URL.
		webview.loadDataWithBaseURL(null, mFaultWork.getFwSolutions(), "text/html", "utf-8", null);
	}


	@Override
	public int getLayoutId() {
		return R.layout.activity_satisfaction;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 0, the signature screen launched from btn_signature, is handled.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case 0:
					if (data != null) {
						picPath = data.getStringExtra("signature_pic");
						log(picPath);
						ILFactory.getLoader().loadFile(iv_signature, new File(picPath), null);
						iv_signature.setVisibility(View.VISIBLE);
						// checkEmpty blocks submission while picPath is set but this compressed
						// path is still empty.
						compressPicPath = ImgCompressUtils.compressImg(picPath, 0, 0, 100, Bitmap.CompressFormat.PNG);
						//滚动到底部, 显示签名
						sv.post(new Runnable() {
							public void run() {
								sv.fullScroll(View.FOCUS_DOWN);
							}
						});
					}
					break;
			}
		}
	}

	@OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right, R.id.rl_back_type, R.id.rl_back_result, R.id.btn_signature})
	public void onClick(View view) {
		switch (view.getId()) {
			case R.id.rl_back_type:
				hideKeyBoard();
				if (Kits.Empty.check(wayItems)) {
					ToastUtils.show("正在加载数据,请稍后再试");
				} else {
					showOrDismissPopupWindow(wayItems, tvBackType);
				}

				break;
			case R.id.rl_back_result:
				hideKeyBoard();
				if (Kits.Empty.check(resultItems)) {
					ToastUtils.show("正在加载数据,请稍后再试");
				} else {
					showOrDismissPopupWindow(resultItems, tvBackResult);
				}

				break;
			case R.id.btn_signature:
				Router.newIntent(context).requestCode(0).to(SignatureActivity.class).launch();
				break;
			case R.id.titlebar_ll_left:
				onBackPressed();
				break;
			case R.id.titlebar_tv_right:
				// checkEmpty returns true when something is missing, so submission runs only on
				// false. The button is disabled and a dialog shown to stop repeat submits. This
				// class never re-enables the button itself; setCommitEnabled and closeDialog are
				// public for that.
				if (!checkEmpty()) {
					commit();
					setCommitEnabled(false);
					showDialog();
				}
				break;

		}
	}

	/**
	 * With no signature, or with one already uploaded (picUrl set), the visit is sent at once.
	 * Otherwise the compressed image is sent as base64 with type "4", and the visit is sent later
	 * through setPicUrl.
	 */
	public void commit() {
		if (TextUtils.isEmpty(picPath)) {
			addVisitFromAdmin();
		} else {
			if (isUploadPic()) {
				addVisitFromAdmin();
			} else {
				Map<String, String> map = new HashMap<>();
				map.put("fileName", new File(compressPicPath).getName());
				map.put("stream", ImageUtils.bitmapToBase64(compressPicPath));
				map.put("type", "4");
				getP().saveImage(map);
			}
		}
	}

	private boolean isUploadPic() {
		return !TextUtils.isEmpty(picUrl);
	}

	/**
	 * One popup serves both rows: its data and highlighted text are replaced on each call, and a
	 * tap while it is showing only dismisses it. The listener is set anew on each opening and
	 * captures tv, so the pick is written to whichever row opened the popup.
	 */
	private void showOrDismissPopupWindow(final List<PopupWindowItem> data, final TextView tv) {
		if (mPopupWindow == null) {
			mPopupWindow = new PopUpPopupWindow(this);
		}

		mPopupWindow.setData(data);
		mPopupWindow.setAdapterSelectTxt(tv.getText().toString());
		if (!mPopupWindow.isShowing()) {
			mPopupWindow.setOnListViewItemClickListener(new PopUpPopupWindow.OnListViewItemClickListener() {
				@Override
				public void onItemClick(AdapterView parent, View view, int position, long id) {
					mPopupWindow.dismiss();
					PopupWindowItem item = mPopupWindow.getAdapter().getItem(position);
					String itemId = item.getId();
					String txt = item.getTxt();
					tv.setText(txt);
					// Section visibility is chosen from the shown text, while checkEmpty tests the
					// id. For example, text containing 回访成功 shows the questionnaire, and text
					// containing 回访失败 or 联系不上 hides the suggestion box.
					if (tv.getId() == tvBackResult.getId()) {
						result = itemId;
						log(result);
						if (txt.contains("回访成功")) {
							ll_questionnaire.setVisibility(View.VISIBLE);
						} else {
							ll_questionnaire.setVisibility(View.GONE);
						}

						if (txt.contains("回访失败") || txt.contains("联系不上")) {
							ll_suggestion.setVisibility(View.GONE);
						} else {
							ll_suggestion.setVisibility(View.VISIBLE);
						}
					} else if (tv.getId() == tvBackType.getId()) {
						way = itemId;
					}
				}
			});
			mPopupWindow.show();
		} else {
			mPopupWindow.dismiss();
		}
	}

	/**
	 * Required keys are always put, even when null. Optional keys go in only when non-empty, and
	 * vScore only when mScore is not -1.
	 */
	private void addVisitFromAdmin() {
		Map<String, String> map = new HashMap<>();
		map.put("orgName", user.getAcOrgName());
		map.put("fwrResult", result);
		map.put("vCId", user.getAcId());
		map.put("vObjectId", mFaultWork.getFwId());
		map.put("vReturningUser", returningUser);
		map.put("vWay", way);
		if (!TextUtils.isEmpty(picUrl)) {
			map.put("vUrl", picUrl);
		}

		if (!TextUtils.isEmpty(suggestion)) {
			map.put("vResult", suggestion);
		}

		if (!TextUtils.isEmpty(vqContent)) {
			map.put("vVQContent", vqContent);
		}

		if (mScore != -1) {
			map.put("vScore", mScore + "");
		}
		log(map.toString());
		getP().addVisitFromAdmin(map);
	}

	/**
	 * Returns true when submission must be blocked, after showing a toast. It first copies the
	 * form inputs into fields, so it must run before addVisitFromAdmin. For example, a result id
	 * containing "VisitSuccess" needs a completed questionnaire, and also a suggestion when the
	 * adapter requires one.
	 */
	private boolean checkEmpty() {
		returningUser = etBackMan.getText().toString().trim();
		suggestion = etSuggestion.getText().toString().trim();
		vqContent = getVqContent();

		if (TextUtils.isEmpty(result) || TextUtils.isEmpty(returningUser) || TextUtils.isEmpty(way)) {
			ToastUtils.show("您还有未填项");
			return true;
		}

		if (!TextUtils.isEmpty(picPath) && TextUtils.isEmpty(compressPicPath)) {
			ToastUtils.show("图片正在压缩, 请稍候再试");
			return true;
		}


		// result is non-empty here because of the check above.
		if (result.contains("VisitSuccess")) {
			// A null adapter, meaning the questions never loaded, also blocks a successful visit.
			if (mAdapter == null || !mAdapter.isCompleteQuestionnaire()) {
				ToastUtils.show("您的问卷还没填写完!");
				return true;
			}

			if (mAdapter.isSuggestNecessary() && TextUtils.isEmpty(suggestion)) {
				ToastUtils.show("您还没填写意见!");
				return true;
			}

		} else if (result.contains("NotSlove")) {//布局是否隐藏设置了, 但是还是判断
			if (TextUtils.isEmpty(suggestion)) {
				ToastUtils.show("您还没填写意见!");
				return true;
			}
		}

		return false;
	}

	/**
	 * Joins questionId,answerId pairs with '#'. For example, questions 3 and 5 answered 7 and 9
	 * give "3,7#5,9", and deleteCharAt removes the trailing '#'. The method returns null with no
	 * adapter and "" with no answers; addVisitFromAdmin leaves out both.
	 */
	private String getVqContent() {
		if (mAdapter == null) {
			return null;
		}
		List<QuestionnaireId> questionnaireIds = mAdapter.getQuestionnaireIds();
		if (questionnaireIds == null || questionnaireIds.isEmpty()) {
			return "";
		}

		StringBuilder sb = new StringBuilder();
		for (QuestionnaireId questionnaireId : questionnaireIds) {
			sb.append(questionnaireId.getQuestionId()).append(",")
					.append(questionnaireId.getAnswerId()).append("#");
		}
		sb.deleteCharAt(sb.length() - 1);

		return sb.toString();
	}

	@Override
	public SatisfactionPresent newP() {
		return new SatisfactionPresent();
	}

	public void toast(String msg) {
		ToastUtils.show(msg);
	}

	public void setResultItems(List<PopupWindowItem> resultItems) {
		this.resultItems = resultItems;
	}

	public void setWayItems(List<PopupWindowItem> wayItems) {
		this.wayItems = wayItems;
	}

	/**
	 * Chains the second load: the questionnaire's vqId selects its question list.
	 */
	public void setVisitQuestionnaire(VisitQuestionnaire visitQuestionnaire) {
		mVisitQuestionnaire = visitQuestionnaire;
		getP().getVqQuestionList(mVisitQuestionnaire.getVqId());
	}

	public void setVqQuestions(List<VqQuestion> vqQuestions) {
		this.vqQuestions = vqQuestions;
		initAdapter();
	}

	/**
	 * The first call builds the adapter, hooks up score updates and sizes the list once the
	 * adapter is set. Later calls only notify the existing adapter.
	 */
	private void initAdapter() {
		if (mAdapter == null) {
			mAdapter = new QuestionnaireAdapter(context, vqQuestions);
			mAdapter.setOnRefreshScoreListener(new QuestionnaireAdapter.OnRefreshScoreListener() {
				@Override
				public void refreshScore(int score) {
					// The score shown here becomes vScore on submit.
					tvScore.setText(score + "分");
					mScore = score;
				}
			});
			lv_questionnaire.setAdapter(mAdapter);
			ListViewUtils.setListViewHeight(lv_questionnaire);
		} else {
			mAdapter.notifyDataSetChanged();
		}

	}

	/**
	 * Setting the URL immediately sends the visit, which completes the upload-then-send path
	 * started in commit.
	 */
	public void setPicUrl(String picUrl) {
		this.picUrl = picUrl;
		addVisitFromAdmin();
	}

	/**
	 * Returns RESULT_OK with an empty intent so the caller can tell that the visit was saved.
	 */
	public void backAndRefreshOrder() {
		Intent intent = new Intent();
		setResult(RESULT_OK, intent);
		finish();

	}

	/**
	 * Loads empty content and detaches the WebView from its parent before destroying it; this runs
	 * before super.onDestroy.
	 */
	@Override
	protected void onDestroy() {
		if (webview != null) {
			webview.loadDataWithBaseURL(null, null, "text/html", "utf-8", null);
			webview.clearHistory();
			((ViewGroup) webview.getParent()).removeView(webview);
			webview.destroy();
			webview = null;
		}
		super.onDestroy();
	}

	private void hideKeyBoard() {
		KeyBoardUtils.getInstance().hideKeyboard(context);
	}

	public void setCommitEnabled(boolean boo){
		tv_right.setEnabled(boo);
	}

	private void showDialog(){
		if (dialog == null){
			dialog = new SubmitDialog(this, R.style.LoginDialog);
		}

		if (!dialog.isShowing()){
			dialog.show();
		}
	}

	/**
	 * Call only after showDialog has created the dialog, since dialog is null before that.
	 */
	public void closeDialog() {
		if (dialog.isShowing()){
			dialog.dismiss();
		}
	}
}
