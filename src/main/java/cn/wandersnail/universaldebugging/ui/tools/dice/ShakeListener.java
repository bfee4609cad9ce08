/*
 * Callback for a detected shake, taking no arguments and returning nothing.
 */
package cn.wandersnail.universaldebugging.ui.tools.dice;

public interface ShakeListener {
    void onShake();
}
