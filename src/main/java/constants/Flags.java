/*
 * Defines single-bit int constants that can be OR-combined; BIT_2 is marked deprecated.
 */
package constants;

@SuppressWarnings("unused")
public interface Flags {

    int NONE = 0x0000_0000;

    @Deprecated
    int BIT_2 = 0x0000_0002;

    int BIT_4 = 0x0000_0004;

    int BIT_8 = 0x0000_0008;

}
