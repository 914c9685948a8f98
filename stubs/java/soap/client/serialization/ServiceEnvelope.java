// Small SOAP client for the app: a SOAP 1.1 envelope that writes the request body as XML
// and reads the response body (a ServiceObject, or a ServiceFault) with XmlPullParser.
package soap.client.serialization;

import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;

import soap.client.ServiceFault;

/**
 * toXml wraps the request ServiceObject in a SOAP 1.1 envelope, giving the top element a default
 * namespace when dotNetStyle is set and an n0 prefix otherwise; nested ServiceObjects become
 * elements, null values empty elements and other values escaped text. parse skips to the Body and
 * reads its first child element recursively into ServiceObjects whose leaf values are strings,
 * turning a Fault into a ServiceFault; a Body with no child element leaves responseBody null.
 */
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

	private void writeObject(StringBuilder sb, ServiceObject object, boolean top) {
		String name = object.getName().trim();
		String ns = object.getNamespace() == null ? "" : object.getNamespace();
		String tag = name;
		if (top && dotNetStyle) {
			sb.append('<').append(name).append(" xmlns=\"").append(escape(ns)).append("\">");
		} else if (top) {
			tag = "n0:" + name;
			sb.append('<').append(tag).append(" xmlns:n0=\"").append(escape(ns)).append("\">");
		} else {
			sb.append('<').append(name).append('>');
		}
		for (int i = 0; i < object.getPropertyCount(); i++) {
			Object value = object.getProperty(i);
			String propertyName = object.getPropertyName(i).trim();
			if (value == null) {
				sb.append('<').append(propertyName).append(" />");
			} else if (value instanceof ServiceObject) {
				writeObject(sb, (ServiceObject) value, false);
			} else {
				sb.append('<').append(propertyName).append('>').append(escape(value.toString())).append("</").append(propertyName).append('>');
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
		XmlPullParser parser = Xml.newPullParser();
		parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, true);
		parser.setInput(in, null);
		int ev = parser.next();
		while (ev != XmlPullParser.END_DOCUMENT && !(ev == XmlPullParser.START_TAG && "Body".equals(parser.getName()))) {
			ev = parser.next();
		}
		if (ev == XmlPullParser.END_DOCUMENT) {
			throw new IOException("no SOAP Body in the response");
		}
		ev = parser.next();
		while (ev != XmlPullParser.START_TAG && ev != XmlPullParser.END_TAG && ev != XmlPullParser.END_DOCUMENT) {
			ev = parser.next();
		}
		if (ev != XmlPullParser.START_TAG) {
			responseBody = null;
			return;
		}
		String ns = parser.getNamespace(), name = parser.getName();
		Object body = readElement(parser);
		ServiceObject object = body instanceof ServiceObject ? (ServiceObject) body : new ServiceObject(ns, name);
		if ("Fault".equals(name)) {
			ServiceFault fault = new ServiceFault();
			fault.faultcode = text(object, "faultcode");
			fault.faultstring = text(object, "faultstring");
			fault.faultactor = text(object, "faultactor");
			responseBody = fault;
		} else {
			responseBody = object;
		}
	}

	private static String text(ServiceObject object, String name) {
		for (int i = 0; i < object.getPropertyCount(); i++) {
			if (name.equals(object.getPropertyName(i))) {
				return String.valueOf(object.getProperty(i));
			}
		}
		return null;
	}

	/** At a START_TAG: returns the element's text, or a ServiceObject when it has child elements. */
	private static Object readElement(XmlPullParser parser) throws IOException, XmlPullParserException {
		ServiceObject obj = null;
		String ns = parser.getNamespace(), name = parser.getName();
		StringBuilder text = new StringBuilder();
		while (true) {
			int ev = parser.next();
			if (ev == XmlPullParser.START_TAG) {
				if (obj == null) {
					obj = new ServiceObject(ns, name);
				}
				String child = parser.getName();
				obj.addProperty(child, readElement(parser));
			} else if (ev == XmlPullParser.TEXT) {
				text.append(parser.getText());
			} else if (ev == XmlPullParser.END_TAG) {
				break;
			} else if (ev == XmlPullParser.END_DOCUMENT) {
				throw new IOException("unexpected end of the response");
			}
		}
		return obj != null ? obj : text.toString();
	}
}
