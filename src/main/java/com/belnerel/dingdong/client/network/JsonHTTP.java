/*
 * Calls a SOAP web service method synchronously. It returns the first property of the response as
 * text, or the fault message when the service replies with a fault. A helper strips double quotes
 * from that fault text.
 */
package com.belnerel.dingdong.client.network;

import soap.client.ServiceFault;
import soap.client.serialization.ServiceEnvelope;
import soap.client.serialization.ServiceObject;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class JsonHTTP {

	public static String dealDoubleQuotes(String s) {
		if (s != null) {
			// Every double quote is removed, and null becomes the empty string. Example: the text
			// "ok", with its quotes, becomes ok.
			Pattern pattern = Pattern.compile("\"");
			Matcher matcher = pattern.matcher(s);
			s = matcher.replaceAll("");
		} else {
			s = "";
		}
		return s;
	}

	public static String getobject(String methodName, ServiceObject soapObject) {
		MyAndroidHttpTransport transport = new MyAndroidHttpTransport("http://soap-host.example:7678/web/service.asmx", NetConnection.HTTP_CONNECT_TIME_OUT);
		transport.debug = true;
		ServiceEnvelope envelope = new ServiceEnvelope(100);
		envelope.requestBody = soapObject;
		envelope.dotNetStyle = true;
		envelope.setOutputSoapObject(soapObject);
		String result = "";
		try {
			// The SOAP action is the fixed namespace prefix plus methodName. If the call or the
			// cast throws, result stays empty.
			transport.call("http://tempuri.org/" + methodName, envelope);
			ServiceObject object = (ServiceObject) envelope.responseBody;
			result = object.getProperty(0).toString();
		} catch (Exception e) {

		}
		// A fault body fails the cast above, so this check supplies the fault text in place of the
		// empty result.
		if (envelope.responseBody instanceof ServiceFault) {
			ServiceFault fault = (ServiceFault) envelope.responseBody;
			result = dealDoubleQuotes(fault.faultstring);
		}
		return result;
	}
}
