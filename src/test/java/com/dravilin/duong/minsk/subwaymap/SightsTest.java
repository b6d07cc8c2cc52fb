/*
 * Robolectric tests for opening a station's sight screen and using it. A tap on a marker or label
 * of a station with sights must start SightActivity with the station as a serialized extra, while
 * a station without sights starts nothing. The sight screen must place sight and exit markers on
 * its station map, list sight names in the device's language, centre the map on a sight chosen in
 * its scroller, and pan and zoom like the main map.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.Screen.children;
import static com.dravilin.duong.minsk.subwaymap.Screen.drag;
import static com.dravilin.duong.minsk.subwaymap.Screen.field;
import static com.dravilin.duong.minsk.subwaymap.Screen.idle;
import static com.dravilin.duong.minsk.subwaymap.Screen.nearest;
import static com.dravilin.duong.minsk.subwaymap.Screen.onScreen;
import static com.dravilin.duong.minsk.subwaymap.Screen.pinch;
import static com.dravilin.duong.minsk.subwaymap.Screen.tap;
import static com.dravilin.duong.minsk.subwaymap.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;

import com.dravilin.duong.minsk.subwaymap.component.ContentRectangle;
import com.dravilin.duong.minsk.subwaymap.component.MapField;
import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.entity.Sight;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStation;
import com.dravilin.duong.minsk.subwaymap.entity.SubwayStationExit;

import java.util.List;

import org.andengine.entity.Entity;
import org.andengine.entity.shape.RectangularShape;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Jobs 6 and 7: a tap on a station with sights opens the sight screen for it.
 */
@RunWith(RobolectricTestRunner.class)
public class SightsTest {

	@Test
	public void tapOnAStationWithSightsOpensItsSightScreenAndOnAnyOtherStaysOnTheMap() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();

		// Red index 0 has no sights, so no activity may start.
		tapStation(activity, "Red", 0, false);
		assertNull(shadowOf(activity).getNextStartedActivity());

		tapStation(activity, "Red", 6, false);
		final Intent niamiha = shadowOf(activity).getNextStartedActivity();
		assertEquals(SightActivity.class.getName(), niamiha.getComponent().getClassName());
		// The station travels under the key station_key as a Serializable.
		assertEquals("Niamiha", ((SubwayStation) niamiha.getSerializableExtra("station_key")).getLabelTextLAT());

