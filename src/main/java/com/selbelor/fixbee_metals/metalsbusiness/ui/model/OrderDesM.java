/*
 * Holds the decoded reply for a single order: a status flag and, in DataBean, the shop, delivery,
 * buyer, dates, total and product lines. Unlike the list reply in FgOrderM, it has no code field
 * and names the buyer by address_name rather than nickname. Its ProductsBean is a separate type
 * with the same fields as the list's. Every member is a plain field with a getter and setter, so
 * anything absent stays null, false or 0.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of orders/{id}: one order with its buyer, dates and products.
 */
public class OrderDesM {
    /**
     * The only outcome field here; it reads false both on failure and when the reply lacks it.
     */
    private boolean status;             //是否成功
    /**
     * Null when absent, so check it before reading any order detail.
     */
    private DataBean data;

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
     * The order.
     */
    public static class DataBean {
        private String shop_name;       //店铺名称
        private String address;         //收货地址
        private String deliver_name;    //配送方式
        private String address_name;    //收货人
        private String address_telephone; //联系电话
        /**
         * Both dates are text as sent, and nothing here parses them. This bean has no state field,
         * so whether an order is finished cannot be read from it.
         */
        private String paid_date;       //下单时间
        private String finished_date;   //完成时间
        /**
         * Text, as in the list reply, so parse it before any sum, for example new
         * BigDecimal("25.00").
         */
        private String total_price;     //总价
        /**
         * Null when the reply omits it, so guard it before iterating.
         */
        private List<ProductsBean> products; //商品

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getDeliver_name() {
            return deliver_name;
        }

        public void setDeliver_name(String deliver_name) {
            this.deliver_name = deliver_name;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_telephone() {
            return address_telephone;
        }

        public void setAddress_telephone(String address_telephone) {
            this.address_telephone = address_telephone;
        }

        public String getPaid_date() {
            return paid_date;
        }

        public void setPaid_date(String paid_date) {
            this.paid_date = paid_date;
        }

        public String getFinished_date() {
            return finished_date;
        }

        public void setFinished_date(String finished_date) {
            this.finished_date = finished_date;
        }

        public String getTotal_price() {
            return total_price;
        }

        public void setTotal_price(String total_price) {
            this.total_price = total_price;
        }

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        /**
         * One product line of the order.
         */
        public static class ProductsBean {
            private String image_small; //商品小图
            private String name;        //商品名称
            private String item_name;   //规格名
            private String item_value_name; //规格值
            /**
             * An int beside a text price, so a line total such as 3 × "4.50" = 13.50 needs the
             * price parsed first.
             */
            private int count;          //数量
            private String price;       //价格

            public String getImage_small() {
                return image_small;
            }

            public void setImage_small(String image_small) {
                this.image_small = image_small;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getItem_name() {
                return item_name;
            }

            public void setItem_name(String item_name) {
                this.item_name = item_name;
            }

            public String getItem_value_name() {
                return item_value_name;
            }

            public void setItem_value_name(String item_value_name) {
                this.item_value_name = item_value_name;
            }

            public int getCount() {
                return count;
            }

            public void setCount(int count) {
                this.count = count;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
