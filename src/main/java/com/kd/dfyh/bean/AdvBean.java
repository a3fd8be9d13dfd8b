/*
 * Read-only holder of one advert position as the server sends it; with no setters or constructor,
 * fields keep their defaults (0 or null) unless a deserialiser fills them, so a missing status
 * reads as 0.
 */
package com.kd.dfyh.bean;

import java.util.List;

/**
 * One advert position (splash, banner, notice or activity list) with its adverts.
 * status 0 switches the position off; duration is the splash time in seconds.
 */
public class AdvBean {
    private int status;
    private int duration;
    /**
     * Stays null when the answer has no list, since nothing initialises it.
     */
    private List<AdvertiseListBean> advertiseList;

    public int getStatus() {
        return status;
    }

    public int getDuration() {
        return duration;
    }

    public List<AdvertiseListBean> getAdvertiseList() {
        return advertiseList;
    }

    /**
     * jumpType 0 = no link, 1 = in-app page (jumpPage), otherwise an outside link (jumpTo).
     */
    public static class AdvertiseListBean {
        private int id;
        private String title;
        private String pic;
        private String video;
        /**
         * Decides which of jumpPage and jumpTo is used; the other field is ignored for that
         * advert.
         */
        private int jumpType;
        private String jumpPage;
        private String jumpTo;
        /**
         * Kept as the server's text and not parsed here.
         */
        private String createDate;
        private int browse;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getPic() {
            return pic;
        }

        public String getVideo() {
            return video;
        }

        public int getJumpType() {
            return jumpType;
        }

        public String getJumpPage() {
            return jumpPage;
        }

        public String getJumpTo() {
            return jumpTo;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getBrowse() {
            return browse;
        }
    }
}
