package com.a.a.cache.model;

/**
 * Represent a resource in our index.
 */
public final class CacheResource {
    /**
     * Identifier of the resource, as a string.
     */
    public String id;

    /**
     * URL of the resource.
     */
    public String url;

    /**
     * Time this resource was created.
     */
    public long createdAt;

    /**
     * Time this resource expires.
     */
    public long expiresAt;
}
