/*
 * Gson target for the getAndroidProcessTrim answer. Its data holds two lists whose entries share
 * one shape (infoDetaile, name and remark) but are separate classes, so one cannot stand in for
 * the other. The tab title comes from each list's first entry, so an empty list gives no title. A
 * list absent from the JSON stays null rather than empty.
 */
package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * The application process: audit information and loan process steps; each list's first
 * infoDetaile names its tab.
 */
public class ProcessBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<AuditinformationBean> auditinformation;
        public List<LoanprocessBean> loanprocess;

        public List<AuditinformationBean> getAuditinformation() {
            return auditinformation;
        }

        public List<LoanprocessBean> getLoanprocess() {
            return loanprocess;
        }

        /**
         * Same three fields as LoanprocessBean, kept as a distinct type for the audit list.
         */
        public static class AuditinformationBean {
            public String infoDetaile;
            public String name;
            public String remark;

            public String getInfoDetaile() {
                return infoDetaile;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }
        }

        public static class LoanprocessBean {
            public String infoDetaile;
            public String name;
            public String remark;

            public String getInfoDetaile() {
                return infoDetaile;
            }

            public String getName() {
                return name;
            }

            public String getRemark() {
                return remark;
            }
        }
    }
}
