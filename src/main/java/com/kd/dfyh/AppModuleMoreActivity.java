/*
 * Builds a fresh list from the module cache on the application object and hands it to a GridView
 * adapter. Nothing is fetched here, so the grid shows whatever was last cached.
 */
package com.kd.dfyh;

import android.os.Bundle;
import android.widget.GridView;

import com.kd.dfyh.adapter.AppModuleMoreAdapter;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.bean.AppModuleBeanList;

import java.util.ArrayList;
import java.util.List;

/**
 * 全部应用: every visible module (isshow 0) cached by the home page, routed by AppModuleMoreAdapter.
 */
public class AppModuleMoreActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_module_more);
        List<AppModuleBean> list = new ArrayList<>();
        AppModuleBeanList cache = DfyhApplication.getInstance().getAppModuleBeans();
        // With no cache yet, or a cache without its list, the grid is simply empty.
        if (cache != null && cache.getAppModuleBeans() != null) {
            for (AppModuleBean bean : cache.getAppModuleBeans()) {
                if (bean.getIsshow() == 0) {
                    list.add(bean);
                }
            }
        }
        GridView gridView = findViewById(R.id.gv_app_module_more);
        gridView.setAdapter(new AppModuleMoreAdapter(this, list));
    }

    @Override
    protected String getToolbarTitle() {
        return "全部应用";
    }
}
