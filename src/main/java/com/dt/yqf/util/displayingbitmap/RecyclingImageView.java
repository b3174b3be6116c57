/*
 * An ImageView subclass that adds nothing beyond a constructor passing its context on to
 * ImageView.
 */
package com.dt.yqf.util.displayingbitmap;

import android.content.Context;
import android.widget.ImageView;

/**
 * 由 ImageFetcher 加载图片的 ImageView（广告栏使用）
 */
public class RecyclingImageView extends ImageView {

	public RecyclingImageView(Context context) {
		super(context);
	}
}
