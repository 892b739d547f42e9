/*
 * Holds one decoded page of the shop's product list: DataBean carries the page's products and the
 * page count, and each ProductsBean is one product. There is no code, message or status field at
 * any level, so data is the only part of the reply kept. A field the reply lacks stays null, or 0
 * for page_total.
 */
package com.selbelor.fixbee_metals.metalsbusiness.ui.model;

import java.util.List;

/**
 * Reply of products: one page of products on sale (is_sale 1) or off sale (is_sale 2).
 */
public class ShopListM {
    /**
     * Null when absent; since data is the only field, a null here is all that marks a reply
     * without content.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A page of products; page_total 0 means there are none at all.
     */
    public static class DataBean {
        /**
         * Not initialised, so an absent list reads as null rather than empty.
         */
        private List<ProductsBean> products; //商品列表
        private int page_total;         //总页数

        public List<ProductsBean> getProducts() {
            return products;
        }

        public void setProducts(List<ProductsBean> products) {
            this.products = products;
        }

        public int getPage_total() {
            return page_total;
        }

        public void setPage_total(int page_total) {
            this.page_total = page_total;
        }

        /**
         * One product; the id is text, as the events and extras carry it.
         */
        public static class ProductsBean {
            /**
             * Text, while other replies use int ids, such as the rows of RuleEditM, so convert
             * with Integer.parseInt when mixing them.
             */
            private String id;          //商品id
            private String name;        //商品名称
            private String price;       //价格
            /**
             * Stock and price are text, so "0" compares as a string unless parsed first.
             */
            private String stock;       //库存
            private String image_small; //商品小图
            /**
             * Both times are text as sent; nothing here parses them.
             */
            private String online_time; //发布时间
            private String offline_time; //下架时间

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }

            public String getStock() {
                return stock;
            }

            public void setStock(String stock) {
                this.stock = stock;
            }

            public String getImage_small() {
                return image_small;
            }

            public void setImage_small(String image_small) {
                this.image_small = image_small;
            }

            public String getOnline_time() {
                return online_time;
            }

            public void setOnline_time(String online_time) {
                this.online_time = online_time;
            }

            public String getOffline_time() {
                return offline_time;
            }

            public void setOffline_time(String offline_time) {
                this.offline_time = offline_time;
            }
        }
    }
}
