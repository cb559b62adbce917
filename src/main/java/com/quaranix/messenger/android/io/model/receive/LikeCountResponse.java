package com.quaranix.messenger.android.io.model.receive;

/** The like count of an item and whether the user likes it (stored as JSON). */
public class LikeCountResponse {
    public int count;
    public boolean likedBySender;

    public LikeCountResponse(int count, boolean likedBySender) {
        this.count = count;
        this.likedBySender = likedBySender;
    }
}
