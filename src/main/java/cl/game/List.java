package cl.game;

import java.util.Enumeration;

public class List {
	public static final byte LIST_ARMET = 1;
	public static final byte LIST_ENEMY_SHOP = 7;
	public static final byte LIST_EQUIP = 6;
	public static final byte LIST_EQUIP_SHOP = 9;
	public static final byte LIST_HERO_EQUIP = 0;
	public static final byte LIST_ITEM_SHOP = 10;
	public static final byte LIST_JADE = 4;
	public static final byte LIST_NUM = 13;
	public static final byte LIST_POTION = 5;
	public static final byte LIST_QUEST = 12;
	public static final byte LIST_SHOES = 3;
	public static final byte LIST_SKILL = 11;
	public static final byte LIST_SPECIAL = 8;
	public static final byte LIST_WEAPON = 2;
	public static List listInstance = new List();
	public static List listInstance0 = new List();
	private static final byte[] SHOW_ROW = { 3, 3, 3, 3, 3, 3, 3, 3, 3, 3, 3,
			3, 3 };
	private static byte[][] allIndex = new byte[13][2];
	int cursorIndex;
	private int listId;
	int startIndex;
	private SimpleVector items = new SimpleVector();

	private List() {
	}

	// 指针回到表里最后一个数据
	private void correctIndex() {
		if (this.startIndex + this.cursorIndex >= this.items.size() - 1) {
			this.startIndex = Math.max(this.items.size()
					- SHOW_ROW[this.listId], 0);
			this.cursorIndex = Math.max(this.items.size() - this.startIndex - 1, 0);
		}
	}

	public Goodsx curItem() {
		Goodsx e = null;
		e = (this.size() <= 0) ? null : (Goodsx) this.items
				.elementAt(this.startIndex + this.cursorIndex);
		return e;
	}

	public Object curObjItem() {
		Object obj = null;
		obj = (this.size() <= 0) ? null : this.items.elementAt(this.startIndex
				+ this.cursorIndex);
		return obj;
	}

	public int cursorIndex() {
		return this.cursorIndex;
	}

	public Goodsx elementAt(int i) {
		Goodsx e = null;
		e = (i < 0 || i >= this.size()) ? null : (Goodsx) this.items
				.elementAt(i);
		return e;
	}

	public Object elementObjAt(int index) {
		Object obj = null;

		obj = (index < 0 || index >= this.size()) ? null : this.items
				.elementAt(index);

		return obj;
	}

	public int index() {
		return this.startIndex + this.cursorIndex;
	}

	// / <summary>
	// / Navigate the current list
	// / </summary>
	// / return : true if the current index is changed
	// /
	public boolean navigate() {
		boolean ret = true;
		int oIndex = this.startIndex;
		int oCIndex = this.cursorIndex;

		if (Key.IsKeyPressed(1)) {
			if (this.cursorIndex > 0) {
				this.cursorIndex--;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			} else if (this.startIndex > 0) {
				this.startIndex--;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			}
			Key.InitKey();
		} else if (Key.IsKeyPressed(2)) {
			if (this.cursorIndex < SHOW_ROW[this.listId] - 1
					&& this.cursorIndex < this.size() - 1) {
				this.cursorIndex++;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			} else if (this.startIndex < this.items.size()
					- SHOW_ROW[this.listId]) {
				this.startIndex++;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			}
			Key.InitKey();
		}

		if (oIndex == this.startIndex && oCIndex == this.cursorIndex) {
			ret = false;
		}
		return ret;
	}

