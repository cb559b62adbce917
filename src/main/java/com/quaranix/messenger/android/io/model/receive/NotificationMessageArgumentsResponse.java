package com.quaranix.messenger.android.io.model.receive;

/** The values a notification's message template is filled with (stored as JSON). */
public class NotificationMessageArgumentsResponse {
    public java.util.Map<String, String> args;
}
