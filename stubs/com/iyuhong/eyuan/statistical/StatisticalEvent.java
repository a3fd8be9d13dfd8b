// Stand-in for the maker's statistics helper (private, not served by any registry): event ids.
package com.iyuhong.eyuan.statistical;

public class StatisticalEvent {
    public static final String EYUAN001 = "EYUAN001";
    public static final String EYUAN007 = "EYUAN007";
    public static final String EYUAN008 = "EYUAN008";
    public static final String EYUAN009 = "EYUAN009";
    public static final String EYUAN011 = "EYUAN011";
    public static final String EYUAN012 = "EYUAN012";
    public static final String EYUAN027 = "EYUAN027";
    public static final String EYUAN028 = "EYUAN028";
    public static final String EYUAN029 = "EYUAN029";
    public static final String EYUAN030 = "EYUAN030";
    public static final String EYUAN031 = "EYUAN031";
}
