import static org.junit.Assert.*;

import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;
import org.junit.After;
import org.junit.Test;

/** What the applet does, driven step by step through a TestHost as javaws would join it. */
public class WWNewsManEvalTest
{
  static final int RED = 0xFFFF0000;
  TestHost host;

  @After
  public void close()
  {
    if (host != null)
      host.close();
  }

  void load(int width, int height, String... page) throws Exception
  {
    String[] all = Arrays.copyOf(page, page.length + 2);
    all[page.length] = "copyright";
    all[page.length + 1] = TestHost.COPYRIGHT;
    host = new TestHost(width, height, all);
  }

  /** Counts the pixels of one colour in rows [top, bottom) and returns {count, leftmost x, rightmost x}. */
  static int[] find(int[] pixels, int width, int top, int bottom, int rgb)
  {
    int[] found = {0, width, -1};
    for (int y = top; y < bottom; y++)
      for (int x = 0; x < width; x++)
        if (pixels[y * width + x] == rgb)
        {
          found[0]++;
          found[1] = Math.min(found[1], x);
          found[2] = Math.max(found[2], x);
        }
    return found;
  }

  /** Two linked headlines, scrolled into view, with the mouse on item 1. */
  void pointAtItem1(String... extra) throws Exception
  {
    String[] page = {"highlight_color", "255,0,0", "target", "_top",
      "description0", "-", "description1", "Linked one", "link1", "news.html", "target1", "_blank",
      "description2", "Linked two", "link2", "http://localhost:8000/other.html", "description3", "End"};
    String[] all = Arrays.copyOf(page, page.length + extra.length);
    System.arraycopy(extra, 0, all, page.length, extra.length);
    load(300, 120, all);
    while (host.applet.scrollOffset > 0)
      host.tick();
    host.applet.mouseEnter(event(0), 10, 0);
    point(1);
  }

  void point(int slot)
  {
    int[] ranges = host.applet.itemRanges;
    host.applet.mouseMove(event(0), 10, (ranges[3 * slot] + ranges[3 * slot + 1]) / 2 + host.applet.scrollOffset);
    host.applet.updateHoverItem();
  }

  Event event(int modifiers)
  {
    return new Event(host.applet, 0L, Event.MOUSE_DOWN, 10, 10, 0, modifiers);
  }

  void click()
  {
    host.applet.mouseDown(event(0), 10, host.applet.mouseY);
    host.applet.mouseUp(event(0), 10, host.applet.mouseY);
  }

  // On a page without background_color the strip starts below the view, item 0 first in
  // the copyright colour worked out from the white default, and scrolls up.
  @Test
  public void startScrollsInFromTheBottomWithTheCopyrightItemFirst() throws Exception
  {
    load(200, 100, "description0", "-", "description1", "One");
    WWNewsManEval applet = host.applet;
    assertTrue(applet.stripReady);
    assertEquals(100, applet.scrollOffset);
    assertEquals(0, applet.itemTops[0]);
    assertEquals(0, applet.itemRanges[2]);
    assertTrue(find(host.strip(), 200, 0, applet.itemTops[1], new Color(127, 127, 127).getRGB())[0] > 0);
    for (int i = 0; i < 10; i++)
      host.tick();
    assertEquals(90, applet.scrollOffset);
    assertEquals(0, applet.activeItem);
  }

  // The list ends at a gap; colours, fonts, alignment, margin and background come from the
  // page, per item or by default.
  @Test
  public void itemsTakeTheirTextFontColourAndAlignmentFromThePage() throws Exception
  {
    load(300, 200, "background_color", "#FFFFF0", "default_textcolor", "0,0,255", "alignment", "right",
      "default_font", "Monospaced,plain,12", "margin", "20",
      "description0", "-", "description1", "Alpha|Beta", "font1", "Serif,bold,16", "textcolor1", "#FF0000",
      "alignment1", "left", "description2", "Gamma delta", "description4", "After the gap");
    WWNewsManEval applet = host.applet;
    assertEquals(3, applet.descriptionCount);
    FontMetrics serif = applet.getFontMetrics(new Font("Serif", Font.BOLD, 16));
    assertEquals(3 * serif.getHeight(), applet.itemTops[2] - applet.itemTops[1]);
    int[] strip = host.strip();
    assertEquals(0xFFFFFFF0, strip[0]);
    int[] red = find(strip, 300, applet.itemTops[1], applet.itemTops[2], RED);
    assertTrue(red[0] > 0);
    assertTrue(red[1] >= 20 && red[1] < 25);
    int[] blue = find(strip, 300, applet.itemTops[2], strip.length / 300, 0xFF0000FF);
    assertTrue(blue[0] > 0);
    assertTrue(blue[1] > 150 && blue[2] < 280 && blue[2] > 275);
  }

