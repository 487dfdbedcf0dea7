/*
 * Holds a signed-in user's token, level and channel type alongside three nested beans. The
 * convenience getters reach into the nested beans and return 0 or null when a bean is absent, so
 * callers need no null checks for the common fields. recommendUser is a public field and is read
 * directly.
 */
package com.yd.base.info;

import com.yd.lib.base.BaseBean;

/**
 * 用户信息：账号（userInfoVo）、资料（userDetailsVo）、推荐收益（recommendUser）与登录令牌
 */
public class UserInfo extends BaseBean {

    private String token;
    private int level;
    private int channelType;
    private String oaid;
    private UserInfoVo userInfoVo;
    private UserDetailsVo userDetailsVo;
    public RecommendUser recommendUser;

    public String getToken() { return token; }
    public int getLevel() { return level; }
    public int getChannelType() { return channelType; }
    public String getOaid() { return oaid; }
    public UserInfoVo getUserInfoVo() { return userInfoVo; }
    public UserDetailsVo getUserDetailsVo() { return userDetailsVo; }

    /**
     * With no userInfoVo this returns 0, the same value an unset int id holds.
     */
    public int getUserId() { return userInfoVo == null ? 0 : userInfoVo.id; }
    public String getUserName() { return userInfoVo == null ? null : userInfoVo.userName; }
    public String getMobile() { return userInfoVo == null ? null : userInfoVo.mobile; }
    /**
     * Head and nick name come from userDetailsVo, not userInfoVo, and are null when that bean is
     * absent.
     */
    public String getHead() { return userDetailsVo == null ? null : userDetailsVo.head; }
    public String getNickName() { return userDetailsVo == null ? null : userDetailsVo.nickName; }

    /** 账号信息 */
    public static class UserInfoVo extends BaseBean {
        private int id;
        private String userName;
        private String mobile;
        private int userType;

        public int getId() { return id; }
        public String getUserName() { return userName; }
        public String getMobile() { return mobile; }
        public int getUserType() { return userType; }
    }

    /** 个人资料 */
    public static class UserDetailsVo extends BaseBean {
        private int id;
        private String head;
        private String waitAuditHead;
        private int auditHeadStatus;
        private String nickName;
        private String describe;
        private int genderType;
        private String medalUrl;
        private String validityTime;
        private int vipLevel;

        public int getId() { return id; }
        public String getHead() { return head; }
        public String getWaitAuditHead() { return waitAuditHead; }
        public int getAuditHeadStatus() { return auditHeadStatus; }
        public String getNickName() { return nickName; }
        public String getDescribe() { return describe; }
        public int getGenderType() { return genderType; }
        public String getMedalUrl() { return medalUrl; }
        public String getValidityTime() { return validityTime; }
        public int getVipLevel() { return vipLevel; }
    }

    /** 推荐收益：余额与金币 */
    public static class RecommendUser extends BaseBean {
        /**
         * Both amounts are strings, so any arithmetic needs parsing first.
         */
        public String money;
        public String myGold;
    }
}
