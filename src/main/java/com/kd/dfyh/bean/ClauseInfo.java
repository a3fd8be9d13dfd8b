/*
 * Read-only holder of one clause; the text carries markup and needs rendering or stripping before
 * plain display.
 */
package com.kd.dfyh.bean;

/**
 * A clause text (HTML) such as the level explanation.
 */
public class ClauseInfo {
    private String context;

    public String getContext() {
        return context;
    }
}
