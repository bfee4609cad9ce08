/* Stand-in for the maker's cn.wandersnail.http library: JSON parser choice. Written from its callers. */
package cn.wandersnail.http.converter;

public enum JsonParserType {
    GSON
}
