package com.kd.dfyh.base.network.request;

/**
 * Body of the chosen-moments query; the home page sends no filter, so it posts "{}".
 */
public class MomentsRequest {
}
