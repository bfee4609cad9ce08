/* Stand-in for the maker's cn.wandersnail.ble library: sets the tag, callback and write options of a request. Written from its callers. */
package cn.wandersnail.ble;

import ble.callbacks.BleCallback;

public final class RequestBuilder {
    private final Request request;

    RequestBuilder(Request request) {
        this.request = request;
    }

    /** Any text that comes back with the request in its callbacks. */
    public RequestBuilder setTag(String tag) {
        request.tag = tag;
        return this;
    }

    /**
     * The result goes to this callback (one of the ble.callbacks interfaces) instead of the
     * observers registered with BleManager.
     */
    public RequestBuilder setCallback(BleCallback callback) {
        request.callback = callback;
        return this;
    }

    public RequestBuilder setSplitConfig(WriteOptions options) {
        request.writeOptions = options;
        return this;
    }

    public Request build() {
        return request;
    }
}
