/*
 * Static helpers for a payment-style Android client, grouped around a few jobs: converting amounts
 * between integer cent strings and yuan strings, checking form input, building alert, progress and
 * popup dialogs, masking card and identity numbers, and reading device, package and network state.
 * The amount converters all go through Cent2Dollar, which turns cents into yuan by slicing the
 * digit string. The validators share the static toast field through showToast(Context,String,int),
 * so a new message replaces the one on screen instead of queueing behind it. Nothing else is
 * shared, so every other method can be called on its own and in any order.
 */
package com.dt.yqf.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Proxy;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.support.v4.app.CheckUtil;
import android.telephony.TelephonyManager;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.dt.yqf.R;
import com.dt.yqf.data.UmpConstants;
import com.dt.yqf.data.values.ColorValues;
import com.dt.yqf.data.values.DimenValues;
import com.dt.yqf.wallet.customview.ContentDialog;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.http.message.BasicNameValuePair;

/***************************************************************************
 * 方法说明:不属于其他类的方法集合
 */
public final class GlobalUtil {

    /**
     * Used only as the prefix of the parse-failure log line in getDateOfStr; logLongMsg takes its
     * own TAG parameter, which hides this field inside that method.
     */
    private static final String TAG = GlobalUtil.class.getSimpleName();
    /**
     * The single toast that showToast(Context,String,int) reuses: each call cancels it and stores
     * a fresh one. showToast(Context,int) and showToast(Context,Toast,String) use their own local
     * toasts and never touch this field.
     */
    private static Toast toast;
    /**
     * Set to the application context of the most recent showToast(Context,String,int) call.
     * Holding the application context rather than the caller's keeps this static field from
     * keeping an Activity alive.
     */
    private static Context lastContext;

    /**
     * Every member is static, so the private constructor stops the class from being instantiated.
     */
    private GlobalUtil() {
    }

    /**
     * <p>Title: Cent2Dollar</p>
     * <p>Description:把分转换成元 </p>
     */
    public static String Cent2Dollar(String money) {
        // Converts a whole-cent string to yuan with two decimals using only string slicing, so no
        // floating-point rounding is involved. Any fraction is cut off first, a leading '+' is
        // removed, and the sign is kept in this flag while the digits are split. Examples: "12345"
        // gives "123.45", "5" gives "0.05" and "-7" gives "-0.07". Unparseable input gives "".
        boolean negative = false;
        // Everything from the first dot onward is dropped, not rounded: "199.6" is treated as 199
        // cents and becomes "1.99".
        if (money.contains(".")) { //个位角分
            int posn = money.indexOf(".");
            money = new String(money.substring(0, posn));
        }
        long cents = 0;
        try {
            // Because this sits inside the try, an empty string makes charAt throw, and the catch
            // returns "" just as it does for non-numeric text.
            if (money.charAt(0) == '+') {
                money = money.substring(1);
            }
            cents = Long.parseLong(money);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
        // The sign is removed so that the digit string below holds digits only; the flag puts the
        // '-' back in front of the formatted result.
        if (cents < 0) {
            cents = Math.abs(cents);
            negative = true;
        }

        String str = Long.toString(cents);
        String result = "";
        // Digit count picks the layout: one digit is padded to 0.0X, two digits become 0.XX, and
        // longer strings are split before the last two digits, so "100" becomes "1.00".
        if (str.length() == 1) {
            result = negative ? "-0.0" + str : "0.0" + str;
        } else if (str.length() == 2) {
            result = negative ? "-0." + str : "0." + str;
        } else {
            result = negative ? "-" + str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2) : str.substring(0, str.length() - 2) + "." + str.substring(str.length() - 2);
        }
        return result;
    }

    /**
     * <p>Title: FormatYuan</p>
     * <p>Description: 格式化金额,保留2位小数点,输入为"."时返回0.00</p>
     */
    public static String FormatYuan(String money) {
        // A lone "." would make Double.parseDouble throw, so it is mapped straight to "0.00".
        // isValideAmount accepts "." as input, so it can reach this method.
        if (".".equals(money)) {
            return "0.00";
        } else if (TextUtils.isEmpty(money)) {
            // Null and empty both return "". Any other non-numeric text reaches parseDouble and
            // throws NumberFormatException, which this method does not catch.
            return "";
        } else {
            // Two decimals are always shown: "3" gives "3.00" and ".5" gives "0.50".
            double d = Double.parseDouble(money);
            DecimalFormat df2 = new DecimalFormat("0.00");
            return df2.format(d);
        }
    }

