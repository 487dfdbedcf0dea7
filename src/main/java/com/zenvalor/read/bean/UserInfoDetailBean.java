/*
 * Read-only profile response: a details part, an account part, follow, fan and medal counts, a
 * level and a follow flag, filled from outside.
 */
package com.zenvalor.read.bean;

/** 用户主页信息 */
public class UserInfoDetailBean {
    private UserDetailsVoBean userDetailsVo;
    private UserInfoVoBean userInfoVo;
    private int followCount;
    private int fansCount;
    private int userMedalCount;
    /**
     * The only public field and the only one without a getter, so it is read directly.
     */
    public int level;
    private boolean followerFlag;

    /**
     * Neither nested part has a default, so this and getUserInfoVo can return null.
     */
    public UserDetailsVoBean getUserDetailsVo() {
        return userDetailsVo;
    }

    public UserInfoVoBean getUserInfoVo() {
        return userInfoVo;
    }

    public int getFollowCount() {
        return followCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getUserMedalCount() {
        return userMedalCount;
    }

    public boolean isFollowerFlag() {
        return followerFlag;
    }

    /**
     * Display details: nickname, description, read time, gender type, VIP level, medal image URL
     * and head picture.
     */
    public static class UserDetailsVoBean {
        private String nickName;
        private String describe;
        private int readTime;
        private int genderType;
        private int vipLevel;
        private String medalUrl;
        private String head;

        public String getNickName() {
            return nickName;
        }

        public String getDescribe() {
            return describe;
        }

        public int getReadTime() {
            return readTime;
        }

        public int getGenderType() {
            return genderType;
        }

        public int getVipLevel() {
            return vipLevel;
        }

        public String getMedalUrl() {
            return medalUrl;
        }

        public String getHead() {
            return head;
        }
    }

    /**
     * Account part with the user name and user type.
     */
    public static class UserInfoVoBean {
        private String userName;
        private int userType;

        public String getUserName() {
            return userName;
        }

        public int getUserType() {
            return userType;
        }
    }
}
