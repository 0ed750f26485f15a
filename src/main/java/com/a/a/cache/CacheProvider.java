package com.a.a.cache;

import com.a.a.cache.model.CacheIndex;

/**
 * Represent the interface for a cache provider.
 */
public interface CacheProvider {
    /**
     * Gets the cache index.
     * @return Returns the index.
     */
    CacheIndex getIndex();
}
