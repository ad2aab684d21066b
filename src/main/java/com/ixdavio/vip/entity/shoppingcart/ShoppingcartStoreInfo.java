/*
 * Holds one cart group for display: its type, its display name and whether the whole group is
 * selected, which starts false. Only the flag can change after construction.
 */
package com.ixdavio.vip.entity.shoppingcart;

/**
 * 购物车的一组（店铺），choosed为整组是否选中
 */
public class ShoppingcartStoreInfo {
    private String cart_type;
    private String cart_type_name;
    /**
     * Holds only the group-level flag; nothing here keeps it in step with the rows' own flags.
     */
    private boolean choosed;

    public ShoppingcartStoreInfo(String cart_type, String cart_type_name) {
        this.cart_type = cart_type;
        this.cart_type_name = cart_type_name;
    }

    public String getCart_type() {
        return cart_type;
    }

    public String getCart_type_name() {
        return cart_type_name;
    }

    public boolean isChoosed() {
        return choosed;
    }

    public void setChoosed(boolean choosed) {
        this.choosed = choosed;
    }
}
