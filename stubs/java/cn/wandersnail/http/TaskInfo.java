/* Stand-in for the maker's cn.wandersnail.http library: state of a transfer task. Written from its
   callers. */
package cn.wandersnail.http;

public class TaskInfo {
    public enum State {
        IDLE, START, ONGOING, COMPLETED, CANCEL, ERROR
    }

    /** Set by the worker that runs the task. */
    public volatile State state = State.IDLE;
    protected final String url;

    public TaskInfo(String url) {
        this.url = url;
    }

    public State getState() {
        return state;
    }

    public String getUrl() {
        return url;
    }
}
