// Stand-in for the face/OCR SDK's FaceDetectFrame (cn.lansatec.sdk.entity.live): one camera frame waiting
// for detection. Frames queue in the order they arrive.
package cn.lansatec.sdk.entity.live;

public class FaceDetectFrame implements Comparable<FaceDetectFrame> {
    private final byte[] data;
    private final int width;
    private final int height;
    private final int format;
    private final long arrival = System.nanoTime();

    public FaceDetectFrame(byte[] data, int dataLen, int width, int height, int angle, int format, int mirror,
                           int x, int y, int stage) {
        this.data = data;
        this.width = width;
        this.height = height;
        this.format = format;
    }

    public byte[] getData() {
        return data;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getFormat() {
        return format;
    }

    @Override
    public int compareTo(FaceDetectFrame other) {
        return Long.compare(arrival, other.arrival);
    }
}
