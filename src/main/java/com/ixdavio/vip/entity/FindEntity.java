/*
 * Holds a parsed discovery reply and has no logic of its own: the shared status block, plus a data
 * block with a list of posts and a group of recommended goods. A post's goods and the group's
 * recommend list use the same InfoBean.GoodsBean type, so one goods view can be filled from either
 * place. Object and list fields start as null and stay null for any key the reply leaves out, so
 * readers must check them before use.
 */
package com.ixdavio.vip.entity;

import java.util.List;

/**
 * Discovery feed reply (discovery_vip act=group_index): one page of posts, each on a goods with
 * its pictures.
 */
public class FindEntity {

    /**
     * Same status type as the login, coupon, address and goods-detail replies, so one status check
     * can serve all of them.
     */
    private BaseCommonEntity.StatusBean status;

    private DataBean data;

    public BaseCommonEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(BaseCommonEntity.StatusBean status) {
        this.status = status;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {

        private GroupBean group;

        /**
         * One entry per post on this page; null rather than empty if the reply has no info key.
         */
        private List<InfoBean> info;

        public GroupBean getGroup() {
            return group;
        }

        public void setGroup(GroupBean group) {
            this.group = group;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public void setInfo(List<InfoBean> info) {
            this.info = info;
        }

        /**
         * Sits beside the post list, not inside a post, and holds goods only, with no writer,
         * title or text.
         */
        public static class GroupBean {

            /**
             * Typed as the post's goods bean, so a field added to GoodsBean also appears on each
             * recommended item.
             */
            private List<InfoBean.GoodsBean> recommend;

            public List<InfoBean.GoodsBean> getRecommend() {
                return recommend;
            }

            public void setRecommend(List<InfoBean.GoodsBean> recommend) {
                this.recommend = recommend;
            }
        }

        public static class InfoBean {

            private String writer_name;

            private String writer_head_img;

            /**
             * Kept as the raw text from the reply; no parsing or time zone handling happens here.
             */
            private String create_time;

            private String title;

            private String content;

            /**
             * Picture addresses for one post; the list may hold any number of entries, including
             * zero, or be null.
             */
            private List<String> img;

            private GoodsBean goods;

            public String getWriter_name() {
                return writer_name;
            }

            public void setWriter_name(String writer_name) {
                this.writer_name = writer_name;
            }

            public String getWriter_head_img() {
                return writer_head_img;
            }

            public void setWriter_head_img(String writer_head_img) {
                this.writer_head_img = writer_head_img;
            }

            public String getCreate_time() {
                return create_time;
            }

            public void setCreate_time(String create_time) {
                this.create_time = create_time;
            }

            public String getTitle() {
                return title;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public String getContent() {
                return content;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public List<String> getImg() {
                return img;
            }

            public void setImg(List<String> img) {
                this.img = img;
            }

            public GoodsBean getGoods() {
                return goods;
            }

            public void setGoods(GoodsBean goods) {
                this.goods = goods;
            }

            public static class GoodsBean {

                private String goods_id;

                private String goods_name;

                /**
                 * The price arrives as text and is not checked here, so any numeric use must parse
                 * it and handle an empty or malformed value.
                 */
                private String now_price;

                private String goods_thumb;

                public String getGoods_id() {
                    return goods_id;
                }

                public void setGoods_id(String goods_id) {
                    this.goods_id = goods_id;
                }

                public String getGoods_name() {
                    return goods_name;
                }

                public void setGoods_name(String goods_name) {
                    this.goods_name = goods_name;
                }

                public String getNow_price() {
                    return now_price;
                }

                public void setNow_price(String now_price) {
                    this.now_price = now_price;
                }

                public String getGoods_thumb() {
                    return goods_thumb;
                }

                public void setGoods_thumb(String goods_thumb) {
                    this.goods_thumb = goods_thumb;
                }
            }
        }
    }
}
