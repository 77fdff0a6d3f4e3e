/*
 * Gson target for the getAndroidStandardTrim answer: one list of specification entries with
 * infoDetaile, name and remark, shaped like the lists in ProcessBean. If the JSON has no
 * specification array, the list stays null, so reading its first entry for the tab needs a null
 * and size check.
 */
package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * A product's standard: its specification entries; the first infoDetaile names the tab.
 */
public class StandardBean {
    public DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        public List<SpecificationBean> specification;

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public static class SpecificationBean {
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
