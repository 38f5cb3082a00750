/*
 * Holds one track for lists and playback; only like is meant to change after loading, through
 * setLike, and like also takes part in equality and hashing.
 */
package com.alvavel.daquan.bean;

import java.io.Serializable;

/**
 * One track as the server sends it. duration is in milliseconds, listenCount and likeCount are
 * numbers written as text.
 */
public class MusicBean implements Serializable {
    public String id;
    public String audioUrl;
    public String muTitle;
    public String signer;
    public String muDesc;
    public String muImg;
    public String listenCount;
    public String likeCount;
    public String duration;
    public boolean like;

    public String getId() {
        return id;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getMuTitle() {
        return muTitle;
    }

    public String getSigner() {
        return signer;
    }

    public String getMuDesc() {
        return muDesc;
    }

    public String getMuImg() {
        return muImg;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    /**
     * Two beans are equal when like, id, audioUrl and muTitle all match, with two nulls counting
     * as equal; signer, the counts, duration and the other fields are ignored, so the same track
     * liked and unliked compares unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof MusicBean)) return false;
        MusicBean other = (MusicBean) o;
        return like == other.like && java.util.Objects.equals(id, other.id)
                && java.util.Objects.equals(audioUrl, other.audioUrl) && java.util.Objects.equals(muTitle, other.muTitle);
    }

    /**
     * Hashes the same four fields that equals compares; calling setLike on a bean held in a
     * HashSet or used as a HashMap key changes its hash code.
     */
    @Override
    public int hashCode() {
        return java.util.Objects.hash(id, audioUrl, muTitle, like);
    }

    @Override
    public String toString() {
        return "MusicBean{id='" + id + "', muTitle='" + muTitle + "', signer='" + signer + "', like=" + like + "}";
    }
}
