/*
 * Declares a final class with no fields, methods or explicit constructor, so it holds no state.
 */
package app.storage;

public final class StorageCache {
}
