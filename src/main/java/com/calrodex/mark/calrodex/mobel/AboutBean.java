/*
 * Gson parses the androidVestInfo answer into this, and the mailbox is read from the nested data
 * object's googleMailbox field.
 */
package com.calrodex.mark.calrodex.mobel;

/**
 * The about answer: the support mailbox.
 */
public class AboutBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public String googleMailbox;

        public String getGoogleMailbox() {
            return googleMailbox;
        }
    }
}
