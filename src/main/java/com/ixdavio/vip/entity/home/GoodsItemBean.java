/*
 * Holds one goods row with an id, name, thumbnail, three prices and a tag list; CategoryListEntity
 * and HomeTimeContentEntity reuse it through empty subclasses, so a field added here appears in
 * both replies.
 */
package com.ixdavio.vip.entity.home;

import java.util.List;

/**
 * 商品列表的一项（分类、品牌、抢购板块共用）
 */
public class GoodsItemBean {
    private String id;
    private String goods_name;
    private String goods_thumb;
    /**
     * All three prices are held as text and are not parsed or checked here.
     */
    private String shop_price;
    private String promote_price;   //空表示无促销价
    private String market_price;
    /**
     * Stays null when no tags are set; getTag returns the stored list itself, so a change a caller
     * makes to it is seen by every later reader.
     */
    private List<String> tag;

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

    public String getShop_price() {
        return shop_price;
    }

    public void setShop_price(String shop_price) {
        this.shop_price = shop_price;
    }

    public String getPromote_price() {
        return promote_price;
    }

    public void setPromote_price(String promote_price) {
        this.promote_price = promote_price;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public List<String> getTag() {
        return tag;
    }

    public void setTag(List<String> tag) {
        this.tag = tag;
    }
}
