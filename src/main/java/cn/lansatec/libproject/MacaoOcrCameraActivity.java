/*
 * Runs a full-screen camera capture for Macao ID cards: preview frames go into a priority queue, a
 * background thread detects the card in them, runs recognition once enough frames in a row
 * qualify, and reports through the callbacks in Builder's OCR config. The thread and the UI talk
 * through MainHandler messages, which stop the camera while recognition runs, restart it on
 * failure, or finish the activity on success. The volatile flags pushFrame and released are shared
 * between the thread and the UI. The thread is started only after both SDKs initialise, and
 * onDestroy stops it, after which it releases both SDKs itself.
 */
package cn.lansatec.libproject;

import android.Manifest;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import lansatec.live.define.CwImageAngle;
import lansatec.live.define.CwImageFormat;
import lansatec.live.define.CwImageMirror;
import lansatec.live.struct.CwImage;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.callback.NoDoubleClickListener;
import cn.lansatec.libproject.camera.CwCameraView;
import cn.lansatec.libproject.sdk.FaceClipSdk;
import cn.lansatec.libproject.view.OcrMaskView;
import cn.lansatec.sdk.entity.live.FaceDetectFrame;
import cn.lansatec.sdk.entity.macao.MacaoCaptureInfo;
import cn.lansatec.sdk.entity.macao.MacaoIdcardInfo;
import cn.lansatec.sdk.sdk.macao.MacaoIdcardSdk;
import cn.lansatec.util.ImgUtil;
import cn.lansatec.util.LoggerUtil;
import cn.lansatec.util.PermissionUtil;
import cn.lansatec.util.ThreadManager;

import java.util.concurrent.PriorityBlockingQueue;

public class MacaoOcrCameraActivity extends CwBaseActivity {

    private static final int MESSAGE_START_RECOG = 0;
    private static final int MESSAGE_RECOG_ERROR = 1;
    private static final int MESSAGE_RECOG_SUCCESS = 2; //识别成功
    /**
     * With this value of 3, the counter goes 1, 2, 3 on qualifying frames, and the fourth
     * qualifying frame in a row starts recognition.
     */
    private static final int MAX_QUEUE_MID = 3;// 需要成功出图次数

    private OcrMaskView ocrMaskView;
    private CwCameraView cwCameraView; // 相机预览
    private int cardType; // 卡类别,对应算法库
    private MacaoIdcardSdk macaoIdcardSdk;
    private FaceClipSdk faceClipSdk;
    /**
     * This counter is read and written only by the capture thread. It is reset only when a
     * detected frame is skipped, so after a failed recognition it stays at 3.
     */
    private int mTotalCount; // 出图次数
    /**
     * Set by startCapture and stopCapture on the UI side and polled by the capture thread, so it
     * is volatile.
     */
    private volatile boolean pushFrame;
    private volatile boolean released;

