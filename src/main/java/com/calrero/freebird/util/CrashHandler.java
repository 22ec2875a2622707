/*
 * Records uncaught exceptions before the app dies. install saves the current default handler and
 * puts this one in its place. On a crash the stack trace goes to logcat. When external storage is
 * mounted, the trace is also written to a timestamped file under an lpgod/log folder, together
 * with a dump of the logcat buffer. The saved handler runs afterwards on both paths, so install
 * must be called before any crash reaches this handler.
 */
package com.calrero.freebird.util;

import android.os.Environment;
import android.text.format.DateFormat;
import android.util.Log;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 异常捕获处理类，单例模式
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private Thread.UncaughtExceptionHandler defaultHandler;
	private static CrashHandler instance;

	public static CrashHandler getInstance() {
		if (instance == null)
			instance = new CrashHandler();
		return instance;
	}

	public void install() {
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		ex.printStackTrace(pw);
		String error = sw.toString();
		pw.close();
		Log.e("FreeBird/CrashHandler", error);
		// Save details to SDCard.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
			defaultHandler.uncaughtException(thread, ex);
			return;
		}

		String dir = Environment.getExternalStorageDirectory().getPath() + "/lpgod/log/";
		File logDir = new File(dir);
		if (!logDir.exists()) {
			logDir.mkdirs();
		}
		// Both files are named "<path>_<time>.log". Each file takes its own timestamp, so the two
		// names can differ by a second.
		writeToFile(error, dir + "lpgod_crash");
		dumpLogcat(dir + "lpgod_logcat");

		defaultHandler.uncaughtException(thread, ex);
	}

	private void writeToFile(String content, String path) {
		String date = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()).toString();
		String filename = path + "_" + date + ".log";
		try {
			FileOutputStream fop = new FileOutputStream(filename);
			OutputStreamWriter writer = new OutputStreamWriter(fop);
			BufferedWriter bw = new BufferedWriter(writer);
			bw.write(content);
			bw.newLine();
			// Closing the BufferedWriter flushes it and closes the streams beneath it.
			bw.close();
			writer.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private void dumpLogcat(String path) {
		String date = DateFormat.format("yyyyMMdd_kkmmss", System.currentTimeMillis()).toString();
		String filename = path + "_" + date + ".log";
		// "-d" makes logcat print the current buffer and exit, so the read loop ends at end of
		// stream. "-v time" prefixes each line with its time.
		String[] commands = { "logcat", "-v", "time", "-d" };
		try {
			Process process = Runtime.getRuntime().exec(commands);
			InputStreamReader isr = new InputStreamReader(process.getInputStream());
			OutputStreamWriter writer = new OutputStreamWriter(new FileOutputStream(filename));
			BufferedReader br = new BufferedReader(isr);
			BufferedWriter bw = new BufferedWriter(writer);
			String line;
			while ((line = br.readLine()) != null) {
				bw.write(line);
				bw.newLine();
			}
			bw.close();
			writer.close();
			br.close();
			isr.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
