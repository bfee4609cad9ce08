/* Stand-in for the maker's cn.wandersnail.http library: entry for a plain request builder. Written
   from its callers. */
package cn.wandersnail.http;

import okhttp3.ResponseBody;

public final class EasyHttp {
    private EasyHttp() {
    }

    /** A GET request; without a converter the body is handed over unconverted. */
    public static Requester<ResponseBody> getRequester() {
        return new Requester<>("GET", value -> value);
    }
}
