/*
 * Holds one brand page: the brand's header fields and one page of its goods. The goods element
 * type adds nothing to the shared home goods item, so the same goods rendering can be reused. The
 * status type comes from HomeEntity rather than BaseCommonEntity.
 */
package com.ixdavio.vip.entity.brand;

import com.ixdavio.vip.entity.home.GoodsItemBean;
import com.ixdavio.vip.entity.home.HomeEntity;

import java.util.List;

/**
 * 品牌馆：品牌信息和品牌商品（一页）
 */
public class BrandEntity {
    private HomeEntity.StatusBean status;
    private DataBean data;

    public HomeEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(HomeEntity.StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String brand_id;
        private String brand_name;
        private String brand_img;
        private String brand_log;
        /**
         * The count is kept as text and used as received; parse it before doing any arithmetic
         * with it.
         */
        private String sell_number;
        /**
         * Null if the reply lacks the key, and empty when this page has no goods.
         */
        private List<GoodsBean> goods;

        public String getBrand_id() {
            return brand_id;
        }

        public void setBrand_id(String brand_id) {
            this.brand_id = brand_id;
        }

        public String getBrand_name() {
            return brand_name;
        }

        public void setBrand_name(String brand_name) {
            this.brand_name = brand_name;
        }

        public String getBrand_img() {
            return brand_img;
        }

        public void setBrand_img(String brand_img) {
            this.brand_img = brand_img;
        }

        public String getBrand_log() {
            return brand_log;
        }

        public void setBrand_log(String brand_log) {
            this.brand_log = brand_log;
        }

        public String getSell_number() {
            return sell_number;
        }

        public void setSell_number(String sell_number) {
            this.sell_number = sell_number;
        }

        public List<GoodsBean> getGoods() {
            return goods;
        }

        public void setGoods(List<GoodsBean> goods) {
            this.goods = goods;
        }

        /**
         * An empty subclass, so it holds exactly the fields of GoodsItemBean and can be passed
         * wherever that type is expected.
         */
        public static class GoodsBean extends GoodsItemBean {
        }
    }
}
