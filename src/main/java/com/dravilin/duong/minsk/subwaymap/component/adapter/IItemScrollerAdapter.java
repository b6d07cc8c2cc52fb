/*
 * Contract for a scroller's data source: it gives the item count, builds the shape shown at each
 * position and relays data changes to one registered listener.
 */
package com.dravilin.duong.minsk.subwaymap.component.adapter;

import com.dravilin.duong.minsk.subwaymap.component.IOnDataSetChangedListener;

import org.andengine.entity.shape.RectangularShape;

public interface IItemScrollerAdapter {
	int getChildrenCount();
	RectangularShape getChildEntity(int position);
	void notifyDataSetChanged();
	void registerDataSetChangedListener(IOnDataSetChangedListener dataSetChangedListener);
}
