package cl.game;

/**
 * Static tables.
 */
public class Data {
	public static final short[][][] ROLE_FORMULA_PARAM = { new short[12][4] };
}
