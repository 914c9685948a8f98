// Stand-in for the school's SOAP web service, for runs and tests: SOAP at /web/service.asmx, the
// .ashx uploads and version check, and GET of stored files, on any host (clients reach it as
// their HTTP proxy). The data lives in memory, loaded from stubs/server/seed.json.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class StubServer {
	static final String NS = "http://tempuri.org/";

	private final HttpServer http;
	private final ExecutorService pool;
	private final JSONObject data;
	private final Map<String, byte[]> files = new ConcurrentHashMap<String, byte[]>();
	private final Ops ops;

	/** One parsed request: its text fields and its file parts. */
	static class Req {
		final Map<String, String> fields = new LinkedHashMap<String, String>();
		final List<Part> files = new ArrayList<Part>();

		String get(String k) {
			String v = fields.get(k);
			return v == null ? "" : v;
		}
	}

	static class Part {
		String name, filename;
		byte[] bytes;
	}

	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 7678;
		StubServer s = start(port);
		System.out.println("stub server listening on 127.0.0.1:" + s.port());
		new CountDownLatch(1).await();
	}

	/** Starts a server on 127.0.0.1 (port 0 = any free port) with the seed data loaded. */
	public static StubServer start(int port) throws IOException {
		return new StubServer(port);
	}

	private StubServer(int port) throws IOException {
		String path = System.getProperty("stubserver.seed", "stubs/server/seed.json");
		String text = new String(Files.readAllBytes(Paths.get(path)), StandardCharsets.UTF_8);
		data = JSON.parseObject(text, Feature.OrderedField);
		Seed.resolve(data);
		ops = new Ops(this, data);
		Seed.makeFiles(data, files);
		http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
		http.createContext("/", this::handle);
		pool = Executors.newCachedThreadPool(r -> {
			Thread t = new Thread(r, "stub-server");
			t.setDaemon(true);
			return t;
		});
		http.setExecutor(pool);
		http.start();
	}

	public int port() {
		return http.getAddress().getPort();
	}

	public void stop() {
		http.stop(0);
		pool.shutdownNow();
	}

	/** The live model: operations change it, tests may read and change it. */
	public JSONObject data() {
		return data;
	}

	/** The last SMS code issued for a phone, or null. */
	public synchronized String smsCode(String phone) {
		JSONObject codes = data.getJSONObject("smscodes");
		return codes == null ? null : codes.getString(phone);
	}

	/** A stored file's bytes by its path (e.g. "upload/x.jpg"), or null. */
	public byte[] file(String path) {
		return files.get(path.startsWith("/") ? path.substring(1) : path);
	}

	/** Stores uploaded bytes under a new path "upload/<uuid>.<ext>" and returns the path. */
	String storeFile(String filename, byte[] bytes) {
		String ext = "";
		if (filename != null && filename.lastIndexOf('.') >= 0) {
			ext = filename.substring(filename.lastIndexOf('.')).toLowerCase(Locale.ROOT);
		}
		if (ext.isEmpty() || ext.length() > 6) {
			ext = Seed.sniff(bytes);
		}
		String path = "upload/" + UUID.randomUUID().toString().replace("-", "") + ext;
		files.put(path, bytes);
		return path;
	}

	/** Generates the file for a path (as the seed's files are) when nothing is stored there yet. */
	void ensureFile(String path) {
		Seed.makeFiles(path, files);
	}

	static void log(String s) {
		System.out.println("[stub-server] " + s);
	}

	// ---------------------------------------------------------------- HTTP

	private void handle(HttpExchange ex) throws IOException {
		try {
			String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
			String path = ex.getRequestURI().getPath();
			path = path == null ? "" : path.replaceAll("^/+", "");
			String lower = path.toLowerCase(Locale.ROOT);
			byte[] body = readAll(ex.getRequestBody());
			String type = ex.getRequestHeaders().getFirst("Content-Type");
			if (method.equals("POST") && lower.equals("web/service.asmx")) {
				soap(ex, body);
			} else if (method.equals("POST") && lower.startsWith("web/service.asmx/")) {
				String op = URLDecoder.decode(path.substring("web/service.asmx/".length()), "UTF-8").trim();
				Req r = parseBody(type, body);
				String json = call(op, r.fields);
				send(ex, 200, "text/xml; charset=utf-8", ("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<string xmlns=\"" + NS + "\">"
						+ xml(json) + "</string>").getBytes(StandardCharsets.UTF_8));
			} else if (lower.endsWith(".ashx")) {
				Req r = parseBody(type, body);
				parseForm(ex.getRequestURI().getRawQuery(), r.fields);
				String name = lower.substring(lower.lastIndexOf('/') + 1);
				log(method + " " + name + " " + r.fields.keySet() + " files=" + r.files.size());
				String json;
				synchronized (this) {
					json = ops.upload(name, r);
				}
				send(ex, json == null ? 404 : 200, "text/plain; charset=utf-8", (json == null
						? "{\"exeustate\":{\"state\":\"0\",\"msg\":\"未知的接口\"}}" : json).getBytes(StandardCharsets.UTF_8));
			} else if (method.equals("GET") || method.equals("HEAD")) {
				String key = path.isEmpty() ? "index.html" : path;
				byte[] b = files.get(key);
				if (b == null) {
					log("GET " + path + " -> 404");
					send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
				} else {
					send(ex, 200, Seed.contentType(key), method.equals("HEAD") ? new byte[0] : b);
				}
			} else {
				send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
			}
		} catch (Throwable t) {
			t.printStackTrace();
			send(ex, 500, "text/plain; charset=utf-8", String.valueOf(t).getBytes(StandardCharsets.UTF_8));
		} finally {
			ex.close();
		}
	}

	private String call(String op, Map<String, String> p) {
		log(op + " " + p.keySet());
		synchronized (this) {
			JSONObject r;
			try {
				r = ops.call(op, p);
			} catch (RuntimeException e) {
				e.printStackTrace();
				r = Ops.fail("服务器内部错误：" + e);
			}
			return JSON.toJSONString(r);
		}
	}

	private void soap(HttpExchange ex, byte[] body) throws IOException {
		String op = "unknown";
		Map<String, String> p = new LinkedHashMap<String, String>();
		String json;
		try {
			DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
			f.setNamespaceAware(true);
			f.setExpandEntityReferences(false);
			Document doc = f.newDocumentBuilder().parse(new ByteArrayInputStream(body));
			Element opEl = null;
			for (Node n = doc.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element && "Body".equals(n.getLocalName())) {
					for (Node c = n.getFirstChild(); c != null; c = c.getNextSibling()) {
						if (c instanceof Element) {
							opEl = (Element) c;
							break;
						}
					}
				}
			}
			if (opEl == null) {
				throw new IOException("no operation in the SOAP Body");
			}
			op = (opEl.getLocalName() != null ? opEl.getLocalName() : opEl.getNodeName()).trim();
			for (Node c = opEl.getFirstChild(); c != null; c = c.getNextSibling()) {
				if (c instanceof Element) {
					String k = c.getLocalName() != null ? c.getLocalName() : c.getNodeName();
					p.put(k.trim(), c.getTextContent());
				}
			}
			json = call(op, p);
		} catch (Exception e) {
			// A body that does not parse is answered here with status 200 and an ordinary failure
			// result, unlike an ASP.NET .asmx service, which answers such a request with a SOAP
			// Fault and status 500.
			log("bad SOAP request: " + e);
			json = JSON.toJSONString(Ops.fail("请求格式错误"));
		}
		String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"http://schemas.xmlsoap.org/soap/envelope/\""
				+ " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\"><soap:Body><"
				+ op + "Response xmlns=\"" + NS + "\"><" + op + "Result>" + xml(json) + "</" + op + "Result></" + op
				+ "Response></soap:Body></soap:Envelope>";
		send(ex, 200, "text/xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
	}

	static String xml(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 32);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == '&') sb.append("&amp;");
			else if (c == '<') sb.append("&lt;");
			else if (c == '>') sb.append("&gt;");
			else if (c >= 0x20 || c == '\n' || c == '\t' || c == '\r') sb.append(c);
		}
		return sb.toString();
	}

	private static void send(HttpExchange ex, int code, String type, byte[] b) throws IOException {
		ex.getResponseHeaders().set("Content-Type", type);
		ex.sendResponseHeaders(code, b.length == 0 ? -1 : b.length);
		if (b.length > 0) {
			OutputStream os = ex.getResponseBody();
			os.write(b);
			os.close();
		}
	}

	static byte[] readAll(InputStream in) throws IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[16384];
		for (int n; (n = in.read(buf)) > 0;) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	// ---------------------------------------------------------------- forms

	static Req parseBody(String type, byte[] body) throws IOException {
		Req r = new Req();
		if (type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")) {
			parseMultipart(type, body, r);
		} else if (body.length > 0) {
			parseForm(new String(body, StandardCharsets.ISO_8859_1), r.fields);
		}
		return r;
	}

	static void parseForm(String q, Map<String, String> out) throws IOException {
		if (q == null || q.isEmpty()) {
			return;
		}
		for (String kv : q.split("&")) {
			if (kv.isEmpty()) continue;
			int i = kv.indexOf('=');
			String k = i < 0 ? kv : kv.substring(0, i), v = i < 0 ? "" : kv.substring(i + 1);
			out.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
		}
	}

	private static void parseMultipart(String type, byte[] body, Req r) {
		String boundary = null;
		for (String s : type.split(";")) {
			s = s.trim();
			if (s.toLowerCase(Locale.ROOT).startsWith("boundary=")) {
				boundary = s.substring(9).replace("\"", "");
			}
		}
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
			start += 2; // CRLF after the delimiter
			int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
			if (headEnd < 0) break;
			int next = indexOf(body, ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1), headEnd + 4);
			if (next < 0) {
				next = body.length;
			}
			String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
			String name = null, filename = null;
			for (String line : head.split("\r\n")) {
				if (line.toLowerCase(Locale.ROOT).startsWith("content-disposition")) {
					name = attr(line, "name");
					filename = attr(line, "filename");
				}
			}
			byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
			if (name != null) {
				if (filename != null) {
					Part part = new Part();
					part.name = name;
					part.filename = filename;
					part.bytes = content;
					r.files.add(part);
				} else {
					r.fields.put(name, new String(content, StandardCharsets.UTF_8));
				}
			}
			pos = next < body.length ? next + 2 : -1;
		}
	}

	private static String attr(String line, String key) {
		java.util.regex.Matcher m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=\"([^\"]*)\"").matcher(line);
		if (m.find()) return m.group(1);
		m = java.util.regex.Pattern.compile("(?i)(?:^|[;\\s])" + key + "=([^;\\s]*)").matcher(line);
		return m.find() ? m.group(1) : null;
	}

	private static int indexOf(byte[] a, byte[] b, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= a.length - b.length; i++) {
			for (int j = 0; j < b.length; j++) {
				if (a[i + j] != b[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
