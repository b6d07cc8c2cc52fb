/*
 * Static helpers that let tests act as a user: they read private fields by name, build
 * MotionEvents with chosen times and positions, send them to the activity's content view, and
 * advance Robolectric's main looper so the engine's updates and animations run. Timing matters
 * because the gap between event times sets the speed that flings and drags respond to.
 */
package com.dravilin.duong.minsk.subwaymap;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.Entity;
import org.robolectric.util.ReflectionHelpers;

/**
 * Touches the activity's view as a finger would, lets the engine run and reads the scene.
 */
final class Screen {
	private Screen() {
	}

	static <T> T field(final Object object, final String name) {
		// Reads private fields by reflection; the result is cast to whatever type the caller
		// assigns it to, so a wrong type fails only at that assignment.
		return ReflectionHelpers.getField(object, name);
	}

	static String text(final Entity textOrTextView) {
		// A TextView keeps its text entity in a field named text, while any other entity is taken
		// to be the text entity itself; both end at its mText.
		final Object text = textOrTextView instanceof com.dravilin.duong.minsk.subwaymap.component.TextView
				? field(textOrTextView, "text") : textOrTextView;
		return field(text, "mText").toString();
	}

	static List<Entity> children(final Entity entity) {
		return field(entity, "mChildren");
	}

	static float[] onScreen(final Entity entity, final float localX, final float localY) {
		// Tests pass these scene coordinates straight to tap and drag, so they rely on scene and
		// touch coordinates being the same.
		return entity.convertLocalToSceneCoordinates(localX, localY);
	}

	/**
	 * The index of the scroller item whose centred place is nearest the given strip position.
	 */
	static int nearest(final List<Float> centred, final float x) {
		// Strict less-than keeps the lower index on a tie. Example: places 0, -100, -200 and x =
		// -140 give index 1, with distances 40 against 60. An empty list gives 0.
		int nearest = 0;
		for (int i = 1; i < centred.size(); i++) {
			if (Math.abs(centred.get(i) - x) < Math.abs(centred.get(nearest) - x)) {
				nearest = i;
			}
		}
		return nearest;
	}

	static void idle(final long millis) {
		// Moves the looper's clock forward and runs every task that falls due in that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void tap(final Activity activity, final float x, final float y) {
		// Zero steps gives a down and an up at one point and one time.
		drag(activity, x, y, x, y, 0, 0);
	}

	/**
	 * A finger down at the start, moved in equal steps stepMillis apart, lifted at the end.
	 */
	static void drag(final Activity activity, final float fromX, final float fromY, final float toX, final float toY,
			final int steps, final long stepMillis) {
		// Under Robolectric this clock is the one idle advances, so event times fit the looper's
		// time.
		final long downTime = SystemClock.uptimeMillis();
		send(activity, MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
		for (int i = 1; i <= steps; i++) {
			// Event time grows by stepMillis per step, which sets the speed. Example: 100 pixels
			// in 5 steps of 300 ms is slow, while 5 steps of 10 ms is fast enough to fling.
			send(activity, MotionEvent.obtain(downTime, downTime + i * stepMillis, MotionEvent.ACTION_MOVE,
					fromX + (toX - fromX) * i / steps, fromY + (toY - fromY) * i / steps, 0));
		}
		// The up lands at the final point and time, so the last move and the release agree.
		send(activity, MotionEvent.obtain(downTime, downTime + steps * stepMillis, MotionEvent.ACTION_UP, toX, toY, 0));
	}

	/**
	 * Two fingers down at a and b; the second moves to c, then both lift.
	 */
	static void pinch(final Activity activity, final float[] a, final float[] b, final float[] c) {
		// All events share one time, so nothing here carries a speed.
		final long t = SystemClock.uptimeMillis();
		send(activity, MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, a[0], a[1], 0));
		// The pointer index 1 is packed into the action's index bits, so this reports the second
		// finger going down.
		send(activity, twoFingers(t, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, b));
		send(activity, twoFingers(t, MotionEvent.ACTION_MOVE, a, c));
		// Lifts the second finger first, leaving the first finger to end with ACTION_UP.
		send(activity, twoFingers(t, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), a, c));
		send(activity, MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, a[0], a[1], 0));
	}

	/**
	 * Builds an event with two pointers, ids 0 and 1, at first and second; the trailing arguments
	 * are meta state, buttons, x and y precision of 1, device id, edge flags, source and flags.
	 */
	private static MotionEvent twoFingers(final long time, final int action, final float[] first, final float[] second) {
		final MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[2];
		final MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[2];
		for (int i = 0; i < 2; i++) {
			properties[i] = new MotionEvent.PointerProperties();
			properties[i].id = i;
			coords[i] = new MotionEvent.PointerCoords();
			coords[i].x = (i == 0 ? first : second)[0];
			coords[i].y = (i == 0 ? first : second)[1];
		}
		return MotionEvent.obtain(time, time, action, 2, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0);
	}

	private static void send(final Activity activity, final MotionEvent event) {
		// The first child under android.R.id.content is the view the activity set as its content,
		// which receives the touches.
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		view.dispatchTouchEvent(event);
	}
}
