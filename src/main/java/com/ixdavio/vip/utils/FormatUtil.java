/*
 * Turns prices into display strings. formatMoney goes through double, so 12.50 gives "12.5", and
 * null input returns null.
 */
package com.ixdavio.vip.utils;

import java.math.BigDecimal;
import java.text.DecimalFormat;

public class FormatUtil {
    public static String formatMoney(BigDecimal price) {
        String actualPrice = null;
        if (price == null) {
            return actualPrice;
        } else {
            actualPrice = "" + price.doubleValue();
        }
        return actualPrice;
    }

    /**
     * double类型的数值进行拼接的时候是会自动带上小数点后面几位的，所以最后要对数据进行保留两位小数位的操作
     */
    private String doublePriceFormat(double price) {
        // The pattern keeps at least one integer digit and exactly two decimals, e.g. 3 gives
        // "3.00".
        DecimalFormat df = new DecimalFormat("#0.00");
        return df.format(price);
    }
}