    /**
     * Receives the messages the capture thread sends. Each message switches the mask view between
     * its scanning progress and its circle progress, and opens or closes the camera to match.
     */
    private MainHandler mainHandler = new MainHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case MESSAGE_START_RECOG: // 开始识别
                    // Closing the camera also removes the frame callback, so no new frames arrive
                    // while recognition runs on the capture thread.
                    closeCamera(); // 关闭照相机
                    stopCapture(); // 关闭外部抓拍
                    ocrMaskView.stopProgress();
                    ocrMaskView.startCircleProgress();
                    break;
                case MESSAGE_RECOG_ERROR: // 识别失败
                    ocrMaskView.stopCircleProgress();
                    ocrMaskView.startProgress();
                    openCamera();
                    startCapture();
                    break;
                case MESSAGE_RECOG_SUCCESS: // 识别成功
                    ocrMaskView.stopCircleProgress();
                    finish();
                    break;
            }
            // Returning false leaves the message unconsumed by this callback.
            return false;
        }
    });

    /**
     * 照相机回调
     */
    private final CwCameraView.Callback cameraCallback = new CwCameraView.Callback() {

        @Override
        public void onCameraOpened(CwCameraView cameraView) {
            super.onCameraOpened(cameraView);
            startCapture();
        }

        @Override
        public void onCameraClosed(CwCameraView cameraView) {
            super.onCameraClosed(cameraView);
            stopCapture();
        }

        @Override
        public void onPreviewFrame(CwCameraView cameraView, byte[] mData, int width, int height, int pixel_format, int display_orientation, int tap_x_percent) {
            super.onPreviewFrame(cameraView, mData, width, height, pixel_format, display_orientation, tap_x_percent);
            // A fixed format value is pushed instead of the pixel_format the camera reports.
            pushDetectFrame(mData, width, height, 4);
        }
    };

    // 将帧push优先级阻塞队列
    private final PriorityBlockingQueue<FaceDetectFrame> mFrameQueue = new PriorityBlockingQueue<>();
    // 抓拍出图线程
    private Thread pushFrameThread = new Thread() {
        @Override
        public void run() {
            super.run();
            // The loop ends when the thread is interrupted or when released is set. While capture
            // is paused, it clears the queue on each pass without blocking, so frames from before
            // the pause are never detected.
            while (!isInterrupted() && !released) {
                // 抓拍pause
                if (!pushFrame) {
                    mFrameQueue.clear();
                    continue;
                }
                try {
                    // take blocks until a frame arrives. The clear that follows drops any backlog,
                    // so each detection works on one fresh frame rather than queuing behind old
                    // ones.
                    FaceDetectFrame frame = mFrameQueue.take();
                    mFrameQueue.clear();
                    byte[] data = frame.getData();
                    int width = frame.getWidth();
                    int height = frame.getHeight();
                    int pixel_format = frame.getFormat();
                    MacaoCaptureInfo result = macaoIdcardSdk.detectMacaoIdcard(data, width, height, pixel_format, cardType, DEFAULT_THRESH_REGION);
                    Log.e("####", "run: 抓拍结果:" + result.toString());
                    // A frame is skipped, and the run count is reset, when the detect result is 0
                    // and its score is below the configured capture score.
                    boolean resultCondition = result.getResult() == 0
                            && Builder.getCwOcrConfig().getCaptureScorce() > result.getScore();
                    if (resultCondition) {
                        mTotalCount = 0;
                        continue;
                    }

                    // In online mode, every frame that passes the check is also reported, with
                    // null recognition info and the raw capture result.
                    if (Builder.getCwOcrConfig().isOnlineRecog() && Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onRecog(null, result);
                    }

                    if (mTotalCount < MAX_QUEUE_MID) {
                        // 连续若干次出图
                        mTotalCount++;
                        continue;
                    }
                    // 开始算法识别
                    mainHandler.sendEmptyMessage(MESSAGE_START_RECOG);
                    MacaoIdcardInfo recogResult = macaoIdcardSdk.recogMacaoIdcard(result);
                    Log.e("####", "run: 开始检测人脸:" + recogResult.toString());

                    boolean isRecogSuccess = recogResult.getResult() == 0;
                    // On failure the handler reopens the camera and restarts capture, and the loop
                    // goes back to waiting for frames.
                    if (!isRecogSuccess) {
                        // 显示识别失败的界面
                        mainHandler.sendEmptyMessage(MESSAGE_RECOG_ERROR);
                        continue;
                    }

                    // 裁剪人脸
                    if (cardType == 0) {
                        // 人脸头照片
                        Log.e("####", "run: 开始检测人脸");
                        // The frame is decoded to a Bitmap only to get its width and height. The
                        // CwImage still carries the raw frame bytes.
                        Bitmap image = ImgUtil.yuv2Img(data, ImageFormat.NV21, width, height, 100);
                        CwImage idFaceImg = new CwImage();
                        idFaceImg.format = new CwImageFormat(5);
                        idFaceImg.mirror = new CwImageMirror(0);
                        idFaceImg.angle = new CwImageAngle(0);
                        idFaceImg.width = image.getWidth();
                        idFaceImg.height = image.getHeight();
                        idFaceImg.data = data;
                        idFaceImg.dataLen = data.length;
                        idFaceImg.coordMap = 0;
                        idFaceImg.stageflag = 1;
                        Bitmap[] bitmaps = faceClipSdk.cwClipFace(idFaceImg, image, 1, 1.5f, 1.5f);
                        image.recycle();
                        // If no face can be clipped, the result is treated the same as a failed
                        // recognition and capture restarts.
                        if (bitmaps == null || bitmaps[0] == null) {
                            mainHandler.sendEmptyMessage(MESSAGE_RECOG_ERROR);
                            continue;
                        }
                    }

                    // 最终结果回调
                    if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onRecog(recogResult, result);
                    }
                    mainHandler.sendEmptyMessage(MESSAGE_RECOG_SUCCESS);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    break;
                }
            }
            // Releasing on this thread, after the loop ends, means neither SDK is freed while a
            // detect or recognise call is still running.
            macaoIdcardSdk.cwRelease();
            faceClipSdk.cwRelease();
        }
    };

    private static final float DEFAULT_THRESH_REGION = 0.99f;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        //设置窗口全屏显示
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        setContentView(R.layout.activity_cw_macao_idcard_ocr);
        // initView must run before initSdk because it sets cardType, which the capture thread
        // reads once it starts.
        initView();
        initSdk();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Capture itself begins only when the camera reports it has opened, through
        // cameraCallback.
        openCamera();
        ocrMaskView.startProgress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        closeCamera();
        ocrMaskView.stopProgress();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only signals the capture thread. The SDKs are released on that thread once its loop
        // exits.
        releaseSdk();
    }

    @Override
    protected boolean hasActionBar() {
        return false;
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes the activity, and then the cancel callback is sent. The
        // on-screen back button also goes through here.
        super.onBackPressed();
        if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
            Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onUserCancel();
        }
    }

    private void initView() {
        findViewById(R.id.cw_macao_ocr_back).setOnClickListener(new NoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                onBackPressed();
            }
        });

        cwCameraView = findViewById(R.id.cw_ocr_preview);
        ocrMaskView = findViewById(R.id.cw_ocr_maskview);
        ocrMaskView.setFlag(Builder.getCwOcrConfig().getCardType(), true);
        // Config card type 4 becomes algorithm type 0, and any other type becomes 1. Builder only
        // routes types 4 and 5 to this activity.
        cardType = Builder.getCwOcrConfig().getCardType() == 4 ? 0 : 1;
    }

    private void initSdk() {
        macaoIdcardSdk = new MacaoIdcardSdk();
        faceClipSdk = new FaceClipSdk();
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                // Initialisation runs off the UI thread. Because of the &&, the face clip SDK is
                // not initialised if the Macao SDK fails.
                boolean initResult = macaoIdcardSdk.cwInit(getContext(), Builder.getCwOcrConfig().getLicence())
                        && faceClipSdk.cwInit(getContext(), Builder.getCwOcrConfig().getLicence());
                if (!initResult) {
                    if (Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback() != null) {
                        // On failure the host gets onFail with -6 and the thread is never started,
                        // so frames are never consumed.
                        Builder.getCwOcrConfig().getMacaoIdCardOcrResultCallback().onFail(-6);
                    }
                    finish();
                    return;
                }
                pushFrameThread.start();
            }
        });
    }

    private void releaseSdk() {
        // Set before the interrupt so the loop also stops if it is between blocking calls when the
        // interrupt lands.
        released = true;
        ThreadManager.execute(new Runnable() {
            @Override
            public void run() {
                pushFrameThread.interrupt();
            }
        });
    }


    /**
     * 启动照相机
     */
    private void openCamera() {
        // Without the camera permission nothing happens, so no frames arrive and capture never
        // starts.
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.openCamera：打开相机");
            cwCameraView.addCallback(cameraCallback);
            cwCameraView.start();
            // Focus is triggered 1.5 seconds after start, which gives the preview time to come up.
            mainHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    cwCameraView.focus();//自动 聚焦
                }
            }, 1500);
        }
    }

    /**
     * 关闭照相机
     */
    private void closeCamera() {
        if (PermissionUtil.checkPremissions(getContext(), Manifest.permission.CAMERA)) {
            LoggerUtil.d("CwBaseOcrFragment.closeCamera：关闭相机");
            cwCameraView.removeCallback(cameraCallback);
            cwCameraView.stop();
        }
    }

    /**
     * 停止抓拍
     */
    private void stopCapture() {
        pushFrame = false;
    }

    /**
     * 启动抓拍
     */
    private void startCapture() {
        pushFrame = true;
    }


    /**
     * push 帧
     *
     * @param data        - input byte array
     * @param w           - width
     * @param h           - height
     * @param pixelformat - pixel format
     */
    private void pushDetectFrame(byte[] data, int w, int h, int pixelformat) {
        // The queue is unbounded. Frames keep being added until the capture thread clears them.
        mFrameQueue.add(new FaceDetectFrame(data, data.length, w, h, 0, pixelformat, 0, 0, 0, 1));
    }
}
