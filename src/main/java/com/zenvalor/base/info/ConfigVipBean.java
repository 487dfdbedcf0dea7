/*
 * Holds the VIP screen's configuration as read-only fields. The screen-wide privilege list and
 * each product's list share the VipTip shape, while comboList carries the product cards with their
 * ids, prices and flags.
 */
package com.zenvalor.base.info;

import java.util.List;

/**
 * The VIP screen's configuration: header texts, tips and the products on offer.
 */
public class ConfigVipBean {
    private String vipTitle;
    private String userVipCardUrl;
    /**
     * An int, so an absent level reads as 0.
     */
    private int userVipLevel;
    private List<VipTip> vipTips;
    private List<ProductListBean> comboList;

    public String getVipTitle() {
        return vipTitle;
    }

    public String getUserVipCardUrl() {
        return userVipCardUrl;
    }

    public int getUserVipLevel() {
        return userVipLevel;
    }

    public List<VipTip> getVipTips() {
        return vipTips;
    }

    public List<ProductListBean> getComboList() {
        return comboList;
    }

    /** A product card; renewType 1 renews automatically, selectedStatus 1 is preselected. */
    public static class ProductListBean {
        private int id;
        private int renewType;
        private int selectedStatus;
        private String title;
        /**
         * The price is held as text, not as a number.
         */
        private String productMoney;
        /**
         * The product's own privileges, separate from the screen-wide list.
         */
        private List<VipTip> vipTips;

        public int getId() {
            return id;
        }

        public int getRenewType() {
            return renewType;
        }

        public int getSelectedStatus() {
            return selectedStatus;
        }

        public String getTitle() {
            return title;
        }

        public String getProductMoney() {
            return productMoney;
        }

        public List<VipTip> getVipTips() {
            return vipTips;
        }
    }

    /** One VIP privilege. */
    public static class VipTip {
        private String title;
        private String icon;

        public String getTitle() {
            return title;
        }

        public String getIcon() {
            return icon;
        }
    }
}
