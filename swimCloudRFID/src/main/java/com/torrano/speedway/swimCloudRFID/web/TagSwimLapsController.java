/*
 * Exposes a form-encoded POST at /api/createTagSwimLap that saves a lap and then broadcasts it to
 * STOMP subscribers of /topic/rfidTagSwimData.
 */
package com.torrano.speedway.swimCloudRFID.web;

import com.torrano.speedway.swimCloudRFID.dto.TagSwimLapsDto;
import com.torrano.speedway.swimCloudRFID.service.TagSwimLapsService;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.http.MediaType;
import org.springframework.messaging.simp.SimpMessagingTemplate;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/api")
public class TagSwimLapsController {

	@Autowired
	private TagSwimLapsService tagSwimLapsService;

	@Autowired
	private SimpMessagingTemplate template;

	/**
	 * Form fields tagEPC, currentLapNumber and currentLapTime bind to the DTO, and the response
	 * has no body.
	 */
	@RequestMapping(value = "/createTagSwimLap", method = RequestMethod.POST, consumes = MediaType.APPLICATION_FORM_URLENCODED_VALUE)
	public void creatTagSwimLap(TagSwimLapsDto tagSwimLapsDto) {
		tagSwimLapsService.saveTagSwimLap(tagSwimLapsDto);
		// The request DTO itself is sent, not the DTO returned by the save. A save that throws
		// stops the method before this broadcast.
		this.template.convertAndSend("/topic/rfidTagSwimData", tagSwimLapsDto);
	}
}
