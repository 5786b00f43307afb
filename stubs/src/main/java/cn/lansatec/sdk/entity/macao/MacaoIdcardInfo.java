// Stand-in for the face/OCR SDK's MacaoIdcardInfo (cn.lansatec.sdk.entity.macao): what was read from a
// card and the outcome of reading it (result 0 is read). Nothing is read here, so it holds nothing and
// its result is -1.
package cn.lansatec.sdk.entity.macao;

public class MacaoIdcardInfo {

    public int getResult() {
        return -1;
    }
}
