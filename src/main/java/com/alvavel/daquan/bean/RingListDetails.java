/*
 * Serializable record of one ring list, carried whole in the list-updated event; id and
 * ringtoneName can be set after loading, and the rest are read only.
 */
package com.alvavel.daquan.bean;

import java.io.Serializable;

/** A ring list (a user's playlist of tracks). */
public class RingListDetails implements Serializable {
    public String id;
    public String ringtoneName;
    public String photoUrl;
    public String description;
    /**
     * Read directly, as there is no getter; toString shows it but not photoUrl or description.
     */
    public int ringtoneCount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRingtoneName() {
        return ringtoneName;
    }

    public void setRingtoneName(String ringtoneName) {
        this.ringtoneName = ringtoneName;
    }

    public String getPhotoUrl() {
        return photoUrl;
    }

    public String getDescription() {
        return description;
    }

    @Override
    public String toString() {
        return "RingListDetails{id='" + id + "', ringtoneName='" + ringtoneName + "', ringtoneCount=" + ringtoneCount + "}";
    }
}
