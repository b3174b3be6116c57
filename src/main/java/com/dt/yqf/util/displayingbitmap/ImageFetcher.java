/*
 * Caching works in three tiers: the LruCache is checked on the caller's thread, then a disk file
 * named by the URL's MD5, then an HTTP download written to that file, with the last two run on two
 * daemon workers. pendingUrls ties each ImageView to its latest requested URL, so a task whose
 * view was since given another URL is skipped before loading and again before display. closeCache
 * shuts the pool down, so loadImage cannot queue work on this instance afterwards.
 */
package com.dt.yqf.util.displayingbitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.LruCache;
import android.widget.ImageView;

import com.dt.yqf.util.Encode;
import com.dt.yqf.util.YQFLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

/**
 * 按地址加载网络图片到 ImageView：先查内存缓存（LruCache），再在后台线程查磁盘缓存、
 * 没有则通过 HTTP 下载并存入磁盘缓存，解码后回到主线程显示
 */
public class ImageFetcher {

	/**
	 * Disk cap in bytes, enforced only when flushCache runs; downloads can grow the directory past
	 * it in between.
	 */
	private static final int DISK_CACHE_SIZE = 10 * 1024 * 1024;
	/**
	 * Applied to both connect and read, in milliseconds.
	 */
	private static final int TIMEOUT = 15 * 1000;

	private final Context context;
	private final int imageWidth;
	private final int imageHeight;
	private final File diskCacheDir;
	/**
	 * Budgeted in kilobytes, since sizeOf reports each bitmap's byte count divided by 1024.
	 */
	private final LruCache<String, BitmapDrawable> memoryCache;
	private final ExecutorService executor = Executors.newFixedThreadPool(2, new ThreadFactory() {
		@Override
		public Thread newThread(Runnable r) {
			// 后台加载线程不阻止进程退出
			Thread thread = new Thread(r, "ImageFetcher");
			thread.setDaemon(true);
			return thread;
		}
	});
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	/** 每个 ImageView 最后一次要显示的地址，复用的 View 只显示最新地址的图片 */
	private final Map<ImageView, String> pendingUrls = Collections.synchronizedMap(new WeakHashMap<ImageView, String>());
	private Bitmap loadingBitmap;
	/**
	 * Volatile because the main thread sets it while workers read it.
	 */
	private volatile boolean exitTasksEarly = false;

	/**
	 * Package-private; width and height are the target decode size that decodeSampledBitmap aims
	 * for.
	 */
	ImageFetcher(Context context, int width, int height, int memCacheSizeKb, File diskCacheDir) {
		this.context = context;
		this.imageWidth = width;
		this.imageHeight = height;
		this.diskCacheDir = diskCacheDir;
		this.memoryCache = new LruCache<String, BitmapDrawable>(memCacheSizeKb) {
			@Override
			protected int sizeOf(String key, BitmapDrawable value) {
				// E.g. a 200x200 ARGB_8888 bitmap is 160000 bytes, counted as 156.
				return value.getBitmap().getByteCount() / 1024;
			}
		};
	}

	/** 图片加载完成前显示的图片，null 表示不显示 */
	public void setLoadingImage(Bitmap bitmap) {
		this.loadingBitmap = bitmap;
	}

	/** true 时后台任务不再加载和显示图片（页面暂停时），false 恢复 */
	public void setExitTasksEarly(boolean exitTasksEarly) {
		this.exitTasksEarly = exitTasksEarly;
	}

	/**
	 * 加载 data（图片地址）到 imageView；内存中已有时立即显示，否则在后台加载
	 */
	public void loadImage(Object data, final ImageView imageView) {
		if (data == null) {
			return;
		}
		// Any object is accepted; its String.valueOf text is both the cache key and the URL.
		final String url = String.valueOf(data);
		BitmapDrawable cached = memoryCache.get(url);
		if (cached != null) {
			// Removing the pending entry stops an earlier background task for this view from later
			// replacing the image shown here.
			pendingUrls.remove(imageView);
			imageView.setImageDrawable(cached);
			return;
		}
		// Recorded before the task is queued so the worker's check sees this URL; a later call for
		// the same view overwrites it.
		pendingUrls.put(imageView, url);
		if (loadingBitmap != null) {
			imageView.setImageBitmap(loadingBitmap);
		}
		executor.execute(new Runnable() {
			@Override
			public void run() {
				// Skips the work if loading was paused or this view was given another URL while
				// the task waited in the queue.
				if (exitTasksEarly || !url.equals(pendingUrls.get(imageView))) {
					return;
				}
				// Runs on the worker: disk read or download, decode, and memory-cache insert.
				final BitmapDrawable drawable = loadBitmap(url, true);
				mainHandler.post(new Runnable() {
					@Override
					public void run() {
						// Checked again on the main thread, because the view may have been
						// rebound, or loading paused, during the download.
						if (drawable != null && !exitTasksEarly && url.equals(pendingUrls.get(imageView))) {
							pendingUrls.remove(imageView);
							imageView.setImageDrawable(drawable);
						}
					}
				});
			}
		});
	}

