/*
 * Runs one of four background jobs, chosen by a mode code that each constructor fixes and fed by
 * four untyped argument slots whose meaning depends on the mode. Mode 0 post-processes a cached
 * bitmap and hands it to the image loader for display. Mode 1 fetches a file to a save path unless
 * a matching copy already exists, checking content by hash. Modes 2 and 3 fetch a string through
 * AppConfig and post the outcome to its main handler. Mode 1 shares the static
 * DownloadQueue.pending set and removes its save path when finished.
 */
package com.welrera.ads;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.assist.LoadedFrom;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;


public final class ImageDownloadTask implements Runnable {
    /**
     * Selects the branch in run; the casts there assume each slot holds the type that the matching
     * constructor stored.
     */
    public final int mode;
    public final Object firstArg;
    public final Object secondArg;
    public final Object thirdArg;
    public final Object fourthArg;

    public ImageDownloadTask(Context context, String url, String param, StringCallback callback) {
        this.mode = 2;
        this.firstArg = context;
        this.secondArg = url;
        this.thirdArg = param;
        this.fourthArg = callback;
    }

    public ImageDownloadTask(Context context, String url, String param, DownloadCallback callback) {
        this.mode = 3;
        this.firstArg = context;
        this.secondArg = url;
        this.thirdArg = param;
        this.fourthArg = callback;
    }

    public ImageDownloadTask(ImageLoaderEngine engine, Bitmap bitmap, AdRecordStore loadingInfo, Handler handler) {
        this.mode = 0;
        this.firstArg = engine;
        this.secondArg = bitmap;
        this.thirdArg = loadingInfo;
        this.fourthArg = handler;
    }

