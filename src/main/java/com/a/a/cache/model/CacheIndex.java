package com.a.a.cache.model;

/**
 * Data model for a cache index.
 */
public final class CacheIndex {
    /**
     * Header of the current cache.
     */
    public CacheHeader header;

    /**
     * Timestamp of the latest update of this cache index.
     */
    public long timestamp;

    /**
     * Chunks contained in this index.
     */
    public CacheChunk[] chunks;

    /**
     * Groups for this cache.
     */
    public CacheGroup[] groups;

    /**
     * Resources of this cache.
     */
    public CacheResource[] resources;
}
