/*
 * Runs the game for five seconds of looper time while a thread presses Retry on every lost-round
 * dialog, printing the B4A log and the score label once a second.
 */
package com.zenvoza.crazycar;

import android.app.Dialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start: launches the game, plays five seconds with Retry pressed at each lost round, and prints the log and the score. */
public class Play extends Host {
	@Test
	public void play() throws Exception {
		ShadowLog.stream = System.out;
		// Started before launch and never ends: each press waits for a dialog other than the last
		// one answered, so each is answered once.
		Thread retry = new Thread(() -> {
			for (Dialog last = null;;)
				last = press(last, DialogInterface.BUTTON_POSITIVE);
		});
		retry.setDaemon(true);
		retry.start();
		main a = launch().get();
		for (int s = 1; s <= 5; s++) {
			play(1000);
			System.out.println(a._lblscore.getObject().getText());
		}
	}
}
