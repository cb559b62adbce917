package com.quaranix.messenger.android.io.model.receive;

/** One translation of a blog article (stored as JSON). */
public class BlogArticleTranslationResponse {
    public String language;
    public String title;
}
