/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package stubs;

@SuppressWarnings("unused")
public final class Filler {
}
