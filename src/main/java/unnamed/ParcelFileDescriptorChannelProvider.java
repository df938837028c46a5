/*
 * Opens a FileChannel over a ParcelFileDescriptor by wrapping it in an auto-closing input stream.
 * This is done only when the descriptor reports a size.
 */
package unnamed;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.nio.channels.FileChannel;

public final class ParcelFileDescriptorChannelProvider implements ChannelProvider {
   public final ParcelFileDescriptor descriptor;

   public ParcelFileDescriptorChannelProvider(ParcelFileDescriptor descriptor) {
      this.descriptor = descriptor;
   }

   @Override // unnamed.ChannelProvider
   public final FileChannel openFileChannel() throws IOException {
      ParcelFileDescriptor descriptor = this.descriptor;
      // getStatSize returns -1 for descriptors that are not regular files, such as pipes or
      // sockets. Those are closed and passed to ErrorHelper.fail with a not-a-file message.
      if (descriptor.getStatSize() != -1L) {
         return (new ParcelFileDescriptor.AutoCloseInputStream(this.descriptor)).getChannel();
      } else {
         descriptor.close();
         ErrorHelper.fail(this.descriptor, "Not a file: ");
         return null;
      }
   }
}
