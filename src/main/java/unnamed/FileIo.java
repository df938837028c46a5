/*
 * newTempFile creates a file in the default temporary directory, because the directory argument is
 * null. writeString encodes a string into the stream. Strings shorter than 16384 characters are
 * encoded in one getBytes call. Longer strings go through an encoder in chunks of up to 8192
 * characters, using one reusable CharBuffer and ByteBuffer, with malformed or unmappable input
 * replaced rather than rejected.
 */
package unnamed;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CodingErrorAction;

public final class FileIo extends BaseUtils {
   public static File newTempFile(String prefix, String suffix) throws IOException {
      File file = File.createTempFile(prefix, suffix, (File)null);
      return file;
   }

   public static final void writeString(FileOutputStream stream, String string, Charset charset) throws IOException {
      if (string.length() < 16384) {
         byte[] bytes = string.getBytes(charset);
         stream.write(bytes);
      } else {
         CharsetEncoder encoder = charset.newEncoder().onMalformedInput(CodingErrorAction.REPLACE).onUnmappableCharacter(CodingErrorAction.REPLACE);
         CharBuffer charBuffer = CharBuffer.allocate(8192);
         // The byte buffer holds a full char buffer at the encoder's worst case. For UTF-8,
         // maxBytesPerChar is 3.0, which gives 24576 bytes.
         int maxBytesPerChar = (int) (float) Math.ceil(encoder.maxBytesPerChar());
         ByteBuffer byteBuffer = ByteBuffer.allocate(8192 * maxBytesPerChar);
         // number of chars carried over from the previous chunk
         int leftover = 0;
         int end;
         for (int start = 0; start < string.length(); start = end) {
            int count = Math.min(8192 - leftover, string.length() - start);
            end = start + count;
            char[] chars = charBuffer.array();
            string.getChars(start, end, chars, leftover);
            ((Buffer) charBuffer).limit(count + leftover);
            leftover = 1;
            // endOfInput is true only for the chunk that reaches the end of the string. Any result
            // other than underflow is passed to ErrorReporter.fail and ends the loop.
            if (!encoder.encode(charBuffer, byteBuffer, end == string.length()).isUnderflow()) {
               ErrorReporter.fail("Check failed.");
               break;
            }
            stream.write(byteBuffer.array(), 0, byteBuffer.position());
            // A character the encoder left unconsumed, such as a high surrogate waiting for its
            // pair, is moved to index 0. The next chunk then copies after it and takes one fewer
            // new character, 8191 instead of 8192. When nothing is left over, leftover resets to
            // 0.
            if (charBuffer.position() != charBuffer.limit()) {
               charBuffer.put(0, charBuffer.get());
            } else {
               leftover = 0;
            }

            ((Buffer) charBuffer).clear();
            ((Buffer) byteBuffer).clear();
         }
      }
   }
}
