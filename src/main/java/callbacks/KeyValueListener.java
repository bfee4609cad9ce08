/*
 * Declares one callback that receives a string key paired with a string value.
 */
package callbacks;

public interface KeyValueListener {
    void put(String key, String value);
}
