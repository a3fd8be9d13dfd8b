package com.kd.dfyh.base.network.request;

/**
 * Body of the notice-list query; no filter is set by the app, so it posts "{}".
 */
public class NoticeRequest {
}
