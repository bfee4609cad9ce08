/*
 * Declares one callback reporting a changed Object together with its index.
 */
package callbacks;

public interface ObjectListener {
    void onObjectChanged(int index, Object obj);
}
