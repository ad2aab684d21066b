/*
 * Holds a goods detail reply: the shared status and one large data object. The data object has
 * price and stock text, picture lists, and nested groups for shipping, promotions, material,
 * specifications, timed sale state and properties. DataBean and every nested type implement
 * Serializable, so the whole data tree can be written with Java serialization. Every number except
 * cart_number arrives as a string and is never parsed here, and nested objects and lists are null
 * when their key is absent.
 */
package com.ixdavio.vip.entity.good;

import com.ixdavio.vip.entity.BaseCommonEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 商品详情 (url=goods_vip)
 */
public class GoodDetailEntity {
    /**
     * Only data is Serializable; neither the outer object nor its status is, so pass data alone
     * when serializing.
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


    /**
     * Every field type in this tree must stay serializable: adding a nested type that does not
     * implement Serializable makes writing this object throw NotSerializableException.
     */
    public static class DataBean implements Serializable {
        private String goods_name;
        /**
         * All three prices are kept as text, and nothing here compares them or chooses between
         * them; the caller decides which one to show.
         */
        private String shop_price;
        private String promote_price;
        private String market_price;
        /**
         * Stock and both limit values are text, so any comparison between them needs parsing
         * first, which throws on an empty or non-numeric value.
         */
        private String goods_number;
        private String limit_number;
        private String limited_buy_num;
        private String default_attr_img;
        private String suppliers_area;
        /**
         * The only int field: a missing key gives 0 instead of null.
         */
        private int cart_number;
        /**
         * Description text is kept as received, with no decoding or trimming here.
         */
        private String goods_desc;
        private String buy_notice;
        /**
         * Picture addresses in reply order; the list may be empty or null.
         */
        private List<String> img;
        private ShippingBean shipping;
        /**
         * Each entry is just a type and a time text; the list is null if the key is absent.
         */
        private List<PromotionBean> promotion;
        private MaterialBean material;
        /**
         * Each entry is one dimension with its selectable values, in reply order.
         */
        private List<SpecificationBean> specification;
        /**
         * Three time texts for a timed sale; null when the reply has no such block.
         */
        private SpecialBuyStatusBean special_buy_status;
        /**
         * Name and value pairs kept as a list in reply order, so repeated names are allowed.
         */
        private List<PropertiesBean> properties;

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getShop_price() {
            return shop_price;
        }

        public void setShop_price(String shop_price) {
            this.shop_price = shop_price;
        }

        public String getPromote_price() {
            return promote_price;
        }

        public void setPromote_price(String promote_price) {
            this.promote_price = promote_price;
        }

        public String getMarket_price() {
            return market_price;
        }

        public void setMarket_price(String market_price) {
            this.market_price = market_price;
        }

        public String getGoods_number() {
            return goods_number;
        }

        public void setGoods_number(String goods_number) {
            this.goods_number = goods_number;
        }

        public String getLimit_number() {
            return limit_number;
        }

        public void setLimit_number(String limit_number) {
            this.limit_number = limit_number;
        }

        public String getLimited_buy_num() {
            return limited_buy_num;
        }

        public void setLimited_buy_num(String limited_buy_num) {
            this.limited_buy_num = limited_buy_num;
        }

        public String getDefault_attr_img() {
            return default_attr_img;
        }

        public void setDefault_attr_img(String default_attr_img) {
            this.default_attr_img = default_attr_img;
        }

        public String getSuppliers_area() {
            return suppliers_area;
        }

        public void setSuppliers_area(String suppliers_area) {
            this.suppliers_area = suppliers_area;
        }

        public int getCart_number() {
            return cart_number;
        }

        public void setCart_number(int cart_number) {
            this.cart_number = cart_number;
        }

        public String getGoods_desc() {
            return goods_desc;
        }

        public void setGoods_desc(String goods_desc) {
            this.goods_desc = goods_desc;
        }

        public String getBuy_notice() {
            return buy_notice;
        }

        public void setBuy_notice(String buy_notice) {
            this.buy_notice = buy_notice;
        }

        public List<String> getImg() {
            return img;
        }

        public void setImg(List<String> img) {
            this.img = img;
        }

