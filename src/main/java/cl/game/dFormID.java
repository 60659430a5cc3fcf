/*
 * Numeric identifiers for screens and for the elements on each screen, all held as short
 * compile-time constants. The Form_ values number the screens. Each group of B_<screen>_ values
 * numbers the elements of one screen, starting at 1 and unique within that screen but repeated
 * across screens, so an element id has meaning only when paired with its screen. Because the
 * fields are static final primitives with constant initialisers, Java inlines them into the code
 * that reads them, so a changed value takes effect only once every user is recompiled.
 */
package cl.game;

/**
 * Holds only static constants and has no instance state; every value fits a short, so callers can
 * store the ids in 16-bit fields or use them directly as switch case labels.
 */
public class dFormID {
	/**
	 * Defeat screen elements, numbered 1 to 3.
	 */
	public static final short B_defeat_or1                 = 1;
	public static final short B_defeat_or2                 = 2;
	public static final short B_defeat_or3                 = 3;
	/**
	 * Game screen ids are 1 and 2, then 3 to 16 for the names ending or4 to or17, then 22 and 23;
	 * from or4 onward the value is the name's number minus one, so B_game_or10 is 9, and no value
	 * from 17 to 21 is used.
	 */
	public static final short B_game_or1                   = 1;
	public static final short B_game_or10                  = 9;
	public static final short B_game_or11                  = 10;
	public static final short B_game_or12                  = 11;
	public static final short B_game_or13                  = 12;
	public static final short B_game_or14                  = 13;
	public static final short B_game_or15                  = 14;
	public static final short B_game_or16                  = 15;
	public static final short B_game_or17                  = 16;
	public static final short B_game_or2                   = 2;
	public static final short B_game_or23                  = 22;
	public static final short B_game_or24                  = 23;
	public static final short B_game_or4                   = 3;
	public static final short B_game_or5                   = 4;
	public static final short B_game_or6                   = 5;
	public static final short B_game_or7                   = 6;
	public static final short B_game_or8                   = 7;
	public static final short B_game_or9                   = 8;
	/**
	 * Icon screen elements 1 to 6, each equal to its name's number.
	 */
	public static final short B_icon_or1                   = 1;
	public static final short B_icon_or2                   = 2;
	public static final short B_icon_or3                   = 3;
	public static final short B_icon_or4                   = 4;
	public static final short B_icon_or5                   = 5;
	public static final short B_icon_or6                   = 6;
	/**
	 * Loading screen or and tb names share one sequence, so B_loading_or3 is 5 because tb1 and tb2
	 * take 3 and 4.
	 */
	public static final short B_loading_or1                = 1;
	public static final short B_loading_or2                = 2;
	public static final short B_loading_or3                = 5;
	public static final short B_loading_tb1                = 3;
	public static final short B_loading_tb2                = 4;
	/**
	 * Mode screen elements 1 to 20, each equal to its name's number; the list is in text order, so
	 * or10 to or19 come before or2.
	 */
	public static final short B_mode_or1                   = 1;
	public static final short B_mode_or10                  = 10;
	public static final short B_mode_or11                  = 11;
	public static final short B_mode_or12                  = 12;
	public static final short B_mode_or13                  = 13;
	public static final short B_mode_or14                  = 14;
	public static final short B_mode_or15                  = 15;
	public static final short B_mode_or16                  = 16;
	public static final short B_mode_or17                  = 17;
	public static final short B_mode_or18                  = 18;
	public static final short B_mode_or19                  = 19;
	public static final short B_mode_or2                   = 2;
	public static final short B_mode_or20                  = 20;
	public static final short B_mode_or3                   = 3;
	public static final short B_mode_or4                   = 4;
	public static final short B_mode_or5                   = 5;
	public static final short B_mode_or6                   = 6;
	public static final short B_mode_or7                   = 7;
	public static final short B_mode_or8                   = 8;
	public static final short B_mode_or9                   = 9;
	/**
	 * Pause screen elements 1 to 5.
	 */
	public static final short B_pause_or1                  = 1;
	public static final short B_pause_or2                  = 2;
	public static final short B_pause_or3                  = 3;
	public static final short B_pause_or4                  = 4;
	public static final short B_pause_or5                  = 5;
	/**
	 * The pic entries run 1 to 7 in the order smallNum, midNum, bigNum, equipicon, drugicon,
	 * skillIcon, haloIcon, although they are listed alphabetically.
	 */
	public static final short B_pic_bigNum                 = 3;
	public static final short B_pic_drugicon               = 5;
	public static final short B_pic_equipicon              = 4;
	public static final short B_pic_haloIcon               = 7;
	public static final short B_pic_midNum                 = 2;
	public static final short B_pic_skillIcon              = 6;
	public static final short B_pic_smallNum               = 1;
	/**
	 * Shop or and tb names share one sequence: or1 to or6 are 1 to 6, or18 to or33 are 7 to 22,
	 * tb1 to tb7 are 23 to 29, or34 to or42 are 30 to 38, tb8 and tb9 are 40 and 41, and or44 is
	 * 42; 39 is unused, so a table indexed directly by these ids needs at least 43 entries.
	 */
	public static final short B_shop_or1                   = 1;
	public static final short B_shop_or18                  = 7;
	public static final short B_shop_or19                  = 8;
	public static final short B_shop_or2                   = 2;
	public static final short B_shop_or20                  = 9;
	public static final short B_shop_or21                  = 10;
	public static final short B_shop_or22                  = 11;
	public static final short B_shop_or23                  = 12;
	public static final short B_shop_or24                  = 13;
	public static final short B_shop_or25                  = 14;
	public static final short B_shop_or26                  = 15;
	public static final short B_shop_or27                  = 16;
	public static final short B_shop_or28                  = 17;
	public static final short B_shop_or29                  = 18;
	public static final short B_shop_or3                   = 3;
	public static final short B_shop_or30                  = 19;
	public static final short B_shop_or31                  = 20;
	public static final short B_shop_or32                  = 21;
	public static final short B_shop_or33                  = 22;
	public static final short B_shop_or34                 = 30;
	public static final short B_shop_or35                 = 31;
	public static final short B_shop_or36                 = 32;
	public static final short B_shop_or37                 = 33;
	public static final short B_shop_or38                 = 34;
	public static final short B_shop_or39                 = 35;
	public static final short B_shop_or4                   = 4;
	public static final short B_shop_or40                 = 36;
	public static final short B_shop_or41                 = 37;
	public static final short B_shop_or42                 = 38;
	public static final short B_shop_or44                 = 42;
	public static final short B_shop_or5                   = 5;
	public static final short B_shop_or6                   = 6;
	public static final short B_shop_tb1                  = 23;
	public static final short B_shop_tb2                  = 24;
	public static final short B_shop_tb3                  = 25;
	public static final short B_shop_tb4                  = 26;
	public static final short B_shop_tb5                  = 27;
	public static final short B_shop_tb6                  = 28;
	public static final short B_shop_tb7                  = 29;
	public static final short B_shop_tb8                  = 40;
	public static final short B_shop_tb9                  = 41;
	/**
	 * Victory screen elements 1 to 18: or1 to or9 keep their numbers, tb1 takes 10, and or10 to
	 * or17 shift up by one, so B_victory_or10 is 11.
	 */
	public static final short B_victory_or1                = 1;
	public static final short B_victory_or10               = 11;
	public static final short B_victory_or11               = 12;
	public static final short B_victory_or12               = 13;
	public static final short B_victory_or13               = 14;
	public static final short B_victory_or14               = 15;
	public static final short B_victory_or15               = 16;
	public static final short B_victory_or16               = 17;
	public static final short B_victory_or17               = 18;
	public static final short B_victory_or2                = 2;
	public static final short B_victory_or3                = 3;
	public static final short B_victory_or4                = 4;
	public static final short B_victory_or5                = 5;
	public static final short B_victory_or6                = 6;
	public static final short B_victory_or7                = 7;
	public static final short B_victory_or8                = 8;
	public static final short B_victory_or9                = 9;
	public static final short B_victory_tb1               = 10;
	/**
	 * Versus screen elements 1 to 5, where or4 is 1, or1 to or3 move up to 2 to 4, and or5 stays
	 * 5.
	 */
	public static final short B_vs_or1                     = 2;
	public static final short B_vs_or2                     = 3;
	public static final short B_vs_or3                     = 4;
	public static final short B_vs_or4                     = 1;
	public static final short B_vs_or5                     = 5;
	/**
	 * Screen numbers run from 0 for shop to 8 for loading and are the values the element groups
	 * above are paired with.
	 */
	public static final short Form_defeat                  = 4;
	public static final short Form_game                    = 5;
	public static final short Form_icon                    = 6;
	public static final short Form_loading                 = 8;
	public static final short Form_mode                    = 1;
	public static final short Form_pause                   = 2;
	public static final short Form_pic                     = 6;
	public static final short Form_shop                    = 0;
	public static final short Form_victory                 = 3;
	public static final short Form_vs                      = 7;
}
