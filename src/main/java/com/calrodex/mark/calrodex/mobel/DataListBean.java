/*
 * Holds a response made of a msg text, a status text and a list of DataBean records, each record
 * being a flat set of product and loan values. Every field is public and also has a plain getter
 * and setter, so code that writes a field directly and code that goes through the accessors read
 * and change the same storage. No method validates, converts or copies anything. All checking and
 * parsing is left to the code that fills or reads these objects.
 */
package com.calrodex.mark.calrodex.mobel;

import java.util.List;

/**
 * Only the implicit no-argument constructor exists, so a new instance starts with msg, status and
 * data all null until something assigns them.
 */
public class DataListBean {

    public String msg;
    /**
     * status is kept as text rather than as a number or enum, so any check against an expected
     * value must be a string comparison with equals, not ==.
     */
    public String status;
    /**
     * Stays null, not an empty list, when nothing sets it, so readers should check for null before
     * iterating.
     */
    public List<DataBean> data;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the returned
     * reference changes this bean's contents too.
     */
    public List<DataBean> getData() {
        return data;
    }

    /**
     * Keeps the caller's reference as given, so later changes the caller makes to that list show
     * up here; passing null clears the list.
     */
    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Static, so a record needs no enclosing DataListBean and can be built on its own. DetailBean
     * declares another nested class with the same simple name, so code using both must qualify one
     * of them, for example DataListBean.DataBean. There is no equals or hashCode override, so two
     * records holding identical values still compare unequal and hash as different keys.
     */
    public static class DataBean {

        public String rateType;
        public String productName;
        /**
         * Like most values here, rates and amounts are strings, so a caller needing arithmetic
         * must parse them first. For example, Integer.parseInt("5000") gives 5000, while
         * Integer.parseInt("abc") throws NumberFormatException.
         */
        public String serviceRate;
        public String productLogo;
        public String jumpType;
        public String currency;
        public String loanTimeSelects;
        public String hightLine;
        /**
         * One of the four int fields, with page, offset and id. An int defaults to 0, so a record
         * where this was never set reads 0 and cannot be told apart from an explicit 0.
         */
        public int limit;
        public String loanTimeMax;
        public String appPackage;
        public String productScore;
        public String googleplayUrl;
        public String loanRate;
        public String rateValue;
        /**
         * loanMax and loanMin are separate strings with no check between them, so values such as
         * "500" and "1000" are kept exactly as given, whichever way round they are.
         */
        public String loanMax;
        public String realRate;
        public String productId;
        public int page;
        public String productRemark;
        public String loanTimeMin;
        public String appName;
        public String sort;
        public String loanTimeField;
        public String appId;
        public String labelType;
        public int offset;
        /**
         * Like loanTimeSelects, this is a single String, not a list. If it holds several options,
         * the caller must split it.
         */
        public String loanMoneySelects;
        public String loanMin;
        public String loanTime;
        public String applyConditions;
        public int id;

        public String getRateType() {
            return rateType;
        }

        public void setRateType(String rateType) {
            this.rateType = rateType;
        }

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
        }

        public String getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(String serviceRate) {
            this.serviceRate = serviceRate;
        }

        public String getProductLogo() {
            return productLogo;
        }

        public void setProductLogo(String productLogo) {
            this.productLogo = productLogo;
        }

        public String getJumpType() {
            return jumpType;
        }

        public void setJumpType(String jumpType) {
            this.jumpType = jumpType;
        }

        public String getCurrency() {
            return currency;
        }

        public void setCurrency(String currency) {
            this.currency = currency;
        }

        public String getLoanTimeSelects() {
            return loanTimeSelects;
        }

        public void setLoanTimeSelects(String loanTimeSelects) {
            this.loanTimeSelects = loanTimeSelects;
        }

        public String getHightLine() {
            return hightLine;
        }

        public void setHightLine(String hightLine) {
            this.hightLine = hightLine;
        }

        public int getLimit() {
            return limit;
        }

        public void setLimit(int limit) {
            this.limit = limit;
        }

        public String getLoanTimeMax() {
            return loanTimeMax;
        }

        public void setLoanTimeMax(String loanTimeMax) {
            this.loanTimeMax = loanTimeMax;
        }

        public String getAppPackage() {
            return appPackage;
        }

        public void setAppPackage(String appPackage) {
            this.appPackage = appPackage;
        }

        public String getProductScore() {
            return productScore;
        }

        public void setProductScore(String productScore) {
            this.productScore = productScore;
        }

        public String getGoogleplayUrl() {
            return googleplayUrl;
        }

        public void setGoogleplayUrl(String googleplayUrl) {
            this.googleplayUrl = googleplayUrl;
        }

        public String getLoanRate() {
            return loanRate;
        }

        public void setLoanRate(String loanRate) {
            this.loanRate = loanRate;
        }

        public String getRateValue() {
            return rateValue;
        }

        public void setRateValue(String rateValue) {
            this.rateValue = rateValue;
        }

        public String getLoanMax() {
            return loanMax;
        }

        public void setLoanMax(String loanMax) {
            this.loanMax = loanMax;
        }

        public String getRealRate() {
            return realRate;
        }

        public void setRealRate(String realRate) {
            this.realRate = realRate;
        }

        public String getProductId() {
            return productId;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public int getPage() {
            return page;
        }

        public void setPage(int page) {
            this.page = page;
        }

        public String getProductRemark() {
            return productRemark;
        }

        public void setProductRemark(String productRemark) {
            this.productRemark = productRemark;
        }

        public String getLoanTimeMin() {
            return loanTimeMin;
        }

        public void setLoanTimeMin(String loanTimeMin) {
            this.loanTimeMin = loanTimeMin;
        }

        public String getAppName() {
            return appName;
        }

        public void setAppName(String appName) {
            this.appName = appName;
        }

        public String getSort() {
            return sort;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public String getLoanTimeField() {
            return loanTimeField;
        }

        public void setLoanTimeField(String loanTimeField) {
            this.loanTimeField = loanTimeField;
        }

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
        }

        public String getLabelType() {
            return labelType;
        }

        public void setLabelType(String labelType) {
            this.labelType = labelType;
        }

        public int getOffset() {
            return offset;
        }

        public void setOffset(int offset) {
            this.offset = offset;
        }

        public String getLoanMoneySelects() {
            return loanMoneySelects;
        }

        public void setLoanMoneySelects(String loanMoneySelects) {
            this.loanMoneySelects = loanMoneySelects;
        }

        public String getLoanMin() {
            return loanMin;
        }

        public void setLoanMin(String loanMin) {
            this.loanMin = loanMin;
        }

        public String getLoanTime() {
            return loanTime;
        }

        public void setLoanTime(String loanTime) {
            this.loanTime = loanTime;
        }

        public String getApplyConditions() {
            return applyConditions;
        }

        public void setApplyConditions(String applyConditions) {
            this.applyConditions = applyConditions;
        }

        public int getId() {
            return id;
        }

        /**
         * As with every setter here, the value is stored as given with no range check, so a
         * negative id is kept unchanged.
         */
        public void setId(int id) {
            this.id = id;
        }
    }
}