  // A group from begin to finish is padded to fill the view; items outside a group follow
  // each other.
  @Test
  public void aFinishedGroupFillsTheView() throws Exception
  {
    load(200, 100, "description0", "-", "description1", "A", "group1", "begin", "description2", "B",
      "description3", "C", "group3", "finish", "description4", "D");
    WWNewsManEval applet = host.applet;
    assertEquals(applet.itemTops[1] + 101, applet.itemTops[4]);
    assertEquals(applet.itemTops[3] - applet.itemTops[2], applet.itemTops[2] - applet.itemTops[1]);
  }

  // Every item but the last pauses once, in order, for its delay; then the strip starts
  // again from the bottom.
  @Test
  public void itemsPauseInOrderAndTheStripLoops() throws Exception
  {
    load(200, 100, "description0", "x", "description1", "One", "group1", "finish", "delay1", "200",
      "description2", "Two", "group2", "finish", "delay2", "200", "description3", "Three", "group3", "finish");
    WWNewsManEval applet = host.applet;
    StringBuilder pauses = new StringBuilder();
    int ticks = 0;
    do
    {
      int item = applet.activeItem;
      long before = System.currentTimeMillis();
      host.tick();
      if (System.currentTimeMillis() - before >= 200)
        pauses.append(item);
      assertTrue(applet.activeItem < 4);
    }
    while (applet.scrollOffset != 100 && ++ticks < 2000);
    assertEquals("012", pauses.toString());
    assertEquals(100, applet.scrollOffset);
    assertEquals(0, applet.activeItem);
  }

  void tickUntilItem(int item)
  {
    while (host.applet.activeItem != item)
      host.tick();
  }

  // fx 2 blurs the view along its height: in a 100-pixel view the last step makes each
  // column the mean of its top and bottom rows, which a tall "I" reaches. fx 3 redraws the strip
  // as it was. A blur keeps the default speed.
  @Test
  public void fxPicksTheTransition() throws Exception
  {
    load(200, 100, "description0", "-", "description1", "I", "font1", "SansSerif,plain,120", "fx1", "2",
      "delay1", "200", "description2", "Three", "fx2", "3", "delay2", "200", "description3", "End");
    int[] original = host.strip();
    tickUntilItem(2);
    int top = -host.applet.scrollOffset;
    int[] view = Arrays.copyOfRange(host.strip(), top * 200, (top + 100) * 200);
    assertTrue(find(view, 200, 0, 1, original[0])[0] < 200);
    for (int y = 1; y < 100; y++)
      assertArrayEquals(Arrays.copyOfRange(view, 0, 200), Arrays.copyOfRange(view, y * 200, y * 200 + 200));
    assertEquals(20, scrollDelay());
    tickUntilItem(3);
    assertArrayEquals(original, host.strip());
  }

  int scrollDelay() throws Exception
  {
    Field field = WWNewsManEval.class.getDeclaredField("scrollDelay");
    field.setAccessible(true);
    return field.getInt(host.applet);
  }

