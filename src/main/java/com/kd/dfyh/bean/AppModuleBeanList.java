/*
 * Wraps a list of AppModuleBean records; the getter hands back the stored list itself, not a copy.
 */
package com.kd.dfyh.bean;

import java.util.List;

public class AppModuleBeanList {
    List<AppModuleBean> appModuleBeans;

    public List<AppModuleBean> getAppModuleBeans() {
        return appModuleBeans;
    }

    public void setAppModuleBeans(List<AppModuleBean> appModuleBeans) {
        this.appModuleBeans = appModuleBeans;
    }
}
