/*
 * Robolectric tests for choosing a station by dragging, tapping or flinging the station scroller.
 * The choice is made at release from the strip's position, or from where a fling will stop, and
 * stored in lastSelectedStationId. After that the strip snaps onto the chosen item's place, the
 * map centres on the station within its edges, and only that station's marker pulses.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.Screen.drag;
import static com.dravilin.duong.minsk.subwaymap.Screen.field;
import static com.dravilin.duong.minsk.subwaymap.Screen.idle;
import static com.dravilin.duong.minsk.subwaymap.Screen.nearest;
import static com.dravilin.duong.minsk.subwaymap.Screen.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Scroller;

import com.dravilin.duong.minsk.subwaymap.component.ContentRectangle;
import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Job 3: choose a station in the station scroller. On the 320x470 screen the scroller is 256x80 at
 * (32, 311) and the map field's centre is (160, 157.5).
 */
@RunWith(RobolectricTestRunner.class)
public class StationChoiceTest {

	@Test
	public void dragCentresTheNearestStationOnTheMapAndPulsesItsMarker() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		final SelectItemScroller scroller = field(activity, "stationsScrollController");
		final Entity strip = field(scroller, "contentRect");
		final List<Float> centred = field(scroller, "mItemsCoordinatesWhenSelected");
		final List<SubwayStation> stations = field(activity, "mBlueLineSubwayStations");
		final List<Sprite> markers = field(activity, "mBlueLineStationsSprites");
		final ContentRectangle map = field(field(activity, "mapField"), "content");

		// A slow drag of 100 pixels to the left, so the strip stops where the finger leaves it.
		drag(activity, 200, 350, 100, 350, 5, 300);
		final int chosen = field(activity, "lastSelectedStationId");
		// The choice is the item nearest the strip's position at release, read before the strip
		// snaps.
		assertEquals(nearest(centred, strip.getX()), chosen);
		// 700 ms covers the snap of the strip and the map's move.
		idle(700);
		assertEquals(centred.get(chosen), strip.getX(), 0.5);
		final SubwayStation station = stations.get(chosen);
		// The field's centre is x 160 and the map is drawn at 0.8; clamping holds x between 320 -
		// 1456 = -1136 and 0.
		assertEquals(clamp(160 - station.getLocalX() * 0.8f, 320 - 1456), map.getVisibleX(), 1);
		// 157.5 is half the 315-pixel field height.
		assertEquals(clamp(157.5f - station.getLocalY() * 0.8f, 315 - 819.2f), map.getVisibleY(), 1);

		final Sprite marker = markers.get(chosen);
		final float before = marker.getScaleX();
		idle(300);
		assertNotEquals(before, marker.getScaleX(), 0.01);
		// The chosen marker pulses between 0.8 and 1.2, so two reads 300 ms apart differ.
		assertTrue(marker.getScaleX() >= 0.8f && marker.getScaleX() <= 1.2f);

		drag(activity, 250, 350, 40, 350, 5, 300);
		idle(700);
		assertNotEquals(chosen, (int) field(activity, "lastSelectedStationId"));
		// Once another station is chosen, the old marker returns to 0.8 and stays there.
		assertEquals(0.8f, marker.getScaleX(), 0.001);
		idle(300);
		assertEquals(0.8f, marker.getScaleX(), 0.001);
	}

	@Test
	public void tapKeepsTheCentredStationAndFlingChoosesTheOneNearestWhereTheScrollerStops() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		final SelectItemScroller scroller = field(activity, "stationsScrollController");
		final Entity strip = field(scroller, "contentRect");
		final List<Float> centred = field(scroller, "mItemsCoordinatesWhenSelected");
		final ContentRectangle map = field(field(activity, "mapField"), "content");

		// A tap chooses the centred first station, Uručča, at the map's top right corner, which
		// the map can only show clamped at both edges.
		tap(activity, 160, 350);
		idle(700);
		assertEquals(0, (int) field(activity, "lastSelectedStationId"));
		// Centring that corner would put the map past both edges, so it rests at x -1136 and y 0.
		assertEquals(320 - 1456, map.getVisibleX(), 1);
		assertEquals(0, map.getVisibleY(), 1);

		// 100 pixels in 50 ms is fast, so the strip flings on after release.
		drag(activity, 250, 350, 150, 350, 5, 10);
		final Scroller fling = field(scroller, "scroller");
		final int chosen = field(activity, "lastSelectedStationId");
		assertTrue(chosen > 1);
		// The choice comes from the fling's final x at release, before the strip reaches it.
		assertEquals(nearest(centred, fling.getFinalX()), chosen);
		// Waits out the whole fling plus 100 ms so the strip has stopped.
		idle(fling.getDuration() + 100);
		assertEquals(centred.get(chosen), strip.getX(), 0.5);

	}

	/**
	 * On a wide screen the first items' centred places lie right of zero; a release there, as far
	 * right of zero as a later item's place lies left of it, still chooses the nearest item.
	 */
	@Test
	@Config(qualifiers = "w1080dp-h1920dp")
	public void releaseChoosesTheNearestItemOnEitherSideOfZero() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		final SelectItemScroller scroller = field(activity, "stationsScrollController");
		final Entity strip = field(scroller, "contentRect");
		final List<Float> centred = field(scroller, "mItemsCoordinatesWhenSelected");
		int mirrored = 0;
		// Finds the first item whose negated place is at least 0 and less than the first item's
		// place. Example: places 300, 100, -100, -300 give index 2, as 100 lies within 0 to 300.
		while (-centred.get(mirrored) < 0 || -centred.get(mirrored) >= centred.get(0)) {
			mirrored++;
		}
		// One pixel past that mirrored point: with the example, a release at 101 is 1 from item
		// 1's place at 100, so item 1 must be chosen, not the mirrored item 2.
		final float release = -centred.get(mirrored) + 1;
		final float fromX = scroller.getX() + 700;
		final float y = scroller.getY() + 40;

		// The finger moves by the gap between the strip's place and the release point, slowly
		// enough that the strip stops exactly there.
		drag(activity, fromX, y, fromX + release - strip.getX(), y, 5, 300);

		assertEquals(release, strip.getX(), 0.01);
		final int chosen = field(activity, "lastSelectedStationId");
		assertEquals(nearest(centred, release), chosen);
		assertNotEquals(mirrored, chosen);
	}

	private static float clamp(final float visible, final float lowest) {
		// Keeps the map's near edge at or left of 0 and its far edge at or past the field's, as
		// the map's clamping does.
		return Math.max(lowest, Math.min(0, visible));
	}
}
