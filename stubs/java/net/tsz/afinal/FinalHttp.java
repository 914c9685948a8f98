/*
 * Stand-in for the afinal HTTP client (not served by any registry): asynchronous GET, form or
 * multipart POST and file download over HttpURLConnection, with every callback on the main thread.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;
import net.tsz.afinal.http.AjaxParams;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs requests on a shared pool of three threads and posts every callback to the main looper, so
 * onStart is queued before the work starts and onSuccess or onFailure comes after it. get sends no
 * body, while post writes a form, or multipart when files are present; the answer is decoded as
 * UTF-8 text. A status of 300 or more, or an IOException, ends in onFailure, and a download
 * reports onLoading after each chunk it writes.
 */
public class FinalHttp {

	private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3);
	private static final Handler MAIN = new Handler(Looper.getMainLooper());
	private static final int TIMEOUT = 15000;

	public void get(String url, AjaxCallBack<? extends Object> callBack) {
		request(url, null, callBack);
	}

	public void post(String url, AjaxCallBack<? extends Object> callBack) {
		request(url, new AjaxParams(), callBack);
	}

	public void post(String url, AjaxParams params, AjaxCallBack<? extends Object> callBack) {
		request(url, params == null ? new AjaxParams() : params, callBack);
	}

	public void download(final String url, final String target, final AjaxCallBack<File> callBack) {
		started(callBack);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = open(url);
					check(conn);
					final long total = Math.max(conn.getContentLength(), 1);
					final File file = new File(target);
					InputStream in = conn.getInputStream();
					OutputStream out = new FileOutputStream(file);
					byte[] buf = new byte[8192];
					long done = 0;
					for (int n; (n = in.read(buf)) > 0;) {
						out.write(buf, 0, n);
						done += n;
						final long current = done;
						runOnMain(new Runnable() {
							public void run() {
								callBack.onLoading(total, current);
							}
						});
					}
					out.close();
					in.close();
					runOnMain(new Runnable() {
						public void run() {
							callBack.onSuccess(file);
						}
					});
				} catch (final IOException e) {
					fail(callBack, e);
				}
			}
		});
	}

	@SuppressWarnings("unchecked")
	private void request(final String url, final AjaxParams params, final AjaxCallBack<?> callBack) {
		started(callBack);
		EXECUTOR.execute(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = open(url);
					if (params != null) {
						send(conn, params);
					}
					check(conn);
					InputStream in = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[8192];
					for (int n; (n = in.read(buf)) > 0;) {
						body.write(buf, 0, n);
					}
					in.close();
					final String text = body.toString("UTF-8");
					runOnMain(new Runnable() {
						public void run() {
							((AjaxCallBack<Object>) callBack).onSuccess(text);
						}
					});
				} catch (IOException e) {
					fail(callBack, e);
				}
			}
		});
	}

	private static HttpURLConnection open(String url) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setConnectTimeout(TIMEOUT);
		conn.setReadTimeout(TIMEOUT);
		return conn;
	}

	private static void check(HttpURLConnection conn) throws IOException {
		int code = conn.getResponseCode();
		if (code >= 300) {
			throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
		}
	}

	private static void send(HttpURLConnection conn, AjaxParams params) throws IOException {
		conn.setDoOutput(true);
		conn.setRequestMethod("POST");
		if (params.fileParams.isEmpty()) {
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(params.getParamString().getBytes("UTF-8"));
			out.close();
			return;
		}
		String boundary = "----afinal" + System.nanoTime();
		conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
		OutputStream out = conn.getOutputStream();
		for (Map.Entry<String, String> e : params.urlParams.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"\r\n\r\n" + e.getValue() + "\r\n").getBytes("UTF-8"));
		}
		for (Map.Entry<String, File> e : params.fileParams.entrySet()) {
			out.write(("--" + boundary + "\r\nContent-Disposition: form-data; name=\"" + e.getKey()
					+ "\"; filename=\"" + e.getValue().getName()
					+ "\"\r\nContent-Type: application/octet-stream\r\n\r\n").getBytes("UTF-8"));
			InputStream in = new FileInputStream(e.getValue());
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				out.write(buf, 0, n);
			}
			in.close();
			out.write("\r\n".getBytes("UTF-8"));
		}
		out.write(("--" + boundary + "--\r\n").getBytes("UTF-8"));
		out.close();
	}

	private static void started(final AjaxCallBack<?> callBack) {
		runOnMain(new Runnable() {
			public void run() {
				callBack.onStart();
			}
		});
	}

	private static void fail(final AjaxCallBack<?> callBack, final IOException e) {
		runOnMain(new Runnable() {
			public void run() {
				callBack.onFailure(e, e.getMessage() == null ? e.toString() : e.getMessage());
			}
		});
	}

	private static void runOnMain(Runnable r) {
		MAIN.post(r);
	}
}
