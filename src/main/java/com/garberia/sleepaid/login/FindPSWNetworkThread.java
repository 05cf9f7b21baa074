/*
 * Reuses LoginNetworkThread's probe, but posts code 4 to the find-password screen's handler.
 */
package com.garberia.sleepaid.login;

/**
 * The login screen's server probe for the find-password screen: FindPSWHandler.MSG_NET_ERROR
 * when the server doesn't answer.
 */
class FindPSWNetworkThread extends LoginNetworkThread {

	FindPSWNetworkThread(FindPSWActivity activity) {
		super(activity, FindPSWHandler.MSG_NET_ERROR);
	}
}
