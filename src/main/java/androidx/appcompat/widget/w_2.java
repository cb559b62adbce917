package androidx.appcompat.widget;

/** The compiler's outlined string concatenation: a text followed by a number. */
public final class w_2 {
    public static String a(String text, int value) {
        return text + value;
    }
}
