/*
 * Shows the app modules of a secondary page as icon-and-name cells, and on a click sends the user
 * to whatever that module opens. getView binds each cell and installs a click handler. Without a
 * logged-in user it opens the login screen. Modules flagged as city-configured need a known
 * location and a server check in checkAppModule, which calls jump only when the module is open in
 * the user's city. Other modules are dispatched at once by module code, either to a native screen
 * or to a web view whose URL is built from the module's router URL, the user's mobile, the token
 * and sometimes coordinates. The click handler and jump share the mlon and mlat fields.
 */
package com.kd.dfyh.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cyrirex.hkfight.MainActivity;
import com.cyrirex.hkfight.util.KeyBoardUtil;
import com.garlaren.taxiu.imageload.ImageLoader;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.LoginActivity;
import com.kd.dfyh.PodcastActivity;
import com.kd.dfyh.R;
import com.kd.dfyh.WebViewActivity;
import com.kd.dfyh.WebViewMomentsActivity;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.AppModuleRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AppModuleBean;
import com.kd.dfyh.utils.Utils;

import java.util.List;
import java.util.Map;

/**
 *
 *应用二级页面的adapter
 */

public class AppModuleMoreAdapter extends BaseAdapter {
    /**
     * Used to inflate views, show toasts and start activities. It must be an Activity whenever the
     * USC module can be reached, because hkLogin casts it.
     */
    private Context context;
    /**
     * Held by reference, so the count and every position index read straight from the caller's
     * list.
     */
    private List<AppModuleBean> list;
    /**
     * Last coordinates read for a UBX, UPY or ULW module. Each such click or jump overwrites them
     * before building its URL.
     */
    double mlon,mlat;

    public AppModuleMoreAdapter(Context context, List<AppModuleBean> list) {
        this.context = context;
        this.list=list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are offset by one from the position, so row 0 has id 1. They follow the position,
        // not the item, so they change when the list is reordered.
        return position + 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new cell is inflated and its views are cached in a ViewHolder stored as the tag. A
        // recycled cell reuses that holder and skips the findViewById lookups.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_app_module_view, null);
            holder = new ViewHolder();
            holder.textView = (TextView) convertView.findViewById(R.id.text_title);
            holder.imageView = (ImageView) convertView.findViewById(R.id.image_icon);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The row's values are copied into finals for the click handler. Because
        // setOnClickListener replaces the previous handler, a recycled cell always acts on the
        // position it was last bound to.
        final String finalCurrent = list.get(position).getModulename();
        final String finalModulecode = list.get(position).getModulecode();
        final String finalRouterurl = list.get(position).getRouterurl();
        final int finalIsconfigcity = list.get(position).getIsconfigcity();
        holder.textView.setText(finalCurrent);
        ImageLoader.loadNoPlaceHolderImg(context,list.get(position).getIcon(), holder.imageView);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every later step reads getUserInfo() for the mobile and token, so without a user
                // the flow stops here and opens the login screen.
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }

                // When isconfigcity is 1, either the chosen or the automatic location must exist
                // before the server is asked whether the module is open in this city. Any other
                // value skips the check.
                if (finalIsconfigcity == 1) {
                    if (DfyhApplication.getInstance().getLocationInfo()==null
                            && DfyhApplication.getInstance().getAutomaticLocationInfo()==null){
                        Toast.makeText(context,finalCurrent+"定位未成功",Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Asynchronous. The navigation happens later in onBaseNext, and only if the
                    // server reports the module as available.
                    checkAppModule(finalModulecode,finalCurrent,finalRouterurl);
                }else {
                    // This branch repeats the dispatch in jump step for step. A change to module
                    // routing or URL building has to be made in both places.
                    if ("USC".equals(finalModulecode)) {
                        hkLogin();
                    }
                    else if("UBK".equals(finalModulecode)){
                        Intent intent = new Intent(context, PodcastActivity.class);
                        context.startActivity(intent);
                    }
                    else {
                        String url = "";
                        String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();
                        TextUtils.isEmpty(new SharedPreferencesManager(context).getString("KEY_APP_WEB_URL"));
                        // UBX and UPY read the automatic location, while ULW reads
                        // getLocationInfo(). Example with mobile 138, lon 120.1, lat 30.2 and
                        // token T: UPY gives routerurl+"138?location=120.1,30.2&token=T", and UBX
                        // and ULW give routerurl+"138/120.1,30.2?token=T".
                        if ("UBX".equals(finalModulecode)||"UPY".equals(finalModulecode)) {
                            if (DfyhApplication.getInstance().getAutomaticLocationInfo()==null) {
                                Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                            mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                            if ("UPY".equals(finalModulecode)) {
                                url = finalRouterurl + mobile + "?location=" + mlon + "," + mlat + "&token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                            } else {
                                url = finalRouterurl + mobile + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                            }
                        }else if ("ULW".equals(finalModulecode)) {
                            if (DfyhApplication.getInstance().getLocationInfo() == null) {
                                Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mlon = DfyhApplication.getInstance().getLocationInfo().getSelectMlon();
                            mlat = DfyhApplication.getInstance().getLocationInfo().getSelectMlat();
                            url = finalRouterurl + mobile + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                        }else if("UXY".equals(finalModulecode)) {
                            url = finalRouterurl + mobile + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken()+"&WeiXinId=YOUR_WEIXIN_APP_ID&AliId=YOUR_ALIPAY_APP_ID";
                        }
                        else {
                            url = finalRouterurl + mobile + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                        }
                        if (TextUtils.isEmpty(url)) {
                            return;
                        }
                        // UPY opens the moments web view, and its URL already has a query, so the
                        // status-bar height is appended with "&". All other modules open
                        // WebViewActivity, and UWZ additionally gets a "number" extra.
                        if ("UPY".equals(finalModulecode)){
                            Intent intent = new Intent(context, WebViewMomentsActivity.class);
                            intent.putExtra("url", url+"&height="+ Utils.getStatusBarHeight(context));
                            intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                            context.startActivity(intent);
                        }else{
                                Intent intent = new Intent(context, WebViewActivity.class);
                                intent.putExtra("url", url);
                                if ("UWZ".equals(finalModulecode)) {
                                    intent.putExtra("number", "UWZ");
                                }
                                intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                                context.startActivity(intent);
                        }
                    }
                }
            }
        });
        return convertView;
    }

