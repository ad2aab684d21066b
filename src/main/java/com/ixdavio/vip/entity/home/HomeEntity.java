/*
 * Holds the home page reply: a StatusBean and a DataBean with three lists of category tabs,
 * banners and time slots. StatusBean is declared here and reused by CategoryListEntity,
 * HomeTimeContentEntity and MineEntity, so changing its fields changes how all four replies report
 * success or error. Each list is null until set, and each nested bean is a plain mutable holder
 * whose getters return the stored reference.
 */
package com.ixdavio.vip.entity.home;

import java.util.List;

/**
 * 首页：分类tab、banner、限时抢购时间段
 */
public class HomeEntity {
    private StatusBean status;
    private DataBean data;

    public StatusBean getStatus() {
        return status;
    }

    public void setStatus(StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * succeed is an int while the error fields are text; when nothing is set, succeed reads as 0
     * and the error fields as null, so an unset status cannot be told apart from one whose succeed
     * is 0.
     */
    public static class StatusBean {
        private int succeed;
        private String error_code;
        private String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public String getError_code() {
            return error_code;
        }

        public void setError_code(String error_code) {
            this.error_code = error_code;
        }

        public String getError_desc() {
            return error_desc;
        }

        public void setError_desc(String error_desc) {
            this.error_desc = error_desc;
        }
    }

    public static class DataBean {
        /**
         * The three lists are independent; nothing here ties a CategoryBean to a TimeBean, though
         * TimeBean carries its own cat_id and cat_name.
         */
        private List<CategoryBean> category;
        private List<BannerBean> banner;
        private List<TimeBean> time;

        public List<CategoryBean> getCategory() {
            return category;
        }

        public void setCategory(List<CategoryBean> category) {
            this.category = category;
        }

        public List<BannerBean> getBanner() {
            return banner;
        }

        public void setBanner(List<BannerBean> banner) {
            this.banner = banner;
        }

        public List<TimeBean> getTime() {
            return time;
        }

        public void setTime(List<TimeBean> time) {
            this.time = time;
        }

        public static class CategoryBean {
            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        public static class BannerBean {
            private String ad_name;
            private String ad_code;
            private String ad_link;
            /**
             * The kind code is text, so it must be compared with strings such as "1" using equals
             * rather than with ints, and nothing here rejects a value outside the listed three.
             */
            private String is_belong;   //1 商品 2 品牌 3 链接

            public String getAd_name() {
                return ad_name;
            }

            public void setAd_name(String ad_name) {
                this.ad_name = ad_name;
            }

            public String getAd_code() {
                return ad_code;
            }

            public void setAd_code(String ad_code) {
                this.ad_code = ad_code;
            }

            public String getAd_link() {
                return ad_link;
            }

            public void setAd_link(String ad_link) {
                this.ad_link = ad_link;
            }

            public String getIs_belong() {
                return is_belong;
            }

            public void setIs_belong(String is_belong) {
                this.is_belong = is_belong;
            }
        }

        public static class TimeBean {
            /**
             * Being text in seconds, it needs parsing and, for Java's millisecond clocks,
             * multiplying by 1000: "1500" becomes 1500000 ms.
             */
            private String time;    //开始时间（秒）
            private String cat_name;
            private String cat_id;
            /**
             * url and cat_id have the same names as two fields of HomeTimeEntity, whose instances
             * carry the same pair.
             */
            private String url;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getCat_name() {
                return cat_name;
            }

            public void setCat_name(String cat_name) {
                this.cat_name = cat_name;
            }

            public String getCat_id() {
                return cat_id;
            }

            public void setCat_id(String cat_id) {
                this.cat_id = cat_id;
            }

            public String getUrl() {
                return url;
            }

            public void setUrl(String url) {
                this.url = url;
            }
        }
    }
}
