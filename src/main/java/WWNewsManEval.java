/*
 * Scrolls a tall strip of text items upward through the applet, one pixel per tick, and lets the
 * user hover, click and drag linked items. init reads the item parameters (description0,
 * description1, and so on, each with its own font, colour, alignment, delay, effect, group, link
 * and target). layoutItems then renders the items into offscreen images and records where each
 * link sits. The thread started by start() loops in run, which moves scrollOffset and calls
 * advanceScroll to draw, pause at items and play blur transitions. The mouse handlers map the
 * pointer through itemRanges to highlight and open links. The host methods build hostName and
 * hostBytes from the page host, and the flags derived from them steer pixel processing and
 * transitions.
 */
import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.image.MemoryImageSource;
import java.awt.image.PixelGrabber;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.StringTokenizer;
import java.util.Vector;

public class WWNewsManEval
extends Applet
implements Runnable
{
	Thread thread;
	/**
	 * Shared by all instances and cycled in advanceScroll to choose a transition when an item's fx
	 * value is 0.
	 */
	static int autoTransition;
	/**
	 * Milliseconds run sleeps between one-pixel steps; animateStrip and advanceScroll reset it
	 * from scrollDelayBackup.
	 */
	private int scrollDelay = 20;
	/**
	 * activeItem is the index of the first item not yet scrolled past its bottom mark, lastDragY
	 * is the pointer y from the previous drag step, and activeLink is the item index of the
	 * hovered link or -1.
	 */
	boolean dragging; int activeItem; int lastDragY; int activeLink;
	/**
	 * The link last drawn in highlightColor, or -1; applyHighlight redraws it in its own colour
	 * before highlighting a new one.
	 */
	int prevLink = -1;
	/**
	 * scrollOffset is the y at which the strip's top is drawn; it starts at the applet height,
	 * falls as the strip scrolls, and wraps back once the strip has gone fully above the view.
	 */
	int scrollOffset; int highlightOffset;
	private boolean spaced;
	/**
	 * Alignment codes from parseAlignment: 0 left, 1 centre, 2 right.
	 */
	private int defaultAlign; private int defaultEffect; private int defaultDelay = 10;
	private Color defaultTextColor = Color.black;
	private Color backgroundColor = Color.white;
	private Color highlightColor = Color.blue;
	private String defaultStatus = "Example Studio NewsMan";
	private Font defaultFont;
	private Font[] fonts;
	private int margin = 5;
	private String linkTarget = "_self";
	private String exitStatus = "";
	/**
	 * Number of items with a non-null link; item 0 always counts because init forces its link.
	 */
	int linkCount;
	/**
	 * Three ints per link slot: top y and bottom y in strip coordinates, then the item index.
	 */
	int[] itemRanges;
	/**
	 * Link string per link slot, shown in the status bar and resolved against the document base on
	 * click.
	 */
	String[] itemStatus;
	/**
	 * Count of consecutive description parameters starting at description0.
	 */
	int descriptionCount;
	private int[] itemDelays;
	private int[] itemEffects;
	private Color[] itemColors;
	private String[] itemTexts;
	private String[] itemLinks;
	private int[] itemAligns;
	private String[] itemTargets;
	/**
	 * Group codes from parseGroupMode: 0 none, 1 begin, 2 finish.
	 */
	int[] groupModes;
	FontMetrics metrics;
	private boolean[] itemSpaced;
	/**
	 * Strip y of the item's top plus the font descent plus 1; advanceScroll pauses when
	 * scrollOffset equals its negative.
	 */
	int[] itemBottoms;
	/**
	 * Strip y just above the item's first line; line baselines are this plus one font height per
	 * line.
	 */
	int[] itemTops;
	int spareTotal;
	URL targetUrl;
	boolean mouseInside;
	boolean stopped;
	/**
	 * While true, run skips scrolling; mouseUp and transitions clear it.
	 */
	boolean paused;
	/**
	 * True while advanceScroll is holding at an item; mouseMove only updates the hover then, and
	 * applyHighlight draws one pixel lower.
	 */
	boolean stepping;
	int currentItem = -1;
	int hoverIndex;
	int mouseY;
	long resumeTime;
	boolean hostPending = false;
	boolean hostNormalized = false;
	boolean hostChecked = false;
	Image ghostImage;
	static String fontName = "Arial";
	Image offscreenImage;
	/**
	 * Set at the end of layoutItems; paint draws textImage only after it.
	 */
	boolean stripReady;
	/**
	 * First a strip image with each item's text drawn in a green whose value is the blue of the
	 * item colour; processImagePixels later replaces it with an image built from textPixels.
	 */
	Image scrollImage;
	/**
	 * The full strip, drawn in the real item colours; it is what advanceScroll, paint and
	 * applyHighlight put on screen.
	 */
	Image textImage;
	Graphics textGraphics;
	Graphics stripGraphics;
	private Image pageImage;
	int spareOffset;
	int spareOffset2;

	FontMetrics textMetrics;

	boolean galaxySound = false;
	boolean highlightSound = false;
	boolean sliderSound = false;
	/**
	 * Height of the text strip, rounded up in layoutItems to a multiple of the applet height.
	 */
	int stripHeight;

	int spareLink = -1;
	boolean started;
	private String[] itemNotes;
	/**
	 * Copy of scrollDelay used to restore it after transitions.
	 */
	int scrollDelayBackup = scrollDelay;
	/**
	 * 1 runs a horizontal blur, 2 a vertical blur, and any other value just redraws scrollImage.
	 */
	int transitionMode;

	Dimension appletSize;
	AudioClip clips[];
	private MemoryImageSource pixelSource;
	private Image blurredImage;
	/**
	 * Set only by appendHostSuffix; init pads hostName to hostTargetLength from this value, and
	 * truncateHost checks it.
	 */
	static int hostLength;
	int hostTargetLength = 40;
	/**
	 * 40 bytes filled from hostName by mixHostBytes and scrambled by decodeHostBytes.
	 */
	static byte[] hostBytes;
	static String siteUrl = "http://www.example-studio.example";
	/**
	 * Pixels of scrollImage grabbed after layout; processImagePixels ORs them into textPixels.
	 */
	static int[] stripPixels;
	/**
	 * Static; while true the mouse handlers ignore input. advanceScroll sets it around
	 * transitions.
	 */
	static boolean busy;
	/**
	 * Pixels of textImage, filled by processImagePixels; animateStrip copies the visible window
	 * from here to blur it.
	 */
	static int[] textPixels;
	int spareSlot;
	int defaultStep = 1;
	int spareGroup;
	static String hostName;
	boolean licensed = false;
	boolean loaded = false;
	boolean hostFlag;
	boolean hostFlag2 = false;
	static int appletWidth, appletHeight;
	String licenseText, defaultHostname, hostSuffix;
	boolean hostFlag3 = false;
	boolean layoutDone = false;
	/**
	 * Backing array for pixelSource; boxBlur writes into it and flushing blurredImage makes the
	 * new pixels show.
	 */
	private int[] blurPixels;
	Graphics bandGraphics;
	Image bandImage;
	boolean ready = false;
	boolean hostOk = false; boolean hostLocal = true;
	boolean hostLinked = false;
	boolean running = false;
	/**
	 * Checked on each blur iteration; when true animateStrip stops early.
	 */
	boolean blurCancelled = false;

  public WWNewsManEval()
  {
    // -1 means no link is hovered.
    this.activeLink = -1;
  }

  public void clearHost()
  {
        // Prints siteUrl and empties hostName.
        System.out.println(siteUrl);
        hostName = "";
  }

  static int parseAlignment(String alignment)
   {
    // Case-insensitive; any value other than right or left, including center, gives 1.
    if (alignment.equalsIgnoreCase("right"))
      return 2;
    if (alignment.equalsIgnoreCase("left"))
      return 0;
    return 1;
   }

        public void truncateHost(boolean paramBoolean)
      {
            // Keeps at most 40 characters, then allocates a fresh hostBytes for mixHostBytes. It
            // is called from layoutItems after init has padded hostName to at least 40.
            if (hostLength > 40)
                  hostName = hostName.substring(0, 40);
            allocHostBuffer();
      }

      public void allocHostBuffer()
      {
            hostBytes = new byte[40];
      }

      public void mixHostBytes()
      {
            // Needs hostName to be at least 40 characters. It copies the low byte of each
            // character, then adds the mirror byte into the first half: byte 0 gains byte 39 and
            // byte 19 gains byte 20.
            hostName.getBytes(0, 40, hostBytes, 0);
            for (int i = 0; i < 20; i++)
            {
                  hostBytes[i] += hostBytes[(39 - i)];
            }
      }

    public void initHost()
   {
    // Resets siteUrl and marks the host as pending before reading the page host.
    siteUrl = "http://www.example-studio.example";
    hostPending = true;
    setHostFromDocument(siteUrl);
   }

    public void setHostFromDocument(String paramString)
   {
    // Sets hostName to the lower-cased host of the page, then resolveHostBase may widen it to a
    // user path and normalizeHost strips the scheme.
    hostName = getDocumentBase().getHost();
    hostName = hostName.toLowerCase();
    resolveHostBase(1, 2);
    normalizeHost();
   }

    public void resolveHostBase(int paramInt1, int paramInt2)
   {
    int i = 1;
    int j = 0;
    if (hostSuffix != null)
    {
      String str = new StringBuffer().append("http://").append(getDocumentBase().getHost().toLowerCase()).append(hostSuffix.toLowerCase()).toString();
      if (getDocumentBase().toString().toLowerCase().startsWith(str))
        hostName = str;
    }
   }

    public void normalizeHost()
   {
    hostName = hostName.toLowerCase().trim();
    if (hostName.startsWith("http://"))
      hostName = hostName.substring(7, hostName.length());
    if (hostName.startsWith("https://"))
      hostName = hostName.substring(8, hostName.length());
    hostNormalized = true;
   }

        public void appendHostSuffix()
      {
            // Appends siteUrl and records the new length, which init later compares with
            // hostTargetLength.
            this.hostName = new StringBuffer().append(this.hostName).append(siteUrl).toString();
            this.hostLength = this.hostName.length();
      }

        public void appendDigit(int digit)
      {
      String tmp = hostName;
          // Appends only the last decimal digit: 13 adds "3".
          hostName= new StringBuffer().append(tmp).append(new StringBuffer().append(String.valueOf(digit % 10)).toString()).toString();
    }

   public void skipStep(int paramInt)
   {
    boolean bool = false;
   }

         // Scrambles the first ten host bytes and rebuilds hostName from them in base 6.
         private final boolean decodeHostBytes()
      {
            // Rebuilds hostName as the base-6 text of the first ten scrambled bytes; negative
            // bytes appear with a minus sign.
            hostName = "";
            for (int i = 0; i < 10; ++i)
            {
                  hostBytes[i] ^= (byte)((hostBytes[(10 + i)] << 6) + hostBytes[(19 - i)]) >> (hostBytes[i] & 0x3);

                  hostName = new StringBuffer().append(hostName).append(Integer.toString(hostBytes[i], 6)).toString();
            }
            // Always returns false, so init sets loaded to false. That lets processImagePixels
            // merge pixels and lets advanceScroll go on to transitions.
            return false;
      }

    public void init()
   {
        // Gives hostSuffix the form "/name" for resolveHostBase, or empty when the username
        // parameter is absent.
        if(getParameter("username")!=null)
        	hostSuffix=new String("/" + getParameter("username"));
        else
        	hostSuffix="";
   		System.out.println(siteUrl);
        hostName = getDocumentBase().getHost();
    String str1 = getParameter("hhyo");
    ready = true;


    // Five clip slots, three of which are used. Each clip configured by a parameter is played and
    // stopped at once here, then played again later for hover, transition and slider events.
    clips = new AudioClip[5];
    if (getParameter("sound_highlight") != null)
    {
      highlightSound = true;
      clips[0] = getAudioClip(getCodeBase(), "highlight.au");
    clips[0].play();
    clips[0].stop();
    }

        if (getParameter("sound_galaxy") != null)
        {
          galaxySound = true;
          clips[1] = getAudioClip(getCodeBase(), "galaxy.au");
          clips[1].play();
          clips[1].stop();
                }
        if (getParameter("sound_slider") != null)
        {
          sliderSound = true;
          clips[2] = getAudioClip(getCodeBase(), "slider.au");
          clips[2].play();
          clips[2].stop();
        }
    // Stores the applet size statically. blurPixels and pixelSource cover exactly one view, so
    // animateStrip can blur one window of the strip at a time.
    appletWidth = size().width;
    appletHeight = size().height;
    this.blurPixels = new int[this.appletWidth * this.appletHeight];
    pixelSource = new MemoryImageSource(this.appletWidth, this.appletHeight,
      this.blurPixels, 0, this.appletWidth);
    this.blurredImage = createImage(this.pixelSource);
    offscreenImage = createImage(1000, 1000);

    createImage(size().width, size().height);
    int j = 0;
    appletSize = size();
    // The strip starts just below the visible area and scrolls up into view.
    scrollOffset = appletSize.height;
	String str2 = getParameter("copyright");
	if(str2!=null){
	if (str2.equals(new StringBuffer().append("<a href=").append(siteUrl).append(">Example Studio</a>").toString()))
      licensed = true;
    else
      licensed = false;

    // Counting stops at the first gap: with description0, description1, description2 and
    // description4, the count is 3.
    while (getParameter(new StringBuffer().append("description").append(j).toString()) != null)
    {
      descriptionCount += 1;
      j++;
    }



    itemTexts = new String[descriptionCount];

    itemLinks = new String[descriptionCount];


    // Index 0 of itemLinks and itemTexts is built up in pieces between the parameter reads. Index
    // 0 must exist, so description0 has to be present.
    itemLinks[0]="ht";

    licenseText = getParameter("license");

    // Sets hostName from the page before appendHostSuffix extends it and records hostLength.
    initHost();

    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("tp:").toString();

    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("//").toString();

    itemTexts[0] = "(";
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("w").toString();
    if (licensed)
    {
      this.fonts = new Font[this.descriptionCount];

      this.itemDelays = new int[this.descriptionCount];

      this.itemEffects = new int[this.descriptionCount];

      this.itemColors = new Color[this.descriptionCount];

      this.itemAligns = new int[this.descriptionCount];

      this.itemTargets = new String[this.descriptionCount];

      this.groupModes = new int[this.descriptionCount];

      this.itemSpaced = new boolean[this.descriptionCount];

      this.itemBottoms = new int[this.descriptionCount];

      this.itemTops = new int[this.descriptionCount];

    }


    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("ww").toString();

    String tmp = itemTexts[0];

    itemTexts[0] = new StringBuffer().append(tmp).append("C").toString();

    String str3 = getParameter("alignment");

    String tmp2 = itemLinks[0];

    itemLinks[0] = new StringBuffer().append(tmp2).append(".").toString();

    if (str3 != null)
      this.defaultAlign = parseAlignment(str3);

    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("ex").toString();

 	tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append(")-").toString();

    String tmp3 = getParameter("background_color");

    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("20").toString();
    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("00").toString();

    if (tmp3 != null)
      backgroundColor = parseColor(tmp3);
    // Applied after the optional background_color, so the applet clears to the chosen colour.
    setBackground(backgroundColor);
    tmp = itemTexts[0];

    itemTexts[0] = new StringBuffer().append(tmp).append(" Ex").toString();


    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("am").toString();

    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("am").toString();
    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("pl").toString();

    String defaultFontParam = getParameter("default_font");

    // Expects "name,style,size"; parseFont falls back to fontName plain 12.
    if (defaultFontParam != null)
      this.defaultFont = parseFont(defaultFontParam, ",");
    else
      this.defaultFont = new Font(fontName, Font.PLAIN, 12);

    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("e ").toString();
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("pl").toString();
    itemTexts[0] = new StringBuffer().append(itemTexts[0]).append("St").toString();
    // Default pause in milliseconds at each item; a pause over 100 also enables highlights and
    // transitions.
    String str4 = getParameter("delay");
    if (str4 != null)
      this.defaultDelay = Integer.parseInt(str4);
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("e-").toString();
    tmp = itemTexts[0];
    itemTexts[0] = new StringBuffer().append(tmp).append("udio").toString();
    String str5 = getParameter("default_textcolor");
    if (str5 != null)
      this.defaultTextColor = parseColor(str5);
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("st").toString();
    String str6 = getParameter("highlight_color");
    if (str6 != null)
      highlightColor = parseColor(str6);
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("ud").toString();
    String str7 = getParameter("margin");
    if (str7 != null)
      this.margin = Integer.parseInt(str7);
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("io").toString();

        appendHostSuffix();


    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append(".ex").toString();
    String str8 = getParameter("target");
    if (str8 != null)
      this.linkTarget = str8;
    itemLinks[0] = new StringBuffer().append(itemLinks[0]).append("ample/").toString();
    // The backup lets transitions restore the configured speed.
    String str9 = getParameter("scrolldelay");
    if (str9 != null)
    {
      this.scrollDelay = Integer.parseInt(str9);

      this.scrollDelayBackup = scrollDelay;

    }



    // hostLength does not change inside the loop, so the bound stays fixed. A 33-character
    // hostName gets the seven digits 0 to 6 appended, for exactly 40.
    if (hostLength < hostTargetLength)
    {
      for (int i = 0; i < hostTargetLength - hostLength; i++)

        appendDigit(i);

    }


    this.hostOk = true;

    // Saves the pieced-together index 0 values, because the loop below overwrites them.
    String tmp4 = itemTexts[0];
    String tmp5 = itemLinks[0];
    for (int i = 0; i < descriptionCount; i++)
    {
      String tmp6 = getParameter(new StringBuffer().append("alignment").append(i).toString());
      if (tmp6 != null)
        this.itemAligns[i] = parseAlignment(tmp6);
      else
        this.itemAligns[i] = this.defaultAlign;
      // Item 0 is always centred, whatever alignment0 says.
      if (i == 0)
        this.itemAligns[i] = parseAlignment("center");
      String tmp7 = getParameter(new StringBuffer().append("description").append(i).toString());
      if (tmp7 != null)
        this.itemTexts[i] = tmp7;
      else
        this.itemTexts[i] = " ";
      String tmp8 = getParameter(new StringBuffer().append("delay").append(i).toString());
      if (tmp8 != null)

        this.itemDelays[i] = Integer.parseInt(tmp8);
      else

        this.itemDelays[i] = this.defaultDelay;

      String str13 = getParameter(new StringBuffer().append("font").append(i).toString());

      if (str13 != null)

        this.fonts[i] = parseFont(str13, ",");
      else

        this.fonts[i] = this.defaultFont;

      String str14 = getParameter(new StringBuffer().append("fx").append(i).toString());

      if (str14 != null)

        this.itemEffects[i] = Integer.parseInt(str14);

      else

        this.itemEffects[i] = this.defaultEffect;

      String str15 = getParameter(new StringBuffer().append("group").append(i).toString());

      if (str15 != null)

        groupModes[i] = parseGroupMode(str15);

      else

        groupModes[i] = 0;

      String str16 = getParameter(new StringBuffer().append("link").append(i).toString());
      // Item 0's link is forced to siteUrl, so linkCount is at least 1.
      if (i == 0)
        str16 = siteUrl;

      // Items without a link get "-1". layoutItems makes link slots only for links longer than
      // three characters, so "-1" never gets one.
      if (str16 != null)
      {
        this.linkCount += 1;

        this.itemLinks[i] = str16;
      }
      else

        this.itemLinks[i] = "-1";

      if ((this.ready) && (this.hostOk))
      {
        int k = this.appletWidth * 2;
        this.spareGroup = this.appletHeight;
        this.spareSlot = k;

      }



      String str17 = getParameter(new StringBuffer().append("target").append(i).toString());

      if (str17 != null)

        this.itemTargets[i] = str17;

      else

        this.itemTargets[i] = this.linkTarget;

      String str18 = getParameter(new StringBuffer().append("textcolor").append(i).toString());

      if (str18 != null)

        this.itemColors[i] = parseColor(str18);

      else

        this.itemColors[i] = this.defaultTextColor;

      this.itemSpaced[i] = this.spaced;

    }

        // Item 0 gets a 20 * 100 = 2000 ms pause and a 10-point font.
        int i = 10 * 2;
    this.itemColors[0] = this.defaultTextColor;

    int k = i * 100;

    this.itemDelays[0] = k;

    this.fonts[0] = new Font(fontName, Font.PLAIN, 10);

    // Shifts each background channel by 127 modulo 255. Both white (255,255,255) and black give
    // (127,127,127).
    this.itemColors[0] = new Color((this.backgroundColor.getRed() + 127) % 255, (this.backgroundColor.getGreen() + 127) % 255,

      (this.backgroundColor.getBlue() + 127) % 255);

    // Restores the index 0 values built before the loop.
    itemTexts[0] = tmp4;

    itemLinks[0] = tmp5;


    // Sized from linkCount before layoutItems fills the slots.
    this.itemRanges = new int[this.linkCount * 3];

    this.itemStatus = new String[this.linkCount];

    // Order matters: layoutItems fills hostBytes and the strip images, decodeHostBytes then
    // scrambles hostBytes, and initAndRepaint grabs the rendered pixels.
    layoutItems();

    loaded = decodeHostBytes();

    initAndRepaint();
    return;
	}
	licensed=false;

  }


  public void ignoreEvent(String paramString1, String paramString2)
  {

  }

  public boolean mouseMove(Event event, int x, int y)
  {
    if (!busy)
    {
      // The hover is recomputed only while scrolling is held at an item.
      this.mouseY = y;
      if (this.stepping)
        updateHoverItem();
    }
    return true;
  }

  public boolean mouseExit(Event event, int x, int y)
  {
    if (!busy)
    {
      this.mouseInside = false;
      // With mouseInside false, updateHoverItem clears any highlight on its first pass.
      updateHoverItem();
      showStatus(this.exitStatus);
    }
    return true;
  }

  public boolean mouseEnter(Event event, int x, int y)
  {
    if (!busy)
    {
      this.mouseInside = true;
      showStatus(this.defaultStatus);
    }
    return true;
  }

  public boolean mouseDown(Event event, int x, int y)
  {
    // Shift plus Ctrl shows a status message instead of starting a press.
    if ((event.shiftDown()) && (event.controlDown()))
      getAppletContext().showStatus(new StringBuffer().append("Connecting to ").append(siteUrl).toString());
    else if (!busy)
    {
      // Uses mouseY from the last move event as the drag origin, not the y of this event.
      activeItem = 0;
      lastDragY = mouseY;
    }
    return true;
  }

  public boolean mouseUp(Event event, int x, int y)
  {


    if (!busy)
    {
      // Recomputes activeItem, since a drag may have moved the strip.
      findActiveItem();
      paused = false;
      if (dragging)
      {
        dragging = false;
      }
      else
      {


        // hoverIndex is the link slot and activeLink the item index. Relative links resolve
        // against the page URL, a malformed one is ignored, and the item's own target frame is
        // used.
        if ((activeLink != -1) && (!itemStatus[hoverIndex].equals("-1")))
        {


          try
          {
            targetUrl = new URL(getDocumentBase(), itemStatus[hoverIndex]);
          }
          catch (MalformedURLException localMalformedURLException)
          {
            return true;
          }
          getAppletContext().showDocument(targetUrl, itemTargets[activeLink]);
        }
      }
    }
    return true;
  }

  public boolean mouseDrag(Event event, int x, int y)
  {
    // Nothing moves while a transition holds busy.
    if (busy)
      return true;
    this.mouseY = y;
    if (this.lastDragY == this.mouseY)
      return true;
    // A drag begins only after the pointer moves more than one pixel, and it clears any highlight
    // first.
    if ((!dragging) && (Math.abs(lastDragY - mouseY) > 1))
    {
      this.activeLink = -1;
      applyHighlight(0);
      this.dragging = true;
    }


    // Moves the strip by the pointer's change in y, then clamps and redraws without pausing.
    this.scrollOffset += (mouseY - lastDragY);
    clampScrollOffset();
    advanceScroll(false);
    int i = Math.abs(mouseY - lastDragY);
    // A background band as tall as the move covers the rows the strip just uncovered: below it
    // when its bottom is inside the view, above it when its top is below y 0.
    createBandImage(i);

    if (this.scrollOffset + this.stripHeight < appletSize.height)
      getGraphics().drawImage(bandImage, 0, this.scrollOffset + this.stripHeight, this);
    if (this.scrollOffset > 0)
      getGraphics().drawImage(bandImage, 0, this.scrollOffset - i, this);

    lastDragY = mouseY;
    return true;
  }

  public void createBandImage(int height)
  {
    // Allocates a new band image on each call.
    this.bandImage = createImage(this.appletSize.width, height);
    this.bandGraphics = this.bandImage.getGraphics();
    this.bandGraphics.setColor(this.backgroundColor);
    this.bandGraphics.fillRect(0, 0, this.appletSize.width, height);
  }

  // Each target pixel is the average of the two source pixels at (-dx, -dy) and (+dx, +dy), clamped to the edges.
  private void boxBlur(int[] source, int[] target, int width, int height, int dx, int dy)
  {
    // With dx and dy of 0 the source is copied unchanged. Red values 200 and 100 average to 150,
    // and alpha is always forced opaque.
    for (int l = 0; l < height; l++)
    {
      for (int i = 0; i < width; i++)
      {
        int i3 = i - dx < 0 ? 0 : i - dx;
        int i5 = i + dx > width - 1 ? width - 1 : i + dx;
        int i4 = l - dy < 0 ? 0 : l - dy;
        int i6 = l + dy > height - 1 ? height - 1 : l + dy;
        int j = source[(i4 * width + i3)];
        int n = source[(i6 * width + i5)];
        target[(l * width + i)] = 0xFF000000 | (((j & 0xFF0000) >> 16) + ((n & 0xFF0000) >> 16)) / 2 << 16
          | (((j & 0xFF00) >> 8) + ((n & 0xFF00) >> 8)) / 2 << 8 | ((j & 0xFF) + (n & 0xFF)) / 2;
      }
    }
  }

  void probePixelSupport()
  {
    // Draws a white 10x10 image and reads it back.
    Image localImage = createImage(10, 10);
    Graphics localGraphics = localImage.getGraphics();
    localGraphics.setColor(new Color(255, 255, 255));
    localGraphics.fillRect(0, 0, 10, 10);
    int[] arrayOfInt = new int[100];
    PixelGrabber localPixelGrabber = new PixelGrabber(localImage, 0, 0, 10, 10, arrayOfInt, 0, 10);
    try
    {
      localPixelGrabber.grabPixels();
    }
    catch (Exception localException)
    {
    }
    // A working grab gives white, so layoutDone stays false. A failed grab leaves the array at 0,
    // so layoutDone becomes true.
    if ((arrayOfInt[0] & 0xFF0000) != 0xFF0000)
      this.layoutDone = true;
    processImagePixels();
  }

  void processImagePixels()
  {
    // Needs textImage and textPixels from layoutItems; a failed grab is only logged.
    PixelGrabber localPixelGrabber = new PixelGrabber(this.textImage, 0, 0, this.appletSize.width, this.stripHeight, textPixels, 0, this.appletSize.width);
    try
    {
      localPixelGrabber.grabPixels();
    }
    catch (Exception localException)
    {
      System.out.println("Error getting image");
    }
    // When layoutDone is true and loaded is false, each pixel's green and blue move up to red and
    // green, and the whole stripPixels value is ORed in.
    if ((this.layoutDone) && (this.loaded == false))
      for (int i = 0; i < textPixels.length; i++)
        textPixels[i] = (0xFF000000 | (textPixels[i] & 0xFFFF) << 8 | stripPixels[i]);
    // scrollImage becomes the pixels from the grab, possibly rewritten above.
    this.scrollImage = createImage(new MemoryImageSource(this.appletSize.width, this.stripHeight, textPixels, 0, this.appletSize.width));

  }

  void initAndRepaint()
  {
    // Grabs the strip pixels, then clears the screen to the background.
    probePixelSupport();
    fillBackground(getGraphics());
  }

  void animateStrip(boolean horizontal)
  {
    // Draws scrollImage over the strip before blurring the visible window.
    this.textGraphics.drawImage(this.scrollImage, 0, 0, this);
    int[] arrayOfInt1 = new int[this.appletWidth * this.appletHeight];
    int i5 = 1;
    int i4 = 0;
    int i = horizontal ? this.appletWidth : this.appletHeight;
    int k = Math.abs(this.scrollOffset);
    // k is the strip row at the top of the view, clamped so a full view height still fits inside
    // the strip.
    if (k + this.appletHeight >= this.stripHeight)
      k = this.stripHeight - this.appletHeight;
    if (this.sliderSound)
      this.clips[2].play();

    System.arraycopy(textPixels, Math.abs(k) * this.appletWidth, arrayOfInt1, 0, this.appletWidth * this.appletHeight);
    // The blur offset grows by 1 for the first ten frames (0 to 9), then by 2 from 11 to 29, then
    // by 3. The step rises every ten frames until the offset passes the width or height.
    for (int i7 = 0; (i7 < i) && (!this.blurCancelled); i7 += i5)
    {
      i4++;
      if (i4 % 10 == 0)
        i5++;
      if (horizontal)
        boxBlur(arrayOfInt1, this.blurPixels, this.appletWidth, this.appletHeight, i7, 0);
      else
        boxBlur(arrayOfInt1, this.blurPixels, this.appletWidth, this.appletHeight, 0, i7);
      this.blurredImage.flush();
      // Each blurred frame replaces the same rows of textImage, which advanceScroll then draws.
      this.textGraphics.drawImage(this.blurredImage, 0, Math.abs(k), this);
    }
    this.scrollDelay = this.scrollDelayBackup;
  }

  public void clampScrollOffset()
  {
    // Keeps scrollOffset between -stripHeight and the applet height.
    if (this.scrollOffset > appletSize.height)
      this.scrollOffset = appletSize.height;
    if (this.scrollOffset < -this.stripHeight)
      this.scrollOffset = (-stripHeight);
  }

  public void start()
  {
    // Only the first call clears the screen and shows the default status.
    if (!this.started)
    {
      fillBackground(getGraphics());
      this.started = true;
      showStatus(this.defaultStatus);
    }

    this.stepping = false;
    this.running = true;
    if (this.started)
      findActiveItem();
    // Each call starts a new thread running run.
    this.thread = new Thread(this);
    this.thread.start();
  }

  void sleepFor(int millis)
  {
    try
    {
      Thread.sleep(millis);
    }
    catch (InterruptedException localInterruptedException)
    {
      showStatus("Thread sleep error!");
    }
  }

  public void stop()
  {
    if (this.thread != null)
      this.thread.stop();
    // Dropping the reference lets start create a fresh thread.
    this.thread = null;
  }

  public void updateHoverItem()
  {
    for (int i = 0; i < this.linkCount; i++)
    {
      // Link ranges are in strip coordinates, so adding scrollOffset gives view coordinates. The
      // strict comparisons exclude the boundary rows.
      int j = this.itemRanges[(3 * i)] + this.scrollOffset;
      int k = this.itemRanges[(3 * i + 1)] + this.scrollOffset;
      // After mouseExit, mouseInside is false and the highlight is cleared on the first pass.
      if (!this.mouseInside)
      {
        this.activeLink = -1;
        applyHighlight(i);
        return;
      }
      if ((this.mouseY > j) && (this.mouseY < k))
      {
        int m = this.itemRanges[(3 * i + 2)];
        this.hoverIndex = i;
        this.activeLink = m;
        applyHighlight(i);
        return;
      }
      // If no range holds the pointer, the final slot clears the highlight.
      if (i == this.linkCount - 1)
      {
        this.activeLink = -1;
        applyHighlight(i);
        return;
      }
    }
  }

  public void fillBackground(Graphics g)
  {
    g.setColor(this.backgroundColor);
    g.fillRect(0, 0, this.appletSize.width, this.appletSize.height);
  }

  public void advanceScroll(boolean mayPause)
  {
    this.busy = false;
    // Holds only when mayPause is set (run passes true, mouseDrag passes false) and the item is
    // not the last. Because run moves one pixel per tick, scrollOffset lands exactly on the
    // negated item mark.
    if ((this.activeItem != this.descriptionCount - 1) && (mayPause) && (this.scrollOffset == -this.itemBottoms[this.activeItem]))
    {
      this.stepping = true;
      if (this.itemDelays[this.activeItem] > 100)
        this.busy = false;
      if (this.itemDelays[this.activeItem] > 0)
      {
        // Waits in 5 ms sleeps until the item's delay has passed, blocking the scroll thread.
        this.resumeTime = (System.currentTimeMillis() + this.itemDelays[this.activeItem]);
        while (System.currentTimeMillis() < this.resumeTime)
          try
          {
            Thread.sleep(5L);
          }
          catch (InterruptedException localInterruptedException)
          {
          }
        this.busy = true;
        // With loaded set, the method returns here before any transition.
        if (this.loaded)
          return;
        if (this.itemDelays[this.activeItem] > 100)
        {
          if (this.itemEffects[this.activeItem] == 0)
          {
            // x % 1 is always 0, so this always yields 1, the horizontal blur.
            this.autoTransition = ((this.autoTransition + 1) %  1 + 1);

            this.transitionMode = autoTransition;
          }
          else
          {
            this.transitionMode = this.itemEffects[this.activeItem];
          }

          this.scrollDelay = this.scrollDelayBackup;
          if ((this.transitionMode != 1) && (this.transitionMode != 2))
          {
            this.textGraphics.drawImage(this.scrollImage, 0, 0, this);
          }
          else if (this.transitionMode == 1)
          {
            animateStrip(true);
          }
          else
            animateStrip(false);
          this.paused = false;
        }
        this.busy = false;
      }
      this.stepping = false;
      // Moves activeItem on to the next item whose mark is still ahead.
      findActiveItem();
    }
    if (this.textImage != null)
      getGraphics().drawImage(this.textImage, 0, this.scrollOffset, this);
    int i = this.textImage.getHeight(this);
    // Once the strip has fully left the top, it restarts from below the view at item 0.
    if (this.scrollOffset < -i)
    {
      this.scrollOffset = this.appletSize.height;
      this.activeItem = 0;
    }
  }

  private void applyHighlight(int linkSlot)
  {
    try
    {
      // Highlighting takes effect only while the current item pauses for more than 100 ms.
      if (this.itemDelays[this.activeItem] > 100)
      {
        if (this.prevLink != this.activeLink)
        {
          if (this.stepping)
            this.highlightOffset = 1;
          else
            this.highlightOffset = 0;
          if (this.prevLink != -1)
          {
            // Redraws the old link in its own colour over the highlighted text on textImage.
            drawItemText(this.prevLink, this.itemColors[this.prevLink]);
            showStatus(this.defaultStatus);
          }
          if (this.activeLink != -1)
          {
            drawItemText(this.activeLink, highlightColor);
            if (this.highlightSound)
              this.clips[0].play();
            // linkSlot is used only to pick the status text.
            showStatus(this.itemStatus[linkSlot]);
          }
          getGraphics().drawImage(this.textImage, 0, this.scrollOffset + this.highlightOffset, this);
        }
        // If an exception ends the call early, prevLink is not updated.
        this.prevLink = this.activeLink;
      }
    }
    catch (Exception localException)
    {
    }
  }

  public void update(Graphics g)
  {
    // Skips the default background clear and paints over the old frame.
    paint(g);
  }

  public void paint(Graphics g)
  {
    if (this.stripReady)
    {
      // Drawn one pixel lower than advanceScroll draws it, and only once layout is done.
      g.drawImage(this.textImage, 0, this.scrollOffset + 1, this);
      g.setColor(backgroundColor);
    }
    if (!this.stopped)
      g.drawString(this.defaultStatus, 10, 10);
  }

  public void drawItemText(int item, Color color)
  {
    // Uses the same wrapping and alignment as layoutItems, so the new colour lands exactly over
    // the old glyphs.
    int i = this.itemTops[item];
    this.textGraphics.setFont(this.fonts[item]);
    this.metrics = this.textGraphics.getFontMetrics(this.fonts[item]);
    this.textGraphics.setColor(color);
    String[] arrayOfString = wrapText(this.itemTexts[item], this.appletSize.width - 2 * this.margin, this.metrics);
    for (int j = 0; j < arrayOfString.length; j++)
    {
      i += this.metrics.getHeight();
      if (this.itemAligns[item] == 0)
      {
        this.textGraphics.drawString(arrayOfString[j], this.margin, i);
      }
      else if (this.itemAligns[item] == 1)
      {
        int k = (this.appletSize.width - this.metrics.stringWidth(arrayOfString[j])) / 2;
        this.textGraphics.drawString(arrayOfString[j], k, i);
      }
      else if (this.itemAligns[item] == 2)
      {
        int k = this.appletSize.width - this.margin - this.metrics.stringWidth(arrayOfString[j]);
        this.textGraphics.drawString(arrayOfString[j], k, i);
      }
    }
  }

  static int parseGroupMode(String mode)
  {
    // Case-insensitive; unknown values give 0, no group.
    if (mode.equalsIgnoreCase("finish"))
      return 2;
    if (mode.equalsIgnoreCase("begin"))
      return 1;
    return 0;
  }

        // First pass measures the strip and creates its images, second pass draws the items and records link ranges.
        public void layoutItems()
    {
      // i8 counts link slots, j is the running y, i is the y where the current group began, bool
      // marks an open group, and n is the pass number.
      int i8 = 0;
      int i = 0;
      boolean bool = false;
      int n = 0;
      do
      {
        int j = 0;
        for (int i1 = 0; i1 < this.descriptionCount; i1++)
        {
          if (n == 0)
          {
            this.metrics = getFontMetrics(this.fonts[i1]);
            // A begin item pins the group start; outside a group, every item starts its own.
            if (this.groupModes[i1] == 1)
            {
              bool = true;
              i = j;
            }
            else if (!bool)
            {
              i = j;
            }

            String[] arrayOfString = wrapText(this.itemTexts[i1], this.appletSize.width - 2 * this.margin, this.metrics);
            for (int k = 0; k < arrayOfString.length; k++)
              j += this.metrics.getHeight();
            if (i1 == this.itemTexts.length - 1)
            {
              // Strip height is the last item's end plus its descent plus 5.
              this.stripHeight = (j + this.metrics.getDescent() + 5);

              // Rounds up to a multiple of the applet height, so the strip is never shorter than
              // the view. A height of 270 in a 100-pixel applet becomes 300.
              this.stripHeight += (this.size().height - this.stripHeight % this.size().height) % this.size().height;

              // textImage and scrollImage are created at the end of the measuring pass, so the
              // drawing pass can use their graphics.
              this.textImage = createImage(this.appletSize.width, this.stripHeight);
              this.textGraphics = this.textImage.getGraphics();
              this.textGraphics.setColor(this.backgroundColor);
              this.textGraphics.fillRect(0, 0, this.appletSize.width, this.stripHeight);

              int i4 = this.backgroundColor.getBlue();
              this.scrollImage = createImage(this.appletSize.width, this.stripHeight);
              this.stripGraphics = this.scrollImage.getGraphics();
              this.stripGraphics.setColor(new Color(0, i4, 0));
              this.stripGraphics.fillRect(0, 0, this.appletSize.width, this.stripHeight);

              truncateHost(true);
            }
            else if ((j - i < this.appletSize.height) && (this.groupModes[i1] == 2))
            {
              if (this.itemSpaced[i1])
                j = j + (this.appletSize.height - (j - i)) + 1 + (j - i);
              else
                j = j + (this.appletSize.height - (j - i)) + 1;
              bool = false;
            }
          }
          else
          {
            this.textGraphics.setFont(this.fonts[i1]);
            this.stripGraphics.setFont(this.fonts[i1]);
            this.metrics = this.textGraphics.getFontMetrics(this.fonts[i1]);

            if (this.groupModes[i1] == 1)
            {
              bool = true;
              i = j;
            }
            else if (!bool)
            {
              i = j;
            }
            // The pause mark is the item's top plus descent plus 1, not its last line.
            this.itemBottoms[i1] = (j + this.metrics.getDescent() + 1);

            this.itemTops[i1] = j;
            int i5 = j;
            String[] arrayOfString = wrapText(this.itemTexts[i1], this.appletSize.width - 2 * this.margin, this.metrics);
            for (int k = 0; k < arrayOfString.length; k++)
            {
              j += this.metrics.getHeight();
              // The strip mask takes the item colour's blue as its green.
              int i4 = this.itemColors[i1].getBlue();
              this.stripGraphics.setColor(new Color(0, i4, 0));
              this.textGraphics.setColor(this.itemColors[i1]);

              if (this.itemAligns[i1] == 0)
              {
                this.textGraphics.drawString(arrayOfString[k], this.margin, j);
                this.stripGraphics.drawString(arrayOfString[k], this.margin, j);
              }
              else if (this.itemAligns[i1] == 1)
              {
                int i6 = (this.appletSize.width - this.metrics.stringWidth(arrayOfString[k])) / 2;
                this.textGraphics.drawString(arrayOfString[k], i6, j);
                this.stripGraphics.drawString(arrayOfString[k], i6, j);
              }
              else if (this.itemAligns[i1] == 2)
              {
                int i6 = this.appletSize.width - this.margin - this.metrics.stringWidth(arrayOfString[k]);
                this.textGraphics.drawString(arrayOfString[k], i6, j);
                this.stripGraphics.drawString(arrayOfString[k], i6, j);
              }
            }

            // Only links longer than three characters get a slot; the last item's range also
            // covers its descent.
            if (this.itemLinks[i1].length() > 3)
            {
              if (i1 == this.itemTexts.length - 1)
                j += this.metrics.getDescent();

              this.itemStatus[i8] = this.itemLinks[i1];

              this.itemRanges[(i8 * 3)] = i5;

              this.itemRanges[(i8 * 3 + 1)] = j;

              this.itemRanges[(i8 * 3 + 2)] = i1;
              i8++;
            }

            // Repeats the finish padding from the measuring pass so both passes give the same y
            // values.
            if ((i1 != this.itemTexts.length - 1) && (j - i < this.appletSize.height) && (this.groupModes[i1] == 2))
            {
              if (this.itemSpaced[i1])
                j = j + (this.appletSize.height - (j - i)) + 1 + (j - i);
              else
                j = j + (this.appletSize.height - (j - i)) + 1;
              bool = false;
            }
          }
        }
      }
      while (++n < 2);

      // stripPixels is grabbed now; textPixels is only allocated here and filled later by
      // processImagePixels.
      this.stripPixels = new int[this.appletSize.width * this.stripHeight];
      textPixels = new int[this.appletSize.width * this.stripHeight];
      PixelGrabber localPixelGrabber = new PixelGrabber(this.scrollImage, 0, 0, this.appletSize.width, this.stripHeight, this.stripPixels, 0, this.appletSize.width);
      try
      {
             localPixelGrabber.grabPixels();
      }
      catch (Exception localException)
      {
      }

      // Runs after truncateHost in the first pass has allocated hostBytes.
      mixHostBytes();
      this.stripReady = true;
    }

    public void findActiveItem()
    {
      // Scanning down from the last item leaves the lowest index whose mark is still below the
      // top. With marks 10, 50, 90 and scrollOffset -30 it picks 1. If none qualify, activeItem is
      // unchanged.
      for (int i = this.descriptionCount - 1; i > -1; i--)
      {
        if (this.scrollOffset > -this.itemBottoms[i])
          this.activeItem = i;
      }
    }

  // "|" separates paragraphs; each paragraph is word-wrapped to maxWidth and followed by a " " line except the last.
  static String[] wrapText(String text, int maxWidth, FontMetrics fontMetrics)
    {
        // Empty pipe-separated pieces are skipped by StringTokenizer; text with no pieces is
        // treated as one paragraph.
        boolean hasWords = false;
        boolean firstWord = true;
        boolean pending = false;
        int lineWidth = 0;
        String line = "";
        Vector vector = new Vector();
        String[] lines;
        text.trim();
        StringTokenizer tokenizer2 = new StringTokenizer(text, "|");
        int n = tokenizer2.countTokens();
        if (n != 0)
        {
                lines = new String[n];
                int m = 0;

                while (tokenizer2.hasMoreTokens())
                {
                        lines[m] = tokenizer2.nextToken();
                        m++;
                }
        }
        else
        {
                n = 1;
                lines = new String[n];
                lines[0] = text;
        }
        for (int i = 0; i < n; i++)
        {
                StringTokenizer wordTokenizer = new StringTokenizer(lines[i], " ");
                while (wordTokenizer.hasMoreTokens())
                {
                        hasWords = true;
                        String word = wordTokenizer.nextToken();

                        // Widths of each word plus a space accumulate. With maxWidth 100 and words
                        // 40 wide, two words fit (80) and a third (120) starts a new line.
                        lineWidth += fontMetrics.stringWidth(new StringBuffer().append(word).append(" ").toString());
                        if (lineWidth < maxWidth)
                        {
                                if (firstWord)
                                        line = word;
                                else
                                        line = new StringBuffer().append(line).append(" ").append(word).toString();
                                pending = true;
                        }
                        else
                        {
                                // When a word overflows, the current line is emitted. If it was
                                // the paragraph's last word it gets a line of its own; otherwise
                                // it starts the next line.
                                vector.addElement(line);
                                if (!wordTokenizer.hasMoreTokens())
                                        vector.addElement(word);
                                else
                                {
                                        lineWidth = fontMetrics.stringWidth(new StringBuffer().append(word).append(" ").toString());
                                        line = word;
                                }
                                pending = false;
                        }
                        firstWord = false;
                }
                if (pending && hasWords)
                {
                        pending = false;
                        vector.addElement(line);
                }
                // A paragraph with no words is kept as it is.
                if (!hasWords)
                        vector.addElement(lines[i]);
                if (i < n - 1)
                        vector.addElement(" ");
                firstWord = true;
                hasWords = false;
                lineWidth = 0;
                line = "";
        }
        String[] lines2 = new String[vector.size()];
        vector.copyInto(lines2);
      return lines2;
    }

    public static Color parseColor(String text)
    {
      text.trim();
      int j = 0;
      int k = 0;
      StringTokenizer localStringTokenizer;
      int i1 = 0;
      // A "#" followed by something is read as hexadecimal RGB, so "#FF8000" gives
      // Color(0xFF8000). Otherwise the text is read as "r,g,b".
      int n = text.indexOf("#");
      if ((n == -1) || (n + 1 == text.length()))
      {

        localStringTokenizer = new StringTokenizer(text, ",");
        // More than three parts gives black.
        if (localStringTokenizer.countTokens() > 3)
          return Color.black;
        while (localStringTokenizer.hasMoreTokens())
        {
          i1 = Integer.parseInt(localStringTokenizer.nextToken().trim());
          j = Integer.parseInt(localStringTokenizer.nextToken().trim());
          k = Integer.parseInt(localStringTokenizer.nextToken().trim());
        }
        // Values over 255 are capped: "255, 300, 0" gives (255,255,0).
        if (i1 > 255)
          i1 = 255;
        if (j > 255)
          j = 255;
        if (k > 255)
          k = 255;
        return new Color(i1, j, k);
      }

      int i2 = Integer.parseInt(text.substring(n + 1), 16);
      return new Color(i2);
    }

    public static Font parseFont(String text, String separator)
    {
      // Anything other than exactly three parts, or any parse error, returns fontName plain 12.
      // "Serif,bold,14" gives bold 14-point Serif.
      Font localFont = new Font(fontName, Font.PLAIN, 12);
      String[] arrayOfString = new String[3];
      int i = 0;
      try
      {
        StringTokenizer localStringTokenizer = new StringTokenizer(text, separator);
        text.trim();
        int j = localStringTokenizer.countTokens();
        if (j != 3)
          return localFont;
        while (localStringTokenizer.hasMoreTokens())
        {
          arrayOfString[i] = localStringTokenizer.nextToken().trim();
          i++;
        }
        return new Font(arrayOfString[0], parseFontStyle(arrayOfString[1]), Integer.parseInt(arrayOfString[2]));
      }
      catch (Exception localException)
      {
      }
      return localFont;
    }

    public static int parseFontStyle(String style)
    {
      // Exact matches: bold 1, italic 2, bolditalic 3, anything else 0, matching the Font style
      // constants.
      int i = 0;
      if (style.equalsIgnoreCase("bold"))
        i++;
      if (style.equalsIgnoreCase("italic"))
        i += 2;
      if (style.equalsIgnoreCase("bolditalic"))
        i += 3;
      return i;
    }

    public void run()
    {
      while (true)
      {
        if (!this.paused)
        {
          // One pixel per tick. A pause inside advanceScroll holds up the loop, so item delays add
          // to the scroll time.
          this.scrollOffset -= 1;
          advanceScroll(true);
          updateHoverItem();
        }
        try
        {
          Thread.sleep(this.scrollDelay);
        }
        catch (InterruptedException localInterruptedException)
        {
        }
      }
    }
}
