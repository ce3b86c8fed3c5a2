/*
 * Checks what a launch does: the B4A log lines, the 15 bitmaps drawn with the car last, looping
 * music and the tick count. It also checks Back, and a second launch while the first instance is
 * still alive in the process.
 */
package com.zenvoza.crazycar;

import static org.junit.Assert.*;

import android.media.MediaPlayer;
import android.view.KeyEvent;

import org.junit.Test;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

/** Launch, Back, and a second launch in the same process. */
public class LaunchTest extends Host {
	/**
	 * Joins the messages logged under the tag B4A, one per line, in order.
	 */
	static String log() {
		StringBuilder b = new StringBuilder();
		for (ShadowLog.LogItem i : ShadowLog.getLogsForTag("B4A"))
			b.append(i.msg).append('\n');
		return b.toString();
	}

	@Test
	public void launchBuildsTheScreenAndStartsTheGame() throws Exception {
		main a = launch().get();
		assertEquals("** Activity (main) Create, isFirst = true **\n** Activity (main) Resume **\n", log());
		// Index 14 is the last of 15, so the car is drawn over everything else.
		assertEquals(15, a._gv.getBitmapsData().getSize());
		assertSame(main._car, a._gv.getBitmapsData().Get(14));
		MediaPlayer mp = (MediaPlayer) field(main._mp, "mp");
		assertTrue(mp.isPlaying() && mp.isLooping());
		play(40);
		assertEquals("SCORE:0000000       HI-SCORE:0000000", a._lblscore.getObject().getText().toString());
		play(400);
		// 10 + 40 + 400 ms holds eleven whole 40 ms ticks.
		assertEquals(11, main._loops);
	}

	@Test
	public void backFinishesTheActivity() throws Exception {
		main a = launch().get();
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(a.isFinishing());
	}

	@Test
	public void secondLaunchInTheSameProcessFinishesTheOldOneAndPlays() throws Exception {
		ActivityController<main> first = launch();
		// Pause and stop leave the first instance alive rather than destroyed, so the second
		// launch finds it.
		first.pause().stop();
		main second = launch().get();
		assertTrue(first.get().isFinishing());
		assertTrue(log().contains("Killing previous instance (main).\n** Activity (main) Create, isFirst = false **\n"));
		play(40);
		assertEquals("SCORE:0000000       HI-SCORE:0000000", second._lblscore.getObject().getText().toString());
		play(40);
		// The count starts again in the new instance: 90 ms since its launch gives two ticks.
		assertEquals(2, main._loops);
	}
}
