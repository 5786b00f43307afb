/*
 * Mutable holder for one picked image; beside the compressed path and the preview url it carries a
 * baseImage64 string. Every field starts null and each setter is independent, so any mix of the
 * three may be set.
 */
package com.beldalin.apt.model.add_img;

/**
 * 选择的图片: 本地压缩路径, 上传后的展示路径
 */
public class PictureModel {
    private String compressPath;
    private String previewUrl;
    private String baseImage64;

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }

    public String getPreviewUrl() {
        return previewUrl;
    }

    public void setPreviewUrl(String previewUrl) {
        this.previewUrl = previewUrl;
    }

    public String getBaseImage64() {
        return baseImage64;
    }

    public void setBaseImage64(String baseImage64) {
        this.baseImage64 = baseImage64;
    }
}
