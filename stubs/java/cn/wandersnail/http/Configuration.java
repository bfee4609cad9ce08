/* Stand-in for the maker's cn.wandersnail.http library (a request helper over OkHttp and Retrofit's
   Response/Converter types): per-request settings. Written from its callers. */
package cn.wandersnail.http;

import java.util.Map;

import cn.wandersnail.http.converter.JsonParserType;

public class Configuration {
    /** Whole-call timeout in seconds; 0 or less keeps the client's default. */
    public int callTimeout;
    /** How long, in milliseconds, a GET answer of the same url may be reused; 0 disables the cache. */
    public long cacheMills;
    /** When true the server certificate is not verified. */
    public boolean bypassAuth;
    /** Extra request headers. */
    public Map<String, String> headers;
    /** Parser used when a request has a target class but no converter. */
    public JsonParserType jsonParserType = JsonParserType.GSON;
}
