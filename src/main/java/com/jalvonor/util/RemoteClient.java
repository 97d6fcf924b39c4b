package com.jalvonor.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import unnamed.ServerConnectException;

/**
 * HTTP 访问：服务器地址来自系统设置，登录后的令牌随后续请求发送
 */
public final class RemoteClient {
	public static String authToken;
	private static String baseUrl = "";

	private RemoteClient() {
	}

	public static void setBaseUrl(String url) {
		url = url.trim();
		if (url.indexOf("://") < 0) {
			url = "http://" + url;
		}
		baseUrl = url.endsWith("/") ? url : url + "/";
	}

	public static String resolveUrl(String path) {
		return baseUrl + (path.startsWith("/") ? path.substring(1) : path);
	}

	public static String postString(String params, String url) throws ServerConnectException {
		return postStringWithCharset(params, url, "UTF-8");
	}

	public static String postStringWithCharset(String params, String url, String charset)
			throws ServerConnectException {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + charset);
			if (authToken != null) {
				conn.setRequestProperty("token", authToken);
			}
			OutputStream out = conn.getOutputStream();
			out.write(params.getBytes(charset));
			out.close();
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("HTTP " + conn.getResponseCode());
			}
			return new String(readAll(conn.getInputStream()), charset);
		} catch (IOException e) {
			throw new ServerConnectException();
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	public static byte[] download(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(15000);
		conn.setReadTimeout(30000);
		return readAll(conn.getInputStream());
	}

	private static byte[] readAll(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream buf = new ByteArrayOutputStream();
			byte[] b = new byte[8192];
			for (int n; (n = in.read(b)) != -1;) {
				buf.write(b, 0, n);
			}
			return buf.toByteArray();
		} finally {
			in.close();
		}
	}
}
