// Stand-in for the YouTube Data API v3 (not reachable here): answers videos?chart=mostPopular and search
// from a file of lines "id<TAB>category id<TAB>region codes,…<TAB>title"
package youtube;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class YouTubeDataApi {
  public static HttpServer start(String dataFile) throws IOException {
    List<String> videos = Files.readAllLines(Paths.get(dataFile));
    HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
    // Every request gets 200 with only items, with no API key check and no nextPageToken, unlike
    // the real API.
    server.createContext("/", exchange -> {
      Map<String, String> query = new HashMap<>();
      for (String pair : exchange.getRequestURI().getRawQuery().split("&")) {
        String[] keyValue = pair.split("=", 2);
        query.put(keyValue[0], URLDecoder.decode(keyValue[1], "UTF-8"));
      }
      boolean search = exchange.getRequestURI().getPath().endsWith("/search");
      List<Object> items = new ArrayList<>();
      for (String line : videos) {
        String[] video = line.split("\t");
        boolean found = search ? video[3].toLowerCase().contains(query.get("q").toLowerCase())
            : video[1].equals(query.get("videoCategoryId"))
                && Arrays.asList(video[2].split(",")).contains(query.get("regionCode"));
        // maxResults has no default here, unlike the real API's 5, so a request without it fails.
        if (found && items.size() < Integer.parseInt(query.get("maxResults"))) {
          String thumbnails = "https://i.ytimg.com/vi/" + video[0] + "/";
          items.add(map("id", search ? map("videoId", video[0]) : video[0],
              "snippet", map("title", video[3], "thumbnails",
                  map("default", map("url", thumbnails + "default.jpg"), "high", map("url", thumbnails + "hqdefault.jpg")))));
        }
      }
      byte[] body = new Gson().toJson(Collections.singletonMap("items", items)).getBytes("UTF-8");
      exchange.sendResponseHeaders(200, body.length);
      try (OutputStream out = exchange.getResponseBody()) {
        out.write(body);
      }
    });
    server.start();
    return server;
  }

  private static Map<String, Object> map(Object... keysAndValues) {
    Map<String, Object> map = new HashMap<>();
    for (int i = 0; i < keysAndValues.length; i += 2) map.put((String) keysAndValues[i], keysAndValues[i + 1]);
    return map;
  }
}
