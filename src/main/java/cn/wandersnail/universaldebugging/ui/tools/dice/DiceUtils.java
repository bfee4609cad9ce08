/*
 * Declares a final class that has no members.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

public final class DiceUtils {
}
