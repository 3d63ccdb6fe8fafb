package io.solvotec.jeos.net;

import com.google.gson.JsonObject;

import io.solvotec.jeos.net.core.Request;
import io.solvotec.jeos.net.request.AccountInfoRequest;
import io.solvotec.jeos.net.response.AbiBinToJsonResponse;
import io.solvotec.jeos.net.response.AbiJsonToBinResponse;
import io.solvotec.jeos.net.response.AccountResponse;
import io.solvotec.jeos.net.response.BalanceResponse;
import io.solvotec.jeos.net.response.InfoResponse;
import io.solvotec.jeos.net.response.KeyAccountResponse;
import io.solvotec.jeos.net.response.TableRowsResponse;

import java.util.Map;

/**
 * The calls of an EOS node's chain and history API.
 */
public interface SolvoTec {

    Request<AccountInfoRequest, AccountResponse> accountInfo(String accountName);

    Request<Map<String, Object>, KeyAccountResponse> getKeyAccounts(String publicKey);

    Request<Map<String, Object>, InfoResponse> info();

    Request<Map<String, Object>, AbiJsonToBinResponse> abiJsonToBin(String code, String action, JsonObject args);

    Request<Map<String, Object>, AbiBinToJsonResponse> abiBinToJson(String code, String action, String binargs);

    Request<Map<String, Object>, BalanceResponse> balance(String code, String account, String symbol);

    Request<Map<String, Object>, TableRowsResponse> tableRow(String code, String scope, String table, Map<String, ?> extra);
}
