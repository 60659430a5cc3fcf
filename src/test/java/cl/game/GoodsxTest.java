package cl.game;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;

import javax.microedition.LayerTestRunner;

/** The goods the shop registers, re-wears by key after a restart, and hands to XHero. */
@RunWith(LayerTestRunner.class)
public class GoodsxTest {

	@Test
	public void shopListsHaveUniqueKeysMatchingTheirListPositions() {
		int[] first = { -1, 0, 9, 23 };
		int[] size = { 11, 9, 14, 7 };
		Set<Integer> keys = new HashSet<Integer>();
		for (int shop = 0; shop < 4; shop++) {
			Goodsx[] list = Goodsx.getShopGoodsType(shop, (byte) 1);
			assertEquals(size[shop], list.length);
			for (int i = 0; i < list.length; i++) {
				Goodsx g = list[i];
				assertTrue(keys.add(g.getKey()));
				assertEquals(0, g.property[2]);
				if (shop == 0) {
					assertTrue(g.getKey() >= 30 && (g.getDetailType() < 0 || g.getDetailType() > 4));
				} else {
					assertEquals(first[shop] + i, g.getKey());
					assertEquals(first[shop] + i, g.getDataID());
					assertEquals(shop - 1, g.getDetailType());
				}
				assertTrue(g.getPrice() > 0);
				assertTrue(g.getAffectedPro().length >= 11);
				assertTrue(Goodsx.affectPropertyHeroMap.length >= g.getAffectedPro().length);
				dConfig.isEnglisth = false;
				assertTrue(g.getDescParticular().length() > 0);
				dConfig.isEnglisth = true;
				assertTrue(g.getDescParticular().length() > 0);
				// a saved item comes back with property alone
				Goodsx restored = new Goodsx();
				restored.property = g.property.clone();
				assertEquals(g.getKey(), restored.getKey());
				assertArrayEquals(g.getAffectedPro(), restored.getAffectedPro());
			}
		}
	}

	@Test
	public void openingTheShopReWearsTheSavedSelectionByKey() {
		CGame.classFlags = new byte[] { 32 };
		CGame.curLevelID = 0;
		CGame.curEnemy = new XEnemy();
		CGame.curEnemy.baseInfo = new short[23];
		XHero hero = new XHero();
		hero.init(new short[26]);
		CGame.curHero = hero;
		int attack = hero.property[8], defence = hero.property[9], hp = hero.property[5];
		GameUI.wepean = 8;
		GameUI.locical = 13;
		GameUI.goodID = 6;
		GameUI.initEquipShop();
		assertEquals(8, hero.property[XHero.PRO_HERO_WEAPON]);
		assertEquals(22, hero.property[XHero.PRO_HERO_LORICAE]);
		assertEquals(29, hero.property[XHero.PRO_HERO_SHOES]);
		assertEquals(29, hero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID]);
		// weapon +40 and item +5 attack, armour +30 and item +5 defence, weapon +50 and item +50 HP
		assertEquals(attack + 45, hero.property[8]);
		assertEquals(defence + 35, hero.property[9]);
		assertEquals(hp + 100, hero.property[5]);
		// a second visit only counts the goods up again
		GameUI.initEquipShop();
		assertEquals(2, ((Goodsx) hero.hsEquipList.get("8")).property[2]);
		assertEquals(attack + 45, hero.property[8]);
		// low HP makes autoUseItem ask for goods every frame; they are never null
		hero.property[4] = 0;
		hero.autoUseItem();
		GameUI.wepean = GameUI.locical = GameUI.goodID = -1;
	}
}
