// Small SOAP client for the app: a TransportConnection over HttpURLConnection.
package soap.client.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Opens one HttpURLConnection with caching off, output on and 20-second timeouts; openInputStream
 * falls back to the error body when reading the response fails.
 */
public class HttpTransportConnection implements TransportConnection {
	private final HttpURLConnection conn;

	public HttpTransportConnection(String url) throws IOException {
		conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setUseCaches(false);
		conn.setDoOutput(true);
		conn.setDoInput(true);
		conn.setConnectTimeout(20000);
		conn.setReadTimeout(20000);
	}

	/** Sets the connect timeout, and the read timeout to the same value. */
	public void setConnectTimeOut(int timeout) {
		conn.setConnectTimeout(timeout);
		conn.setReadTimeout(timeout);
	}

	public void setRequestProperty(String key, String value) {
		conn.setRequestProperty(key, value);
	}

	public void setRequestMethod(String method) throws IOException {
		conn.setRequestMethod(method);
	}

	public OutputStream openOutputStream() throws IOException {
		return conn.getOutputStream();
	}

	public int getResponseCode() throws IOException {
		return conn.getResponseCode();
	}

	public InputStream openInputStream() throws IOException {
		try {
			return conn.getInputStream();
		} catch (IOException e) {
			InputStream err = conn.getErrorStream();
			if (err == null) {
				throw e;
			}
			return err;
		}
	}

	public void disconnect() {
		conn.disconnect();
	}
}
