package com.a.a.cache.model;

/**
 * Holds a list of items. The group has its own importance, and each item also carries one.
 */
public final class CacheGroup {
    /**
     * Importance of this group.
     */
    public int importance;

    /**
     * List of items that belong to this group.
     */
    public CacheItem[] items;
}
