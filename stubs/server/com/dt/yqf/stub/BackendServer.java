/*
 * Stand-in for the app's backend server (the one UrlConstants.getPayUrl() names), which can't be
 * had here. Everything is kept in memory and lost when it stops. Plain Java, no Android classes,
 * so it runs inside the Robolectric test JVM or on its own: java com.dt.yqf.stub.BackendServer [port]
 * (port 8089 by default; it listens on 127.0.0.1 only).
 *
 * It answers the app's form POSTs to <payUrl><area>.json;jsessionid=<session>. The form field
 * "method" names the job, and the session can also come as a JSESSIONID cookie. Answers are JSON:
 * ret_code "0" for success, "1" when a job that needs a login has no valid session, any other code
 * with ret_msg when it is refused. It also serves the banner images
 * (GET other.json?method=advert&seq=N&type=T), each product's two attachment pictures (GET
 * attach/<product_id>-<n>.png) and the newest installer package (GET download/yqf.apk). It prints each SMS code that it "sends"
 * ("SMS to <mobile>: <code>") the way an SMS gateway would deliver it, and smsCode(mobile) returns
 * the last one.
 *
 * Seeded accounts: 13800000000 with password 123456 (the app sends the lower-case MD5 of it), and
 * 13900000001 with password 123456. The first invited the second, who has booked an order.
 */
package com.dt.yqf.stub;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

public final class BackendServer {
	/** The newest app version code; "update" compares the version sent with it (newestVersion raises it). */
	private String version = "1";
	/** The installer package's size in bytes: "yqf <version>" padded out with zero bytes (newestVersion sets it). */
	private int packageSize;
	private static final String MOBILE = "1\\d{10}";
	private static final String EMAIL = "[^@\\s;]+@[^@\\s;]+\\.[^@\\s;]+";
	private static final long SESSION_MILLIS = 30 * 60 * 1000L;
	private static final Set<String> NEEDS_LOGIN = new HashSet<>(Arrays.asList("other.json.feedback",
			"user.json.update_password", "user.json.show", "user.json.end_session", "user.json.update_profile",
			"product.json.favor", "sunshinePrivate.json.queryListByType", "order.json.order", "order.json.order_list",
			"order.json.order_step", "order.json.order_name_list", "income.json.query_income",
			"income.json.reward_list", "invite.json.invite", "invite.json.invite_list"));
	private static final String[] LIST_KEYS = { "total_amount", "product_id", "product_rate", "min_income",
			"min_amount", "product_name", "product_desc", "product_term", "min_reward", "product_type_id",
			"product_tag_ids", "product_first_tag_id", "for_new" };
	private static final String[] DETAIL_KEYS = { "total_amount", "product_id", "product_rate", "min_income",
			"product_name", "short_msg", "product_desc", "product_term", "min_reward", "product_type_id",
			"min_amount", "product_tag_ids", "good_point", "product_first_tag_id", "target", "pay_desc",
			"pay_mode", "start_date", "end_date", "fund_act" };
	private static final String[] SUNSHINE_KEYS = { "product_id", "product_name", "ubscribe_start_point",
			"show_reward", "product_tag_ids", "now_value", "total_value", "total_charge" };
	private static final String[] ORDER_KEYS = { "order_mobile", "product_id", "state", "order_id",
			"order_name", "order_amount", "reward_amount", "order_desc", "product_name" };
	private static final String[] STATE_STEPS = { "已预约，等待客户打款", "客户已打款", "项目成立", "已结佣" };

	private final HttpServer server;
	private final SecureRandom random = new SecureRandom();
	private final Map<String, Map<String, String>> users = new LinkedHashMap<>(); // by account (mobile)
	private final Map<String, String> sessions = new HashMap<>(); // session id -> account
	private final Map<String, Long> sessionSeen = new HashMap<>();
	private final Map<String, String> smsCodes = new HashMap<>(); // mobile -> last code sent
	private final Map<String, Set<String>> favourites = new HashMap<>(); // account -> product ids
	private final Map<String, List<Map<String, String>>> steps = new HashMap<>(); // order id -> steps
	private final List<Map<String, String>> params = new ArrayList<>();
	private final List<Map<String, String>> products = new ArrayList<>();
	private final List<Map<String, String>> orders = new ArrayList<>();
	private final List<Map<String, String>> invites = new ArrayList<>();
	private final List<Map<String, String>> rewards = new ArrayList<>();
	private final List<Map<String, String>> feedback = new ArrayList<>();
	private final List<Map<String, String>> mails = new ArrayList<>();
	private int nextId = 1;

