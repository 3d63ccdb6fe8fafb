package io.solvotec.jeos.net.core;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import io.solvotec.jeos.utils.GsonAdapterFactory;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A node reached over HTTP at baseUrl; each call posts its JSON to baseUrl + path.
 */
public class HttpService implements Service {

    protected static final MediaType JSON_MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected final String url;
    protected final OkHttpClient httpClient;
    protected final Gson gson = new GsonBuilder()
            .registerTypeAdapterFactory(new GsonAdapterFactory())
            .disableHtmlEscaping()
            .create();

    public HttpService(String url) {
        this(url, new OkHttpClient());
    }

    public HttpService(String url, OkHttpClient httpClient) {
        this.url = url;
        this.httpClient = httpClient;
    }

    @Override
    public Gson getGson() {
        return gson;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String performIO(String body, String path) throws IOException {
        Request request = new Request.Builder()
                .url(url + path)
                .post(RequestBody.create(JSON_MEDIA_TYPE, body))
                .build();
        try (Response response = httpClient.newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            return responseBody == null ? "" : responseBody.string();
        }
    }
}
