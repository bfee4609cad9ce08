/* Stand-in for the maker's cn.wandersnail.commons library: ThreadMode. Written from its callers. */
package cn.wandersnail.commons.poster;

/**
 * The thread an observer method annotated with RunOn is called on.
 */
public enum ThreadMode {
    /** The main thread. */
    MAIN,
    /** A background thread, never the main one. */
    BACKGROUND
}
