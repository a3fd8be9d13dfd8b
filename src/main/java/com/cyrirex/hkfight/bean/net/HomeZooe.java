/*
 * Plain data holder for one zone: its id, name, logo, description and picture, all as strings.
 */
package com.cyrirex.hkfight.bean.net;

public class HomeZooe {

    public String zone_id;
    public String zone_name;
    public String zone_logo;
    public String zone_desc;
    public String zone_pic;
}
