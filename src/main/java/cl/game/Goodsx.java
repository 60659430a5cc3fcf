package cl.game;

/**
 * A shop goods / equipment record. property holds {kind, dataID, count, detailType, price}; the
 * dataID is also the key, so a record restored from property alone still finds its table row.
 * dataIDs: weapons 0..8, armour 9..22, items 23..29, skills 30..40.
 */
public class Goodsx {
	private static final int PRO_DATA_ID = 1;
	private static final int PRO_DETAIL_TYPE = 3;
	private static final int PRO_PRICE = 4;

	// detail types: 0 weapon, 1 armour, 2 item (the "shoes" slot); skills are not worn
	private static final short DETAIL_SKILL = 5;
	private static final short[] SHOP_FIRST_ID = { 30, 0, 9, 23 };
	private static final short[] SHOP_SIZE = { 11, 9, 14, 7 };
	private static final short[] SHOP_DETAIL_TYPE = { DETAIL_SKILL, 0, 1, 2 };

	/**
	 * Slot i of getAffectedPro() changes hero property affectPropertyHeroMap[i]: 0 attack,
	 * 2 defence, 5 max HP, 6 max stamina. Slot 10 is the goods' grade, shown only.
	 */
	public static byte[] affectPropertyHeroMap = { 8, -1, 9, -1, -1, 5, 78, -1, -1, -1, -1 };

	private static final short[] PRICE = {
		// weapons
		200, 500, 900, 1300, 1800, 2400, 3000, 3800, 5000,
		// armour
		150, 300, 500, 700, 900, 1200, 1500, 1800, 2200, 2600, 3000, 3500, 4000, 5000,
		// items
		100, 300, 200, 600, 400, 500, 1000,
		// skills
		300, 400, 400, 500, 600, 600, 700, 900, 900, 1000, 1500 };

	// {attack, defence, max HP, max stamina, grade} per dataID
	private static final short[][] BONUS = {
		{ 5, 0, 0, 0, 1 }, { 10, 0, 0, 0, 2 }, { 14, 0, 0, 0, 3 }, { 18, 0, 0, 0, 4 }, { 20, 0, 0, 0, 5 },
		{ 22, 0, 20, 0, 6 }, { 26, 0, 0, 0, 7 }, { 30, 0, 0, 0, 8 }, { 40, 0, 50, 0, 9 },
		{ 0, 3, 0, 0, 1 }, { 0, 5, 0, 10, 2 }, { 0, 6, 0, 0, 3 }, { 0, 9, 0, 10, 4 }, { 0, 10, 0, 0, 5 },
		{ 0, 10, 0, 0, 6 }, { 0, 14, 0, 20, 7 }, { 0, 14, 0, 0, 8 }, { 0, 18, 0, 20, 9 }, { 0, 20, 0, 30, 10 },
		{ 0, 20, 0, 0, 11 }, { 0, 24, 0, 40, 12 }, { 0, 24, 0, 0, 13 }, { 0, 30, 0, 50, 14 },
		{ 2, 0, 0, 0, 1 }, { 0, 0, 0, 0, 2 }, { 0, 5, 0, 0, 3 }, { 0, 0, 0, 0, 4 }, { 0, 0, 30, 0, 5 },
		{ 4, 4, 0, 0, 6 }, { 5, 5, 50, 0, 7 },
		{ 0, 0, 0, 0, 1 }, { 0, 0, 0, 0, 2 }, { 0, 0, 0, 0, 3 }, { 0, 0, 0, 0, 4 }, { 0, 0, 0, 0, 5 },
		{ 0, 0, 0, 0, 6 }, { 0, 0, 0, 0, 7 }, { 0, 0, 0, 0, 8 }, { 0, 0, 0, 0, 9 }, { 0, 0, 0, 0, 10 },
		{ 0, 0, 0, 0, 11 } };

