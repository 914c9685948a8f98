// Small SOAP client for the app: a SOAP Fault read from a response.
package soap.client;

import java.io.IOException;

public class ServiceFault extends IOException {
	public String faultcode;
	public String faultstring;
	public String faultactor;

	public String getMessage() {
		return faultstring;
	}

	public String toString() {
		return "ServiceFault - faultcode: '" + faultcode + "' faultstring: '" + faultstring + "'";
	}
}
