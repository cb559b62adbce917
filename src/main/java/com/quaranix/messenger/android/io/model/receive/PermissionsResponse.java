package com.quaranix.messenger.android.io.model.receive;

/** What the user may do with an item (stored as JSON). */
public class PermissionsResponse {
    public boolean edit;
    public boolean delete;
    public boolean like;
    public boolean share;
    public Boolean comment;
    public Boolean subscribe;
    public Boolean report;

    public Boolean getComment() {
        return comment;
    }
}
