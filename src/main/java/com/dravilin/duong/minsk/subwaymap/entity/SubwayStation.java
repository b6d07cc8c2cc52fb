/*
 * Serializable data holder for one subway station, with no logic beyond getters and setters. It
 * holds label text in two forms, geographic coordinates, integer local coordinates, a
 * label-position code, the station's sights and exits, and a map file name. Any value is accepted
 * and stored unchecked, including null lists and strings.
 */
package com.dravilin.duong.minsk.subwaymap.entity;

import java.io.Serializable;
import java.util.List;

public class SubwayStation implements SelectableInItemScroller, Serializable {
	/**
	 * Serialized stations carry this id, so changing it makes streams written earlier fail to
	 * deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 6314847585624745843L;
	
	// labels and their coords
	private String labelTextLAT;
	private String labelTextBE;
	
	private float latitude;
	private float longitude;
	
	private int localX;
	private int localY;

	/**
	 * Stored as given with no range check, so any int is kept.
	 */
	private int labelPosition;
	
	/**
	 * These lists take part in default serialization, so writing a station fails with
	 * NotSerializableException if the list implementation or any element in it is not
	 * serializable.
	 */
	private List<Sight> stationSights;
	private List<SubwayStationExit> stationExits;
	
	private String mapFileName;
	
	public String getLabelTextBE() {
		return labelTextBE;
	}

	public void setLabelTextBE(String labelTextBE) {
		this.labelTextBE = labelTextBE;
	}

	public String getLabelTextLAT() {
		return labelTextLAT;
	}

	public void setLabelTextLAT(String labelTextLAT) {
		this.labelTextLAT = labelTextLAT;
	}

	public float getLatitude() {
		return latitude;
	}

	public void setLatitude(float latitude) {
		this.latitude = latitude;
	}

	public float getLongitude() {
		return longitude;
	}

	public void setLongitude(float longitude) {
		this.longitude = longitude;
	}

	public int getLocalX() {
		return localX;
	}

	public void setLocalX(int localX) {
		this.localX = localX;
	}

	public int getLocalY() {
		return localY;
	}

	public void setLocalY(int localY) {
		this.localY = localY;
	}

	public int getLabelPosition() {
		return labelPosition;
	}

	public void setLabelPosition(int labelPosition) {
		this.labelPosition = labelPosition;
	}

	/**
	 * Returns the stored list itself, so a caller's edits to it change this station too.
	 */
	public List<Sight> getStationSights() {
		return stationSights;
	}

	public void setStationSights(List<Sight> stationSights) {
		this.stationSights = stationSights;
	}

	public List<SubwayStationExit> getStationExits() {
		return stationExits;
	}

	public void setStationExits(List<SubwayStationExit> stationExits) {
		this.stationExits = stationExits;
	}

	public String getMapFileName() {
		return mapFileName;
	}

	public void setMapFileName(String mapFileName) {
		this.mapFileName = mapFileName;
	}

}
