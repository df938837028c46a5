/*
 * Declares a closeable writer of HTTP/2 connection output: the connection preface, settings and
 * their acknowledgement, ping, header and data frames, stream reset and window updates, plus flush
 * and a maximum data length. Every write may throw IOException.
 */
package unnamed;

import java.io.Closeable;
import java.io.IOException;
import java.util.List;

public interface Http2Writer extends Closeable {

    void connectionPreface() throws IOException;

    void ackSettings(ju4 peerSettings) throws IOException;

    void settings(ju4 settings) throws IOException;

    void ping(int payload1, int payload2, boolean ackFlag) throws IOException;

    void synStream(be1 errorCode, byte[] formattedHeaders) throws IOException;

    void dataFrame(boolean b, int i, xv buffer, int byteCount) throws IOException;

    void rstStream(int streamId, be1 errorCode) throws IOException;

    void synReply(int inFinished, List formattedHeaders, boolean b) throws IOException;

    void windowUpdate(int i, long bytesLeftInWriteWindow) throws IOException;

    int maxDataLength();

    void flush() throws IOException;
}
