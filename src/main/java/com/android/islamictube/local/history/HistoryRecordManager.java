/*
 * Keeps watch history in a local SQLite table keyed by URL and exposes it as reactive streams.
 * onViewed inserts or updates a row and bumps its count, then signals the shared processor.
 * getStreamStatistics maps every signal to a fresh query of the whole table. Any number of
 * managers may exist, each with its own helper on the same database file.
 */
package com.android.islamictube.local.history;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.android.islamictube.database.stream.StreamStatisticsEntry;

import io.reactivex.Completable;
import io.reactivex.Flowable;
import io.reactivex.processors.BehaviorProcessor;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.schabi.newpipe.extractor.stream.StreamInfoItem;
import org.schabi.newpipe.extractor.stream.StreamType;

public class HistoryRecordManager {
  // Shared by all managers, so every statistics flow hears of a view recorded by any of them.
  private static final FlowableProcessor<Long> RECORDED_VIEWS = BehaviorProcessor.createDefault(0L).toSerialized();

  private final SQLiteOpenHelper helper;

  public HistoryRecordManager(Context context) {
    // The application context keeps the manager from holding an activity. At version 1, onCreate
    // runs only when the database file doesn't exist yet.
    helper = new SQLiteOpenHelper(context.getApplicationContext(), "history.db", null, 1) {
      @Override
      public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE stream_history (url TEXT PRIMARY KEY, service_id INTEGER, title TEXT,"
            + " stream_type TEXT, thumbnail_url TEXT, watch_count INTEGER, access_date INTEGER)");
      }

      @Override
      public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      }
    };
  }

  public Completable onViewed(StreamInfoItem info) {
    // Cold: nothing is written until the Completable is subscribed, and then it runs on an io
    // thread.
    return Completable.fromAction(() -> {
      long now = System.currentTimeMillis();
      SQLiteDatabase db = helper.getWritableDatabase();
      // Ensures a row exists with count 0; for a URL already stored the insert is ignored, so the
      // first title and thumbnail stay. It must come before the update, which changes nothing for
      // a missing row.
      db.execSQL("INSERT OR IGNORE INTO stream_history VALUES (?, ?, ?, ?, ?, 0, ?)", new Object[]{info.getUrl(),
          info.getServiceId(), info.getName(), info.getStreamType().name(), info.getThumbnailUrl(), now});
      // First view: insert 0, then update to 1; second view: insert ignored, update to 2, and
      // access_date moves to now.
      db.execSQL("UPDATE stream_history SET watch_count = watch_count + 1, access_date = ? WHERE url = ?",
          new Object[]{now, info.getUrl()});
      // Signalled after both writes, so the query it triggers sees the new count.
      RECORDED_VIEWS.onNext(now);
    }).subscribeOn(Schedulers.io());
  }

  /** The whole history, latest first, on subscribe and after every recorded view. */
  public Flowable<List<StreamStatisticsEntry>> getStreamStatistics() {
    // The BehaviorProcessor's current value makes the first query run on subscribe. A slow
    // consumer keeps only the latest signal, so a burst of views yields fewer queries, the last of
    // which reflects them all.
    return RECORDED_VIEWS.onBackpressureLatest().map(ignored -> {
      List<StreamStatisticsEntry> entries = new ArrayList<>();
      try (Cursor cursor = helper.getReadableDatabase().rawQuery(
          "SELECT * FROM stream_history ORDER BY access_date DESC", null)) {
        while (cursor.moveToNext()) {
          StreamStatisticsEntry entry = new StreamStatisticsEntry();
          // Indexes follow the CREATE TABLE column order that SELECT * returns; access_date,
          // column 6, is used only for ordering.
          entry.url = cursor.getString(0);
          entry.serviceId = cursor.getInt(1);
          entry.title = cursor.getString(2);
          // Reverses the name() stored by onViewed.
          entry.streamType = StreamType.valueOf(cursor.getString(3));
          entry.thumbnailUrl = cursor.getString(4);
          entry.watchCount = cursor.getLong(5);
          entries.add(entry);
        }
      }
      return entries;
    }).subscribeOn(Schedulers.io());
  }
}
