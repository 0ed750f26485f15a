/*
 * Lets a list ask whether more items remain and trigger loading the next batch.
 */
package com.galvimex.andsantos.abstracts;

public interface PaginatedSource {

    void loadMore();
    boolean hasMoreItems();

}
