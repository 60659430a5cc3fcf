/*
 * Static helpers for a game drawn on a 480x320 screen. They cover outlined, wrapped and scrolling
 * text (including a small "[/c=...]" and "[/x=...]" markup), speech bubbles and prompts,
 * fixed-point trigonometry, distance and hit tests, random rolls, length-prefixed array I/O over
 * Data streams, a short-array quicksort and thin audio wrappers. lenSin, lenCos, arcTan,
 * isPointInSector and drawSector share one angle scale where 64 is a quarter turn and positive y
 * points down the screen. The auto-scrolling helpers share time_scroll and time_no_scroll, and
 * scrollStringInRect shares scrollPos and strPrevious, so each pair follows one scrolling text at
 * a time. Several drawing helpers finish by resetting the clip to the full 480x320 screen.
 */
package cl.game;

import cl.activity40.dwxyCMIDlet;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * All members are static; the private constructor keeps the class from being instantiated.
 */
public final class Tools
{
  /**
   * A value of 1.0 is 4096 in the TABLE_* values; lenSin and lenCos shift their products right by
   * this, and arcTan shifts ratios left so they match TABLE_TAN.
   */
  private static final int MATH_DATA_FRACTION_BITS = 12;
  public static final int TIME_SCROLL_ = 1;
  /**
   * Number of calls the auto-scroll helpers wait at the start position before the text begins to
   * move.
   */
  public static final int TIME_STOP = 30;
  /**
   * Colors used by drawStringDlg: dlgColor for the text, rectColor for the fill and rectEdgeColor
   * for the border and the tail.
   */
  public static final int dlgColor = 5981466;
  public static final int rectColor = 16772272;
  public static final int rectEdgeColor = 5981466;
  /**
   * Generator behind getRandomInt and isHappened; random() uses the separate m_random.
   */
  public static final Random randomClass = new Random();
  /**
   * Current horizontal offset of the scrollStringInRect marquee, in pixels.
   */
  private static int scrollPos = 0;
  /**
   * Last text given to scrollStringInRect; a different text restarts the marquee at offset 0.
   */
  private static String strPrevious = "";

  // Fixed-point tables (12 fraction bits); angles use 256 units per full turn
  private static final short[] TABLE_TAN = {
    0, 100, 201, 302, 403, 505, 607, 710, 814, 919, 1025, 1133, 1242, 1353, 1465, 1580,
    1696, 1815, 1937, 2061, 2189, 2320, 2455, 2593, 2736, 2884, 3037, 3196, 3361, 3533, 3712, 3899,
    4095
  };
  /**
   * Sine of angles 0..64 in 256-per-turn units, scaled by 4096; lenSin folds every other angle
   * into this quarter.
   */
  private static final short[] TABLE_SIN = {
    0, 100, 200, 301, 401, 501, 601, 700, 799, 897, 995, 1092, 1189, 1284, 1379, 1474,
    1567, 1659, 1751, 1841, 1930, 2018, 2105, 2191, 2275, 2358, 2439, 2519, 2598, 2675, 2750, 2824,
    2896, 2966, 3034, 3101, 3166, 3229, 3289, 3348, 3405, 3460, 3513, 3563, 3612, 3658, 3702, 3744,
    3784, 3821, 3856, 3889, 3919, 3947, 3973, 3996, 4017, 4035, 4051, 4065, 4076, 4084, 4091, 4094,
    4096
  };
  /**
   * Cosine for the same 65 angles; each entry equals TABLE_SIN[64 - i].
   */
  private static final short[] TABLE_COS = {
    4096, 4094, 4091, 4084, 4076, 4065, 4051, 4035, 4017, 3996, 3973, 3947, 3919, 3889, 3856, 3821,
    3784, 3744, 3702, 3658, 3612, 3563, 3513, 3460, 3405, 3348, 3289, 3229, 3166, 3101, 3034, 2966,
    2896, 2824, 2750, 2675, 2598, 2519, 2439, 2358, 2275, 2191, 2105, 2018, 1930, 1841, 1751, 1659,
    1567, 1474, 1379, 1284, 1189, 1092, 995, 897, 799, 700, 601, 501, 401, 301, 200, 100,
    0
  };

  /**
   * Vertical offset shared by drawScrollStringAuto and drawScrollStringAuto__; 0 shows the text at
   * the top of its box, and each moving call lowers it by one.
   */
  public static int time_scroll = 0;
  /**
   * Calls waited at the start position; starting at -1 makes the first pause one call longer than
   * the later ones.
   */
  public static int time_no_scroll = -1;
  static Random m_random = new Random();
  public static Vector stringTokenVector = new Vector(1);
  /**
   * Outer and inner border colors of the promptString box.
   */
  public static int COLOR_PROMPT_BORDER_OUT = 8872499;
  public static int COLOR_PROMPT_BORDER_IN = 16777215;

  private Tools()
  {
  }

  /**
   * Draws text with an optional one-pixel outline in four directions. An x of -1 centers it on the
   * 480-wide screen using F_SMALL_DEFAULT's width rather than the Graphics font. A negative
   * outlineColor skips the outline. The Graphics color is left set to color afterward.
   */
  public static void afficheSmall(Graphics g, String text, int x, int y, int anchor, int color, int outlineColor)
  {
    if (x == -1)
      x = (480 - dConfig.F_SMALL_DEFAULT.stringWidth(text)) / 2;
    if (outlineColor >= 0)
    {
      g.setColor(outlineColor);
      g.drawString(text, x + 1, y, anchor);
      g.drawString(text, x - 1, y, anchor);
      g.drawString(text, x, y + 1, anchor);
      g.drawString(text, x, y - 1, anchor);
    }
    g.setColor(color);
    g.drawString(text, x, y, anchor);
  }

  /**
   * Returns the direction of (dx, dy) in 0..255 units: 0 is +x, 64 is +y and 128 is -x. It looks
   * up the smaller-over-larger ratio in the first octant, then mirrors the result into the right
   * quadrant. Example: (10, 10) gives a ratio of 4096, which findAngle maps to 32; (-10, 10) then
   * becomes 128 - 32 = 96.
   */
  public static final int arcTan(int dx, int dy)
  {
    int ratio = 0;
    int absX;
    int angle;
    if ((dx == 0) && (dy == 0))
    {
      angle = 0;
    }
    else
    {
      absX = dx >= 0 ? dx : -dx;
      int absY = dy >= 0 ? dy : -dy;
      // Dividing by the larger component keeps the ratio within 0..4096, the range TABLE_TAN
      // covers; steeper directions use the complement 64 - angle.
      if (absX >= absY)
      {
        ratio = absY << MATH_DATA_FRACTION_BITS;
        ratio /= absX;
        angle = findAngle(ratio);
      }
      else
      {
        ratio = absX << MATH_DATA_FRACTION_BITS;
        ratio /= absY;
        angle = 64 - findAngle(ratio);
      }
      // Quadrant fix: (+, -) reflects to 256 - angle, (-, +) to 128 - angle, and (-, -) adds half
      // a turn.
      if (dx >= 0)
      {
        if (dy < 0)
          angle = 256 - angle;
      }
      else if (dy >= 0)
        angle = 128 - angle;
      else
        angle += 128;
    }
    return angle;
  }

