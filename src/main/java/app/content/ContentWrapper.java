/*
 * Wraps an OkHttp Response. It keeps the constructor's second argument in index, the HTTP status
 * code in length and the declared body length, cast to int, in size.
 */
package app.content;

import java.io.IOException;

import okhttp3.Response;

public final class ContentWrapper {

  public Response source;

  public int index;

  public String text = null;

  public int size;

  public int length;

  public ContentWrapper(Response responseBody, int length) {
    source = responseBody;
    index = length;
    this.length = source.code();
    if (source.body() != null) {
      size = (int) source.body().contentLength();
    } else {
      size = 0;
    }
  }

  public String getText() throws IOException {
    // OkHttp lets a body be read only once, so the first read is kept and later calls return the
    // stored text.
    if (text == null) {
      if (source.body() != null) {
        text = source.body().string();
      }
      if (text == null) {
        text = "";
      }
    }
    return text;
  }

}