	private static final String[] DESC_EN = {
		"Training Gloves&Attack +5.",
		"Leather Gloves&Attack +10.",
		"Heavy Gloves&Attack +14.&Hits keep the foe stiff longer.",
		"Spiked Gloves&Attack +18.&Hits poison the foe, and you too.",
		"Venom Gloves&Attack +20.&Hits poison the foe.",
		"Leech Gloves&Attack +22, HP +20.&Hits heal you by 2% of the foe's max HP.",
		"Breaker Gloves&Attack +26.&Hits break a guard half the time.",
		"Thunder Gloves&Attack +30.&Hits may stun the foe.",
		"Champion Gloves&Attack +40, HP +50.&Break guards, heal 5%, poison.",
		"Cloth Shirt&Defence +3.",
		"Padded Vest&Defence +5, stamina +10.",
		"Quick Vest&Defence +6.&You get over stiffness faster.",
		"Leather Vest&Defence +9, stamina +10.",
		"Steady Vest&Defence +10.&Stuns land only half the time.",
		"Healing Vest&Defence +10.&Slowly restores your HP.",
		"Iron Vest&Defence +14, stamina +20.",
		"Thorn Vest&Defence +14.&The foe slowly loses HP.",
		"Steel Vest&Defence +18, stamina +20.",
		"Guard Vest&Defence +20, stamina +30.",
		"Chin Guard&Defence +20.&Blocks half of the uppercuts.",
		"Battle Vest&Defence +24, stamina +40.",
		"Venom Vest&Defence +24.&A foe who hits you is poisoned.",
		"Champion Vest&Defence +30, stamina +50.&You cannot be stunned.",
		"Hand Tape&Attack +2.",
		"Energy Drink&Stamina comes back faster.",
		"Mouth Guard&Defence +5.",
		"Lucky Charm&A hit foe is stunned half the time.",
		"Power Belt&HP +30.",
		"Headband&Attack +4, defence +4.",
		"Trophy&Attack +5, defence +5, HP +50.",
		"Block Counter&After a block, your jab is a fast counter.",
		"Dodge Hook&After a dodge, your hook is a fast counter.",
		"Dodge Uppercut&After a dodge, your uppercut is a fast counter.",
		"Combo&Jab, jab, hook.",
		"Combo&Jab, jab, uppercut.",
		"Combo&Jab, hook, jab.",
		"Combo&Jab, hook, uppercut.",
		"Combo&Jab, jab, jab, uppercut.",
		"Combo&Jab, jab, jab, hook.",
		"Combo&Hook, jab, jab, uppercut.",
		"Combo&Jab, hook, hook, jab, uppercut." };

	private static final String[] DESC_CN = {
		"练习拳套&攻击+5。",
		"皮拳套&攻击+10。",
		"重拳套&攻击+14。&击中后对手僵直更久。",
		"尖刺拳套&攻击+18。&击中使对手中毒，自己也会中毒。",
		"毒拳套&攻击+20。&击中使对手中毒。",
		"吸血拳套&攻击+22，生命+20。&击中回复对手最大生命的2%。",
		"破防拳套&攻击+26。&一半机会打破防御。",
		"雷电拳套&攻击+30。&击中可能使对手眩晕。",
		"冠军拳套&攻击+40，生命+50。&破防、吸血5%、中毒。",
		"布衣&防御+3。",
		"棉背心&防御+5，体力+10。",
		"轻便背心&防御+6。&僵直恢复更快。",
		"皮背心&防御+9，体力+10。",
		"稳固背心&防御+10。&眩晕只有一半机会生效。",
		"回复背心&防御+10。&慢慢回复生命。",
		"铁背心&防御+14，体力+20。",
		"荆棘背心&防御+14。&对手慢慢失去生命。",
		"钢背心&防御+18，体力+20。",
		"守护背心&防御+20，体力+30。",
		"护颚&防御+20。&挡住一半的上勾拳。",
		"战斗背心&防御+24，体力+40。",
		"毒背心&防御+24。&打中你的对手会中毒。",
		"冠军背心&防御+30，体力+50。&不会被眩晕。",
		"绷带&攻击+2。",
		"能量饮料&体力恢复更快。",
		"护齿&防御+5。",
		"幸运符&被击中的对手一半机会眩晕。",
		"力量腰带&生命+30。",
		"头带&攻击+4，防御+4。",
		"奖杯&攻击+5，防御+5，生命+50。",
		"防守反击&防御之后，刺拳快速反击。",
		"闪避勾拳&闪避之后，勾拳快速反击。",
		"闪避上勾拳&闪避之后，上勾拳快速反击。",
		"连击&刺拳、刺拳、勾拳。",
		"连击&刺拳、刺拳、上勾拳。",
		"连击&刺拳、勾拳、刺拳。",
		"连击&刺拳、勾拳、上勾拳。",
		"连击&刺拳、刺拳、刺拳、上勾拳。",
		"连击&刺拳、刺拳、刺拳、勾拳。",
		"连击&勾拳、刺拳、刺拳、上勾拳。",
		"连击&刺拳、勾拳、勾拳、刺拳、上勾拳。" };