  /**
   * Splits text into lines, treating '&' as a forced break. Width is estimated as the character
   * count times the width of one wide glyph, so lines are wrapped by count rather than by measured
   * pixels. Example: a glyph width of 20 and a maxWidth of 100 give 5 characters per line, since a
   * sixth would need 120. Returns null only for empty text, because any other text produces at
   * least one line.
   */
  static String[] breakLongMsg(String text, Font font, int maxWidth)
  {
    Vector lines = new Vector(10, 5);
    StringBuffer buffer = new StringBuffer();
    String[] result = null;
    int length = text.length();
    int charWidth = font.stringWidth("宽");
    int index;
    for (index = 0; index < length; index++)
    {
      char c = text.charAt(index);
      if (c != '&')
      {
        if (buffer.toString().length() * charWidth + charWidth > maxWidth)
        {
          lines.addElement(buffer.toString());
          buffer.delete(0, buffer.length());
        }
        buffer.append(c);
      }
      else
      {
        // Each '&' closes the current line even when it is empty, so "&&" yields blank lines.
        lines.addElement(buffer.toString());
        buffer.delete(0, buffer.length());
      }
    }
    if ((index == length) && (buffer.length() > 0))
      lines.addElement(buffer.toString());
    int count = lines.size();
    if (count > 0)
    {
      result = new String[count];
      for (int i = 0; i < count; i++)
        result[i] = ((String)lines.elementAt(i));
    }
    return result;
  }

  /**
   * Works like afficheSmall, but it restores the previous color and skips the outline only for
   * exactly -1. For the BASELINE|HCENTER anchor it also shifts y by SF_DELTA_BASELINE.
   */
  public static final void drawArtFont(Graphics g, String text, int x, int y, int anchor, int color, int outlineColor)
  {
    int oldColor = g.getColor();
    if (anchor == (Graphics.BASELINE | Graphics.HCENTER))
      y += dConfig.SF_DELTA_BASELINE;
    if (outlineColor != -1)
    {
      g.setColor(outlineColor);
      g.drawString(text, x - 1, y, anchor);
      g.drawString(text, x + 1, y, anchor);
      g.drawString(text, x, y - 1, anchor);
      g.drawString(text, x, y + 1, anchor);
    }
    g.setColor(color);
    g.drawString(text, x, y, anchor);
    g.setColor(oldColor);
  }

  /**
   * Grades S, A, B, C, D and E give 6 down to 1 stars, 9 px apart from left + cursorX; anything
   * else gives none. It returns {x after the last star, last row y}, and stars are drawn only
   * strictly inside top..top+height.
   */
  public static short[] drawEquipStar(Graphics g, String grade, int offsetY, int left, int top, int width, int height, int cursorX, int cursorY)
  {
    short[] result = new short[2];
    int starCount = 0;
    switch (grade.length() == 1 ? grade.charAt(0) : 'Z')
    {
    case 'A':
      starCount = 5;
      break;
    case 'B':
      starCount = 4;
      break;
    case 'C':
      starCount = 3;
      break;
    case 'D':
      starCount = 2;
      break;
    case 'E':
      starCount = 1;
      break;
    case 'S':
      starCount = 6;
    }
    // The star frame alternates with game time, using frame 1 for the first 5 ticks of each
    // 10-tick cycle, so the stars blink.
    int frame = 0;
    if (CGame.gameTime % 10 < 5)
      frame = 1;
    int startX = left + cursorX;
    int rowY = top + cursorY + 5;
    for (int index = 0; index < starCount; index++)
    {
      int starX = startX + index * 9;
      // At the right edge the star moves to left on a row half a font height lower. startX is
      // rebased so later index * 9 offsets continue from there: wrapping at index 3 sets startX to
      // left - 27, so index 4 lands at left + 9.
      if (starX >= left + width)
      {
        starX = left;
        startX = left - index * 9;
        rowY += (g.getFont().getHeight() >> 1);
      }
      if ((rowY + offsetY < top + height) && (rowY + offsetY > top))
        UIdata.drawPropFrame(g, frame, starX, rowY + offsetY);
    }
    result[0] = (short)(startX + starCount * 9);
    result[1] = (short)rowY;
    return result;
  }

  public static void drawHintString(Graphics g, String text, short[] rect, int scroll, int color, int outlineColor)
  {
  }

  /**
   * Draws number from a strip image of 11 equal cells, digits 0 to 9 and then '-' in cell 10. For
   * each character, the clip is set to one cell at that character's slot, and the whole strip is
   * drawn shifted left by digit cells so only that glyph shows through. The position comes from
   * pos[1] and pos[2]; pos[0] is not read. Example: "-3" draws cell 10 and then cell 3.
   */
  public static final void drawImageNumber(Graphics g, Image image, String number, int[] pos)
  {
    int digitWidth = image.getWidth() / 11;
    int digitHeight = image.getHeight();
    int x = pos[1];
    int y = pos[2];
    for (int index = 0; index < number.length(); index++)
    {
      int digit;
      switch (number.charAt(index))
      {
      case '-':
        digit = 10;
        break;
      default:
        digit = number.charAt(index) - '0';
      }
      g.setClip(index * digitWidth + x, y, digitWidth, digitHeight);
      g.drawImage(image, index * digitWidth + x - digit * digitWidth, y, Graphics.LEFT | Graphics.TOP);
    }
    g.setClip(0, 0, 480, 320);
  }

