/*
 * Holds the shipment tracking reply: a status block and a list of DataBean, one per shipment, each
 * with a shipping name, an invoice number and a list of CurStatusBean tracking steps made of a
 * time and a text.
 */
package com.ixdavio.vip.entity.order;

import com.ixdavio.vip.entity.BaseCommonEntity;
import java.util.List;

/**
 * 物流信息 (express)
 */
public class LogisticsEntity {
    private BaseCommonEntity.StatusBean status;
    /**
     * A list rather than a single object, so one reply can describe several shipments; it stays
     * null until set.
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
        private String shipping_name;
        private String invoice_no;
        /**
         * Steps are kept in the order given; nothing here sorts them, and their time text is not
         * parsed, so sorting it as strings is chronological only when every value uses the same
         * fixed-width format.
         */
        private List<CurStatusBean> cur_status;

        public String getShipping_name() {
            return shipping_name;
        }

        public void setShipping_name(String shipping_name) {
            this.shipping_name = shipping_name;
        }

        public String getInvoice_no() {
            return invoice_no;
        }

        public void setInvoice_no(String invoice_no) {
            this.invoice_no = invoice_no;
        }

        public List<CurStatusBean> getCur_status() {
            return cur_status;
        }

        public void setCur_status(List<CurStatusBean> cur_status) {
            this.cur_status = cur_status;
        }

        public static class CurStatusBean {
            private String time;
            private String context;

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }

            public String getContext() {
                return context;
            }

            public void setContext(String context) {
                this.context = context;
            }
        }
    }
}
