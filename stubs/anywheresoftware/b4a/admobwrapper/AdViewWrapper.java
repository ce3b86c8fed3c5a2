// Plain stand-in for the ad service's banner: no ad network is reached here. It shows a solid
// placeholder with the word Ad where the banner sits.
package anywheresoftware.b4a.admobwrapper;

import android.view.Gravity;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class AdViewWrapper {
	private TextView view;

	/**
	 * eventName and adUnitId are ignored; the real AdMob wrapper requests ads for that unit.
	 */
	public void Initialize(BA ba, String eventName, String adUnitId) {
		view = new TextView(ba.context);
		view.setText("Ad");
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(0xFF455A64);
		view.setTextColor(0xFFFFFFFF);
	}

	public TextView getObject() {
		return view;
	}

	/** Nothing to load: the stand-in shows its placeholder. */
	public void LoadAd() {
	}
}
