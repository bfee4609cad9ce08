/* Stand-in for the maker's cn.wandersnail.http library: the request settings its request builders
   take (callTimeout, headers ...). Written from its callers. */
package cn.wandersnail.http;

public class RequestConfig extends Configuration {
}
