/*
 * Checks that car.ini in the app's files dir carries the best score across launches. A launch
 * reads HSCORE into the score label, and a lost round rewrites the file only when the score is
 * higher, keeping the other lines. ini() is shared with DialogTest.
 */
package com.zenvoza.crazycar;

import static org.junit.Assert.*;

import android.content.DialogInterface;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

/** The best score in car.ini. */
public class BestScoreTest extends Host {
	static File ini() {
		return new File(RuntimeEnvironment.getApplication().getFilesDir(), "car.ini");
	}

	@Test
	public void bestScoreIsReadAtLaunch() throws Exception {
		main a = launch().get();
		play(40);
		assertTrue(a._lblscore.getObject().getText().toString().endsWith("HI-SCORE:0000000"));
		Files.writeString(ini().toPath(), "HSCORE=2250\n");
		a = launch().get();
		play(40);
		assertTrue(a._lblscore.getObject().getText().toString().endsWith("HI-SCORE:0002250"));
	}

	@Test
	public void aNewBestIsWrittenKeepingOtherKeysAndALowerScoreIsNot() throws Exception {
		Files.writeString(ini().toPath(), "OTHER=x\nHSCORE=3\n");
		launch();
		clearRoad();
		play(200);
		// crash() plays one more tick before the round is lost, so the score is _loops + 1: five
		// ticks by the end of play(200), then 6, which beats the stored 3.
		int score = main._loops + 1;
		answer(DialogInterface.BUTTON_POSITIVE);
		DialogTest.crash();
		assertEquals("OTHER=x\nHSCORE=" + score + "\n", Files.readString(ini().toPath()));
		// Retry restarts the count, so this crash scores 1, below the stored 6, and the file must
		// stay as it was.
		answer(DialogInterface.BUTTON_POSITIVE);
		DialogTest.crash();
		assertEquals("OTHER=x\nHSCORE=" + score + "\n", Files.readString(ini().toPath()));
	}
}
