package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * The banner answer: one entry per image, with its path and its link, if any.
 */
public class BannerBean {
    /**
     * Null when the answer has no data array; an empty array gives an empty list.
     */
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String path;
        /**
         * Absent when the image opens nothing; path is the image to load.
         */
        public String link;

        public String getPath() {
            return path;
        }

        public String getLink() {
            return link;
        }
    }
}
