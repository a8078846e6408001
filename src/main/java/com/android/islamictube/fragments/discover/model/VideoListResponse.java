/*
 * Gson target for the YouTube videos and search answers: a list of items, each with an id and a
 * snippet holding the title and thumbnails. Gson fills the private fields by reflection.
 */
package com.android.islamictube.fragments.discover.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class VideoListResponse {
  private List<Item> items;

  public List<Item> getItems() {
    return items;
  }

  public static class Item {
    private JsonElement id;
    private Snippet snippet;

    /** The video's id; a search result holds it in an object. */
    public String getId() {
      // E.g. {"videoId":"abc"} and "abc" both give "abc".
      return id.isJsonObject() ? id.getAsJsonObject().get("videoId").getAsString() : id.getAsString();
    }

    public Snippet getSnippet() {
      return snippet;
    }
  }

  public static class Snippet {
    private String title;
    private Thumbnails thumbnails;

    public String getTitle() {
      return title;
    }

    public Thumbnails getThumbnails() {
      return thumbnails;
    }
  }

  public static class Thumbnails {
    /**
     * The JSON key is default, a Java keyword, so the field needs another name.
     */
    @SerializedName("default")
    private Thumbnail small;
    private Thumbnail medium;
    private Thumbnail high;

    public String getThumbnailUrl() {
      // Largest first: high, then medium, then default; null only when none was sent.
      for (Thumbnail thumbnail : new Thumbnail[]{high, medium, small}) {
        if (thumbnail != null) return thumbnail.url;
      }
      return null;
    }
  }

  private static class Thumbnail {
    private String url;
  }
}
