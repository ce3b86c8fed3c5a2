// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: the phone's
// accelerometer and wake lock.
package anywheresoftware.b4a.phone;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.PowerManager;

import anywheresoftware.b4a.BA;

public class Phone {
	/** Raises eventName_accelerometerchanged(x, y, z) for each reading while listening. */
	public static class PhoneAccelerometer {
		private SensorEventListener listener;

		private static SensorManager manager(BA ba) {
			return (SensorManager) ba.context.getSystemService(Context.SENSOR_SERVICE);
		}

		public void StartListening(final BA ba, String eventName) {
			final String event = eventName.toLowerCase(BA.cul) + "_accelerometerchanged";
			listener = new SensorEventListener() {
				public void onSensorChanged(SensorEvent e) {
					ba.raiseEvent(PhoneAccelerometer.this, event, e.values[0], e.values[1], e.values[2]);
				}

				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};
			SensorManager sm = manager(ba);
			sm.registerListener(listener, sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_GAME);
		}

		public void StopListening(BA ba) {
			manager(ba).unregisterListener(listener);
		}
	}

	/** Keeps the screen on while the game shows. */
	public static class PhoneWakeState {
		private static PowerManager.WakeLock wakeLock;

		public void KeepAlive(BA ba, boolean brightScreen) {
			ReleaseKeepAlive();
			wakeLock = ((PowerManager) ba.context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
					brightScreen ? PowerManager.SCREEN_BRIGHT_WAKE_LOCK : PowerManager.SCREEN_DIM_WAKE_LOCK, "B4A:KeepAlive");
			wakeLock.acquire();
		}

		public void ReleaseKeepAlive() {
			if (wakeLock != null && wakeLock.isHeld())
				wakeLock.release();
		}
	}
}
