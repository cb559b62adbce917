// Stand-in for the analytics transport library's CctTransportBackend (its HTTP backend, package-private in the served
// transport-backend-cct, com.google.android.datatransport.cct), with the members the app calls.
package datatransport;

import com.google.android.datatransport.cct.internal.BatchedLogRequest;
import com.google.firebase.encoders.DataEncoder;

import java.net.URL;

public final class CctTransportBackend {
    public final DataEncoder dataEncoder;
    /** Read timeout in ms. */
    public final int readTimeout;

    public CctTransportBackend(DataEncoder encoder, int readTimeout) { dataEncoder = encoder; this.readTimeout = readTimeout; }

    /** A request: the URL, the batch to send and the API key, if any. */
    public static final class HttpRequest {
        public final URL url;
        public final BatchedLogRequest requestBody;
        public final String apiKey;
        public HttpRequest(URL url, BatchedLogRequest batch, String apiKey) { this.url = url; requestBody = batch; this.apiKey = apiKey; }
    }

    /** A response: status, redirect and the wait before the next request. */
    public static final class HttpResponse {
        public final int code;
        public final URL redirectUrl;
        public final long nextRequestMillis;
        public HttpResponse(int status, URL redirect, long nextRequestMillis) { code = status; redirectUrl = redirect; this.nextRequestMillis = nextRequestMillis; }
    }
}
