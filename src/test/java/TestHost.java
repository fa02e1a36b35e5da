import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Frame;
import java.awt.Image;
import java.awt.image.PixelGrabber;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test host for the applet, in the place of javaws: serves a page's parameters from
 * http://localhost:8000/, records status lines, showDocument calls and clip plays, and puts the
 * applet in a Frame so that it can create its images.
 */
class TestHost implements AppletStub, AppletContext
{
  static final String COPYRIGHT = "<a href=" + WWNewsManEval.siteUrl + ">Example Studio</a>";
  final Map<String, String> params = new HashMap<>();
  final List<String> statuses = new ArrayList<>();
  final List<String> documents = new ArrayList<>();
  final List<String> clipUrls = new ArrayList<>();
  final List<String> plays = new ArrayList<>();
  final URL base;
  final WWNewsManEval applet = new WWNewsManEval();
  final Frame frame = new Frame();

  /** Loads a page of name, value pairs into a width x height applet and calls init. */
  TestHost(int width, int height, String... page) throws Exception
  {
    base = new URL("http://localhost:8000/");
    for (int i = 0; i < page.length; i += 2)
      params.put(page[i], page[i + 1]);
    applet.setStub(this);
    frame.setUndecorated(true);
    frame.setLayout(null);
    frame.add(applet);
    frame.setSize(width, height);
    applet.setBounds(0, 0, width, height);
    frame.setVisible(true);
    applet.init();
  }

  /** One tick of the applet's runner thread. */
  void tick()
  {
    applet.scrollOffset -= 1;
    applet.advanceScroll(true);
    applet.updateHoverItem();
  }

  /** The strip's pixels, rows from top to bottom. */
  int[] strip() throws InterruptedException
  {
    Image image = applet.textImage;
    int width = image.getWidth(null);
    int[] pixels = new int[width * image.getHeight(null)];
    new PixelGrabber(image, 0, 0, width, image.getHeight(null), pixels, 0, width).grabPixels();
    return pixels;
  }

  void close()
  {
    applet.stop();
    frame.dispose();
  }

  public boolean isActive() { return true; }
  public URL getDocumentBase() { try { return new URL(base, "newsman.jnlp"); } catch (Exception e) { throw new RuntimeException(e); } }
  public URL getCodeBase() { return base; }
  public String getParameter(String name) { return params.get(name); }
  public AppletContext getAppletContext() { return this; }
  public void appletResize(int width, int height) { }

  public AudioClip getAudioClip(URL url)
  {
    clipUrls.add(url.toString());
    String name = url.getPath().substring(url.getPath().lastIndexOf('/') + 1);
    return new AudioClip()
    {
      public void play() { plays.add(name); }
      public void loop() { plays.add(name); }
      public void stop() { }
    };
  }

  public Image getImage(URL url) { return null; }
  public Applet getApplet(String name) { return null; }
  public Enumeration<Applet> getApplets() { return Collections.enumeration(Collections.<Applet>singletonList(applet)); }
  public void showDocument(URL url) { showDocument(url, "_self"); }
  public void showDocument(URL url, String target) { documents.add(url + " " + target); }
  public void showStatus(String status) { statuses.add(status); }
  public void setStream(String key, InputStream stream) { }
  public InputStream getStream(String key) { return null; }
  public Iterator<String> getStreamKeys() { return Collections.emptyIterator(); }
}
