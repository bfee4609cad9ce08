/*
 * Declares a final class with no fields or methods.
 */
package cn.wandersnail.universaldebugging.ui.tools.trans;

public final class TransUtils {
}
