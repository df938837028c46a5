package unnamed;

import android.util.LruCache;

/**
 * Class for handling cache entry size.
 * Each entry is measured by its own size.
 */

public final class EntrySizeCache extends LruCache<String, CacheKeys.CacheEntry> {

  /**
   * LruCache
   * @param maxSize Max cache size
   */
  public EntrySizeCache(int maxSize) {
    super(maxSize);
  }

  @Override
  public final int sizeOf(String key, CacheKeys.CacheEntry value) {
    // maxSize is measured in the units of CacheEntry.size, not as an entry count. LruCache rejects
    // negative sizes.
    return value.size;
  }
}
