package com.quaranix.messenger.android.io.model.receive;

/** The author of an activity notification (stored as JSON). */
public class NotificationAuthorResponse {
    public String id;
    public String displayName;
}
