package cl.game;

/**
 * A shop goods / equipment record.
 */
public class Goodsx {
	public short[] property;
	public short[] affectProperty;
	public static byte[] affectPropertyHeroMap = new byte[11];

	public Goodsx() {
	}

	public static Goodsx createGoods(int kind, int dataId) {
		Goodsx g = new Goodsx();
		g.property = new short[5];
		return g;
	}

	public static Goodsx[] getShopGoodsType(int shopId, byte kind) {
		return new Goodsx[] { createGoods(kind, 0) };
	}

	public static boolean isTheSame(Goodsx a, Goodsx b) {
		return a.getKey() == b.getKey();
	}

	public int getKey() {
		return property[1];
	}

	public int getDataID() {
		return property[1];
	}

	public int getDetailType() {
		return property[3];
	}

	public short getPrice() {
		return property[4];
	}

	public String getDescParticular() {
		return "";
	}

	public short[] getAffectedPro() {
		return new short[11];
	}
}