	private BackendServer(int port) {
		try {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
		server.createContext("/yqf/", this::serve);
		seed();
	}

	public static BackendServer start(int port) {
		BackendServer backend = new BackendServer(port);
		backend.server.start();
		return backend;
	}

	public int port() {
		return server.getAddress().getPort();
	}

	public String payUrl() {
		return "http://127.0.0.1:" + port() + "/yqf/";
	}

	public void stop() {
		server.stop(0);
	}

	public synchronized void newestVersion(String version) {
		this.version = version;
	}

	public synchronized void newestVersion(String version, int packageSize) {
		this.version = version;
		this.packageSize = packageSize;
	}

	/** The feedback received so far (account, content, mobile_type, os_version, resolution, intime). */
	public synchronized List<Map<String, String>> feedback() {
		return new ArrayList<>(feedback);
	}

	/** The product papers mailed so far (email, product_id, intime). */
	public synchronized List<Map<String, String>> mails() {
		return new ArrayList<>(mails);
	}

	public synchronized String smsCode(String mobile) {
		return smsCodes.get(mobile);
	}

	public static void main(String[] args) {
		BackendServer backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
		System.out.println("Backend stand-in running at " + backend.payUrl());
	}

	// ---- HTTP ----

	private void serve(HttpExchange ex) throws IOException {
		try {
			String rest = ex.getRequestURI().getRawPath().substring("/yqf/".length());
			String area = rest.split(";")[0];
			String sid = rest.contains(";jsessionid=") ? rest.substring(rest.indexOf(";jsessionid=") + 12).split(";")[0] : "";
			String cookie = ex.getRequestHeaders().getFirst("Cookie");
			if (sid.isEmpty() && cookie != null) {
				for (String c : cookie.split(";\\s*")) {
					if (c.startsWith("JSESSIONID=")) {
						sid = c.substring(11);
					}
				}
			}
			Map<String, String> p = new HashMap<>();
			form(ex.getRequestURI().getRawQuery(), p);
			form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8), p);
			if ("other.json".equals(area) && "advert".equals(p.get("method"))) {
				send(ex, "image/png", banner(p.get("seq")));
				return;
			}
			if (area.startsWith("attach/")) { // a product's attachment picture: attach/<product_id>-<n>.png
				send(ex, "image/png", banner(area.substring(area.lastIndexOf('-') + 1, area.length() - 4)));
				return;
			}
			if (area.startsWith("download/")) { // the installer package of the newest version
				byte[] apk = ("yqf " + version).getBytes(StandardCharsets.UTF_8);
				send(ex, "application/vnd.android.package-archive", Arrays.copyOf(apk, Math.max(apk.length, packageSize)));
				return;
			}
			Map<String, Object> answer;
			synchronized (this) {
				answer = answer(area, p.get("method"), p, sid);
			}
			if (answer.containsKey("jsessionid")) {
				ex.getResponseHeaders().add("Set-Cookie", "JSESSIONID=" + answer.get("jsessionid") + "; Path=/");
			}
			StringBuilder sb = new StringBuilder();
			json(answer, sb);
			send(ex, "application/json;charset=UTF-8", sb.toString().getBytes(StandardCharsets.UTF_8));
		} catch (RuntimeException e) {
			e.printStackTrace();
			send(ex, "application/json;charset=UTF-8", "{\"ret_code\":\"99\",\"ret_msg\":\"系统异常\"}".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		// no kept-alive connection: one that the JDK's server dropped after its idle time would fail the next POST
		ex.getResponseHeaders().set("Connection", "close");
		ex.sendResponseHeaders(200, body.length);
		ex.getResponseBody().write(body);
		ex.close();
	}

	private static void form(String s, Map<String, String> p) {
		if (s == null || s.isEmpty()) {
			return;
		}
		for (String pair : s.split("&")) {
			int eq = pair.indexOf('=');
			String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
			p.put(key, eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
		}
	}

	private static void json(Object o, StringBuilder sb) {
		if (o instanceof Map) {
			sb.append('{');
			for (Map.Entry<?, ?> e : ((Map<?, ?>) o).entrySet()) {
				if (sb.charAt(sb.length() - 1) != '{') {
					sb.append(',');
				}
				json(e.getKey(), sb);
				sb.append(':');
				json(e.getValue(), sb);
			}
			sb.append('}');
		} else if (o instanceof Collection) {
			sb.append('[');
			for (Object item : (Collection<?>) o) {
				if (sb.charAt(sb.length() - 1) != '[') {
					sb.append(',');
				}
				json(item, sb);
			}
			sb.append(']');
		} else {
			sb.append('"');
			for (char c : String.valueOf(o).toCharArray()) {
				if (c == '"' || c == '\\') {
					sb.append('\\').append(c);
				} else if (c < 0x20) {
					sb.append(String.format("\\u%04x", (int) c));
				} else {
					sb.append(c);
				}
			}
			sb.append('"');
		}
	}

	/** A solid-colour PNG banner, one colour per seq. */
	private static byte[] banner(String seq) throws IOException {
		int[] colours = { 0xE53935, 0x1E88E5, 0x43A047, 0xFB8C00 };
		int rgb = colours[Math.floorMod((int) num(seq) - 1, colours.length)];
		int w = 480, h = 180;
		byte[] line = new byte[1 + 3 * w];
		for (int x = 0; x < w; x++) {
			line[1 + 3 * x] = (byte) (rgb >> 16);
			line[2 + 3 * x] = (byte) (rgb >> 8);
			line[3 + 3 * x] = (byte) rgb;
		}
		ByteArrayOutputStream pixels = new ByteArrayOutputStream();
		try (DeflaterOutputStream z = new DeflaterOutputStream(pixels)) {
			for (int y = 0; y < h; y++) {
				z.write(line);
			}
		}
		ByteArrayOutputStream png = new ByteArrayOutputStream();
		png.write(new byte[] { (byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n' });
		chunk(png, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(h).put(new byte[] { 8, 2, 0, 0, 0 }).array());
		chunk(png, "IDAT", pixels.toByteArray());
		chunk(png, "IEND", new byte[0]);
		return png.toByteArray();
	}

	private static void chunk(ByteArrayOutputStream out, String type, byte[] data) {
		byte[] name = type.getBytes(StandardCharsets.US_ASCII);
		CRC32 crc = new CRC32();
		crc.update(name);
		crc.update(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt(data.length).array());
		out.writeBytes(name);
		out.writeBytes(data);
		out.writeBytes(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
	}

	// ---- dispatch ----

	private Map<String, Object> answer(String area, String method, Map<String, String> p, String sid) {
		String job = area + "." + method;
		String user = account(sid);
		if (user == null && (NEEDS_LOGIN.contains(job) || (job.equals("product.json.queryList") && "4".equals(p.get("type"))))) {
			return fail("1", "登录已超时，请重新登录");
		}
		switch (job) {
		case "other.json.update": return update(p);
		case "other.json.send_sms_code_mobile": return sendSmsCode(p);
		case "other.json.param_list": return paramList(p);
		case "other.json.feedback": return feedback(user, p);
		case "user.json.verify_credentials": return verifyCredentials(p);
		case "user.json.regist": return regist(p);
		case "user.json.rest_password": return restPassword(p);
		case "user.json.update_password": return updatePassword(user, p);
		case "user.json.show": return show(user);
		case "user.json.end_session": return endSession(sid);
		case "user.json.update_profile": return updateProfile(user, p);
		case "user.json.exist_account": return existAccount(p);
		case "product.json.queryList": return queryList(user, p);
		case "product.json.queryDetail": return queryDetail(user, p);
		case "product.json.favor": return favor(user, p);
		case "product.json.ask": return ask(p);
		case "sunshinePrivate.json.queryList": return sunshineList(user, p, "sunshine_private_list");
		case "sunshinePrivate.json.queryListByType": return sunshineList(user, p, "product_list");
		case "order.json.order": return order(user, p);
		case "order.json.order_list": return orderList(user, p);
		case "order.json.order_step": return orderStep(user, p);
		case "order.json.order_name_list": return orderNameList(user);
		case "income.json.query_income": return queryIncome(user);
		case "income.json.reward_list": return rewardList(user, p);
		case "invite.json.invite": return invite(user, p);
		case "invite.json.invite_list": return inviteList(user, p);
		default: return fail("99", "不支持的接口：" + job);
		}
	}

	// ---- other.json ----

	private Map<String, Object> update(Map<String, String> p) {
		boolean older = num(p.get("version")) < num(version);
		return ok("is_need_update", older ? "1" : "0", "version", version, "download_url",
				payUrl() + "download/yqf.apk", "show_msg", older ? "发现新版本" + version + "|请更新后使用。" : "当前已是最新版本。");
	}

	private Map<String, Object> sendSmsCode(Map<String, String> p) {
		String mobile = text(p, "account");
		if (!mobile.matches(MOBILE)) {
			return fail("2", "手机号码格式不正确");
		}
		if ("1".equals(p.get("type")) && users.containsKey(mobile)) {
			return fail("103", "该手机号已注册，请直接登录");
		}
		if ("2".equals(p.get("type")) && !users.containsKey(mobile)) {
			return fail("3", "该手机号尚未注册");
		}
		String code = String.format("%04d", random.nextInt(10000));
		smsCodes.put(mobile, code);
		System.out.println("SMS to " + mobile + ": " + code);
		return ok();
	}

	private Map<String, Object> paramList(Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> row : params) {
			if (row.get("param_type").equals(p.get("param_type"))) {
				Map<String, String> item = new LinkedHashMap<>(row);
				item.remove("param_type");
				list.add(item);
			}
		}
		return list.isEmpty() ? fail("2", "不支持的参数类型") : ok("param_list", list);
	}

	private Map<String, Object> feedback(String user, Map<String, String> p) {
		if (text(p, "content").trim().isEmpty()) {
			return fail("2", "请输入您的意见");
		}
		feedback.add(row("account", user, "content", text(p, "content"), "mobile_type", text(p, "mobile_type"),
				"os_version", text(p, "os_version"), "resolution", text(p, "resolution"), "intime", now()));
		return ok();
	}

	// ---- user.json ----

	private Map<String, Object> verifyCredentials(Map<String, String> p) {
		Map<String, String> u = users.get(text(p, "account"));
		if (u == null || !u.get("password").equals(p.get("password"))) {
			return fail("3", "用户名或密码错误");
		}
		return ok("account", u.get("account"), "account_id", u.get("account_id"), "jsessionid", openSession(u.get("account")));
	}

	private Map<String, Object> regist(Map<String, String> p) {
		String mobile = text(p, "account");
		if (!mobile.matches(MOBILE)) {
			return fail("2", "手机号码格式不正确");
		}
		if (users.containsKey(mobile)) {
			return fail("103", "该手机号已注册，请直接登录");
		}
		if (!useSmsCode(mobile, p.get("code"))) {
			return fail("4", "短信验证码不正确");
		}
		Map<String, String> u = register(mobile, text(p, "password"));
		return ok("account", mobile, "account_id", u.get("account_id"), "jsessionid", openSession(mobile));
	}

	private Map<String, Object> restPassword(Map<String, String> p) {
		Map<String, String> u = users.get(text(p, "account"));
		if (u == null) {
			return fail("3", "该手机号尚未注册");
		}
		if (!useSmsCode(u.get("account"), p.get("code"))) {
			return fail("4", "短信验证码不正确");
		}
		u.put("password", text(p, "password"));
		return ok();
	}

	private Map<String, Object> updatePassword(String user, Map<String, String> p) {
		Map<String, String> u = users.get(user);
		if (!u.get("password").equals(p.get("old_password"))) {
			return fail("5", "当前密码不正确");
		}
		u.put("password", text(p, "password"));
		return ok();
	}

	private Map<String, Object> show(String user) {
		Map<String, String> u = users.get(user);
		Map<String, Object> r = ok();
		r.putAll(pick(u, "account", "account_id", "name", "email", "sex", "pic_url", "state", "industry_id",
				"province_id", "city_id"));
		r.put("industry_name", paramName("industry", u.get("industry_id")));
		r.put("province_name", paramName("province", u.get("province_id")));
		r.put("city_name", paramName("city", u.get("city_id")));
		return r;
	}

	private Map<String, Object> endSession(String sid) {
		sessions.remove(sid);
		sessionSeen.remove(sid);
		return ok();
	}

	private Map<String, Object> updateProfile(String user, Map<String, String> p) {
		Map<String, String> city = param("city", p.get("city_id"));
		if (text(p, "name").trim().isEmpty()) {
			return fail("2", "请输入姓名");
		} else if (!text(p, "email").matches(EMAIL)) {
			return fail("2", "邮箱格式不正确");
		} else if (param("sex", p.get("sex")) == null) {
			return fail("2", "请选择您的性别");
		} else if (param("industry", p.get("industry_id")) == null) {
			return fail("2", "请选择您的行业");
		} else if (param("province", p.get("province_id")) == null || city == null
				|| !city.get("province_id").equals(p.get("province_id"))) {
			return fail("2", "请选择您所在的城市");
		}
		Map<String, String> u = users.get(user);
		for (String key : new String[] { "name", "email", "sex", "industry_id", "province_id", "city_id" }) {
			u.put(key, text(p, key).trim());
		}
		return ok();
	}

	private Map<String, Object> existAccount(Map<String, String> p) {
		return users.containsKey(text(p, "account")) ? fail("103", "该手机号已注册") : ok();
	}

	// ---- product.json, sunshinePrivate.json ----

	private Map<String, Object> queryList(String user, Map<String, String> p) {
		String type = text(p, "type"), value = text(p, "value"), typeId = text(p, "product_type_id");
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> pr : products) {
			if (!"1".equals(pr.get("kind"))) {
				continue;
			}
			boolean in;
			switch (type) {
			case "0": in = num(pr.get("product_rate")) < 100; break; // 热销: still on sale
			case "1": in = pr.get("product_type_id").equals(value); break;
			case "2": in = Arrays.asList(pr.get("product_tag_ids").split(",")).contains(value)
					&& (typeId.isEmpty() || pr.get("product_type_id").equals(typeId)); break;
			case "3": in = !value.isEmpty() && (pr.get("product_name").contains(value)
					|| pr.get("product_desc").contains(value)); break;
			case "4": in = favourites(user).contains(pr.get("product_id")); break;
			case "5": in = true; break;
			default: return fail("2", "不支持的查询类型");
			}
			if (in) {
				list.add(pr);
			}
		}
		return ok("product_list", rows(page(sort(list, p), p), LIST_KEYS));
	}

	private Map<String, Object> sunshineList(String user, Map<String, String> p, String listName) {
		String type = text(p, "type");
		if ("2".equals(type) && user == null) {
			return fail("1", "登录已超时，请重新登录");
		}
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> pr : products) {
			if (!"2".equals(pr.get("kind"))) {
				continue;
			}
			switch (type) {
			case "0": list.add(pr); break; // 阳光私募
			case "1": if ("1".equals(pr.get("bull"))) list.add(pr); break; // 牛市专供
			case "2": if (favourites(user).contains(pr.get("product_id"))) list.add(pr); break; // 收藏
			default: return fail("2", "不支持的查询类型");
			}
		}
		return ok(listName, rows(page(sort(list, p), p), SUNSHINE_KEYS));
	}

	private Map<String, Object> queryDetail(String user, Map<String, String> p) {
		Map<String, String> pr = product(p.get("product_id"));
		if (pr == null || !"1".equals(pr.get("kind"))) {
			return fail("2", "产品不存在");
		}
		Map<String, Object> r = ok();
		r.putAll(pick(pr, DETAIL_KEYS));
		r.put("is_favor", user != null && favourites(user).contains(pr.get("product_id")) ? "1" : "0");
		String attach = payUrl() + "attach/" + pr.get("product_id") + "-";
		r.put("attach_list", List.of(row("attach_url", attach + "1.png"), row("attach_url", attach + "2.png")));
		r.put("product_list", tiers(pr));
		return r;
	}

	private Map<String, Object> favor(String user, Map<String, String> p) {
		Map<String, String> pr = product(p.get("product_id"));
		if (pr == null || !pr.get("kind").equals(p.get("product_type"))) {
			return fail("2", "产品不存在");
		}
		if ("1".equals(p.get("type"))) {
			favourites(user).add(pr.get("product_id"));
		} else if ("0".equals(p.get("type"))) {
			favourites(user).remove(pr.get("product_id"));
		} else {
			return fail("2", "不支持的收藏操作");
		}
		return ok();
	}

	private Map<String, Object> ask(Map<String, String> p) {
		Map<String, String> pr = product(p.get("product_id"));
		if (pr == null) {
			return fail("2", "产品不存在");
		}
		List<String> to = new ArrayList<>();
		for (String mail : text(p, "emails").split(";")) {
			if (!mail.trim().isEmpty()) {
				if (!mail.trim().matches(EMAIL)) {
					return fail("2", "邮箱格式不正确：" + mail.trim());
				}
				to.add(mail.trim());
			}
		}
		if (to.isEmpty()) {
			return fail("2", "请输入邮箱地址");
		}
		for (String mail : to) {
			mails.add(row("email", mail, "product_id", pr.get("product_id"), "intime", now()));
			System.out.println("Mail to " + mail + ": " + pr.get("product_name") + " 产品资料");
		}
		return ok();
	}

	// ---- order.json ----

	private Map<String, Object> order(String user, Map<String, String> p) {
		Map<String, String> pr = product(p.get("product_id"));
		double amount = num(p.get("order_amount"));
		double min = num(pr == null ? null : pr.get("1".equals(pr.get("kind")) ? "min_amount" : "ubscribe_start_point"));
		if (pr == null) {
			return fail("2", "产品不存在");
		} else if (text(p, "order_name").trim().isEmpty()) {
			return fail("2", "请输入客户姓名");
		} else if (!text(p, "order_mobile").matches(MOBILE)) {
			return fail("2", "客户手机号码格式不正确");
		} else if (num(pr.get("product_rate")) >= 100) {
			return fail("2", "该产品额度已满");
		} else if (amount < min || ("1".equals(pr.get("kind")) && amount > num(pr.get("total_amount")))) {
			return fail("2", "预约金额不能低于" + plain(min) + "万元，且不能超过产品规模");
		}
		Map<String, String> o = book(user, pr, text(p, "order_name").trim(), text(p, "order_mobile"), amount, text(p, "order_desc"));
		return ok("order_id", o.get("order_id"));
	}

	private Map<String, Object> orderList(String user, Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> o : orders) {
			if (o.get("owner").equals(user) && (text(p, "order_name").isEmpty() || o.get("order_name").equals(p.get("order_name")))
					&& (text(p, "state").isEmpty() || o.get("state").equals(p.get("state")))) {
				list.add(o);
			}
		}
		return ok("order_list", rows(page(list, p), ORDER_KEYS));
	}

	private Map<String, Object> orderStep(String user, Map<String, String> p) {
		for (Map<String, String> o : orders) {
			if (o.get("owner").equals(user) && o.get("order_id").equals(p.get("order_id"))) {
				return ok("order_state_count_list", steps.get(o.get("order_id")));
			}
		}
		return fail("2", "订单不存在");
	}

	private Map<String, Object> orderNameList(String user) {
		Map<String, Double> totals = new LinkedHashMap<>();
		for (Map<String, String> o : orders) {
			if (o.get("owner").equals(user) && !"9".equals(o.get("state"))) {
				totals.merge(o.get("order_name"), num(o.get("order_amount")), Double::sum);
			}
		}
		List<Map<String, String>> list = new ArrayList<>();
		totals.forEach((name, total) -> list.add(row("order_name", name, "total_amount", plain(total))));
		return ok("order_name_list", list);
	}

	// ---- income.json ----

	private Map<String, Object> queryIncome(String user) {
		double expect = 0, order = 0, reward = 0, busi = 0;
		for (Map<String, String> o : orders) {
			if (o.get("owner").equals(user) && "3".equals(o.get("state"))) {
				order += num(o.get("reward_amount"));
			} else if (o.get("owner").equals(user) && !"9".equals(o.get("state"))) {
				expect += num(o.get("reward_amount"));
			}
		}
		for (Map<String, String> r : rewards) {
			if (r.get("owner").equals(user) && "2".equals(r.get("reward_type"))) {
				busi += num(r.get("reward_amount"));
			} else if (r.get("owner").equals(user)) {
				reward += num(r.get("reward_amount"));
			}
		}
		return ok("income_expect", money(expect), "income_receive", money(order + reward + busi),
				"income_order", money(order), "income_reward", money(reward), "income_busi", money(busi));
	}

	private Map<String, Object> rewardList(String user, Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> r : rewards) {
			if (r.get("owner").equals(user) && r.get("reward_type").equals(p.get("reward_type"))) {
				list.add(r);
			}
		}
		return ok("reward_list", rows(list, "reward_amount", "reward_type", "account", "sub_account",
				"product_name", "order_amount", "order_id", "activity_name", "reward_time"));
	}

	// ---- invite.json ----

	private Map<String, Object> invite(String user, Map<String, String> p) {
		List<String> added = new ArrayList<>();
		for (String mobile : text(p, "sub_account").split(",")) {
			mobile = mobile.replaceAll("[\\s-]", "");
			if (!mobile.matches(MOBILE)) {
				return fail("2", "手机号码格式不正确：" + mobile);
			}
			if (!users.containsKey(mobile) && !invited(user, mobile) && !added.contains(mobile)) {
				added.add(mobile);
			}
		}
		if (added.isEmpty()) { // with the numbers that failed, which the app lists
			Map<String, Object> r = fail("2", "所邀请的号码已注册或已邀请过");
			r.put("fail_account_list", Arrays.asList(text(p, "sub_account").replaceAll("[\\s-]", "").split(",")));
			return r;
		}
		for (String mobile : added) {
			invites.add(row("owner", user, "sub_account", mobile, "invite_type", text(p, "invite_type"), "intime", now()));
			System.out.println("Invitation to " + mobile + ": " + ("1".equals(p.get("invite_type")) ? user : "您的好友")
					+ " 邀请您注册使用理财产品销售客户端");
		}
		return ok();
	}

	private Map<String, Object> inviteList(String user, Map<String, String> p) {
		List<Map<String, String>> list = new ArrayList<>();
		for (Map<String, String> i : invites) {
			String mobile = i.get("sub_account");
			boolean ordered = orders.stream().anyMatch(o -> o.get("owner").equals(mobile));
			String result = ordered ? "2" : users.containsKey(mobile) ? "1" : "0";
			if (i.get("owner").equals(user) && (text(p, "invite_type").isEmpty() || i.get("invite_type").equals(p.get("invite_type")))
					&& (text(p, "invite_result").isEmpty() || result.equals(p.get("invite_result")))) {
				list.add(row("sub_account", mobile, "invite_type", i.get("invite_type"), "invite_result", result, "intime", i.get("intime")));
			}
		}
		return ok("invite_list", list);
	}

	// ---- state ----

	private Map<String, String> register(String mobile, String password) {
		Map<String, String> u = row("account", mobile, "password", password, "account_id", String.valueOf(nextId++),
				"name", "", "email", "", "sex", "", "pic_url", "", "state", "1", "industry_id", "", "province_id", "",
				"city_id", "", "intime", now());
		users.put(mobile, u);
		for (Map<String, String> i : invites) {
			if (i.get("sub_account").equals(mobile)) { // the first inviter earns the sign-up reward
				reward(i.get("owner"), "0", mobile, "", "", "", "", "50.00");
				break;
			}
		}
		return u;
	}

	private Map<String, String> book(String user, Map<String, String> pr, String name, String mobile, double amount, String desc) {
		double rate = num(pr.get("show_reward"));
		for (Map<String, String> tier : tiers(pr)) {
			if (amount >= num(tier.get("min_amount"))) {
				rate = num(tier.get("expect_reward"));
			}
		}
		Map<String, String> o = row("order_id", String.format("D%08d", nextId++), "owner", user, "product_id",
				pr.get("product_id"), "product_name", pr.get("product_name"), "order_name", name, "order_mobile", mobile,
				"order_amount", plain(amount), "order_desc", desc, "state", "0", "reward_amount", money(amount * 10000 * rate / 100));
		orders.add(o);
		steps.put(o.get("order_id"), new ArrayList<>(List.of(row("deal_desc", STATE_STEPS[0], "intime", now()))));
		for (Map<String, String> i : invites) {
			if (i.get("sub_account").equals(user)) { // the inviter earns 0.1% of the invitee's orders
				reward(i.get("owner"), "1", user, pr.get("product_name"), o.get("order_amount"), o.get("order_id"), "",
						money(amount * 10000 * 0.001));
				break;
			}
		}
		return o;
	}

	private void advance(Map<String, String> order, String state) {
		order.put("state", state);
		steps.get(order.get("order_id")).add(row("deal_desc", "9".equals(state) ? "订单已终止" : STATE_STEPS[Integer.parseInt(state)], "intime", now()));
	}

	private void reward(String owner, String type, String sub, String product, String amount, String orderId, String activity, String money) {
		rewards.add(row("owner", owner, "reward_type", type, "account", owner, "sub_account", sub, "product_name", product,
				"order_amount", amount, "order_id", orderId, "activity_name", activity, "reward_time", now().substring(0, 10),
				"reward_amount", money));
	}

	/** Amount brackets of a fixed-income product: from 300万 up, income +0.5% and commission +0.2%. */
	private List<Map<String, String>> tiers(Map<String, String> pr) {
		if (!"1".equals(pr.get("kind"))) {
			return List.of();
		}
		double min = num(pr.get("min_amount")), total = num(pr.get("total_amount"));
		double income = num(pr.get("min_income")), reward = num(pr.get("min_reward"));
		if (min >= 300) {
			return List.of(row("min_amount", plain(min), "max_amount", plain(total), "expect_income", plain(income), "expect_reward", plain(reward)));
		}
		return List.of(row("min_amount", plain(min), "max_amount", "300", "expect_income", plain(income), "expect_reward", plain(reward)),
				row("min_amount", "300", "max_amount", plain(total), "expect_income", plain(income + 0.5), "expect_reward", plain(reward + 0.2)));
	}

	private String openSession(String account) {
		String id = UUID.randomUUID().toString().replace("-", "").toUpperCase();
		sessions.put(id, account);
		sessionSeen.put(id, System.currentTimeMillis());
		return id;
	}

	/** The account of a live session, or null; each use keeps the session alive. */
	private String account(String sid) {
		Long seen = sessionSeen.get(sid);
		if (seen == null || System.currentTimeMillis() - seen > SESSION_MILLIS) {
			sessions.remove(sid);
			sessionSeen.remove(sid);
			return null;
		}
		sessionSeen.put(sid, System.currentTimeMillis());
		return sessions.get(sid);
	}

	private boolean useSmsCode(String mobile, String code) {
		if (code == null || !code.equals(smsCodes.get(mobile))) {
			return false;
		}
		smsCodes.remove(mobile);
		return true;
	}

	private boolean invited(String user, String mobile) {
		return invites.stream().anyMatch(i -> i.get("owner").equals(user) && i.get("sub_account").equals(mobile));
	}

	private Set<String> favourites(String user) {
		return favourites.computeIfAbsent(user, k -> new HashSet<>());
	}

	private Map<String, String> product(String id) {
		return products.stream().filter(pr -> pr.get("product_id").equals(id)).findFirst().orElse(null);
	}

	private Map<String, String> param(String type, String id) {
		return params.stream().filter(r -> r.get("param_type").equals(type) && r.get(type + "_id").equals(id)).findFirst().orElse(null);
	}

	private String paramName(String type, String id) {
		Map<String, String> r = param(type, id);
		return r == null ? "" : r.get(type + "_name");
	}

	// ---- helpers ----

	private static List<Map<String, String>> sort(List<Map<String, String>> list, Map<String, String> p) {
		String by = text(p, "order_by");
		boolean asc = "0".equals(p.get("sort")) || "asc".equals(p.get("sort"));
		if (!by.isEmpty()) {
			list.sort((a, b) -> {
				String x = a.getOrDefault(by, ""), y = b.getOrDefault(by, "");
				int c = x.matches("-?[\\d.]+") && y.matches("-?[\\d.]+") ? Double.compare(num(x), num(y)) : x.compareTo(y);
				return asc ? c : -c;
			});
		}
		return list;
	}

	private static List<Map<String, String>> page(List<Map<String, String>> list, Map<String, String> p) {
		int start = Math.min(list.size(), Math.max(0, (int) num(p.get("start"))));
		int size = text(p, "size").isEmpty() ? list.size() : (int) num(p.get("size"));
		return list.subList(start, Math.min(list.size(), start + Math.max(0, size)));
	}

	private static List<Map<String, String>> rows(List<Map<String, String>> list, String... keys) {
		List<Map<String, String>> out = new ArrayList<>();
		for (Map<String, String> r : list) {
			out.add(pick(r, keys));
		}
		return out;
	}

	private static Map<String, String> pick(Map<String, String> r, String... keys) {
		Map<String, String> out = new LinkedHashMap<>();
		for (String key : keys) {
			if (r.get(key) != null) {
				out.put(key, r.get(key));
			}
		}
		return out;
	}

	private static Map<String, String> row(String... kv) {
		Map<String, String> r = new LinkedHashMap<>();
		for (int i = 0; i < kv.length; i += 2) {
			r.put(kv[i], kv[i + 1]);
		}
		return r;
	}

	private static Map<String, Object> ok(Object... kv) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("ret_code", "0");
		r.put("ret_msg", "成功");
		for (int i = 0; i < kv.length; i += 2) {
			r.put((String) kv[i], kv[i + 1]);
		}
		return r;
	}

