/*
 * Defines single-bit int constants, 2 and 4 plus NONE, that can be OR-combined.
 */
package constants;

@SuppressWarnings("unused")
public interface Modes {

    int NONE = 0x0000_0000;

    int BIT_2 = 0x0000_0002;

    int BIT_4 = 0x0000_0004;

}
