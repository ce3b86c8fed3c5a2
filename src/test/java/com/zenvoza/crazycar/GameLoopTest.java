/*
 * Checks one game tick by its effects: where blocks start, how far blocks and coins fall, the
 * score label, the limits of touch steering, and a caught coin. Time passes only through play(),
 * and the assertions take one tick per 40 ms of looper time.
 */
package com.zenvoza.crazycar;

import static org.junit.Assert.*;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

import org.junit.Test;

/** The screen, the tick, touch steering and a caught coin. */
public class GameLoopTest extends Host {
	@Test
	public void screenFillsWithBlocksOutsideTheCarsBand() throws Exception {
		main a = launch().get();
		View gv = a._gv.getObject();
		int w = a.layout.getWidth(), h = a.layout.getHeight();
		assertEquals(w, gv.getWidth());
		assertEquals(h, gv.getHeight());
		for (int i = 1; i <= main._cnt; i++) {
			RectWrapper r = main._block[i].DestRect;
			assertTrue(r.getLeft() >= 0 && r.getRight() <= w && r.getTop() >= 0 && r.getBottom() <= h);
			int y = (r.getTop() + r.getBottom()) / 2;
			// No block starts within 30 dip of the centre line in the bottom 200 dip, where the
			// car sits.
			assertFalse(Math.abs(r.getCenterX() - w / 2) < dip(30) && y > h - dip(200));
		}
	}

	@Test
	public void eachTickMovesBlocksAndCoinsDownAndCounts() throws Exception {
		main a = launch().get();
		int h = a.layout.getHeight();
		clearRoad();
		// A block 2 dip above the bottom edge falls out in one tick and comes back at the top with
		// its 10 dip height; the rest fall 4 dip from 0.
		main._block[1].DestRect.Initialize(0, h - dip(2), dip(10), h + dip(8));
		play(40);
		assertEquals(0, main._block[1].DestRect.getTop());
		assertEquals(dip(10), main._block[1].DestRect.getBottom());
		for (int i = 2; i <= main._cnt; i++)
			assertEquals(dip(4), main._block[i].DestRect.getTop());
		for (int i = 1; i <= main._usdcnt; i++)
			assertEquals(dip(4), main._usd[i].DestRect.getTop());
		// The label lags one tick behind the count. After one tick it still reads 0, and after
		// eleven ticks (10 + 40 + 400 ms) it reads 10.
		assertEquals("SCORE:0000000       HI-SCORE:0000000", a._lblscore.getObject().getText().toString());
		play(400);
		assertEquals("SCORE:0000010       HI-SCORE:0000000", a._lblscore.getObject().getText().toString());
	}

	/**
	 * One touch on the view at x and a fixed y of 300, timed now, with no meta keys.
	 */
	static void touch(View v, int action, float x) {
		v.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, x, 300, 0));
	}

	@Test
	public void touchSteersTheCarTwoDipPerEventWithinTheRoad() throws Exception {
		main a = launch().get();
		View gv = a._gv.getObject();
		int left = main._car.DestRect.getLeft();
		touch(gv, MotionEvent.ACTION_DOWN, 0);
		// One down event moves the car 2 dip; its right edge at left + 38 shows the car is 40 dip
		// wide.
		assertEquals(left - dip(2), main._car.DestRect.getLeft());
		assertEquals(left + dip(38), main._car.DestRect.getRight());
		for (int i = 0; i < 100; i++)
			touch(gv, MotionEvent.ACTION_MOVE, 0);
		// 100 moves would carry it 200 dip left, but it stops 10 dip from the left edge.
		assertEquals(dip(10), main._car.DestRect.getLeft());
		for (int i = 0; i < 200; i++)
			touch(gv, MotionEvent.ACTION_MOVE, gv.getWidth());
		touch(gv, MotionEvent.ACTION_UP, gv.getWidth());
		// On the right it stops at width - 50 dip, which leaves 10 dip beside a 40 dip car.
		assertEquals(gv.getWidth() - dip(50), main._car.DestRect.getLeft());
	}

	@Test
	public void aCoinOnTheCarIsCaught() throws Exception {
		main a = launch().get();
		clearRoad();
		onCar(main._usd[2], dip(20));
		play(40);
		// The caught coin adds one to _bonus and goes back to the top.
		assertEquals(1, main._bonus);
		assertEquals(0, main._usd[2].DestRect.getTop());
		play(40);
		// Two ticks have passed; the lagging label shows one tick plus 1000 for the coin.
		assertEquals("SCORE:0001001       HI-SCORE:0000000", a._lblscore.getObject().getText().toString());
	}
}
