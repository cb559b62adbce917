// Stand-in for an internal of the analytics encoders library: the JSON encoder.
package gb;

import java.io.IOException;
import java.io.Writer;

public final class d_2 implements eb.a_2 {
    public void a(Object value, Writer writer) throws IOException {
        writer.write(String.valueOf(value));
        writer.flush();
    }
}