  public static void drawRhombus(Graphics g, int x, int y, int height, int width)
  {
    // Converts the angle of the width/height diagonal from 256 units to degrees; the radius below
    // is half the diagonal's length.
    int angle = 360 * arcTan(width, height) / 256;
    int radius = sqrt((width >> 1) * (width >> 1) + (height >> 1) * (height >> 1));
    int leftTop = y - radius;
    int rightTop = y - radius;
    // Each of the two filled arcs is clipped to one half of the width, the left half first.
    g.setClip(x - (width >> 1), leftTop, width >> 1, height);
    g.fillArc(x - (width >> 1) - radius, leftTop, radius << 1, radius << 1, angle, -(angle << 1));
    g.setClip(x, rightTop, width >> 1, height);
    g.fillArc((width >> 1) + x - radius, rightTop, radius << 1, radius << 1, 180 - angle, angle << 1);
  }

  /**
   * Draws text line by line, breaking at '&' or when the summed character widths exceed width, and
   * returns the pixel height of all lines at font height + 2 each. Only anchors 17 (HCENTER|TOP,
   * drawn at the middle of width) and 20 (LEFT|TOP) draw anything; other anchors still advance the
   * line position. scroll shifts every line vertically.
   */
  public static int drawScrollString(Graphics g, String text, int scroll, int x, int y, int width, int height, int anchor, int color, int outlineColor)
  {
    String line = null;
    int lineWidth = 0;
    int drawX = x;
    int drawY = y;
    int bottom = 0;
    int start = 0;
    g.setColor(16777215);
    for (int index = 0; index < text.length(); index++)
    {
      lineWidth += g.getFont().charWidth(text.charAt(index));
      if (text.charAt(index) == '&')
      {
        line = text.substring(start, index);
        start = index + 1;
        lineWidth = 0;
      }
      else if (lineWidth > width)
      {
        // On overflow the index steps back, so the overflowing character opens the next line. With
        // a width of 60 and 12-pixel characters, the sixth character trips it and the line keeps
        // the first five.
        index--;
        line = text.substring(start, index + 1);
        lineWidth = 0;
        start = index + 1;
      }
      else if (index == text.length() - 1)
      {
        line = text.substring(start, index + 1);
        lineWidth = 0;
      }
      if (line != null)
      {
        // The clip is one pixel larger than the rect on each side, so outline pixels at the edges
        // still show.
        g.setClip(x - 1, y - 1, width + 2, height + 2);
        switch (anchor)
        {
        case 17:
          drawX = x + width / 2;
          drawArtFont(g, line, drawX, scroll + drawY, anchor, color, outlineColor);
          break;
        case 20:
          drawArtFont(g, line, drawX, scroll + drawY, anchor, color, outlineColor);
        }
        drawY += g.getFont().getHeight() + 2;
        bottom = drawY;
        line = null;
        g.setClip(0, 0, 480, 320);
      }
    }
    return bottom - y;
  }

  public static int drawScrollString(Graphics g, String text, int scroll, short[] rect, int anchor, int color, int outlineColor)
  {
    return drawScrollString(g, text, scroll, rect[0], rect[1], rect[2], rect[3], anchor, color, outlineColor);
  }

  /**
   * Scrolls fixed-width text upward through rect. charsPerLine is rect[2] / SF_WIDTH, lines are
   * cut by character count, and the text enters at the bottom edge. The offset cycles through the
   * text height plus the box height, so after the last line leaves the top, the first line comes
   * back from below. Example: 25 characters in a width of 100 with an SF_WIDTH of 10 give 3 lines
   * of 10, 10 and 5 characters. The current Graphics color is used.
   */
  public static void drawScrollString(Graphics g, String text, short[] rect, int scroll, int anchor)
  {
    int fontHeight = g.getFont().getHeight();
    int charsPerLine = rect[2] / dConfig.SF_WIDTH;
    int lineCount = text.length() / (rect[2] / dConfig.SF_WIDTH);
    if (text.length() % (rect[2] / dConfig.SF_WIDTH) != 0)
      lineCount++;
    int offset = -(scroll % (lineCount * fontHeight + rect[3]));
    g.setClip(rect[0], rect[1], rect[2], rect[3]);
    // Lines more than one line above the top are skipped, and the first line below the bottom ends
    // the loop, so only lines crossing the rect are drawn.
    for (int line = 0; line < lineCount; line++)
      if (line * fontHeight + offset >= -rect[3] - fontHeight)
      {
        if (line * fontHeight + offset > 0)
          break;
        int start = line * charsPerLine;
        int end = (line + 1) * charsPerLine;
        if (line == lineCount - 1)
          end = text.length();
        int drawX = 0;
        int drawY = 0;
        switch (anchor)
        {
        case 17:
          drawX = rect[0] + (rect[2] >> 1);
          drawY = rect[1] + rect[3] + line * fontHeight + offset;
          break;
        case 20:
          drawX = rect[0];
          drawY = rect[1] + rect[3] + line * fontHeight + offset;
        }
        g.drawString(text.substring(start, end), drawX, drawY, anchor);
      }
    g.setClip(0, 0, 480, 320);
  }

  /**
   * Advances the shared scroll state on every call, so it should be called once per frame for a
   * single text. Text at least as tall as the box waits about TIME_STOP calls, then rises one
   * pixel per call. Once it is fully past the top, it restarts from rect[3] below and pauses again
   * when it returns to 0. Shorter text is held at 0.
   */
  public static void drawScrollStringAuto(Graphics g, String text, short[] rect, int anchor, int color, int outlineColor)
  {
    int textHeight = drawScrollString(g, text, time_scroll, rect, anchor, color, outlineColor);
    if (textHeight >= rect[3])
    {
      if (time_no_scroll++ > TIME_STOP)
      {
        time_scroll -= 1;
        if (time_scroll < -textHeight)
          time_scroll = rect[3];
        if (time_scroll == 0)
          time_no_scroll = 0;
      }
    }
    else
      time_scroll = 0;
  }

  /**
   * Runs the same cycle for the markup renderer drawScrollString__, except that scrolling starts
   * only when the text is strictly taller than the box.
   */
  public static void drawScrollStringAuto__(Graphics g, String text, short[] rect, int anchor)
  {
    int textHeight = drawScrollString__(g, text, time_scroll, rect, anchor);
    if (textHeight > rect[3])
    {
      if (time_no_scroll++ > TIME_STOP)
      {
        time_scroll -= 1;
        if (time_scroll < -textHeight)
          time_scroll = rect[3];
        if (time_scroll == 0)
          time_no_scroll = 0;
      }
    }
    else
      time_scroll = 0;
  }

