/*
 * Declares one callback reporting a changed Number together with its index.
 */
package callbacks;

public interface NumberChangeListener {
    void onNumberChanged(int index, Number number);
}
