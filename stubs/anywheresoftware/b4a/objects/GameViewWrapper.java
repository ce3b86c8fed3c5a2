// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: a view that
// draws its bitmaps in the order added and raises eventName_touch(action, x, y) for each touch.
package anywheresoftware.b4a.objects;

import android.graphics.Canvas;
import android.view.View;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.RectWrapper;

public class GameViewWrapper {
	private View view;
	private final List bitmapsData = new List();

	/** A bitmap drawn from its SrcRect (the whole bitmap when not initialized) into its DestRect. */
	public static class BitmapData {
		public BitmapWrapper Bitmap = new BitmapWrapper();
		public RectWrapper SrcRect = new RectWrapper();
		public RectWrapper DestRect = new RectWrapper();
	}

	public void Initialize(final BA ba, String eventName) {
		final String event = eventName.toLowerCase(BA.cul) + "_touch";
		bitmapsData.Initialize();
		view = new View(ba.context) {
			@Override
			protected void onDraw(Canvas canvas) {
				for (int i = 0; i < bitmapsData.getSize(); i++) {
					BitmapData bd = (BitmapData) bitmapsData.Get(i);
					// Each entry is always drawn as given, because BitmapData here has no Delete,
					// Rotate or Flips fields, which the B4A GameView applies when it draws.
					canvas.drawBitmap(bd.Bitmap.getObject(), bd.SrcRect.getObject(), bd.DestRect.getObject(), null);
				}
			}
		};
		view.setOnTouchListener((v, e) -> {
			ba.raiseEvent(view, event, e.getAction(), e.getX(), e.getY());
			return true;
		});
	}

	public View getObject() {
		return view;
	}

	public List getBitmapsData() {
		return bitmapsData;
	}

	public void Invalidate() {
		view.invalidate();
	}
}
