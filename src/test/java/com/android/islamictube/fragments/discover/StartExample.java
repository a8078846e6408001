/*
 * Renders the start screen against the stub API, prints every visible text and saves a screenshot.
 * It asserts nothing itself beyond what firstPage waits for.
 */
package com.android.islamictube.fragments.discover;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode lets drawing produce real pixels for the saved image.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample {
  @Test
  public void start() throws Exception {
    // Reuses the test setup to start the server and set api.url.
    new DiscoverFragmentTest().startApi();
    View screen = DiscoverFragmentTest.firstPage(DiscoverFragmentTest.launch()).getActivity().getWindow().getDecorView();
    print(screen);
    // The bitmap is sized to the laid-out window, and draw renders the whole view tree into it.
    Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
    screen.draw(new Canvas(bitmap));
    bitmap.compress(Bitmap.CompressFormat.PNG, 100, new FileOutputStream("target/screen.png"));
  }

  private static void print(View view) {
    // Depth first: a shown TextView's text, then a group's children in order; isShown also skips
    // views under a hidden ancestor.
    if (view instanceof TextView && view.isShown()) System.out.println(((TextView) view).getText());
    for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
      print(((ViewGroup) view).getChildAt(i));
    }
  }
}