  // On a strip shorter than the view the strip is rounded up to the view, item 0's
  // horizontal blur leaves blank rows blank, and the ticker loops.
  @Test
  public void aTransitionOnAShortStripCompletes() throws Exception
  {
    load(200, 100, "description0", "-", "description1", "Short");
    WWNewsManEval applet = host.applet;
    assertEquals(100, applet.stripHeight);
    int[] original = host.strip();
    tickUntilItem(1);
    int[] blurred = host.strip();
    assertFalse(Arrays.equals(original, blurred));
    for (int y = 0; y < 100; y++)
      if (find(original, 200, y, y + 1, original[0])[0] == 200)
        assertEquals(200, find(blurred, 200, y, y + 1, original[0])[0]);
    while (applet.scrollOffset != 100)
      host.tick();
    assertEquals(0, applet.activeItem);
  }

  // Pointing at a linked item highlights it and shows its link; a click opens it, resolved
  // against the page, in its own target or the page's.
  @Test
  public void aLinkedItemHighlightsAndOpensOnClick() throws Exception
  {
    pointAtItem1();
    assertEquals("news.html", host.statuses.get(host.statuses.size() - 1));
    WWNewsManEval applet = host.applet;
    assertTrue(find(host.strip(), 300, applet.itemTops[1], applet.itemTops[2], RED)[0] > 0);
    click();
    point(2);
    click();
    assertEquals(List.of("http://localhost:8000/news.html _blank", "http://localhost:8000/other.html _top"), host.documents);
  }

  // No highlight while the current item's delay is 100 ms or less.
  @Test
  public void noHighlightWhileTheCurrentItemPausesBriefly() throws Exception
  {
    pointAtItem1("delay", "100");
    tickUntilItem(1);
    int statuses = host.statuses.size();
    point(2);
    assertEquals(statuses, host.statuses.size());
    WWNewsManEval applet = host.applet;
    assertEquals(0, find(host.strip(), 300, applet.itemTops[2], applet.itemTops[3], RED)[0]);
  }

  // A drag moves the strip within its bounds, drops the highlight and opens nothing; the
  // ticker goes on from the item at the top.
  @Test
  public void aDragMovesTheStripAndOpensNoLink() throws Exception
  {
    pointAtItem1();
    WWNewsManEval applet = host.applet;
    int y = applet.mouseY;
    int offset = applet.scrollOffset;
    int up = applet.itemBottoms[1] + 5;
    applet.mouseDown(event(0), 10, y);
    applet.mouseDrag(event(0), 10, y - up);
    assertEquals(offset - up, applet.scrollOffset);
    assertEquals(-1, applet.activeLink);
    assertEquals(host.statuses.get(0), host.statuses.get(host.statuses.size() - 1));
    assertEquals(0, find(host.strip(), 300, applet.itemTops[1], applet.itemTops[2], RED)[0]);
    applet.mouseUp(event(0), 10, y - up);
    assertEquals(List.of(), host.documents);
    assertEquals(2, applet.activeItem);
    applet.mouseDown(event(0), 10, y - up);
    applet.mouseDrag(event(0), 10, 10000);
    assertEquals(120, applet.scrollOffset);
    applet.mouseDrag(event(0), 10, -10000);
    assertEquals(-applet.stripHeight, applet.scrollOffset);
  }

  // Entering shows the default status, leaving clears it and the highlight, Shift+Ctrl+click
  // shows the connecting line.
  @Test
  public void theStatusLineFollowsTheMouse() throws Exception
  {
    pointAtItem1();
    WWNewsManEval applet = host.applet;
    assertFalse(host.statuses.get(0).isEmpty());
    applet.mouseExit(event(0), 10, 0);
    assertEquals("", host.statuses.get(host.statuses.size() - 1));
    assertEquals(-1, applet.activeLink);
    assertEquals(0, find(host.strip(), 300, applet.itemTops[1], applet.itemTops[2], RED)[0]);
    applet.mouseDown(event(Event.SHIFT_MASK | Event.CTRL_MASK), 10, 10);
    assertTrue(host.statuses.get(host.statuses.size() - 1).startsWith("Connecting to "));
  }

