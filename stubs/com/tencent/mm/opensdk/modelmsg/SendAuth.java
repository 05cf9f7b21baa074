package com.tencent.mm.opensdk.modelmsg;

/**
 * Stands in for the WeChat SDK's sign-in request.
 */
public class SendAuth {
	public static class Req {
		public String scope;
	}
}
