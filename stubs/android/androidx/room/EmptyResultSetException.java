// Stand-in for androidx.room:room-rxjava2 2.2.5 (EmptyResultSetException), not served here.
package androidx.room;

public class EmptyResultSetException extends RuntimeException {
    public EmptyResultSetException(String message) {
        super(message);
    }
}
