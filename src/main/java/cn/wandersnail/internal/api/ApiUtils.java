/*
 * Final class whose only constructor is private, so other classes cannot instantiate it.
 */
package cn.wandersnail.internal.api;

public final class ApiUtils {

    private ApiUtils() {
    }
}
