/*
 * Shows app modules as grid or list cells and adds one final "更多" cell that opens
 * AppModuleMoreActivity. getView binds each cell and attaches a click listener. The listener first
 * requires a logged-in user from the DfyhApplication singleton, then routes by module code:
 * city-configured modules go through checkAppModule, a server check whose success calls jump,
 * while other modules are routed inline with the same rules. Web modules open WebViewActivity with
 * a URL built from the router URL, the user's mobile and token, and for UBX/UPY the GPS
 * coordinates stored into the shared mlat/mlon fields. tongji records per-module statistics
 * events.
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
import com.iyuhong.eyuan.statistical.StatisticalEvent;
import com.iyuhong.eyuan.statistical.StatisticalHelper;
import com.kd.dfyh.AppModuleMoreActivity;
import com.kd.dfyh.DfyhApplication;
import com.kd.dfyh.LoginActivity;
import com.kd.dfyh.PodcastActivity;
import com.kd.dfyh.R;
import com.kd.dfyh.WebViewActivity;
import com.kd.dfyh.base.AppException;
import com.kd.dfyh.base.network.ApiClient;
import com.kd.dfyh.base.network.BaseObserver;
import com.kd.dfyh.base.network.request.AppModuleRequest;
import com.kd.dfyh.base.network.response.BaseResponse;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AppModuleBean;

import java.util.List;
import java.util.Map;

/**
 * 应用模块列表，末尾追加“更多”入口
 */
public class AppModuleAdapter extends BaseAdapter {

    String cityCode;
    private Context context;
    private List<AppModuleBean> list;

