/*
 * Maps a brand list reply whose data is a bare list of brands, with the status type taken from
 * HomeEntity. Each brand carries an id, display text, two image fields and a sell count, all as
 * strings.
 */
package com.ixdavio.vip.entity.brand;

import com.ixdavio.vip.entity.home.HomeEntity;

import java.util.List;

/**
 * 品牌团列表（一页）
 */
public class BrandListEntity {
    private HomeEntity.StatusBean status;
    /**
     * Data is the list itself with no wrapper object, unlike the other replies here; it is null if
     * the key is missing.
     */
    private List<DataBean> data;

    public HomeEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(HomeEntity.StatusBean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private String id;
        private String name;
        private String img;
        private String logo;
        /**
         * Same text form as BrandEntity.sell_number, with no parsing.
         */
        private String sell_number;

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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getLogo() {
            return logo;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public String getSell_number() {
            return sell_number;
        }

        public void setSell_number(String sell_number) {
            this.sell_number = sell_number;
        }
    }
}
