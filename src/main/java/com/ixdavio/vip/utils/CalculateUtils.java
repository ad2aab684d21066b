/*
 * Does decimal arithmetic and comparison on numeric strings with BigDecimal, so no binary rounding
 * enters the results. Each method has its own rule for empty input. Non-empty text that is not a
 * number makes the BigDecimal constructor throw NumberFormatException.
 */
package com.ixdavio.vip.utils;

import java.math.BigDecimal;

/**
 * description: 计算工具类<br>
 */

public class CalculateUtils {
    /**
     * An empty p1 returns p2 unchanged and an empty p2 returns p1; otherwise the exact sum is
     * returned, e.g. "1.5" and "2.25" give "3.75".
     */
    public static String addCalculate(String p1, String p2) {
        if (!StringUtils.isEmpty(p1)) {
            if (StringUtils.isEmpty(p2)) {
                p2 = p1;
            } else {
                if (StringUtils.isEmpty(p1) && StringUtils.isEmpty(p2)) {
                    p2 = "0";
                } else {
                    BigDecimal a1 = new BigDecimal(p1);
                    BigDecimal a2 = new BigDecimal(p2);

                    p2 = a1.add(a2).toString();
                }
            }
        }
        return p2;
    }

    /**
     * An empty p1 gives "-" + p2, e.g. "" and "3" give "-3". An empty p2 returns p1 unchanged.
     * Otherwise the difference is returned, e.g. "5" and "1.2" give "3.8".
     */
    public static String minusCalculate(String p1, String p2) {
        if (StringUtils.isEmpty(p1)) {
            p1 = "-" + p2;
        } else {
            if (!StringUtils.isEmpty(p2)) {
                if (StringUtils.isEmpty(p1) && StringUtils.isEmpty(p2)) {
                    p1 = "0";
                } else {
                    BigDecimal a1 = new BigDecimal(p1);
                    BigDecimal a2 = new BigDecimal(p2);

                    p1 = a1.subtract(a2).toString();
                }
            }
        }
        return p1;
    }

    public static int compare(String p1, String p2) {
        // Empty counts as zero, so compare("", "-1") returns 1.
        if (StringUtils.isEmpty(p1)) p1 = "0";
        if (StringUtils.isEmpty(p2)) p2 = "0";
        if (StringUtils.isEmpty(p1) && StringUtils.isEmpty(p2)) {
            return 0;
        } else {
            BigDecimal a1 = new BigDecimal(p1);
            BigDecimal a2 = new BigDecimal(p2);

            return a1.compareTo(a2);
        }
    }

    public static String multiplicate(String p1, String p2) {
        String n;
        // Either side empty yields "0". Otherwise the scales add, so "2.5" times "4" gives "10.0".
        if (StringUtils.isEmpty(p1) || StringUtils.isEmpty(p2)) {
            n = "0";
        } else {
            BigDecimal a1 = new BigDecimal(p1);
            BigDecimal a2 = new BigDecimal(p2);
            n = a1.multiply(a2).toString();
        }
        return n;
    }
}
