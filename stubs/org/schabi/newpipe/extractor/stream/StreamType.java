// Replacement for the NewPipe extractor (not served here): the members this app calls.
package org.schabi.newpipe.extractor.stream;

public enum StreamType {
  VIDEO_STREAM, AUDIO_STREAM, LIVE_STREAM
}
