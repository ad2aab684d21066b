package com.ixdavio.vip.entity;

/**
 * Describe: 确认升级
 */
public class VipShareEntity {


    /**
     * data : {"shop_id":"511","msg":"\u652f\u4ed8\u6210\u529f"}
     * status : {"succeed":1,"error_code":0,"error_desc":""}
     */


}
