/*
 * Declares one consumer that accepts three untyped Object arguments and returns nothing.
 */
package callbacks;

public interface TripleConsumer {
    void accept(Object first, Object second, Object third);
}
