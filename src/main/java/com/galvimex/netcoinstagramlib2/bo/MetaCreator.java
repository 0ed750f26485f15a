/*
 * Parcelable creator for BaseInstagramResponse.Meta: builds a Meta through its Parcel constructor
 * and allocates Meta arrays of the requested size.
 */
package com.galvimex.netcoinstagramlib2.bo;

import android.os.Parcel;
import android.os.Parcelable;

final class MetaCreator implements Parcelable.Creator<BaseInstagramResponse.Meta> {

    @Override
    public final BaseInstagramResponse.Meta createFromParcel(final Parcel pIn) {
        return new BaseInstagramResponse.Meta(pIn);
    }

    @Override
    public final BaseInstagramResponse.Meta[] newArray(final int pSize) {
        return new BaseInstagramResponse.Meta[pSize];
    }
}
