package app.content;

import java.io.IOException;

import se.b0_2;

public final class ContentWrapper {

  public b0_2 source;

  public int index;

  public String text = null;

  public int size;

  public int length;

  public ContentWrapper(b0_2 responseBody, int length) {
    source = responseBody;
    index = length;
    this.length = source.d;
    if (source.g != null) {
      size = (int) source.g.a();
    } else {
      size = 0;
    }
  }

  /**
   * Loads the text once and caches it. A missing or null body gives "", so later calls return the
   * cached value.
   */
  public String getText() throws IOException {
    if (text == null) {
      if (source.g != null) {
        text = source.g.g();
      }
      if (text == null) {
        text = "";
      }
    }
    return text;
  }

}
