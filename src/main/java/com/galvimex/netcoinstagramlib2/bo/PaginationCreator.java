/*
 * Parcelable creator for BaseInstagramResponse.Pagination: builds a Pagination through its Parcel
 * constructor and allocates Pagination arrays of the requested size.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class PaginationCreator implements Parcelable.Creator<BaseInstagramResponse.Pagination> {

    @Override
    public final BaseInstagramResponse.Pagination createFromParcel(final Parcel pIn) {
        return new BaseInstagramResponse.Pagination(pIn);
    }

    @Override
    public final BaseInstagramResponse.Pagination[] newArray(final int pSize) {
        return new BaseInstagramResponse.Pagination[pSize];
    }
}
