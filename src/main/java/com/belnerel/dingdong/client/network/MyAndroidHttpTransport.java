package com.belnerel.dingdong.client.network;

import soap.client.transport.HttpTransportConnection;
import soap.client.transport.TransportConnection;
import soap.client.transport.WebServiceTransport;

import java.io.IOException;

public class MyAndroidHttpTransport extends WebServiceTransport {
	/**
	 * The default is NetConnection.HTTP_CONNECT_TIME_OUT unless the two-argument constructor is
	 * used.
	 */
	private int timeout = NetConnection.HTTP_CONNECT_TIME_OUT;

	/** construct a new transport with the default timeout */
	public MyAndroidHttpTransport(String url) {
		super(url);
	}

	/**
	 * construct a new transport with a specified timeout
	 * 
	 * @param url The destination url
	 * @param timeout The connect timeout
	 */
	public MyAndroidHttpTransport(String url, int timeout) {
		super(url);
		this.timeout = timeout;
	}

	/**
	 * Each new connection gets the stored timeout, applied as the connect timeout only.
	 */
	protected TransportConnection getServiceConnection(String url) throws IOException {

		HttpTransportConnection uc = new HttpTransportConnection(url);
		uc.setConnectTimeOut(timeout);
		return uc;

	}
}
