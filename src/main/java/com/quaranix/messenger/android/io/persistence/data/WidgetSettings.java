package com.quaranix.messenger.android.io.persistence.data;

/** A widget's settings, one subclass per widget kind (stored as JSON under the kind's class name). */
public abstract class WidgetSettings {
    public static class TextWidgetSettings extends WidgetSettings {
        public String text;
    }
}