  // Draws outlined text; "[/c=value]" sets the color, "[/x=grade]" draws equipment stars
  public static int drawScrollString__(Graphics g, String text, int scroll, int x, int y, int width, int height, int anchor)
  {
    // Parser state: plainText is 0 between '[' and ']'. After '/', readingCommand takes the next
    // character as the command letter, and after '=', readingValue collects characters into value.
    // Example: "[/c=255]Hi" sets the color to 255 at the ']' and then draws "Hi".
    int posX = 0;
    int left = x + 1;
    int top = y + 1;
    int posY = 0;
    // left, top and height are inset by one pixel each; width is not.
    height -= 2;
    int plainText = 1;
    int readingCommand = 0;
    int readingValue = 0;
    StringBuffer value = null;
    char command = ' ';
    g.setClip(left - 1, top - 1, width, height + 2);
    int length = text.length();
    // Measured on the raw text with the markup included; automatic wrapping below happens only
    // when this total exceeds width.
    int textWidth = g.getFont().stringWidth(text);
    for (int index = 0; index < length; index++)
    {
      char ch = text.charAt(index);
      switch (ch)
      {
      case '&':
        // '&' advances by SF_HEIGHT, while automatic wrapping advances by the font height.
        posY += dConfig.SF_HEIGHT;
        posX = 0;
        break;
      case '[':
        plainText = 0;
        break;
      // Outside a tag, '=' and '/' are consumed by this switch and never drawn.
      case '=':
        if (plainText == 0)
        {
          readingCommand = 0;
          readingValue = 1;
          value = new StringBuffer();
        }
        break;
      case '/':
        if (plainText == 0)
          readingCommand = 1;
        break;
      case ']':
        readingValue = 0;
        plainText = 1;
        // falls through: the closing bracket applies the pending command
      default:
        // Characters between '[' and '/' are neither a command letter nor a value, so they are
        // dropped.
        if (readingCommand != 0)
          command = ch;
        else if (readingValue != 0)
          value.append(ch);
        else if (plainText != 0)
          if (value != null)
          {
            short[] stars;
            switch (command)
            {
            case 'x':
              stars = drawEquipStar(g, value.toString(), scroll, left, top, width, height, posX, posY);
              // The stars report absolute coordinates, which are turned back into text-relative
              // posX and posY so the following characters continue after the stars; the text clip
              // is then applied again.
              posX = stars[0] - left;
              posY = stars[1] - top;
              g.setClip(left, top, width, height);
              break;
            case 'c':
              // The "c" value is parsed as a decimal integer.
              g.setColor(Integer.parseInt(value.toString()));
            }
            value = null;
          }
          else
          {
            if ((posX + g.getFont().charWidth(ch) > width) && (textWidth > width))
            {
              posY += g.getFont().getHeight();
              posX = 0;
            }
            // The outline is always black, one pixel in four directions. The current color,
            // possibly set by a "c" tag, is restored for the face.
            int oldColor = g.getColor();
            g.setColor(0);
            g.drawChar(ch, left + posX - 1, top + posY + scroll, anchor);
            g.drawChar(ch, left + posX + 1, top + posY + scroll, anchor);
            g.drawChar(ch, left + posX, top + posY + scroll - 1, anchor);
            g.drawChar(ch, left + posX, top + posY + scroll + 1, anchor);
            g.setColor(oldColor);
            g.drawChar(ch, left + posX, top + posY + scroll, anchor);
            posX += g.getFont().charWidth(ch);
          }
        break;
      }
    }
    g.setClip(0, 0, 480, 320);
    // Height of the laid-out text, including the last line.
    return posY + g.getFont().getHeight();
  }

  public static int drawScrollString__(Graphics g, String text, int scroll, short[] rect, int anchor)
  {
    return drawScrollString__(g, text, scroll, rect[0], rect[1], rect[2], rect[3], anchor);
  }

  /**
   * Draws a sector outline around (cx, cy): an arc covering sweep units from angle2, a 2x2 center
   * dot, and the two radii to angle1 and angle2. Angles are 256 per turn with y down, while
   * Graphics arcs run counterclockwise in degrees with y up, so the start is mirrored as 360 -
   * degrees. Example: an angle2 of 64 gives a start of 270 degrees, straight down.
   */
  public static void drawSector(Graphics g, int cx, int cy, int radius, int angle1, int angle2, int sweep)
  {
    g.drawArc(cx - radius, cy - radius, radius * 2, radius * 2, 360 - 360 * angle2 / 256, 360 * sweep / 256);
    g.fillRect(cx, cy, 2, 2);
    g.drawLine(cx, cy, lenCos(radius, angle1) + cx, lenSin(radius, angle1) + cy);
    g.drawLine(cx, cy, lenCos(radius, angle2) + cx, lenSin(radius, angle2) + cy);
  }

  /**
   * Fills rect[1..4] (x, y, w, h; rect[0] is not read) with one-pixel rows when vertical, or
   * columns otherwise, in an ARGB color stepped toward toColor. The blend is cumulative: each step
   * moves the current channels toward the target, keeping weight/1024 of the remaining difference.
   * weight drops by 1024 / steps / 6 (at least 1) per step, so each strip closes a larger share of
   * the remaining difference than the one before. Example: 100 steps give a stepWeight of 1, and
   * the first strip is exactly fromColor because weight is 1024.
   */
  public static final void drawShadowRect(Graphics g, int[] rect, int fromColor, int toColor, boolean vertical)
  {
    int alpha = fromColor >> 24 & 0xFF;
    int red = fromColor >> 16 & 0xFF;
    int green = fromColor >> 8 & 0xFF;
    int blue = fromColor >> 0 & 0xFF;
    int toAlpha = toColor >> 24 & 0xFF;
    int toRed = toColor >> 16 & 0xFF;
    int toGreen = toColor >> 8 & 0xFF;
    int toBlue = toColor >> 0 & 0xFF;
    int x = rect[1];
    int y = rect[2];
    int w = rect[3];
    int h = rect[4];
    int weight = 1024;
    int steps = vertical ? h : w;
    int stepWeight = 1024 / steps;
    stepWeight /= 6;
    if (stepWeight <= 0)
      stepWeight = 1;
    for (int step = 0; step < steps; step++)
    {
      alpha = (alpha - toAlpha) * weight + (toAlpha << 10) >> 10;
      red = (red - toRed) * weight + (toRed << 10) >> 10;
      green = (green - toGreen) * weight + (toGreen << 10) >> 10;
      blue = (blue - toBlue) * weight + (toBlue << 10) >> 10;
      g.setColor(alpha << 24 & 0xFF000000 | red << 16 & 0xFF0000 | green << 8 & 0xFF00 | blue << 0 & 0xFF);
      g.fillRect(x, y, vertical ? w : 1, vertical ? 1 : h);
      if (weight > 0)
        weight -= stepWeight;
      if (vertical)
        y++;
      else
        x++;
    }
  }

