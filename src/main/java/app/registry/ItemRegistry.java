/*
 * A single shared instance, made when the class loads, holds a list of MediaItem that starts
 * empty.
 */
package app.registry;

import app.media.MediaItem;

import java.util.ArrayList;
import java.util.List;

public final class ItemRegistry {

  public static final ItemRegistry instance = new ItemRegistry();
  public List<MediaItem> items = new ArrayList<>();
}
