/*
 * Plain serializable record of one exit's point on the station map. The sight screen centres an
 * exit marker horizontally on localX.
 */
package com.dravilin.duong.minsk.subwaymap.entity;

import java.io.Serializable;

/**
 * A station exit; localX and localY are pixels of the station's own map. Travels inside a
 * serialized SubwayStation.
 */
public class SubwayStationExit implements Serializable {
	/**
	 * Changing this value makes previously serialized exits fail to deserialize.
	 */
	private static final long serialVersionUID = -3571492846315762018L;
	
	/**
	 * Unscaled station-map pixels, written by default serialization along with the station.
	 */
	private int localX;
	private int localY;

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

}