  /**
   * Draws a speech bubble whose tail tip lands on (x, y). The rounded box sits above it, 22 pixels
   * tall per wrapped line and width + 10 wide, and is shifted to fit between minX and maxX, with
   * the right bound winning when both apply. The shift moves the base of the tail but not its tip.
   * Null or empty text draws nothing.
   */
  public static void drawStringDlg(Graphics g, String text, int width, int x, int y, int minX, int maxX)
  {
    if ((text != null) && (!text.equals("")))
    {
      String[] lines = breakLongMsg(text, dConfig.F_SMALL_DEFAULT, width);
      int shift = 0;
      int[] box = new int[4];
      int tipX = x + 6;
      int tipY = y - 8;
      box[0] = (tipX - 5 - (width >> 1));
      box[2] = (width + 10);
      box[1] = (tipY - 22 * lines.length);
      box[3] = (22 * lines.length);
      int baseLeft = tipX - (width >> 2);
      int baseRight = baseLeft + (width >> 3);
      int baseY = tipY;
      int pointX = tipX - 6;
      int pointY = tipY + 8;
      if (box[0] < minX)
      {
        shift = minX - box[0];
        box[0] += shift;
      }
      if (box[0] + box[2] > maxX)
      {
        shift = maxX - box[0] - box[2];
        box[0] += shift;
      }
      int left = baseLeft + shift;
      int right = baseRight + shift;
      g.setColor(rectColor);
      g.fillRoundRect(box[0], box[1], box[2], box[3], 20, 20);
      g.setColor(rectEdgeColor);
      g.drawRoundRect(box[0], box[1], box[2], box[3], 20, 20);
      g.setColor(rectColor);
      g.setColor(rectEdgeColor);
      g.drawLine(left, tipY, pointX, pointY);
      g.drawLine(right, baseY, pointX, pointY);
      g.setColor(dlgColor);
      // Each line is centered vertically in its 22-pixel row using SF_HEIGHT.
      for (int line = 0; line < lines.length; line++)
        g.drawString(lines[line], box[0] + 5, box[1] + (22 - dConfig.SF_HEIGHT) / 2 + line * 22, dConfig.ANCHOR_LT);
    }
  }

  /**
   * Builds a 2r-square ARGB circle image on every call and draws it with its center on (x, y); the
   * full-screen clip is set first.
   */
  public static void fillCircle(Graphics g, int x, int y, int radius, int alpha, int color)
  {
    g.setClip(0, 0, 480, 320);
    g.drawImage(Image.createRGBImage(getCircleAry(radius, alpha, color), radius << 1, radius << 1, true), x - radius, y - radius, 0);
  }

  /**
   * Fills the rectangle and then restores the previous color, the same as fillRect.
   */
  public static final void fillPolygon(Graphics g, int x, int y, int width, int height, int color)
  {
    int oldColor = g.getColor();
    g.setColor(color);
    g.fillRect(x, y, width, height);
    g.setColor(oldColor);
  }

  public static final void fillPolygon(Graphics g, short[] rect, int color)
  {
    fillPolygon(g, rect[0], rect[1], rect[2], rect[3], color);
  }

  public static final void fillRect(Graphics g, int x, int y, int width, int height, int color)
  {
    int oldColor = g.getColor();
    g.setColor(color);
    g.fillRect(x, y, width, height);
    g.setColor(oldColor);
  }

  public static final void fillRect(Graphics g, short[] rect, int color)
  {
    fillRect(g, rect[0], rect[1], rect[2], rect[3], color);
  }

  // Binary search in the tangent table for the closest angle
  private static final int findAngle(int ratio)
  {
    // step halves five times (8, 4, 2, 1, 0), leaving low and high on neighbouring entries around
    // ratio, and the nearer of the two wins. Example: a ratio of 4096 ends with low 31 (3899) and
    // high 32 (4095) and returns 32; a ratio of 0 returns 0.
    int low = 0;
    int high = 32;
    int mid = 16;
    int step = 16;
    while (step > 0)
    {
      step >>= 1;
      if (TABLE_TAN[mid] > ratio)
      {
        high = mid;
        mid -= step;
      }
      else
      {
        low = mid;
        mid += step;
      }
    }
    return TABLE_TAN[high] - ratio < ratio - TABLE_TAN[low] ? high : low;
  }

  /**
   * Formats value in radix 10 or 16 and left-pads it with pad up to width; longer results are not
   * cut. Hex comes from Integer.toHexString, so a negative value prints as 8 two's-complement
   * digits. Any other radix pads an empty string. Example: (7, 10, 3, '0') gives "007".
   */
  public static final String formatString(int value, int radix, int width, char pad)
  {
    StringBuffer buffer = new StringBuffer();
    switch (radix)
    {
    case 10:
      buffer.append(Integer.toString(value));
      break;
    case 16:
      buffer.append(Integer.toHexString(value));
    }
    if (buffer.length() < width)
      for (int i = width - buffer.length(); i > 0; i--)
        buffer.insert(0, pad);
    return buffer.toString();
  }

  /**
   * Row-major pixels for a square 2 * radius on a side. Points farther than radius from (radius,
   * radius) get color unchanged, and the rest get alpha as the top byte. With a 24-bit color, the
   * outside pixels are therefore fully transparent once the image is built with alpha, as
   * fillCircle does.
   */
  public static int[] getCircleAry(int radius, int alpha, int color)
  {
    int[] pixels = new int[radius * 4 * radius];
    for (int index = 0; index < radius * 4 * radius; index++)
    {
      int row = index / (radius * 2);
      int col = index % (radius * 2);
      if ((radius - row) * (radius - row) + (radius - col) * (radius - col) > radius * radius)
        pixels[index] = color;
      else
        pixels[index] = (alpha << 24 | color);
    }
    return pixels;
  }

  /**
   * Approximates the length of (dx, dy) as the larger component plus 3/8 of the smaller, using
   * shifts. Example: (30, 40) gives 70 - 15 - 7 + 3 = 51, against an exact 50.
   */
  public static final int getDistance(int dx, int dy)
  {
    if (dx < 0)
      dx = -dx;
    if (dy < 0)
      dy = -dy;
    int min = dx > dy ? dy : dx;
    return dx + dy - (min >> 1) - (min >> 2) + (min >> 3);
  }

