/*
 * A six-box number entry. initView inflates a layout that holds an EditText and six box views,
 * looked up by numbered names. A SixDigitWatcher bound to this box watches the EditText. Clicking
 * anywhere on the outer layout focuses the EditText and shows the soft keyboard. updateInputText
 * stores the text and shows one box for each entered character.
 */
package com.dt.yqf.wallet.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;
import com.dt.yqf.util.YQFLog;

import java.util.ArrayList;

/**
 * 六位数字输入框
 */
public class UmpSixNumberInputBox extends FrameLayout {

    private EditText editText;

    /**
     * Last text given to updateInputText. It starts empty and is what getInputText returns.
     */
    String inputText = "";
    /**
     * Sets both the list capacity and how many numbered ids initView looks up, so the layout needs
     * boxes 1 to 6.
     */
    int boxCount = 6;

    ArrayList boxViews = new ArrayList(boxCount);

    public UmpSixNumberInputBox(Context context) {
        super(context);
        initView(context);
    }

    public UmpSixNumberInputBox(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    // 保存输入内容，显示已输入位数对应的框，隐藏其余的框
    static void updateInputText(UmpSixNumberInputBox box, String text) {
        box.inputText = text;
        int length = text.length();
        // For text of length 2, boxes 0 and 1 become visible. The second loop continues from 2 and
        // makes boxes 2 to 5 invisible. Text longer than six only touches the six boxes.
        for (int i = 0; i < length && i < box.boxViews.size(); i++) {
            View view = (View) box.boxViews.get(i);
            if (view.getVisibility() != View.VISIBLE) {
                view.setVisibility(View.VISIBLE);
            }
        }
        for (; length < box.boxViews.size(); length++) {
            View view = (View) box.boxViews.get(length);
            // INVISIBLE rather than GONE keeps each box's space, so the row doesn't shift.
            if (view.getVisibility() != View.INVISIBLE) {
                view.setVisibility(View.INVISIBLE);
            }
        }
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.custom_sixnumber, this);
        View allLayout = findViewById(R.id.sixnumber_all_ly);
        for (int i = 1; i <= boxCount; i++) {
            // Ids are resolved by name at run time. A missing one gives null, which is logged and
            // still added, keeping list positions in line with box numbers.
            View boxView = findViewById(context.getResources().getIdentifier("sixnumber_iv_" + i, "id", context.getPackageName()));
            if (boxView == null) {
                YQFLog.e("异常");
            }
            boxViews.add(boxView);
        }
        allLayout.setOnClickListener(new InputBoxClickListener(UmpSixNumberInputBox.this, context));
        editText = (EditText) findViewById(R.id.sixnumber_et);
        editText.addTextChangedListener(new SixDigitWatcher(UmpSixNumberInputBox.this));
    }

    public final void showKeyboard(Context context) {
        // Focus goes to the EditText before the soft input is requested, so typing lands in it.
        editText.requestFocus();
        GlobalUtil.showSoftInput(context, editText);
    }

    public String getInputText() {
        return inputText;
    }
}