	private static Map<String, Object> fail(String code, String msg) {
		Map<String, Object> r = new LinkedHashMap<>();
		r.put("ret_code", code);
		r.put("ret_msg", msg);
		return r;
	}

	private static String text(Map<String, String> p, String key) {
		return p.getOrDefault(key, "");
	}

	private static double num(String s) {
		try {
			return Double.parseDouble(s.trim());
		} catch (RuntimeException e) {
			return 0;
		}
	}

	/** A plain number without trailing zeros, e.g. 300.0 gives "300". */
	private static String plain(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
	}

	private static String money(double d) {
		return BigDecimal.valueOf(d).setScale(2, RoundingMode.HALF_UP).toPlainString();
	}

	private static String now() {
		return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
	}

	// ---- seed data ----

	private void seed() {
		String[][] lists = { { "sex", "0", "男" }, { "sex", "1", "女" }, { "industry", "1", "金融" },
				{ "industry", "2", "互联网" }, { "industry", "3", "制造业" }, { "industry", "4", "教育" },
				{ "industry", "5", "医疗" }, { "industry", "6", "其他" }, { "province", "110000", "北京" },
				{ "province", "310000", "上海" }, { "province", "440000", "广东" }, { "province", "330000", "浙江" },
				{ "city", "110100", "北京市", "110000" }, { "city", "310100", "上海市", "310000" },
				{ "city", "440100", "广州市", "440000" }, { "city", "440300", "深圳市", "440000" },
				{ "city", "330100", "杭州市", "330000" }, { "city", "330200", "宁波市", "330000" } };
		for (String[] l : lists) {
			Map<String, String> r = row("param_type", l[0], l[0] + "_id", l[1], l[0] + "_name", l[2], "state", "1");
			if (l.length > 3) {
				r.put("province_id", l[3]);
			}
			if (l[0].equals("industry")) {
				r.put("industry_desc", l[2] + "行业");
			}
			params.add(r);
		}
		// id, name, product_type_id (1 信托 2 资管计划 3 178尊享 5 契约型基金), min_amount 万, total_amount 万,
		// min_income %, product_term months, min_reward %, product_rate (sold) %, for_new, target, fund_act
		fixedIncome("1001", "中信·稳盈1号集合信托", "1", "100", "30000", "9.2", "24", "1.2", "65", "1", "基础设施", "用于城市道路建设项目");
		fixedIncome("1002", "华润·安鑫3号集合信托", "1", "300", "50000", "8", "12", "0.8", "100", "0", "房地产", "用于商业地产开发贷款");
		fixedIncome("1003", "招商资管·月月盈", "2", "30", "10000", "6.5", "6", "0.6", "40", "1", "债券", "投资于高等级信用债");
		fixedIncome("1004", "国泰资管·季季红", "2", "100", "20000", "7.2", "12", "1", "85", "0", "债券", "投资于银行间债券市场");
		fixedIncome("1005", "178尊享·臻选1期", "3", "50", "8000", "8.5", "18", "1.5", "20", "1", "股权", "投资于拟上市企业股权");
		fixedIncome("1006", "契约型基金·恒利2号", "5", "100", "15000", "7.8", "9", "0.9", "55", "0", "应收账款", "受让优质企业应收账款");
		// 阳光私募: product_tag_ids 1 新品 2 独家 3 在售 4 爆款; bull marks the 牛市专供 ones
		sunshine("2001", "淡水泉成长1期", "100", "1", "1", "1.2356", "23.56", "2015-04-20", "1");
		sunshine("2002", "重阳价值3期", "100", "0.8", "3", "1.8720", "87.20", "2014-11-03", "1");
		sunshine("2003", "景林稳健", "300", "1.2", "2", "1.1035", "10.35", "2015-01-15", "0");
		sunshine("2004", "朱雀丰收", "100", "0.5", "4", "0.9810", "-1.90", "2015-03-08", "0");

		String seller = "13800000000", invitee = "13900000001", md5 = "e10adc3949ba59abbe56e057f20f883e"; // md5("123456")
		register(seller, md5).putAll(row("name", "张经理", "email", "zhang@example.com", "sex", "0", "industry_id", "1",
				"province_id", "110000", "city_id", "110100"));
		invites.add(row("owner", seller, "sub_account", invitee, "invite_type", "1", "intime", now()));
		invites.add(row("owner", seller, "sub_account", "13900000002", "invite_type", "0", "intime", now()));
		register(invitee, md5);
		book(invitee, product("1003"), "陈女士", "13700000009", 50, "");
		Map<String, String> o = book(seller, product("1001"), "李先生", "13700000001", 200, "年底到期资金");
		advance(o, "1");
		advance(o, "2");
		advance(o, "3");
		advance(book(seller, product("1004"), "李先生", "13700000001", 100, ""), "1");
		book(seller, product("1003"), "王女士", "13700000002", 50, "");
		o = book(seller, product("2001"), "王女士", "13700000002", 100, "");
		advance(o, "1");
		advance(o, "2");
		advance(book(seller, product("1006"), "赵先生", "13700000003", 100, "客户取消"), "9");
		reward(seller, "2", "", "", "200", "", "新春开门红", "500.00");
		reward(seller, "2", "", "", "100", "", "年中冲刺奖", "200.00");
	}

