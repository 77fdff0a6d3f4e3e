package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * The home tabs: one entry per list, its title and the status its list is loaded with.
 */
public class TitleBean {
    public List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        public String remark;
        /**
         * Gson leaves an int at 0 when the key is missing, so a missing status reads as 0.
         */
        public int status;

        public String getRemark() {
            return remark;
        }

        public int getStatus() {
            return status;
        }
    }
}
