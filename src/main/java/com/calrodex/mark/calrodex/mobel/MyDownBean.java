/*
 * Gson fills this from the installRecord answer: a data list of records, each holding the
 * product's name, logo, creation date and download timestamp as strings.
 */
package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * One page of the device's install records; downTimestamp is in seconds.
 */
public class MyDownBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String productName;
        public String productLogo;
        public String createDate;
        /**
         * Held as text, so a reader must parse the seconds and multiply by 1000 for Java
         * millisecond time.
         */
        public String downTimestamp;

        public String getProductName() {
            return productName;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public String getDownTimestamp() {
            return downTimestamp;
        }
    }
}
