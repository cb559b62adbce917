package com.quaranix.messenger.android.io.model.receive;

/** A sender (user, page, workspace) as the server gives it (stored as JSON). */
public class SenderItemResponse {
    public String id;
    public String displayName;
    public String typeName;
}
