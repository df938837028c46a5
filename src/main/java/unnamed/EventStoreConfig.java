/*
 * Immutable value object holding event store limits: load batch size, critical-section wait
 * timeout, total storage cap, cleanup age and per-row blob size. DEFAULT uses 200 events per
 * batch, 10,000 ms, 10,485,760 bytes (10 MB), one week in milliseconds and 81,920 bytes per row.
 * equals, hashCode and toString cover all five fields, so two configs with equal values can stand
 * in for each other as map keys.
 */
package unnamed;

import android.text.format.DateUtils;

public final class EventStoreConfig {
    /**
     * Megabytes, multiplied by 1024 twice to give the DEFAULT cap of 10,485,760 bytes.
     */
    private static final long MAX_STORAGE_SIZE_IN_MB = 10;
    /**
     * One week in milliseconds, which is 604,800,000.
     */
    private static final long EVENT_CLEAN_UP_AGE_IN_MILLI_SEC = DateUtils.WEEK_IN_MILLIS;

    /**
     * Default configuration.
     */
    public static final EventStoreConfig DEFAULT = new EventStoreConfig(
            200,
            10_000,
            MAX_STORAGE_SIZE_IN_MB * 1024 * 1024,
            EVENT_CLEAN_UP_AGE_IN_MILLI_SEC,
            80 * 1024
    );

    public final long maxStorageSizeInBytes;
    public final int loadBatchSize;
    public final int criticalSectionEnterTimeoutMs;
    public final long eventCleanUpAge;
    /**
     * Upper bound in bytes for a single row's blob. DEFAULT sets 80 * 1024 = 81,920.
     */
    public final int maxBlobByteSizePerRow;

    /**
     * <code>EventStoreConfig</code>构造器
     *
     * @param loadBatchSize               每次读取事件的批处理大小
     * @param criticalSectionEnterTimeout 读取事件的时候等待的超时时间ms
     * @param maxStorageSizeInBytes       最大的存储大小
     * @param eventCleanUpAge             事件清理的上限事件
     */
    public EventStoreConfig(int loadBatchSize,
                            int criticalSectionEnterTimeout,
                            long maxStorageSizeInBytes,
                            long eventCleanUpAge,
                            int maxBlobByteSizePerRow) {
        // The parameters come in a different order from the field declarations. Each value is
        // stored without checks, so zero or negative values pass through.
        this.maxStorageSizeInBytes = maxStorageSizeInBytes;
        this.loadBatchSize = loadBatchSize;
        this.criticalSectionEnterTimeoutMs = criticalSectionEnterTimeout;
        this.eventCleanUpAge = eventCleanUpAge;
        this.maxBlobByteSizePerRow = maxBlobByteSizePerRow;
    }

    /**
     * @return 获取最大的存储大小
     */
    public final long getMaxStorageSizeInBytes() {
        return maxStorageSizeInBytes;
    }

    /**
     * @return 获取每次读取事件的批处理大小
     */
    public final int getLoadBatchSize() {
        return loadBatchSize;
    }

    /**
     * @return 读取事件的时候等待的超时时间ms
     */
    public final int getCriticalSectionEnterTimeoutMs() {
        return criticalSectionEnterTimeoutMs;
    }

    /**
     * @return 事件清理的上限时间
     */
    public final long getEventCleanUpAge() {
        return eventCleanUpAge;
    }

    public final int getMaxBlobByteSizePerRow() {
        return maxBlobByteSizePerRow;
    }



    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof EventStoreConfig) {
            EventStoreConfig that = (EventStoreConfig) o;
            // Compares against the other object's final getters, which return the fields, so this
            // is a field-by-field comparison.
            return this.maxStorageSizeInBytes == that.getMaxStorageSizeInBytes()
                    && this.loadBatchSize == that.getLoadBatchSize()
                    && this.criticalSectionEnterTimeoutMs == that.getCriticalSectionEnterTimeoutMs()
                    && this.eventCleanUpAge == that.getEventCleanUpAge()
                    && this.maxBlobByteSizePerRow == that.getMaxBlobByteSizePerRow();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Mixes in each field in declaration order by multiplying by the prime 1000003 and then
        // XOR-ing, so the hash depends on that order.
        int h = 1;
        h *= 1000003;
        // A long is folded to an int by XOR-ing its high 32 bits with its low 32 bits, as
        // Long.hashCode does.
        h ^= (int) ((this.maxStorageSizeInBytes >>> 32) ^ this.maxStorageSizeInBytes);
        h *= 1000003;
        h ^= this.loadBatchSize;
        h *= 1000003;
        h ^= this.criticalSectionEnterTimeoutMs;
        h *= 1000003;
        h ^= (int) ((this.eventCleanUpAge >>> 32) ^ this.eventCleanUpAge);
        h *= 1000003;
        h ^= this.maxBlobByteSizePerRow;
        return h;
    }

    @Override
    public final String toString() {
        return "EventStoreConfig{"
                + "maxStorageSizeInBytes=" + maxStorageSizeInBytes + ", "
                + "loadBatchSize=" + loadBatchSize + ", "
                + "criticalSectionEnterTimeoutMs=" + criticalSectionEnterTimeoutMs + ", "
                + "eventCleanUpAge=" + eventCleanUpAge + ", "
                + "maxBlobByteSizePerRow=" + maxBlobByteSizePerRow
                + "}";
    }
}
