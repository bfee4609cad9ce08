/* Stand-in for the maker's cn.wandersnail.http library: a download's target file and progress.
   Written from its callers. */
package cn.wandersnail.http.download;

import cn.wandersnail.http.TaskInfo;

public class DownloadInfo extends TaskInfo {
    protected final String savePath;
    protected volatile long contentLength = -1;
    protected volatile long completionLength;

    public DownloadInfo(String url, String savePath) {
        super(url);
        this.savePath = savePath;
    }

    public String getSavePath() {
        return savePath;
    }

    /** Size announced by the server, -1 when unknown. */
    public long getContentLength() {
        return contentLength;
    }

    public long getCompletionLength() {
        return completionLength;
    }
}
