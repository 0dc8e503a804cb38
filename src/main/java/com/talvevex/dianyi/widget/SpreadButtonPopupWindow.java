/*
 * Shows a full-screen popup that fans four action buttons out from one start point with
 * translation animations and dims the window behind it. Before any action runs, it slides the
 * buttons back. The constructor inflates the layout, wires the click handlers and computes the fan
 * distances from the screen width. showAsDropDown then shows the popup and starts the spread.
 * Every click, including one on the background, starts the collapse and posts a runnable ANIM_TIME
 * later, so the popup is dismissed only after the buttons have returned; three of these runnables
 * open the scanner after a camera permission request.
 */
package com.talvevex.dianyi.widget;

import android.Manifest;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.router.Router;

import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.main.MainActivity;
import com.talvevex.dianyi.mvp.new_order.view.NewOrderActivity;
import com.talvevex.dianyi.util.ToastUtils;
import com.talvevex.dianyi.util.WindowUtils;
import com.talvevex.dianyi.zxing.activity.CaptureActivity;

public class SpreadButtonPopupWindow {
    private final String TAG = this.getClass().getSimpleName();

    private PopupWindow mPopupWindow;
    private View rootView;
    private TextView tv_new_order;
    private TextView tv_scan_maintenance;
    private TextView tv_scan_asset;
    private TextView tv_scan_report;

    private int screenWidth = 0;
    private int offset = 0;
    //半径
    private int edgeBtnXOffset = 0;
    private int edgeBtnYOffset = 0;
    private int centerBtnXOffset = 0;
    private int centerBtnYOffset = 0;

    /**
     * The posted runnables wait this long so they run after the button animation ends. btnSpread
     * sets that duration as a literal 150, so the two values must change together.
     */
    public static final int ANIM_TIME = 150;

    Context mContext;

    public SpreadButtonPopupWindow(Context context) {
        mContext = context;
        init();
        calculateOffset();
    }

