/*
 * Blends between two colours by linear interpolation of each ARGB channel. The int overload
 * formats both colours as eight-digit hex strings, blends them, then parses the result back to an
 * int.
 */
package com.cyrirex.hkfight.util;

import android.graphics.Color;

public class ColorUtil {

    /**
     * 计算颜色渐变
     * @param from 开始颜色
     * @param to 结束颜色
     * @param percent 完成百分比
     * @return 计算出的结果颜色
     */
    public static int caculateColor(int from, int to, float percent){
        // 补足 8 位 ARGB，避免透明度较低的颜色解析出错
        return Color.parseColor(caculateColor("#" + String.format("%08x", from), "#" + String.format("%08x", to), percent));
    }
    /**
     * Reads the alpha, red, green and blue bytes from "#AARRGGBB" strings and moves each one
     * percent of the way toward the target, truncating to an int. For example, blending
     * "#ff000000" to "#ffffffff" at 0.5 gives red 127.5, truncated to 127, so the result is
     * "#ff7f7f7f".
     */
    public static String caculateColor(String from, String to, float percent) {
        int fa = Integer.parseInt(from.substring(1, 3), 16);
        int fr = Integer.parseInt(from.substring(3, 5), 16);
        int fg = Integer.parseInt(from.substring(5, 7), 16);
        int fb = Integer.parseInt(from.substring(7), 16);
        int ta = Integer.parseInt(to.substring(1, 3), 16);
        int tr = Integer.parseInt(to.substring(3, 5), 16);
        int tg = Integer.parseInt(to.substring(5, 7), 16);
        int tb = Integer.parseInt(to.substring(7), 16);
        int a = (int) (fa + ((ta - fa) * percent));
        int r = (int) (fr + ((tr - fr) * percent));
        int g = (int) (fg + ((tg - fg) * percent));
        int b = (int) (fb + ((tb - fb) * percent));
        return "#" + getHexString(a) + getHexString(r) + getHexString(g) + getHexString(b);
    }


    /**
     * Pads single-digit values with a leading zero so that each channel always takes two hex
     * characters.
     */
    public static String getHexString(int ff) {
        String str = Integer.toHexString(ff);
        String h = (str.length() == 1) ? "0" + str : str;
        return h;
    }

}
