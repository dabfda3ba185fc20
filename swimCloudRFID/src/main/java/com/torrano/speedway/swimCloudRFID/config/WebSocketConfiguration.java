/*
 * Sets up STOMP messaging over WebSocket from the bound WebSocketProperties. An in-memory simple
 * broker serves destinations under the topic prefix. Client messages under the application prefix
 * are routed to annotated handlers, and clients connect at the endpoint with a SockJS fallback.
 */
package com.torrano.speedway.swimCloudRFID.config;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Configuration;
import org.springframework.messaging.simp.config.MessageBrokerRegistry;
import org.springframework.web.socket.config.annotation.EnableWebSocketMessageBroker;
import org.springframework.web.socket.config.annotation.StompEndpointRegistry;
import org.springframework.web.socket.config.annotation.WebSocketMessageBrokerConfigurer;

@Configuration
@EnableWebSocketMessageBroker
@EnableConfigurationProperties(WebSocketProperties.class)
public class WebSocketConfiguration implements WebSocketMessageBrokerConfigurer {

	@Autowired
	private WebSocketProperties properties;

	@Override
	public void configureMessageBroker(MessageBrokerRegistry registry) {
		// The controller publishes to /topic/rfidTagSwimData, so this prefix must still cover that
		// destination or the broadcasts reach no subscriber.
		registry.enableSimpleBroker(properties.getTopicPrefix());
		registry.setApplicationDestinationPrefixes(properties.getApplicationPrefix());
	}

	@Override
	public void registerStompEndpoints(StompEndpointRegistry registry) {
		registry.addEndpoint(properties.getEndpoint())
				.setAllowedOrigins(properties.getAllowedOrigins()).withSockJS();
	}

}
