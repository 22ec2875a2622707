/*
 * Records microphone audio into a new AMR-NB file on each start and reports loudness while it
 * runs. startRecording releases any earlier recorder, then uses the external voice folder or else
 * an internal one. It starts the MediaRecorder and a polling thread, and that thread shares
 * isRecording and recorder with the stop paths. Each start should end in stopRecording or cancel:
 * both clear isRecording, which ends the polling loop, and both release the recorder. The last
 * path and name stay readable afterwards, even once the file is deleted.
 */
package com.calrero.freebird.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.File;
import java.io.IOException;

/**
 * Records a chat voice message from the microphone into an AMR file. While it records, it sends
 * the handler message 0 every tenth of a second with arg1 the loudness from 0 to 4.
 * stopRecording gives the length in whole seconds, -1011 when nothing could be recorded (no
 * microphone permission), and 0 or less when the recording was under a second.
 */
public class VoiceRecorder {

	/** Length returned when the file stays empty: the microphone gave nothing */
	public static final int NO_PERMISSION = -1011;

	private final Handler handler;
	private MediaRecorder recorder;
	private boolean isRecording = false;
	private long startTime;
	private String voiceFilePath = null;
	private String voiceFileName = null;
	private File file;

	public VoiceRecorder(Handler handler) {
		this.handler = handler;
	}

	/**
	 * Starts recording into a new file in the app's voice folder; returns its path
	 */
	public String startRecording(Context context) throws IOException {
		// Cleared first, so if the folder cannot be created, stop and cancel see no file left from
		// an earlier recording.
		file = null;
		if (recorder != null) {
			recorder.release();
			recorder = null;
		}
		File dir = context.getExternalFilesDir("voice");
		if (dir == null) {
			dir = new File(context.getFilesDir(), "voice");
		}
		if (!dir.exists() && !dir.mkdirs()) {
			throw new IOException("cannot create " + dir);
		}
		voiceFileName = "voice" + System.currentTimeMillis() + ".amr";
		file = new File(dir, voiceFileName);
		voiceFilePath = file.getAbsolutePath();

		recorder = new MediaRecorder();
		// Source, format, encoder and output must be set in this order before prepare and start,
		// or MediaRecorder throws IllegalStateException.
		recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
		recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
		recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
		recorder.setAudioChannels(1);
		recorder.setAudioSamplingRate(8000);
		recorder.setAudioEncodingBitRate(64);
		recorder.setOutputFile(voiceFilePath);
		recorder.prepare();
		recorder.start();
		isRecording = true;
		// Taken after start, so preparation time is not counted in the length.
		startTime = SystemClock.elapsedRealtime();
		new Thread(new Runnable() {
			@Override
			public void run() {
				while (isRecording) {
					try {
						Message msg = new Message();
						msg.what = 0;
						// getMaxAmplitude gives the peak since its previous call, from 0 to 32767.
						// Multiplying by 5 and dividing by 32767 maps it to 0..5, capped at 4:
						// 20000 gives 3, and 32767 gives 5, which is sent as 4.
						msg.arg1 = Math.min(4, recorder.getMaxAmplitude() * 5 / 0x7FFF);
						handler.sendMessage(msg);
						Thread.sleep(100);
					} catch (Exception e) {
						// the recorder was stopped meanwhile
						return;
					}
				}
			}
		}).start();
		return voiceFilePath;
	}

	/**
	 * Stops and throws the recording away
	 */
	public void cancel() {
		if (recorder != null) {
			try {
				recorder.stop();
			} catch (RuntimeException e) {
				// stopped before any sound came: nothing was written
			}
			recorder.release();
			recorder = null;
			if (file != null && file.exists() && !file.isDirectory()) {
				file.delete();
			}
			isRecording = false;
		}
	}

	/**
	 * Stops; the length in seconds, NO_PERMISSION when the file is empty
	 */
	public int stopRecording() {
		if (recorder == null) {
			return 0;
		}
		// Cleared before stop, so the polling thread leaves its loop at its next check.
		isRecording = false;
		try {
			recorder.stop();
		} catch (RuntimeException e) {
			// stopped before any sound came
		}
		recorder.release();
		recorder = null;
		// An empty or missing file means nothing came from the microphone; the file is removed and
		// NO_PERMISSION is returned in place of a length.
		if (file == null || !file.exists() || !file.isFile() || file.length() == 0) {
			if (file != null) {
				file.delete();
			}
			return NO_PERMISSION;
		}
		// Rounded down: 1999 ms gives 1. At 999 ms the result is 0, the file is deleted and 0 is
		// still returned.
		int seconds = (int) (SystemClock.elapsedRealtime() - startTime) / 1000;
		if (seconds < 1) {
			file.delete();
		}
		return seconds;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public String getVoiceFilePath() {
		return voiceFilePath;
	}

	public String getVoiceFileName() {
		return voiceFileName;
	}
}
