// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: the keywords
// that the activity calls.
package anywheresoftware.b4a.keywords;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.BitmapFactory;
import android.view.KeyEvent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.text.NumberFormat;
import java.util.Random;

public class Common {
	public static final boolean True = true;
	public static final boolean False = false;
	public static final Object Null = null;
	private static final Random random = new Random();

	public static class Colors {
		public static final int Black = 0xFF000000;
		public static final int White = 0xFFFFFFFF;
	}

	public static class Gravity {
		public static final int CENTER = android.view.Gravity.CENTER;
	}

	public static class KeyCodes {
		public static final int KEYCODE_MENU = KeyEvent.KEYCODE_MENU;
	}

	public static class DialogResponse {
		public static final int POSITIVE = DialogInterface.BUTTON_POSITIVE;
	}

	public static void Log(String message) {
		android.util.Log.i("B4A", message);
	}

	/** Percent of the activity's width. */
	public static int PerXToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getWidth() * percent / 100);
	}

	/** Percent of the activity's height. */
	public static int PerYToCurrent(float percent, BA ba) {
		return (int) (ba.vg.getHeight() * percent / 100);
	}

	public static int DipToCurrent(int length) {
		return (int) (length * anywheresoftware.b4a.BALayout.getDeviceScale());
	}

	/** A random number from min up to, but not including, max. */
	public static int Rnd(int min, int max) {
		return min + random.nextInt(max - min);
	}

	public static String NumberFormat2(double number, int minimumIntegers, int maximumFractions,
			int minimumFractions, boolean groupingUsed) {
		NumberFormat f = NumberFormat.getInstance(BA.cul);
		f.setMinimumIntegerDigits(minimumIntegers);
		f.setMaximumFractionDigits(maximumFractions);
		f.setMinimumFractionDigits(minimumFractions);
		f.setGroupingUsed(groupingUsed);
		return f.format(number);
	}

	public static BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
		BitmapWrapper b = new BitmapWrapper();
		try (InputStream in = File.OpenInput(dir, fileName)) {
			b.setObject(BitmapFactory.decodeStream(in));
		}
		return b;
	}

	/** Lets the messages that are already due run, such as a pending redraw. */
	public static void DoEvents() {
		Msgbox.runDueMessages();
	}

	/** Shows a modal dialog with the buttons that have text and returns the one pressed. */
	public static int Msgbox2(String message, String title, String positive, String cancel, String negative,
			android.graphics.Bitmap icon, BA ba) {
		final int[] answer = {0};
		DialogInterface.OnClickListener click = (d, which) -> answer[0] = which;
		AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setMessage(message).setTitle(title);
		if (positive.length() > 0)
			b.setPositiveButton(positive, click);
		if (cancel.length() > 0)
			b.setNeutralButton(cancel, click);
		if (negative.length() > 0)
			b.setNegativeButton(negative, click);
		if (icon != null)
			b.setIcon(new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), icon));
		Msgbox.showAndWait(b.create());
		return answer[0];
	}

	/** Shows a modal list with check boxes and returns the indexes of the ticked items once OK is pressed. */
	public static List InputMultiList(List items, String title, BA ba) {
		final boolean[] ticked = new boolean[items.getSize()];
		CharSequence[] texts = new CharSequence[ticked.length];
		for (int i = 0; i < texts.length; i++)
			texts[i] = String.valueOf(items.Get(i));
		final List result = new List();
		result.Initialize();
		Msgbox.showAndWait(new AlertDialog.Builder(ba.context).setTitle(title)
				.setMultiChoiceItems(texts, ticked, (d, which, isChecked) -> ticked[which] = isChecked)
				.setPositiveButton("OK", (d, which) -> {
					for (int i = 0; i < ticked.length; i++)
						if (ticked[i])
							result.Add(i);
				}).create());
		return result;
	}

	/** Files of the app: its internal files dir, and the assets inside the apk. */
	public static class File {
		private static final String ASSETS = "AssetsDir";

		public static String getDirAssets() {
			return ASSETS;
		}

		public static String getDirInternal() {
			return BA.applicationContext.getFilesDir().toString();
		}

		public static boolean Exists(String dir, String fileName) {
			return new java.io.File(dir, fileName).exists();
		}

		public static InputStream OpenInput(String dir, String fileName) throws IOException {
			if (dir.equals(ASSETS))
				return BA.applicationContext.getAssets().open(fileName);
			return new java.io.FileInputStream(new java.io.File(dir, fileName));
		}

		/** Writes one key=value line for each entry. */
		public static void WriteMap(String dir, String fileName, Map map) throws IOException {
			try (PrintWriter out = new PrintWriter(new java.io.File(dir, fileName), "UTF-8")) {
				for (int i = 0; i < map.getSize(); i++)
					out.println(map.GetKeyAt(i) + "=" + map.GetValueAt(i));
			}
		}

		/** Reads what WriteMap wrote; a missing file throws. */
		public static Map ReadMap(String dir, String fileName) throws IOException {
			Map map = new Map();
			map.Initialize();
			try (BufferedReader in = new BufferedReader(new InputStreamReader(OpenInput(dir, fileName), "UTF-8"))) {
				for (String line; (line = in.readLine()) != null;) {
					int eq = line.indexOf('=');
					map.Put(line.substring(0, eq), line.substring(eq + 1));
				}
			}
			return map;
		}
	}
}
