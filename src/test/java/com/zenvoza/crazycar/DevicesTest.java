/*
 * Checks the game's device hooks through Robolectric's shadows. SoundPool plays are counted from
 * the shadow, and accelerometer readings are sent to the registered listeners. It also checks the
 * MediaPlayer, sensor listeners and wake lock across pause and resume, and where the banner is
 * laid out for two screen widths. Options are changed through the same settings list a player
 * uses.
 */
package com.zenvoza.crazycar;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.hardware.Sensor;
import android.media.MediaPlayer;
import android.media.SoundPool;
import android.view.View;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowPowerManager;

/** Sounds, tilt steering, pause and resume, and the ad banner. */
public class DevicesTest extends Host {
	/**
	 * Counts every play Robolectric's SoundPool shadow has recorded, reaching the pool and the
	 * shadow's private playedSounds list by reflection; the count only grows within a test.
	 */
	static int sounds() throws Exception {
		return ((List<?>) field(shadowOf((SoundPool) field(main._sp, "pool")), "playedSounds")).size();
	}

	@Test
	public void coinAndCrashSoundUnlessMuted() throws Exception {
		main a = launch().get();
		clearRoad();
		onCar(main._usd[1], dip(20));
		play(40);
		// The coin caught in one tick gives the first sound, and the crash below gives the second.
		assertEquals(1, sounds());
		answer(DialogInterface.BUTTON_POSITIVE);
		DialogTest.crash();
		assertEquals(2, sounds());
		// The game runs on under the settings list, where a coin may be caught before the mute.
		settings(a, 1);
		int unmuted = sounds();
		onCar(main._usd[1], dip(20));
		play(40);
		answer(DialogInterface.BUTTON_POSITIVE);
		DialogTest.crash();
		assertEquals(unmuted, sounds());
	}

	/**
	 * Sends one reading with the given x and gravity on z to every listener; the tests expect the
	 * game to keep steering by the last reading until the next one.
	 */
	static void tilt(float x) {
		Sensor s = sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder().setSensor(s)
				.setTimestamp(1).setValues(new float[] {x, 0, 9.8f}).build());
	}

	@Test
	public void tiltSteersTwoDipPerTickOnlyWhenTurnedOn() throws Exception {
		main a = launch().get();
		clearRoad();
		int left = main._car.DestRect.getLeft();
		tilt(-2);
		// With the option off, the reading is ignored and the car stays put.
		play(40);
		assertEquals(left, main._car.DestRect.getLeft());
		settings(a, 0);
		// After item 0 is ticked, a tilt of -2 moves the car one tick's 2 dip to the right.
		play(40);
		assertEquals(left + dip(2), main._car.DestRect.getLeft());
		tilt(2);
		play(80);
		// Two ticks at x = 2 move it 4 dip left, ending 2 dip left of the start; a tilt of 0.5
		// then moves it no further.
		assertEquals(left - dip(2), main._car.DestRect.getLeft());
		tilt(0.5f);
		play(40);
		assertEquals(left - dip(2), main._car.DestRect.getLeft());
	}

	@Test
	public void pauseStopsAndResumeRestartsTimerMusicSensorAndWakeLock() throws Exception {
		ActivityController<main> c = launch();
		MediaPlayer mp = (MediaPlayer) field(main._mp, "mp");
		c.pause();
		int loops = main._loops;
		play(200);
		assertEquals(loops, main._loops);
		assertFalse(mp.isPlaying());
		assertTrue(shadowOf(sensors()).getListeners().isEmpty());
		assertFalse(ShadowPowerManager.getLatestWakeLock().isHeld());
		c.resume();
		play(200);
		// Nothing counted while paused; 200 ms after resume gives five 40 ms ticks.
		assertEquals(loops + 5, main._loops);
		assertTrue(mp.isPlaying());
		assertEquals(1, shadowOf(sensors()).getListeners().size());
		assertTrue(ShadowPowerManager.getLatestWakeLock().isHeld());
	}

	@Test
	public void bannerSitsAtTheTopCentredWhenThereIsRoom() throws Exception {
		// At Robolectric's default density a dp is one pixel, so a 400 dp screen centres the 320 x
		// 50 banner at left (400 - 320) / 2 = 40.
		RuntimeEnvironment.setQualifiers("w400dp-h600dp");
		View ad = launch().get()._adview1.getObject();
		assertEquals(40, ad.getLeft());
		assertEquals(0, ad.getTop());
		assertEquals(320, ad.getWidth());
		assertEquals(50, ad.getHeight());
		// The static state is put back first, so the launch with new qualifiers starts as in a new
		// process.
		newProcess();
		RuntimeEnvironment.setQualifiers("w300dp-h600dp");
		// 300 dp is narrower than the 320 dp banner, so it is expected at the left edge.
		assertEquals(0, launch().get()._adview1.getObject().getLeft());
	}
}