	// 切换4个方向,到头时循环
	public boolean navigate4Dir() {
		boolean changed = false;
		int oIndex = this.startIndex;
		int oCIndex = this.cursorIndex;

		if (Key.IsKeyPressed(1)) {
			if (this.cursorIndex > 0) {
				this.cursorIndex--;
			} else if (this.startIndex > 0) {
				this.startIndex--;
			} else {
				this.startIndex = Math.max(this.items.size()
						- SHOW_ROW[this.listId], 0);
				this.cursorIndex = Math.max(this.items.size() - this.startIndex - 1, 0);
			}
		} else if (Key.IsKeyPressed(2)) {
			if (this.cursorIndex < SHOW_ROW[this.listId] - 1
					&& this.cursorIndex < this.size() - 1) {
				this.cursorIndex++;
			} else if (this.startIndex < this.items.size()
					- SHOW_ROW[this.listId]) {
				this.startIndex++;
			} else {
				this.cursorIndex = 0;
				this.startIndex = 0;
			}
		}
		if (Key.IsKeyPressed(4)) {
			if (this.cursorIndex > 0) {
				this.cursorIndex--;
			} else if (this.startIndex > 0) {
				this.startIndex--;
			} else {
				this.startIndex = Math.max(this.items.size()
						- SHOW_ROW[this.listId], 0);
				this.cursorIndex = Math.max(this.items.size() - this.startIndex - 1, 0);
			}
		} else if (Key.IsKeyPressed(8)) {
			if (this.cursorIndex < SHOW_ROW[this.listId] - 1
					&& this.cursorIndex < this.size() - 1) {
				this.cursorIndex++;
			} else if (this.startIndex < this.items.size()
					- SHOW_ROW[this.listId]) {
				this.startIndex++;
			} else {
				this.cursorIndex = 0;
				this.startIndex = 0;
			}
		}
		if (oIndex != this.startIndex || oCIndex != this.cursorIndex) {
			changed = true;
		}
		return changed;
	}

	public void removeAllElements() {
		this.items.removeAllElements();
	}

	public void setCurListDown(int count) {
		int i = 0;
		while (i < count) {
			if (this.cursorIndex < SHOW_ROW[this.listId] - 1
					&& this.cursorIndex < this.size() - 1) {
				this.cursorIndex++;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			} else if (this.startIndex < this.items.size()
					- SHOW_ROW[this.listId]) {
				this.startIndex++;
				MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
			}
			i++;
		}
	}

	public void setCurrent(int type, boolean rec) {
		allIndex[this.listId][0] = (byte) this.startIndex;
		allIndex[this.listId][1] = (byte) this.cursorIndex;
		this.listId = (byte) type;
		if (rec) {
			this.cursorIndex = 0;
			this.startIndex = 0;
		} else {
			this.startIndex = allIndex[this.listId][0];
			this.cursorIndex = allIndex[this.listId][1];
		}
		this.update();
	}

	public void setCursorIndex(int index) {
		if (index < 0 || index >= SHOW_ROW[this.listId]
				|| this.startIndex + index >= this.size()) {
			return;
		}
		this.cursorIndex = index;
	}

	public int showRow() {
		return (SHOW_ROW[this.listId] <= this.size()) ? SHOW_ROW[this.listId]
				: this.size();
	}

	public int size() {
		return this.items.size();
	}

	public int startIndex() {
		return this.startIndex;
	}

