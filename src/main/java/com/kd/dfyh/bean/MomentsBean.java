/*
 * Server answer for the home page's chosen posts: a list of posts, each with author name and
 * avatar, text, time and pictures. All classes are read-only holders, and any list the answer
 * omits stays null.
 */
package com.kd.dfyh.bean;

import java.util.List;

/**
 * Chosen friends-circle posts for the home page.
 */
public class MomentsBean {
    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String avatar;
        private String content;
        private String userName;
        /**
         * Kept as the server's text, not parsed into a date.
         */
        private String createDate;
        /**
         * Pictures in the order sent; null when the answer has none for this post.
         */
        private List<AttachmentListBean> attachmentList;

        public String getAvatar() {
            return avatar;
        }

        public String getContent() {
            return content;
        }

        public String getUserName() {
            return userName;
        }

        public String getCreateDate() {
            return createDate;
        }

        public List<AttachmentListBean> getAttachmentList() {
            return attachmentList;
        }
    }

    /**
     * A picture of a post; address is its URL.
     */
    public static class AttachmentListBean {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
