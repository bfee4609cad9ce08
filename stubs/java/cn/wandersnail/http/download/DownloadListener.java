/* Stand-in for the maker's cn.wandersnail.http library: download progress and state, called on the
   main thread. Written from its callers. */
package cn.wandersnail.http.download;

public interface DownloadListener<T extends DownloadInfo> {
    /** @param progress 0..100, only meaningful when the content length is known */
    void onProgress(T info, int progress);

    /** @param error set when the state is ERROR */
    void onStateChange(T info, Throwable error);
}
