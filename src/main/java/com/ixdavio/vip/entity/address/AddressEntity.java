/*
 * Wraps the shared status and a data block that has the address list and, separately, the id of
 * the default entry. The default is marked only by that id, so a reader finds it by comparing each
 * entry's address_id with default_address_id as strings.
 */
package com.ixdavio.vip.entity.address;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.util.List;

/**
 * 收货地址列表和默认地址id
 */
public class AddressEntity {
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
         * Null if the key is absent; an empty list means there are no saved addresses.
         */
        private List<AddressListBean> addressList;
        /**
         * If this matches no entry's address_id, for example when it is empty or refers to a
         * removed address, then no entry in the list is the default.
         */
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
            /**
             * The phone number is kept as text, so leading zeros or a plus sign survive unchanged.
             */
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
