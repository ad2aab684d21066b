/*
 * Holds one cart row for display, with the same fields as the cart reply's row but the quantity as
 * an int and an added selected flag. The constructor takes every field except expired_reason and
 * choosed; expired_reason is set afterwards through its setter, and choosed starts false. Only
 * quantity, expired_reason and choosed can change after construction.
 */
package com.ixdavio.vip.entity.shoppingcart;

/**
 * 购物车里的一件商品，choosed为是否选中
 */
public class ShoppingcartGoodsInfo {
    private String rec_id;
    private String goods_id;
    private String goods_sn;
    private String goods_name;
    private String goods_price;
    /**
     * An int so it can be changed in place; no bounds are checked, so zero or negative values are
     * stored as given.
     */
    private int goods_number;
    private String goods_attr;
    /**
     * Fixed at construction; setGoods_number does not update it, so after a quantity change this
     * value may be stale.
     */
    private String subtotal;
    private String goods_thumb;
    /**
     * Left null by the constructor; callers must set it separately when the row has a reason.
     */
    private String expired_reason;
    /**
     * Starts false for each new row; a Java boolean field defaults to false.
     */
    private boolean choosed;

    /**
     * Takes the quantity already parsed to int; text such as an empty string must be converted
     * before this call.
     */
    public ShoppingcartGoodsInfo(String rec_id, String goods_id, String goods_sn, String goods_name, String goods_price,
                                 int goods_number, String goods_attr, String subtotal, String goods_thumb) {
        this.rec_id = rec_id;
        this.goods_id = goods_id;
        this.goods_sn = goods_sn;
        this.goods_name = goods_name;
        this.goods_price = goods_price;
        this.goods_number = goods_number;
        this.goods_attr = goods_attr;
        this.subtotal = subtotal;
        this.goods_thumb = goods_thumb;
    }

    public String getRec_id() {
        return rec_id;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public int getGoods_number() {
        return goods_number;
    }

    public void setGoods_number(int goods_number) {
        this.goods_number = goods_number;
    }

    public String getGoods_attr() {
        return goods_attr;
    }

    public String getGoods_thumb() {
        return goods_thumb;
    }

    public String getExpired_reason() {
        return expired_reason;
    }

    public void setExpired_reason(String expired_reason) {
        this.expired_reason = expired_reason;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
