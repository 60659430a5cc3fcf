/*
 * Compile-time settings: the logical screen size and its halves, frame rate, name and help
 * strings, system fonts with derived metrics, and common anchor combinations for text and images.
 */
package cl.game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

public final class dConfig {
    public static final boolean FULL_SCREEN_MODE = true;
    
    /**
     * Stored as a byte, so any rate must stay within 127.
     */
    public static final byte    FPS_RATE = 60;

    public static final int    S_WIDTH       = 480; //固定分辨率宽度
    public static final int    S_HEIGHT      = 320; //固定分辨率高度

    
    /**
     * A shift by one halves each size: 240 and 160.
     */
    public static final int    S_WIDTH_HALF  = S_WIDTH>>1;
    public static final int    S_HEIGHT_HALF = S_HEIGHT>>1;

    public static final String GAME_NAME     = "szsg";
    public static final String STR_ABOUT     = " 游戏v1.0.0 ";
    public static final String STR_ABOUTE     = " Gamev1.0.0 ";
    public static final String STR_HELP      = "穿越到华山论剑时代的未来版黄药师";
    public static final String help_title = "穿越到华山论剑时代的未来版黄药师";

    
    /***********FONT******************/
    public static final Font F_SMALL_DEFAULT = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_PLAIN, Font.SIZE_SMALL );
    public static final Font F_MIDDLE = Font.getFont( Font.FACE_SYSTEM, Font.STYLE_BOLD, Font.SIZE_MEDIUM );
	public static final Font F_LARGE = Font.getFont( Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE );
    /**
     * Font metrics are read once, when the class loads. SF_HEIGHT is the small font height minus
     * 1, and SF_DELTA_BASELINE is the baseline minus half of SF_HEIGHT; for example height 16 and
     * baseline 13 give 15, then 13 - 7 = 6.
     */
    public static final int SF_HEIGHT            = F_SMALL_DEFAULT.getHeight() - 1;
    /**
     * Width of one full-width character in the small font.
     */
    public static final int SF_WIDTH            = F_SMALL_DEFAULT.stringWidth( "宽" );
    private static final int SF_BASELINE_POS = F_SMALL_DEFAULT.getBaselinePosition();
    public static final int SF_DELTA_BASELINE = SF_BASELINE_POS - ( SF_HEIGHT >> 1 );

	/**
	 * The only mutable setting in this class.
	 */
	public static boolean isEnglisth = true;
	
    /***********ANCHOR******************/

    public static final	int ANCHOR_LT = Graphics.LEFT | Graphics.TOP;
    /**
     * Each anchor ORs one horizontal and one vertical Graphics flag, the form that drawString and
     * drawImage expect.
     */
    public static final	int ANCHOR_HT = Graphics.HCENTER | Graphics.TOP;
    public static final	int ANCHOR_RT = Graphics.RIGHT | Graphics.TOP;
    public static final	int ANCHOR_LV = Graphics.LEFT | Graphics.VCENTER;
    public static final	int ANCHOR_HV = Graphics.HCENTER | Graphics.VCENTER;
    public static final	int ANCHOR_RV = Graphics.RIGHT | Graphics.VCENTER;
    public static final	int ANCHOR_LB = Graphics.LEFT | Graphics.BOTTOM;
    public static final	int ANCHOR_HB = Graphics.HCENTER | Graphics.BOTTOM;
    public static final	int ANCHOR_RB = Graphics.RIGHT | Graphics.BOTTOM;
}
