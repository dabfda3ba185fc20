/*
 * Holds the WebSocket settings bound from properties under app.websocket, with defaults /app,
 * /topic and /api and an empty origin list.
 */
package com.torrano.speedway.swimCloudRFID.config;

import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("app.websocket")
public class WebSocketProperties {

	private String applicationPrefix = "/app";
	private String topicPrefix = "/topic";
	private String endpoint = "/api";
	private String[] allowedOrigins = new String[0];

	public String getApplicationPrefix() {
		return applicationPrefix;
	}

	public String getTopicPrefix() {
		return topicPrefix;
	}

	public String getEndpoint() {
		return endpoint;
	}

	public String[] getAllowedOrigins() {
		return allowedOrigins;
	}
	
	/**
	 * Only allowedOrigins has a setter, so it is the one value property binding can change here.
	 */
	public void setAllowedOrigins(String[] allowedOrigins) {
		this.allowedOrigins = allowedOrigins;
	}
}
