package cl.game;

/**
 * Static tables.
 */
public class Data {
	/**
	 * Hero growth, [0][j] = {a, b, c, d}: at level L (x = L - 1) row j adds
	 * a*x^3/100 + b*x^2/100 + c*x/100 + d/100 to hero property XHero.UPLEVEL_INCLUDE_PRO[j].
	 * Used rows: 2 max HP, 4 max MP, 5 attack, 6 defence, 11 exp for the next level.
	 */
	public static final short[][][] ROLE_FORMULA_PARAM = {
		{
			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 0, 10, 2000, 10000 },	// max HP: 100 at level 1, 1173 at level 45
			{ 0, 0, 0, 0 },
			{ 0, 0, 500, 5000 },	// max MP: 50, then +5 a level
			{ 0, 0, 200, 1000 },	// attack: 10, then +2 a level
			{ 0, 0, 100, 500 },		// defence: 5, then +1 a level
			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 0, 0, 0, 0 },
			{ 0, 500, 5000, 10000 },	// exp: 100 at level 1, 955 at level 10
		}
	};
}
