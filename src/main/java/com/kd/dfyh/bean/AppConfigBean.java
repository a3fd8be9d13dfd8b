/*
 * Holds one nested configuration record: the outer object only wraps a single AppConfig1Bean
 * reference, and the static nested class carries its id, topimg, type, isavatar and updatetime
 * values through plain getters and setters.
 */
package com.kd.dfyh.bean;

public  class AppConfigBean {


    /**
     * Null until setAppConfig1 is called; the getter then returns the same instance that was
     * passed in, so callers must check for null first.
     */
    private AppConfig1Bean appConfig1;

    public AppConfig1Bean getAppConfig1() {
        return appConfig1;
    }

    public void setAppConfig1(AppConfig1Bean appConfig1) {
        this.appConfig1 = appConfig1;
    }

    public static class AppConfig1Bean {
        private int id;
        private String topimg;
        private int type;
        private int isavatar;
        private String updatetime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTopimg() {
            return topimg;
        }

        public void setTopimg(String topimg) {
            this.topimg = topimg;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getIsavatar() {
            return isavatar;
        }

        public void setIsavatar(int isavatar) {
            this.isavatar = isavatar;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public void setUpdatetime(String updatetime) {
            this.updatetime = updatetime;
        }
    }
}
