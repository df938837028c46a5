package unnamed;

import java.io.BufferedInputStream;
import java.io.IOException;

/**
 * Decodes a buffered stream into a FormatHolder; read failures surface as IOException.
 */
public interface StreamDecoder {

    FormatHolder decode(BufferedInputStream inputStream) throws IOException;

}
