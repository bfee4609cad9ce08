/* Stand-in for the maker's cn.wandersnail.http library: downloads one url to a file on a worker
   thread and reports through its listener. Written from its callers. */
package cn.wandersnail.http.download;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import cn.wandersnail.http.TaskInfo;
import cn.wandersnail.http.util.HttpSslUtils;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class DownloadWorker<T extends DownloadInfo> {
    private static OkHttpClient client;
    private final T info;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadListener<T> listener;
    private volatile Call call;
    private volatile boolean canceled;

    public DownloadWorker(T info) {
        this.info = info;
    }

    public DownloadWorker<T> setListener(DownloadListener<T> listener) {
        this.listener = listener;
        return this;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = HttpSslUtils.applySslConfig(false, new OkHttpClient.Builder()).build();
        }
        return client;
    }

    public DownloadWorker<T> start() {
        if (info.state == TaskInfo.State.START || info.state == TaskInfo.State.ONGOING) {
            return this;
        }
        canceled = false;
        setState(TaskInfo.State.START, null);
        Thread thread = new Thread(this::run, "DownloadWorker");
        thread.setDaemon(true);
        thread.start();
        return this;
    }

    public void cancel() {
        canceled = true;
        Call c = call;
        if (c != null) {
            c.cancel();
        }
    }

    private void run() {
        File file = new File(info.savePath);
        try {
            call = client().newCall(new Request.Builder().url(info.getUrl()).build());
            try (Response response = call.execute()) {
                ResponseBody body = response.body();
                if (!response.isSuccessful() || body == null) {
                    throw new java.io.IOException("HTTP " + response.code() + " " + response.message());
                }
                info.contentLength = body.contentLength();
                File parent = file.getParentFile();
                if (parent != null && !parent.exists()) {
                    parent.mkdirs();
                }
                setState(TaskInfo.State.ONGOING, null);
                try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    int len;
                    int lastProgress = -1;
                    while ((len = in.read(buf)) != -1) {
                        if (canceled) {
                            break;
                        }
                        out.write(buf, 0, len);
                        info.completionLength += len;
                        if (info.contentLength > 0) {
                            int progress = (int) (info.completionLength * 100 / info.contentLength);
                            if (progress != lastProgress) {
                                lastProgress = progress;
                                mainHandler.post(() -> {
                                    if (listener != null) {
                                        listener.onProgress(info, progress);
                                    }
                                });
                            }
                        }
                    }
                }
            }
            if (canceled) {
                setState(TaskInfo.State.CANCEL, null);
            } else {
                setState(TaskInfo.State.COMPLETED, null);
            }
        } catch (Throwable t) {
            setState(canceled ? TaskInfo.State.CANCEL : TaskInfo.State.ERROR, canceled ? null : t);
        }
    }

    private void setState(TaskInfo.State state, Throwable error) {
        info.state = state;
        mainHandler.post(() -> {
            if (listener != null) {
                listener.onStateChange(info, error);
            }
        });
    }
}
