package com.a.a.cache.model;

/**
 * A file of the cache that holds the data of several items, each found at its own offset.
 */
public final class CacheChunk {
    /**
     * Unique name of the chunk.
     */
    public String key;

    /**
     * Relative path for the chunk file.
     */
    public String path;

    /**
     * Size (bytes) of this chunk.
     */
    public long size;
}
