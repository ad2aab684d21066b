/*
 * Carries a login or binding reply: the shared status, plus a data block whose session sub-object
 * holds three text fields. Nothing here checks that session is present.
 */
package com.ixdavio.vip.entity;

/**
 * Login and binding reply: the shared status plus data.session (uid, sid, phone); the WeChat
 * rebinding reply reads data.nickname.
 */
public class LoginEntity {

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
         * Null when the reply has no session key, so callers that read uid or sid must check it
         * first.
         */
        private SessionBean session;

        /**
         * A sibling of session rather than part of it, so it can be read even when session is
         * absent.
         */
        private String nickname;

        public SessionBean getSession() {
            return session;
        }

        public void setSession(SessionBean session) {
            this.session = session;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public static class SessionBean {

            private String uid;

            /**
             * All three session values are kept as text, exactly as received.
             */
            private String sid;

            private String phone;

            public String getUid() {
                return uid;
            }

            public void setUid(String uid) {
                this.uid = uid;
            }

            public String getSid() {
                return sid;
            }

            public void setSid(String sid) {
                this.sid = sid;
            }

            public String getPhone() {
                return phone;
            }

            public void setPhone(String phone) {
                this.phone = phone;
            }
        }
    }
}
