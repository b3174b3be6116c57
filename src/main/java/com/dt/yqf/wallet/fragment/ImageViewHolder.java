package com.dt.yqf.wallet.fragment;

import android.widget.ImageView;

final class ImageViewHolder {
    public ImageView imageView;

    private ImageViewHolder() {
    }

    /**
     * The byte argument is unused. It only opens the private constructor to this package.
     */
    ImageViewHolder(byte b) {
        this();
    }
}
