/*
 * Adds a path-move state and an unactive state to XObject, dispatched from action() only when the
 * base class leaves the state unhandled. Path movement and path-control setup are empty hooks. The
 * unactive state counts active_timer down and then calls initActive, which puts the object back to
 * ST_OBJ_STOP.
 */
package cl.game;

public abstract class XActiveOBJ extends XObject {
	public static final byte ST_OBJ_PATHMOVE = 11;
	public static final byte ST_OBJ_UNACTIVE = 12;
	public static final byte ST_LENGTH_ACTIVE = 13;
	public static final byte PRO_LENGTH_ACTIVE = 31;

	private short[] pathControl;
	private boolean bActive;
	private short active_timer;

	@Override
	public boolean action() {
		boolean handled = super.action();
		if (!handled) {
			switch (baseInfo[3]) {
			case ST_OBJ_PATHMOVE:
				doPathMove();
				handled = true;
				break;
			case ST_OBJ_UNACTIVE:
				doUnactive();
				handled = true;
				break;
			default:
				break;
			}
		}
		return handled;
	}

	@Override
	public void doDie() {
		if (isActionOver() && !isActive) {
			isActive = true;
			CGame.FPS_SLOWLY_RATE = 0;

			for (int i = 0; i < CGame.objList.length; i++) {
				if (CGame.objList[i] != null
						&& CGame.objList[i] instanceof XActiveOBJ) {
					XActiveOBJ obj = (XActiveOBJ) CGame.objList[i];
				}
			}
		}
		super.doDie();
	}

	public void doPathMove() {
	}

	/**
	 * With bActive false and a positive timer, each call ticks once. The call in which the timer
	 * reaches zero only sets bActive, so initActive runs on the next call. A zero or negative
	 * timer activates at once.
	 */
	public void doUnactive() {
		if (bActive) {
			initActive();
		} else if (active_timer > 0) {
			active_timer--;
			if (active_timer <= 0) {
				bActive = true;
			}
		} else {
			bActive = true;
			if (bActive) {
				initActive();
			}
		}
	}

	protected void initActive() {
		setState(ST_OBJ_STOP);
	}

	public void initPathControl(int maxsize) {
	}

	@Override
	public void initProperty() {

		setState(ST_OBJ_STOP);
	}

	public void removePathControl() {
		pathControl = null;
	}

	public void updatePathControl(int index, int forwardIndex,
			int backwardIndex) {
	}
}
