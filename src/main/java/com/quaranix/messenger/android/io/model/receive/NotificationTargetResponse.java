package com.quaranix.messenger.android.io.model.receive;

/** What an activity notification leads to (stored as JSON). */
public class NotificationTargetResponse {
    public String id;
    public String typeName;
}
