/*
 * Adapter that shows a list of sights in an item scroller as centred text labels, picking the
 * label by the current language id. getChildrenCount gives the list size, and getChildEntity
 * builds a new Text for one position from the shared font and buffer manager. The language can be
 * changed later with setLangId. One registered listener receives notifyDataSetChanged calls.
 */
package com.dravilin.duong.minsk.subwaymap.myadapter;

import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_BY;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_EN;
import static com.dravilin.duong.minsk.subwaymap.util.Constants.LANG_ID_RU;

import com.dravilin.duong.minsk.subwaymap.component.IOnDataSetChangedListener;
import com.dravilin.duong.minsk.subwaymap.component.adapter.IItemScrollerAdapter;
import com.dravilin.duong.minsk.subwaymap.entity.Sight;

import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class SightItemScrollerAdapter implements IItemScrollerAdapter {

	private List<Sight> mSights;
	private Font mFont;
	private VertexBufferObjectManager mVertexBufferObjectManager;
	private IOnDataSetChangedListener dataSetChangedListener;
	
	private int langId;

	public SightItemScrollerAdapter(List<Sight> sights, Font font, 
			VertexBufferObjectManager vertexBufferObjectManager, int langId) {
		this.mSights = sights;
		this.mFont = font;
		this.mVertexBufferObjectManager = vertexBufferObjectManager;
		this.langId = langId;
	}

	@Override
	public int getChildrenCount() {
		return this.mSights.size();
	}

	@Override
	public RectangularShape getChildEntity(int position) {
		// Worked case: with langId 2 (LANG_ID_LAT) no case matches, so labelText stays null and
		// the caller receives null instead of a shape.
		Text labelText = null;
		// languages other than BY, RU and EN get no label
		switch (this.langId) {
			// BY and RU share the same getLabel text; only EN reads the separate getLabelEN field.
			case LANG_ID_BY:
			case LANG_ID_RU:
				labelText = new Text(0, 0, this.mFont, this.mSights.get(position).getLabel(),
						new TextOptions(HorizontalAlign.CENTER), this.mVertexBufferObjectManager);
				break;
			case LANG_ID_EN:
				labelText = new Text(0, 0, this.mFont, this.mSights.get(position).getLabelEN(),
						new TextOptions(HorizontalAlign.CENTER), this.mVertexBufferObjectManager);
				break;
		}
		return labelText;
	}

	/**
	 * Affects only entities built by later getChildEntity calls; Text objects already handed out
	 * keep their old label.
	 */
	public void setLangId(int langId) {
		this.langId = langId;
	}

	@Override
	public void notifyDataSetChanged() {
		// Throws NullPointerException unless a listener was registered beforehand.
		this.dataSetChangedListener.onDataSetChanged();
	}

	@Override
	public void registerDataSetChangedListener(IOnDataSetChangedListener dataSetChangedListener) {
		// Holds a single listener, replacing any earlier one.
		this.dataSetChangedListener = dataSetChangedListener;
	}

}
