// Stand-in for the face/OCR SDK's MacaoIdcardInfo (cn.lansatec.sdk.entity.macao): what was read from a
// card. Nothing is read here, so it holds nothing.
package cn.lansatec.sdk.entity.macao;

public class MacaoIdcardInfo {
}
