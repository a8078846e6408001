// Replacement for the NewPipe extractor (not served here).
package org.schabi.newpipe.extractor.stream;

import java.io.Serializable;

public class StreamInfoItem implements Serializable {
  private final int serviceId;
  private final String url;
  private final String name;
  private final StreamType streamType;
  private String thumbnailUrl;

  public StreamInfoItem(int serviceId, String url, String name, StreamType streamType) {
    this.serviceId = serviceId;
    this.url = url;
    this.name = name;
    this.streamType = streamType;
  }

  public int getServiceId() {
    return serviceId;
  }

  public String getUrl() {
    return url;
  }

  public String getName() {
    return name;
  }

  public StreamType getStreamType() {
    return streamType;
  }

  public String getThumbnailUrl() {
    return thumbnailUrl;
  }

  public void setThumbnailUrl(String thumbnailUrl) {
    this.thumbnailUrl = thumbnailUrl;
  }
}
