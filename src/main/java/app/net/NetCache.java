/*
 * Declares a final class with no fields, methods or explicit constructor, so it holds no state.
 */
package app.net;

public final class NetCache {
}