    public AppModuleAdapter(Context context, List<AppModuleBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Shared by every cell's click handler and overwritten from the automatic location just before
     * each UBX/UPY URL is built, so the 0 default is never read on those paths.
     */
    double mlat = 0;
    double mlon = 0;

    @Override
    public int getCount() {
        // The extra slot is the "更多" cell; with 5 modules the count is 6 and position 5 is that
        // cell.
        return list.size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids start at 1, so position 0 has id 1.
        return position + 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Rows are recycled: a new row is inflated only when convertView is null, otherwise its
        // cached ViewHolder is read back from the tag.
        ViewHolder viewHolder;
        View contextView;
        if (convertView == null) {
            contextView = LayoutInflater.from(context).inflate(R.layout.layout_app_module_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = contextView.findViewById(R.id.text_title);
            viewHolder.imageView = contextView.findViewById(R.id.image_icon);
            contextView.setTag(viewHolder);
        } else {
            contextView = convertView;
            viewHolder = (ViewHolder) contextView.getTag();
        }
        //为什么加1，因为要显示更多
        String current = null;
        String modulecode = null;
        String routerurl = null;
        // Defaults to 1 for the "更多" cell, but the click handler tests for that cell before
        // reading this value, so the default never triggers the city check.
        int isconfigcity = 1;
        // Same as position >= list.size(), true only for the last, appended cell.
        if (position + 1 > list.size()) {
            viewHolder.textView.setText("更多");
            viewHolder.imageView.setImageResource(R.mipmap.ic_more_3xxx);

        } else {
            current = list.get(position).getModulename();
            modulecode = list.get(position).getModulecode();
            routerurl = list.get(position).getRouterurl();
            isconfigcity = list.get(position).getIsconfigcity();
            viewHolder.textView.setText(current);
            ImageLoader.loadNoPlaceHolderImg(context, list.get(position).getIcon(), viewHolder.imageView);


        }
        // Effectively final copies so the anonymous listener can capture them; for the "更多" cell
        // the strings stay null and are not read.
        int finalIsconfigcity = isconfigcity;
        String finalCurrent = current;
        String finalModulecode = modulecode;
        String finalRouterurl = routerurl;
        contextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The login gate runs before every branch, including "更多", so an anonymous user
                // always lands on LoginActivity.
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (position + 1 > list.size()) {
                    StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "gengduoicon");
                    Intent intent = new Intent(context, AppModuleMoreActivity.class);
                    context.startActivity(intent);
                } else {
                    if (finalIsconfigcity == 1) {
                        // Either a chosen or an automatic location passes this gate, yet
                        // checkAppModule sends a cityId only from the automatic one.
                        if (DfyhApplication.getInstance().getLocationInfo() == null && DfyhApplication.getInstance().getAutomaticLocationInfo() == null) {
                            Toast.makeText(context, finalCurrent + "定位未成功", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        checkAppModule(finalModulecode, finalCurrent, finalRouterurl);
                    } else if ("USC".equals(finalModulecode)) {
                        StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "shangcheng");
                        hkLogin();
                    } else if ("UBK".equals(finalModulecode)) {


                        StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "boke");
                        Intent intent = new Intent(context, PodcastActivity.class);
                        context.startActivity(intent);
                    } else {
                        String url;
                        // Used as a path segment after the router URL; every web branch below
                        // concatenates it directly, without a separator.
                        String re = DfyhApplication.getInstance().getUserInfo().getMobile();
                        SharedPreferencesManager sp = new SharedPreferencesManager(context);
                        TextUtils.isEmpty(sp.getString("KEY_APP_WEB_URL"));

                        if ("UBX".equals(finalModulecode)||"UPY".equals(finalModulecode)) {

                            StatisticalHelper.getInstance().trackCustomKVEvent(context,StatisticalEvent.EYUAN001,"zhaolouwu");
                            // UBX and UPY need the automatic (GPS) location specifically; a
                            // manually chosen location is not enough.
                            if(DfyhApplication.getInstance().getAutomaticLocationInfo() ==null){
                                Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                                return;
                            }
                            mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                            mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                            // With longitude 113.2 and latitude 23.1 this yields router URL +
                            // mobile + "/113.2,23.1?token=" + token; the doubles are printed by
                            // string concatenation.
                            url = finalRouterurl + re + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();

                        }else  if ("UXY".equals(finalModulecode)){
                            StatisticalHelper.getInstance().trackCustomKVEvent(context,StatisticalEvent.EYUAN001,"shangxueyuan");
                            url = finalRouterurl + re + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken()+"&WeiXinId="+"YOUR_WEIXIN_APP_ID"+"&AliId="+"YOUR_ALIPAY_APP_ID";
                        }  else {
                            url = finalRouterurl + re + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                        }


                        if (TextUtils.isEmpty(url))
                            return;
                        Intent intent = new Intent(context, WebViewActivity.class);
                        intent.putExtra("url", url);
                        // Only UWZ carries the extra "number" value into WebViewActivity.
                        if ("UWZ".equals(finalModulecode)) {
                            intent.putExtra("number", "UWZ");
                        }
                        // UBX also logged "zhaolouwu" above, so a UBX click records two events
                        // here, while UPY records one.
                        tongji(finalModulecode);

                        intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                        context.startActivity(intent);
                    }
                }
            }
        });
        return contextView;
    }

    /**
     * Hides the soft keyboard and opens MainActivity; the cast requires context to be an Activity,
     * otherwise it throws ClassCastException.
     */
    private void hkLogin() {
        KeyBoardUtil.hideInput((Activity) context);

        Intent intent = new Intent(context, MainActivity.class);
        context.startActivity(intent);
    }


    /**
     * name is the module code sent to the server; current is only used in the "not opened" toast,
     * and finalRouterurl is passed on to jump.
     */
    private void checkAppModule(String name, String current, String finalRouterurl) {
        AppModuleRequest appModuleRequest = new AppModuleRequest();
        appModuleRequest.modelCode = name;
        if (DfyhApplication.getInstance().getAutomaticLocationInfo() != null) {
            // Takes the first four characters of the selected city code and appends "00", so
            // "440305" becomes 440300; a code shorter than four characters makes substring throw.
            appModuleRequest.cityId = Integer.valueOf(DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectCityCode().substring(0, 4)+ "00");

        }
        // Runs without a progress dialog; the result arrives asynchronously, so navigation happens
        // later in onBaseNext, not in the click.
        ApiClient.checkAppModule(appModuleRequest, new BaseObserver<BaseResponse<Map<String, Integer>>>(context) {
            @Override
            protected String getTitleMsg() {
                return null;
            }

            @Override
            protected boolean isNeedProgressDialog() {
                return false;
            }

            @Override
            protected void onBaseError(Throwable e) {
                if (e instanceof AppException) {
                    AppException exception = (AppException) e;
                }
            }

            @Override
            protected void onBaseNext(BaseResponse<Map<String, Integer>> response) {
                // The data map must contain "result": unboxing a missing entry throws. A value of
                // 0 means the module is closed in this city, and any other value continues to
                // jump.
                int result = response.getData().get("result");
                if (result == 0) {
                    Toast.makeText(context, current + "未在您所在的城市开通", Toast.LENGTH_SHORT).show();
                } else {
                    jump(name, finalRouterurl);


                }
            }
        });
    }

    /**
     * Repeats the inline click routing after a successful server check, but records no events for
     * USC, UBK, UBX/UPY or UXY beyond what tongji logs.
     */
    private void jump(String moduleCode, String routerUrl) {
        if ("USC".equals(moduleCode)) {
            hkLogin();
        } else if ("UBK".equals(moduleCode)) {
            Intent intent = new Intent(context, PodcastActivity.class);
            context.startActivity(intent);
        } else {
            String url;
            String re = DfyhApplication.getInstance().getUserInfo().getMobile();
            SharedPreferencesManager sp = new SharedPreferencesManager(context);
            TextUtils.isEmpty(sp.getString("KEY_APP_WEB_URL"));

            if ("UBX".equals(moduleCode)||"UPY".equals(moduleCode)) {
                if(DfyhApplication.getInstance().getAutomaticLocationInfo() ==null){
                    Toast.makeText(context, "您所在位置GPS定位失败！", Toast.LENGTH_SHORT).show();
                    return;
                }
                mlon = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlon();
                mlat = DfyhApplication.getInstance().getAutomaticLocationInfo().getSelectMlat();
                url = routerUrl + re + "/" + mlon + "," + mlat + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();

            }else if ("UXY".equals(moduleCode)){
                url = routerUrl + re + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken()+"&WeiXinId="+"YOUR_WEIXIN_APP_ID"+"&AliId="+"YOUR_ALIPAY_APP_ID";
            } else {
                url = routerUrl + re + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
            }
            if (TextUtils.isEmpty(url))
                return;

            // Here the event is recorded before the Intent is built, whereas the inline path
            // records it after; either way it fires only when a non-empty URL was produced.
            tongji(moduleCode);

            Intent intent = new Intent(context, WebViewActivity.class);
            intent.putExtra("url", url);
            if ("UWZ".equals(moduleCode)) {
                intent.putExtra("number", "UWZ");
            }


            intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
            context.startActivity(intent);
        }

    }

    /**
     * Maps a module code to an index, then the index to an event label; codes other than the five
     * listed record nothing, and a null code throws because a String switch calls hashCode.
     */
    private void tongji(String number) {
        int choose = -1;
        switch (number) {
            case "ULK":
                choose = 0;
                break;
            case "UBX":
                choose = 1;
                break;
            case "UJM":
                choose = 2;
                break;
            case "UWZ":
                choose = 3;
                break;
            case "ULWTX":
                choose = 4;
                break;

            default:
                break;

        }
        switch (choose) {
            //我的联课
            case 0:
                StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "wodelianke");
                break;
            //快捷报销
            case 1:
                StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "kuaijiebaoxiao");
                break;
            //我要合作
            case 2:
                StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "woyaohezuo");
                break;
            //专家问诊
            case 3:
                StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "zhuanjiawenzhen");
                break;
            // ULWTX records "laowutianxia".
            case 4:
                StatisticalHelper.getInstance().trackCustomKVEvent(context, StatisticalEvent.EYUAN001, "laowutianxia");
                break;
            default:
                break;
        }
    }

    /**
     * Holds the row's title and icon views on its tag, so recycled rows skip findViewById.
     */
    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
