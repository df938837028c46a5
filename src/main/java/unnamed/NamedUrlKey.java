/*
 * Value key built from an inherited name, an optional variant and a url, with equality and hashing
 * over all three fields.
 */
package unnamed;

import java.util.Objects;

public final class NamedUrlKey extends NamedEntry {
    public final String variant;
    public final String url;

    public NamedUrlKey(String name, String variant, String url) {
        super(name);
        this.variant = variant;
        this.url = url;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj != null && NamedUrlKey.class == obj.getClass()) {
            NamedUrlKey namedUrlKey = (NamedUrlKey) obj;
            // variant may be null on either side and is compared null-safely. name and url are
            // dereferenced, so a null url here throws.
            return this.name.equals(namedUrlKey.name) && Objects.equals(this.variant, namedUrlKey.variant) && this.url.equals(namedUrlKey.url);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int c = HashCombiner.combine(527, 31, this.name);
        String str = this.variant;
        // A null variant adds 0, and the url hash is added last after the multiply by 31. toString
        // leaves out the variant.
        return this.url.hashCode() + ((c + (str != null ? str.hashCode() : 0)) * 31);
    }

    @Override
    public final String toString() {
        return new StringBuilder(this.name).append(": url=").append(this.url).toString();
    }
}