    /**
     * Casts the context to Activity so the soft keyboard can be hidden before MainActivity starts.
     * A non-Activity context throws ClassCastException here.
     */
    private void hkLogin() {
        KeyBoardUtil.hideInput((Activity) context);
        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }

    /**
     * Caches the title and icon views of one cell so that recycled cells skip the lookups.
     */
    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }

    /**
     * Asks the server whether a module is enabled for the user's city. The city id keeps the first
     * four characters of the automatic location's city code and appends "00", so "330106" becomes
     * 330100. Without an automatic location, no cityId is set. A code shorter than four characters
     * makes substring throw, and non-digits make Integer.valueOf throw.
     */
    private void checkAppModule(final String appNumber,final String appName, final String finalRouterurl) {
        AppModuleRequest request = new AppModuleRequest();
        request.modelCode = appNumber;
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
            request.cityId = Integer.valueOf(DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCityCode().substring(0, 4) + "00");
        }
        // The observer is created with the adapter's context. No progress dialog is shown and no
        // title is supplied.
        ApiClient.checkAppModule(request, new BaseObserver<BaseResponse<Map<String, Integer>>>(context) {
            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException appException = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<Map<String, Integer>> json) {
                // Reads the "result" entry of the response data. A value of 0 shows a "not opened
                // in your city" toast, and any other value proceeds to jump with the same module
                // code and router URL.
                int result = json.getData().get("result");
                if (result == 0) {
                    Toast.makeText(context,appName+"未在您所在的城市开通",Toast.LENGTH_SHORT).show();
                    return;
                }
                jump(appNumber,finalRouterurl);
            }

            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }
        });
    }
    /**
     * Performs the same routing as the click handler's non-city branch, reached after a successful
     * city check. It relies on the user info that onClick already confirmed as non-null.
     */
    private void jump(String modulecode,String routerurl){
        if ("USC".equals(modulecode)) {
            hkLogin();
        }else if("UBK".equals(modulecode)){
            Intent intent = new Intent(context, PodcastActivity.class);
            context.startActivity(intent);
        }
        else {
            String url = "";
            String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();
            TextUtils.isEmpty(new SharedPreferencesManager(context).getString("KEY_APP_WEB_URL"));
            if ("UBX".equals(modulecode)||"UPY".equals(modulecode)) {
                if (DfyhApplication.getInstance().getAutomaticLocationInfo()==null) {
                    Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                if ("UPY".equals(modulecode)) {
                    url = routerurl + mobile + "?location=" + mlon + "," + mlat + "&token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                } else {
                    url = routerurl + mobile + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                }
            }else if ("ULW".equals(modulecode)) {
                if (DfyhApplication.getInstance().getLocationInfo() == null) {
                    Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mlon = DfyhApplication.getInstance().getLocationInfo().getSelectMlon();
                mlat = DfyhApplication.getInstance().getLocationInfo().getSelectMlat();
                url = routerurl + mobile + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
            }else if("UXY".equals(modulecode)) {
                url = routerurl + mobile + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken()+"&WeiXinId=YOUR_WEIXIN_APP_ID&AliId=YOUR_ALIPAY_APP_ID";
            }
            else {
                url = routerurl + mobile + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
            }
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if ("UPY".equals(modulecode)){
                Intent intent = new Intent(context, WebViewMomentsActivity.class);
                intent.putExtra("url", url+"&height="+ Utils.getStatusBarHeight(context));
                intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                context.startActivity(intent);
            }else{
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                if ("UWZ".equals(modulecode)) {
                    intent.putExtra("number", "UWZ");
                }
                intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                context.startActivity(intent);
            }
        }
    }
}
