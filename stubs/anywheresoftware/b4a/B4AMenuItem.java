// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: one options
// menu item; a click raises eventName_click.
package anywheresoftware.b4a;

import android.graphics.drawable.Drawable;

public class B4AMenuItem {
	public String title;
	public Drawable drawable;
	public boolean addToBar;
	public String eventName;
}
