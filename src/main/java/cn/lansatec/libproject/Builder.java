package cn.lansatec.libproject;

import android.content.Context;
import android.content.Intent;
import android.view.ContextThemeWrapper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.FrontLiveCallback;
import cn.lansatec.libproject.callback.ResultCallBack;
import cn.lansatec.libproject.config.CwLiveConfig;
import cn.lansatec.libproject.config.CwOcrConfig;
import cn.lansatec.util.Util;

import java.util.ArrayList;
import java.util.List;

/**
 * Static holder for the live-detection and OCR configs and the captured face images. All state is
 * static, so every Builder instance and every caller shares one config of each kind.
 */
public class Builder {

    /**
     * 活体检测通过
     */
    public static final int FACE_LIVE_PASS = 1;
    /**
     * 活体检测失败
     */
    public static final int FACE_LIVE_FAIL = 2;

    /**
     * 人脸验证通过
     */
    @Deprecated
    public static final int FACE_VERFY_PASS = 1;
    /**
     * 人脸验证失败
     */
    @Deprecated
    public static final int FACE_VERFY_FAIL = 2;
    /**
     * 活体配置
     */
    private static CwLiveConfig cwLiveConfig = new CwLiveConfig();
    /**
     * OCR配置
     */
    private static CwOcrConfig cwOcrConfig = new CwOcrConfig();
    /**
     * 活体识别后人脸原图
     */
    public static byte[] bestFace;
    /**
     * 活体识别后人脸剪切图
     */
    public static byte[] clipedBestFace;

    /**
     * Constructing a Builder resets the shared state: both configs are replaced with fresh
     * defaults and the face images are dropped. Anything set before this is lost.
     */
    public Builder() {
        this.clear(false);
    }

    public static void startActivity(Context context, Class cls) {
        startLiveActivty(context, cwLiveConfig, cls);
    }

