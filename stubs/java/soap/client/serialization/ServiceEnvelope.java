// Small SOAP client for the app: a SOAP 1.1 envelope that writes the request body as XML
// and reads the response body (a ServiceObject, or a ServiceFault) with XmlPullParser.
package soap.client.serialization;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import soap.client.ServiceFault;

public class ServiceEnvelope {
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";
	public static final String XSI = "http://www.w3.org/2001/XMLSchema-instance";
	public static final String XSD = "http://www.w3.org/2001/XMLSchema";

	public int version;
	public Object requestBody;
	public Object responseBody;
	public boolean dotNetStyle;

	public ServiceEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		requestBody = soapObject;
	}

	/** The whole request document. */
	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<v:Envelope xmlns:i=\"").append(XSI).append("\" xmlns:d=\"").append(XSD)
				.append("\" xmlns:v=\"").append(ENV).append("\"><v:Header /><v:Body>");
		if (requestBody instanceof ServiceObject) {
			writeObject(sb, (ServiceObject) requestBody, true);
		}
		return sb.append("</v:Body></v:Envelope>").toString();
	}

	private void writeObject(StringBuilder sb, ServiceObject so, boolean top) {
		String name = so.getName().trim();
		String ns = so.getNamespace() == null ? "" : so.getNamespace();
		String tag = name;
		if (top && dotNetStyle) {
			sb.append('<').append(name).append(" xmlns=\"").append(escape(ns)).append("\">");
		} else if (top) {
			tag = "n0:" + name;
			sb.append('<').append(tag).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
		} else {
			sb.append('<').append(name).append('>');
		}
		for (int i = 0; i < so.getPropertyCount(); i++) {
			Object v = so.getProperty(i);
			String k = so.getPropertyName(i).trim();
			if (v == null) {
				sb.append('<').append(k).append(" />");
			} else if (v instanceof ServiceObject) {
				writeObject(sb, (ServiceObject) v, false);
			} else {
				sb.append('<').append(k).append('>').append(escape(v.toString())).append("</").append(k).append('>');
			}
		}
		sb.append("</").append(tag).append('>');
	}

	static String escape(String s) {
		StringBuilder sb = new StringBuilder(s.length() + 16);
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\r': sb.append("&#13;"); break;
			default:
				if (c >= 0x20 || c == '\n' || c == '\t') {
					sb.append(c);
				}
			}
		}
		return sb.toString();
	}

	/** Reads a response document and sets responseBody to its first Body element. */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParser p = Xml.newPullParser();
		p.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		p.setInput(in, null);
		int ev = p.next();
		while (ev != XmlPullParser.END_DOCUMENT && !(ev == XmlPullParser.START_TAG && "Body".equals(p.getName()))) {
			ev = p.next();
		}
		if (ev == XmlPullParser.END_DOCUMENT) {
			throw new IOException("no SOAP Body in the response");
		}
		ev = p.next();
		while (ev != XmlPullParser.START_TAG && ev != XmlPullParser.END_TAG && ev != XmlPullParser.END_DOCUMENT) {
			ev = p.next();
		}
		if (ev != XmlPullParser.START_TAG) {
			responseBody = null;
			return;
		}
		String ns = p.getNamespace(), name = p.getName();
		Object body = readElement(p);
		ServiceObject so = body instanceof ServiceObject ? (ServiceObject) body : new ServiceObject(ns, name);
		if ("Fault".equals(name)) {
			ServiceFault f = new ServiceFault();
			f.faultcode = text(so, "faultcode");
			f.faultstring = text(so, "faultstring");
			f.faultactor = text(so, "faultactor");
			responseBody = f;
		} else {
			responseBody = so;
		}
	}

	private static String text(ServiceObject so, String name) {
		for (int i = 0; i < so.getPropertyCount(); i++) {
			if (name.equals(so.getPropertyName(i))) {
				return String.valueOf(so.getProperty(i));
			}
		}
		return null;
	}

	/** At a START_TAG: returns the element's text, or a ServiceObject when it has child elements. */
	private static Object readElement(XmlPullParser p) throws IOException, XmlPullParserException {
		ServiceObject obj = null;
		String ns = p.getNamespace(), name = p.getName();
		StringBuilder text = new StringBuilder();
		while (true) {
			int ev = p.next();
			if (ev == XmlPullParser.START_TAG) {
				if (obj == null) {
					obj = new ServiceObject(ns, name);
				}
				String child = p.getName();
				obj.addProperty(child, readElement(p));
			} else if (ev == XmlPullParser.TEXT) {
				text.append(p.getText());
			} else if (ev == XmlPullParser.END_TAG) {
				break;
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new IOException("unexpected end of the response");
			}
		}
		return obj != null ? obj : text.toString();
	}
}
