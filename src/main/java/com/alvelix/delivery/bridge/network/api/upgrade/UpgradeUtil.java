/*
 * Downloads an upgrade package into the app's external cache directory and hands it to the system
 * installer. downloadFile takes the file name from the last path segment of the URL, recreates
 * that file empty and enqueues the Retrofit call from IMain. Its response callback passes the body
 * to writeFile2Disk, which streams it to the file and reports start, progress, finish or failure
 * through the DownloadListener. installAPK is called separately with the resulting file and
 * launches the install activity, using a FileProvider URI from Android N on.
 */
package com.alvelix.delivery.bridge.network.api.upgrade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.content.FileProvider;

import com.alvelix.delivery.bridge.network.api.IMain;
import com.alvelix.delivery.common.config.DecorConfig;
import com.alvelix.delivery.common.utils.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpgradeUtil {

    private static final String TAG = "DownloadUtil";
    public static final int UNKNOWN_CODE = 101;

    /**
     * Returns without any callback when the target path cannot be built or api is null, and
     * reports onFinish(null) when the empty target file cannot be created.
     */
    public static void downloadFile(IMain api , String url, DownloadListener downloadListener) {

        String filePath = null;

        // Appending an empty string turns the cache directory File into its path text.
        String downloadPath = DecorConfig.getContext().getExternalCacheDir()+"";
        if(FileUtils.createOrExistsDir(downloadPath)){
            // The name keeps the URL's leading slash, so a url ending in /app.apk gives cacheDir +
            // "/app.apk". A url with no slash leaves filePath null, and the method returns below.
            int t = url.lastIndexOf('/');
            if (t != -1) {
                filePath = downloadPath + url.substring(t);
            }
        }

        Log.e("GOGO", "downloadFile " + url);

        Log.e("GOGO", "downloadFile path " + filePath);

        if(TextUtils.isEmpty(filePath)) {
            return;
        }

        final File file = new File(filePath);

        // An earlier download with the same name is removed before the empty file is created
        // again.
        if (FileUtils.isFileExists(file)) {
            FileUtils.delete(filePath);
        }

        Log.e("GOGO", "1 downloadFile ");

        if(FileUtils.createOrExistsFile(file)) {

            if(api == null){
                return;
            }

            Log.e("GOGO", "2 downloadFile ");

            // The call is only built here; nothing is sent until enqueue runs.
            final Call<ResponseBody> call = api.downloadFile(url);

            Log.e("GOGO", "3 downloadFile " + url);

            // enqueue returns at once and the callbacks arrive later, so the log after it runs
            // before any byte has been written.
            new Thread(){

                @Override
                public void run() {
                    super.run();

                    call.enqueue(new Callback<ResponseBody>() {
                        // A response also arrives for HTTP error codes; writeFile2Disk checks
                        // isSuccessful and reports failure for those.
                        @Override public void onResponse(@NonNull Call<ResponseBody> call, @NonNull Response<ResponseBody> response) {

                            Log.e("GOGO", "onResponse  " );

                            // 异步请求得到的response对象
                            UpgradeUtil.writeFile2Disk(response, file, downloadListener);
                        }

                        // Reached on network errors before onStart has been sent, so the listener
                        // can get onFailure with no onStart before it.
                        @Override public void onFailure(Call<ResponseBody> call, Throwable t) {
                            Log.e("GOGO", " onFailure "+t.getMessage());
                            downloadListener.onFailure();
                        }
                    });

                    Log.e("GOGO", "writeFile2Disk " );

                }
            }.start();

        } else {
            downloadListener.onFinish(null);
        }
    }

    /**
     * 将下载的文件写到本地储存
     */
    private static void writeFile2Disk(Response<ResponseBody> response, File file, DownloadListener downloadListener) {
        // onStart is sent before the success check, so an HTTP error response gives onStart
        // followed by onFailure.
        downloadListener.onStart();
        long currentLength = 0;
        InputStream bis = null;
        OutputStream os = null;

        if (!response.isSuccessful() || response.body() == null) {
            downloadListener.onFailure();
            return;
        }
        bis = response.body().byteStream();
        // contentLength is -1 when the server sends no length; that turns progress reporting off
        // and moves the finish call to after the loop.
        long totalLength = response.body().contentLength();
        try {
            os = new FileOutputStream(file);

            // Copies in 1024-byte chunks, and a read may return fewer bytes; currentLength counts
            // only what has been written.
            byte data[] = new byte[1024];
            int len;

            while ((len = bis.read(data)) != -1) {
                os.write(data, 0, len);
                currentLength += len;
                // 计算当前下载百分比，并经由回调传出
                if (totalLength > 0) {
                    // Multiplying before dividing keeps the integer percent exact in long
                    // arithmetic: 512 of 2048 bytes gives 100*512/2048 = 25.
                    downloadListener.onProgress((int) (100 * currentLength / totalLength));
                    // The percent reaches 100 only once currentLength equals totalLength, so with
                    // a correct length, finish is signalled after the last chunk is written.
                    if ((int) (100 * currentLength / totalLength) == 100) {
                        downloadListener.onFinish(file);
                    }
                }
            }
            // With an unknown length no progress is reported, and finish comes once the stream
            // ends.
            if (totalLength <= 0) {
                downloadListener.onFinish(file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            downloadListener.onFailure();
        } catch (IOException e) {
            e.printStackTrace();
            downloadListener.onFailure();
        } finally {
            // Each stream is closed in its own try, so a failure closing the file still lets the
            // response stream close.
            try {
                if (os != null) {
                    os.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                if (bis != null) {
                    bis.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing for a null or missing file. Otherwise it opens the installer as a new task,
     * which Android requires when the context is not an Activity.
     */
    public static void installAPK(Context context, File apk) {

        LogUtil.INSTANCE.logD("INSTALLAPK","installAPK file = "+(apk == null ? null : apk.getAbsolutePath()));

        if (apk == null || !apk.exists()) return;

        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setAction(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri apkUri = FileProvider.getUriForFile(context, "com.alvelix.delivery.fileprovider", apk);
            LogUtil.INSTANCE.logD("INSTALLAPK","apkUri = "+apkUri.toString());
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);// 给目标文件临时授权
            // 授予可处理该 Intent 的应用临时访问权限
            List<ResolveInfo> resInfoList = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resInfo : resInfoList) {
                String packageName = resInfo.activityInfo.packageName;
                context.grantUriPermission(packageName, apkUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            // Before N the plain file URI is passed directly.
            intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        }
        context.startActivity(intent);
        LogUtil.INSTANCE.logD("INSTALLAPK","installAPK file startActivity ");
    }

    private static final String PATH_UPGRADE = Environment.getExternalStorageDirectory() + "/tugua/download/";

}
