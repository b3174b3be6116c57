/*
 * Builds a first-letter index over a sorted name list into three shared static collections that
 * the list adapter and activity read; rebuild it whenever the list changes.
 */
package com.dt.yqf.multifiChooseContacts;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 首字母索引
 * 
 */
public final class ContactIndex {
    
	static final List positions = new ArrayList();
	static final List sectionLetters = new ArrayList();
	static final HashMap letterPositions = new HashMap();

	/**
	 * 记录每个首字母第一次出现的位置，非 A-Z 的归入 "#"。
	 */
	static void buildIndex(List sortedNames, HashMap namePinyinMap) {

		// 典型的首字母检索。
		positions.clear();
		sectionLetters.clear();
		letterPositions.clear();
		String section = null;
		int count = sortedNames.size();
		for (int i = 0; i < count; i++) {
			// A name with no pinyin entry, or with an empty pinyin, throws here.
			section = ((String) namePinyinMap.get(sortedNames.get(i))).substring(0, 1);
			char firstChar = section.toCharArray()[0];
			if (firstChar >= 'A' && firstChar <= 'Z') {
				if (!letterPositions.containsKey(section)) {
					letterPositions.put(section, i);
					sectionLetters.add(section);
					// Indices are added in increasing order, so positions stays sorted for the
					// adapter's binary search.
					positions.add(i);
				} 
			} else if (!letterPositions.containsKey("#")){
				letterPositions.put("#", i);
				sectionLetters.add("#");
				positions.add(i);
			}
		}
	}
}
