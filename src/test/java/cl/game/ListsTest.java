package cl.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.Hashtable;

import javax.microedition.LayerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;

/** The tappable slot list (CLBtList) and the goods list (List) on their own. */
@RunWith(LayerTestRunner.class)
public class ListsTest {

	/** x at which item i is drawn. */
	private static int x(CLBtList list, int i) {
		for (Object item : list.getPaintItems()) {
			if (((int[]) item)[4] == i) {
				return ((int[]) item)[0];
			}
		}
		return -1;
	}

	@Test
	public void aRowListStartsAtItsFirstItemWhenAllFitAndStopsAtItsLastFullWindow() {
		MusicSound.isSoundOn = false;
		// 2 items in a window of 4: nothing scrolls
		CLBtList list = CLBtList.initBtList(0, new int[] { 0, 0, 240, 60 }, 2, 1, 4);
		list.setFistItemPosition(0, 0);
		list.setIndex(1);
		assertEquals(1, list.getScreenIndex());
		assertEquals(1, list.getIndex());
		assertEquals(0, x(list, 0));

		// 6 items in a window of 4, shown from item 2 (the last full window); a swipe left keeps it
		list = CLBtList.initBtList(0, new int[] { 0, 0, 240, 60 }, 6, 1, 4);
		list.setFistItemPosition(0, 0);
		list.setIndex(2);
		list.pointPressed(200, 30);
		list.pointMove(120, 30);
		list.pointReleased(120, 30);
		assertEquals(2, list.getIndex());
		assertEquals(0, x(list, 2));
	}

	@Test
	public void aGoodsListRefreshedWhileEmptyShowsItsFirstItemOnceItHasOne() {
		XHero hero = new XHero();
		hero.hsItemList = new Hashtable();
		CGame.curHero = hero;
		List.listInstance.setCurrent(List.LIST_POTION, true);
		Goodsx goods = Goodsx.getShopGoodsType(1, (byte) 1)[0];
		hero.hsItemList.put(String.valueOf(goods.getKey()), goods);
		List.listInstance.update();
		assertSame(goods, List.listInstance.curItem());
	}
}
