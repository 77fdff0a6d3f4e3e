/*
 * Holds a single-record response: a msg text, a status text and one DataBean record of product and
 * loan values, in place of the list that DataListBean carries. Each field is public with a
 * matching getter and setter over the same storage, and nothing is validated, converted or copied.
 * Its record shares most field names with DataListBean.DataBean but is a separate type, so moving
 * values between the two means copying them field by field.
 */
package com.calrodex.mark.calrodex.mobel;

/**
 * Only the implicit no-argument constructor exists, so msg, data and status start as null.
 */
public class DetailBean {

    public String msg;
    /**
     * This is a single nested record, not a list, and it stays null until assigned. On a fresh
     * instance, getData().getProductName() throws NullPointerException, so readers should check
     * for null before dereferencing.
     */
    public DataBean data;
    public String status;

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Returns the stored record itself, so changing its fields through the returned reference
     * changes this bean as well.
     */
    public DataBean getData() {
        return data;
    }

    /**
     * Stores the given reference without copying it; passing null clears the record.
     */
    public void setData(DataBean data) {
        this.data = data;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * Compared with DataListBean.DataBean, it lacks rateType, appPackage, loanTimeField and
     * labelType and adds remark. It is static, so it can exist without an enclosing DetailBean.
     * With no equals or hashCode override, two records with identical values are still unequal.
     */
    public static class DataBean {

        public String serviceRate;
        public String productLogo;
        public String productName;
        public String jumpType;
        public String currency;
        public String loanTimeSelects;
        public String hightLine;
        /**
         * limit, page, offset and id are the only int fields, and each defaults to 0, so an unset
         * value reads as 0 just like one explicitly set to 0.
         */
        public int limit;
        public String loanTimeMax;
        public String productScore;
        public String googleplayUrl;
        public String loanRate;
        public String rateValue;
        /**
         * Amounts and rates are held as strings, so arithmetic needs parsing first. For example,
         * Double.parseDouble("0.5") gives 0.5, while a non-numeric value throws
         * NumberFormatException.
         */
        public String loanMax;
        public String realRate;
        public String productId;
        public int page;
        public String productRemark;
        public String loanTimeMin;
        public String appName;
        public String sort;
        public String appId;
        public int offset;
        public String loanMoneySelects;
        public String loanMin;
        public String loanTime;
        public String applyConditions;
        public int id;
        /**
         * This is separate from productRemark. The two are independent strings, and neither setter
         * touches the other.
         */
        public String remark;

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

        public String getProductName() {
            return productName;
        }

        public void setProductName(String productName) {
            this.productName = productName;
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

        public String getAppId() {
            return appId;
        }

        public void setAppId(String appId) {
            this.appId = appId;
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

        public void setId(int id) {
            this.id = id;
        }

        public String getRemark() {
            return remark;
        }

        /**
         * Like every setter here, this stores the value as given, including null, with no trimming
         * or length check.
         */
        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
