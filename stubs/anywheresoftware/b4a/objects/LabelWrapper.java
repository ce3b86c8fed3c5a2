// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: a text label.
package anywheresoftware.b4a.objects;

import android.widget.TextView;

import anywheresoftware.b4a.BA;

public class LabelWrapper {
	private TextView label;

	public void Initialize(BA ba, String eventName) {
		// eventName is ignored, so this label raises no Click or LongClick events, unlike the B4A
		// Label.
		label = new TextView(ba.context);
	}

	public TextView getObject() {
		return label;
	}

	public void setText(CharSequence text) {
		label.setText(text);
	}

	public void setTextSize(float size) {
		label.setTextSize(size);
	}

	public void setTextColor(int color) {
		label.setTextColor(color);
	}

	public void setGravity(int gravity) {
		label.setGravity(gravity);
	}
}
