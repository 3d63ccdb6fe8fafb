package io.solvotec.jeos.net.core;

import com.google.gson.Gson;

/**
 * Posts a JSON body to a node path and answers the reply text.
 */
public interface Service {

    Gson getGson();

    String performIO(String body, String path) throws java.io.IOException;
}