	public void update() {
		this.items.removeAllElements();
		XHero hero = CGame.curHero;
		switch (this.listId) {
		case 0: {
			Goodsx goodsx = (Goodsx) hero.hsEquipList
					.get(String.valueOf(hero.property[28]));
			this.items.addElement(goodsx);

			goodsx = (Goodsx) hero.hsEquipList.get(String.valueOf(
					hero.property[29]));
			this.items.addElement(goodsx);

			goodsx = (Goodsx) hero.hsEquipList.get(String.valueOf(
					hero.property[30]));

			this.items.addElement(goodsx);
			break;
		}
		case 1: {
			Goodsx goodsx;

			this.items.addElement(null);
			Enumeration e = CGame.curHero.hsEquipList.keys();
			while (e.hasMoreElements()) {
				goodsx = (Goodsx) hero.hsEquipList.get(e.nextElement());
				if (goodsx.getDetailType() != 3 || !hero.canEquip(goodsx)) {
					continue;
				}
				if (hero.beenEquiped(goodsx)) {
					this.items.setElementAt(goodsx, 0);
				} else {
					this.items.addElement(goodsx);
				}
			}
			break;
		}
		case 2: {
			Goodsx goodsx;

			this.items.addElement(null);
			Enumeration e = CGame.curHero.hsEquipList.keys();
			while (e.hasMoreElements()) {
				goodsx = (Goodsx) hero.hsEquipList.get(e.nextElement());
				if (goodsx.getDetailType() != 0 || !hero.canEquip(goodsx)) {
					continue;
				}
				if (hero.beenEquiped(goodsx)) {
					this.items.setElementAt(goodsx, 0);
				} else {
					this.items.addElement(goodsx);
				}
			}
			break;
		}
		case 3: {
			Goodsx goodsx;
			// add null at the head
			this.items.addElement(null);
			Enumeration e = hero.hsEquipList.keys();
			while (e.hasMoreElements()) {
				goodsx = (Goodsx) hero.hsEquipList.get(e.nextElement());
				if (goodsx.getDetailType() != 2 || !hero.canEquip(goodsx)) {
					continue;
				}
				if (hero.beenEquiped(goodsx)) {
					this.items.setElementAt(goodsx, 0);
				} else {
					this.items.addElement(goodsx);
				}
			}
			break;
		}
		case 4: {
			Goodsx goodsx;
			// add null at the head
			this.items.addElement(null);
			Enumeration e = hero.hsEquipList.keys();
			while (e.hasMoreElements()) {
				goodsx = (Goodsx) hero.hsEquipList.get(e.nextElement());
				if (goodsx.getDetailType() != 4 || !hero.canEquip(goodsx)) {
					continue;
				}
				if (hero.beenEquiped(goodsx)) {
					this.items.setElementAt(goodsx, 0);
				} else {
					this.items.addElement(goodsx);
				}
			}
			break;
		}
		case 5: {
			// add all
			Enumeration e = CGame.curHero.hsItemList.keys();
			while (e.hasMoreElements()) {
				Goodsx goodsx = (Goodsx) hero.hsItemList.get(e.nextElement());
				this.items.addElement(goodsx);
			}
			break;
		}
		case 6: {
			// add all
			Enumeration e = CGame.curHero.hsEquipList.keys();
			while (e.hasMoreElements()) {
				Goodsx goodsx = (Goodsx) hero.hsEquipList.get(e.nextElement());
				this.items.addElement(goodsx);
			}
			break;
		}
		case 8: {
			Enumeration e = CGame.curHero.hsItemList.keys();
			Goodsx goodsx;
			while (e.hasMoreElements()) {
				goodsx = (Goodsx) hero.hsItemList.get(e.nextElement());
				if (goodsx.getDetailType() == 4) {
					this.items.addElement(goodsx);
				}
			}
			int i = SHOW_ROW[8] - this.items.size();
			if (i > 0) {
				while (i > 0) {
					this.items.addElement(null);
					i--;
				}// end while
			}// end if
			break;
		}// end special list case
		case 9: {
			// add all
			Goodsx items[] = Goodsx.getShopGoodsType(GameUI.curShopId(),
					(byte) 1);
			for (int i = 0; i < items.length; i++)
				this.items.addElement(items[i]);
			break;
			// 这个用来显示装备列表
		}
		case 10: {
			// add all
			Goodsx items[] = Goodsx.getShopGoodsType(GameUI.curShopId(),
					(byte) 2);
			for (int i = 0; i < items.length; i++)
				this.items.addElement(items[i]);
			break;
			// 这个用来显示法宝列表
		}
		case 11: {
			// add all
			Goodsx items[] = Goodsx.getShopGoodsType(GameUI.curShopId(),
					(byte) 0);
			for (int i = 0; i < items.length; i++)
				this.items.addElement(items[i]);
			break;
			// 这个用来显示技能列表
		}
		default:
			break;
		}
		// 调整列表位置
		this.correctIndex();
	}

	class SimpleVector {
		/**
		 * The number of valid components in this vector. Components
		 * <code>elementData[0]</code> through <code>elementData[elementCount-1]</code>
		 * are the actual items.
		 */
		protected int elementCount;

		/**
		 * The array buffer into which the components of the vector are stored. The
		 * capacity of the vector is the length of this array buffer, and is at least
		 * large enough to contain all the vector's elements.
		 */
		protected Object[] elementData;

		/**
		 * The amount by which the capacity of the vector is automatically incremented
		 * when its size becomes greater than its capacity. If the capacity increment is
		 * less than or equal to zero, the capacity of the vector is doubled each time
		 * it needs to grow.
		 */
		protected int capacityIncrement;

		/**
		 * Constructs an empty vector with the specified initial capacity and a
		 * capacity increment of 10.
		 * 
		 * @param initialCapacity
		 *            the initial capacity of the vector.
		 */
		SimpleVector(int initialCapacity) {
			super();
			elementData = new Object[initialCapacity];
			capacityIncrement = 10;
		}

		SimpleVector() {
			this(25);
		}

