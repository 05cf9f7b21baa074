package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * Stands in for the WeChat SDK's API.
 */
public interface IWXAPI {
	boolean isWXAppInstalled();

	boolean sendReq(SendAuth.Req req);
}
