/*
 * Caches one image row's ImageView, stored as the row view's tag.
 */
package com.dt.yqf.wallet.fragment;

import android.widget.ImageView;

final class ImageViewHolder {
    public ImageView imageView;

    ImageViewHolder() {
    }
}
