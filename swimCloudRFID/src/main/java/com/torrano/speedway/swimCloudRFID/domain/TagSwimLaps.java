/*
 * JPA entity for one row of tag_swim_laps, holding a tag's tagEPC, its lap number and its lap
 * time, keyed by a generated integer id.
 */
package com.torrano.speedway.swimCloudRFID.domain;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.Table;

@Entity(name = "TagSwimLaps")
@Table(name = "tag_swim_laps")
public class TagSwimLaps {

	/**
	 * The id is assigned by the persistence provider on save. Objects built with the
	 * three-argument constructor or by mapping keep id 0 until then.
	 */
	@Id
	@GeneratedValue(strategy = GenerationType.AUTO)
	@Column(name = "id")
	private int id;

	@Column(name = "tag_epc")
	private String tagEPC;

	@Column(name = "lap_number")
	private int currentLapNumber;

	@Column(name = "lap_time")
	private float currentLapTime;

	public TagSwimLaps() {
//		JPA requires an empty constructor
	}

	public TagSwimLaps(String tagEPC, int currentLapNumber, float currentLapTime) {
		this.tagEPC = tagEPC;
		this.currentLapNumber = currentLapNumber;
		this.currentLapTime = currentLapTime;
	}

	@Override
	public String toString() {
		// Renders as tagEPC - lap number - lap time, for example "A1 - 3 - 42.5".
		return tagEPC+" - "+currentLapNumber+" - "+currentLapTime;
	}

	/**
	 * Equality compares only tagEPC. Two records for different laps of the same tag are therefore
	 * equal, and lap number and time are ignored.
	 */
	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof TagSwimLaps)) {
			return false;
		}
		TagSwimLaps tr = (TagSwimLaps) obj;
		if(!tr.getTagEPC().equals(this.getTagEPC())){
			return false;
		}
		return true;
	}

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
