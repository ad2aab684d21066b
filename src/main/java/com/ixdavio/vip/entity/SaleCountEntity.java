package com.ixdavio.vip.entity;

/**
 * Describe: 销售统计 实体类
 */
public class SaleCountEntity {
}
