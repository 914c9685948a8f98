// Small SOAP client for the app: the HTTP connection a transport posts one request over.
package soap.client.transport;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public interface TransportConnection {
	void setRequestProperty(String key, String value);

	void setRequestMethod(String method) throws IOException;

	OutputStream openOutputStream() throws IOException;

	int getResponseCode() throws IOException;

	/** The response body, or the error body when the status is an error. */
	InputStream openInputStream() throws IOException;

	void disconnect();
}
