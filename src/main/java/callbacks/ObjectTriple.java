/*
 * Declares one operation that applies to three untyped Object arguments at once.
 */
package callbacks;

public interface ObjectTriple {
    void apply(Object first, Object second, Object third);
}
