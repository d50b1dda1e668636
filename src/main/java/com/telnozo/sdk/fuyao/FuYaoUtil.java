/*
 * Single HTTP helper behind the app's server calls. It form-encodes name/value pairs, POSTs them,
 * and parses the JSON reply into the requested class with one shared Gson. Every failure path
 * becomes null: a network exception, a non-200 status, or unparsable JSON. Callers therefore test
 * for null instead of catching exceptions. The calls block, so they belong in
 * AsyncTask.doInBackground or another worker thread.
 */
package com.telnozo.sdk.fuyao;

import android.util.Log;

import com.google.gson.Gson;
import com.telnozo.sdk.fuyao.login.RegisterActivityCyh;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class FuYaoUtil {
	private static final String TAG = "FuYaoUtil";
	private static final Gson sGson = new Gson();

	/**
	 * 请求服务器向手机发送验证码。没有应答时 result 为 "false"。
	 */
	public static RegisterActivityCyh.YzmModel requestVerify(String phone) {
		// A null reply is replaced by a model whose result is "false", so callers never receive
		// null.
		RegisterActivityCyh.YzmModel model = post(Urls.URL_VERIFY, RegisterActivityCyh.YzmModel.class, "phone", phone);
		if (model == null) {
			model = new RegisterActivityCyh.YzmModel();
			model.result = "false";
		}
		return model;
	}

	/**
	 * 以表单 POST 到 Urls.HOST 下的 path，把应答的 JSON 解析为 type。
	 * params 依次为名和值；没有应答或应答无法解析时返回 null。须在子线程调用。
	 */
	public static <T> T post(String path, Class<T> type, String... params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder body = new StringBuilder();
			// Pairs are read two at a time, and a trailing name without a value is skipped. For
			// ("phone", "a b") the body is phone=a+b. A null value is sent as an empty string.
			for (int i = 0; i + 1 < params.length; i += 2) {
				body.append(i == 0 ? "" : "&").append(params[i]).append('=')
						.append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
			}
			// Urls.HOST is a format string, and path is substituted into it.
			conn = (HttpURLConnection) new URL(String.format(Urls.HOST, path)).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
			OutputStream out = conn.getOutputStream();
			out.write(body.toString().getBytes("UTF-8"));
			out.close();
			// Any status other than 200 returns null without reading the body. The finally block
			// still disconnects.
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			Reader reader = new InputStreamReader(conn.getInputStream(), "UTF-8");
			try {
				// Gson returns null for an empty body, which callers treat like a failed request.
				return sGson.fromJson(reader, type);
			} finally {
				reader.close();
			}
		} catch (Exception e) {
			Log.w(TAG, "post " + path + " failed", e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
