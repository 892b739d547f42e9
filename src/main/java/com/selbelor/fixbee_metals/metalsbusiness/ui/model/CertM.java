/*
 * Holds the decoded reply of the certification apply and update calls. The outer object carries
 * the outcome flags and the resulting merchant state, and its nested DataBean carries the stored
 * certification fields. Every member is a plain field with a getter and setter, with no checks or
 * conversions, so any field the reply lacks stays at its Java default.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of the certification apply/update calls (users, users/update): the data as stored;
 * code is the merchant's new state.
 */
public class CertM {
    /**
     * Left at 0 if the reply carries no code, so a 0 here cannot be told apart from a missing
     * value.
     */
    private int code;                   //状态码
    private String message;             //提示信息
    private boolean status;             //是否成功
    /**
     * Null until set, so any reader of getData must check it before calling the DataBean getters.
     */
    private DataBean data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The certification data; the three pictures are links.
     */
    public static class DataBean {
        /**
         * The nested bean is static, so it can be built without a CertM instance, and all of its
         * fields start null.
         */
        private String name;            //商家名称
        private String idcard;          //身份证号
        private String address;         //详细地址
        /**
         * The two identity-card pictures and the licence are held as link text, not image data, so
         * showing them means loading each link.
         */
        private String idcard_1;        //身份证正面
        private String idcard_2;        //身份证反面
        private String business_license; //营业执照

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getIdcard() {
            return idcard;
        }

        public void setIdcard(String idcard) {
            this.idcard = idcard;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getIdcard_1() {
            return idcard_1;
        }

        public void setIdcard_1(String idcard_1) {
            this.idcard_1 = idcard_1;
        }

        public String getIdcard_2() {
            return idcard_2;
        }

        public void setIdcard_2(String idcard_2) {
            this.idcard_2 = idcard_2;
        }

        public String getBusiness_license() {
            return business_license;
        }

        public void setBusiness_license(String business_license) {
            this.business_license = business_license;
        }
    }
}
