/*
 * Finds topic tags in text and colours them. A tag is a '#' followed by up to eleven characters
 * from the pattern's class. Colouring is done either as spans on an editable field, using offsets
 * from getTopic, or as clickable spans on a new SpannableString.
 */
package com.garlaren.taxiu.utils;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TopicUtils {
    /**
     * Zero characters are allowed, so a lone '#' also counts as a tag. A '#' ends a tag, so "#a#b"
     * gives two tags.
     */
    private static final Pattern topicTagPattern = Pattern.compile("#[\u4e00-\u9fa5a-zA-Z0-9_-]{0,11}");

    public static List<TopicInputBean> getTopic(String s) {
        List<TopicInputBean> list = new ArrayList<>();
        Matcher localMatcher = topicTagPattern.matcher(s);
        boolean flag = false;
        int startIndex = 0;
        // Each found tag is removed from s and the matcher is rebuilt, so later positions shift
        // left; startIndex adds the removed length back. For example, in "#a x#b", "#a" is at 0-2.
        // Then s is " x#b" with "#b" at 2-4, and adding 2 gives 4-6 in the original.
        while (localMatcher.find()) {
            int stratPostion = localMatcher.start();
            int endPostion = localMatcher.end();
            String str = s.substring(stratPostion, endPostion);
            TopicInputBean topicInputBean = new TopicInputBean();
            topicInputBean.content = str;
            topicInputBean.statIndex = stratPostion + startIndex;
            topicInputBean.endIndex = endPostion + startIndex;

            startIndex = startIndex + str.length();
            list.add(topicInputBean);
            // 只看最后一个话题后面是否还有文字
            String st = s.substring(s.substring(0, s.indexOf(str)).length() + str.length(), s.length());
            // Overwritten on each pass, so only the text after the last tag decides the result.
            flag = st.length() > 0;
            s = s.replaceFirst(str, "");
            localMatcher = topicTagPattern.matcher(s);
        }
        // Returns null when no tag is found or when text follows the last tag, so callers must
        // handle null.
        if (list.size() == 0 || flag) {
            return null;
        }
        return list;
    }

    public static String getStr(String str) {
        // str must contain '#'. Otherwise lastIndexOf returns -1 and substring throws. Everything
        // from the last '#' onward is dropped.
        String infoStr = str.substring(0, str.lastIndexOf("#"));
        return infoStr;
    }

    /**
     * Offsets must lie within editable, as produced by getTopic on the same text. list must not be
     * null.
     */
    public static void setTopicColor(Editable editable, List<TopicInputBean> list) {
        for (int i = 0; i < list.size(); i++) {
            TopicInputBean topicInputBean = list.get(i);
            editable.setSpan(new ForegroundColorSpan(Color.parseColor("#FFBC00")), topicInputBean.statIndex, topicInputBean.endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        }
    }

    public static CharSequence setTextTopicColor(String str) {
        SpannableString spStr = new SpannableString(str);
        Matcher localMatcher = topicTagPattern.matcher(str);
        while (localMatcher.find()) {
            int stratPostion = localMatcher.start();
            int endPostion = localMatcher.end();
            ClickableSpan span = new ClickableSpan() {
                @Override
                public void onClick(View widget) {

                }

                @Override
                public void updateDrawState(TextPaint textPaint) {
                    textPaint.setColor(Color.parseColor("#FFBC00"));
                    textPaint.setUnderlineText(false);    //去掉下划线
                }
            };
            // Unlike getTopic, this matches the original string directly, so the offsets need no
            // adjustment.
            spStr.setSpan(span, stratPostion, endPostion, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return spStr;
    }
}
