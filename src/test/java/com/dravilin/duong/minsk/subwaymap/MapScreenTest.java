/*
 * Robolectric tests for the screen MapActivity builds on start: both lines' markers and labels,
 * the station and language scrollers, and where the line switcher sits. The default locale must
 * give Latin labels with Latin listed first, while a Russian locale gives Belarusian labels and
 * lists Belarusian first. assertLine checks each marker's texture and each label's text and side
 * of its station.
 */
package com.dravilin.duong.minsk.subwaymap;

import static com.dravilin.duong.minsk.subwaymap.Screen.children;
import static com.dravilin.duong.minsk.subwaymap.Screen.field;
import static com.dravilin.duong.minsk.subwaymap.Screen.idle;
import static com.dravilin.duong.minsk.subwaymap.Screen.onScreen;
import static com.dravilin.duong.minsk.subwaymap.Screen.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dravilin.duong.minsk.subwaymap.component.MapField;
import com.dravilin.duong.minsk.subwaymap.component.SelectItemScroller;
import com.dravilin.duong.minsk.subwaymap.component.TextView;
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
 * Job 1: the map screen that MapActivity builds at start.
 */
@RunWith(RobolectricTestRunner.class)
public class MapScreenTest {

	@Test
	public void startBuildsBothLinesWithLatinLabelsAndTheControlPanel() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		// A short idle lets work posted during start run before the scene is read.
		idle(50);

		final Sprite mapSprite = field(activity, "mapSprite");
		final MapField mapField = field(activity, "mapField");
		// The map sprite sits two levels below the map field, with one entity in between.
		assertSame(mapField, mapSprite.getParent().getParent());
		assertLine(activity, "Blue", true);
		assertLine(activity, "Red", true);

		final List<SubwayStation> blue = field(activity, "mBlueLineSubwayStations");
		final List<Entity> stationItems = children(field(field(activity, "stationsScrollController"), "contentRect"));
		assertEquals(14, stationItems.size());
		for (int i = 0; i < 14; i++) {
			assertEquals(blue.get(i).getLabelTextLAT(), text(stationItems.get(i)));
		}
		final List<Entity> langItems = children(field(field(activity, "langsScrollController"), "contentRect"));
		// Language order on a default-locale device: Latin first, Belarussian second.
		assertEquals("Latin", text(langItems.get(0)));
		assertEquals("Belarussian", text(langItems.get(1)));

		// The switcher stands in the bottom right corner of the screen, within the bottom strip.
		final Sprite switcher = field(activity, "blue2RedLineSwitcherSprite");
		final float[] corner = onScreen(switcher, switcher.getWidth(), switcher.getHeight());
		// The switcher's right edge is at the 320-pixel screen width, within one pixel.
		assertEquals(320, corner[0], 1);
		assertTrue(corner[1] <= 470);
		// Its top edge is no higher than the bottom strip's height above the 470-pixel bottom, so
		// the whole switcher lies within that strip.
		assertTrue(onScreen(switcher, 0, 0)[1] >= 470 - (int) field(activity, "CONTROL_PANEL_BOTTOM_HEIGHT"));

		// A second start lays the screen out as the first did.
		final MapActivity again = Robolectric.buildActivity(MapActivity.class).setup().get();
		// Building a second activity must lay out the same map field height, so layout cannot
		// depend on state left by an earlier start.
		assertEquals(mapField.getHeight(), ((MapField) field(again, "mapField")).getHeight(), 0);
	}

	@Test
	@Config(qualifiers = "ru")
	public void russianDeviceGetsBelarusianLabelsAndLanguageFirst() {
		final MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
		idle(50);

		assertLine(activity, "Blue", false);
		assertLine(activity, "Red", false);
		final List<Entity> langItems = children(field(field(activity, "langsScrollController"), "contentRect"));
		// On a Russian device the Belarussian item comes first.
		assertEquals("Belarussian", text(langItems.get(0)));
	}

	/**
	 * 14 markers, a star where the station has sights, each with its label at the corner that the
	 * station's labelPosition names.
	 */
	private static void assertLine(final MapActivity activity, final String line, final boolean latin) {
		// Field names are built from the line, such as mBlueLineStationsSprites.
		final List<SubwayStation> stations = field(activity, "m" + line + "LineSubwayStations");
		final List<Sprite> markers = field(activity, "m" + line + "LineStationsSprites");
		final List<TextView> labels = field(activity, "m" + line + "LineStationsLabels");
		assertEquals(14, markers.size());
		assertEquals(14, labels.size());
		final String lineName = line.toLowerCase();
		for (int i = 0; i < 14; i++) {
			final SubwayStation station = stations.get(i);
			// A star texture is expected only when the sight list is neither null nor empty.
			final boolean star = station.getStationSights() != null && !station.getStationSights().isEmpty();
			// The texture region objects are compared by identity, so the marker must share the
			// activity's region rather than a copy.
			assertSame(field(activity, star ? "star" + line + "SubwayStationTextureRegion"
					: lineName + "LineSubwayStationTextureRegion"), field(markers.get(i), "mTextureRegion"));
			assertEquals(latin ? station.getLabelTextLAT() : station.getLabelTextBE(), text(labels.get(i)));

			final TextView label = labels.get(i);
			final int position = station.getLabelPosition();
			// Position 1 puts the label top-left, 2 top-right, 3 bottom-left, any other value
			// bottom-right. Example: 3 gives left true and top false, so the label's right edge
			// must lie left of the station and its top edge below it.
			final boolean left = position == 1 || position == 3;
			final boolean top = position == 1 || position == 2;
			// Strict inequalities: the label may not touch the station's point.
			assertTrue(left ? label.getX() + label.getWidth() < station.getLocalX() : label.getX() > station.getLocalX());
			assertTrue(top ? label.getY() + label.getHeight() < station.getLocalY() : label.getY() > station.getLocalY());
		}
	}
}
