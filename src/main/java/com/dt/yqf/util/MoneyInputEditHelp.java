/*
 * Attaches amount-entry rules to an EditText. A TextWatcher keeps the integer part to at most
 * maxIntegerLength digits and the fraction to two digits, and turns a lone "." typed as the first
 * character into "0.". When the field loses focus, fomateInputMoneyYuan rewrites a decimal value
 * in "0.0#" form. It sets isHandFormat first, so the watcher pass caused by that setText moves the
 * cursor to the end. Getters read the trimmed text as yuan or, through GlobalUtil, as fen.
 * isInputRight checks the text against the stored min and max, and two span helpers color parts of
 * a TextView text or of the field's hint.
 */
package com.dt.yqf.util;

import android.graphics.Color;
import android.support.v4.app.CheckUtil;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.text.DecimalFormat;

/**
 * <金额输入框的辅助类>
 */
public class MoneyInputEditHelp
{
    EditText moneyAmountEt;

    /**
     * Marks the next text change as one made by fomateInputMoneyYuan; afterTextChanged clears it
     * on that pass and moves the cursor.
     */
    boolean  isHandFormat = false;

    /**
     * The watcher deletes the character at this index whenever the integer part is longer. With 7,
     * entering "12345678" removes index 7, giving "1234567", even if the extra digit was typed
     * somewhere else.
     */
    int maxIntegerLength = 7;

    /**
     * Read only by isInputRight; maxAmount can change later through setMaxAmount, minAmount
     * cannot.
     */
    private double minAmount, maxAmount;

    public MoneyInputEditHelp(EditText moneyAmountEt, double maxAmount)
    {
        // Defaults the minimum amount to 1.
        this(moneyAmountEt, maxAmount, 1);
    }

    /**
     * @param moneyAmountEt 输入框组件
     * @param maxAmount     最大金额
     * @param minAmount     最小金额
     */
    public MoneyInputEditHelp(EditText moneyAmountEt, double maxAmount, double minAmount)
    {
        this.moneyAmountEt = moneyAmountEt;
        this.maxAmount = maxAmount;
        this.minAmount = minAmount;
        // Listeners are attached here only, so a field passed later to setMoneyAmount gets none of
        // the input rules.
        initMoneyEdit();
    }

