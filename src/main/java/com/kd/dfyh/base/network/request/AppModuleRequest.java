/*
 * As with cityId, a null modelCode is left out of the body.
 */
package com.kd.dfyh.base.network.request;

/**
 * Asks whether a module is open in a city; cityId stays out of the body when no city is known.
 */
public class AppModuleRequest {
    public String modelCode;
    public Integer cityId;
}
