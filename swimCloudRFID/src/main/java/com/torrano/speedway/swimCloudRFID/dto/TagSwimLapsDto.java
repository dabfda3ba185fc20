/*
 * Carries a lap's tagEPC, lap number and lap time without an id. Its property names match
 * TagSwimLaps, so ModelMapper copies them by name.
 */
package com.torrano.speedway.swimCloudRFID.dto;

public class TagSwimLapsDto {

	private String tagEPC;
	
	private int currentLapNumber;

	private float currentLapTime;

	public String getTagEPC() {
		return tagEPC;
	}

	public int getCurrentLapNumber() {
		return currentLapNumber;
	}

	public float getCurrentLapTime() {
		return currentLapTime;
	}

	public void setTagEPC(String tagEPC) {
		this.tagEPC = tagEPC;
	}

	public void setCurrentLapNumber(int lapNum) {
		this.currentLapNumber = lapNum;
	}

	public void setCurrentLapTime(float lapTime) {
		this.currentLapTime = lapTime;
	}

}
