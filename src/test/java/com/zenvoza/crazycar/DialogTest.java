/*
 * Checks the dialog shown when a block hits the car, its Retry and Exit buttons, and the settings
 * list opened with the Menu key. Each answer is queued with answer() before the step that opens
 * the dialog, because the dialog holds that step until a button is pressed.
 */
package com.zenvoza.crazycar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.media.MediaPlayer;
import android.view.MotionEvent;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The lost-round dialog and the settings list. */
public class DialogTest extends Host {
	/** Puts a block on the car and lets the next tick find it. */
	static void crash() {
		clearRoad();
		// A 10 dip block on the car's top, with everything else moved aside so only it can touch
		// the car.
		onCar(main._block[3], dip(10));
		play(40);
	}

	@Test
	public void retryPutsEverythingBackAndPlaysOn() throws Exception {
		main a = launch().get();
		play(200);
		int carLeft = main._car.DestRect.getLeft(), carTop = main._car.DestRect.getTop();
		// Steers the car 2 dip left first, so the check below shows that Retry puts it back.
		GameLoopTest.touch(a._gv.getObject(), MotionEvent.ACTION_DOWN, 0);
		answer(DialogInterface.BUTTON_POSITIVE);
		crash();
		AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("You lost!", shadowOf(d).getMessage().toString());
		assertEquals("Retry", d.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		assertEquals("Exit", d.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals(carLeft, main._car.DestRect.getLeft());
		assertFalse(main._block[3].DestRect.getLeft() == carLeft + dip(15) && main._block[3].DestRect.getTop() == carTop + dip(4));
		assertFalse(main._usd[1].DestRect.getLeft() == 0 && main._usd[1].DestRect.getTop() == 0);
		// Retry restarts the count from 0; 400 ms then gives ten 40 ms ticks.
		assertEquals(0, main._loops);
		play(400);
		assertEquals(10, main._loops);
		assertFalse(a.isFinishing());
	}

	@Test
	public void exitStopsTheMusicAndFinishes() throws Exception {
		main a = launch().get();
		answer(DialogInterface.BUTTON_NEGATIVE);
		crash();
		assertEquals(ShadowMediaPlayer.State.STOPPED, shadowOf((MediaPlayer) field(main._mp, "mp")).getState());
		assertTrue(a.isFinishing());
		// One tick was played and there was no file before, so the best score written is 1.
		assertEquals("HSCORE=1\n", java.nio.file.Files.readString(BestScoreTest.ini().toPath()));
	}

	@Test
	public void settingsMuteAndTiltAreTickedOnAndOff() throws Exception {
		main a = launch().get();
		MediaPlayer mp = (MediaPlayer) field(main._mp, "mp");
		settings(a, 1);
		ShadowAlertDialog d = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
		assertEquals("Setting", d.getTitle().toString());
		// Ticks apply to a list that starts empty: item 1 alone mutes the music and leaves item 0
		// off.
		assertEquals("[Use Accelerometer, Mute game]", Arrays.toString(d.getItems()));
		assertFalse(mp.isPlaying());
		assertEquals(0, main._bacc);
		// Each OK sets both options from the ticks alone, so ticking only item 0 turns tilt on and
		// the music back on.
		settings(a, 0);
		assertTrue(mp.isPlaying());
		assertEquals(1, main._bacc);
		assertEquals(0, main._bmute);
		// No ticks turn tilt off and keep the music playing.
		settings(a);
		assertEquals(0, main._bacc);
		assertTrue(mp.isPlaying());
	}
}
