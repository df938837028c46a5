/*
 * Holds one embedded picture entry with the fixed id "APIC": its type code, MIME type, optional
 * description and raw bytes, compared by value. writeTo passes only the bytes and type code to the
 * stream writer, so the MIME type and description take part in equality, hashing and toString but
 * are never written.
 */
package unnamed;

import java.util.Arrays;
import java.util.Objects;

public final class AttachedPictureFrame extends NamedEntry {
    public final String mimeType;
    public final String description;
    public final int pictureType;
    public final byte[] pictureData;

    public AttachedPictureFrame(int pictureType, String mimeType, byte[] pictureData, String description) {
        super("APIC");
        this.mimeType = mimeType;
        this.description = description;
        this.pictureType = pictureType;
        this.pictureData = pictureData;
    }

    @Override
    public final void writeTo(MediaDetails.StreamWriter streamWriter) {
        streamWriter.write(this.pictureData, this.pictureType);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || AttachedPictureFrame.class != obj.getClass()) {
            return false;
        }
        AttachedPictureFrame attachedPictureFrame = (AttachedPictureFrame) obj;
        // mimeType is dereferenced directly, so a null mimeType on this side throws
        // NullPointerException, while description may be null on either side; the picture bytes
        // are compared element by element, not by array identity.
        return this.pictureType == attachedPictureFrame.pictureType && this.mimeType.equals(attachedPictureFrame.mimeType) && Objects.equals(this.description, attachedPictureFrame.description) && Arrays.equals(this.pictureData, attachedPictureFrame.pictureData);
    }

    @Override
    public final int hashCode() {
        // Seeds the hash with pictureType and mimeType through HashCombiner, then mixes in
        // description (0 when null) and the array's content hash, so it covers the same fields
        // equals compares.
        int hash = HashCombiner.combine((527 + this.pictureType) * 31, 31, this.mimeType);
        return Arrays.hashCode(this.pictureData) + ((hash + (this.description != null ? this.description.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return this.id + ": mimeType=" + this.mimeType + ", description=" + this.description;
    }
}
