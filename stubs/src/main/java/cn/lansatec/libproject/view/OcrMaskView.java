// Stand-in for the face/OCR SDK's OcrMaskView (cn.lansatec.libproject.view), a view used in layouts
// that frames the card over the preview. The frame and progress animations are drawing only, which the
// stand-in leaves out.
package cn.lansatec.libproject.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class OcrMaskView extends View {

    public OcrMaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setFlag(int cardType, boolean show) {
    }

    public void startProgress() {
    }

    public void stopProgress() {
    }

    public void startCircleProgress() {
    }

    public void stopCircleProgress() {
    }
}