	public short[] property;
	public short[] affectProperty;

	public Goodsx() {
	}

	/**
	 * A new record of dataId with count 0. Unknown ids give a record that fits no slot and changes
	 * nothing, never null.
	 */
	public static Goodsx createGoods(int kind, int dataId) {
		Goodsx goods = new Goodsx();
		goods.property = new short[] { (short) kind, (short) dataId, 0, getDetailType(dataId),
				isKnown(dataId) ? PRICE[dataId] : 0 };
		goods.affectProperty = getTableAffectedPro(dataId);
		return goods;
	}

	/**
	 * The goods of shop shopId (0 skills, 1 weapons, 2 armour, 3 items) in list order. Every shop
	 * lists its goods the same way whatever the kind.
	 */
	public static Goodsx[] getShopGoodsType(int shopId, byte kind) {
		if (shopId < 0 || shopId >= SHOP_SIZE.length)
			return new Goodsx[0];
		Goodsx[] goods = new Goodsx[SHOP_SIZE[shopId]];
		for (int i = 0; i < goods.length; i++)
			goods[i] = createGoods(kind, SHOP_FIRST_ID[shopId] + i);
		return goods;
	}

	public static boolean isTheSame(Goodsx a, Goodsx b) {
		return a.getKey() == b.getKey();
	}

	public int getKey() {
		return property[PRO_DATA_ID];
	}

	public int getDataID() {
		return property[PRO_DATA_ID];
	}

	public int getDetailType() {
		return property[PRO_DETAIL_TYPE];
	}

	public short getPrice() {
		return property[PRO_PRICE];
	}

	public String getDescParticular() {
		int id = getDataID();
		if (!isKnown(id))
			return "";
		return dConfig.isEnglisth ? DESC_EN[id] : DESC_CN[id];
	}

	/**
	 * The property changes, one per affectPropertyHeroMap slot. Records restored without
	 * affectProperty use the table row of their dataID.
	 */
	public short[] getAffectedPro() {
		if (affectProperty != null)
			return affectProperty;
		return getTableAffectedPro(getDataID());
	}

	private static boolean isKnown(int dataId) {
		return dataId >= 0 && dataId < PRICE.length;
	}

	private static short getDetailType(int dataId) {
		for (int i = 0; i < SHOP_FIRST_ID.length; i++)
			if (dataId >= SHOP_FIRST_ID[i] && dataId < SHOP_FIRST_ID[i] + SHOP_SIZE[i])
				return SHOP_DETAIL_TYPE[i];
		return -1;
	}

	private static short[] getTableAffectedPro(int dataId) {
		short[] pro = new short[affectPropertyHeroMap.length];
		if (isKnown(dataId)) {
			short[] b = BONUS[dataId];
			pro[0] = b[0];
			pro[2] = b[1];
			pro[5] = b[2];
			pro[6] = b[3];
			pro[10] = b[4];
		}
		return pro;
	}
}
