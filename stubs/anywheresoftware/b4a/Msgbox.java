// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: modal dialogs.
// The caller waits for the answer while this loop runs the main thread's messages.
package anywheresoftware.b4a;

import android.app.Dialog;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import java.lang.reflect.Method;

public class Msgbox {
	public static boolean isDismissing;
	private static Dialog visible;

	/** Dismisses the open dialog, whose call then returns as if no button was pressed. */
	public static void dismiss(boolean modalOnly) {
		isDismissing = true;
		if (visible != null)
			visible.dismiss();
	}

	/** Shows the dialog and runs messages until it is dismissed. */
	public static void showAndWait(Dialog dialog) {
		final boolean[] done = {false};
		dialog.setOnDismissListener(d -> done[0] = true);
		visible = dialog;
		dialog.show();
		while (!done[0])
			runNextMessage();
		visible = null;
	}

	/** Runs the messages that are due now, without waiting. */
	public static void runDueMessages() {
		while (!Looper.myQueue().isIdle())
			runNextMessage();
	}

	private static void runNextMessage() {
		try {
			Method next = MessageQueue.class.getDeclaredMethod("next");
			Method recycle = Message.class.getDeclaredMethod("recycleUnchecked");
			next.setAccessible(true);
			recycle.setAccessible(true);
			Message msg = (Message) next.invoke(Looper.myQueue());
			msg.getTarget().dispatchMessage(msg);
			recycle.invoke(msg);
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException(e);
		}
	}
}