  // The clips come from the codebase; the highlight clip plays on a highlight, the slider
  // clip on a blur.
  @Test
  public void clipsPlayOnHighlightAndBlur() throws Exception
  {
    pointAtItem1("sound_highlight", "on", "sound_galaxy", "on", "sound_slider", "on");
    assertEquals(List.of("http://localhost:8000/highlight.au", "http://localhost:8000/galaxy.au",
      "http://localhost:8000/slider.au"), host.clipUrls);
    assertEquals(List.of("highlight.au"), host.plays.subList(3, host.plays.size()));
    tickUntilItem(1);
    assertEquals("slider.au", host.plays.get(host.plays.size() - 1));
  }

  // Without the copyright parameter the applet stays blank.
  @Test
  public void aPageWithoutCopyrightStaysBlank() throws Exception
  {
    host = new TestHost(200, 100, "description0", "-", "description1", "One");
    assertFalse(host.applet.stripReady);
    assertNull(host.applet.textImage);
  }

  // Stop ends the runner thread and start begins a new one.
  @Test
  public void stopEndsTheRunnerAndStartBeginsANewOne() throws Exception
  {
    load(200, 100, "description0", "-", "description1", "One");
    host.applet.start();
    Thread first = host.applet.thread;
    assertTrue(first.isAlive());
    host.applet.stop();
    first.join(5000);
    assertFalse(first.isAlive());
    host.applet.start();
    assertNotSame(first, host.applet.thread);
    assertTrue(host.applet.thread.isAlive());
  }

  @Test
  public void parseColorReadsHexOrDecimalAndCapsChannels()
  {
    assertEquals(new Color(255, 128, 0), WWNewsManEval.parseColor("#FF8000"));
    assertEquals(new Color(10, 20, 30), WWNewsManEval.parseColor(" 10, 20 ,30"));
    assertEquals(new Color(255, 0, 255), WWNewsManEval.parseColor("300,0,999"));
    assertEquals(Color.black, WWNewsManEval.parseColor("1,2,3,4"));
  }

  @Test
  public void parseFontReadsNameStyleAndSizeOrFallsBack()
  {
    assertEquals(new Font("Serif", Font.BOLD | Font.ITALIC, 18), WWNewsManEval.parseFont("Serif, bolditalic, 18", ","));
    assertEquals(new Font("Arial", Font.PLAIN, 12), WWNewsManEval.parseFont("Serif,bold", ","));
    assertEquals(new Font("Arial", Font.PLAIN, 12), WWNewsManEval.parseFont("Serif,bold,big", ","));
    assertEquals(Font.BOLD, WWNewsManEval.parseFontStyle("BOLD"));
    assertEquals(Font.ITALIC, WWNewsManEval.parseFontStyle("italic"));
    assertEquals(Font.PLAIN, WWNewsManEval.parseFontStyle("heavy"));
  }

  @Test
  public void parseAlignmentAndGroupModeMapTheirWords()
  {
    assertEquals(0, WWNewsManEval.parseAlignment("LEFT"));
    assertEquals(1, WWNewsManEval.parseAlignment("center"));
    assertEquals(2, WWNewsManEval.parseAlignment("right"));
    assertEquals(1, WWNewsManEval.parseAlignment("middle"));
    assertEquals(1, WWNewsManEval.parseGroupMode("Begin"));
    assertEquals(2, WWNewsManEval.parseGroupMode("finish"));
    assertEquals(0, WWNewsManEval.parseGroupMode("end"));
  }

  @Test
  public void wrapTextSplitsParagraphsAndWraps()
  {
    FontMetrics metrics = new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).getGraphics()
      .getFontMetrics(new Font(Font.MONOSPACED, Font.PLAIN, 12));
    int word = metrics.stringWidth("aaa ");
    assertArrayEquals(new String[] {"aaa bbb", " ", "ccc"}, WWNewsManEval.wrapText("aaa bbb|ccc", 3 * word, metrics));
    assertArrayEquals(new String[] {"aaa bbb", "ccc"}, WWNewsManEval.wrapText("aaa bbb ccc", 3 * word, metrics));
    assertArrayEquals(new String[] {"aaa", "bbbbbbbbbbbb", "ccc"}, WWNewsManEval.wrapText("aaa bbbbbbbbbbbb ccc", 3 * word, metrics));
  }
}