    private void init() {
        rootView = LayoutInflater.from(mContext).inflate(R.layout.ppw_spread_button, null);
        tv_new_order = rootView.findViewById(R.id.tv_new_order);
        tv_scan_maintenance = rootView.findViewById(R.id.tv_scan_maintenance);
        tv_scan_asset = rootView.findViewById(R.id.tv_scan_asset);
        tv_scan_report = rootView.findViewById(R.id.tv_scan_report);

        // MATCH_PARENT makes the root view cover the screen, so a tap anywhere outside the buttons
        // reaches the root click handler.
        mPopupWindow = new PopupWindow(rootView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup's own window animation is turned off because all motion comes from btnSpread.
        mPopupWindow.setAnimationStyle(R.style.EMPTY_ANIM_STYLE);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        mPopupWindow.setFocusable(true);

        // 设置可触摸界面外
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setOnDismissListener(()-> {
            // Closing by the back key skips btnSpread(false), so the window can still be at 0.5
            // alpha. The exact check restores it only in that case.
            if (WindowUtils.getWindowAlpha(mContext) == 0.5) WindowUtils.setWindowAlpha(mContext, false, ANIM_TIME);
            if (dismissListener != null) dismissListener.dismiss();
        });

        // root
        rootView.setOnClickListener(v -> {
            // A tap on the background only collapses the buttons and closes the popup; it starts
            // no action.
            btnSpread(false);
            mHandler.postDelayed(mDismissRunnable, ANIM_TIME);
        });

        // 新建工单
        tv_new_order.setOnClickListener(view -> {
            btnSpread(false);
            mHandler.postDelayed(mToNewOrderRunnable, ANIM_TIME);
        });

        // 维保签到
        tv_scan_maintenance.setOnClickListener(view -> {
            btnSpread(false);
            mHandler.postDelayed(mToScanMaintenanceRunnable, ANIM_TIME);
        });

        // 资产详情
        tv_scan_asset.setOnClickListener(view -> {
            btnSpread(false);
            mHandler.postDelayed(mToScanAssetRunnable, ANIM_TIME);
        });

        // 巡检报告
        tv_scan_report.setOnClickListener(v -> {
            btnSpread(false);
            mHandler.postDelayed(mToScanReportRunnable, ANIM_TIME);
        });
    }

    public interface DismissListener {
        void dismiss();
    }

    private DismissListener dismissListener;

    public void setDismissListener(DismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    /**
     * Derives the fan distances from the screen width in pixels, dividing before multiplying. For
     * a width of 1080, the edge buttons move 432 sideways and 216 up, and the center buttons move
     * 180 sideways and 432 up. The context must be an Activity, or the cast fails.
     */
    private void calculateOffset() {
        if (offset == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);
            screenWidth = dm.widthPixels;

            edgeBtnXOffset = screenWidth / 5 * 2;
            edgeBtnYOffset = (screenWidth / 5);
            centerBtnXOffset = screenWidth / 6;
            centerBtnYOffset = screenWidth / 5 * 2;
        }
    }

    public void showAsDropDown(View view) {
        // The isShowing guard keeps a second call from replaying the spread on buttons that are
        // already out.
        if(mPopupWindow != null && !mPopupWindow.isShowing()) {
            mPopupWindow.showAsDropDown(view);
            btnSpread(true);
        }
    }

    /**
     * true moves each button from 0 to its spread offset, and false moves it back from that offset
     * to 0. Every Y target is negative, so the buttons rise, with the first two going left and the
     * last two going right. Collapse always starts from the full spread values, not from where a
     * button is at that moment.
     */
    private void btnSpread(boolean shouldBtnSpread) {
        AnimatorSet[] as = new AnimatorSet[4];

        ObjectAnimator[] oas1 = new ObjectAnimator[4];
        ObjectAnimator[] oas2 = new ObjectAnimator[4];

        if (shouldBtnSpread) {
            // 新建工单的位移动画
            oas1[0] = ObjectAnimator.ofFloat(tv_new_order, "translationX", 0, - edgeBtnXOffset);
            oas2[0] = ObjectAnimator.ofFloat(tv_new_order, "translationY", 0, - edgeBtnYOffset);

            // 维护的位移动画
            oas1[1] = ObjectAnimator.ofFloat(tv_scan_maintenance, "translationX", 0, - centerBtnXOffset);
            oas2[1] = ObjectAnimator.ofFloat(tv_scan_maintenance, "translationY", 0, - centerBtnYOffset);

            // 扫资产的位移动画
            oas1[2] = ObjectAnimator.ofFloat(tv_scan_asset, "translationX", 0, centerBtnXOffset);
            oas2[2] = ObjectAnimator.ofFloat(tv_scan_asset, "translationY", 0, - centerBtnYOffset);

            // 报告的位移动画
            oas1[3] = ObjectAnimator.ofFloat(tv_scan_report, "translationX", 0, edgeBtnXOffset);
            oas2[3] = ObjectAnimator.ofFloat(tv_scan_report, "translationY", 0, - edgeBtnYOffset);
        } else {
            // 新建工单的位移动画
            oas1[0] = ObjectAnimator.ofFloat(tv_new_order, "translationX", - edgeBtnXOffset, 0);
            oas2[0] = ObjectAnimator.ofFloat(tv_new_order, "translationY", - edgeBtnYOffset, 0);

            // 维护的位移动画
            oas1[1] = ObjectAnimator.ofFloat(tv_scan_maintenance, "translationX", - centerBtnXOffset, 0);
            oas2[1] = ObjectAnimator.ofFloat(tv_scan_maintenance, "translationY", - centerBtnYOffset, 0);

            // 扫资产的位移动画
            oas1[2] = ObjectAnimator.ofFloat(tv_scan_asset, "translationX", centerBtnXOffset, 0);
            oas2[2] = ObjectAnimator.ofFloat(tv_scan_asset, "translationY", - centerBtnYOffset, 0);

            // 报告的位移动画
            oas1[3] = ObjectAnimator.ofFloat(tv_scan_report, "translationX", edgeBtnXOffset, 0);
            oas2[3] = ObjectAnimator.ofFloat(tv_scan_report, "translationY", - edgeBtnYOffset, 0);
        }

        for (int i = 0; i < as.length; i++) {
            as[i] = new AnimatorSet();
            // Index i pairs the X and Y animators of the same button, and with() runs them
            // together so each button moves diagonally.
            as[i].play(oas1[i]).with(oas2[i]);
            as[i].setDuration(150);
        }

        // 执行动画
        for (int i = 0; i < as.length; i++) {
            as[i].start();
        }

        // 背景变暗特效
        WindowUtils.setWindowAlpha(mContext, shouldBtnSpread, ANIM_TIME);
    }

    /**
     * The no-argument Handler binds to the looper of the thread that builds this object, so the
     * popup must be created on the UI thread for the delayed runnables to run there.
     */
    private Handler mHandler = new Handler();
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    private Runnable mToNewOrderRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            // Request code 2 lets the launching Activity tell this result apart from the scanner
            // results, which use 1, 3 and 4.
            Router.newIntent((Activity) mContext)
                    .to(NewOrderActivity.class)
                    .requestCode(2)
                    .launch();
        }
    };

    private Runnable mToScanMaintenanceRunnable = new Runnable() {
        @Override
        public void run() {
            // The popup is dismissed before the permission prompt so the prompt is not covered.
            // The cast requires the context to be a MainActivity.
            dismiss();
            ((MainActivity) mContext).getRxPermissions()
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // Request code 3 and the "maintenance" extra open the scanner in the
                            // maintenance sign-in mode.
                            Router.newIntent((Activity) mContext)
                                    .to(CaptureActivity.class)
                                    .requestCode(3)
                                    .putString("maintenance", "1")
                                    .launch();
                        } else
                            ToastUtils.show("请开启摄像头权限");
                    });
        }
    };

    private Runnable mToScanAssetRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            ((MainActivity) mContext).getRxPermissions()
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // The scan_type extra carries the same value 4 as the request code.
                            Router.newIntent((Activity) mContext)
                                    .to(CaptureActivity.class)
                                    .requestCode(4)
                                    .putInt("scan_type", 4)
                                    .launch();
                        } else {
                            ToastUtils.show("请开启摄像头权限");
                        }
                    });
        }
    };

    private Runnable mToScanReportRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
            ((MainActivity) mContext).getRxPermissions()
                    .request(Manifest.permission.CAMERA)
                    .subscribe(granted -> {
                        if (granted) {
                            // Request code 1 opens the scanner with no extras.
                            Router.newIntent((Activity) mContext)
                                    .to(CaptureActivity.class)
                                    .requestCode(1)
                                    .launch();
                        } else {
                            ToastUtils.show("请开启摄像头权限");
                        }
                    });
        }
    };

    public void dismiss() {
        // Dismissing fires the OnDismissListener set in init, which restores the window alpha if
        // needed and notifies dismissListener.
        if(mPopupWindow != null && mPopupWindow.isShowing()) {
            mPopupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return mPopupWindow != null && mPopupWindow.isShowing();
    }
}