	private void fixedIncome(String id, String name, String typeId, String min, String total, String income, String term,
			String reward, String rate, String forNew, String target, String fund) {
		// 1 高收益 (8% and up), 2 低门槛 (under 50万), 3 高返佣 (1% and up), 4 短期限 (12 months or less)
		List<String> tags = new ArrayList<>();
		if (num(income) >= 8) tags.add("1");
		if (num(min) < 50) tags.add("2");
		if (num(reward) >= 1) tags.add("3");
		if (num(term) <= 12) tags.add("4");
		products.add(row("kind", "1", "product_id", id, "product_name", name, "product_type_id", typeId, "min_amount", min,
				"total_amount", total, "min_income", income, "product_term", term, "min_reward", reward, "product_rate", rate,
				"for_new", forNew, "product_tag_ids", String.join(",", tags), "product_first_tag_id", tags.get(0),
				"short_msg", name + "，预期年化收益" + income + "%", "product_desc", name + "，" + term + "个月期，" + min + "万元起投，投向" + target + "。",
				"good_point", "预期年化" + income + "%，返佣" + reward + "%，结佣快速", "target", target,
				"pay_mode", "按年付息，到期还本", "pay_desc", "认购资金请汇入产品募集专户，并备注客户姓名", "fund_act", fund,
				"start_date", "2015-06-01", "end_date", "2015-12-31"));
	}

	private void sunshine(String id, String name, String start, String reward, String tag, String nav, String charge,
			String intime, String bull) {
		products.add(row("kind", "2", "product_id", id, "product_name", name, "ubscribe_start_point", start,
				"show_reward", reward, "product_tag_ids", tag, "now_value", nav, "total_value", nav, "total_charge", charge,
				"intime", intime, "bull", bull, "product_rate", "0"));
	}
}