    /**
     * 密码的编辑框只允许出现大小写字母和数字
     */
    public static boolean IsPassword(String str) {
        // String.matches must cover the whole string, so only 6 to 20 ASCII letters or digits
        // pass: "abc123" is true, while "abc12" (too short) and "abc_123" (underscore) are false.
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            String strPattern = "[A-Za-z0-9]{6,20}";
            return str.matches(strPattern);
        }
    }

    /**
     * 构造下拉列表
     * @param contex  上下文的引用
     * @param items   字符类型的数组
     * @param to	  与pop的此View对齐
     * @param listener   点击事件
     * @return		返回构造好的PopupWindow实例
     */
    public static PopupWindow PopListWindow(Activity contex, String[] items,
                                            View to, AdapterView.OnItemClickListener listener) {
        // Returns null without touching the keyboard when items is null. Otherwise it hides the
        // soft keyboard, builds a list from the non-empty items, wraps it in a drop_bg background
        // and shows it at once under the anchor view. The caller must keep the returned window to
        // dismiss it. Its width is 60% of the screen, so a 1080px-wide display gives a 648px
        // popup; the height follows the content.
        PopupWindow pw;
        List<String> listitem = new ArrayList< String>();
        if (items != null) {
            hideSoftInput2(contex);
            for (int i = 0; i < items.length; i++) {
                // Null and empty entries are skipped, so the position passed to the listener
                // indexes listitem, not items. With {"a", "", "b"}, tapping "b" reports position
                // 1.
                if (!TextUtils.isEmpty(items[i])) listitem.add(items[i]);
            }
            ArrayAdapter<String> adapter = new ArrayAdapter<String>(contex,
                    R.layout.ump_list_item, listitem);
            ListView listview = new ListView(contex);
            listview.setCacheColorHint(android.graphics.Color.TRANSPARENT);
            listview.setAdapter(adapter);
            listview.setVerticalScrollBarEnabled(false);
            listview.setLayoutParams(Utils.L_FW());
            Drawable d = contex.getResources().getDrawable(R.drawable.list_line2);
            listview.setDivider(d);
            listview.setOnItemClickListener(listener);

            LinearLayout subLin = new LinearLayout(contex);
            int winWidth = contex.getResources().getDisplayMetrics().widthPixels;
            subLin.addView(listview);
            subLin.setBackgroundResource(Utils.getDrawableID(contex,
                    "drop_bg"));
            // The final true makes the window focusable from construction; the setFocusable call
            // below repeats that setting.
            pw = new PopupWindow(subLin, (int) (winWidth * 0.6),
                    ViewGroup.LayoutParams.WRAP_CONTENT, true);
            pw.setFocusable(true); // 设置 pw 可点击
            pw.setTouchable(true); // 设置pw 可触摸
            // INPUT_METHOD_NOT_NEEDED keeps the keyboard from coming back while the focusable
            // popup is open, matching the hideSoftInput2 call above.
            pw.setInputMethodMode(PopupWindow.INPUT_METHOD_NOT_NEEDED);
            pw.setOutsideTouchable(false); // 设置pw 外部不可触摸
            pw.setBackgroundDrawable(new BitmapDrawable()); // 设置背景图片
            pw.showAsDropDown(to);
        } else {
            pw = null;
        }
        return pw;
    }

    /**
     * 保存商户信息
     */
    public static void SaveMerinfo(Context cont, String merinfo, String mertype) {
        // Both values go into the private preferences file "merinfo", under the keys "merinfo" and
        // "mertype". Any reader must use exactly these names.
        String name = "merinfo";
        String key = "merinfo";
        String typeKey = "mertype";

        SharedPreferences sp = cont.getSharedPreferences(name,
                Context.MODE_PRIVATE
        );
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, merinfo);
        editor.putString(typeKey, mertype);
        // commit() writes synchronously on the calling thread. Its boolean success result is
        // ignored here.
        editor.commit();
    }

    /**
     * 在资源图片上添加文字
     * @param context Context
     * @param resId 图片的资源ID
     * @param text 添加的文字
     * @return BitmapDrawable
     */
    public static Drawable addTextOnDrawable(Context context, int resId, String text) {
        // Draws text over a resource image and returns the result as a new drawable. The decoded
        // image is copied onto a fresh ARGB_8888 bitmap, because a canvas can only draw onto a
        // mutable bitmap. The text is half-transparent bold-italic serif at 18 raw pixels, not
        // scaled for screen density. Its baseline starts at 15% of the width and 85% of the
        // height, so a 200x100 image gets the text at x=30, y=85.
        Bitmap icon;
        Bitmap bitmap;
        Canvas canvas;
        Paint paint;
        icon = BitmapFactory.decodeResource(context.getResources(), resId);

        int width = icon.getWidth();
        int height = icon.getHeight();
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        canvas = new Canvas(bitmap);
        canvas.drawBitmap(icon, 0, 0, null);
        paint = new Paint();
        Typeface font = Typeface.create(Typeface.SERIF, Typeface.BOLD_ITALIC);
        paint.setColor(android.graphics.Color.BLACK);
        paint.setTypeface(font);
        // setColor(BLACK) also sets alpha to 255, so setAlpha must come after it; swapped, the
        // text would be fully opaque.
        paint.setAlpha(127);
        paint.setTextSize(18.0f);
        canvas.drawText(text,   // 设置的文本内容
                width * 0.15f,        //x坐标
                height * 0.85f, //y坐标
                paint       //画笔
        );

        canvas.save(Canvas.ALL_SAVE_FLAG); // 保存该图像设置。
        canvas.restore();
        return new BitmapDrawable(bitmap);
    }

    /**
     * Returns null and shows nothing when the activity is finishing. Otherwise it shows a
     * one-button "确定" dialog, and the key listener lets callers react to the back key. The dialog
     * returned is the one from builder.show(), which is the one actually on screen.
     */
    public static final AlertDialog alertDia(Activity cont, String title, String msg,
                                             DialogInterface.OnClickListener listener,
                                             DialogInterface.OnKeyListener listener2
    ) {
        if (cont.isFinishing()) {
            return null;
        } else {
            Builder builder = new Builder(cont);
            builder.setTitle(title);
            builder.setMessage(msg);
            builder.setPositiveButton("确定", listener);
            builder.setOnKeyListener(listener2);
            AlertDialog d = builder.create();
            d = builder.show();
            return d;
        }
    }

    /**
     * 显示带确定按钮的提示框，返回的是create()创建的对话框
     */
    public static final AlertDialog alertDia(Context cont, String title, String msg,
                                             DialogInterface.OnClickListener listener
    ) {
        // Unlike the Activity overload, this one does not check whether an activity is finishing.
        // The caller must pass a context whose window can host a dialog. The dialog is created,
        // shown and returned so the caller can dismiss it later.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        AlertDialog d = builder.create();
        d.show();
        return d;
    }

    /**
     * 显示带确定和取消按钮的提示框
     */
    public static final void alertDia(Activity cont, final DialogInterface.OnClickListener oklistener,
                                      final DialogInterface.OnClickListener cancellistener, String msg, boolean can
    ) {
        // Confirm and cancel dialog with the fixed title "提示". The back key also calls
        // cancellistener, with which = 0 instead of DialogInterface.BUTTON_NEGATIVE (-2), so the
        // listener can tell the two apart. cancellistener must be non-null because onKey calls it
        // directly. Returning false lets the dialog still handle back itself, which closes it only
        // when can is true.
        Builder builder = new Builder(cont);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(can);//设置是否可以通过点击空白位置隐藏，通过设置dialog.setCancelable(true);
        builder.setPositiveButton("确定", oklistener);
        builder.setNegativeButton("取消", cancellistener);
        DialogInterface.OnKeyListener listener2 = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancellistener.onClick(dialog, 0);
                }
                return false;
            }
        };
        builder.setOnKeyListener(listener2);
        builder.create();
        // When the activity is already finishing, no dialog appears and neither listener ever
        // runs.
        if (!cont.isFinishing()) builder.show();
    }

    /**
     * 显示网络异常的提示框，带重试和取消按钮
     */
    public static final void alertDia(Activity cont, final DialogInterface.OnClickListener oklistener,
                                      final DialogInterface.OnClickListener cancellistener, boolean can
    ) {
        // Same structure as the confirm and cancel variant, but with a fixed network-error message
        // and a "重试" button. oklistener should therefore start the retry. The back key routes to
        // cancellistener with which = 0.
        Builder builder = new Builder(cont);
        builder.setTitle("提示");
        builder.setMessage("网络异常,请重试");
        builder.setCancelable(can);//设置是否可以通过点击空白位置隐藏，通过设置dialog.setCancelable(true);
        builder.setPositiveButton("重试", oklistener);
        builder.setNegativeButton("取消", cancellistener);
        DialogInterface.OnKeyListener listener2 = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancellistener.onClick(dialog, 0);
                }
                return false;
            }
        };
        builder.setOnKeyListener(listener2);
        builder.create();
        if (!cont.isFinishing()) builder.show();
    }

    /**
     * 显示带自定义按钮文字的提示框
     */
    public static final void alertDia(Activity cont,
                                      String OkText, final DialogInterface.OnClickListener oklistener,
                                      String calelText, final DialogInterface.OnClickListener cancellistener, String msg, boolean can
    ) {
        // Same as the confirm and cancel variant, except that the caller supplies the text of both
        // buttons. Back key presses still reach cancellistener with which = 0.
        Builder builder = new Builder(cont);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setCancelable(can);//设置是否可以通过点击空白位置隐藏，通过设置dialog.setCancelable(true);
        builder.setPositiveButton(OkText, oklistener);
        builder.setNegativeButton(calelText, cancellistener);
        DialogInterface.OnKeyListener listener2 = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancellistener.onClick(dialog, 0);
                }
                return false;
            }
        };
        builder.setOnKeyListener(listener2);
        builder.create();
        if (!cont.isFinishing()) builder.show();
    }

    /**
     * 显示带标题、确定和取消按钮的提示框
     */
    public static final void alertDia(Activity cont, String title, String msg,
                                      final DialogInterface.OnClickListener oklistener,
                                      final DialogInterface.OnClickListener cancellistener, boolean can
    ) {
        // Confirm and cancel dialog with a caller-chosen title. can controls whether back and
        // outside taps may close it; cancellistener runs on back in either case.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setCancelable(can);//设置是否可以通过点击空白位置隐藏，通过设置dialog.setCancelable(true);
        builder.setPositiveButton("确定", oklistener);
        builder.setNegativeButton("取消", cancellistener);
        DialogInterface.OnKeyListener listener2 = new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    cancellistener.onClick(dialog, 0);
                }
                return false;
            }
        };
        builder.setOnKeyListener(listener2);
        builder.create();
        if (!cont.isFinishing()) builder.show();
    }

    /**
     * 显示带确定按钮的提示框，取消时按需关闭当前Activity
     */
    public static final void alertDia(final Activity cont, String title, String msg, final boolean isOk) {
        // Dialog with a single button whose only side effect is optionally finishing the activity.
        // The confirm button and the back key both cancel the dialog, so both reach the
        // OnCancelListener. That listener finishes the activity when isOk is true, and otherwise
        // does nothing.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // cancel() is used instead of dismiss() because only cancel fires the
                // OnCancelListener. With dismiss, tapping "确定" would never finish the activity.
                dialog.cancel();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                if (isOk) {
                    cont.finish();
                }
            }
        });
        builder.create();
        builder.show();
    }

    public static final void alertDia(Context cont, String title, String msg) {
        // Plain information dialog whose button only dismisses it. alertHttpRequestFailure uses it
        // for its network error message.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    public static final void alertDia(Context cont, String title, String msg,
                                      final DialogInterface.OnClickListener listener, final boolean is4Error
    ) {
        // The buttons use the platform ok and cancel strings, so their text follows the device
        // language. When is4Error is true, a cancel button that only dismisses is added. The OK
        // listener may be null, in which case the button just closes the dialog.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton(android.R.string.ok, listener);
        if (is4Error) {
            builder.setNegativeButton(android.R.string.cancel,
                    new DialogInterface.OnClickListener() {

                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
        }
        // Not cancelable, so back and outside taps do nothing; the dialog closes only through a
        // button.
        builder.setCancelable(false);
        builder.create();
        builder.show();
    }

    /**
     * 显示带确定按钮的提示框，按返回键时也触发确定按钮的监听
     */
    public static final AlertDialog alertDiaWithKeyDown(Context cont, String title, String msg, final DialogInterface.OnClickListener listener) {
        // The back key calls listener with which = 0, while the button passes
        // DialogInterface.BUTTON_POSITIVE (-1). Returning true consumes the key, so the dialog
        // does not cancel itself: the listener has to dismiss it if it should close. listener must
        // be non-null for the back path.
        Builder builder = new Builder(cont);
        builder.setTitle(title);
        builder.setMessage(msg);
        builder.setPositiveButton("确定", listener);
        builder.setOnKeyListener(new DialogInterface.OnKeyListener() {
            @Override
            public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                boolean b = false;
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    listener.onClick(dialog, 0);
                    b = true;
                }
                return b;
            }
        });
        AlertDialog d = builder.create();
        d.show();
        return d;
    }

    public static final void alertHttpRequestFailure(Context context) {
        String title = "提示";
        String message = "网络错误，请稍后再试";
        alertDia(context, title, message);
    }

    /**
     * 格式化金额,保留2位小数并加上"元"
     */
    public static String amount2Str(String amount) {
        // Null or empty gives "". Otherwise two decimals and the '元' suffix are added, so "12.5"
        // gives "12.50元". Non-numeric text throws NumberFormatException from parseDouble.
        String fenString = "";
        if (TextUtils.isEmpty(amount)) {
            fenString = "";
        } else {
            String values;
            values = new DecimalFormat("0.00").format(Double.parseDouble(amount));
            fenString = values + '元';
        }

        return fenString;
    }

    /**
     * Shows a toast and returns false on failure. Spaces are removed before checking, so "6222
     * 0200" counts as eight digits. Only the digits-only rule and a minimum length of 4 are
     * enforced. isNumber also accepts "", but that case cannot arrive here because empty input is
     * handled first.
     */
    public static boolean checkCardNumber(Context mContext, String cardNumber) {
        boolean result = false;
        if (TextUtils.isEmpty(cardNumber)) {
            showToast(mContext, "请输入卡号", Toast.LENGTH_SHORT);
        } else {
            String card_number = cardNumber.replace(" ", "");
            if (isNumber(card_number) && card_number.length() >= 4) {
                result = true;
            } else {
                showToast(mContext, "请输入正确的卡号", Toast.LENGTH_SHORT);
            }
        }
        return result;
    }

    /**
     * Accepts exactly three digits; anything else shows a toast and returns false.
     */
    public static boolean checkCvv2(Context mContext, String cvv) {
        boolean result = false;
        if (TextUtils.isEmpty(cvv)) {
            showToast(mContext, "请输入安全码", Toast.LENGTH_SHORT);
        } else {
            if (cvv.length() == 3 && isNumber(cvv)) {
                result = true;
            } else {
                showToast(mContext, "请输入正确的安全码", Toast.LENGTH_SHORT);
            }
        }
        return result;
    }

    /**
     * 身份证正则判断
     */
    public static boolean checkIdentity(String identityCard) {
        // Checks only the shape of an 18-character identity number: 17 digits, then a digit or X.
        // Input is upper-cased first, so a trailing lowercase x also passes. Null or empty returns
        // false, and no toast is shown.
        boolean result = false;
        if (!TextUtils.isEmpty(identityCard)) {
            identityCard = identityCard.toString().toUpperCase();
            if (Pattern.compile("[0-9]{17}[0-9xX]").matcher(identityCard).matches()) {
                result = true;
            }
        }
        return result;
    }

    /**
     * 姓名校验
     */
    public static boolean checkName(Context mContext, String operator) {
        // Only checks that a name is not empty; any non-empty text passes.
        boolean result = false;
        if (TextUtils.isEmpty(operator)) {
            showToast(mContext, "请输入姓名", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * The password must be exactly six digits. Shorter, longer or non-digit input shows the
     * "请输入正确的密码" toast.
     */
    public static boolean checkSecret(Context mContext, String secret) {
        boolean result = false;
        if (TextUtils.isEmpty(secret)) {
            showToast(mContext, "请输入密码", Toast.LENGTH_SHORT);
        } else {
            if (secret.length() == 6 && isNumber(secret)) {
                result = true;
            } else {
                showToast(mContext, "请输入正确的密码", Toast.LENGTH_SHORT);
            }
        }
        return result;
    }

    /**
     * Expects exactly "MM/YY" and compares it with the current month, using the year minus 2000 as
     * the two-digit year. With a current year value of 30 and month 6, "05/30" fails, "06/30"
     * passes and "01/31" passes. Month 00 or 13 always fails. Unlike the other check methods, it
     * shows no toast.
     */
    public static boolean checkValidity(Context mContext, String validity) {
        boolean result = false;
        if (!TextUtils.isEmpty(validity) && matchingText("[0-9]{2}[/]{1}[0-9]{2}", validity)) {
            String digits = validity.replace("/", "");
            Calendar now = Calendar.getInstance();
            int currentMonth = now.get(Calendar.MONTH) + 1;
            int currentYear = now.get(Calendar.YEAR) - 2000;
            int month = Integer.parseInt(digits.substring(0, 2));
            int year = Integer.parseInt(digits.substring(2, digits.length()));
            if (month > 12 || month < 1) {
                result = false;
            } else if (year - currentYear > 0) {
                result = true;
            } else if (year - currentYear == 0) {
                if (month - currentMonth >= 0) {
                    result = true;
                } else {
                    result = false;
                }
            } else {
                result = false;
            }
        }
        return result;
    }

    /**
     * Runs the chmod command as a separate process. runtime.exec starts the process without
     * waiting for it, and the exit status is not read. showInstallActivity calls this just before
     * launching the installer.
     */
    public static void chmod(String permission, String path) {
        try {
            String command = "chmod" + " " + permission + " " + path;
            Runtime runtime = Runtime.getRuntime();
            runtime.exec(command);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 单位转换。String 分转换成string 元.
     */
    public static String convertFenToYuan(String fenCost) {
        // Converts cents to yuan through Cent2Dollar and parseDouble, then formats with "0.##",
        // which drops trailing zeros. The fix-up below pads a single decimal digit back to two.
        // "12345" gives "123.45", "12300" gives "123" and "12340" gives "123.40". If Cent2Dollar
        // returns "", parseDouble throws and the catch returns "".
        String yuanCost = "";
        if (TextUtils.isEmpty(fenCost)) {
            yuanCost = "";
        } else {
            try {
                fenCost = Cent2Dollar(fenCost);
                double amount = Double.parseDouble(fenCost);
                DecimalFormat format = new DecimalFormat("0.##");
                yuanCost = format.format(amount);

                if (yuanCost != null) {
                    int dotindex = yuanCost.indexOf(".");
                    if (dotindex > 0) {
                        // The length includes the dot: for "123.4", dotindex is 3 and the length
                        // is 5, so 2 means exactly one decimal digit follows and a "0" is
                        // appended.
                        int xiaoshu_len = yuanCost.length() - dotindex;
                        if (xiaoshu_len == 2)
                            yuanCost = yuanCost + "0";
                    }
                }
            } catch (NumberFormatException e) {
                yuanCost = "";
                e.printStackTrace();
            }
        }
        return yuanCost;
    }

    /**
     * 单位转换。String 分转换成string 元.
     */
    public static String convertFenToYuan(String fenCost, boolean isDouble2) {
        // With isDouble2 true, two decimals are always shown ("12300" gives "123.00"). With false,
        // "0.##" applies without padding, so "12340" gives "123.4", unlike the one-argument
        // overload.
        String yuanCost = "";
        if (TextUtils.isEmpty(fenCost)) {
            yuanCost = "";
        } else {
            try {
                fenCost = Cent2Dollar(fenCost);
                double amount = Double.parseDouble(fenCost);
                DecimalFormat format = new DecimalFormat("0.##");
                if (isDouble2) {
                    format = new DecimalFormat("0.00");
                }
                yuanCost = format.format(amount);
            } catch (NumberFormatException e) {
                yuanCost = "";
                e.printStackTrace();
            }
        }
        return yuanCost;
    }

    /**
     * 单位转换。String 元转换成string 分.
     */
    public static String convertYuanTofen(String yuanCost) {
        // Converts yuan to cents by string surgery instead of multiplication. Decimals are padded
        // or truncated to two digits. "12" gives "1200", "12.5" gives "1250", ".5" gives "50" and
        // "3.456" gives "345" (truncated, not rounded). Null or empty gives "0".
        String fenStr = "0";
        if (TextUtils.isEmpty(yuanCost)) {
            fenStr = "0";
        } else {
            int dotindex = yuanCost.indexOf(".");
            if (dotindex == -1) {
                fenStr = yuanCost + "00";
            } else {
                String intPart = yuanCost.substring(0, dotindex);
                if (intPart == null) {
                    intPart = "";
                }
                if (intPart.length() <= 0) {
                    intPart = "0";
                }
                String decPart = yuanCost.substring(dotindex + 1, yuanCost.length());
                if (decPart == null) {
                    decPart = "";
                }
                // A trailing dot such as "12." leaves an empty decimal part, which becomes "00",
                // so the result is "1200".
                if (decPart.length() <= 0) {
                    decPart = "00";
                }
                if (decPart.length() == 1) {
                    decPart = decPart + "0";
                }
                if (decPart.length() > 2) {
                    decPart = decPart.substring(0, 2);
                }

                // An integer part that parses to 0 is left out, so "0.05" gives "05" and "00.30"
                // gives "30", keeping any leading zero. A non-zero integer part keeps its original
                // text, so "012.3" gives "01230". Non-numeric integer text throws
                // NumberFormatException here.
                if (Long.parseLong(intPart) != 0) {
                    fenStr = intPart + decPart;
                } else {
                    fenStr = decPart;
                }
            }
        }
        return fenStr;
    }

    /**
     * 比较两个Calendar日期之间相差的天数。
     *
     * @param calendar1    用于比较的第一个时间
     * @param calendar2    用于比较的第二个时间
     * @return long    天数
     */
    public static long diffBetweenCalendar(Calendar calendar1, Calendar calendar2) {
        // Gives the whole days from calendar1 to calendar2, positive when calendar2 is later. Long
        // division truncates toward zero, so 36 hours gives 1 and minus 36 hours gives -1.
        long millis1 = calendar1.getTimeInMillis();
        long millis2 = calendar2.getTimeInMillis();
        long diff = (millis2 - millis1) / (1000 * 60 * 60 * 24);
        return diff;
    }

    /**
     * 1.将身份证的x全部改为X
     * 2.将*全部改为X
     */
    public static String formatIdString(String cardId) {
        // Upper-cases first, so a lowercase x check digit and every '*' both end up as 'X':
        // "11010*x" gives "11010XX". cardId must be non-null.
        String resultStr = cardId.toUpperCase().replace("*", "X");
        return resultStr;
    }


    /**
     * Builds "MM/YY" from a year and month, zero-padding the month and keeping the year's last two
     * digits: year 1234 and month 5 give "05/34". The year needs at least two digits, or the
     * subSequence call throws.
     */
    public static String formatValidate(int year, int month) {
        String yearStr = String.valueOf(year);
        String temp = yearStr.subSequence(yearStr.length() - 2, yearStr.length()).toString();
        String month_year = String.format("%02d", month) + "/" + temp;
        return month_year;
    }

    /**
     * 去掉有效期中的"/"
     */
    public static String formatValidate(String validate) {
        // A null validity becomes "", so the method never returns null.
        if (validate == null)
            validate = "";
        String resultStr = validate.replace("/", "");
        return resultStr;
    }

    /**
     * 处理时间格式
     */
    public static String formateDateTime(String time) {
        //MMddHHmmss --> MM/dd HH:mm:ss
        if (time == null)
            time = "";
        // Inserts '/' before index 2, ' ' before index 4 and ':' before indexes 6 and 8, so
        // "0102030405" gives "01/02 03:04:05". Characters after the tenth are copied unchanged.
        // Strings shorter than 10 characters, including a null turned into "", are returned as
        // they are.
        if (time.length() >= 10) {
            char[] dateTime = time.toCharArray();
            StringBuffer result = new StringBuffer();
            for (int i = 0; i < dateTime.length; i++) {
                switch (i) {
                    case 2:
                        result.append("/");
                        break;
                    case 4:
                        result.append(" ");
                        break;
                    case 6:
                    case 8:
                        result.append(":");
                        break;
                    default:
                        break;
                }
                result.append(dateTime[i]);
            }
            return result.toString();
        }

        return time;
    }

    /**
     * 获取当前Activity中actionbar的高度
     */
    public static int getActionbarHeight(Activity context) {
        // Resolves the theme's actionBarSize attribute and converts it to pixels for the current
        // display. It returns 0 when the theme does not define that attribute.
        TypedValue tv = new TypedValue();
        int actionBarHeight = 0;
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize,
                tv, true))
            actionBarHeight = TypedValue.complexToDimensionPixelSize(
                    tv.data, context.getResources().getDisplayMetrics());
        return actionBarHeight;
    }
    /**
     * Pads a label by inserting one "占" per index from beginIndex to endIndex, then colouring
     * those characters transparent. They take up space but stay invisible, which lets labels of
     * different lengths line up. For "姓名" with begin 1 and end 2, the text becomes "姓占占名" with the
     * span over indexes 1 and 2. beginIndex must not exceed the text length.
     */
    public static SpannableString getAlignText(String strText, int beginIndex, int endIndex) {
        if (strText == null || beginIndex < 0) {
            return null;
        }
        StringBuffer strbText = new StringBuffer(strText);
        for (int i = beginIndex; i <= endIndex; i++) {
            strbText.insert(i, "占");
        }
        SpannableString ss = new SpannableString(strbText.toString());
        ss.setSpan(new ForegroundColorSpan(android.graphics.Color.TRANSPARENT), beginIndex, endIndex + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        return ss;
    }

    /**
     * Builds a looping animation from the drawables named prefixName + 1 through prefixName +
     * ImageNum, each shown for 200 ms. For "load" and 3, it plays load1, load2 and load3 in a 600
     * ms cycle. An ImageNum of 0 gives an empty animation.
     */
    public static AnimationDrawable getAnimationDrawable(Context mContext, String prefixName, int ImageNum) {
        AnimationDrawable mAnimationDrawable = new AnimationDrawable();
        Drawable mDrawable;
        for (int i = 1; i <= ImageNum; i++) {
            mDrawable = mContext.getResources().getDrawable(Utils.getDrawableID(mContext, prefixName + i));
            mAnimationDrawable.addFrame(mDrawable, 200);
        }
        mAnimationDrawable.setOneShot(false);
        return mAnimationDrawable;
    }

    /**
     * Today's date as eight digits in yyyyMMdd form, in the device's default time zone.
     */
    public static String getCurrentDate() {
        Calendar current = Calendar.getInstance();
        String cuttentDate = getStrOfCalender(current, "yyyyMMdd");
        return cuttentDate;
    }

    public static int getCurrentDayOfMonth() {
        int currentDay = Calendar.getInstance().get(Calendar.DATE);
        return currentDay;
    }

    /**
     * Calendar.MONTH counts from 0, so 1 is added to return 1 to 12.
     */
    public static int getCurrentMonth() {
        int currentMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;
        return currentMonth;
    }

    public static int getCurrentYear() {
        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        return currentYear;
    }

    /**
     * 按指定格式解析日期字符串,解析失败返回null
     */
    public static Date getDateOfStr(String str, String FORMAT) {
        // Returns null when parsing fails and logs a message instead of throwing. A new
        // SimpleDateFormat is made per call because that class is not thread-safe. Its default
        // lenient mode rolls out-of-range fields over, so month 13 becomes January of the next
        // year.
        Date date = null;

        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            YQFLog.i(TAG + "：getStrOfDate 解析格式错误！");
        }

        return date;
    }

    public static Dialog getDialogWithoutTitle(Context context, View layout) {
        Dialog dialog = null;
        // A null layout is logged and gives a null dialog. Otherwise a ContentDialog is returned
        // without being shown, so showing it is the caller's job.
        if (layout == null) {
            YQFLog.i("getDialogWithoutTitle: view == null");
            return dialog;
        }
        dialog = new ContentDialog(context, layout);

        return dialog;
    }

    /**
     * The id is set so that code building this form can look the field up later; text size and
     * colour come from the shared dimension and colour tables.
     */
    public static EditText getEditView(String hint, Context context, int id) {
        EditText view = new EditText(context);
        view.setId(id);
        view.setHint(hint);
        view.setTextSize(DimenValues.Umpay_size_content);
        view.setTextColor(ColorValues.Umpay_color_content);
        return view;
    }

    /**
     * Zero-pads to at least two digits: 7 gives "07", while 123 stays "123".
     */
    public static String getFormatNumberString(int currentPeriod) {
        return String.format("%02d", currentPeriod);
    }

    /**
     * 格式化卡号，只显示前面6位和后面4位，其余星号代替。
     */
    public static String getFormateCardNo(String oldCardNo) {
        // Keeps the first 6 and last 4 characters and replaces the ones in between with '*': a
        // 16-digit number "1234567890123456" becomes "123456******3456". Exactly 10 characters
        // stay unchanged, shorter input is returned as is, and null or empty gives "".
        if (TextUtils.isEmpty(oldCardNo)) {
            oldCardNo = "";
        } else {
            if (oldCardNo.length() >= 10) {
                String strNormal = "";
                for (int i = 0; i < oldCardNo.length() - 10; i++) {
                    strNormal = strNormal + "*";
                }
                oldCardNo = oldCardNo.substring(0, 6) + strNormal + oldCardNo.substring(oldCardNo.length() - 4);
            }
        }
        return oldCardNo;
    }

    /**
     * 格式化身份证号码，只显示前面9位和后面3位，其余星号代替。
     */
    public static String getFormateIdentity(String oldIdentity) {
        // Keeps the first 9 and last 3 characters, so an 18-character number gets 6 stars:
        // "123456789012345678" becomes "123456789******678". Shorter than 12 characters is
        // returned unchanged, and null or empty gives "".
        if (TextUtils.isEmpty(oldIdentity)) {
            oldIdentity = "";
        } else {
            if (oldIdentity.length() >= 12) {
                String strNormal = "";
                for (int i = 0; i < oldIdentity.length() - 12; i++) {
                    strNormal = strNormal + "*";
                }
                oldIdentity = oldIdentity.substring(0, 9) + strNormal + oldIdentity.substring(oldIdentity.length() - 3);
            }
        }
        return oldIdentity;
    }

    /**
     * gps,网络定位：GPS未打开返回1，否则返回4
     */
    public static int getGPSAndNetworkroviderState(Context context) {
        // Only the GPS provider decides the result: 1 when GPS is off and 4 otherwise. NETWORK is
        // fixed at true and appears only in the log line.
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS定位是否打开
        boolean GPS = locationManager.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER);
        // 网络定位视为一直可用
        boolean NETWORK = true;
        YQFLog.i("定位服务打开情况,GPS:" + GPS + "网络定位:" + NETWORK);
        if (!GPS) return 1;

        return 4;
    }

    /**
     * 获取IMEI号。
     */
    public static String getIMEI(Context mContext) {
        // getDeviceId needs phone-state permission and may return null, for example on devices
        // without telephony.
        TelephonyManager telManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = telManager.getDeviceId();
        return imei;
    }

    /**
     * Returns the SIM subscriber id from the telephony service; this can be null when no SIM is
     * present.
     */
    public static String getIMSI(Context mContext) {
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager.getSubscriberId();
    }

    /**
     * device_id为空时生成新的标识并保存，否则读取已保存的标识
     */
    public static String getImeiOrUUID(Context context, String device_id) {
        // The passed device_id matters only for being empty. When it is empty, a new id is always
        // made and overwrites "umpuuid". When it is not empty, the stored "umpuuid" is reused, and
        // a new one is made and stored only if nothing is saved yet. Because getMyUUID prefers the
        // IMEI, the stored value may be the IMEI rather than a random id.
        String deviceid = "";
        if (device_id == null || "".equals(device_id)) {
            deviceid = getMyUUID(context);
            SaveDataHelp.saveData(context, "umpuuid", deviceid);
        } else {
            deviceid = SaveDataHelp.readData(context, "umpuuid");
            if (deviceid == null || "".equals(deviceid)) {
                deviceid = getMyUUID(context);
                SaveDataHelp.saveData(context, "umpuuid", deviceid);
            }
        }
        return deviceid;
    }

    /**
     * Creates a label TextView styled with the shared label size and colour.
     */
    public static TextView getLableView(String text, Context context) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(DimenValues.Umpay_size_lable);
        view.setTextColor(ColorValues.Umpay_color_lable);
        return view;
    }

    /**
     * Returns the last four characters: "1234567890" gives "7890". Input of four characters or
     * fewer is returned whole, and empty input gives "".
     */
    public static String getLastFourBitOfBankCardNumber(String unformatString) {
        String resultBankNumber = "";
        if (CheckUtil.isEmpty(unformatString)) {
            resultBankNumber = "";
        } else {
            if (unformatString.length() > 4) {
                resultBankNumber = unformatString.substring(unformatString.length() - 4);
            } else {
                resultBankNumber = unformatString;
            }
        }
        return resultBankNumber;
    }

    /**
     * 如果IMEI为空,默认为一串UUID；
     */
    public static String getMyUUID(Context context) {
        // Uses the IMEI from DeviceUtil when present. Otherwise it returns a random UUID with its
        // hyphens removed, which is 32 hex characters. Without an IMEI each call gives a new
        // value, so callers that need a stable id must store it, as getImeiOrUUID does.
        final String imei;
        imei = DeviceUtil.getIMEI(context);
        String deviceId = "";
        if (TextUtils.isEmpty(imei)) {
            deviceId = UUID.randomUUID().toString().replaceAll("-", "");
        } else {
            deviceId = imei;
        }
        return deviceId;
    }

    /**
     * Builds a full-width "下一步" button with 10dp side padding and 20dp top and bottom padding. Its
     * margins are 20dp on top and 1.5 times the padding below. At density 2 that means 20px side
     * padding, 40px vertical padding and a 30px bottom margin. The layout params are LinearLayout
     * ones, so the button is meant for a LinearLayout parent.
     */
    @SuppressWarnings("deprecation")
    public static Button getNextStepButton(Context context) {
        Button submit = new Button(context);
        submit.setText("下一步");
        submit.setTextSize(18);
        submit.setTextColor(context.getResources().getColor(R.color.union_all_back_white));
        int padding = DipPixChange.dip2px(context, 10);
        submit.setPadding(padding, 2 * padding, padding, 2 * padding);
        submit.setBackgroundResource(Utils.getDrawableID(context, "btn"));

        LinearLayout.LayoutParams submitParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        submitParams.setMargins(0, DipPixChange.dip2px(context, 20), 0, (int) (1.5 * padding));
        submit.setLayoutParams(submitParams);
        return submit;
    }

    /**
     * Removes every non-digit character, so "a1-2 3" gives "123".
     */
    public static String getNumberFromStr(String str) {
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(str);
        return m.replaceAll("").trim();
    }

    /**
     * Keeps only the last number digits after removing non-digits: ("tel 138-0000-1234", 4) gives
     * "1234". If there are fewer digits, all of them are returned. number must not be negative, or
     * substring throws.
     */
    public static String getNumberFromStr(String str, int number) {
        str = str.replaceAll("[^0-9]", "");
        int start = str.length() - number < 0 ? 0 : str.length() - number;
        str = str.substring(start, str.length());
        return str;
    }

    /**
     * 过账RqID,规则为系统时间的时分秒组成，例如系统时间为18:51:22，则RqID应该为185122。
     */
    public static String getPostRpid() {
        // Six digits, hour, minute and second on a 24-hour clock. The value repeats every day and
        // is the same for every call within one second.
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat sdf = new SimpleDateFormat("HHmmss");
        String rpid = sdf.format(calendar.getTime());
        return rpid;
    }

    /**
     * 获取指定几个月以前，几天以前的日期
     */
    public static String getPriorDate(int beforMonth, int beforDay) {
        // Days are subtracted before months, and the order matters at month ends. Starting from 31
        // March with (1, 1), the date goes to 30 March and then to the end of February.
        // Subtracting the month first would land one day earlier, on the day before the end of
        // February.
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DATE, -beforDay);
        calendar.add(Calendar.MONTH, -beforMonth);
        String date = getStrOfCalender(calendar, "yyyyMMdd");
        return date;
    }

    /**
     * 获取公钥modulus字符串
     */
    public static String getPublicKey(Context context) {
        // Reads the first signing certificate of this app's own package, parses it as X.509 and
        // cuts the modulus out of the public key's toString() text. Providers print that text in
        // two layouts, so both markers are handled. The offsets 8 and 9 are the lengths of
        // "modulus=" and "modulus: ". Certificate and package-lookup errors return null; other
        // exceptions propagate.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            CertificateFactory cf = CertificateFactory.getInstance("X.509");
            ByteArrayInputStream bais = new ByteArrayInputStream(packageInfo.signatures[0].toByteArray());
            X509Certificate cert = (X509Certificate) cf.generateCertificate(bais);

            String publicModulus = cert.getPublicKey().toString();
            if (publicModulus.indexOf("modulus: ") < 0) {
                // "modulus=" 格式
                int index = publicModulus.indexOf("modulus=");
                publicModulus = publicModulus.substring(index + 8, publicModulus.indexOf(","));
            } else {
                // "modulus: " 格式
                int index = publicModulus.indexOf("modulus: ");
                // The modulus ends at the first newline after the marker.
                publicModulus = publicModulus.substring(index + 9, publicModulus.indexOf("\n", publicModulus.indexOf("modulus:")));
            }
            return publicModulus;
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * REPEAT on both axes tiles the bitmap to fill the bounds instead of stretching it; dithering
     * smooths colour banding in the tiles.
     */
    @SuppressWarnings("deprecation")
    public static BitmapDrawable getRepeatImage(Context context, String drawableName) {
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), Utils.getDrawableID(context, drawableName));
        BitmapDrawable bmpDrawable = new BitmapDrawable(bitmap);
        bmpDrawable.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
        bmpDrawable.setDither(true);
        return bmpDrawable;
    }

    /**
     * StateListDrawable uses the first entry whose states match. Pressed comes first so a pressed,
     * enabled view shows the pressed image; with the order reversed, the enabled entry would
     * always win. A disabled view matches neither entry.
     */
    public static StateListDrawable getSelector(Context mContext, String normalName, String pressedName) {
        StateListDrawable selector = new StateListDrawable();
        Drawable normal, pressed = null;
        normal = mContext.getResources().getDrawable(Utils.getDrawableID(mContext, normalName));
        pressed = mContext.getResources().getDrawable(Utils.getDrawableID(mContext, pressedName));
        selector.addState(new int[]{android.R.attr.state_pressed}, pressed);
        selector.addState(new int[]{android.R.attr.state_enabled}, normal);
        return selector;
    }

    /**
     * 按指定格式格式化日期
     *
     * @param FORMAT yyyyMMdd ||yyyyMMddHHmmssSSS
     */
    public static String getStrOfCalender(Calendar calendar, String FORMAT) {
        // A null calendar gives "" instead of throwing. Typical formats are yyyyMMdd and
        // yyyyMMddHHmmssSSS.
        if (calendar == null) return "";
        SimpleDateFormat sdf = new SimpleDateFormat(FORMAT);
        String date = sdf.format(calendar.getTime());
        return date;
    }

    /**
     * 根据R_ID获取String 字符串
     */
    public static String getStringFromR(Context context, int rId) {
        return context.getResources().getString(rId).toString();
    }

    public static TelephonyManager getTelephonyManager(Context mContext) {
        // The application context is used so the returned manager keeps no reference to an
        // Activity.
        TelephonyManager telephonyManager = (TelephonyManager) mContext.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
        return telephonyManager;
    }

    /**
     * Caps text at length characters. Each change to the Editable inside afterTextChanged calls
     * afterTextChanged again, so one extra character is removed per pass until the limit is met.
     * Pasting "123456789" with length 6 removes '7', then '8', then '9', leaving "123456". The
     * keyboard is hidden whenever the limit is exceeded.
     */
    public static TextWatcher getTextWatcher(final int length, final Activity act) {
        return new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                int maxLength = length;
                if (str.length() > maxLength) {
                    s.delete(maxLength, maxLength + 1);
                    GlobalUtil.hideSoftInput(act);
                }

            }
        };
    }

    /**
     * 手机的型号，最多32位。
     */
    public static String getValidMoblieType() {
        // The device model is cut to at most 32 characters; an empty model gives "".
        final String mobileType;
        mobileType = Build.MODEL;
        String cus_mobileType = "";
        if (TextUtils.isEmpty(mobileType)) {
            cus_mobileType = "";
        } else {
            try {
                if (mobileType.length() > 32) {
                    cus_mobileType = mobileType.substring(0, 32);
                } else {
                    cus_mobileType = mobileType;
                }
            } catch (Exception e) {
                cus_mobileType = "";
                e.printStackTrace();
            }

        }
        return cus_mobileType;
    }

    /**
     * Returns 0 when the package cannot be found, so callers should treat 0 as unknown.
     */
    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        // Returns "" when the package lookup fails.
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName;
    }


    /**
     * 判断系统的API版本是否Froyo或者大于Froyo
     */
    public static boolean hasFroyo() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
    }

    /**
     * 判断系统的API版本是否GINGERBREAD或者大于GINGERBREAD
     */
    public static boolean hasGingerbread() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD;
    }

    /**
     * 判断系统的API版本是否Honeycomb或者大于Honeycomb
     */
    public static boolean hasHoneycomb() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }

    /**
     * 判断系统的API版本是否HONEYCOMB_MR1或者大于HONEYCOMB_MR1
     */
    public static boolean hasHoneycombMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1;
    }

    /**
     * 判断系统的API版本是否JELLY BEAN或者大于JELLY BEAN
     */
    public static boolean hasJellyBean() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN;
    }

    /**
     * 判断系统的API版本是否KITKAT或者大于KITKAT
     */
    public static boolean hasKitKat() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
    }

    /**
     * Counts every network entry that reports isConnected(), so true means at least two are up at
     * once, for example Wi-Fi and mobile together. A missing ConnectivityManager gives false.
     */
    public static boolean hasMoreThanOneConnection(Context context) {
        boolean hasMoreThanOneConnection = false;
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null) {
            NetworkInfo[] networkInfos = cm.getAllNetworkInfo();
            int count = 0;
            for (int i = 0; i < networkInfos.length; i++) {
                NetworkInfo info = networkInfos[i];
                if (info.isConnected()) {
                    ++count;
                }
            }
            if (count > 1) hasMoreThanOneConnection = true;
        }
        return hasMoreThanOneConnection;
    }

    /**
     * 隐藏当前获取焦点的控件的键盘。
     */
    public static void hideSoftInput(Activity a) {
        // Needs a focused view: with no focus the method does nothing. The empty branch skips a
        // focused view that has no window token, since hiding needs a token. Every exception is
        // caught and printed.
        try {
            InputMethodManager imm = (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
            YQFLog.i("a = " + a);
            if (imm != null && a.getCurrentFocus() != null) {
                if (a.getCurrentFocus() != null && a.getCurrentFocus().getWindowToken() == null) {
                } else {
                    imm.hideSoftInputFromWindow(a.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭键盘
     */
    public static void hideSoftInput2(Activity activity) {
        // Uses the decor view's token, so the keyboard closes even when no view has focus;
        // PopListWindow relies on this before opening its list.
        try {
            YQFLog.i("关闭键盘");
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(activity.getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * For when the keyboard belongs to a window other than the activity's own, for example a
     * dialog, whose token the caller passes in.
     */
    public static void hideSoftInput2(Activity activity, IBinder windowToken) {
        try {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(windowToken, InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 验证字符串是否是浮点，第一个为为0-9的数字，后面的字符为0-9,和.
     */
    public static boolean isFloatNumber(String str) {
        // The first character must be a digit, so ".5" fails. After that, digits and dots may
        // appear in any mix, so "1.2.3" also matches. Empty and null give false.
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return matchingText("[0-9]{1}[0-9.]*", str);
        }
    }

    /**
     * 判断网络是否连通
     */
    public static boolean isNetAvailable(Context pContext) {
        // False when there is no active network; otherwise it returns what the active network
        // reports for isAvailable().
        final ConnectivityManager cm = (ConnectivityManager) pContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        final NetworkInfo netInfo;
        if ((netInfo = cm.getActiveNetworkInfo()) != null) {
            return netInfo.isAvailable();
        } else {
            return false;
        }
    }

    /**
     * 检测当的网络（WLAN、3G/2.5G）状态
     */
    public static boolean isNetworkAvailable(Context context) {
        // An available Wi-Fi network always counts as usable. Any other type counts only when
        // Proxy.getDefaultHost() returns null, that is, when no default proxy is set. No active
        // network gives false.
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm.getActiveNetworkInfo();
        boolean netState = false;
        if (info != null && info.isAvailable()) {
            // 非WIFI时，没有默认代理才视为可用
            netState = "WIFI".equals(info.getTypeName());
            if (!netState) {
                String host = Proxy.getDefaultHost();
                netState = (host == null) ? true : false;
            } else {
                netState = true;
            }
        }
        return netState;
    }

    public static boolean isNumber(String str) {
        // The '*' accepts an empty string, so "" returns true; callers such as checkCvv2 check
        // emptiness first. Null input throws from the matcher.
        return matchingText("[0-9]*", str);
    }

    public static boolean isNumberOrChar(String str) {
        // Like isNumber, this accepts the empty string and throws on null.
        return matchingText("[0-9a-zA-Z]*", str);
    }

    /**
     * 检测日期的有效性。
     */
    public static boolean isValidDate(Context context, int first_year, int first_month, int end_year, int end_month) {
        // The checks run in order: the end year must not come before the first year, the end month
        // must not come before the first month in the same year, and the end month must be 1 to
        // 12. The first failure shows the "有效期错误" toast. first_month is not range-checked.
        boolean result = false;
        if (end_year < first_year) {
            showToast(context, "有效期错误", Toast.LENGTH_SHORT);
        } else if (end_year == first_year && end_month < first_month) {
            showToast(context, "有效期错误", Toast.LENGTH_SHORT);
        } else if (end_month > 12 || end_month <= 0) {
            showToast(context, "有效期错误", Toast.LENGTH_SHORT);
        } else {
            result = true;
        }
        return result;
    }

    /**
     * 验证金额的输入，可以为正数，最多12位整数，小数点后面有2位。
     */
    public static boolean isValideAmount(String str) {
        // Allows an optional '+', up to 12 integer digits and an optional dot followed by up to 2
        // digits. "123.45" passes, while "1.234" and 13-digit integers fail. Because every part
        // may be empty, "." also passes; FormatYuan maps it to "0.00".
        if (TextUtils.isEmpty(str)) {
            return false;
        } else {
            return matchingText("^[+]?\\d{0,12}([.]\\d{0,2})?$", str); //匹配整数12位，小数点2位的正浮点数
        }
    }

    /**
     * 判断当前是否用WiFi上网
     */
    public static boolean isWifiActive(Context context) {
        // True only when the active network is connected and is of Wi-Fi type; no active network
        // gives false.
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // 获取网络连接管理的对象
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info != null && info.isConnected()) {

            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return true;
            }
        }
        return false;

    }

    /**
     * 分段打印长日志
     */
    public static final void logLongMsg(String TAG, String cont) {
        // Writes cont in pieces: each pass advances by the value YQFLog.i returns for the
        // remaining text. The loop stops once that total reaches the full length. An empty string
        // logs nothing.
        int showLen = 0;
        int contLen = cont.length();
        while (showLen < contLen) {
            showLen += YQFLog.i(TAG, cont.substring(showLen, contLen));
        }
    }

    /**
     * 判断文本是否完全匹配正则表达式
     */
    public static boolean matchingText(String eStr, String text) {
        // The pattern is compiled on every call. matches() must cover the whole text, so patterns
        // need no ^ and $ anchors. Null text throws.
        Pattern p = Pattern.compile(eStr);
        Matcher m = p.matcher(text);

        return m.matches();
    }

    /**
     * 金额相加操作，两个double数相加
     */
    public static String moneyAdd(String oldMoney, String addNumber) {
        // Adds as doubles and formats with "0.##", which rounds away float noise: "0.1" plus "0.2"
        // gives "0.3", and "1.10" plus "2.2" gives "3.3". Unparseable input gives null and an
        // error log.
        double total = 0.00;
        String sum;
        try {
            total = Double.parseDouble(oldMoney) + Double.parseDouble(addNumber);
            DecimalFormat deformat = new DecimalFormat("0.##");
            sum = deformat.format(total);
        } catch (NumberFormatException e) {
            sum = null;
            e.printStackTrace();
            String error = "金额转换错误";
            YQFLog.e(error);
        }
        return sum;
    }

    /**
     * 打印Map中key和value的值
     */
    public static void printMapKeyValue(Map map) {
        // Logs each key and value through YQFLog.i; entries come out in the map's own iteration
        // order.
        Iterator it = map.entrySet().iterator();

        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            YQFLog.i("Map中key：" + entry.getKey() + "   value:" + entry.getValue());
        }
    }

    /**
     * 设置输入框不能编辑
     */
    public static void setEditTextCanNotEdit(EditText editText) {
        // Turns off both key focus and touch focus, so the field cannot be edited. It stays
        // enabled, so it keeps its look and click handling. Null is ignored.
        if (editText != null) {
            editText.setFocusable(false);
            editText.setFocusableInTouchMode(false);
        }
    }

    /**
     * 将指定号码的收件箱短信设为已读
     */
    public static void setSmsReaded(Context ctx, String address) {
        // read字段：1为已读, 0为未读
        ContentValues values = new ContentValues();
        // Marks every inbox message whose address equals the given value exactly as read. A
        // differently formatted number will not match.
        values.put("read", "1");
        ContentResolver cr = ctx.getContentResolver();
        cr.update(Uri.parse("content://sms/inbox"), values, "address = ?", new String[]{address});
    }

    public static void showAlertDialog(Activity activity, String message) {
        // Shows a message-only dialog without buttons; back and outside taps close it because the
        // builder is cancelable by default.
        new AlertDialog.Builder(activity).setMessage(message).show();
    }

    public static void showAlertDialog(Context context, String message, String title, String ok, final String cancle, DialogInterface.OnClickListener okListener, DialogInterface.OnClickListener cancleListener, boolean ifShowCancle) {
        // The OK action uses the neutral button slot. The cancel button is added only when
        // ifShowCancle is true. Back and outside taps are disabled, so the dialog closes only
        // through a button.
        AlertDialog d;
        Builder builder = new Builder(context);
        builder.setMessage(message).setTitle(title).setCancelable(false).setNeutralButton(ok, okListener);
        if (ifShowCancle) {
            builder.setNegativeButton(cancle, cancleListener);
        }
        d = builder.create();
        d.setCancelable(false);
        if (d != null && !d.isShowing()) {
            d.show();
        }
    }

    /**
     * Logs each name and value pair under the "NetResutParameters" tag.
     */
    public static void showAllListVaule(ArrayList<BasicNameValuePair> values) {
        for (BasicNameValuePair v : values) {
            String name = v.getName();
            String value = v.getValue();
            YQFLog.i("NetResutParameters", name + ":" + value);
        }
    }

    public static void showErrorHint(EditText editTextView, int id) {
        // Shows the resource message as a long toast, focuses the field and puts the cursor at the
        // end so the user can correct the value right away.
        Context context = editTextView.getContext();
        showToast(context, id);
        editTextView.requestFocus();
        editTextView.setSelection(editTextView.getText().toString().length());
    }

    /**
     * 显示错误提示信息
     */
    public static void showErrorHint(EditText editTextView, String errorHint) {
        // Same as the overload above, but shows the text directly through the shared short toast.
        Context context = editTextView.getContext();
        showToast(context, errorHint, Toast.LENGTH_SHORT);
        editTextView.requestFocus();
        editTextView.setSelection(editTextView.getText().toString().length());
    }

    public static void showInstallActivity(String path, Activity activity) {

        chmod("644", path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // NEW_TASK runs the installer in its own task, separate from this app's back stack.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setDataAndType(Uri.parse("file://" + path), UmpConstants.MIMETYPE_APK);
        activity.startActivity(intent);
    }


    public static void showMMSViewByIntentFilter(Context context) {
        // Opens whatever app handles the mms-sms content type through an implicit intent.
        Intent it = new Intent();
        it.setAction(Intent.ACTION_MAIN);		//设置为启动动作
        it.addCategory(Intent.CATEGORY_DEFAULT);	//设置为默认的类目
        it.setType("vnd.android-dir/mms-sms");		//设置数据类型
        context.startActivity(it);
    }

    /**
     * 可以直接跳到对话列表界面
     */
    public static void showMMSViewByPackagePath(Context context) {
        // Targets a fixed component in the stock messaging package. startActivity throws
        // ActivityNotFoundException when that component is not installed.
        Intent it = new Intent();
        it.setClassName("com.android.mms", "com.android.mms.ui.ConversationList");
        it.setAction(Intent.ACTION_MAIN);
        it.addCategory(Intent.CATEGORY_DEFAULT);
        context.startActivity(it);
    }

    public static ProgressDialog showProgress(Context cont, String msg, boolean can) {
        // The bar runs from 0 to 100, starting at 0. The caller updates it with setProgress and
        // must dismiss it, and can only cancel it when can is true.
        ProgressDialog dia = new ProgressDialog(cont);
        dia.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        dia.setMessage(msg);
        dia.setCancelable(can);
        dia.setOnCancelListener(null);
        dia.setMax(100);
        dia.setProgress(0);
        dia.show();
        return dia;
    }

    public static void showSoftInput(Context context, View w) {
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until it is hidden explicitly; HIDE_NOT_ALWAYS
        // requests such as hideSoftInput's do not close it.
        imm.showSoftInput(w, InputMethodManager.SHOW_FORCED);
    }

    /**
     * 显示提示框，在成功，等待的时候使用，一般不需要信息提示
     */
    public static void showToast(Context cont, int id) {
        // Shows a new long toast every time, separate from the shared static field, so successive
        // calls can queue up.
        Toast toast = Toast.makeText(cont, getStringFromR(cont, id), Toast.LENGTH_LONG);
        toast.setMargin(0.02f, 0.0f);
        toast.show();
    }

    public static void showToast(Context cont, Toast toast, String str) {
        // The Toast parameter is local: a toast created here is not handed back, so a caller
        // passing null gets a new Toast on every call.
        if (toast == null) {
            toast = Toast.makeText(cont, str, Toast.LENGTH_SHORT);
            toast.setMargin(0.02f, 0.0f);
        } else {
            toast.cancel();
            toast.setText(str);
        }
        toast.show();
    }

    /**
     * 显示提示框，在成功，等待的时候使用，一般不需要信息提示
     */
    public static void showToast(Context cont, String message) {

        showToast(cont, message, Toast.LENGTH_SHORT);
    }

    /**
     * 显示提示框，在成功，等待的时候使用，一般不需要信息提示
     * 默认使用：Toast.LENGTH_SHORT
     * 有些少数需要用LONG的，可以调用这个方法
     */
    public static void showToast(Context context, String message, int duration) {
        // Only the latest message stays visible: any toast already on screen is cancelled and
        // replaced. The application context is used so the static field keeps no Activity alive.
        if (toast == null) {
            lastContext = context.getApplicationContext();
            toast = Toast.makeText(lastContext, message, duration);
            toast.setMargin(0.02f, 0.0f);
        } else {
            toast.cancel();
            toast = Toast.makeText(context.getApplicationContext(), message, duration);
            toast.setMargin(0.02f, 0.0f);
            lastContext = context.getApplicationContext();
        }
        toast.show();
    }

    /**
     * Joins two arrays of rows, str1's rows first: 2 rows plus 3 rows give 5. When either array is
     * null, the other is returned as it is, and null when both are. Passing str1 to toArray keeps
     * the String[][] runtime type. When str2 is empty, toArray copies into str1 itself and returns
     * it.
     */
    public static String[][] unite(String[][] str1, String[][] str2) {
        String[][] str = null;
        if (str1 == null && str2 == null) return str;
        if (str1 == null && str2 != null) return str2;
        if (str1 != null && str2 == null) return str1;
        List sList = new ArrayList(Arrays.asList(str1));
        sList.addAll(Arrays.asList(str2));
        str = (String[][]) sList.toArray(str1);
        return str;
    }

    /**
     * 邮箱正则判断
     */
    public static boolean validateEmail(String email) {

        //验证单个邮箱地址
        String reg = "^([a-zA-Z0-9_\\-\\.]+)@((\\[[0-9]{1,3}\\.[0-9]{1,3}\\.[0-9]{1,3}\\.)|(([a-zA-Z0-9\\-]+\\.)+))([a-zA-Z]{2,4}|[0-9]{1,3})(\\]?)$";

        return matchingText(reg, email);

    }

    /**
     * 验证手机号码,必须是以1开头的11位数字
     */
    public static boolean validateMoblie(String moblie) {
        // Requires 11 characters that are all digits and start with "1", so "12345678901" passes.
        // Null input throws.
        boolean result = false;
        if (moblie.startsWith("1")) {
            if (moblie.length() == 11) {
                if (GlobalUtil.isNumber(moblie)) {
                    result = true;
                }
            }
        }
        return result;
    }

    /**
     * 有效期mm/yy格式化成yymm
     */
    public static String validateSendFormate(String cmbcardNo) {
        // Removes the '/' and swaps the two digit pairs, turning "MM/YY" into "YYMM": "08/27"
        // gives "2708". Input with fewer than four characters gives "", and characters after the
        // fourth are ignored.
        String cmbcard = cmbcardNo.replace("/", "");
        char[] number = cmbcard.toCharArray();

        StringBuffer temp = new StringBuffer();
        if (number.length >= 4) {
            temp.append(number[2]);
            temp.append(number[3]);
            temp.append(number[0]);
            temp.append(number[1]);
        }
        return temp.toString();
    }
}
