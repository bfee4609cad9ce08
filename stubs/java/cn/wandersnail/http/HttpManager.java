/* Stand-in for the maker's cn.wandersnail.http library: entry for downloads. Written from its
   callers. */
package cn.wandersnail.http;

import cn.wandersnail.http.download.Downloader;

public final class HttpManager {
    private static final Downloader DOWNLOADER = new Downloader();

    private HttpManager() {
    }

    public static Downloader downloader() {
        return DOWNLOADER;
    }
}
