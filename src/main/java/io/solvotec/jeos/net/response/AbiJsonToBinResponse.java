package io.solvotec.jeos.net.response;

/**
 * Reply of abi_json_to_bin: the hex of the action's binary arguments.
 */
public class AbiJsonToBinResponse extends BaseResponse {

    private String binargs;

    public String getBinargs() {
        return binargs;
    }

    public void setBinargs(String binargs) {
        this.binargs = binargs;
    }
}
