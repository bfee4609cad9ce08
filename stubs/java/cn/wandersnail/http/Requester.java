/* Stand-in for the maker's cn.wandersnail.http library: request builder (url, params, body,
   settings, converter) that runs the call through HttpClient. Written from its callers. */
package cn.wandersnail.http;

import java.util.Map;

import cn.wandersnail.http.callback.RequestCallback;
import okhttp3.ResponseBody;
import retrofit2.Converter;

public class Requester<T> {
    final String method;
    String url;
    Map<String, ?> params;
    Map<String, ?> queryMap;
    String jsonBody;
    Configuration configuration;
    Converter<ResponseBody, T> converter;

    Requester(String method, Converter<ResponseBody, T> converter) {
        this.method = method;
        this.converter = converter;
    }

    public Requester<T> url(String url) {
        this.url = url;
        return this;
    }

    public Requester<T> setUrl(String url) {
        return url(url);
    }

    /** Form fields of a POST/DELETE, or query fields of a GET. */
    public Requester<T> params(Map<String, ?> params) {
        this.params = params;
        return this;
    }

    /** Fields appended to the url's query string. */
    public Requester<T> queryMap(Map<String, ?> queryMap) {
        this.queryMap = queryMap;
        return this;
    }

    public Requester<T> jsonBody(String body) {
        this.jsonBody = body;
        return this;
    }

    public Requester<T> configuration(Configuration configuration) {
        this.configuration = configuration;
        return this;
    }

    public Requester<T> setConfiguration(Configuration configuration) {
        return configuration(configuration);
    }

    @SuppressWarnings("unchecked")
    public <R> Requester<R> converter(Converter<ResponseBody, R> converter) {
        Requester<R> r = (Requester<R>) this;
        r.converter = converter;
        return r;
    }

    public <R> Requester<R> setConverter(Converter<ResponseBody, R> converter) {
        return converter(converter);
    }

    /** Runs the request on a worker thread; the callback is called on the main thread. */
    public void enqueue(RequestCallback<T> callback) {
        HttpClient.getInst().enqueue(this, callback);
    }
}
