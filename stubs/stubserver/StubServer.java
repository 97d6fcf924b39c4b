package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONObject;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

/**
 * 替身服务器（stand-in）：代替程序访问的升级服务器与数据服务器，只监听 127.0.0.1。
 * GET /路径 返回 root 目录下的同名文件（没有则 404）；
 * POST /api/public/login.htm、/api/gjy_querywtbh.htm、/api/gjy_querygj.htm 按数据文件回答：
 * {"users":[{"userAccount","passwd","userName","userId","customId","wtbh"}],
 *  "entrusts":[{"wtbh","userAccount","components":[{"id","gcmc","gjlx","gjmc","jd","wd","htyBianhao","htyMac","cjsj",...}]}]}
 * 用法：java stubserver.StubServer 端口 根目录 [数据文件.json]
 */
public final class StubServer {
	private final HttpServer server;
	private final File root;
	private final JSONObject data;
	private final Map<String, JSONObject> sessions = new ConcurrentHashMap<String, JSONObject>();

	private StubServer(int port, File root, File data) throws IOException {
		this.root = root.getCanonicalFile();
		this.data = data == null ? new JSONObject()
				: new JSONObject(new String(Files.readAllBytes(data.toPath()), StandardCharsets.UTF_8));
		server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		server.createContext("/", this::handle);
		server.start();
	}

	public static StubServer start(int port, File root, File data) throws IOException {
		return new StubServer(port, root, data);
	}

	public void stop() {
		server.stop(0);
	}

	public static void main(String[] args) throws IOException {
		start(Integer.parseInt(args[0]), new File(args[1]), args.length > 2 ? new File(args[2]) : null);
		System.out.println("stand-in server on http://127.0.0.1:" + args[0] + "/");
	}

	private void handle(HttpExchange ex) throws IOException {
		try {
			String path = ex.getRequestURI().getPath();
			if ("POST".equals(ex.getRequestMethod()) && path.startsWith("/api/")) {
				JSONObject answer = api(path, form(ex), ex.getRequestHeaders().getFirst("token"));
				if (answer == null) {
					send(ex, 404, new byte[0]);
				} else {
					send(ex, 200, answer.toString().getBytes(StandardCharsets.UTF_8));
				}
				return;
			}
			File file = new File(root, path).getCanonicalFile();
			if (!file.isFile() || !file.getPath().startsWith(root.getPath())) {
				send(ex, 404, new byte[0]);
			} else {
				send(ex, 200, Files.readAllBytes(file.toPath()));
			}
		} finally {
			ex.close();
		}
	}

	private JSONObject api(String path, Map<String, String> form, String token) {
		JSONObject answer = new JSONObject().put("successful", false);
		if (path.equals("/api/public/login.htm")) {
			for (Object o : data.optJSONArray("users") == null ? new JSONArray() : data.getJSONArray("users")) {
				JSONObject user = (JSONObject) o;
				if (user.optString("userAccount").equals(form.get("user"))) {
					if (!user.optString("passwd").equals(form.get("passwd"))) {
						return answer.put("msg", "密码错误");
					}
					String newToken = UUID.randomUUID().toString();
					sessions.put(newToken, user);
					JSONObject info = new JSONObject(user.toString()).put("token", newToken);
					info.remove("passwd");
					return answer.put("successful", true).put("data", info);
				}
			}
			return answer.put("msg", "用户不存在");
		}
		JSONObject user = token == null ? null : sessions.get(token);
		if (user == null) {
			return path.startsWith("/api/gjy_") ? answer.put("msg", "未登录") : null;
		}
		JSONArray entrusts = data.optJSONArray("entrusts") == null ? new JSONArray() : data.getJSONArray("entrusts");
		JSONArray list = new JSONArray();
		for (Object o : entrusts) {
			JSONObject entrust = (JSONObject) o;
			if (!entrust.optString("userAccount").equals(user.optString("userAccount"))) {
				continue;
			}
			JSONArray components = entrust.optJSONArray("components") == null ? new JSONArray()
					: entrust.getJSONArray("components");
			if (path.equals("/api/gjy_querywtbh.htm")) {
				list.put(new JSONArray().put(entrust.getString("wtbh")).put(components.length()));
			} else if (path.equals("/api/gjy_querygj.htm") && entrust.getString("wtbh").equals(form.get("wtbh"))) {
				for (Object c : components) {
					list.put(new JSONObject(c.toString()).put("wtbh", entrust.getString("wtbh")));
				}
				return answer.put("successful", true).put("data", list);
			}
		}
		if (path.equals("/api/gjy_querywtbh.htm")) {
			return answer.put("successful", true).put("data", list);
		}
		return path.equals("/api/gjy_querygj.htm") ? answer.put("msg", "委托编号不存在：" + form.get("wtbh")) : null;
	}

	private static Map<String, String> form(HttpExchange ex) throws IOException {
		InputStream in = ex.getRequestBody();
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		byte[] b = new byte[4096];
		for (int n; (n = in.read(b)) != -1;) {
			buf.write(b, 0, n);
		}
		Map<String, String> form = new HashMap<String, String>();
		for (String pair : new String(buf.toByteArray(), StandardCharsets.UTF_8).split("&")) {
			int i = pair.indexOf('=');
			if (i > 0) {
				form.put(URLDecoder.decode(pair.substring(0, i), "UTF-8"), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
			}
		}
		return form;
	}

	private static void send(HttpExchange ex, int code, byte[] body) throws IOException {
		ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
		OutputStream out = ex.getResponseBody();
		out.write(body);
		out.close();
	}
}