  /**
   * Uses the same layout as getCircleAry for an ellipse with radii radiusX and radiusY. The inside
   * test is cross-multiplied (dx squared times radiusY squared plus dy squared times radiusX
   * squared, against limit) to avoid division. Inside pixels carry alpha, and outside pixels have
   * a zero top byte.
   */
  public static final int[] getEllipseAry(int radiusX, int radiusY, int alpha)
  {
    int[] pixels = new int[radiusX * 4 * radiusY];
    int limit = radiusX * radiusX * radiusY * radiusY;
    for (int index = 0; index < radiusX * 4 * radiusY; index++)
    {
      int col = index % (radiusX * 2);
      int row = index / (radiusX * 2);
      if ((radiusX - col) * (radiusX - col) * radiusY * radiusY + (radiusY - row) * (radiusY - row) * radiusX * radiusX > limit)
        pixels[index] = 16711680;
      else
        pixels[index] = (alpha << 24 | 0xFF);
    }
    return pixels;
  }

  /**
   * Returns a value in 0..bound-1, or 0 when bound is 0.
   */
  public static final int getRandomInt(int bound)
  {
    return bound == 0 ? 0 : Math.abs(randomClass.nextInt()) % bound;
  }

  /**
   * min is inclusive and max exclusive: (5, 10) yields 5..9, whereas random() includes max.
   */
  public static final int getRandomIntInRegion(int min, int max)
  {
    return getRandomInt(max - min) + min;
  }

  /**
   * Maps the end of a file name to an audio MIME type, or to an empty string when no ending
   * matches.
   */
  private static String getType(String fileName)
  {
    String type = "";
    if (fileName.endsWith("amr"))
      type = "audio/amr";
    else if (fileName.endsWith("mid"))
      type = "audio/midi";
    else if (fileName.endsWith("wav"))
      type = "audio/x-wav";
    else if (fileName.endsWith("aac"))
      type = "audio/3gp";
    return type;
  }

  public static final boolean isHappened(int chance)
  {
    return isHappened(chance, 100);
  }

  /**
   * chance is counted out of total. A chance of zero or less never happens, a chance at or above
   * total always happens, and otherwise a roll in 0..total-1 must fall below chance.
   * isHappened(30) is a 30 percent roll.
   */
  public static final boolean isHappened(int chance, int total)
  {
    boolean happened = false;
    if (chance > 0)
      if (chance >= total)
      {
        happened = true;
      }
      else
      {
        int roll = Math.abs(randomClass.nextInt()) % total;
        if (roll < chance)
          happened = true;
      }
    return happened;
  }

  /**
   * The corners may come in either order, and the edges are inclusive.
   */
  public static final boolean isPointInRect(int px, int py, int x1, int y1, int x2, int y2)
  {
    boolean inX = false;
    boolean inY = false;
    inX = x1 > x2 ? (px <= x1) && (px >= x2) : (px >= x1) && (px <= x2);
    inY = y1 > y2 ? (py <= y1) && (py >= y2) : (py >= y1) && (py <= y2);
    return (inX) && (inY);
  }

  /**
   * rect is x, y, w, h and the far edge is inclusive, so an x of 10 with a w of 5 accepts 10..15.
   */
  public static boolean isPointInRect_XYWH(int px, int py, short[] rect)
  {
    return isPointInRect(px, py, rect[0], rect[1], rect[0] + rect[2], rect[1] + rect[3]);
  }

  /**
   * rect holds two corners: x1, y1, x2, y2.
   */
  public static boolean isPointInRect_XYXY(int px, int py, short[] rect)
  {
    return isPointInRect(px, py, rect[0], rect[1], rect[2], rect[3]);
  }

  /**
   * angle is the facing in 256 units and spread is the full opening, so the point must lie within
   * radius and within spread / 2 of angle. The difference wraps around: a facing of 250 and a
   * point direction of 5 give 245, which folds to 11 and lies inside a spread of 32.
   */
  public static final boolean isPointInSector(int angle, int x, int y, int spread, int radius, int px, int py)
  {
    boolean inside = false;
    int dx = px - x;
    int dy = py - y;
    if (sqrt(Math.abs(dx * dx) + Math.abs(dy * dy)) <= radius)
    {
      int delta = Math.abs(angle - arcTan(dx, dy));
      if (delta > 128)
        delta = 256 - delta;
      if (delta <= (spread >> 1))
        inside = true;
    }
    return inside;
  }

  /**
   * Rects are x1, y1, x2, y2 with x1 <= x2 and y1 <= y2, and the edges are inclusive, so rects
   * that share an edge intersect; if either rect is null the result is false.
   */
  public static final boolean isRectIntersect(short[] rect1, short[] rect2)
  {
    boolean intersect = true;
    if ((rect1 == null) || (rect2 == null))
      intersect = false;
    else
      intersect = (rect1[0] <= rect2[2]) && (rect2[0] <= rect1[2]) && (rect1[1] <= rect2[3]) && (rect2[1] <= rect1[3]);
    return intersect;
  }

  /**
   * Returns length * cos(angle) with 256 units per turn. The angle folds into 0..64, and the
   * result is negative strictly between 64 and 192. Example: (100, 96) folds to 32, and 2896 * 100
   * >> 12 = 70 is returned as -70.
   */
  public static final int lenCos(int length, int angle)
  {
    int folded = angle >= 128 ? 256 - angle : angle;
    int quarter = folded > 64 ? 128 - folded : folded;
    int value = TABLE_COS[quarter] * length >> MATH_DATA_FRACTION_BITS;
    return (angle > 64) && (angle < 192) ? -value : value;
  }

  /**
   * Returns length * sin(angle); positive results point down the screen. Example: (100, 200) folds
   * to 56, and 4017 * 100 >> 12 = 98 is returned as -98 because the angle is past 128.
   */
  public static final int lenSin(int length, int angle)
  {
    int folded = angle >= 128 ? 256 - angle : angle;
    int quarter = folded > 64 ? 128 - folded : folded;
    int value = TABLE_SIN[quarter] * length >> MATH_DATA_FRACTION_BITS;
    return angle > 128 ? -value : value;
  }

  /**
   * Loads "/bin/<name>.png"; any failure returns null.
   */
  public static final Image loadImage(String name)
  {
    Image image = null;
    try
    {
      image = Image.createImage("/bin/" + name + ".png");
    }
    catch (Exception e)
    {
    }
    return image;
  }

