/*
 * Writes an Identifier as the single string from getValue and reads one back by wrapping
 * reader.X() in a new Identifier; a null Identifier takes its own branch in both directions.
 */
package ads.request;

import com.google.ads.interactivemedia.v3.internal.l3_2;
import com.google.ads.interactivemedia.v3.internal.v7_2;
import com.google.ads.interactivemedia.v3.internal.x7_2;

import java.io.IOException;

final class IdentifierTypeAdapter extends l3_2<Identifier> {
    IdentifierTypeAdapter() {
    }

    @Override
    public void c(x7_2 writer, Identifier identifier) throws IOException {
        // The null case goes to h0, so getValue is never called on a null Identifier.
        if (identifier == null) {
            writer.h0();
        } else {
            writer.M(identifier.getValue());
        }
    }

    @Override
    public Identifier b(v7_2 reader) {
        // 9 is the reader's null token
        if (reader.y0() != 9) {
            return new Identifier(reader.X());
        }
        // On the null token, b0 is called on the reader before returning null, and no Identifier
        // is built.
        reader.b0();
        return null;
    }
}
