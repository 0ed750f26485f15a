package com.galvimex.signing;

import java.util.Comparator;

import org.apache.http.NameValuePair;

/**
 * Orders request parameters by name, then by value, so that a signature does not depend on the
 * order in which they were added.
 */
public final class NameValuePairComparator implements Comparator<NameValuePair> {

    @Override
    public int compare(final NameValuePair lhs, final NameValuePair rhs) {
        final int byName = lhs.getName().compareTo(rhs.getName());
        return byName != 0 ? byName : String.valueOf(lhs.getValue()).compareTo(String.valueOf(rhs.getValue()));
    }
}
