/* Stand-in for the maker's cn.wandersnail.http library: request builders by HTTP method. Written
   from its callers. */
package cn.wandersnail.http;

import okhttp3.ResponseBody;

public final class HttpRequests {
    private HttpRequests() {
    }

    public static Requester<ResponseBody> get() {
        return new Requester<>("GET", value -> value);
    }

    public static Requester<ResponseBody> post() {
        return new Requester<>("POST", value -> value);
    }

    public static Requester<ResponseBody> delete() {
        return new Requester<>("DELETE", value -> value);
    }
}
