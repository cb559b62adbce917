package com.quaranix.messenger.android.io.persistence.data;

/** The author a news article was first written by, when it is published for someone else (stored as JSON). */
public class NewsOriginalAuthor {
    public String id;
    public String displayName;
}
