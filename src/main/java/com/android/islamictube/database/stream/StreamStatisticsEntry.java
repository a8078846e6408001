/*
 * One row of watch history as read by HistoryRecordManager, turned back into a StreamInfoItem when
 * the user opens it again.
 */
package com.android.islamictube.database.stream;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class StreamStatisticsEntry {
  public int serviceId;
  public String url;
  public String title;
  public StreamType streamType;
  public String thumbnailUrl;
  public long watchCount;

  /**
   * watchCount isn't carried over; only identity, title, type and thumbnail are.
   */
  public StreamInfoItem toStreamInfoItem() {
    StreamInfoItem item = new StreamInfoItem(serviceId, url, title, streamType);
    item.setThumbnailUrl(thumbnailUrl);
    return item;
  }
}
