// Small replacement of the B4A runtime (anywheresoftware.b4a), written for this game: music played
// with Android's MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.io.IOException;

public class MediaPlayerWrapper {
	private MediaPlayer mp;

	public void Initialize2(BA ba, String eventName) {
		// eventName is ignored and no completion listener is set, so no Complete event is raised
		// when playback ends, unlike the B4A MediaPlayer.
		mp = new MediaPlayer();
	}

	public void Load(String dir, String fileName) throws IOException {
		mp.reset();
		if (dir.equals(Common.File.getDirAssets())) {
			try (AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName)) {
				mp.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			}
		} else
			mp.setDataSource(new java.io.File(dir, fileName).toString());
		mp.prepare();
	}

	public void setLooping(boolean looping) {
		mp.setLooping(looping);
	}

	public void Play() {
		mp.start();
	}

	/** Pauses only while playing, as pausing a stopped player is an error. */
	public void Pause() {
		if (mp.isPlaying())
			mp.pause();
	}

	public void Stop() {
		mp.stop();
	}
}