	/**
	 * 只从内存或磁盘缓存中同步读取，不下载
	 * @return 没有缓存时为 null
	 */
	public BitmapDrawable loadFromMemOrDiskCache(String url) {
		if (TextUtils.isEmpty(url)) {
			return null;
		}
		BitmapDrawable cached = memoryCache.get(url);
		// With download false a disk miss returns null without any network access, but a disk hit
		// is still decoded on the calling thread.
		return cached != null ? cached : loadBitmap(url, false);
	}

	/** 把磁盘缓存按最近修改时间裁剪到 DISK_CACHE_SIZE 以内 */
	public void flushCache() {
		File[] files = diskCacheDir.listFiles();
		if (files == null) {
			return;
		}
		// Newest first, so the loop keeps the most recently used files and deletes the older ones.
		Arrays.sort(files, new Comparator<File>() {
			@Override
			public int compare(File a, File b) {
				return Long.compare(b.lastModified(), a.lastModified());
			}
		});
		long total = 0;
		for (File file : files) {
			// The running total keeps counting files already deleted, so once it passes the cap
			// every older file is removed; e.g. 6, 3 and 2 MB newest first give 6, 9 and 11, and
			// only the 2 MB file goes.
			total += file.length();
			if (total > DISK_CACHE_SIZE) {
				file.delete();
			}
		}
	}

	/** 页面销毁时调用：裁剪磁盘缓存，清空内存缓存，停止后台加载 */
	public void closeCache() {
		flushCache();
		memoryCache.evictAll();
		// shutdownNow interrupts running loads and drops queued ones.
		executor.shutdownNow();
	}

	private BitmapDrawable loadBitmap(String url, boolean download) {
		// One file per URL, named by its 32-character MD5 hex, so any URL text maps to a
		// fixed-length file name.
		File file = new File(diskCacheDir, Encode.MD5(url));
		// Uses the existing file; otherwise downloads only when allowed, and returns null when
		// neither yields a file.
		if (!file.exists() && !(download && downloadToFile(url, file))) {
			return null;
		}
		Bitmap bitmap = decodeSampledBitmap(file);
		if (bitmap == null) {
			YQFLog.e("图片解码失败:" + url);
			// Deleting an undecodable file makes the next request download it again instead of
			// failing on the same bytes.
			file.delete();
			return null;
		}
		// Touching the file marks it recent, which flushCache's newest-first order relies on to
		// keep it.
		file.setLastModified(System.currentTimeMillis());
		BitmapDrawable drawable = new BitmapDrawable(context.getResources(), bitmap);
		memoryCache.put(url, drawable);
		return drawable;
	}

	private boolean downloadToFile(String url, File file) {
		HttpURLConnection conn = null;
		// Downloads into a .tmp file and renames it on success, so a partial download never
		// appears under the name loadBitmap checks.
		File tmp = new File(diskCacheDir, file.getName() + ".tmp");
		try {
			diskCacheDir.mkdirs();
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(TIMEOUT);
			conn.setReadTimeout(TIMEOUT);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				YQFLog.e("图片下载失败:" + url + " " + conn.getResponseCode());
				return false;
			}
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(tmp);
			try {
				byte[] buf = new byte[8192];
				int n;
				while ((n = in.read(buf)) != -1) {
					out.write(buf, 0, n);
				}
			} finally {
				// Closing in finally releases both streams even when a read fails mid-copy; that
				// IOException then reaches the catch, which deletes the partial .tmp.
				out.close();
				in.close();
			}
			// The rename result is the method's result, so a failed rename reports a failed
			// download.
			return tmp.renameTo(file);
		} catch (IOException e) {
			YQFLog.e("图片下载失败:" + url + " " + e);
			tmp.delete();
			return false;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 按目标宽高取 2 的幂次缩小解码 */
	private Bitmap decodeSampledBitmap(File file) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		// Bounds-only pass: fills outWidth and outHeight without allocating pixels.
		decodeFile(file, options);
		int sampleSize = 1;
		// Doubles the sample size while the next halving still meets both targets, e.g. 1600x1200
		// for 400x300 goes 1, 2, 4 and stops because 1600 / 8 = 200 is below 400.
		while (options.outWidth / (sampleSize * 2) >= imageWidth && options.outHeight / (sampleSize * 2) >= imageHeight) {
			sampleSize *= 2;
		}
		options.inSampleSize = sampleSize;
		options.inJustDecodeBounds = false;
		return decodeFile(file, options);
	}

	private static Bitmap decodeFile(File file, BitmapFactory.Options options) {
		try {
			InputStream in = new FileInputStream(file);
			try {
				return BitmapFactory.decodeStream(in, null, options);
			} finally {
				in.close();
			}
		} catch (IOException e) {
			// A missing or unreadable file yields null, and decodeStream also returns null for
			// data it cannot decode.
			return null;
		}
	}
}
