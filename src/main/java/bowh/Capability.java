/*
 * Reports a fixed capability answer: isSupported always returns true, isUnsupported always false.
 */
package bowh;

@SuppressWarnings("SameReturnValue")
public class Capability {

    public static boolean isSupported() {
        return true;
    }

    public static boolean isUnsupported() {
        return false;
    }

}
