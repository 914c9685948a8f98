// Stand-in for the school's SOAP web service: turns the seed's relative dates into real ones,
// makes the attendance rows, and generates in memory every image, page and sound the seed names.
package stubserver;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URI;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

final class Seed {
	private static final Pattern REL = Pattern.compile("^@([dw])([+-]?\\d+)([+-]\\d+)?(.*)$");

	private Seed() {
	}

	/** Replaces every "@d.."/"@w.." string in the tree by a date, and fills attendance if empty. */
	static void resolve(JSONObject data) {
		walk(data);
		JSONArray att = data.getJSONArray("attendance");
		if (att == null) {
			att = new JSONArray();
			data.put("attendance", att);
		}
		if (att.isEmpty()) {
			makeAttendance(data, att);
		}
	}

	private static Object walk(Object o) {
		if (o instanceof JSONObject) {
			JSONObject j = (JSONObject) o;
			for (Map.Entry<String, Object> e : j.entrySet()) {
				e.setValue(walk(e.getValue()));
			}
		} else if (o instanceof JSONArray) {
			JSONArray a = (JSONArray) o;
			for (int i = 0; i < a.size(); i++) {
				a.set(i, walk(a.get(i)));
			}
		} else if (o instanceof String) {
			return date((String) o);
		}
		return o;
	}

	static String date(String s) {
		Matcher m = REL.matcher(s);
		if (!m.matches()) return s;
		LocalDate today = LocalDate.now();
		int n = Integer.parseInt(m.group(2));
		LocalDate d = m.group(1).equals("d") ? today.plusDays(n) : today.with(DayOfWeek.MONDAY).plusWeeks(n);
		if (m.group(3) != null) {
			d = d.plusDays(Integer.parseInt(m.group(3)));
		}
		return d + m.group(4);
	}

	/** Weekday rows from the first of last month to today: status "1" present, "0" absent, "2" on leave. */
	private static void makeAttendance(JSONObject data, JSONArray att) {
		LocalDate today = LocalDate.now();
		List<String[]> people = new ArrayList<String[]>();
		for (Object o : data.getJSONArray("students")) {
			JSONObject s = (JSONObject) o;
			people.add(new String[] {"stu", s.getString("stuid"), s.getString("dwid")});
		}
		for (Object o : data.getJSONArray("users")) {
			JSONObject u = (JSONObject) o;
			people.add(new String[] {"tea", u.getString("userid"), u.getString("dwid")});
		}
		for (LocalDate d = today.withDayOfMonth(1).minusMonths(1); !d.isAfter(today); d = d.plusDays(1)) {
			if (d.getDayOfWeek() == DayOfWeek.SATURDAY || d.getDayOfWeek() == DayOfWeek.SUNDAY) continue;
			for (int i = 0; i < people.size(); i++) {
				String[] p = people.get(i);
				int k = d.getDayOfMonth() + i * 3;
				String status = "1";
				if (p[0].equals("stu") && k % 6 == 0) {
					status = "0";
				} else if (p[0].equals("tea") && k % 9 == 0) {
					status = "2";
				} else if (p[0].equals("tea") && k % 13 == 0) {
					status = "0";
				}
				JSONObject row = new JSONObject(true);
				row.put("kind", p[0]);
				row.put("id", p[1]);
				row.put("dwid", p[2]);
				row.put("date", d.toString());
				row.put("status", status);
				att.add(row);
			}
		}
	}

	// ---------------------------------------------------------------- generated files

	/** Generates a file for every path-like string in the tree (images, pages, sounds, packages). */
	static void makeFiles(Object o, Map<String, byte[]> files) {
		walkFiles(o, files);
		if (!files.containsKey("index.html")) {
			files.put("index.html", page("家园共育"));
		}
	}

	private static void walkFiles(Object o, Map<String, byte[]> files) {
		if (o instanceof JSONObject) {
			for (Object v : ((JSONObject) o).values()) {
				walkFiles(v, files);
			}
		} else if (o instanceof JSONArray) {
			for (Object v : (JSONArray) o) {
				walkFiles(v, files);
			}
		} else if (o instanceof String) {
			String s = (String) o;
			if (s.startsWith("http://") || s.startsWith("https://")) {
				try {
					s = URI.create(s).getPath();
				} catch (IllegalArgumentException e) {
					return;
				}
			}
			if (s == null || s.contains(" ") || s.length() > 200) {
				return;
			}
			s = s.replaceAll("^/+", "");
			String ext = ext(s);
			if (!ext.isEmpty() && !files.containsKey(s)) {
				byte[] b = make(s, ext);
				if (b != null) {
					files.put(s, b);
				}
			}
		}
	}

	private static String ext(String path) {
		int i = path.lastIndexOf('.');
		return i < 0 || path.lastIndexOf('/') > i ? "" : path.substring(i + 1).toLowerCase(Locale.ROOT);
	}

	private static byte[] make(String path, String ext) {
		switch (ext) {
		case "png":
		case "jpg":
		case "jpeg":
		case "gif":
			return image(path, ext.equals("png") ? "png" : ext.equals("gif") ? "gif" : "jpg");
		case "html":
		case "htm":
			return page(path);
		case "amr":
			byte[] amr = new byte[6 + 13 * 50];
			System.arraycopy("#!AMR\n".getBytes(StandardCharsets.US_ASCII), 0, amr, 0, 6);
			for (int i = 6; i < amr.length; i += 13) {
				amr[i] = 0x04; // 4.75 kbit/s frame header, silent payload
			}
			return amr;
		case "apk":
			return ("placeholder package " + path).getBytes(StandardCharsets.UTF_8);
		default:
			return null;
		}
	}

	/** A small solid-colour picture whose colour comes from the path. */
	static byte[] image(String path, String format) {
		int h = path.hashCode();
		int rgb = ((80 + (h & 0x7f)) << 16) | ((80 + ((h >> 8) & 0x7f)) << 8) | (80 + ((h >> 16) & 0x7f));
		BufferedImage img = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
		for (int y = 0; y < 64; y++) {
			for (int x = 0; x < 64; x++) {
				img.setRGB(x, y, rgb);
			}
		}
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			ImageIO.write(img, format, bos);
			return bos.toByteArray();
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
	}

	static byte[] page(String title) {
		return ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>示例页面</p></body></html>").getBytes(StandardCharsets.UTF_8);
	}

	static String contentType(String path) {
		switch (ext(path)) {
		case "png": return "image/png";
		case "jpg": case "jpeg": return "image/jpeg";
		case "gif": return "image/gif";
		case "html": case "htm": return "text/html; charset=utf-8";
		case "amr": return "audio/amr";
		case "mp3": return "audio/mpeg";
		case "m4a": case "aac": return "audio/mp4";
		case "json": return "application/json; charset=utf-8";
		case "apk": return "application/vnd.android.package-archive";
		default: return "application/octet-stream";
		}
	}

	/** An extension for uploaded bytes that came without a usable file name. */
	static String sniff(byte[] b) {
		if (b.length > 4 && (b[0] & 0xff) == 0x89 && b[1] == 'P') return ".png";
		if (b.length > 3 && (b[0] & 0xff) == 0xff && (b[1] & 0xff) == 0xd8) return ".jpg";
		if (b.length > 5 && b[0] == '#' && b[1] == '!' && b[2] == 'A') return ".amr";
		return ".bin";
	}
}
