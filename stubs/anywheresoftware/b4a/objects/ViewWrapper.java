// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: the counter of
// view ids that the activity resets at each create.
package anywheresoftware.b4a.objects;

public class ViewWrapper {
	public static int lastId;
}
