/* Stand-in for the maker's cn.wandersnail.http library: a request callback whose error body is
   converted with the same converter as the success body. Written from its callers. */
package cn.wandersnail.http.callback;

import okhttp3.ResponseBody;
import retrofit2.Response;

public interface ConvertedCallback<T> extends RequestCallback<T> {
    /**
     * @param successBody the converted body of a 2xx response, else null
     * @param errorBody   the converted body of a non-2xx response, null when absent or not convertible
     */
    void onResponse(Response<ResponseBody> response, T successBody, T errorBody);
}
