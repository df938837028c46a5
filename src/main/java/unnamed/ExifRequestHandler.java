/*
 * Loads images addressed by file URIs. It opens the stream through the content resolver and reads
 * the EXIF orientation from the file path, so the result carries both the source and its
 * orientation.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;

import java.io.FileNotFoundException;

public final class ExifRequestHandler extends RequestHandlerBase {
    public ExifRequestHandler(Context context) {
        super(context);
    }

    @Override
    public final boolean canHandle(RequestData request) {
        // Only the scheme is checked, so any file URI is accepted whatever its path or file type.
        return "file".equals(request.uri.getScheme());
    }

    @Override
    public final LoadResult.Loaded load(RequestData request, int flags) throws FileNotFoundException {
        ContentResolver contentResolver = this.context.getContentResolver();
        Uri uri = request.uri;
        // openInputStream throws FileNotFoundException when the URI cannot be opened, and load
        // passes that on to its caller.
        ReadableSource source = Extensions.source(contentResolver.openInputStream(uri));
        ExifReader exifReader = new ExifReader(uri.getPath());
        ExifReader.Attribute orientationAttribute = exifReader.getAttribute("Orientation");
        // 1 is the EXIF value for normal orientation
        int orientation;
        // A missing Orientation attribute and one that fails to parse with the reader's byte order
        // both fall back to 1.
        if (orientationAttribute != null) {
            try {
                orientation = orientationAttribute.parseInt(exifReader.byteOrder);
            } catch (NumberFormatException unused) {
                orientation = 1;
            }
        } else {
            orientation = 1;
        }
        return new LoadResult.Loaded(null, source, 2, orientation);
    }
}
