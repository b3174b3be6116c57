/*
 * Draws 27 index letters top to bottom, each in an equal slice of the view's height, and maps a
 * touch's Y position to the slice under it. setLetterIndex supplies the letter of each list
 * section and which letters have contacts; setColorWhenListViewScrolling picks the highlighted
 * letter by section number. The highlight wins over the dark gray used for letters that are keys
 * in letterPositions.
 */
package com.dt.yqf.multifiChooseContacts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 联系人列表右侧的字母索引条：竖排画出 # 和 A-Z，按下或滑过某个字母时通知监听者。
 * 通讯录中没有的字母画成浅灰色，列表滚动到的分组字母画成红色。
 */
public class MySideBar extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
			"N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	private OnTouchingLetterChangedListener listener;
	/**
	 * Start empty so drawing and setColorWhenListViewScrolling work before setLetterIndex is
	 * called.
	 */
	private List sectionLetters = new ArrayList();
	private Map letterPositions = new HashMap();
	// 当前高亮的字母
	private String currentLetter;
	// 正在触摸的字母下标，-1 表示未触摸
	private int touchedIndex = -1;
	private Paint paint = new Paint();

	public MySideBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		paint.setAntiAlias(true);
		paint.setTextAlign(Paint.Align.CENTER);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	/**
	 * sectionLetters[i] 是第 i 个分组的字母，letterPositions 记录有联系人的字母。
	 */
	public void setLetterIndex(List sectionLetters, Map letterPositions) {
		this.sectionLetters = sectionLetters;
		this.letterPositions = letterPositions;
		invalidate();
	}

	/**
	 * 列表滚动时高亮第 section 个分组的字母。
	 */
	public void setColorWhenListViewScrolling(int section) {
		// An out-of-range section such as -1 clears the highlight instead of throwing.
		currentLetter = section >= 0 && section < sectionLetters.size() ? (String) sectionLetters.get(section) : null;
		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With 27 letters on a 540-px view each slot is 20 px; text size is 80% of the smaller of
		// slot height and width, e.g. 16 on a 30-px-wide bar.
		float itemHeight = (float) getHeight() / LETTERS.length;
		paint.setTextSize(Math.min(itemHeight, getWidth()) * 0.8f);
		for (int i = 0; i < LETTERS.length; i++) {
			if (LETTERS[i].equals(currentLetter)) {
				paint.setColor(Color.RED);
			} else if (letterPositions.containsKey(LETTERS[i])) {
				paint.setColor(Color.DKGRAY);
			} else {
				paint.setColor(Color.LTGRAY);
			}
			// The baseline sits 80% down each slot, e.g. y = 16 for letter 0 and 36 for letter 1
			// with 20-px slots.
			canvas.drawText(LETTERS[i], getWidth() / 2f, itemHeight * (i + 0.8f), paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// E.g. y = 100 on a 540-px bar gives (int)(100 / 540 * 27) = 5, letter "E"; a touch
		// slightly above the top truncates to 0, and one below the bottom gives 27 or more, which
		// is ignored.
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			// 只在换到另一个字母时通知
			if (index >= 0 && index < LETTERS.length && index != touchedIndex) {
				touchedIndex = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			break;
		default:
			// Any other action, such as ACTION_UP or ACTION_CANCEL, resets tracking so touching
			// the same letter again notifies once more.
			touchedIndex = -1;
			break;
		}
		// Consuming every event keeps the MOVE and UP events after DOWN coming to this view.
		return true;
	}
}
