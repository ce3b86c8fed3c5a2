/*
 * Gives every test a fresh process state, launches the game as the launcher would, and drives it.
 * play advances the main looper's clock so the game's timer ticks. answer and press reply to modal
 * dialogs from a second thread, and clearRoad and onCar place blocks and coins to stage a round. A
 * dialog blocks the test thread inside a message loop, so answer must be called before the action
 * that opens it.
 */
package com.zenvoza.crazycar;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.GameViewWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.FutureTask;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSensor;

/** Android's part, under Robolectric: a new process with media and an accelerometer, the launcher and a player's hands. */
@RunWith(RobolectricTestRunner.class)
public abstract class Host {
	@Before
	public void newProcess() throws Exception {
		// Robolectric keeps static fields from test to test; a new process starts with them unset.
		main.isFirst = true;
		// processGlobalsRun is private and static, so reflection clears it with a null target.
		Field run = main.class.getDeclaredField("processGlobalsRun");
		run.setAccessible(true);
		run.setBoolean(null, false);
		// Gives every media source a 1000 ms length and no preparation delay, so the MediaPlayer
		// can prepare and play.
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
		// Adds the accelerometer that tilt() looks up and that DevicesTest expects one listener on
		// while the game runs.
		shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
	}

	static SensorManager sensors() {
		return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
	}

	/** Starts the manifest's launcher activity as Android does and waits for its first layout. */
	static ActivityController<main> launch() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// The class is taken from the manifest's launcher entry, so a launch also checks that the
		// manifest points to the game.
		Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		@SuppressWarnings("unchecked")
		ActivityController<main> c = (ActivityController<main>) Robolectric.buildActivity(cls, intent).setup();
		// 10 ms, less than one 40 ms tick, lets the first layout and other posted work run.
		play(10);
		return c;
	}

	/** Lets ms of game time pass on the main thread. */
	static void play(long ms) {
		// Robolectric's paused looper runs every task due within ms and moves its clock on, so the
		// game's timer fires as it would in that much real time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** On another thread, as a person would: waits for a new dialog, ticks the items, then presses the button. */
	static void answer(int button, int... ticks) {
		// Taken before the thread starts, so a dialog shown earlier is never taken for the new
		// one.
		Dialog before = ShadowDialog.getLatestDialog();
		Thread t = new Thread(() -> press(before, button, ticks));
		// A daemon, so a dialog that never opens leaves no thread keeping the JVM alive.
		t.setDaemon(true);
		t.start();
	}

	/** Looks on the main thread until a dialog other than before shows, then answers it there and hands it back. */
	static Dialog press(Dialog before, int button, int... ticks) {
		while (true) {
			// The look runs on the main thread, which reaches it from inside the modal dialog's
			// message loop, so views are touched only there.
			FutureTask<Dialog> look = new FutureTask<>(() -> {
				AlertDialog d = (AlertDialog) ShadowDialog.getLatestDialog();
				// Null means the same dialog as before, or one not shown yet: poll again.
				if (d == before || !d.isShowing())
					return null;
				// clickOnItem toggles each listed item, so an index given twice ends unticked.
				for (int i : ticks)
					shadowOf(d).clickOnItem(i);
				d.getButton(button).performClick();
				return d;
			});
			BA.handler.post(look);
			try {
				// get() blocks this thread until the main thread has run the look.
				Dialog d = look.get();
				if (d != null)
					return d;
				// A short pause between polls so the queue isn't flooded with looks.
				Thread.sleep(1);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}
	}

	/** Opens the settings with the Menu key and answers OK with those items ticked. */
	static void settings(main a, int... ticks) {
		// The answer must already be waiting, since the Menu key opens the list and blocks until
		// OK.
		answer(DialogInterface.BUTTON_POSITIVE, ticks);
		a.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
	}

	static int dip(int d) {
		// Goes through the same DipToCurrent the game uses, so sizes here match the game's at any
		// scale.
		return anywheresoftware.b4a.keywords.Common.DipToCurrent(d);
	}

	/** Moves every block and coin to the left edge, where they fall past the car. */
	static void clearRoad() {
		// Index 0 is skipped: blocks and coins run from 1 to the count inclusive.
		for (int i = 1; i <= main._cnt; i++)
			main._block[i].DestRect.Initialize(0, 0, dip(10), dip(10));
		for (int i = 1; i <= main._usdcnt; i++)
			main._usd[i].DestRect.Initialize(0, 0, dip(20), dip(20));
	}

	/** Puts a block or coin of that size on the car's top, centred. */
	static void onCar(GameViewWrapper.BitmapData item, int size) {
		RectWrapper car = main._car.DestRect;
		// For size 20 on a car centred at x = 100, the item spans 90 to 110 and covers the car's
		// top 20 px; odd sizes lose a pixel to integer division.
		item.DestRect.Initialize(car.getCenterX() - size / 2, car.getTop(), car.getCenterX() + size / 2, car.getTop() + size);
	}

	static Object field(Object o, String name) throws Exception {
		// getDeclaredField looks only at the object's own class, so a field declared in a
		// superclass is not found.
		Field f = o.getClass().getDeclaredField(name);
		f.setAccessible(true);
		return f.get(o);
	}
}
