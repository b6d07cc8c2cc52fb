/*
 * Robolectric tests that drive MapActivity through real touch events. A tap on the line switcher
 * must rotate it and refill the station scroller with the other line, and a drag of the language
 * scroller onto its second item must relabel both lines on the map and the scroller. Each test
 * builds a fresh activity in startMap and reads private state through Screen.field.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.Screen.children;
import static com.dravilin.duong.minsk.subwaymap.Screen.drag;
import static com.dravilin.duong.minsk.subwaymap.Screen.field;
import static com.dravilin.duong.minsk.subwaymap.Screen.idle;
import static com.dravilin.duong.minsk.subwaymap.Screen.onScreen;
import static com.dravilin.duong.minsk.subwaymap.Screen.tap;
import static com.dravilin.duong.minsk.subwaymap.Screen.text;
import static org.junit.Assert.assertEquals;

import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.component.TextView;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Jobs 4 and 5: the line switcher and the language scroller.
 */
@RunWith(RobolectricTestRunner.class)
public class LineAndLanguageTest {
	/**
	 * Fresh for each test; the station lists are taken from the activity, so assertions follow its
	 * data rather than repeating labels.
	 */
	private MapActivity activity;
	private List<SubwayStation> blue;
	private List<SubwayStation> red;

	@Before
	public void startMap() {
		activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		blue = field(activity, "mBlueLineSubwayStations");
		red = field(activity, "mRedLineSubwayStations");
	}

	@Test
	public void switcherTapsTurnItHalfWayAndSwapTheScrollersLine() {
		final Sprite switcher = field(activity, "blue2RedLineSwitcherSprite");
		final float[] middle = onScreen(switcher, switcher.getWidth() / 2, switcher.getHeight() / 2);

		tap(activity, middle[0], middle[1]);
		// 400 ms lets the switcher's rotation run to its end before the angle is read.
		idle(400);
		// The angle keeps adding 180 on each tap, reaching 360 after the second one rather than
		// going back to 0.
		assertEquals(180, switcher.getRotation(), 0.01);
		assertScrollerLists(red, false);

		tap(activity, middle[0], middle[1]);
		idle(400);
		assertEquals(360, switcher.getRotation(), 0.01);
		assertScrollerLists(blue, false);
	}

	@Test
	public void choosingBelarusianRelabelsTheMapAndTheStationScroller() {
		final SelectItemScroller langs = field(activity, "langsScrollController");
		// Strip x positions at which each language item sits centred; item 0 is Latin and item 1
		// Belarussian at start.
		final List<Float> centred = field(langs, "mItemsCoordinatesWhenSelected");
		// 40 is half the scroller's 80-pixel height, and 110 keeps the finger inside its 256-pixel
		// width.
		final float y = langs.getY() + 40;
		final float fromX = langs.getX() + 110;

		// Moving the finger by centred[1] - centred[0] carries the strip from the first item's
		// place to the second's; five steps 300 ms apart are slow enough that no fling follows.
		drag(activity, fromX, y, fromX + centred.get(1) - centred.get(0), y, 5, 300);

		// The line stays blue; only the label language changes.
		assertScrollerLists(blue, true);
		for (final String line : new String[] {"Blue", "Red"}) {
			final List<SubwayStation> stations = field(activity, "m" + line + "LineSubwayStations");
			final List<TextView> labels = field(activity, "m" + line + "LineStationsLabels");
			// Both lines have 14 stations; each map label must match its station's Belarusian
			// text, index for index.
			for (int i = 0; i < 14; i++) {
				assertEquals(stations.get(i).getLabelTextBE(), text(labels.get(i)));
			}
		}
	}

	private void assertScrollerLists(final List<SubwayStation> stations, final boolean belarusian) {
		// Scroller items are the children of its contentRect, in station order.
		final List<Entity> items = children(field(field(activity, "stationsScrollController"), "contentRect"));
		assertEquals(14, items.size());
		for (int i = 0; i < 14; i++) {
			final SubwayStation station = stations.get(i);
			assertEquals(belarusian ? station.getLabelTextBE() : station.getLabelTextLAT(), text(items.get(i)));
		}
	}
}
