/*
 * Static helpers for form screens: pull string values from a JSON message, test and mask strings,
 * turn Chinese characters into pinyin, and validate EditText contents. Each check method reads the
 * field's current text, marks the first rule it breaks on that field and returns false; true means
 * every rule passed. checkPasswords builds on checkPassword, checkMobile on isMobile and checkName
 * on isEmpty.
 */
package android.support.v4.app;

import android.icu.text.Transliterator;
import android.text.TextUtils;
import android.widget.EditText;

import com.dt.yqf.R;
import com.dt.yqf.util.GlobalUtil;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * 报文解析、字符串判断及输入框检查的公用方法
 */
public final class CheckUtil {

	private static Transliterator pinyin;

	/**
	 * 取出报文中指定的字段，值都转为字符串；报文中没有或为 null 的字段不放入结果
	 */
	public static Map jsonToMap(JSONObject json, String[] keys) {
		Map map = new HashMap();
		for (int i = 0; i < keys.length; i++) {
			// isNull is true for a missing key and for JSON null alike, so neither reaches
			// toString; a number such as 5 is stored as "5".
			if (!json.isNull(keys[i])) {
				map.put(keys[i], json.opt(keys[i]).toString());
			}
		}
		return map;
	}

	/**
	 * 空串判断：null 或只含空白时为 true
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only input such as "   " counts as empty because trim leaves length 0.
		return str == null || str.trim().length() == 0;
	}

	/**
	 * 手机号码判断：以1开头的11位数字
	 */
	public static boolean isMobile(String str) {
		// matches needs the whole string to fit, so " 13812345678" with a leading space fails.
		return str != null && str.matches("1\\d{10}");
	}

	/**
	 * 掩码显示手机号或登录名，如 13812345678 显示为 138****5678
	 */
	public static String maskAccount(String str) {
		if (str == null || str.length() < 3) {
			return str;
		}
		// Over 7 characters keeps 3 in front and 4 at the end; 3 to 7 keeps one at each end, e.g.
		// "alice" gives "a***e", and an 8-character string gets a single star.
		int head = str.length() > 7 ? 3 : 1;
		int tail = str.length() > 7 ? 4 : 1;
		StringBuilder sb = new StringBuilder(str.substring(0, head));
		for (int i = head; i < str.length() - tail; i++) {
			sb.append('*');
		}
		sb.append(str.substring(str.length() - tail));
		return sb.toString();
	}

	/**
	 * 汉字转为拼音（其他字符不变），用于联系人排序及首字母索引
	 */
	public static String toPinyin(String str) {
		if (pinyin == null) {
			// Han-Latin turns Chinese characters into accented pinyin, and Latin-ASCII then strips
			// the accents.
			pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		}
		return pinyin.transliterate(str);
	}

	/**
	 * 密码输入检查：6-20位字母或数字；type 为1时是当前密码，其他为登录密码
	 */
	public static boolean checkPassword(EditText editText, int type) {
		String name = type == 1 ? "当前密码" : "登录密码";
		return checkPassword(editText, "请输入" + name, name);
	}

	/**
	 * 密码输入检查，为空时以输入框的提示文字提示
	 */
	public static boolean checkPassword(EditText editText) {
		CharSequence hint = editText.getHint();
		return checkPassword(editText, TextUtils.isEmpty(hint) ? "请输入密码" : hint.toString(), "密码");
	}

	private static boolean checkPassword(EditText editText, String emptyHint, String name) {
		String pwd = editText.getText().toString();
		// Only a zero-length entry takes the empty message; a run of spaces goes on to the
		// IsPassword format check.
		if (pwd.length() == 0) {
			GlobalUtil.showErrorHint(editText, emptyHint);
			return false;
		}
		if (!GlobalUtil.IsPassword(pwd)) {
			GlobalUtil.showErrorHint(editText, name + "应为6-20位字母或数字");
			return false;
		}
		return true;
	}

	/**
	 * 两次密码输入检查：各自格式正确且内容一致；不一致时在确认框上标出错误
	 */
	public static boolean checkPasswords(EditText pwdEditText, EditText confirmEditText) {
		// Short-circuit order: when the first field fails, the confirm field is neither checked
		// nor marked.
		if (!checkPassword(pwdEditText) || !checkPassword(confirmEditText)) {
			return false;
		}
		if (!pwdEditText.getText().toString().equals(confirmEditText.getText().toString())) {
			confirmEditText.setError("两次输入的密码不一致");
			confirmEditText.requestFocus();
			return false;
		}
		return true;
	}

	/**
	 * 手机号输入检查；hint 为空时提示“请输入正确的手机号码”
	 */
	public static boolean checkMobile(EditText editText, String hint) {
		if (isMobile(editText.getText().toString())) {
			return true;
		}
		if (TextUtils.isEmpty(hint)) {
			GlobalUtil.showErrorHint(editText, R.string.plugin_unionpay_RegisterView_Username_Warn_Error);
		} else {
			GlobalUtil.showErrorHint(editText, hint);
		}
		return false;
	}

	/**
	 * 邮箱输入检查
	 */
	public static boolean checkEmail(EditText editText) {
		String email = editText.getText().toString();
		if (email.length() == 0) {
			GlobalUtil.showErrorHint(editText, "请输入邮箱地址");
			return false;
		}
		if (!GlobalUtil.validateEmail(email)) {
			GlobalUtil.showErrorHint(editText, "请输入正确的邮箱地址");
			return false;
		}
		return true;
	}

	/**
	 * 姓名输入检查，不可为空；hint 为空时提示“请输入姓名”
	 */
	public static boolean checkName(EditText editText, String hint) {
		if (!isEmpty(editText.getText().toString())) {
			return true;
		}
		GlobalUtil.showErrorHint(editText, TextUtils.isEmpty(hint) ? "请输入姓名" : hint);
		return false;
	}

	/**
	 * 金额输入检查：输入以元计，转为分后须在 minAmount 与 maxAmount（单位为分）之间
	 */
	public static boolean checkAmount(EditText editText, double maxAmount, double minAmount) {
		String yuan = editText.getText().toString().trim();
		if (yuan.length() == 0) {
			GlobalUtil.showErrorHint(editText, "请输入金额");
			return false;
		}
		if (!GlobalUtil.isValideAmount(yuan)) {
			GlobalUtil.showErrorHint(editText, "请输入正确的金额");
			return false;
		}
		double fen = Double.parseDouble(GlobalUtil.convertYuanTofen(yuan));
		// Both limits are in fen and inclusive, so an amount of exactly minAmount or maxAmount
		// passes.
		if (fen < minAmount) {
			// The limit is cast to long before formatting, so any fraction of a fen is left out of
			// the message.
			GlobalUtil.showErrorHint(editText, "金额不能小于" + GlobalUtil.convertFenToYuan(String.valueOf((long) minAmount)));
			return false;
		}
		if (fen > maxAmount) {
			GlobalUtil.showErrorHint(editText, "金额不能大于" + GlobalUtil.convertFenToYuan(String.valueOf((long) maxAmount)));
			return false;
		}
		return true;
	}
}
