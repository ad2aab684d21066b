/*
 * Holds one time-line entry as four text properties, name, desc, url and cat_id, with no status
 * block; url and cat_id share their names with the fields of HomeEntity's TimeBean.
 */
package com.ixdavio.vip.entity.home;

/**
 * 首页时间轴的一项：时间、状态文字、对应的抢购板块
 */
public class HomeTimeEntity {
    private String name;
    private String desc;
    private String url;
    private String cat_id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCat_id() {
        return cat_id;
    }

    public void setCat_id(String cat_id) {
        this.cat_id = cat_id;
    }
}
