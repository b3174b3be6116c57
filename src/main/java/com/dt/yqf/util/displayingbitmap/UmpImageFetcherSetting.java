/*
 * Builds ImageFetcher instances whose decode size, memory cache and disk cache are set here. The
 * instance method takes target pixel sizes, and the static one passes the screen's width and
 * height. Both give a memory cache of an eighth of the heap limit and a disk cache in an images
 * folder under the app's cache directory.
 */
package com.dt.yqf.util.displayingbitmap;

import android.content.Context;
import android.util.DisplayMetrics;

import java.io.File;

/**
 * ImageFetcher 的配置：内存缓存取可用内存的 1/8，磁盘缓存放在应用缓存目录下的 images 目录
 */
public class UmpImageFetcherSetting {

	private static final String DISK_CACHE_DIR = "images";
	private static final int MEM_CACHE_DIVIDER = 8;

	private Context context;

	public UmpImageFetcherSetting(Context context) {
		this.context = context;
	}

	/**
	 * @param width  图片解码的目标宽度（像素），Integer.MAX_VALUE 表示不缩放
	 * @param height 图片解码的目标高度（像素）
	 */
	public ImageFetcher getImageFetcher(int width, int height) {
		// The heap limit in bytes becomes KB and is then divided by 8, so a 256 MB limit gives
		// 262144 / 8 = 32768 KB.
		int memCacheSizeKb = (int) (Runtime.getRuntime().maxMemory() / 1024 / MEM_CACHE_DIVIDER);
		File diskCacheDir = new File(context.getCacheDir(), DISK_CACHE_DIR);
		return new ImageFetcher(context, width, height, memCacheSizeKb, diskCacheDir);
	}

	/**
	 * 按屏幕大小解码的 ImageFetcher
	 */
	public static ImageFetcher getImageFetcher(Context context) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();
		return new UmpImageFetcherSetting(context).getImageFetcher(dm.widthPixels, dm.heightPixels);
	}
}
