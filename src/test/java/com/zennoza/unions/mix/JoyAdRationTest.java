package com.zennoza.unions.mix;

import static org.junit.Assert.*;

import java.util.HashSet;
import java.util.Set;

import org.junit.Test;

/** J36: a weighted choice among the added names; null when nothing is added. */
public class JoyAdRationTest {

	@Test
	public void picksByWeightAndNullWhenEmpty() {
		JoyAdRation ration = new JoyAdRation();
		assertNull(ration.getAd());
		ration.addAd("none", 0);
		ration.addAd("admob", 1);
		ration.addAd("playhaven", 1);
		Set<String> seen = new HashSet<String>();
		for (int i = 0; i < 200; i++) {
			seen.add(ration.getAd());
		}
		// a zero weight is never drawn; the two equal weights both come up
		assertEquals(new HashSet<String>(java.util.Arrays.asList("admob", "playhaven")), seen);
		ration.destoryAd();
		assertNull(ration.getAd());
	}
}
