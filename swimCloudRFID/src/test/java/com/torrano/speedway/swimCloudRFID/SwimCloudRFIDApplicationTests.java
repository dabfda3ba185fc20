/*
 * Boots the whole server on a random port with an in-memory H2 database and follows one lap end to
 * end. A form POST to /api/createTagSwimLap must both store the lap and push it as JSON over STOMP
 * to subscribers of /topic/rfidTagSwimData. The subscription is made before the post so that the
 * pushed message has a listener to reach, and the pushed payload is handed from the STOMP client's
 * thread to the test thread through a blocking queue.
 */
package com.torrano.speedway.swimCloudRFID;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.torrano.speedway.swimCloudRFID.domain.TagSwimLaps;
import com.torrano.speedway.swimCloudRFID.dto.TagSwimLapsDto;
import com.torrano.speedway.swimCloudRFID.repository.TagSwimLapsRepository;

import java.lang.reflect.Type;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.boot.test.context.SpringBootTest;
import org.springframework.boot.test.web.client.TestRestTemplate;
import org.springframework.boot.test.web.server.LocalServerPort;
import org.springframework.messaging.converter.MappingJackson2MessageConverter;
import org.springframework.messaging.simp.stomp.StompFrameHandler;
import org.springframework.messaging.simp.stomp.StompHeaders;
import org.springframework.messaging.simp.stomp.StompSession;
import org.springframework.messaging.simp.stomp.StompSessionHandlerAdapter;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.socket.client.standard.StandardWebSocketClient;
import org.springframework.web.socket.messaging.WebSocketStompClient;

/**
 * The datasource URL points at an in-memory H2 database, so findAll below can expect exactly the
 * one row this test posts.
 */
@SpringBootTest(webEnvironment = SpringBootTest.WebEnvironment.RANDOM_PORT,
		properties = "spring.datasource.url=jdbc:h2:mem:swimcloud")
class SwimCloudRFIDApplicationTests {

	@LocalServerPort
	private int port;

	@Autowired
	private TestRestTemplate restTemplate;

	@Autowired
	private TagSwimLapsRepository tagSwimLapsRepository;

	@Test
	void postedLapIsSavedAndPushedToSubscribers() throws Exception {
		WebSocketStompClient stompClient = new WebSocketStompClient(new StandardWebSocketClient());
		// The Jackson converter turns each frame's JSON body into the type that getPayloadType
		// names, here TagSwimLapsDto.
		stompClient.setMessageConverter(new MappingJackson2MessageConverter());
		// connect returns a future, and the bounded get makes an endpoint that never answers fail
		// the test after 10 s rather than hang it.
		StompSession session = stompClient.connect("ws://localhost:" + port + "/api/websocket",
				new StompSessionHandlerAdapter() {}).get(10, TimeUnit.SECONDS);
		// handleFrame runs on a client thread, and poll below blocks the test thread until a
		// payload arrives here.
		BlockingQueue<TagSwimLapsDto> pushedLaps = new LinkedBlockingQueue<>();
		session.subscribe("/topic/rfidTagSwimData", new StompFrameHandler() {
			@Override
			public Type getPayloadType(StompHeaders headers) {
				return TagSwimLapsDto.class;
			}

			@Override
			public void handleFrame(StompHeaders headers, Object payload) {
				pushedLaps.add((TagSwimLapsDto) payload);
			}
		});
		// The subscription travels on its own frame; give the broker a moment to register it.
		Thread.sleep(500);

		// A LinkedMultiValueMap makes TestRestTemplate send an application/x-www-form-urlencoded
		// body, the same form shape that swimRFID's TagDataObserver posts.
		MultiValueMap<String, String> form = new LinkedMultiValueMap<>();
		form.add("tagEPC", "E2003412");
		form.add("currentLapNumber", "3");
		form.add("currentLapTime", "19.8");
		assertEquals(200, restTemplate.postForEntity("/api/createTagSwimLap", form, Void.class)
				.getStatusCodeValue());

		List<TagSwimLaps> savedLaps = tagSwimLapsRepository.findAll();
		assertEquals(1, savedLaps.size());
		// The expected string joins EPC, lap number and lap time with " - ", so this one
		// comparison covers all three stored fields.
		assertEquals("E2003412 - 3 - 19.8", savedLaps.get(0).toString());

		// poll returns null if nothing arrives within 10 s, and assertNotNull then reports a lap
		// that was never pushed.
		TagSwimLapsDto pushedLap = pushedLaps.poll(10, TimeUnit.SECONDS);
		assertNotNull(pushedLap);
		assertEquals("E2003412", pushedLap.getTagEPC());
		assertEquals(3, pushedLap.getCurrentLapNumber());
		// The expected value is the float 19.8f, the same float that parsing "19.8" yields, so an
		// exact comparison holds.
		assertEquals(19.8f, pushedLap.getCurrentLapTime());
		session.disconnect();
	}
}
