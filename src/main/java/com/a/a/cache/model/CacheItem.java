package com.a.a.cache.model;

/**
 * Single file that will be cached.
 */
public final class CacheItem {
    /**
     * Unique name (or arbitrary key) that works as a reference for this item when retrieved.
     */
    public String key;

    /**
     * Relative path for the file.
     */
    public String path;

    /**
     * Size (bytes) of this item.
     */
    public long size;

    /**
     * Offset of this item.
     */
    public long offset;

    /**
     * Level of importance.
     */
    public int importance;
}
