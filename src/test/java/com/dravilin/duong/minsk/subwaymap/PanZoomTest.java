/*
 * Robolectric tests for dragging, flinging and pinching the main map, read through the map
 * content's visible corner. They check that a slow drag follows the finger, a fast release keeps
 * the map moving, zoom is held between 1 and 2, markers and labels scale down as the map zooms in,
 * and the map never leaves a gap at any edge of the field.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.Screen.drag;
import static com.dravilin.duong.minsk.subwaymap.Screen.field;
import static com.dravilin.duong.minsk.subwaymap.Screen.idle;
import static com.dravilin.duong.minsk.subwaymap.Screen.onScreen;
import static com.dravilin.duong.minsk.subwaymap.Screen.pinch;
import static com.dravilin.duong.minsk.subwaymap.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dravilin.duong.minsk.subwaymap.component.ContentRectangle;
import com.dravilin.duong.minsk.subwaymap.component.MapField;
import com.dravilin.duong.minsk.subwaymap.component.TextView;

import java.util.List;

import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 2: pan and zoom the map. The screen is 320x470; the map field is its top 315 pixels, and
 * the map fills 1456x819.2 of it at zoom 1.
 */
@RunWith(RobolectricTestRunner.class)
public class PanZoomTest {
	private MapActivity activity;
	private ContentRectangle content;

	@Before
	public void startMap() {
		activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		final MapField mapField = field(activity, "mapField");
		// The map field's private content rectangle, whose visible corner is where the map's
		// top-left is seen.
		content = field(mapField, "content");
	}

	@Test
	public void dragMovesTheMapAFastReleaseFlingsItAndAPinchZoomsIt() {
		// The finger moves by -100, -50 slowly over 1.5 s, so the map follows it with no fling.
		drag(activity, 200, 150, 100, 100, 5, 300);
		assertEquals(-100, content.getVisibleX(), 20);
		assertEquals(-50, content.getVisibleY(), 10);

		// 150 pixels in 50 ms is fast, so after release the map keeps moving left.
		drag(activity, 250, 150, 100, 150, 5, 10);
		final float released = content.getVisibleX();
		idle(300);
		// Within 300 ms the fling must carry the map more than 50 pixels beyond where the finger
		// left it.
		assertTrue(content.getVisibleX() < released - 50);

		// Choose the first station (a tap on the station scroller), show the red line, then zoom
		// to 2x.
		tap(activity, 160, 350);
		idle(100);
		final Sprite switcher = field(activity, "blue2RedLineSwitcherSprite");
		final float[] middle = onScreen(switcher, switcher.getWidth() / 2, switcher.getHeight() / 2);
		tap(activity, middle[0], middle[1]);
		idle(400);
		// The second finger moves from 50 to 100 pixels from the first, doubling their distance
		// and so the zoom.
		pinch(activity, new float[] {40, 40}, new float[] {90, 40}, new float[] {140, 40});
		assertEquals(2, content.getScaleX(), 0.01);
		final List<Sprite> markers = field(activity, "mRedLineStationsSprites");
		final List<TextView> labels = field(activity, "mBlueLineStationsLabels");
		// Resting markers are 0.8 at zoom 1, so 0.4 here is half that; labels sit at 0.5 at zoom
		// 2.
		assertEquals(0.4f, markers.get(3).getScaleX(), 0.001);
		assertEquals(0.5f, labels.get(3).getScaleX(), 0.001);

		// The chosen blue marker now pulses between 0.4 and 0.6; the red one at its index rests.
		final Sprite chosen = ((List<Sprite>) field(activity, "mBlueLineStationsSprites")).get(0);
		// Eight samples 250 ms apart cover two seconds of pulsing.
		for (int i = 0; i < 8; i++) {
			idle(250);
			assertTrue(chosen.getScaleX() >= 0.399f && chosen.getScaleX() <= 0.601f);
			assertEquals(0.4f, markers.get(0).getScaleX(), 0.001);
		}
	}

	@Test
	public void dragsStopAtEachEdgeOfTheMap() {
		// The drag moves +200, +200 from a corner already at 0, so both axes stay clamped at 0.
		drag(activity, 100, 100, 300, 300, 4, 300);
		assertEquals(0, content.getVisibleX(), 0.01);
		assertEquals(0, content.getVisibleY(), 0.01);

		// Six drags of -280 each total -1680, more than the 1456 - 320 = 1136 and 819.2 - 315 =
		// 504.2 the map can travel, so both axes end clamped at the far edge.
		for (int i = 0; i < 6; i++) {
			drag(activity, 300, 300, 20, 20, 4, 300);
		}
		assertEquals(320 - 1456, content.getVisibleX(), 0.01);
		assertEquals(315 - 819.2f, content.getVisibleY(), 0.01);
	}

	@Test
	public void zoomStaysBetweenOneAndTwo() {
		// The second finger moves from 20 to 120 pixels away, a ratio of 5, which is clamped to 2.
		pinch(activity, new float[] {40, 40}, new float[] {60, 40}, new float[] {160, 40});
		assertEquals(2, content.getScaleX(), 0.001);
		// The seen corner is where the map's own corner is on the screen.
		final float[] corner = onScreen(field(activity, "mapSprite"), 0, 0);
		assertEquals(corner[0], content.getVisibleX(), 0.5);
		assertEquals(corner[1], content.getVisibleY(), 0.5);
		assertTrue(corner[0] <= 0 && corner[0] + 2 * 1456 >= 320);
		// From 200 pixels apart down to 20 is a ratio of 0.1, clamped to 1.
		pinch(activity, new float[] {40, 40}, new float[] {240, 40}, new float[] {60, 40});
		assertEquals(1, content.getScaleX(), 0.001);
		// Zoomed out, the map's edges are kept outside the field.
		assertTrue(content.getVisibleX() <= 0 && content.getVisibleX() + 1456 >= 320);
		assertTrue(content.getVisibleY() <= 0 && content.getVisibleY() + 819.2f >= 315);
	}
}
