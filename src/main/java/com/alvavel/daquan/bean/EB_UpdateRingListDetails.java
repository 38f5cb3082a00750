package com.alvavel.daquan.bean;

/** EventBus event: a ring list changed; operationType 1 means it was deleted. */
public class EB_UpdateRingListDetails {
    public int operationType;
    public RingListDetails ringListDetails;

    public EB_UpdateRingListDetails(int operationType, RingListDetails ringListDetails) {
        this.operationType = operationType;
        this.ringListDetails = ringListDetails;
    }
}
