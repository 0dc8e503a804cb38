/*
 * Scans QR codes from the camera preview. onResume opens and sets up the camera, and
 * surfaceCreated provides the drawing surface; whichever of the two comes last starts the preview.
 * Each preview frame is requested as a one-shot callback and decoded on a single background
 * thread. If the frame holds no code, the main thread asks for the next frame, so at most one
 * frame is in progress at a time. onPause disarms the callback and releases the camera; the main
 * thread checks the released camera before requesting more frames.
 */
package com.talvevex.dianyi.zxing.activity;

import android.content.Intent;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.router.Router;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.talvevex.dianyi.R;
import com.talvevex.dianyi.mvp.scan_asset.view.ScanAssetHistoryActivity;
import com.talvevex.dianyi.mvp.scan_maintenance.view.ScanMHHistoryActivity;

import java.io.IOException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * QR scanner: shows the camera preview and decodes its frames one at a time off the main thread.
 * On a code it beeps and finishes RESULT_OK with the text in the extra "result" ("num,id").
 * Opened with "maintenance"="1" or "scan_type"=4, the title bar offers the matching scan history.
 */
public class CaptureActivity extends XActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    @BindView(R.id.titlebar_tv_title)
    TextView titlebarTvTitle;
    @BindView(R.id.titlebar_tv_right)
    TextView titlebarTvRight;
    @BindView(R.id.capture_preview)
    SurfaceView capturePreview;

    /**
     * Non-null only between onResume and onPause; pending decode results check it before asking
     * for another frame.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Used only on the decode thread.
     */
    private final QRCodeReader reader = new QRCodeReader();
    /**
     * A single worker decodes frames one after another and is the only thread that uses the
     * reader.
     */
    private final ExecutorService decodeExecutor = Executors.newSingleThreadExecutor();
    private boolean maintenanceMode;
    private boolean assetMode;

    @Override
    public void initData(Bundle savedInstanceState) {
        maintenanceMode = "1".equals(getIntent().getStringExtra("maintenance"));
        // Opened with both flags set, maintenanceMode decides which history screen opens.
        assetMode = getIntent().getIntExtra("scan_type", 0) == 4;
        titlebarTvTitle.setText("扫一扫");
        if (maintenanceMode || assetMode) {
            titlebarTvRight.setText("扫描历史");
        }
        // Preview starts here, in surfaceCreated, once the surface exists, unless the camera is
        // still closed.
        capturePreview.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Opens the first back-facing camera; it is opened again on every resume because onPause
        // releases it.
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        // Continuous focus is set only when the device lists it; otherwise the camera's default
        // focus mode stays.
        if (parameters.getSupportedFocusModes() != null
                && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
            parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            camera.setParameters(parameters);
        }
        // The screen is portrait, the back camera sensor landscape.
        camera.setDisplayOrientation(90);
        // Arms the first frame; later frames are armed only after a frame decodes without a code.
        camera.setOneShotPreviewCallback(this);
        // When resuming with the surface already present, surfaceCreated won't fire again, so
        // preview starts here.
        if (surfaceHolder != null) {
            startPreview();
        }
    }

    @Override
    protected void onPause() {
        if (camera != null) {
            // Disarming first stops a late frame from reaching this activity after the camera is
            // released.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Cancels pending decodes and interrupts the decode thread when the screen is gone.
        decodeExecutor.shutdownNow();
        super.onDestroy();
    }

    private void startPreview() {
        // If the display can't be attached, the failure is printed and preview still starts.
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException e) {
            e.printStackTrace();
        }
        camera.startPreview();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceHolder = holder;
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // The next onResume then waits for surfaceCreated before starting preview.
        surfaceHolder = null;
    }

    /**
     * Gets one NV21 frame; the next one is asked for only after this one is decoded without a code.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read here on the main thread, because the worker must not touch the camera,
        // which may already be released by then.
        Camera.Size size = camera.getParameters().getPreviewSize();
        int width = size.width;
        int height = size.height;
        // data belongs to this frame alone, because no new frame is requested until this one is
        // handled.
        decodeExecutor.execute(() -> {
            String text = decode(data, width, height);
            runOnUiThread(() -> {
                if (text != null) {
                    handleResult(text);
                } else if (this.camera != null) {
                    this.camera.setOneShotPreviewCallback(this);
                }
            });
        });
    }

    private String decode(byte[] data, int width, int height) {
        // The whole frame is used, unrotated; NV21 data starts with the luminance plane, which is
        // all the reader needs.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height, 0, 0, width, height, false);
        try {
            return reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
        } catch (ReaderException e) {
            return null;
        } finally {
            // Reset in finally so state from one frame never carries into the next.
            reader.reset();
        }
    }

    private void handleResult(String text) {
        // Stops a late result from setting the result or finishing a second time.
        if (isFinishing()) {
            return;
        }
        // The application context lets the beep finish after this activity is gone; create returns
        // null if the sound can't be prepared.
        MediaPlayer player = MediaPlayer.create(getApplicationContext(), R.raw.beep);
        if (player != null) {
            // Each player releases itself when playback ends.
            player.setOnCompletionListener(MediaPlayer::release);
            player.start();
        }
        Intent intent = new Intent();
        intent.putExtra("result", text);
        // The caller receives RESULT_OK with the decoded text in the "result" extra.
        setResult(RESULT_OK, intent);
        finish();
    }

    @OnClick({R.id.titlebar_ll_left, R.id.titlebar_tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.titlebar_ll_left:
                // Leaving by the back arrow sets no result, so the caller receives
                // RESULT_CANCELED.
                finish();
                break;
            case R.id.titlebar_tv_right:
                // Outside both modes the right-hand text is empty and a tap does nothing.
                if (!maintenanceMode && !assetMode) {
                    break;
                }
                Router.newIntent(this)
                        .to(maintenanceMode ? ScanMHHistoryActivity.class : ScanAssetHistoryActivity.class)
                        .launch();
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_capture;
    }

    @Override
    public Object newP() {
        // The scanner works without a presenter.
        return null;
    }
}