    /**
     * 启动活体检测
     *
     * @param context
     * @param cwLiveConfig
     * @param cls
     */
    public static void startLiveActivty(Context context, CwLiveConfig cwLiveConfig, Class cls) {
        // Stored statically so the started activity can read it through getCwLiveConfig. It
        // replaces any earlier live config.
        Builder.cwLiveConfig = Util.checkNotNull(cwLiveConfig);
        // With the ready page turned off, the caller's cls is ignored and LiveActivity is launched
        // directly.
        cls = cwLiveConfig.isShowReadyPage()
                ? cls
                : LiveActivity.class;

        Intent intent;
        // Drops the previous run's faces before starting, so bestFace and clipedBestFace stay null
        // until this run sets them.
        clearFaceInfo();
        intent = new Intent(context, cls);
        // Activities are ContextThemeWrappers. Any other context, such as an Application or
        // Service, needs FLAG_ACTIVITY_NEW_TASK to start an activity.
        if (!(context instanceof ContextThemeWrapper) && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 返回人脸识别结果
     *
     * @param resultCode {@link #FACE_VERFY_PASS} ：人脸验证通过
     *                   {@link #FACE_VERFY_FAIL} ：人脸验证失败
     */
    public static void setFaceResult(Context context,
                                     final int resultCode) {
        // Sent through LocalBroadcastManager, so it stays inside this process. The code travels
        // under the extra "resultCode".
        Intent intent = new Intent("action.broadcast.live");
        intent.setClassName(context.getPackageName(), "LiveBroadcastReceiver");
        intent.putExtra("resultCode", resultCode);
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /**
     * 开始OCR识别
     *
     * @param context
     * @param config
     */
    public static void startOcrActivity(Context context, CwOcrConfig config) {
        cwOcrConfig = Util.checkNotNull(config);
        Intent intent;
        // Card types 4 and 5 go to the Macao capture screen. Every other type goes to OcrActivity.
        if (config.getCardType() == 4
                || config.getCardType() == 5) {
            intent = new Intent(context, MacaoOcrCameraActivity.class);
        } else {
            intent = new Intent(context, OcrActivity.class);
        }
        if (!(context instanceof ContextThemeWrapper)
                && !(context instanceof androidx.appcompat.view.ContextThemeWrapper)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * 释放所有资源
     */
    public static void clear(boolean isRelease) {
        Builder.clearFaceInfo();
        Builder.clearConfig(isRelease);
    }

    /**
     * 清空人脸信息
     */
    public static void clearFaceInfo() {
        bestFace = null;
        clipedBestFace = null;
    }

    /**
     * 清空配置
     */
    public static void clearConfig(boolean isRelease) {
        // After a release both configs are null. The getters then return null, and the deprecated
        // instance setters throw NullPointerException until a config is set again or clear(false)
        // runs.
        if (isRelease) {
            cwOcrConfig = null;
            cwLiveConfig = null;
        } else {
            cwLiveConfig = new CwLiveConfig();
            cwOcrConfig = new CwOcrConfig();
        }
    }

    /**
     * 获取活体配置
     *
     * @return
     */
    public static CwLiveConfig getCwLiveConfig() {
        return cwLiveConfig;
    }

    /**
     * 设置活体配置
     *
     * @param config
     */
    public static void setCwLiveConfig(CwLiveConfig config) {
        cwLiveConfig = Util.checkNotNull(config);
    }

    /**
     * 获取OCR配置
     *
     * @return
     */
    public static CwOcrConfig getCwOcrConfig() {
        return cwOcrConfig;
    }

    /**
     * 设置OCR配置
     *
     * @param config
     */
    public static void setCwOcrConfig(CwOcrConfig config) {
        cwOcrConfig = Util.checkNotNull(config);
    }

    /**
     * 设置启动验证码
     *
     * @param buildLicence
     * @return
     * @deprecated use {@link CwLiveConfig#licence(String)}
     */
    @Deprecated
    public Builder setLicence(String buildLicence) {
        // The deprecated setters below write straight into the shared live config. Their effect is
        // the same as calling the matching CwLiveConfig method.
        cwLiveConfig.licence(buildLicence);
        return this;
    }

    /**
     * 设置活体检测防挡板模式
     *
     * @param isFrontHack
     * @return
     * @deprecated use {@link CwLiveConfig#hackMode(int)}
     */
    @Deprecated
    public Builder setAntiHackMethod(int isFrontHack) {
        cwLiveConfig.hackMode(isFrontHack);
        return this;
    }

    /**
     * 是否显示结果页页
     *
     * @param isResultPage true:显示 false:不显示
     * @return
     * @deprecated use {@link CwLiveConfig#showResultPage(boolean)}
     */
    @Deprecated
    public Builder isResultPage(boolean isResultPage) {
        cwLiveConfig.showResultPage(isResultPage);
        return this;
    }

    /**
     * 是否开启语音提示
     *
     * @param isPlaySound
     * @return
     * @deprecated use {@link CwLiveConfig#playSound(boolean)}
     */
    @Deprecated
    public Builder setPlaySound(boolean isPlaySound) {
        cwLiveConfig.playSound(isPlaySound);
        return this;
    }

    /**
     * 设置活体检测界面的超时限制
     *
     * @param liveTime
     * @return
     * @deprecated liveTime use {@link CwLiveConfig#actionStageTimeout(int)}
     */
    @Deprecated
    public Builder setLiveTime(int liveTime) {
        cwLiveConfig.actionStageTimeout(liveTime);
        return this;
    }

    /**
     * 设置活体检测录像的Log图片路径
     *
     * @param path
     * @return
     * @deprecated use {@link CwLiveConfig#saveLogoPath(String)}
     */
    @Deprecated
    public Builder setLogImagePath(String path) {
        cwLiveConfig.saveLogoPath(path);
        return this;
    }

    /**
     * 设置前端活体检测回调
     *
     * @param calllback
     * @return
     * @deprecated use {@link CwLiveConfig#frontLiveCallback(FrontLiveCallback)}
     */
    @Deprecated
    public Builder setFrontLiveFace(FrontLiveCallback calllback) {
        cwLiveConfig.frontLiveCallback(calllback);
        return this;
    }

    /**
     * 设置结果回调
     *
     * @param calllback
     * @return
     * @deprecated use {@link CwLiveConfig#resultCallBack(ResultCallBack)}
     */
    @Deprecated
    public Builder setResultCallBack(ResultCallBack calllback) {
        cwLiveConfig.resultCallBack(calllback);
        return this;
    }

    /**
     * 设置静默人脸检测回调
     *
     * @param calllback
     * @return
     * @deprecated use {@link CwLiveConfig#frontDetectCallback(FrontDetectCallback)}
     */
    @Deprecated
    public Builder setFrontDetectCallback(FrontDetectCallback calllback) {
        cwLiveConfig.frontDetectCallback(calllback);
        return this;
    }

    /**
     * 设置动作相关参数
     *
     * @param lives         动作列表
     * @param count         动作个数
     * @param isRandomLive  动作是否随机
     * @param isReturnPic   是否返回动作截图
     * @param miniFaceScale 未使用
     * @return
     * @deprecated use {@link CwLiveConfig#actionList(List)}
     * {@link CwLiveConfig#actionCount(int)}
     * {@link CwLiveConfig#randomAction(boolean)}
     * {@link CwLiveConfig#returnActionPic(boolean)}
     */
    @Deprecated
    public Builder setLives(List<Integer> lives, int count, boolean isRandomLive, boolean isReturnPic, int miniFaceScale) {
        // miniFaceScale is not passed on.
        cwLiveConfig.actionList(lives)
                .actionCount(count)
                .randomAction(isRandomLive)
                .returnActionPic(isReturnPic);
        return this;
    }

    /**
     * @param context
     * @param resultCode 结果代码 {@link #FACE_VERFY_PASS} / {@link #FACE_VERFY_FAIL}
     * @param similarity 未使用
     * @param bestPic    未使用
     * @param bestPicUri 未使用
     * @deprecated use {@link Builder#setFaceResult(Context, int)}
     */
    @Deprecated
    public void setFaceResult(Context context, final int resultCode, double similarity, String bestPic, String bestPicUri) {
        // similarity, bestPic and bestPicUri are ignored. Only resultCode is broadcast.
        setFaceResult(context, resultCode);
    }

    /**
     * @param liveCode   未使用
     * @param resultCode 结果代码 {@link #FACE_VERFY_PASS} / {@link #FACE_VERFY_FAIL}
     */
    @Deprecated
    public void setFaceLiveResult(Context context, final int liveCode, final int resultCode) {
        // liveCode is ignored.
        setFaceResult(context, resultCode);
    }

    /**
     * 是否进入引导页
     *
     * @param isEnterGuidePage
     * @return
     * @deprecated use {@link CwLiveConfig#showReadyPage(boolean)}
     */
    @Deprecated
    public Builder setEnterGuidePage(boolean isEnterGuidePage) {
        cwLiveConfig.showReadyPage(isEnterGuidePage);
        return this;
    }

    /**
     * 设置防挡板模式
     *
     * @param isFrontHack true:模式2 false:模式1
     * @deprecated use {@link CwLiveConfig#hackMode(int)}
     */
    @Deprecated
    public Builder isServerLive(boolean isFrontHack) {
        // true maps to mode 2 and false to mode 1. This is the reverse of isFrontHack.
        cwLiveConfig.hackMode(isFrontHack ? 2 : 1);
        return this;
    }

    /**
     * 设置防挡板模式
     *
     * @param isFrontHack true:模式1 false:模式2
     * @deprecated use {@link CwLiveConfig#hackMode(int)}
     */
    @Deprecated
    public Builder isFrontHack(boolean isFrontHack) {
        // true maps to mode 1 and false to mode 2. This is the reverse of isServerLive.
        cwLiveConfig.hackMode(isFrontHack ? 1 : 2);
        return this;
    }

    /**
     * 设置随机动作列表
     *
     * @param actionList
     * @return
     * @deprecated use {@link CwLiveConfig#actionList(List)}
     */
    @Deprecated
    public Builder setLiveList(ArrayList<Integer> actionList) {
        cwLiveConfig.actionList(actionList);
        return this;
    }

    /**
     * 动作个数
     *
     * @param actionCount
     * @return
     * @deprecated use {@link CwLiveConfig#actionCount(int)}
     */
    @Deprecated
    public Builder setLiveCount(int actionCount) {
        cwLiveConfig.actionCount(actionCount);
        return this;
    }

    /**
     * 是否返回动作图
     *
     * @param result
     * @return
     * @deprecated use {@link CwLiveConfig#returnActionPic(boolean)}
     */
    @Deprecated
    public Builder setLivesPicReturn(boolean result) {
        cwLiveConfig.returnActionPic(result);
        return this;
    }

    /**
     * 获取SDK版本号
     *
     * @return
     */
    public static String getSdkVersion() {
        return "live-action-v1.0.5.20210602-newlive";
    }


}
