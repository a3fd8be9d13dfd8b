// Stand-in for the Xiaomi market update SDK (real service can't be had here): update-check result.
package com.xiaomi.market.sdk;

public interface XiaomiUpdateListener {
    void onUpdateReturned(int updateStatus, UpdateResponse updateInfo);
}
