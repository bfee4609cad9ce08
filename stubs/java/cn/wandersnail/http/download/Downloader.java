/* Stand-in for the maker's cn.wandersnail.http library: creates download tasks. Written from its
   callers. */
package cn.wandersnail.http.download;

public class Downloader {
    /** A task that saves url to savePath; call start() on it. */
    public DownloadWorker<DownloadInfo> newTask(String url, String savePath) {
        return new DownloadWorker<>(new DownloadInfo(url, savePath));
    }
}
