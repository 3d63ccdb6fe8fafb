package io.solvotec.jeos.net.core;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;

/**
 * One node call: the request bean is posted as JSON to path and the reply read as the response
 * class. A reply that is a JSON array is read as {"data": [...]}.
 */
public class Request<S, T> {

    private final Service service;
    private final String path;
    private final S request;
    private final Class<T> responseType;

    public Request(Service service, String path, S request, Class<T> responseType) {
        this.service = service;
        this.path = path;
        this.request = request;
        this.responseType = responseType;
    }

    public S getRequest() {
        return request;
    }

    public T send() throws IOException {
        String body = request == null ? "{}" : service.getGson().toJson(request);
        String reply = service.performIO(body, path);
        JsonElement element = JsonParser.parseString(reply == null || reply.isEmpty() ? "{}" : reply);
        if (element instanceof JsonArray) {
            JsonObject wrapped = new JsonObject();
            wrapped.add("data", element);
            element = wrapped;
        }
        return service.getGson().fromJson(element, responseType);
    }

    public Flowable<T> rxJava() {
        return Flowable.create(emitter -> {
            try {
                emitter.onNext(send());
                emitter.onComplete();
            } catch (Exception e) {
                emitter.tryOnError(e);
            }
        }, BackpressureStrategy.BUFFER);
    }
}
