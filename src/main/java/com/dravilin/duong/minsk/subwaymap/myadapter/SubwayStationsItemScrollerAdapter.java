/*
 * Adapter that lists subway stations in an item scroller as centred text labels, choosing between
 * the station's BE and LAT label by language id. The scroller reads the count from
 * getChildrenCount and asks getChildEntity for a new Text per position. Both the language and the
 * whole station list can be swapped after construction. Changes are reported to a single
 * registered listener through notifyDataSetChanged.
 */
package com.dravilin.duong.minsk.subwaymap.myadapter;

import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_BY;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_LAT;

import com.dravilin.duong.minsk.subwaymap.component.IOnDataSetChangedListener;
import com.dravilin.duong.minsk.subwaymap.component.adapter.IItemScrollerAdapter;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;

import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SubwayStationsItemScrollerAdapter implements IItemScrollerAdapter {

	private List<SubwayStation> mSubwayStations;
	private Font mFont;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private IOnDataSetChangedListener dataSetChangedListener;
	
	private int langId;

	public SubwayStationsItemScrollerAdapter(List<SubwayStation> subwayStations, Font font, 
			VertexBufferObjectManager vertexBufferObjectManager, int langId) {
		this.mSubwayStations = subwayStations;
		this.mFont = font;
		this.mVertexBufferObjectManager = vertexBufferObjectManager;
		this.langId = langId;
	}

	@Override
	public int getChildrenCount() {
		return this.mSubwayStations.size();
	}

	@Override
	public RectangularShape getChildEntity(int position) {
		Text labelText = null;
		// Every language id yields a label here, because the default branch also reads the BE
		// text.
		switch (this.langId) {
			case LANG_ID_BY:
				labelText = new Text(0, 0, this.mFont, this.mSubwayStations.get(position).getLabelTextBE(),
						new TextOptions(HorizontalAlign.CENTER), this.mVertexBufferObjectManager);
				break;
			// Only LANG_ID_LAT (2) selects the LAT label.
			case LANG_ID_LAT:
				labelText = new Text(0, 0, this.mFont, this.mSubwayStations.get(position).getLabelTextLAT(),
						new TextOptions(HorizontalAlign.CENTER), this.mVertexBufferObjectManager);
				break;
			// Worked case: langId 3 (RU) or 4 (EN) lands here and shows the BE label, the same as
			// langId 1.
			default:
				labelText = new Text(0, 0, this.mFont, this.mSubwayStations.get(position).getLabelTextBE(),
						new TextOptions(HorizontalAlign.CENTER), this.mVertexBufferObjectManager);
				break;
		}
		return labelText;
	}

	@Override
	public void notifyDataSetChanged() {
		// Needs a prior registerDataSetChangedListener call, otherwise it throws
		// NullPointerException.
		this.dataSetChangedListener.onDataSetChanged();
	}

	@Override
	public void registerDataSetChangedListener(final IOnDataSetChangedListener dataSetChangedListener) {
		this.dataSetChangedListener = dataSetChangedListener;
	}

	/**
	 * Only later getChildEntity calls use the new id; labels already created are not updated.
	 */
	public void setLangId(int langId) {
		this.langId = langId;
	}

	/**
	 * getChildrenCount and getChildEntity read the new list from their next call onward; the
	 * listener hears of the change only if notifyDataSetChanged is called.
	 */
	public void setSubwayStations(List<SubwayStation> mSubwayStations) {
		this.mSubwayStations = mSubwayStations;
	}

}
