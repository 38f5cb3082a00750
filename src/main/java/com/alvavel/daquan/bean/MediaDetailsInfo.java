/*
 * Plain holder for one video or wallpaper item as it comes from the server or from stored JSON;
 * callers read it through the getters, and only type and like are changed after creation. Being
 * Serializable, a whole item can be handed between screens as one object.
 */
package com.alvavel.daquan.bean;

import java.io.Serializable;

/**
 * A video or wallpaper. layoutType 0 is a media page, any other value an ad page that shows mAdId.
 * visitUrl is the video cover.
 */
public class MediaDetailsInfo implements Serializable {
    public String id;
    public String imgUrl;
    public String movUrl;
    public String visitUrl;
    public String title;
    public String remark;
    public String authorName;
    public String likeCount;
    public String type;
    /**
     * Read through getLayoutType to choose the page kind; a bean whose data never set this field
     * keeps the int default of 0.
     */
    public int layoutType;
    public String mAdId;
    public boolean like;

    public String getId() {
        return id;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public String getMovUrl() {
        return movUrl;
    }

    public String getVisitUrl() {
        return visitUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getRemark() {
        return remark;
    }

    public String getAuthorName() {
        return authorName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getLayoutType() {
        return layoutType;
    }

    public String getAdId() {
        return mAdId;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    @Override
    public String toString() {
        // Lists only id, title, layoutType and like, so log lines leave out the URLs, author and
        // counts.
        return "MediaDetailsInfo{id='" + id + "', title='" + title + "', layoutType=" + layoutType + ", like=" + like + "}";
    }
}
