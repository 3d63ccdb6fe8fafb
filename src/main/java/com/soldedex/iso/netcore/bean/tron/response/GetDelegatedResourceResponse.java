/*
 * Wraps the list of DelegatedInfo records; the list is null when the JSON has no delegatedResource
 * key.
 */
package com.soldedex.iso.netcore.bean.tron.response;

import java.util.List;

public class GetDelegatedResourceResponse {
    private List<DelegatedInfo> delegatedResource;

    public List<DelegatedInfo> getDelegatedResource() {
        return delegatedResource;
    }

    public void setDelegatedResource(List<DelegatedInfo> delegatedResource) {
        this.delegatedResource = delegatedResource;
    }
}
