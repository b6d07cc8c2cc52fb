/*
 * Plain data holder for one scroller entry, an id and the text shown; it implements
 * SelectableInItemScroller so it can be given wherever that type is taken.
 */
package com.dravilin.duong.minsk.subwaymap.entity;

/**
 * A label language listed in the language scroller; id is one of the Constants.LANG_ID_* values.
 */
public class Language implements SelectableInItemScroller {
	
	private int id;
	private String labelText;

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getLabelText() {
		return labelText;
	}

	public void setLabelText(String labelText) {
		this.labelText = labelText;
	}

}
