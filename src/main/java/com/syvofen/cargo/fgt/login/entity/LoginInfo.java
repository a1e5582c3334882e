/*
 * Holds the parsed answer about the signed-in user. data carries the session token, phone, name,
 * avatar, role and verification state, all as strings. Each has a read-only getter and there are
 * no setters, so values arrive by deserialisation.
 */
package com.syvofen.cargo.fgt.login.entity;

/**
 * Answer of login and getIdentity: the signed-in user.
 */
public class LoginInfo {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String token;
        private String phone;
        private String name;
        private String avatar;
        /** 角色：1 货主，2 车主，空表示还未选择 */
        private String identity;
        /** 认证状态：0 未认证，1 已通过，2 未通过，3 审核中 */
        private String identity_type;

        public String getToken() {
            return token;
        }

        public String getPhone() {
            return phone;
        }

        public String getName() {
            return name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getIdentity() {
            return identity;
        }

        public String getIdentity_type() {
            return identity_type;
        }
    }
}
