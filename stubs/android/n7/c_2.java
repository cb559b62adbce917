// Stand-in for an internal of the analytics transport library (its HTTP backend), with the members the app calls.
package n7;

import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class c_2 {
    public final DataEncoder a;
    /** Read timeout in ms. */
    public final int g;

    public c_2(DataEncoder encoder, int readTimeout) { a = encoder; g = readTimeout; }

    /** A request: the URL, the batch to send and the API key, if any. */
    public static final class a_2 {
        public final URL a;
        public final o7.o_2 b;
        public final String c;
        public a_2(URL url, o7.o_2 batch, String apiKey) { a = url; b = batch; c = apiKey; }
    }

    /** A response: status, redirect and the wait before the next request. */
    public static final class b_2 {
        public final int a;
        public final URL b;
        public final long c;
        public b_2(int status, URL redirect, long nextRequestMillis) { a = status; b = redirect; c = nextRequestMillis; }
    }
}
