/*
 * Takes the server URL from the replacement server's system property and falls back to the
 * configured URL when that property is unset.
 */
package com.garberia.sleepaid.util.config;

import com.garberia.server.ReplacementServer;

/**
 * The application under Robolectric (robolectric.properties): the server URL is where this run's
 * replacement server listens, since another run on the machine may hold the configured port.
 */
public class TestConfig extends Config {

	@Override
	public String getServerUrl() {
		return System.getProperty(ReplacementServer.URL_PROPERTY, super.getServerUrl());
	}
}
