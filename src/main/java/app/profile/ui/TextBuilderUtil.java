/*
 * Appends a list's string form and then a text, returning the builder's full contents.
 */
package app.profile.ui;

import java.util.List;

public final class TextBuilderUtil {
    public static String appendListThenText(StringBuilder sb, List list, String text) {
        sb.append(list);
        sb.append(text);
        return sb.toString();
    }
}
