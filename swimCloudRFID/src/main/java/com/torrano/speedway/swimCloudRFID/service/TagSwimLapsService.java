package com.torrano.speedway.swimCloudRFID.service;

import com.torrano.speedway.swimCloudRFID.dto.TagSwimLapsDto;

/**
 * Persists single laps received from the web layer.
 */
public interface TagSwimLapsService {
	
	/**
	 * Save the tag swimming laps to database
	 * @param tagSwimLapsDto the lap to save
	 * @return the saved lap
	 */
	public TagSwimLapsDto saveTagSwimLap(TagSwimLapsDto tagSwimLapsDto);

}
