/*
 * Plain serializable record of one sight: a label for each of two languages and a point on the
 * station's map. The sight screen puts a marker with its bottom centre on that point and lists the
 * Russian label on Russian devices and the English one otherwise.
 */
package com.dravilin.duong.minsk.subwaymap.entity;

import java.io.Serializable;

/**
 * A sight near a station. label is Russian, labelEN English; localX and localY are pixels of the
 * station's own map. Travels inside a serialized SubwayStation.
 */
public class Sight implements SelectableInItemScroller, Serializable {
	/**
	 * Changing this value makes previously serialized sights fail to deserialize.
	 */
	private static final long serialVersionUID = 2487916390548715305L;
	
	/**
	 * Default serialization writes every non-transient field, so renaming or removing a field
	 * changes the serialized form as well.
	 */
	private String label;
	private String labelEN;
	
	/**
	 * Pixels of the station map before any scaling; a marker that is a child of the map sprite can
	 * use them as local coordinates directly.
	 */
	private int localX;
	private int localY;

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabelEN() {
		return labelEN;
	}

	public void setLabelEN(String labelEN) {
		this.labelEN = labelEN;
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

}
