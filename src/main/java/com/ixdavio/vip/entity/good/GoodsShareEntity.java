/*
 * Holds the reply for a goods share QR code: a status block plus one DataBean carrying the qrcode
 * string and a GoodsViewBean with the goods name, image and two prices. Each level is a plain
 * mutable bean whose setters store the given reference and whose getters return it unchanged, so
 * no field is copied, defaulted or checked.
 */
package com.ixdavio.vip.entity.good;

import com.ixdavio.vip.entity.BaseCommonEntity;

/**
 * 商品分享二维码 (url=share/qrcode)
 */
public class GoodsShareEntity {
    private BaseCommonEntity.StatusBean status;
    /**
     * Stays null until set, and nothing here creates a default, so a caller reading
     * getData().getGoodsView() must check both levels for null.
     */
    private DataBean data;

    public BaseCommonEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(BaseCommonEntity.StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }


    public static class DataBean {
        private String qrcode;
        private GoodsViewBean goodsView;

        public String getQrcode() {
            return qrcode;
        }

        public void setQrcode(String qrcode) {
            this.qrcode = qrcode;
        }

        public GoodsViewBean getGoodsView() {
            return goodsView;
        }

        public void setGoodsView(GoodsViewBean goodsView) {
            this.goodsView = goodsView;
        }

        public static class GoodsViewBean {
            private String goods_name;
            private String goods_img;
            /**
             * Both prices are kept as text, so any comparison or arithmetic needs parsing by the
             * caller; a null or non-numeric value is passed through untouched.
             */
            private String shop_price;
            private String market_price;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoods_img() {
                return goods_img;
            }

            public void setGoods_img(String goods_img) {
                this.goods_img = goods_img;
            }

            public String getShop_price() {
                return shop_price;
            }

            public void setShop_price(String shop_price) {
                this.shop_price = shop_price;
            }

            public String getMarket_price() {
                return market_price;
            }

            public void setMarket_price(String market_price) {
                this.market_price = market_price;
            }
        }
    }
}
