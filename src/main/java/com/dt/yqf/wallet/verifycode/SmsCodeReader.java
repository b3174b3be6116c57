/*
 * Watches the SMS provider and, on each change, runs a fetch task that moves a verification code
 * from the newest matching inbox message into an EditText. startListening takes the single shared
 * instance, cancels an unfinished earlier task, unregisters the earlier observer and registers a
 * new SmsContentObserver. That observer's messages reach a ValidateCodeHandler, which starts a
 * SmsCodeFetchTask. The task calls querySmsInbox and extractValidateCode and calls stopListening
 * once it delivers a code. The seen-date list, cursor, observer and current task all live as long
 * as the singleton.
 */
package com.dt.yqf.wallet.verifycode;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import com.dt.yqf.util.AppConfigUtil;
import com.dt.yqf.util.YQFLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 自动读取短信验证码，调用startListening即可；验证码为短信中独立的4位数字
 *
 */
public final class SmsCodeReader {

    private SmsCodeReader() {

    }

    private static SmsCodeReader instance = null;

    /**
     * synchronized, so concurrent first calls still create a single instance.
     */
    private static synchronized SmsCodeReader getInstance() {
        if (instance == null) {
            instance = new SmsCodeReader();
        }
        return instance;
    }

    /**
     * 已处理过的短信接收时间
     */
    private ArrayList seenSmsDates = new ArrayList();

    /**
     * 游标对象
     */
    private Cursor cursor;

    /**
     * 短信内容观察者
     */
    private ContentObserver smsObserver;

    /**
     * Replaced by ValidateCodeHandler on each change; startListening cancels it if it has not
     * finished.
     */
    SmsCodeFetchTask fetchTask;

    /**
     * Returns the first run of exactly four digits that has no digit directly before or after it,
     * or null. For example, "code 1234." gives 1234, while "12345" gives null. content must
     * be non-null.
     */
    public static String extractValidateCode(String content) {
        Pattern pattern = Pattern.compile("(?<![0-9])([0-9]{4})(?![0-9])");

        Matcher matcher = pattern.matcher(content);
        if (matcher.find()) {
            // group(0) equals the four digits, because the lookarounds consume no characters.
            return matcher.group(0);
        }
        return null;
    }

    public static void startListening(Activity activity, EditText smsCodeEditText) {
        if (smsCodeEditText != null) {
            try {
                SmsCodeReader reader = SmsCodeReader.getInstance();
                SmsTarget smsTarget = new SmsTarget(activity, smsCodeEditText);

                if (reader.fetchTask != null && !reader.fetchTask.isFinished()) {
                    // cancel(false) does not interrupt a running doInBackground, but onCancelled
                    // then runs in place of onPostExecute, so the old task writes no code.
                    reader.fetchTask.cancel(false);
                }

                ValidateCodeHandler handler = new ValidateCodeHandler(reader, smsTarget, activity);

                // The old observer is unregistered before the field is overwritten, so this reader
                // keeps at most one observer registered.
                reader.stopListening(activity);
                // The same handler serves as the callback thread and as the message target, so the
                // calling thread must have a Looper.
                reader.smsObserver = new SmsContentObserver(handler, handler);

                activity.getContentResolver().registerContentObserver(
                    Uri.parse("content://sms"), true, reader.smsObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Key under which SaveDataHelp keeps the last code handed out; the fetch task compares against
     * it and updates it.
     */
    String lastValidateKey = "lastValidate";

    /**
     * 查询手机发送到收件箱的短信
     *
     * @param context
     *            上下文
     */
    public ArrayList querySmsInbox(Context context) {
        // Returns the sender-filtered, not-yet-seen inbox messages, sorted with SmsDateComparator;
        // returns null for an empty inbox or any exception.
        try {
            ContentResolver contentResolver = context.getContentResolver();

            String[] projection = {
                "_id", "address", "person", "body", "date", "type"
            };
            Uri smsUri = Uri.parse("content://sms/inbox");

            YQFLog.i("短信变化 开始读取短信");
            // 查询短信收件箱
            cursor = contentResolver.query(smsUri, projection, null, null, "date desc");

            // 判断查询不为空
            if (!cursor.moveToFirst()) {
                // An empty inbox returns null rather than an empty list; finally still closes the
                // cursor.
                return null;
            }

            // 获取相应字段的下标
            int nameColumn = cursor.getColumnIndex("person");
            int phoneNumberColumn = cursor.getColumnIndex("address");
            int smsbodyColumn = cursor.getColumnIndex("body");
            int dateColumn = cursor.getColumnIndex("date");
            int typeColumn = cursor.getColumnIndex("type");

            ArrayList<SmsMessage> messages = new ArrayList<>();
            do {
                // 获取短信发送方
                @SuppressWarnings("unused")
                String name = cursor.getString(nameColumn);
                // 收件箱中发件人手机号码
                String phoneNumber = cursor.getString(phoneNumberColumn);
                // 获取短信内容
                String smsbody = cursor.getString(smsbodyColumn);
                // 获取短信接收日期
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                // The date column holds epoch milliseconds as text; a non-numeric value throws
                // here and makes the whole call return null.
                Date date = new Date(Long.parseLong(cursor.getString(dateColumn)));
                // Messages are compared by this second-precision string, so of two messages
                // received in the same second only the first one read is kept.
                String dateString = dateFormat.format(date);
                // 短信类型，1收件箱，2发件箱
                int typeId = cursor.getInt(typeColumn);
                //手机类型为收件，则进行检查过滤号码

                if (typeId == 1) {
                    // The message is skipped when the prefix list or the sender is null; empty
                    // prefixes are ignored.
                    String[] numberTypes = AppConfigUtil.getFilterPhoneNumber();

                    if (numberTypes != null && phoneNumber != null) {
                        boolean isNumberType = false;
                        for (String type : numberTypes) {
                            if (TextUtils.isEmpty(type)) {
                                continue;
                            }
                            // Example: with prefixes {"106", "95"}, sender 10690001 matches on the
                            // first prefix and the loop stops.
                            isNumberType |= phoneNumber.startsWith(type);
                            if (isNumberType) {
                                break;
                            }
                        }
                        //过滤号码通过，则判断列表是否包含，没有包含则添加
                        if (isNumberType) {
                            // seenSmsDates lives as long as the singleton, so a message is returned
                            // once only, even across later startListening calls.
                            if (!seenSmsDates.contains(dateString)) {
                                SmsMessage sms = new SmsMessage(date, smsbody);
                                YQFLog.i("获取到" + phoneNumber + "的信息");
                                seenSmsDates.add(dateString);
                                messages.add(sms);
                            }
                        }
                    }
                }
            }
            while (cursor.moveToNext());

            Collections.sort(messages, new SmsDateComparator());

            return messages;
        } catch (Exception se) {
            Log.d("SQLiteException in getSmsInPhone", se.getMessage());
            return null;
        } finally {
            // 关闭资源
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    public void stopListening(Context context) {

        if (smsObserver != null) {
            context.getContentResolver().unregisterContentObserver(smsObserver);
        }
    }
}
