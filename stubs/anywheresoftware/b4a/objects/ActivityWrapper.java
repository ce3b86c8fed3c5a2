// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: the activity
// as the game sees it, its views placed on its BALayout.
package anywheresoftware.b4a.objects;

import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ActivityWrapper {
	private final BA ba;

	/**
	 * eventName is ignored here, so this stub raises no activity events, unlike the B4A Activity.
	 */
	public ActivityWrapper(BA ba, String eventName) {
		this.ba = ba;
	}

	public void AddView(View view, int left, int top, int width, int height) {
		ba.vg.addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public int getWidth() {
		return ba.vg.getWidth();
	}

	public int getHeight() {
		return ba.vg.getHeight();
	}

	public void Finish() {
		ba.activity.finish();
	}
}
