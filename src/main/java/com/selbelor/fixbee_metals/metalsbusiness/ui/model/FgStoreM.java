/*
 * Holds the decoded shop reply. The outer object carries code, message and status, and DataBean
 * carries both the figures shown in the store header and the settings the shop edit screens work
 * from. Every field is plain text or a flag with a getter and setter, and nothing is parsed or
 * checked, so numbers, region ids and times stay strings until a caller converts them.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

/**
 * Reply of homes/shop: the shop header of the store tab and the shop's settings.
 */
public class FgStoreM {
    private int code;                   //状态码
    private String message;             //提示信息
    private boolean status;             //是否成功
    /**
     * Null when the reply omits data, so callers must check it before reading the shop.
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
     * The shop; the counts and the income are text.
     */
    public static class DataBean {
        private String name;            //店铺名称
        private String logo;            //头像
        private String bk_image;        //背景图
        private String address;         //详细地址
        private String tel;             //电话
        /**
         * These three figures are strings, so "12" must go through Integer.parseInt, and the
         * income through a decimal parse, before any arithmetic; a missing value reads as null,
         * not 0.
         */
        private String total_product;   //商品数量
        private String today_order;     //今日订单
        private String today_price;     //今日收入
        private String contact;         //联系人
        private String description;     //店铺描述
        /**
         * Held as strings while PADDataM keeps its ids as int, so matching a saved region against
         * the picker tree needs one side converted, for example
         * String.valueOf(id).equals(province_id).
         */
        private String province_id;     //省id
        private String city_id;         //市id
        private String region_id;       //区id
        /**
         * Stored beside the three ids, not derived from them, so changing an id without this text
         * leaves the two out of step.
         */
        private String region;          //省市区文字
        /**
         * Kept as text in whatever form the server sends; no time parsing happens here.
         */
        private String start_time;      //营业开始时间
        private String end_time;        //营业结束时间
        /**
         * Each day id from 1 to 7 is followed by a comma. Splitting "1,3," on "," gives "1" and
         * "3", because Java's split drops the trailing empty piece. These values cover the same
         * range as DayforWeekM.sid.
         */
        private String days;            //营业日，如1,3,

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getBk_image() {
            return bk_image;
        }

        public void setBk_image(String bk_image) {
            this.bk_image = bk_image;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getTel() {
            return tel;
        }

        public void setTel(String tel) {
            this.tel = tel;
        }

        public String getTotal_product() {
            return total_product;
        }

        public void setTotal_product(String total_product) {
            this.total_product = total_product;
        }

        public String getToday_order() {
            return today_order;
        }

        public void setToday_order(String today_order) {
            this.today_order = today_order;
        }

        public String getToday_price() {
            return today_price;
        }

        public void setToday_price(String today_price) {
            this.today_price = today_price;
        }

        public String getContact() {
            return contact;
        }

        public void setContact(String contact) {
            this.contact = contact;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public String getRegion_id() {
            return region_id;
        }

        public void setRegion_id(String region_id) {
            this.region_id = region_id;
        }

        public String getRegion() {
            return region;
        }

        public void setRegion(String region) {
            this.region = region;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public String getDays() {
            return days;
        }

        public void setDays(String days) {
            this.days = days;
        }
    }
}
