/*
 * Replacement for the user service behind Urls.HOST, which can't be had here: a small in-memory
 * server on the JDK's HttpServer. The app reaches it through Java's standard proxy setting
 * (http.proxyHost=127.0.0.1, http.proxyPort=PORT), so the app's URLs stay as written.
 *   start:  mvn -q compile exec:java -Dexec.mainClass=userservice.UserService -Dexec.args=PORT
 * App paths (form or query parameters, JSON replies): /app/user/{verify,register,login,info,setval,
 * setvals,headimg,modifytel}, /app/shake/request, /app/business/{apply,info}, /app/media/detail.
 * Admin paths, as a back office and the phone's inbox would use them:
 *   GET /admin/sms?phone=P                 the last SMS code sent to P (plain text)
 *   /admin/business?mpno=M&status=S&reject=R   sets the state of M's merchant application
 *   /admin/media?id=&url=&type=&title=&desc=&shareUrl=&imgMiddleUrl=   adds a media item
 */
package userservice;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class UserService {
	/** coins granted for one share */
	static final int SHARE_REWARD = 10;
	/** a mobile number: 11 digits starting with 1 */
	private static final String PHONE = "1\\d{10}";

	static class User {
		String mpno, phone, sid, headimg, nickname = "", birthDay = "", gender = "1";
		transient String password;
		transient int coins;
	}

	static class Application {
		String _id, name, nickname, phone, ads, cause, desc, img, status, reject = "";
	}

	private final HttpServer server;
	private final Gson gson = new Gson();
	private final SecureRandom random = new SecureRandom();
	private final Map<String, User> users = new HashMap<>();
	private final Map<String, String> sessions = new HashMap<>();
	private final Map<String, String> smsInbox = new HashMap<>();
	private final Map<String, byte[]> images = new HashMap<>();
	private final Map<String, Application> applications = new HashMap<>();
	private final Map<String, Map<String, String>> media = new HashMap<>();

	public UserService(int port) throws IOException {
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static void main(String[] args) throws IOException {
		UserService service = new UserService(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
		System.out.println("user service on 127.0.0.1:" + service.getPort());
	}

	public int getPort() {
		return server.getAddress().getPort();
	}

	public void stop() {
		server.stop(0);
	}

	private synchronized void handle(HttpExchange ex) throws IOException {
		Map<String, String> p = params(ex);
		User user = users.get(sessions.get(p.get("cookie")));
		Object reply;
		switch (ex.getRequestURI().getPath()) {
		case "/app/user/verify":
			if (!p.getOrDefault("phone", "").matches(PHONE)) {
				reply = result("false", "手机号格式不正确");
				break;
			}
			smsInbox.put(p.get("phone"), String.format("%06d", random.nextInt(1000000)));
			reply = result("true", "验证码已发送");
			break;
		case "/app/user/register":
			String tel = p.getOrDefault("tel", "");
			if (tel.isEmpty() || p.getOrDefault("password", "").isEmpty()) {
				reply = result("false", "手机号和密码不能为空");
			} else if (users.containsKey(tel)) {
				reply = result("false", "该手机号已注册");
			} else if (!codeMatches(tel, p.get("verify"))) {
				reply = result("false", "验证码错误");
			} else {
				user = new User();
				user.mpno = user.phone = tel;
				user.password = p.get("password");
				user.sid = String.valueOf(users.size() + 1);
				users.put(tel, user);
				smsInbox.remove(tel);
				reply = session(user);
			}
			break;
		case "/app/user/login":
			user = users.get(p.get("mpno"));
			reply = user != null && user.password.equals(p.get("password")) ? session(user) : result("false", "手机号或密码错误");
			break;
		case "/app/user/info":
			reply = user == null ? notSignedIn() : userJson(user, p.get("cookie"));
			break;
		case "/app/user/setval":
			if (user != null && "nickname".equals(p.get("key"))) {
				user.nickname = p.get("value");
			} else if (user != null && "gender".equals(p.get("key"))) {
				user.gender = p.get("value");
			}
			reply = user == null ? notSignedIn() : result("true", "");
			break;
		case "/app/user/setvals":
			if (user != null) {
				user.nickname = p.get("nickname");
				user.gender = p.get("gender");
				user.birthDay = p.get("birthday");
			}
			reply = user == null ? notSignedIn() : result("true", "");
			break;
		case "/app/user/headimg":
			if ("GET".equals(ex.getRequestMethod())) {
				send(ex, images.get(p.get("img")), "image/png");
				return;
			}
			if (user == null) {
				reply = notSignedIn();
				break;
			}
			user.headimg = user.mpno + ".png";
			images.put(user.headimg, Base64.getMimeDecoder().decode(p.getOrDefault("img", "")));
			reply = result("true", "");
			break;
		case "/app/user/modifytel":
			if (user == null) {
				reply = notSignedIn();
			} else if (!p.getOrDefault("phone", "").matches(PHONE)) {
				reply = result("false", "手机号格式不正确");
			} else if (!codeMatches(p.get("phone"), p.get("code"))) {
				reply = result("false", "验证码错误");
			} else {
				user.phone = p.get("phone");
				reply = result("true", "");
			}
			break;
		case "/app/shake/request":
			JsonObject coin = new JsonObject();
			coin.addProperty("success", user != null);
			if (user != null) {
				user.coins += SHARE_REWARD;
				coin.addProperty("fubi", SHARE_REWARD);
			}
			reply = coin;
			break;
		case "/app/business/apply":
			reply = result(apply(p, ex.getRequestHeaders().getFirst("Host")) ? "1" : "0", "");
			break;
		case "/app/business/info":
			Application application = applications.get(p.get("mpno"));
			reply = Collections.singletonMap("list", application == null ? Collections.emptyList() : Collections.singletonList(application));
			break;
		case "/app/media/detail":
			reply = media.get(p.get("id"));
			break;
		case "/admin/sms":
			String code = smsInbox.get(p.get("phone"));
			send(ex, code == null ? null : code.getBytes(StandardCharsets.UTF_8), "text/plain");
			return;
		case "/admin/business":
			application = applications.get(p.get("mpno"));
			if (application != null) {
				application.status = p.get("status");
				application.reject = p.getOrDefault("reject", "");
			}
			reply = application == null ? null : result("true", "");
			break;
		case "/admin/media":
			media.put(p.get("id"), p);
			reply = result("true", "");
			break;
		default:
			reply = null;
		}
		send(ex, reply == null ? null : gson.toJson(reply).getBytes(StandardCharsets.UTF_8), "application/json; charset=utf-8");
	}

	/** An empty code passes; a given one must be the last code sent to the phone. */
	private boolean codeMatches(String phone, String code) {
		return code == null || code.isEmpty() || code.equals(smsInbox.get(phone));
	}

	/** New application (empty id, none yet) or resubmission of the user's one; it waits as status "1". */
	private boolean apply(Map<String, String> p, String host) {
		String mpno = p.get("mpno"), id = p.getOrDefault("id", "");
		Application application = applications.get(mpno);
		if (!users.containsKey(mpno) || (id.isEmpty() ? application != null : application == null || !id.equals(application._id))) {
			return false;
		}
		if (application == null) {
			application = new Application();
			application._id = UUID.randomUUID().toString();
		}
		application.name = p.get("name");
		application.nickname = p.get("nickname");
		application.phone = p.get("phone");
		application.ads = p.get("ads");
		application.cause = p.get("cause");
		application.desc = p.get("desc");
		if (!p.getOrDefault("img", "").isEmpty()) {
			String name = "business_" + application._id + ".png";
			images.put(name, Base64.getMimeDecoder().decode(p.get("img")));
			application.img = "http://" + host + "/app/user/headimg?img=" + name;
		}
		application.status = "1";
		application.reject = "";
		applications.put(mpno, application);
		return true;
	}

	private JsonObject session(User user) {
		String cookie = UUID.randomUUID().toString();
		sessions.put(cookie, user.mpno);
		return userJson(user, cookie);
	}

	private JsonObject userJson(User user, String cookie) {
		JsonObject json = gson.toJsonTree(user).getAsJsonObject();
		json.addProperty("cookie", cookie);
		json.addProperty("result", true);
		return json;
	}

	private static Map<String, String> notSignedIn() {
		return result("false", "请先登录");
	}

	private static Map<String, String> result(String result, String message) {
		Map<String, String> reply = new HashMap<>();
		reply.put("result", result);
		reply.put("message", message);
		return reply;
	}

	/** Query and form body parameters together. */
	private static Map<String, String> params(HttpExchange ex) throws IOException {
		Map<String, String> params = new HashMap<>();
		ByteArrayOutputStream body = new ByteArrayOutputStream();
		try (InputStream in = ex.getRequestBody()) {
			in.transferTo(body);
		}
		String query = ex.getRequestURI().getRawQuery();
		for (String pair : ((query == null ? "" : query) + "&" + body.toString(StandardCharsets.UTF_8)).split("&")) {
			int eq = pair.indexOf('=');
			if (eq > 0) {
				params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
						URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
			}
		}
		return params;
	}

	/** null content answers 404. */
	private static void send(HttpExchange ex, byte[] content, String type) throws IOException {
		if (content == null) {
			ex.sendResponseHeaders(404, -1);
		} else {
			ex.getResponseHeaders().set("Content-Type", type);
			ex.sendResponseHeaders(200, content.length);
			try (OutputStream out = ex.getResponseBody()) {
				out.write(content);
			}
		}
		ex.close();
	}
}
