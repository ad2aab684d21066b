/*
 * Holds the search page data: a status object plus a DataBean with two lists. Hot searches are
 * objects and past searches are plain strings. Both lists start null and are stored by reference.
 */
package com.ixdavio.vip.entity.search;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.util.List;

/**
 * 搜索页：热门搜索和历史搜索
 */
public class SearchEntity {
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
        /**
         * Each hot entry is an object with a words field, so getting the text means calling
         * getWords() on each element.
         */
        private List<HotBean> hot;
        /**
         * Unlike hot, entries here are bare Strings with no wrapper bean.
         */
        private List<String> old;

        public List<HotBean> getHot() {
            return hot;
        }

        public void setHot(List<HotBean> hot) {
            this.hot = hot;
        }

        public List<String> getOld() {
            return old;
        }

        public void setOld(List<String> old) {
            this.old = old;
        }

        public static class HotBean {
            private String words;

            public String getWords() {
                return words;
            }

            public void setWords(String words) {
                this.words = words;
            }
        }
    }
}
