/*
 * Upload response listing each image's stored url and preview url. With private fields and getters
 * only, code can read the values but not set them, and data starts as an empty list.
 */
package com.beldalin.apt.model;

import java.util.ArrayList;
import java.util.List;

public class UploadImgFileModel {
    private String code;
    private String message;
    private List<DataBean> data = new ArrayList<>();

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String previewUrl;

        public String getUrl() {
            return url;
        }

        public String getPreviewUrl() {
            return previewUrl;
        }
    }
}
