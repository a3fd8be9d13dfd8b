// Stand-in for SmartRefreshLayout 1.x (not served by any registry): a header shown while refreshing.
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import androidx.annotation.ColorInt;

public interface RefreshHeader {
    View getView();

    void setPrimaryColors(@ColorInt int... colors);
}
