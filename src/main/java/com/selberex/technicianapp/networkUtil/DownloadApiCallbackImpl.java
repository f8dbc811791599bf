/*
 * Downloads a file synchronously through the shared DownloadApiClient and writes it to a local
 * path, reporting progress as it goes. The constructor points the client at a base URL.
 * downloadFile then issues a blocking call with two-minute timeouts, creates the parent directory
 * and streams the body to disk through writeResponseBodyToDisk. It returns whether the file exists
 * afterwards.
 */
package com.selberex.technicianapp.networkUtil;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class DownloadApiCallbackImpl {

    private static final String TAG = "DownloadApiCallbackImpl";

    private DownloadApiClient apiClient;

    public DownloadApiCallbackImpl(String baseUrl, Context context) {
        apiClient = null;
        apiClient = DownloadApiClient.getInstance(context);
        apiClient.create(baseUrl);
    }

    public boolean downloadFile(String url, String path, ProgressStatus progressStatus) {
        File downloadedFile = null;
        try {
            TApiInterface apis = apiClient.createService(TApiInterface.class);
            // All three timeouts are 120000 ms, two minutes; they travel as headers that the
            // client's timeout interceptor turns into per-call limits.
            Map<String, String> mHeaders = apiClient.getTimeoutHeader(120000, 120000, 120000);
            Call<ResponseBody> downloadCall = apis.downloadFile(mHeaders, url);

            // execute blocks the calling thread until the response arrives, so this method has to
            // run off the Android main thread.
            Response<ResponseBody> downloadResponse = downloadCall.execute();
            // Any status other than 200, or a null body, leaves downloadedFile null, so the method
            // returns false.
            if (downloadResponse.code() == 200) {
                if (downloadResponse.body() != null) {
                    // Make root directory
                    if (!createRootDir(path)) {
                        throw new IOException("Unable to create root directory");
                    }

                    downloadedFile = new File(path);
                    if (!writeResponseBodyToDisk(downloadResponse.body(), downloadedFile, progressStatus)) {
                        // The partial file is removed so the caller is not left with a truncated
                        // download.
                        downloadedFile.delete();
                        return false;
                    }
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (downloadedFile == null)
            return false;
        else
            return downloadedFile.exists();

    }

    private boolean writeResponseBodyToDisk(ResponseBody body, File fileName, ProgressStatus progressStatus) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {
            byte[] fileReader = new byte[1024];
            // contentLength is -1 when the size is unknown, which switches progress reporting to a
            // raw byte count.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;
            inputStream = body.byteStream();
            outputStream = new FileOutputStream(fileName);
            while (true) {
                int read = inputStream.read(fileReader);
                if (read == -1) {
                    break;
                }
                outputStream.write(fileReader, 0, read);
                fileSizeDownloaded += read;
                if (progressStatus != null) {
                    if (fileSize > 0) {
                        // Example: 512 of 2048 bytes gives 512 * 100 / 2048 = 25, reported as "25
                        // % "; multiplying before dividing keeps the integer result from
                        // truncating to zero.
                        long progress = fileSizeDownloaded * 100 / fileSize;
                        progressStatus.onProgress(((int) progress) + " % ");
                    } else {
                        progressStatus.onProgress(String.valueOf(fileSizeDownloaded));
                    }
                }
            }
            outputStream.flush();
            return true;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
                if (outputStream != null) {
                    outputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                // A failed close reports the write as failed
                return false;
            }
        }
    }

    /**
     * Returns true if the parent directory already exists, otherwise whether mkdirs managed to
     * create it along with any missing ancestors.
     */
    private boolean createRootDir(String path) {
        File file = new File(path);
        if (!file.getParentFile().exists()) {
            return file.getParentFile().mkdirs();
        }
        return true;
    }
}
