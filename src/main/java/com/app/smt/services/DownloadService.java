package com.app.smt.services;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import com.app.smt.apptyp.TjbApp;
import com.app.smt.http.HttpDownloader;

import java.io.File;

/**
 * 下载新版本APK: downloads the file named by the "url" extra into TjbApp.savePath. saveFileName
 * holds the path of the finished APK; it stays empty until a download has finished. The broadcast
 * "installApk" with the extra "apk" then hands it to ForgAppActivity to install.
 */
public class DownloadService extends Service {
	private final String TAG = DownloadService.class.getSimpleName();

	public static String saveFileName = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, final int startId) {
		final TjbApp app = (TjbApp) getApplication();
		// 正在下载时不再重复下载
		if (app.isDownload()) {
			return START_NOT_STICKY;
		}
		String url = intent.getStringExtra("url");
		String fileName = url.substring(url.lastIndexOf("/") + 1);
		app.setDownload(true);
		app.createfile();
		TjbApp.downSaveFileName = TjbApp.savePath + "/" + fileName;
		HttpDownloader.get().download(url, TjbApp.savePath, fileName, new HttpDownloader.OnDownloadListener() {
			@Override
			public void onDownloadSuccess(File file) {
				saveFileName = TjbApp.downSaveFileName;
				app.setDownload(false);
				// ForgAppActivity installs it (installProcess) once its signature is checked
				sendBroadcast(new Intent("installApk").putExtra("apk", saveFileName));
				stopSelf(startId);
			}

			@Override
			public void onDownloading(int progress) {
				Log.e(TAG, "onDownloading: " + progress);
			}

			@Override
			public void onDownloadFailed(Exception e) {
				Log.e(TAG, "onDownloadFailed: " + e.toString());
				app.setDownload(false);
				stopSelf(startId);
			}
		});
		return START_NOT_STICKY;
	}
}
