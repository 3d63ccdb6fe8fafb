package io.solvotec.jeos.net.protocol;

import com.google.gson.JsonObject;

import io.solvotec.jeos.net.SolvoTec;
import io.solvotec.jeos.net.core.HttpService;
import io.solvotec.jeos.net.core.Request;
import io.solvotec.jeos.net.core.Service;
import io.solvotec.jeos.net.request.AccountInfoRequest;
import io.solvotec.jeos.net.response.AbiBinToJsonResponse;
import io.solvotec.jeos.net.response.AbiJsonToBinResponse;
import io.solvotec.jeos.net.response.AccountResponse;
import io.solvotec.jeos.net.response.BalanceResponse;
import io.solvotec.jeos.net.response.InfoResponse;
import io.solvotec.jeos.net.response.KeyAccountResponse;
import io.solvotec.jeos.net.response.TableRowsResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * The node API over one {@link Service}.
 */
public class Start implements SolvoTec {

    private final Service service;

    public Start(Service service) {
        this.service = service;
    }

    public Start(String url) {
        this(new HttpService(url));
    }

    public Service getService() {
        return service;
    }

    private static Map<String, Object> body(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i + 1 < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @Override
    public Request<AccountInfoRequest, AccountResponse> accountInfo(String accountName) {
        return new Request<>(service, "/v1/chain/get_account", new AccountInfoRequest(accountName), AccountResponse.class);
    }

    @Override
    public Request<Map<String, Object>, KeyAccountResponse> getKeyAccounts(String publicKey) {
        return new Request<>(service, "/v1/history/get_key_accounts", body("public_key", publicKey), KeyAccountResponse.class);
    }

    @Override
    public Request<Map<String, Object>, InfoResponse> info() {
        return new Request<>(service, "/v1/chain/get_info", null, InfoResponse.class);
    }

    @Override
    public Request<Map<String, Object>, AbiJsonToBinResponse> abiJsonToBin(String code, String action, JsonObject args) {
        return new Request<>(service, "/v1/chain/abi_json_to_bin", body("code", code, "action", action, "args", args), AbiJsonToBinResponse.class);
    }

    @Override
    public Request<Map<String, Object>, AbiBinToJsonResponse> abiBinToJson(String code, String action, String binargs) {
        return new Request<>(service, "/v1/chain/abi_bin_to_json", body("code", code, "action", action, "binargs", binargs), AbiBinToJsonResponse.class);
    }

    @Override
    public Request<Map<String, Object>, BalanceResponse> balance(String code, String account, String symbol) {
        return new Request<>(service, "/v1/chain/get_currency_balance", body("code", code, "account", account, "symbol", symbol), BalanceResponse.class);
    }

    @Override
    public Request<Map<String, Object>, TableRowsResponse> tableRow(String code, String scope, String table, Map<String, ?> extra) {
        Map<String, Object> map = body("code", code, "scope", scope, "table", table, "json", true);
        if (extra != null) {
            map.putAll(extra);
        }
        return new Request<>(service, "/v1/chain/get_table_rows", map, TableRowsResponse.class);
    }
}
