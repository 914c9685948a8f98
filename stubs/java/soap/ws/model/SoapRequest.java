// Small SOAP client for the app: the request object of one web-service operation.
package soap.ws.model;

import soap.client.serialization.ServiceObject;

public class SoapRequest extends ServiceObject {
	public SoapRequest(String namespace, String name) {
		super(namespace, name);
	}
}
