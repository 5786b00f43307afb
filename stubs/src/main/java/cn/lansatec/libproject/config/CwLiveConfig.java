// Stand-in for the face/OCR SDK's CwLiveConfig (cn.lansatec.libproject.config): the settings of a live
// detection. Settings only the real detection screen would use are not kept; the stand-in screen reads
// the callback. Starting goes through Builder, which sits in the app's own sources and is reached by name.
package cn.lansatec.libproject.config;

import android.content.Context;
import android.hardware.Camera;

import cn.lansatec.libproject.callback.FrontDetectCallback;
import cn.lansatec.libproject.callback.FrontLiveCallback;
import cn.lansatec.libproject.callback.ResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class CwLiveConfig {
    private int facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
    private int hackMode = 1;
    private List<Integer> actionList = new ArrayList<>();
    private boolean randomAction = true;
    private int actionStageTimeout = 10;
    private boolean playSound = true;
    private boolean showReadyPage = true;
    private FrontDetectCallback frontDetectCallback;

    public CwLiveConfig licence(String licence) {
        return this;
    }

    public CwLiveConfig facing(int facing) {
        this.facing = facing;
        return this;
    }

    public CwLiveConfig hackMode(int hackMode) {
        this.hackMode = hackMode;
        return this;
    }

    public CwLiveConfig actionList(List<Integer> actionList) {
        this.actionList = actionList;
        return this;
    }

    public CwLiveConfig actionCount(int actionCount) {
        return this;
    }

    public CwLiveConfig randomAction(boolean randomAction) {
        this.randomAction = randomAction;
        return this;
    }

    public CwLiveConfig prepareStageTimeout(int timeout) {
        return this;
    }

    public CwLiveConfig actionStageTimeout(int timeout) {
        actionStageTimeout = timeout;
        return this;
    }

    public CwLiveConfig playSound(boolean playSound) {
        this.playSound = playSound;
        return this;
    }

    public CwLiveConfig showResultPage(boolean showResultPage) {
        return this;
    }

    public CwLiveConfig showReadyPage(boolean showReadyPage) {
        this.showReadyPage = showReadyPage;
        return this;
    }

    public CwLiveConfig returnActionPic(boolean returnActionPic) {
        return this;
    }

    public CwLiveConfig imageCompressionRatio(int ratio) {
        return this;
    }

    public CwLiveConfig hiddenWatermask(String watermask) {
        return this;
    }

    public CwLiveConfig frontDetectCallback(FrontDetectCallback callback) {
        frontDetectCallback = callback;
        return this;
    }

    public CwLiveConfig frontLiveCallback(FrontLiveCallback callback) {
        return this;
    }

    public CwLiveConfig resultCallBack(ResultCallBack callback) {
        return this;
    }

    public CwLiveConfig saveLogoPath(String path) {
        return this;
    }

    public int getFacing() {
        return facing;
    }

    public int getHackMode() {
        return hackMode;
    }

    public List<Integer> getActionList() {
        return actionList;
    }

    public boolean isRandomAction() {
        return randomAction;
    }

    public int getActionStageTimeout() {
        return actionStageTimeout;
    }

    public boolean isPlaySound() {
        return playSound;
    }

    public boolean isShowReadyPage() {
        return showReadyPage;
    }

    public FrontDetectCallback getFrontDetectCallback() {
        return frontDetectCallback;
    }

    /** Starts live detection with this config, as Builder.startLiveActivty does. */
    public void startActivty(Context context, Class cls) {
        try {
            Class.forName("cn.lansatec.libproject.Builder")
                    .getMethod("startLiveActivty", Context.class, CwLiveConfig.class, Class.class)
                    .invoke(null, context, this, cls);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }
}
