/*
 * Holds app-wide compile-time values in a companion object: paging defaults, numeric ids and
 * types, third-party app ids, short code strings, media mode names and route path strings. Callers
 * read them as Constants.NAME without creating an instance.
 */
package com.kd.dfyh.base.common

open class Constants {

    companion object {
        /**
         * Default first page number and page size for home lists.
         */
        const val PAGE_NO_HOME = 1
        const val PAGE_SIZE_HOME = 5
        const val GUIDE_ID = 2
        const val ADV_ID = 3
        const val ADV_TYPE = 2
        const val ACTIVITY_ID = 11
        const val ACTIVITY_TYPE = 2
        const val NOTICE_ID = 10

        const val WECHAT_APP_ID = "YOUR_WECHAT_APP_ID"
        const val WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET"
        const val ALIPAY_APP_ID = "YOUR_ALIPAY_APP_ID"
        const val BUGLY_APP_ID = "YOUR_BUGLY_APP_ID"
        const val UWZ = "UWZ"
        const val ULW = "ULW"
        const val USC = "USC"
        const val ULK = "ULK"
        const val UJM = "UJM"
        const val UXY = "UXY"
        const val ULWTX = "ULWTX"
        const val UPY = "UPY"
        const val UBX = "UBX"
        const val UBK = "UBK"

        const val APP_CODE = "UAPP"

        const val photo = "photo"
        const val image = "image"
        const val imageAndPhoto = "imageAndPhoto"
        const val record = "record"
        /**
         * This has the same value as photo, so code comparing against either one matches both.
         */
        const val photo_no = "photo"

        /**
         * Route strings all begin with a slash, but notice and activity lack the trailing slash
         * the others have.
         */
        const val repair: String = "/repair/index/"
        const val loophole: String = "/loophole/list/"
        const val repairProject: String = "/repairProject/list/"
        const val MYNEWS: String = "/my/newslist/"
        const val notice: String = "/notice"
        const val MOMENT: String = "/circlefriends/list/"
        const val activity: String = "/activitymore"
    }

}
