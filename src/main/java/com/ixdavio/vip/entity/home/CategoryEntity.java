/*
 * Holds a category tree reply: a status block and a list of top-level DataBean entries, each with
 * its own list of ChildrenBean sub-categories. Top-level entries also carry active and normal
 * strings and a checked flag, which defaults to false until setChecked is called. Both nested
 * beans implement Serializable, so an entry together with its children can be passed through Java
 * serialization as one graph.
 */
package com.ixdavio.vip.entity.home;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 分类：一级分类及其二级分类
 */
public class CategoryEntity {
    private BaseCommonEntity.StatusBean status;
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


    /**
     * No serialVersionUID is declared, so the JVM computes one from the class shape; adding or
     * removing a field makes copies serialized before the change fail to deserialize.
     */
    public static class DataBean implements Serializable {
        private String id;
        private String name;
        private String active;
        private String normal;
        private boolean checked;
        /**
         * Declared as List, so serializing an entry succeeds only when the list instance itself is
         * serializable, such as an ArrayList; a null list serializes as null.
         */
        private List<ChildrenBean> children;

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

        public String getActive() {
            return active;
        }

        public void setActive(String active) {
            this.active = active;
        }

        public String getNormal() {
            return normal;
        }

        public void setNormal(String normal) {
            this.normal = normal;
        }

        public boolean isChecked() {
            return checked;
        }

        public void setChecked(boolean checked) {
            this.checked = checked;
        }

        public List<ChildrenBean> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenBean> children) {
            this.children = children;
        }

        public static class ChildrenBean implements Serializable {
            private String id;
            private String name;
            private String cat_ico;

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

            public String getCat_ico() {
                return cat_ico;
            }

            public void setCat_ico(String cat_ico) {
                this.cat_ico = cat_ico;
            }
        }
    }
}
