// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: an activity
// that takes menu items.
package anywheresoftware.b4a;

public interface B4AActivity {
	void addMenuItem(B4AMenuItem item);
}