    /**
     * Unlike the other constructors, this one stores the file name first and the context second.
     * Mode 1 reads expectedHash as the download URL and savePath as both the pending key and the
     * final file.
     */
    public ImageDownloadTask(Context context, String fileName, String expectedHash, String savePath) {
        this.mode = 1;
        this.firstArg = fileName;
        this.secondArg = context;
        this.thirdArg = expectedHash;
        this.fourthArg = savePath;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                ImageLoaderLog.info("PostProcess image before displaying [%s]", new Object[]{((AdRecordStore) this.thirdArg).uri});
                // The display options' post-processor produces a new bitmap, which is wrapped as
                // coming from the memory cache and run through the engine with the given handler.
                Bitmap processedBitmap = ((DisplayImageOptions) ((AdRecordStore) this.thirdArg).displayOptions).getPostProcessor().process((Bitmap) this.secondArg);
                DisplayBitmapTask task = new DisplayBitmapTask(processedBitmap, (AdRecordStore) this.thirdArg, (ImageLoaderEngine) this.firstArg, LoadedFrom.MEMORY_CACHE);
                ImageLoaderEngine.runTask(task, false, (Handler) this.fourthArg, (ImageLoaderEngine) this.firstArg);
                return;
            case 1: {
                String result = "";
                // An empty asset name skips the asset check and goes straight to downloading.
                if (!TextUtils.isEmpty((String) this.firstArg)) {
                    Context context = (Context) this.secondArg;
                    String assetName = (String) this.firstArg;
                    String assetHash;
                    try {
                        MessageDigest digest = MessageDigest.getInstance(StringCrypt.xorDecode(new byte[]{}, new byte[]{}));
                        InputStream assetStream = context.getAssets().open(assetName);
                        if (assetStream != null) {
                            byte[] buffer = new byte[8192];
                            int bytesRead;
                            while ((bytesRead = assetStream.read(buffer)) != -1) {
                                digest.update(buffer, 0, bytesRead);
                            }
                            assetStream.close();
                            StringBuilder builder = new StringBuilder();
                            for (byte b : digest.digest()) {
                                // Adding 256 forces three hex digits, so substring(1) keeps a
                                // zero-padded pair: byte 0x0A gives 266, then "10a", then "0a".
                                builder.append(Integer.toString((b & 0xff) + 256, 16).substring(1));
                            }
                            assetHash = builder.toString().toUpperCase();
                        } else {
                            assetHash = "";
                        }
                    } catch (Throwable throwable) {
                        assetHash = "";
                    }
                    // The asset matches when its hash appears anywhere in the URL string, ignoring
                    // case; the save path is then released from pending and nothing is downloaded.
                    if (!TextUtils.isEmpty(assetHash) && !TextUtils.isEmpty((String) this.thirdArg) && ((String) this.thirdArg).toUpperCase().contains(assetHash.toUpperCase())) {
                        DownloadQueue.pending.remove((String) this.fourthArg);
                        return;
                    }
                }
                DownloadQueue downloader = new DownloadQueue();
                // The download URL carries the expected hash of the file
                String downloadUrl = (String) this.thirdArg;
                String savePath = (String) this.fourthArg;
                downloader.filePath = savePath;
                // Data is written to this side path first and is moved onto the save path only
                // after its hash checks out, so a mismatched download is not renamed onto the
                // target.
                String tempPath = downloader.filePath + StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                try {
                    File dir = new File(downloader.filePath).getParentFile();
                    // Creates missing parent directories; failures here are ignored and surface
                    // later when the output file is opened.
                    if (!dir.exists()) dir.mkdirs();
                } catch (Throwable ignored) {
                }

                // Leaving this labelled block by break skips the pending removal below; falling
                // through after a mismatch or a caught IOException reaches it.
                download:
                {
                    try {
                        // Only URLs longer than 16 characters trigger the existing-file check: a
                        // file whose hash appears in the URL is kept, and any other copy is
                        // deleted before fetching.
                        if (downloadUrl != null && downloadUrl.length() > 16) {
                            File existingFile = new File(savePath);
                            if (existingFile.exists()) {
                                String existingHash = DownloadQueue.fileHash(existingFile);
                                if (!TextUtils.isEmpty(existingHash) && downloadUrl.toLowerCase().contains(existingHash.toLowerCase())) {
                                    DownloadQueue.pending.remove(downloader.filePath);
                                    break download;
                                }
                                existingFile.delete();
                            }
                        }
                        URL url = new URL(downloadUrl);
                        HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                        // A failed first connect is retried once with a fresh connection; a second
                        // failure leaves this try.
                        try {
                            connection.connect();
                        } catch (Throwable throwable) {
                            // 重试
                            url = new URL(downloadUrl);
                            connection = (HttpURLConnection) url.openConnection();
                            connection.connect();
                        }

                        connection.getContentLength();
                        try (InputStream inputStream = new BufferedInputStream(connection.getInputStream());
                             FileOutputStream outputStream = new FileOutputStream(tempPath)) {
                            byte[] buffer = new byte[1024];
                            int bytesRead;
                            while ((bytesRead = inputStream.read(buffer)) != -1) {
                                outputStream.write(buffer, 0, bytesRead);
                            }
                            outputStream.flush();
                        }

                        if (TextUtils.isEmpty(downloadUrl)) {
                            result = tempPath;
                            break download;
                        }
                        File tempFile = new File(tempPath);
                        if (tempFile.exists()) {
                            String downloadedHash = DownloadQueue.fileHash(tempFile);
                            // The downloaded file is accepted only if its hash appears in the URL;
                            // otherwise it is deleted and result stays empty.
                            if (downloadUrl.toLowerCase().contains(downloadedHash.toLowerCase())) {
                                result = tempPath;
                                break download;
                            }
                            tempFile.delete();
                        }
                    } catch (IOException e) {
                        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                        StringCrypt.xorDecode(new byte[]{}, new byte[]{});
                        e.getMessage();
                    }
                    DownloadQueue.pending.remove(downloader.filePath);
                }

                if (!TextUtils.isEmpty(result)) {
                    try {
                        File tempFile = new File(result);
                        File targetFile = new File((String) this.fourthArg);
                        // The boolean from renameTo is not checked, so the pending entry is
                        // released even if the move fails.
                        tempFile.renameTo(targetFile);
                    } catch (Throwable throwable) {
                    }
                    DownloadQueue.pending.remove((String) this.fourthArg);
                }
                return;
            }
            case 2:
                try {
                    // Fetches on this thread and posts either the result or a timeout task to the
                    // main handler, so those callbacks run on that handler's thread.
                    String downloadedString = AppConfig.fetchSecure((Context) this.firstArg, (String) this.secondArg, (String) this.thirdArg);
                    AppConfig.mainHandler.post(new LoadSucceededTask(this, downloadedString));
                } catch (Throwable throwable) {
                    AppConfig.mainHandler.post(new TimeoutRunnable(this));
                }
                return;
            case 3:
            default:
                try {
                    // Mode 3 and any unknown mode use the plain fetch, posting InitTask on success
                    // or AdTimeoutRunnable on any throwable.
                    String downloadedString = AppConfig.fetchPlain((Context) this.firstArg, (String) this.secondArg, (String) this.thirdArg);
                    AppConfig.mainHandler.post(new InitTask(this, downloadedString));
                } catch (Throwable throwable) {
                    AppConfig.mainHandler.post(new AdTimeoutRunnable(this));
                }
        }
    }

}
