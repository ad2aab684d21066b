/*
 * Holds a flash-sale section reply: a HomeEntity status block and a DataBean with one BrandImgBean
 * and an InfoBean. InfoBean carries two lists: brand entries, each a goods row with its own start
 * and end time, and goods entries, which reuse GoodsItemBean unchanged. Nothing here links or
 * de-duplicates the two lists, and every part is a plain mutable bean that stays null until set.
 */
package com.ixdavio.vip.entity.home;

import java.util.List;

/**
 * 限时抢购板块：品牌广告图、特卖商品条、分页商品
 */
public class HomeTimeContentEntity {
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
        /**
         * A single object rather than a list, so the reply holds at most one brand image; it stays
         * null until set.
         */
        private BrandImgBean brandImg;
        private InfoBean info;

        public BrandImgBean getBrandImg() {
            return brandImg;
        }

        public void setBrandImg(BrandImgBean brandImg) {
            this.brandImg = brandImg;
        }

        public InfoBean getInfo() {
            return info;
        }

        public void setInfo(InfoBean info) {
            this.info = info;
        }

        public static class BrandImgBean {
            private String brand_id;
            private String img;
            private String link;

            public String getBrand_id() {
                return brand_id;
            }

            public void setBrand_id(String brand_id) {
                this.brand_id = brand_id;
            }

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
            }

            public String getLink() {
                return link;
            }

            public void setLink(String link) {
                this.link = link;
            }
        }

        public static class InfoBean {
            /**
             * Entries are BrandBean objects, whose fields are goods fields: id, name, thumbnail
             * and promote price, plus a time window.
             */
            private List<BrandBean> brand;
            private List<GoodsBean> goods;

            public List<BrandBean> getBrand() {
                return brand;
            }

            public void setBrand(List<BrandBean> brand) {
                this.brand = brand;
            }

            public List<GoodsBean> getGoods() {
                return goods;
            }

            public void setGoods(List<GoodsBean> goods) {
                this.goods = goods;
            }

            /**
             * 特卖商品
             */
            public static class BrandBean {
                private String id;
                private String goods_name;
                private String goods_thumb;
                /**
                 * Only the promote price is kept here, unlike GoodsItemBean which also has shop
                 * and market prices, so no other price is available for these entries.
                 */
                private String promote_price;
                /**
                 * Both ends of the window are text and are not parsed or checked here, so a
                 * start_time later than end_time is not rejected.
                 */
                private String start_time;
                private String end_time;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }

                public String getPromote_price() {
                    return promote_price;
                }

                public void setPromote_price(String promote_price) {
                    this.promote_price = promote_price;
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
            }

            /**
             * Adds no fields, so it has exactly GoodsItemBean's fields while being a distinct type
             * nested in this reply.
             */
            public static class GoodsBean extends GoodsItemBean {
            }
        }
    }
}
