/*
 * Holds one decoded page of the order list. The outer object carries the reply code, DataBean
 * carries the page's orders and the page count, each ListsBean is one order, and each ProductsBean
 * is one line within it. Data flows only downward through the getters, no member computes
 * anything, and an absent list or object stays null rather than empty. ProductsBean here has the
 * same fields as the one in OrderDesM but is a separate type, so neither can be passed where the
 * other is expected.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of orders: one page of orders with their products.
 */
public class FgOrderM {
    private int code;                   //状态码
    /**
     * Null when the reply has no data object, so check it before reaching lists or page_total.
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
     * A page of orders; page_total 0 means there are none at all.
     */
    public static class DataBean {
        /**
         * Not initialised, so an absent list reads as null, not empty; guard it before iterating
         * or taking its size.
         */
        private List<ListsBean> lists;  //订单列表
        /**
         * Reads 0 both when the server sends 0 and when the field is absent.
         */
        private int page_total;         //总页数

        public List<ListsBean> getLists() {
            return lists;
        }

        public void setLists(List<ListsBean> lists) {
            this.lists = lists;
        }

        public int getPage_total() {
            return page_total;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        /**
         * One order; state 2 pending, 3 in progress, 4 done, 5 cancelled.
         */
        public static class ListsBean {
            private int id;             //订单id
            /**
             * Compare this number, not state_txt, when choosing what an order can do, because
             * nothing in these beans checks the text against it.
             */
            private int state;          //订单状态
            private String state_txt;   //状态文字
            private String nickname;    //买家昵称
            /**
             * Kept as an int while total_price is text, so counts add up directly but a price such
             * as "12.50" must be parsed, for example with new BigDecimal("12.50"), before any sum.
             */
            private int total_count;    //商品件数
            private String total_price; //总价
            /**
             * Text as sent; nothing here turns it into a date, so any ordering by time must parse
             * it first.
             */
            private String paid_date;   //下单时间
            /**
             * Held as text, not a number, so leading zeros or separators the server sends are kept
             * as they are.
             */
            private String address_telephone; //联系电话
            private String deliver_name; //配送方式
            /**
             * Null when the reply omits it, just like the outer lists.
             */
            private List<ProductsBean> products; //商品

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getState() {
                return state;
            }

            public void setState(int state) {
                this.state = state;
            }

            public String getState_txt() {
                return state_txt;
            }

            public void setState_txt(String state_txt) {
                this.state_txt = state_txt;
            }

            public String getNickname() {
                return nickname;
            }

            public void setNickname(String nickname) {
                this.nickname = nickname;
            }

            public int getTotal_count() {
                return total_count;
            }

            public void setTotal_count(int total_count) {
                this.total_count = total_count;
            }

            public String getTotal_price() {
                return total_price;
            }

            public void setTotal_price(String total_price) {
                this.total_price = total_price;
            }

            public String getPaid_date() {
                return paid_date;
            }

            public void setPaid_date(String paid_date) {
                this.paid_date = paid_date;
            }

            public String getAddress_telephone() {
                return address_telephone;
            }

            public void setAddress_telephone(String address_telephone) {
                this.address_telephone = address_telephone;
            }

            public String getDeliver_name() {
                return deliver_name;
            }

            public void setDeliver_name(String deliver_name) {
                this.deliver_name = deliver_name;
            }

            public List<ProductsBean> getProducts() {
                return products;
            }

            public void setProducts(List<ProductsBean> products) {
                this.products = products;
            }

            /**
             * One product line of an order.
             */
            public static class ProductsBean {
                private String image_small; //商品小图
                private String name;    //商品名称
                private String item_name; //规格名
                private String item_value_name; //规格值
                /**
                 * The count is an int but the price is text, so a line total such as 2 × "3.00" =
                 * 6.00 needs the price parsed first.
                 */
                private int count;      //数量
                private String price;   //价格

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
}
