package com.ixdavio.vip.entity;

/**
 * Describe: 收入明细
 */
public class IncomeDetailEntity {

    /**
     * data : {"money":[{"info":{"count":"1","total":"39.60"},"date":"2017/03/29"}]}
     * status : {"succeed":1,"error_code":0,"error_desc":""}
     */


}
