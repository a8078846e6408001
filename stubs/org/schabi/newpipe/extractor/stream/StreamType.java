// Replacement for the NewPipe extractor (not served here).
package org.schabi.newpipe.extractor.stream;

public enum StreamType {
  /**
   * Fewer constants than NewPipe's enum.
   */
  VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM
}
