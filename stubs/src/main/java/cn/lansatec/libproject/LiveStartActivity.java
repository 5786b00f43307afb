// Stand-in for the face/OCR SDK's LiveStartActivity (cn.lansatec.libproject), the page before live
// detection. The licence is refused before anything is shown, so it acts as LiveActivity.
package cn.lansatec.libproject;

public class LiveStartActivity extends LiveActivity {
}
