/*
 * Orders contact entries by their upper-cased pinyin using a Chinese-locale Collator, and caches
 * the pinyin so each distinct string is converted once. Because the keys are whole entries, two
 * entries with the same name but different numbers each get their own cache slot.
 */
package com.dt.yqf.multifiChooseContacts;

import android.support.v4.app.CheckUtil;
import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Locale;

/**
 * 联系人排序的类
 */

public final class PinyinComparator implements Comparator {
	/**
	 * Maps each full "name\nnumber" entry to the upper-cased string from CheckUtil.toPinyin. It is filled lazily
	 * by compare and cachePinyin, and is handed to ContactIndex.buildIndex.
	 */
	private HashMap cache = new HashMap();

	public final HashMap getCache() {
		return cache;
	}

	public final void cachePinyin(String data) {
		if (!cache.containsKey(data)) {
			String pinyin = CheckUtil.toPinyin(data).toUpperCase(
					Locale.CHINA);
			cache.put(data, pinyin);
		}
	}

	@Override
	public final int compare(Object o1, Object o2) {
		String data1 = (String) o1;
		String data2 = (String) o2;
		Collator collator = Collator.getInstance(Locale.CHINA);
		String pinyin1 = null;
		if (!cache.containsKey(data1)) {
			pinyin1 = CheckUtil.toPinyin(data1)
					.toUpperCase(Locale.CHINA);
			cache.put(data1, pinyin1);
		} else {
			pinyin1 = (String) cache.get(data1);
		}
		String pinyin2 = null;
		if (!cache.containsKey(data2)) {
			pinyin2 = CheckUtil.toPinyin(data2)
					.toUpperCase(Locale.CHINA);
			cache.put(data2, pinyin2);
		} else {
			pinyin2 = (String) cache.get(data2);
		}
		// The collator's raw result is reduced to -1, 0 or 1; entries whose pinyin collates equal
		// keep their input order, since Collections.sort is stable.
		return collator.compare(pinyin1, pinyin2) < 0 ? -1 : collator.compare(
				pinyin1, pinyin2) > 0 ? 1 : 0;
	}
}
