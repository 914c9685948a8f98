// Small SOAP client for the app: posts a SOAP 1.1 envelope and reads the answer, synchronously.
package soap.client.transport;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import soap.client.serialization.ServiceEnvelope;

public class WebServiceTransport {
	public boolean debug;
	public String requestDump;
	public String responseDump;
	protected String url;

	public WebServiceTransport(String url) {
		this.url = url;
	}

	/** Subclasses may override this to configure the connection (e.g. its timeout). */
	protected TransportConnection getServiceConnection(String url) throws IOException {
		return new HttpTransportConnection(url);
	}

	/**
	 * Posts the envelope's request body and sets its responseBody: a ServiceObject for the first
	 * element of the response Body, or a ServiceFault. Throws on a transport error or an answer
	 * that is not a SOAP document.
	 */
	public void call(String soapAction, ServiceEnvelope envelope) throws Exception {
		byte[] body = envelope.toXml().getBytes("UTF-8");
		if (debug) {
			requestDump = new String(body, "UTF-8");
		}
		TransportConnection conn = getServiceConnection(url);
		try {
			conn.setRequestMethod("POST");
			conn.setRequestProperty("Content-Type", "text/xml; charset=utf-8");
			conn.setRequestProperty("SOAPAction", soapAction == null ? "" : soapAction);
			conn.setRequestProperty("Connection", "close");
			OutputStream os = conn.openOutputStream();
			os.write(body);
			os.close();
			int status = conn.getResponseCode();
			InputStream in = conn.openInputStream();
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0;) {
				bos.write(buf, 0, n);
			}
			in.close();
			byte[] answer = bos.toByteArray();
			if (debug) {
				responseDump = new String(answer, "UTF-8");
			}
			try {
				envelope.parse(new ByteArrayInputStream(answer));
			} catch (Exception e) {
				if (status >= 400) {
					throw new IOException("HTTP request failed, HTTP status: " + status);
				}
				throw e;
			}
		} finally {
			conn.disconnect();
		}
	}
}
