/*
 * Shows a list of AppModuleBean entries as rows with a name and an icon, and decides what a tap on
 * each row opens. Rows reuse a ViewHolder kept in the view's tag. At bind time the click listener
 * captures the row's module code and router url. On a tap it first sends a logged-out user to
 * LoginActivity. It then handles the USC and UBK codes specially. For any other code it builds a
 * url from the router url, the user's mobile, the stored coordinates for ULW, and the token, and
 * opens WebViewActivity with it.
 */
package com.kd.dfyh;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.garlaren.taxiu.imageload.ImageLoader;
import com.kd.dfyh.base.utils.SharedPreferencesManager;
import com.kd.dfyh.bean.AppModuleBean;

import java.util.List;

public class MessageListAdapter extends BaseAdapter {
    private List<AppModuleBean> list;
    private Context context;
    /**
     * Fixed at construction; only ULW urls use them, written in longitude,latitude order.
     */
    double mlat;
    double mlon;
    String cityCode;

    public MessageListAdapter(Context context, List<AppModuleBean> list, double mlat, double mlon, String cityCode) {
        this.context = context;
        this.list = list;
        this.mlat = mlat;
        this.mlon = mlon;
        this.cityCode = cityCode;
    }

    @Override
    public int getCount() {
        // Reads the caller's list directly, so the count follows any change made to that list.
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A row is inflated only when no recycled view is offered; otherwise the holder saved in
        // the tag spares the findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.layout_app_module_view, null);
            viewHolder = new ViewHolder();
            viewHolder.textView = convertView.findViewById(R.id.text_title);
            viewHolder.imageView = convertView.findViewById(R.id.image_icon);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        String modulecode = null, routerurl = null;
        int isconfigcity = 1;
        if (position + 1 > list.size()) {
            // position past the end of the list: leave the row unbound
        } else {
            String modulename = list.get(position).getModulename();
             modulecode = list.get(position).getModulecode();
             routerurl = list.get(position).getRouterurl();
            isconfigcity = list.get(position).getIsconfigcity();
            viewHolder.textView.setText(modulename);
            ImageLoader.loadNoPlaceHolderImg(context, list.get(position).getIcon(),viewHolder.imageView);

        }
        // These copies are effectively final so that the anonymous listener below can capture
        // them.
        String finalModulecode = modulecode;
        String finalRouterurl = routerurl;

        int finalIsconfigcity = isconfigcity;
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A tap while no user is logged in always ends at LoginActivity, whatever the
                // module.
                if (DfyhApplication.getInstance().getUserInfo() == null) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                    return;
                }
                if (position + 1 > list.size()) {
                    return;
                }
                // USC rows ignore taps, and UBK opens PodcastActivity; neither of them builds a
                // url.
                if ("USC".equals(finalModulecode)) {
                    return;
                }
                if("UBK".equals(finalModulecode)) {
                    Intent intentPodcast = new Intent(context, PodcastActivity.class);
                    context.startActivity(intentPodcast);
                    return;
                }
                String url;
                String mobile = DfyhApplication.getInstance().getUserInfo().getMobile();

                TextUtils.isEmpty(new SharedPreferencesManager(context).getString("KEY_APP_WEB_URL"));

                if ("ULW".equals(finalModulecode)) {
                    // With router url R, mobile M, mlon 120.1, mlat 30.2 and token T this gives R
                    // + M + "/120.1,30.2?token=T", so R must already end with whatever separator
                    // the path needs before the mobile.
                    url = finalRouterurl + mobile + "/" + mlon+ "," + mlat+  "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();

                } else {
                    // For other codes the result is R + M + "?token=T", with no coordinates.
                    url = finalRouterurl + mobile + "?token=" + DfyhApplication.getInstance().getUserInfo().getToken();
                }

                if (TextUtils.isEmpty(url)) {
                    return;
                }
                Intent intent = new Intent(context, WebViewActivity.class);
                intent.putExtra("url", url);
                // The token travels both inside the url and as its own extra.
                intent.putExtra("token", DfyhApplication.getInstance().getUserInfo().getToken());
                context.startActivity(intent);
            }
        });

        return convertView;
    }


    /**
     * Holds a row's title and icon views so that recycled rows skip the lookups.
     */
    static class ViewHolder {
        TextView textView;
        ImageView imageView;
    }
}
