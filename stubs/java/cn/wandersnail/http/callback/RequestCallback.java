/* Stand-in for the maker's cn.wandersnail.http library: result of an asynchronous request, delivered
   on the main thread. Written from its callers. */
package cn.wandersnail.http.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface RequestCallback<T> {
    /**
     * @param response    the raw response (its body can be read again)
     * @param successBody the converted body of a 2xx response, else null
     * @param errorBody   the body of a non-2xx response, else null
     */
    default void onResponse(Response<ResponseBody> response, T successBody, ResponseBody errorBody) {
    }

    /** The request failed before a response came (network, timeout, conversion). */
    default void onError(Throwable t) {
    }
}
