/*
 * Adapter that exposes a list of languages to an item scroller as centred text labels. The
 * scroller asks getChildrenCount for the size and calls getChildEntity per position, and each call
 * builds a fresh Text from the shared font and buffer manager. One change listener can be held,
 * and notifyDataSetChanged forwards to it.
 */
package com.dravilin.duong.minsk.subwaymap.myadapter;

import com.dravilin.duong.minsk.subwaymap.component.IOnDataSetChangedListener;
import com.dravilin.duong.minsk.subwaymap.component.adapter.IItemScrollerAdapter;
import com.dravilin.duong.minsk.subwaymap.entity.Language;

import java.util.List;

import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.text.Text;
import org.andengine.entity.text.TextOptions;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.HorizontalAlign;

public class LangsItemScrollerAdapter implements IItemScrollerAdapter {

	private List<Language> langsList;
	private IOnDataSetChangedListener dataSetChangedListener;

	private Font font;
	private VertexBufferObjectManager vertexBufferObjectManager;

	public LangsItemScrollerAdapter(List<Language> langsList, Font font,
			VertexBufferObjectManager vertexBufferObjectManager) {
		this.langsList = langsList;
		this.font = font;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	@Override
	public int getChildrenCount() {
		// Read from the list on every call, so changes made to the list passed in show up here
		// without re-creating the adapter.
		return this.langsList.size();
	}

	@Override
	public RectangularShape getChildEntity(int position) {
		// A new Text is built on every call with nothing cached; a position outside the list makes
		// List.get throw IndexOutOfBoundsException.
		final Text labelText = new Text(0, 0, font, this.langsList.get(position)
				.getLabelText(),
				new TextOptions(HorizontalAlign.CENTER),
				vertexBufferObjectManager);
		return labelText;
	}

	@Override
	public void registerDataSetChangedListener(final IOnDataSetChangedListener dataSetChangedListener) {
		// Only one listener is kept; a second registration replaces the first.
		this.dataSetChangedListener = dataSetChangedListener;
	}

	@Override
	public void notifyDataSetChanged() {
		// registerDataSetChangedListener must run first, otherwise this dereferences null and
		// throws NullPointerException.
		this.dataSetChangedListener.onDataSetChanged();
	}

}