        public ShippingBean getShipping() {
            return shipping;
        }

        public void setShipping(ShippingBean shipping) {
            this.shipping = shipping;
        }

        public List<PromotionBean> getPromotion() {
            return promotion;
        }

        public void setPromotion(List<PromotionBean> promotion) {
            this.promotion = promotion;
        }

        public MaterialBean getMaterial() {
            return material;
        }

        public void setMaterial(MaterialBean material) {
            this.material = material;
        }

        public List<SpecificationBean> getSpecification() {
            return specification;
        }

        public void setSpecification(List<SpecificationBean> specification) {
            this.specification = specification;
        }

        public SpecialBuyStatusBean getSpecial_buy_status() {
            return special_buy_status;
        }

        public void setSpecial_buy_status(SpecialBuyStatusBean special_buy_status) {
            this.special_buy_status = special_buy_status;
        }

        public List<PropertiesBean> getProperties() {
            return properties;
        }

        public void setProperties(List<PropertiesBean> properties) {
            this.properties = properties;
        }

        /**
         * One specification dimension: a name plus the list of its values, with no default value
         * marked.
         */
        public static class SpecificationBean implements Serializable {
            private String name;
            /**
             * Id and label are kept apart, so two values with the same label can still be told
             * apart by id.
             */
            private List<ValueBean> value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public List<ValueBean> getValue() {
                return value;
            }

            public void setValue(List<ValueBean> value) {
                this.value = value;
            }

            /**
             * Serializable like its parents, because it sits inside DataBean's tree.
             */
            public static class ValueBean implements Serializable {
                private String id;
                private String label;

                public String getId() {
                    return id;
                }

                public void setId(String id) {
                    this.id = id;
                }

                public String getLabel() {
                    return label;
                }

                public void setLabel(String label) {
                    this.label = label;
                }
            }
        }

        public static class PromotionBean implements Serializable {
            private String act_type;
            /**
             * The time is one text value, not split into a start and an end.
             */
            private String time;

            public String getAct_type() {
                return act_type;
            }

            public void setAct_type(String act_type) {
                this.act_type = act_type;
            }

            public String getTime() {
                return time;
            }

            public void setTime(String time) {
                this.time = time;
            }
        }

        /**
         * A plain name and value pair; unlike ValueBean it has no id.
         */
        public static class PropertiesBean implements Serializable {
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * Two text fields only; no cost or fee is carried in this block.
         */
        public static class ShippingBean implements Serializable {
            private String shipping_depot;
            private String receive_goods;

            public String getShipping_depot() {
                return shipping_depot;
            }

            public void setShipping_depot(String shipping_depot) {
                this.shipping_depot = shipping_depot;
            }

            public String getReceive_goods() {
                return receive_goods;
            }

            public void setReceive_goods(String receive_goods) {
                this.receive_goods = receive_goods;
            }
        }

        public static class MaterialBean implements Serializable {
            /**
             * The count is kept as text and separate from the length of material_img, so the two
             * need not match.
             */
            private String total;
            private String material_desc;
            private List<String> material_img;

            public String getTotal() {
                return total;
            }

            public void setTotal(String total) {
                this.total = total;
            }

            public String getMaterial_desc() {
                return material_desc;
            }

            public void setMaterial_desc(String material_desc) {
                this.material_desc = material_desc;
            }

            public List<String> getMaterial_img() {
                return material_img;
            }

            public void setMaterial_img(List<String> material_img) {
                this.material_img = material_img;
            }
        }

        /**
         * Three separate time texts; nothing here enforces an order between start_time,
         * allow_buy_time and end_time, and no format or time zone is fixed.
         */
        public static class SpecialBuyStatusBean implements Serializable {
            private String start_time;
            private String allow_buy_time;
            private String end_time;

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getAllow_buy_time() {
                return allow_buy_time;
            }

            public void setAllow_buy_time(String allow_buy_time) {
                this.allow_buy_time = allow_buy_time;
            }

            public String getEnd_time() {
                return end_time;
            }

            public void setEnd_time(String end_time) {
                this.end_time = end_time;
            }
        }
    }
}