  /**
   * Any exception is printed and null is returned.
   */
  public static final Player loadMusic(String name)
  {
    Player player = null;
    try
    {
      player = Manager.createPlayer(dwxyCMIDlet.midlet, name);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return player;
  }

  /**
   * Returns the index of the median of the values at a, b and c, used to choose a pivot.
   */
  private static final int med3(short[] values, int a, int b, int c)
  {
    return values[a] < values[b] ? (values[b] < values[c] ? b : values[a] < values[c] ? c : a) : values[b] > values[c] ? b : values[a] > values[c] ? c : a;
  }

  /**
   * A null player is ignored silently.
   */
  public static final void playSound(Player player)
  {
    if (player != null)
      player.start();
  }

  /**
   * loopCount is passed to setLoopCount before starting; in MMAPI, -1 loops indefinitely.
   */
  public static final void playSound(Player player, int loopCount)
  {
    if (player == null)
    {
      System.out.println("playSound:player is null!");
    }
    else
    {
      player.setLoopCount(loopCount);
      player.start();
    }
  }

  /**
   * Draws a prompt box at (10, 106), 460 wide and 106 tall because top is also used as the height.
   * The box is filled with an ARGB color, the text is drawn centered by UITools.drawVScrollString,
   * and an outer and inner border are added. Optional labels are anchored bottom-left (36) and
   * bottom-right (40) at y 210.
   */
  public static final void promptString(Graphics g, String text, String leftLabel, String rightLabel, int color, int outlineColor)
  {
    int top = 106;
    g.setClip(0, 0, 480, 320);

    fillPolygon(g, 10, top, 460, top, -1728053248);

    UITools.drawVScrollString(g, text, 0, 10, top + 10, 460, top + 10, 17, color, outlineColor);

    g.setColor(COLOR_PROMPT_BORDER_OUT);
    g.drawRect(10, top, 460, top);

    g.setColor(COLOR_PROMPT_BORDER_IN);
    g.drawRect(11, top + 1, 460 - 2, top - 2);

    if (leftLabel != null)
      afficheSmall(g, leftLabel, 15, 210, 36, color, outlineColor);

    if (rightLabel != null)
      afficheSmall(g, rightLabel, 465, 210, 40, color, outlineColor);
  }

  /**
   * Both ends are inclusive, so (1, 6) yields 1..6; the value comes from m_random.
   */
  public static int random(int min, int max)
  {
    return Math.abs(m_random.nextInt()) % (max - min + 1) + min;
  }

  /**
   * Byte arrays are prefixed with an int length, while the other array readers and writers use a
   * short length, and two-dimensional arrays add a short length per row. Each reader matches the
   * layout of its save method.
   */
  public static final byte[] readArrayByte1(DataInputStream in)
    throws Exception
  {
    byte[] values = new byte[in.readInt()];
    for (int i = 0; i < values.length; i++)
      values[i] = in.readByte();
    return values;
  }

  public static final int[] readArrayInt1(DataInputStream in)
    throws Exception
  {
    int count = in.readShort();
    int[] values = new int[count];
    for (int i = 0; i < count; i++)
      values[i] = in.readInt();
    return values;
  }

  public static final short[] readArrayShort1(DataInputStream in)
    throws Exception
  {
    int count = in.readShort();
    short[] values = new short[count];
    for (int i = 0; i < count; i++)
      values[i] = in.readShort();
    return values;
  }

  public static final short[][] readArrayShort2(DataInputStream in)
    throws Exception
  {
    int count = in.readShort();
    short[][] values = new short[count][];
    for (int i = 0; i < count; i++)
    {
      values[i] = new short[in.readShort()];
      for (int j = 0; j < values[i].length; j++)
        values[i][j] = in.readShort();
    }
    return values;
  }

  // Reads a big-endian value of the given byte size; 1 and 2 byte values are sign-extended
  public static final int readFromByteArray(byte[] data, int offset, int size)
  {
    int value = 0;
    for (int index = size - 1; index >= 0; index--)
    {
      // The byte at offset + index lands at shift (size - 1 - index) * 8. Masking with 255 <<
      // shift keeps a negative byte's sign bits out of the higher bytes. Example: {1, 2} with a
      // size of 2 gives 0x0100 | 0x02 = 258.
      int shift = size - index - 1 << 3;
      value |= data[(offset + index)] << shift & 255 << shift;
    }
    // Sizes 3 and 4 are returned as assembled, without sign extension.
    switch (size)
    {
    case 1:
      value = (byte)value;
      break;
    case 2:
      value = (short)value;
    }
    return value;
  }

  public static final void saveArrayByte1(byte[] values, DataOutputStream out)
    throws Exception
  {
    int count = values.length;
    out.writeInt(count);
    for (int i = 0; i < count; i++)
      out.writeByte(values[i]);
  }

  public static final void saveArrayInt1(int[] values, DataOutputStream out)
    throws Exception
  {
    int count = values.length;
    out.writeShort(count);
    for (int i = 0; i < count; i++)
      out.writeInt(values[i]);
  }

  public static final void saveArrayInt2(int[][] values, DataOutputStream out)
    throws Exception
  {
    int count = values.length;
    out.writeShort(count);
    for (int i = 0; i < count; i++)
    {
      out.writeShort(values[i].length);
      for (int j = 0; j < values[i].length; j++)
        out.writeInt(values[i][j]);
    }
  }

  public static final int[][] readArrayInt2(DataInputStream in)
    throws Exception
  {
    int count = in.readShort();
    int[][] values = new int[count][];
    for (int i = 0; i < count; i++)
    {
      values[i] = new int[in.readShort()];
      for (int j = 0; j < values[i].length; j++)
        values[i][j] = in.readInt();
    }
    return values;
  }

  public static final void saveArrayShort1(short[] values, DataOutputStream out)
    throws Exception
  {
    int count = values.length;
    out.writeShort(count);
    for (int i = 0; i < count; i++)
      out.writeShort(values[i]);
  }

  public static final void saveArrayShort2(short[][] values, DataOutputStream out)
    throws Exception
  {
    int count = values.length;
    out.writeShort(count);
    for (int i = 0; i < count; i++)
    {
      out.writeShort(values[i].length);
      for (int j = 0; j < values[i].length; j++)
        out.writeShort(values[i][j]);
    }
  }

  /**
   * Marquee: the text slides left 6 pixels per call inside a clip 3 pixels narrower than width. A
   * new text, compared by equals, restarts at 0. Once the whole measured width has passed, the
   * offset restarts at -width, so the text enters again from the right edge.
   */
  public static final void scrollStringInRect(Graphics g, String text, int x, int y, int width, int height)
  {
    if ((text != null) && (text != ""))
    {
      if (!strPrevious.equals(text))
      {
        scrollPos = 0;
        strPrevious = text;
      }
      g.setClip(x, y, width - 3, height);
      g.drawString(text, x - scrollPos, y, Graphics.LEFT | Graphics.TOP);
      scrollPos += 6;
      if (scrollPos > dConfig.F_SMALL_DEFAULT.stringWidth(text))
        scrollPos = -width;
      g.setClip(0, 0, 480, 320);
    }
  }

  // Three-way quicksort; short ranges use insertion sort
  public static final void sortByAscending(short[] values, int offset, int length)
  {
    // Ranges of fewer than 7 elements use insertion sort within offset..offset+length.
    if (length < 7)
    {
      for (int i = offset; i < length + offset; i++)
        for (int j = i; (j > offset) && (values[(j - 1)] > values[j]); j--)
          swap(values, j, j - 1);
      return;
    }
    // Pivot choice: the middle element for 7 elements, the median of first, middle and last for
    // 8..40, and above 40 the median of three medians spaced length / 8 apart.
    int mid = offset + (length >> 1);
    if (length > 7)
    {
      int low = offset;
      int high = offset + length - 1;
      if (length > 40)
      {
        int step = length / 8;
        low = med3(values, offset, offset + step, offset + 2 * step);
        mid = med3(values, mid - step, mid, mid + step);
        high = med3(values, high - 2 * step, high - step, high);
      }
      mid = med3(values, low, mid, high);
    }
    int pivot = values[mid];
    int scanLow = offset;
    int equalLow = scanLow;
    int scanHigh = offset + length - 1;
    int equalHigh = scanHigh;
    int size;
    // The partition keeps elements equal to the pivot at both ends (offset..equalLow and
    // equalHigh..end). Smaller values follow the left group, and larger values precede the right
    // group.
    while (scanLow <= scanHigh)
    {
      while ((scanLow <= scanHigh) && (values[scanLow] <= pivot))
      {
        if (values[scanLow] == pivot)
          swap(values, equalLow++, scanLow);
        scanLow++;
      }
      while ((scanHigh >= scanLow) && (values[scanHigh] >= pivot))
      {
        if (values[scanHigh] == pivot)
          swap(values, scanHigh, equalHigh--);
        scanHigh--;
      }
      if (scanLow > scanHigh)
        break;
      swap(values, scanLow++, scanHigh--);
    }
    // vecswap moves both equal groups into the middle. Only the smaller range (scanLow - equalLow)
    // and the larger range (equalHigh - scanHigh) recurse, so duplicates of the pivot are never
    // revisited.
    int end = offset + length;
    int lowCount = Math.min(equalLow - offset, scanLow - equalLow);
    vecswap(values, offset, scanLow - lowCount, lowCount);
    int highCount = Math.min(equalHigh - scanHigh, end - equalHigh - 1);
    vecswap(values, scanLow, end - highCount, highCount);
    if ((size = scanLow - equalLow) > 1)
      sortByAscending(values, offset, size);
    if ((size = equalHigh - scanHigh) > 1)
      sortByAscending(values, end - size, size);
  }

  /**
   * Integer Newton iteration starting from value itself, stopping once the estimate no longer
   * falls. It returns the floor of the square root, or 0 for zero or negative input. Example: 10
   * runs 10, 5, 3, 3 and returns 3.
   */
  public static final int sqrt(int value)
  {
    int result;
    if (value > 0)
    {
      result = value;
      int previous;
      do
      {
        previous = result;
        result = value / result + result;
        result >>= 1;
      }
      while ((result < previous) && (result > 0));
      result = previous;
    }
    else
    {
      result = 0;
    }
    return result;
  }

  /**
   * Calls pause on the player and prints any exception; a null player is reported on standard
   * output.
   */
  public static final void stopSound(Player player)
  {
    if (player == null)
    {
      System.out.println("stopSound:player is null!");
    }
    else
    {
      try
      {
        player.pause();
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public static final void swap(short[] values, int a, int b)
  {
    short temp = values[a];
    values[a] = values[b];
    values[b] = temp;
  }

  /**
   * Samples the segment from (x1, y1) toward (x2, y2) every half cell; steps is twice the larger
   * span in cells and at least 1. A sample whose MAP_LAYER_DATA value is 1 means the segment is
   * blocked. Leaving the 16-pixel border margin ends the walk and counts as connected. Example: a
   * dx of 100 with a cellWidth of 20 and a dy of 0 gives 10 steps of 10 pixels.
   */
  public static boolean testConnectivity(int x1, int y1, int x2, int y2)
  {
    boolean connected = true;
    int dx = x2 - x1;
    int dy = y2 - y1;
    int steps = Math.max(Math.abs(dx / Map.cellWidth), Math.abs(dy / Map.cellHeight)) << 1;
    if (steps < 1)
      steps = 1;
    int stepX = dx / steps;
    int stepY = dy / steps;
    for (int step = 0; step < steps; step++)
    {
      x1 += stepX;
      y1 += stepY;
      if ((x1 < 16) || (x1 > Map.width - 16) || (y1 < 16) || (y1 > Map.height - 16))
        break;
      if (Map.getLayerData(Map.MAP_LAYER_DATA, x1, y1) == 1)
      {
        connected = false;
        break;
      }
    }
    return connected;
  }

  /**
   * Shifts an x1, y1, x2, y2 rect in place; a null rect is ignored.
   */
  public static void translate2MapCoordinate(short[] rect, int dx, int dy)
  {
    if (rect != null)
    {
      rect[0] += dx;
      rect[1] += dy;
      rect[2] += dx;
      rect[3] += dy;
    }
  }

  /**
   * Writes the shifted copy into target, cast to short, only when both arrays exist and have equal
   * lengths; otherwise target is left untouched.
   */
  public static void translate2MapCoordinate_Clone(short[] source, short[] target, int dx, int dy)
  {
    if ((source != null) && (target != null) && (source.length == target.length))
    {
      target[0] = (short)(source[0] + dx);
      target[1] = (short)(source[1] + dy);
      target[2] = (short)(source[2] + dx);
      target[3] = (short)(source[3] + dy);
    }
  }

  /**
   * Swaps count consecutive pairs, starting at positions a and b.
   */
  private static final void vecswap(short[] values, int a, int b, int count)
  {
    for (int i = 0; i < count; i++)
    {
      swap(values, a, b);
      a++;
      b++;
    }
  }
}
