package com.zennoza.unions.mix;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 广告比例类
 * 
 */
public class JoyAdRation {

	private List<RationUnit> mList = null;

	private int total = 0;

	public JoyAdRation() {

	}

	public JoyAdRation(String adName, int ration) {
		addAd(adName, ration);
	}

	/**
	 * Each weight is also added to total, so getAd draws over the sum of every weight added since
	 * the last destoryAd.
	 */
	public void addAd(String adName, int adWeight) {
		if (mList == null) {
			mList = new ArrayList<RationUnit>();
		}
		RationUnit unit = new RationUnit();
		unit.adName = adName;
		unit.adWeight = adWeight;
		total += adWeight;
		mList.add(unit);
	}

	public void destoryAd() {
		if (mList != null) {
			Iterator<RationUnit> iter = mList.iterator();
			while (iter.hasNext()) {
				RationUnit unit = iter.next();
				unit.adName = null;
				unit.adWeight = 0;
			}
			mList.clear();
			mList = null;
		}
		total = 0;
	}

	public String getAd() {
		if (mList != null) {
			Iterator<RationUnit> iter = mList.iterator();

			// seed falls in [0, total) and the first unit whose running weight sum exceeds it
			// wins. For weights 1 and 3, seed 0 picks the first and seeds 1–3 the second.
			int seed = (int) (Math.random() * total);
			int weightSum = 0;

			while (iter.hasNext()) {
				RationUnit unit = iter.next();

				weightSum += unit.adWeight;
				if (weightSum > seed) {
					return unit.adName;
				}
			}
		}
		// Null comes back when nothing was added, after destoryAd, or when no running sum exceeds
		// the seed.
		return null;
	}

	public class RationUnit {
		public String adName;
		public float adWeight;

		public RationUnit() {
			adName = null;
			adWeight = 0;
		}
	}
}