		private void ensureCapacityHelper(int minCapacity) {
			int oldCapacity = elementData.length;
			if (minCapacity > oldCapacity) {
				Object[] oldData = elementData;
				int newCapacity = (capacityIncrement > 0) ? (oldCapacity + capacityIncrement)
						: (oldCapacity * 2);
				if (newCapacity < minCapacity) {
					newCapacity = minCapacity;
				}
				elementData = new Object[newCapacity];
				System.arraycopy(oldData, 0, elementData, 0, elementCount);
			}
		}

		private int indexOf(Object elem) {
			if (elem == null) {
				for (int i = 0; i < elementCount; i++)
					if (elementData[i] == null)
						return i;
			} else {
				for (int i = 0; i < elementCount; i++)
					if (elem.equals(elementData[i]))
						return i;
			}
			return -1;
		}

		private void removeElementAt(int index) {
			if (index >= elementCount) {
				throw new ArrayIndexOutOfBoundsException(
						index + " >= " + elementCount); //$NON-NLS-1$
			} else if (index < 0) {
				throw new ArrayIndexOutOfBoundsException(index);
			}
			int j = elementCount - index - 1;
			if (j > 0) {
				System.arraycopy(elementData, index + 1, elementData, index, j);
			}
			elementCount--;
			elementData[elementCount] = null; /* to let gc do its work */
		}

		/**
		 * Adds the specified component to the end of this vector, increasing its size by
		 * one. The capacity of this vector is increased if its size becomes greater than
		 * its capacity.
		 */
		public void addElement(Object obj) {
			ensureCapacityHelper(elementCount + 1);
			elementData[elementCount++] = obj;
		}

		/**
		 * Returns the current capacity of this vector.
		 * 
		 * @return the current capacity (the length of its internal data array, kept in
		 *         the field {code}elementData{code} of this vector)
		 */
		public int capacity() {
			return elementData.length;
		}

		/**
		 * Tests if the specified object is a component in this vector.
		 * 
		 * @param elem
		 *            an object.
		 * @return {@code true} if and only if the specified object is the same as a
		 *         component in this vector, as determined by the {code}equals{code}
		 *         method; {@code false} otherwise.
		 */
		public boolean contains(Object elem) {
			return (indexOf(elem) >= 0);
		}

		/**
		 * Returns the component at the specified index.
		 */
		public Object elementAt(int index) {
			if (index >= elementCount) {
				throw new ArrayIndexOutOfBoundsException(
						index + " >= " + elementCount); //$NON-NLS-1$
			}

			return elementData[index];
		}

		/**
		 * Replaces the component at the specified {code}index{code} with the
		 * specified object. No components are shifted and the size is unchanged.
		 * <p>
		 * The index must be a value greater than or equal to 0 and less than the
		 * current size of the vector.
		 * 
		 * @param obj
		 *            the component to store.
		 * @param index
		 *            where to store the component.
		 * @exception ArrayIndexOutOfBoundsException
		 *                if the index was invalid.
		 * @see #size()
		 */
		public void setElementAt(Object obj, int index) {
			if (index >= elementCount) {
				throw new ArrayIndexOutOfBoundsException(
						index + " >= " + elementCount); //$NON-NLS-1$
			} else if (index < 0) {
				throw new ArrayIndexOutOfBoundsException(index);
			}

			elementData[index] = obj;
		}

		/**
		 * Tests if this vector has no components.
		 * 
		 * @return {@code true} if and only if this vector has no components, that is, its
		 *         size is zero; {@code false} otherwise.
		 */
		public boolean isEmpty() {
			return elementCount == 0;
		}

		/**
		 * Removes all components from this vector and sets its size to zero.
		 */
		public void removeAllElements() {
			for (int i = 0; i < elementCount; i++)
				elementData[i] = null;

			elementCount = 0;
		}

		/**
		 * Removes the first (lowest-indexed) occurrence of the argument from this vector.
		 * If the object is found in this vector, each component in the vector with an
		 * index greater or equal to the object's index is shifted downward to have an
		 * index one smaller than the value it had previously.
		 * 
		 * @param obj
		 *            the component to be removed.
		 * @return {@code true} if the argument was a component of this vector; {@code false}
		 *         otherwise.
		 */
		public boolean removeElement(Object obj) {
			int i = indexOf(obj);
			boolean rv = false;

			if (i >= 0) {
				removeElementAt(i);
				rv = true;
			}

			return rv;
		}

		/**
		 * Returns the number of components in this vector.
		 * 
		 * @return the number of components in this vector
		 */
		public int size() {
			return elementCount;
		}
	}
}