    private void initMoneyEdit()
    {
        moneyAmountEt.addTextChangedListener(new TextWatcher()
            {

                // Recomputed by every beforeTextChanged, so it describes only the edit currently
                // being applied.
                private boolean isFirstChar = false;

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count)
                {

                }

                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after)
                {
                    isFirstChar = false;
                    // True when one character is inserted at position 0 without replacing
                    // anything. afterTextChanged also requires the whole text to be "." before
                    // expanding it.
                    if (start == 0 && count == 0 && after == 1)
                    {
                        isFirstChar = true;
                    }
                }

                /**
                 * 金额输入框的小数点格式检查
                 */
                @SuppressWarnings("deprecation")
                @Override
                public void afterTextChanged(Editable s)
                {
                    String str = s.toString();
                    if (".".equals(str) && isFirstChar)
                    {
                        // The replace re-enters the watcher, but that pass sees count 1 and after
                        // 2, so isFirstChar is false and "0." passes the later checks unchanged.
                        s.replace(0, s.length(), "0.");
                        moneyAmountEt.moveCursorToVisibleOffset();
                        return;
                    }

                    // Trailing empty pieces are dropped, so "12." gives ["12"], ".5" gives ["",
                    // "5"] and "." gives an empty array; that is why the length is checked before
                    // indexing.
                    String[] split = str.split("\\.");

                    if (split.length > 0 && split[0] != null)
                    {
                        // Each delete re-triggers afterTextChanged, so an over-long paste is
                        // trimmed one character per pass until it fits.
                        if (split[0].length() > maxIntegerLength)
                        {
                            s.delete(maxIntegerLength, maxIntegerLength + 1);
                        }
                    }

                    // Two pieces exist only when something follows the point.
                    if (str.contains(".") && split.length >= 2)
                    {
                        // Example "12.345": dotIndex is 2, so delete(5, 6) removes the third
                        // decimal digit and leaves "12.34".
                        if (split[1].length() >= 3)
                        {
                            int dotIndex = split[0].length();
                            s.delete(dotIndex + 3, dotIndex + 4);
                        }
                    }

                    // Runs on the pass caused by setText in fomateInputMoneyYuan.
                    if (isHandFormat)
                    {
                        YQFLog.i("移动焦点到最后");
                        isHandFormat = false;
                        moneyAmountEt.moveCursorToVisibleOffset();
                    }


                }
            });
        moneyAmountEt.setOnFocusChangeListener(new View.OnFocusChangeListener()
            {
                @Override
                public void onFocusChange(View v, boolean hasFocus)
                {
                    if (!hasFocus)
                    {
                        YQFLog.i("失去焦点调用");
                        // Formatting happens only on blur, never while typing.
                        fomateInputMoneyYuan();
                    }
                }
            });
    }

    /**
     * 设置textview 显示文本(金额)，金额显示为红色，其他为默认的字体颜色及大小
     *
     * @param firstStr       要显示的第一部分str
     * @param moneyAmountTxt 要显示的金额部分（已经格式化为金额的string）
     * @param lastStr        要显示的最后部分str
     * @param txtView        要显示的textview
     */
    public static void setAmountTextColor(String firstStr, String moneyAmountTxt, String lastStr, TextView txtView)
    {
        int defaultColor = txtView.getHintTextColors().getDefaultColor();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        SpannableStringBuilder builder = new SpannableStringBuilder(firstStr + moneyAmountTxt+lastStr);
        // The red span covers exactly the amount part. For "共" + "12.00" + "元" it spans indexes 1
        // to 6.
        builder.setSpan(colorSpan, firstStr.length(), firstStr.length() + moneyAmountTxt.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        txtView.setText(builder);
    }

    /**
     * 根据规则格式化金额
     */
    public void fomateInputMoneyYuan()
    {
        String inputYuan = getInputYuan();
        // Whole numbers and a lone "." are left as typed.
        if (inputYuan.contains(".") && !".".equals(inputYuan))
        {
            // Keeps at least one and at most two decimals, so "12.10" becomes "12.1" and "5."
            // becomes "5.0". The watcher already limits input to two decimals, so no rounding
            // normally applies.
            DecimalFormat df = new DecimalFormat("0.0#");
            // Must be set before setText so the watcher pass it causes knows the change is
            // programmatic.
            isHandFormat = true;
            moneyAmountEt.setText(df.format(Double.parseDouble(inputYuan)));
            moneyAmountEt.moveCursorToVisibleOffset();
            // Puts the caret after the last character of the reformatted text.
            moneyAmountEt.setSelection(moneyAmountEt.getText().toString().length());
        }
    }

    public String getInputFen()
    {
        return GlobalUtil.convertYuanTofen(moneyAmountEt.getText().toString().trim());
    }

    public String getInputYuan()
    {
        return moneyAmountEt.getText().toString().trim();
    }

    public double getMaxAmount()
    {
        return maxAmount;
    }

    public int getMaxIntegerLength()
    {
        return maxIntegerLength;
    }

    public EditText getMoneyAmount()
    {
        return moneyAmountEt;
    }

    public boolean isInputRight()
    {
        // Passes the field itself, not the parsed text, along with the stored max and min.
        return CheckUtil.checkAmount(moneyAmountEt, maxAmount, minAmount);
    }

    public void setMaxAmount(double maxAmount)
    {
        this.maxAmount = maxAmount;
    }

    public void setMaxIntegerLength(int maxIntegerLength)
    {
        this.maxIntegerLength = maxIntegerLength;
    }

    public void setMoneyAmount(EditText moneyAmountEt)
    {
        this.moneyAmountEt = moneyAmountEt;
    }

    public void setMoneyEditTextHintStr(String txtStr)
    {
        moneyAmountEt.setHint(txtStr);
    }

    /**
     * 设置部分变颜色
     *
     * @param first_hint  固定提示
     * @param second_hint 其余提示
     */
    public void setSpecialHint(String first_hint, String second_hint)
    {

        int defaultColor = moneyAmountEt.getHintTextColors().getDefaultColor();
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#FF666666"));
        ForegroundColorSpan colorSpanDefault = new ForegroundColorSpan(defaultColor);
        float textSize = moneyAmountEt.getTextSize();
        // The fixed part of the hint is 1.3 times the field's text size, truncated to whole
        // pixels: 40 becomes 52.
        AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (textSize * 1.3));
        SpannableStringBuilder builder = new SpannableStringBuilder(first_hint + second_hint);
        builder.setSpan(colorSpan, 0, first_hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(sizeSpan, 0, first_hint.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        // The rest of the hint keeps the field's own hint color, set explicitly so it stays
        // distinct from the grey first part.
        builder.setSpan(colorSpanDefault, first_hint.length(), first_hint.length() + second_hint.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        moneyAmountEt.setHint(builder);
    }

}
