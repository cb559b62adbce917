// Stand-in for an internal of the analytics encoders library: the JSON encoder.
package gb;

import com.google.firebase.encoders.DataEncoder;

import java.io.IOException;
import java.io.Writer;

public final class d_2 implements DataEncoder {
    public void a(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }

    @Override
    public void encode(Object value, Writer writer) throws IOException { a(value, writer); }

    @Override
    public String encode(Object value) { return String.valueOf(value); }
}
