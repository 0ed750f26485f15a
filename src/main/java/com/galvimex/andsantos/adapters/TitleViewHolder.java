/*
 * Keeps the title TextView of a row, found by R.id.title_name, for reuse when the row is recycled.
 */
package com.galvimex.andsantos.adapters;

import android.view.View;
import android.widget.TextView;

import com.galvimex.andsantos.R;

final class TitleViewHolder {
    public final TextView title;

    public TitleViewHolder(View view) {
        title = (TextView) view.findViewById(R.id.title_name);
    }

}
