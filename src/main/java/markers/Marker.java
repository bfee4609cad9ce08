/*
 * Declares an empty final class with no fields, methods or constructors.
 */
package markers;

public final class Marker {
}
