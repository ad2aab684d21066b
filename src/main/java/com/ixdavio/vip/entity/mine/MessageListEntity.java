/*
 * Holds the message list reply: a status block and a list of DataBean, each with a title, content
 * and time, all kept as text.
 */
package com.ixdavio.vip.entity.mine;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.util.List;

/**
 * Message list reply (news_box_vip act=news_info): one row per message.
 */
public class MessageListEntity {

    private BaseCommonEntity.StatusBean status;

    /**
     * Null until set; an empty list and a null list are different here, so a caller showing that
     * there are no messages must check for both.
     */
    private List<DataBean> data;

    public BaseCommonEntity.StatusBean getStatus() {
        return status;
    }

    public void setStatus(BaseCommonEntity.StatusBean status) {
        this.status = status;
    }

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {

        private String push_title;

        private String push_content;

        /**
         * Kept as text exactly as given; no date format is assumed or checked here.
         */
        private String time;

        public String getPush_title() {
            return push_title;
        }

        public void setPush_title(String push_title) {
            this.push_title = push_title;
        }

        public String getPush_content() {
            return push_content;
        }

        public void setPush_content(String push_content) {
            this.push_content = push_content;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }
}