		// Blue index 8 is tapped on its label rather than its marker, which must open the sight
		// screen too.
		tapStation(activity, "Blue", 8, true);
		final Intent kupalauskaja = shadowOf(activity).getNextStartedActivity();
		assertEquals("Kupala\u016dskaja / Kastry\u010dnickaja",
				((SubwayStation) kupalauskaja.getSerializableExtra("station_key")).getLabelTextLAT());
	}

	@Test
	public void sightScreenShowsTheStationsMapSightsAndExitsAndCentresTheChosenSight() {
		// Opened through a parcel round trip, so the station shown is a deserialized copy.
		final SightActivity activity = openNiamiha();
		final SubwayStation station = field(activity, "station");
		final List<Sight> sights = station.getStationSights();
		final List<SubwayStationExit> exits = station.getStationExits();
		final Sprite map = field(activity, "mapSprite");
		assertEquals(1024, map.getWidth(), 0);
		final List<Sprite> sightMarkers = field(activity, "sightsSprites");
		final List<Sprite> exitMarkers = field(activity, "stationExitsSprites");
		// One extra sight marker beyond one per sight; it marks the sight chosen in the scroller.
		assertEquals(sights.size() + 1, sightMarkers.size());
		assertEquals(exits.size(), exitMarkers.size());
		for (int i = 0; i < sights.size(); i++) {
			assertTipOn(sightMarkers.get(i), sights.get(i));
			// Markers are children of the map sprite, so sight pixels are used as local
			// coordinates without scaling.
			assertSame(map, sightMarkers.get(i).getParent());
		}
		for (int i = 0; i < exits.size(); i++) {
			assertEquals(exits.get(i).getLocalX(), exitMarkers.get(i).getX() + exitMarkers.get(i).getWidth() / 2, 0.01);
		}

		final SelectItemScroller scroller = field(activity, "sightsScrollController");
		// Child 1 of the scroller's child scene holds the station's title.
		assertEquals("Niamiha", text(children(field(scroller, "mChildScene")).get(1)));
		final List<Entity> items = children(field(scroller, "contentRect"));
		for (int i = 0; i < sights.size(); i++) {
			assertEquals(sights.get(i).getLabelEN(), text(items.get(i)));
		}

		final List<Float> centred = field(scroller, "mItemsCoordinatesWhenSelected");
		final float y = scroller.getY() + 40;
		// The drag aims at the fourth sight; the chosen one is then found from where the strip
		// settles, not assumed.
		drag(activity, 250, y, 250 + centred.get(3) - centred.get(0), y, 5, 300);
		// 700 ms lets the strip snap onto the nearest item's place.
		idle(700);
		final Entity strip = field(scroller, "contentRect");
		final int chosen = nearest(centred, strip.getX());
		assertEquals(centred.get(chosen), strip.getX(), 0.5);
		assertTipOn(sightMarkers.get(sights.size()), sights.get(chosen));
		final ContentRectangle content = field(field(activity, "mapField"), "content");
		// 470 - 80 - 72 = 318 pixels of map field on the sight screen.
		final float fieldHeight = 470 - 80 - 72;
		// The map is drawn at 0.8, so 1024 * 0.8 = 819.2 wide, and the same 819.2 bounds the
		// height. Example: a sight at x 100 gives 160 - 80 = 80, clamped to 0.
		assertEquals(clamp(160 - sights.get(chosen).getLocalX() * 0.8f, 320 - 819.2f), content.getVisibleX(), 1);
		assertEquals(clamp(fieldHeight / 2 - sights.get(chosen).getLocalY() * 0.8f, fieldHeight - 819.2f),
				content.getVisibleY(), 1);

		// The map pans and zooms as the main map does.
		final float x = content.getVisibleX();
		drag(activity, 100, 150, 150, 150, 4, 300);
		assertNotEquals(x, content.getVisibleX(), 10);
		// The second finger goes from 40 to 80 pixels away, doubling the zoom.
		pinch(activity, new float[] {20, 100}, new float[] {60, 100}, new float[] {100, 100});
		assertEquals(2, ((MapField) field(activity, "mapField")).getZoomFactor(), 0.01);
		// Sight markers shrink to 0.3 at zoom 2.
		assertEquals(0.3f, sightMarkers.get(0).getScaleX(), 0.001);

		// A second sight screen lays out as the first did.
		assertEquals(fieldHeight, ((MapField) field(openNiamiha(), "mapField")).getHeight(), 1);
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianDeviceGetsABelarusianTitleAndRussianSightNames() {
		final SightActivity activity = openNiamiha();
		final List<Sight> sights = ((SubwayStation) field(activity, "station")).getStationSights();
		final SelectItemScroller scroller = field(activity, "sightsScrollController");

		assertEquals("\u041d\u044f\u043c\u0456\u0433\u0430", text(children(field(scroller, "mChildScene")).get(1)));
		final List<Entity> items = children(field(scroller, "contentRect"));
		for (int i = 0; i < sights.size(); i++) {
			assertEquals(sights.get(i).getLabel(), text(items.get(i)));
		}
	}

	/**
	 * Taps Niamiha's marker on the map, and opens the sight screen from the intent that the tap
	 * started, after a round trip through a parcel.
	 */
	private static SightActivity openNiamiha() {
		final MapActivity map = Robolectric.buildActivity(MapActivity.class).setup().get();
		tapStation(map, "Red", 6, false);
		final Intent intent = shadowOf(map).getNextStartedActivity();
		// Writing the intent to a parcel and reading it back makes the station and its sights and
		// exits go through serialization, not a shared reference; setDataPosition(0) rewinds the
		// parcel before reading.
		final Parcel parcel = Parcel.obtain();
		intent.writeToParcel(parcel, 0);
		parcel.setDataPosition(0);
		return Robolectric.buildActivity(SightActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
	}

	/**
	 * Brings the station to the map's centre, then taps its marker, or its label.
	 */
	private static void tapStation(final MapActivity activity, final String line, final int index, final boolean label) {
		final SubwayStation station = ((List<SubwayStation>) field(activity, "m" + line + "LineSubwayStations")).get(index);
		final MapField mapField = field(activity, "mapField");
		// Station pixels are scaled by 0.8, the map's drawn scale, before being passed to
		// setSelected.
		mapField.setSelected(Math.round(station.getLocalX() * 0.8f), Math.round(station.getLocalY() * 0.8f), 32, 32, 100);
		// 200 ms lets the map's move finish before the target's screen position is read.
		idle(200);
		final RectangularShape target = ((List<RectangularShape>) field(activity,
				"m" + line + "LineStations" + (label ? "Labels" : "Sprites"))).get(index);
		// Taps the middle of the marker or label wherever the map now shows it.
		final float[] middle = onScreen(target, target.getWidth() / 2, target.getHeight() / 2);
		tap(activity, middle[0], middle[1]);
	}

	private static void assertTipOn(final Sprite marker, final Sight sight) {
		assertEquals(sight.getLocalX(), marker.getX() + marker.getWidth() / 2, 0.01);
		// The sight's point is the marker's bottom centre.
		assertEquals(sight.getLocalY(), marker.getY() + marker.getHeight(), 0.01);
	}

	private static float clamp(final float visible, final float lowest) {
		// The map's top-left may not come inside the field, and its far edge may not leave it.
		// Example: -900 with lowest -499.2 gives -499.2.
		return Math.max(lowest, Math.min(0, visible));
	}
}
