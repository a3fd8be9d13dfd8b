// Stand-in for the Udesk customer-service SDK (real service can't be had here): order to JSON.
package cn.udesk;

import org.json.JSONException;
import org.json.JSONObject;

import udesk.core.model.OrderBean;

public class JsonUtils {
    public static JSONObject getOrderJson(OrderBean order) {
        JSONObject o = new JSONObject();
        try {
            o.put("name", order.getName());
            o.put("order_no", order.getOrder_no());
            o.put("price", order.getPrice());
            o.put("order_at", order.getOrder_at());
            o.put("pay_at", order.getPay_at());
            o.put("status", order.getStatus());
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        return o;
    }
}
