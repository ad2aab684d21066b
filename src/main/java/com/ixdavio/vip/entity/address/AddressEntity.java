package com.ixdavio.vip.entity.address;

import java.util.List;

/**
 * 收货地址列表和默认地址id
 */
public class AddressEntity {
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

    public static class StatusBean {
        private int succeed;
        private String error_desc;

        public int getSucceed() {
            return succeed;
        }

        public void setSucceed(int succeed) {
            this.succeed = succeed;
        }

        public String getError_desc() {
            return error_desc;
        }

        public void setError_desc(String error_desc) {
            this.error_desc = error_desc;
        }
    }

    public static class DataBean {
        private List<AddressListBean> addressList;
        private String default_address_id;

        public List<AddressListBean> getAddressList() {
            return addressList;
        }

        public void setAddressList(List<AddressListBean> addressList) {
            this.addressList = addressList;
        }

        public String getDefault_address_id() {
            return default_address_id;
        }

        public void setDefault_address_id(String default_address_id) {
            this.default_address_id = default_address_id;
        }

        public static class AddressListBean {
            private String address_id;
            private String consignee;
            private String mobile;
            private String merged;

            public String getAddress_id() {
                return address_id;
            }

            public void setAddress_id(String address_id) {
                this.address_id = address_id;
            }

            public String getConsignee() {
                return consignee;
            }

            public void setConsignee(String consignee) {
                this.consignee = consignee;
            }

            public String getMobile() {
                return mobile;
            }

            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            public String getMerged() {
                return merged;
            }

            public void setMerged(String merged) {
                this.merged = merged;
            }
        }
    }
}
