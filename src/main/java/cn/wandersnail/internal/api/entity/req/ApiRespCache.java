/*
 * Mutable holder tying an API URL and its parameter list to a response string; every field is null
 * until its setter runs. setParams keeps the given list reference, so later changes to that list
 * show through getParams.
 */
package cn.wandersnail.internal.api.entity.req;

import annotations.Nullable2;

import java.util.List;

public final class ApiRespCache {
    @Nullable2
    private String apiUrl;
    @Nullable2
    private List<String> params;
    @Nullable2
    private String resp;

    @Nullable2
    public final String getApiUrl() {
        return apiUrl;
    }

    @Nullable2
    public final List<String> getParams() {
        return params;
    }

    @Nullable2
    public final String getResp() {
        return resp;
    }

    public final void setApiUrl(@Nullable2 String apiUrl) {
        this.apiUrl = apiUrl;
    }

    public final void setParams(@Nullable2 List<String> params) {
        this.params = params;
    }

    public final void setResp(@Nullable2 String resp) {
        this.resp = resp;
    }
}
