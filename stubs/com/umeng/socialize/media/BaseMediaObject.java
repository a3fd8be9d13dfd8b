// Stand-in for the Umeng share SDK (real service can't be had here): common part of shared media.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected UMImage thumb;
    protected String title;
    protected String description;

    public void setThumb(UMImage thumb) { this.thumb = thumb; }
    public void setTitle(String title) { this.title = title; }
    public void setDescription(String description) { this.description = description; }
}
