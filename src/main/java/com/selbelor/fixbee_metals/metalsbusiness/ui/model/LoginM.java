/*
 * Holds the decoded login reply: the outcome flags, the merchant state in code and, inside
 * DataBean, the access token.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of users/login; code is the merchant's state (1 open, 2-5 certification, 6 shop not set up).
 */
public class LoginM {
    /**
     * An int that defaults to 0 when absent, which lies outside the 1 to 6 states.
     */
    private int code;                   //状态码
    private String message;             //提示信息
    private boolean status;             //是否成功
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
     * The login token.
     */
    public static class DataBean {
        /**
         * Null when the reply has no data or no token, so check both getData and this value before
         * storing it.
         */
        private String access_token;    //登录令牌

        public String getAccess_token() {
            return access_token;
        }

        public void setAccess_token(String access_token) {
            this.access_token = access_token;
        }
    }
}
