package com.a.a.cache.model;

public final class CacheHeader {
    /**
     * Name of the cache.
     */
    public final String name;

    /**
     * Version of this cache.
     */
    public final String version;

    /**
     * Revision that this cache points to.
     */
    public final long revision;

    /**
     * The revision is always 0 here; only the name and version come from the caller.
     */
    public CacheHeader(String name, String version) {
        this.name = name;
        this.version = version;
        this.revision = 0;
    }
}
