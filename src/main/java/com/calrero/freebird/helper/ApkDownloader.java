/*
 * Downloads an APK over HTTP on a daemon background thread, saves it under the external storage
 * directory and hands the file to the system package installer. The constructor derives the file
 * name from the URL. run() builds a client, checks the status and Content-Length, and streams the
 * body to disk while posting percent messages to UpdateManager.progressHandler. On success it
 * dismisses the progress dialog and starts an ACTION_VIEW intent. Every failure path posts
 * ResetDownloadingTask or NoSdCardTask to the UI thread, so the context must be an Activity.
 */
package com.calrero.freebird.helper;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;

import com.calrero.freebird.util.AppUtil;
import com.calrero.freebird.widget.DialogWidget;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.NumberFormat;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.StatusLine;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.protocol.HTTP;

final class ApkDownloader extends Thread {
    /**
     * Read by NoSdCardTask and ResetDownloadingTask, and cast to Activity in run() to reach
     * runOnUiThread.
     */
    final Context context;

    ApkDownloader(String url, Handler handler, Context context, DialogWidget progressDialog) {
        this.url = url;
        this.fileName = AppUtil.getFileName(this.url);
        this.handler = handler;
        this.context = context;
        this.progressDialog = progressDialog;
        // As a daemon, this thread never keeps the process alive on its own.
        setDaemon(true);
        // Rounds the percentage to a whole number, so saveResponse can parse the formatted text
        // back with Integer.parseInt.
        percentFormat.setMaximumFractionDigits(0);
    }

    public void run() {
        DefaultHttpClient client = createHttpClient();
        try {
            HttpGet get = new HttpGet(AppUtil.encodeUrl(url));
            HttpResponse response = client.execute(get);
            // Busy is set only once a response arrives, and the finally block clears it whatever
            // happens; UpdateManager and VersionCheckCallback show no prompts while it is set.
            AppUtil.setBusy(true);
            StatusLine statusLine = response.getStatusLine();
            // Any final status of 300 or above counts as a failed download.
            if (statusLine.getStatusCode() >= 300) {
                ((Activity) context).runOnUiThread(new ResetDownloadingTask(this));
                return;
            }

            final Header contentLengthHeader = response.getFirstHeader("Content-Length");
            // Without a length no percentage can be computed, so the download is abandoned.
            if (contentLengthHeader == null) {
                ((Activity) context).runOnUiThread(new ResetDownloadingTask(this));
                return;
            }

            this.totalBytes = AppUtil.parseDecimalInt(contentLengthHeader.getValue());

            final Activity activity = (Activity) context;
            // apkFile returns null when no SD card is mounted or write permission is missing,
            // which leads to the no-SD-card toast instead of a reset.
            File file = this.apkFile(this.fileName);
            if (file != null) {
                if (this.saveResponse(response, file)) {
                    if (progressDialog != null) progressDialog.dismiss();
                    AppUtil.setBusy(false);
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    // The package-archive MIME type makes the system installer open the saved
                    // file.
                    intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
                    context.startActivity(intent);
				} else {
					activity.runOnUiThread(new ResetDownloadingTask(this));
				}
			} else {
				activity.runOnUiThread(new NoSdCardTask(this));
			}
		} catch (Exception e) {
			// Any exception, including timeouts and I/O errors from saveResponse, ends in the same
			// reset on the UI thread.
			Activity activity = (Activity) context;
			activity.runOnUiThread(new ResetDownloadingTask(this));
		} finally {
			// Shutting down the connection manager releases the connection whether or not the body
			// was read.
			if (client != null)
				client.getConnectionManager().shutdown();
			AppUtil.setBusy(false);
		}
    }

    /**
     * Builds an HTTP/1.0 client with 10-second connect and read timeouts.
     */
    private DefaultHttpClient createHttpClient() {
        HttpParams params = new BasicHttpParams();
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_0);
        HttpProtocolParams.setContentCharset(params, HTTP.UTF_8);               //设置统一字符集
        HttpProtocolParams.setUseExpectContinue(params, false);                 //如果用post会改变执行流程,会先发送个头,等服务器回应
        HttpConnectionParams.setConnectionTimeout(params, 10 * 1000);
        HttpConnectionParams.setSoTimeout(params, 10 * 1000);
        DefaultHttpClient client = new DefaultHttpClient(params);

        //set proxy
        if (!ProxySettings.isEnabled() && ProxySettings.hasSystemProxy()) {
            HttpHost proxy = ProxySettings.getSystemProxy();
            if (proxy != null) client.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
        }

        return client;
    }

    /**
     * Returns false without writing if there is no content stream, an existing file can't be
     * deleted or the folder can't be created; an exception while copying also yields false.
     */
    private boolean saveResponse(HttpResponse response, File file) throws IOException {
        byte[] buffer = new byte[4096];
        boolean result = false;

        HttpEntity entity = response.getEntity();
        InputStream input = entity.getContent();
        if (input == null) return result;
        if (file.exists()) {
            if (!file.delete()) return result;
        }
        File dir = file.getParentFile();
        if (!dir.exists()) {
            if (!dir.mkdirs()) return result;
        }

        FileOutputStream output = null;
        try {
            output = new FileOutputStream(file);
            int read = 0;
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);

                downloadedBytes += read;
                // A progress message goes out after more than 10000 new bytes, i.e. about every
                // third 4096-byte read; e.g. 500000 of 2000000 bytes formats as "25" and is sent
                // as arg1 25.
                if (downloadedBytes - reportedBytes > 10000) {
                    reportedBytes = downloadedBytes;
                    String percent = percentFormat.format(downloadedBytes / (float) (totalBytes) * 100);
                    Message msg = new Message();
                    msg.arg1 = Integer.parseInt(percent);
                    msg.what = 1;
                    UpdateManager.progressHandler.sendMessage(msg);
                }
            }
			result = true;
		} catch (Exception e) {
		} finally {
			if (output != null) {
				try {
					output.flush();
					output.close();
				} catch (IOException ignore) {}
			}
		}

        return result;
	}

    private File apkFile(String fileName) {
        if (AppUtil.isSdCardMounted()) {
            if (context.checkCallingOrSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                // The file lands in a hidden .lebanban/apk folder under external storage, named
                // after the URL.
                return new File(Environment.getExternalStorageDirectory(), ".lebanban/apk/" + fileName);
            }
        }
        return null;
    }
	
	/**下载地址*/
    private final String url;
	
	/**文件名*/
    private final String fileName;
	
    private final Handler handler;
    final DialogWidget progressDialog;
    /**
     * Set from Content-Length and used only as the divisor for the percentage.
     */
    private int totalBytes;
    /**
     * Running totals for this instance; each download gets a new ApkDownloader, so they start at
     * zero.
     */
    private int downloadedBytes;
    private int reportedBytes = 0;
    NumberFormat percentFormat = NumberFormat.getInstance();
}
