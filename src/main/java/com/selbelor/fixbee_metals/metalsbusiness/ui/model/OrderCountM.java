/*
 * Holds the decoded order-count reply: a code and, in DataBean, four counts as strings, one per
 * order tab.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of orders/stat: the order counts per tab, as text.
 */
public class OrderCountM {
    private int code;                   //状态码
    /**
     * Null when the reply omits data; there is no message or status field here, so code is the
     * only outcome value.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Counts shown on the tabs.
     */
    public static class DataBean {
        /**
         * Each count is text, so turn "7" into 7 with Integer.parseInt before comparing or adding,
         * and expect null when a count is absent. all_total is read as sent, not computed here
         * from the other three.
         */
        private String all_total;       //全部
        private String paid_total;      //待处理
        private String delivering_total; //进行中
        private String finished_total;  //已完成

        public String getAll_total() {
            return all_total;
        }

        public void setAll_total(String all_total) {
            this.all_total = all_total;
        }

        public String getPaid_total() {
            return paid_total;
        }

        public void setPaid_total(String paid_total) {
            this.paid_total = paid_total;
        }

        public String getDelivering_total() {
            return delivering_total;
        }

        public void setDelivering_total(String delivering_total) {
            this.delivering_total = delivering_total;
        }

        public String getFinished_total() {
            return finished_total;
        }

        public void setFinished_total(String finished_total) {
            this.finished_total = finished_total;
        }
    }
}
