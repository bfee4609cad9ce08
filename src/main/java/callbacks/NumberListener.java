/*
 * Declares one callback delivering a Number value together with its index.
 */
package callbacks;

public interface NumberListener {
    void onValue(int index, Number number);
}
