// Stand-in for the face/OCR SDK's LiveActivity (cn.lansatec.libproject), the live-detection screen. The
// licence check always refuses here: the screen reports a licence failure (720) to the FrontDetectCallback
// of the live config that Builder holds, never a success, and closes when the app answers through
// Builder.setFaceResult (the local broadcast "action.broadcast.live"). Builder sits in the app's own
// sources, so it is reached by name.
package cn.lansatec.libproject;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.lansatec.libproject.base.CwBaseActivity;
import cn.lansatec.libproject.config.CwLiveConfig;

public class LiveActivity extends CwBaseActivity {
    private static final int LICENCE_REFUSED = 720;

    private final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LocalBroadcastManager.getInstance(this).registerReceiver(resultReceiver, new IntentFilter("action.broadcast.live"));
        CwLiveConfig config;
        try {
            config = (CwLiveConfig) Class.forName("cn.lansatec.libproject.Builder").getMethod("getCwLiveConfig").invoke(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        config.getFrontDetectCallback().onLivenessFail(LICENCE_REFUSED);
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(resultReceiver);
        super.onDestroy();
    }
}
