/*
 * Drives one shared view rectangle over the map, kept in static fields, and lets placed camera
 * objects take over its limits. A camera object activates in doStop when the followed object is
 * inside its area. It then calls setCamera to build a lock box from its own box or the default,
 * and doMove releases it once the object leaves. updateCamera either runs a scripted auto-move or
 * steers toward the followed object inside the lock box, and setCameraXY clamps the result to the
 * map. initCamera must run first, since it allocates camera_box and default_box.
 */
package cl.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class XCamera extends XObject {
	public static int CAMERA_SPEED = 10;
	public static final int CF_1 = 10;
	public static final int CF_2 = 5;

	private static XObject obj_followed;
	// 摄像机当前所在的定义框 x,y:摄像机的左上角
	private static short camera_x, camera_y, camera_w, camera_h;

	/**
	 * Left, top, right, bottom of the view, refreshed by every setCameraXY call.
	 */
	public static short camera_box[];

	public static final int PRO_ACTIVE_VARIABLE = 25;
	public static final int PRO_CLOSE_VARIABLE = 26;
	public static final int PRO_CAMERA_ADJUST_X = 27;
	public static final int PRO_CAMERA_ADJUST_Y = 28;
	public static final int PRO_LENGTH = 29;

	 /**
	  * Left, top, right, bottom limits used while following; updateCamera reads it without a null
	  * check, so setCamera must have run before following starts.
	  */
	 private static short[] camera_lock_box;
	private static short[] default_box;
	private static XCamera cur_camera;

	private static XObject objScriptAutoMove;
	private static boolean isInAutoMove;
	/**
	 * -1 marks no destination; autoMove_oldX and autoMove_oldY hold the previous step's position
	 * so that a stalled camera counts as arrived.
	 */
	private static short autoMove_dstX = -1;
	private static short autoMove_dstY = -1;
	private static short autoMove_oldX = -1;
	private static short autoMove_oldY = -1;
	private static short autoMove_speed = 0;

	/**
	 * For each side, 1 takes that edge from this camera's box and any other value takes it from
	 * default_box; the order is left, right, top, bottom, unlike the box arrays.
	 */
	public byte[] lock_info;

	/**
	 * Returns true when no auto-move is running or the destination is reached this frame. A frame
	 * counts as arrival when the position has not changed since the last step, for example when
	 * setCameraXY holds it at a map edge. It also counts when the remaining distance is below the
	 * speed, in which case the camera snaps to the destination.
	 */
	public static boolean cameraAutoMove() {
		if (!isInAutoMove) {
			return true;
		}
		boolean bReach_dst = false;
		int camX = getCameraX();
		int camY = getCameraY();
		if (camX == autoMove_oldX && camY == autoMove_oldY) {
			bReach_dst = true;
		} else {
			int diff_dist = Tools.getDistance(autoMove_dstX - camX, autoMove_dstY - camY);
			if (diff_dist < autoMove_speed) {
				camX = autoMove_dstX;
				camY = autoMove_dstY;
				bReach_dst = true;
			} else {
				autoMove_oldX = (short)camX;
				autoMove_oldY = (short)camY;
				// The y difference is negated going into arcTan and the sine result is negated
				// coming out, so both steps share one sign convention.
				int _angle = Tools.arcTan(autoMove_dstX - camX, -(autoMove_dstY - camY));
				int off_x = Tools.lenCos(autoMove_speed, _angle);
				int off_y = -Tools.lenSin(autoMove_speed, _angle);
				camX += off_x;
				camY += off_y;
			}
		}
		XCamera.setCameraXY((short)camX, (short)camY);
		// On arrival objScriptAutoMove, which must not be null, is released, and CAMERA_SPEED
		// takes the auto-move speed, so following afterwards moves at that speed.
		if (bReach_dst) {
			// 還原直屬Object屬性
			objScriptAutoMove.isInScriptRunning = false;
			// 還原Camera屬性
			autoMove_dstX = -1;
			autoMove_dstY = -1;
			CAMERA_SPEED = autoMove_speed;
			autoMove_speed = 0;
			objScriptAutoMove = null;
			isInAutoMove = false;
		}
		return bReach_dst;
	}

	public static short[] getCameraBox() {
		return camera_box;
	}

	/**
	 * 取得攝像機左上角X
	 * 
	 */
	public static int getCameraX() {
		return camera_x;
	}

	/**
	 * 取得攝像機左上角Y
	 * 
	 */
	public static int getCameraY() {
		return camera_y;
	}

	/**
	 * Must run before any other static call: it allocates camera_box and an all-zero default_box
	 * and clears the active camera.
	 */
	public static void initCamera(short cx, short cy, short cw, short ch) {
		camera_x = cx;
		camera_y = cy;
		camera_w = cw;
		camera_h = ch;
		camera_box = new short[4];
		camera_box[0] = camera_x;
		camera_box[1] = camera_y;
		camera_box[2] = (short) (camera_x + camera_w);
		camera_box[3] = (short) (camera_y + camera_h);
		default_box = new short[4];
		cur_camera = null;

	}

	/**
	 * Builds left, top, right, bottom from the lock flags and widens the box by the adjust
	 * properties on each side; a null cam uses default_box for every edge. Example: box (100, 0,
	 * 500, 300), lock {1, 0, 1, 1}, default right 800, adjust X 20 and adjust Y 0 give (80, 0,
	 * 820, 300).
	 */
	public static void setCamera(XCamera cam, boolean bImmediate) {
		cur_camera = cam;
		short[] cur_box;
		byte[] cur_lock;
		if (cur_camera == null) {
			cur_box = default_box;
			cur_lock = new byte[] { 1, 1, 1, 1 };
		} else {
			cur_box = cur_camera.getActivateBox();
			cur_lock = cur_camera.lock_info;
		}
		short x0, y0, x1, y1;

		if (cur_lock[0] == 1) {
			x0 = cur_box[0];
		} else {
			x0 = default_box[0];
		}
		if (cur_lock[2] == 1) {
			y0 = cur_box[1];
		} else {
			y0 = default_box[1];
		}

		if (cur_lock[1] == 1) {
			x1 = cur_box[2];
		} else {
			x1 = default_box[2];
		}

		if (cur_lock[3] == 1) {
			y1 = cur_box[3];
		} else {
			y1 = default_box[3];
		}

		if (cur_camera != null) {

			x0 -= cur_camera.property[PRO_CAMERA_ADJUST_X];
			y0 -= cur_camera.property[PRO_CAMERA_ADJUST_Y];
			x1 += cur_camera.property[PRO_CAMERA_ADJUST_X];
			y1 += cur_camera.property[PRO_CAMERA_ADJUST_Y];
		}

		short[] cam_box =new short[]{x0,y0,x1,y1};

		setCameraLockBox(cam_box, bImmediate);

	}

	/**
	 * 主要功能：设置摄象机自动移动到某个坐标点 <br>
	 * 
	 * @param _tarX
	 *            目标点x
	 * @param _tarY
	 *            目标点y
	 * @param _speed
	 *            移动速度
	 */
	public static void setCameraAutoMove(XObject obj, short _tarX, short _tarY, short _speed) {

		isInAutoMove = true;
		objScriptAutoMove = obj;

		// The target is the point to centre on; subtracting half the screen size gives the
		// top-left position the camera stores.
		autoMove_dstX = (short) (_tarX - dConfig.S_WIDTH_HALF);
		autoMove_dstY = (short) (_tarY - dConfig.S_HEIGHT_HALF);
		autoMove_oldX = -1;
		autoMove_oldY = -1;
		autoMove_speed = _speed;

	}

	public static void setCameraDefaultBox(int _x, int _y, int _width, int _heigh) {
		default_box[0] = (short) _x;
		default_box[1] = (short) _y;
		default_box[2] = (short) (_x + _width);
		default_box[3] = (short) (_y + _heigh);
	}

	/**
	 * The active camera's doMove runs first, so it can release itself if the object is outside its
	 * box. Returns true only when immediate, after snapping at once; otherwise later updateCamera
	 * calls move the view step by step.
	 */
	public static boolean setCameraFollowBy(XObject obj, boolean immediate) {
		boolean over = true;

		if (obj != obj_followed) {
			obj_followed = obj;
		}
		if (cur_camera != null) {
			cur_camera.doMove();
		}
		if (immediate) {
			updateCamera(true);
		} else {
			over = false;
		}
		return over;
	}

	private static boolean setCameraLockBox(short camera_lock_box2[], boolean immediate) {
		boolean over = true;
		camera_lock_box = camera_lock_box2;
		if (immediate) {
			updateCamera(true);
		} else {
			over = false;
		}

		return over;
	}

	/**
	 * Lower bounds are applied before upper ones, so on a map narrower than the view the upper
	 * clamp wins and camera_x can end up negative.
	 */
	public static void setCameraXY(short cx, short cy) {
		camera_x = cx;
		camera_y = cy;
		// 边界判断
		if (camera_x < 0) {
			camera_x = 0;
		}

		if (camera_y < 0) {
			camera_y = 0;
		}
		if (camera_x > (short) (Map.getMapWidth() - camera_w)) {
			camera_x = (short) (Map.getMapWidth() - camera_w);
		}

		if (camera_y > (short) (Map.getMapHeight() - camera_h)) {
			camera_y = (short) (Map.getMapHeight() - camera_h);

		}

		camera_box[0] = camera_x;
		camera_box[1] = camera_y;
		camera_box[2] = (short) (camera_x + camera_w);
		camera_box[3] = (short) (camera_y + camera_h);
	}

	/**
	 * 更新摄像机信息
	 * 
	 */
	public static boolean updateCamera(boolean immediate) {
		// 移动
		boolean over = true;

		// With no followed object, or while a script move runs, the auto-move path decides the
		// result, which is true when idle.
		if (obj_followed == null || isInAutoMove) {
			return cameraAutoMove();
		}
		// 计算摄像机移动后的坐标
		int curX, curY;
		curX = getCameraX();
		curY = getCameraY();

		int dx = curX, dy = curY;

		short fx = 0, fy = 0;
		if (obj_followed != null) {
			fx = obj_followed.baseInfo[8];
			fy = obj_followed.baseInfo[9];
		}

		if (obj_followed != null) {
			// baseInfo[15] picks the axis. Values 0 and 1 place the object camera_w / 10 * 5 from
			// the left; 2 and 3 place it camera_h / 10 * 5 from the top. Integer division makes
			// this less than half when the size is not a multiple of 10: a width of 245 gives 120.
			// Other values keep the current position.
			switch (obj_followed.baseInfo[15]) {
			case 0:
				dx = fx - camera_w / CF_1 * CF_2;
				dy = fy - camera_h / 2;
				break;
			case 1:
				dx = fx - camera_w / CF_1 * CF_2;
				dy = fy - camera_h / 2;
				break;
			case 2:
				dy = fy - camera_h / CF_1 * CF_2;
				dx = fx - camera_w / 2;
				break;
			case 3:
				dy = fy - camera_h / CF_1 * CF_2;
				dx = fx - camera_w / 2;
				break;
			}
		}
		// 限制在锁定框内
		short box[] =camera_lock_box;
		int left = box[0];
		int up = box[1];
		int w = box[2] - box[0];
		int h = box[3] - box[1];
		// A lock box no wider than the view centres the view on it; box 0 to 200 with camera_w 240
		// gives dx = -20, which setCameraXY then raises to 0.
		if (w <= camera_w) {
			dx = left + w / 2 - camera_w / 2;
		} else {
			if (dx < left) {
				dx = left;
			} else if (dx + camera_w > left + w) {
				dx = left + w - camera_w;
			}
		}
		if (h <= camera_h) {
			dy = up + h / 2 - camera_h / 2;
		} else {
			if (dy < up) {
				dy = up;
			} else if (dy + camera_h > up + h) {
				dy = up + h - camera_h;
			}
		}
		// Gradual mode moves each axis at most CAMERA_SPEED per call and never past the target.
		if (!immediate) {
			if (curX > dx) {
				curX -= CAMERA_SPEED;
				if (curX < dx) {
					curX = dx;
				}
			} else if (curX < dx) {
				curX += CAMERA_SPEED;
				if (curX > dx) {
					curX = dx;
				}
			}
			if (curY > dy) {
				curY -= CAMERA_SPEED;
				if (curY < dy) {
					curY = dy;
				}
			} else if (curY < dy) {
				curY += CAMERA_SPEED;
				if (curY > dy) {
					curY = dy;
				}
			}
		} else {
			curX = dx;
			curY = dy;
		}
		setCameraXY((short)curX, (short)curY);

		// Compares the local values before setCameraXY clamps them to the map.
		if (curX != dx || curY != dy) {
			over = false;
		}

		return over;

	}

	/**
	 * Returns the lock box to the default one and, when a close variable index is set (-1 means
	 * none), flags it in CGame.systemVariates.
	 */
	public void cannelCameraCtrl() {
		setCamera(null, false);
		if (property[PRO_CLOSE_VARIABLE] > -1) {
			CGame.systemVariates[property[PRO_CLOSE_VARIABLE]] = 1;
		}
	}

	/**
	 * Runs while this camera is active and stops it once the followed point leaves its activate
	 * box.
	 */
	@Override
	public void doMove() {
		if (obj_followed != null) {
			short[] activateBox = getActivateBox();
			if (!Tools.isPointInRect(
					obj_followed.baseInfo[8],
					obj_followed.baseInfo[9],
					activateBox[0], activateBox[1],
					activateBox[2], activateBox[3])) {
				cannelCameraCtrl();
				setState(ST_OBJ_STOP);
			}
		}
	}

	/**
	 * Activation requires that no camera is currently active, so only one camera object holds
	 * control at a time; it then switches to state 8 and flags its active variable.
	 */
	@Override
	public void doStop() {
		if (obj_followed != null && cur_camera == null
				&& isInActiveArea(obj_followed)) {
			setCamera(this, false);
			setState((short) 8);
			if (property[PRO_ACTIVE_VARIABLE] > -1) {
				CGame.systemVariates[property[PRO_ACTIVE_VARIABLE]] = 1;
			}

		}
	}

	@Override
	public void doWait() {
		cannelCameraCtrl();
		setState((short) 10);
	}

	/**
	 * State 8 is written as 0, so a saved camera is not stored in its active state.
	 */
	@Override
	public void getSaveInfo(DataOutputStream dos) throws Exception {

		if (baseInfo[3] == 8) {
			baseInfo[3] = 0;
		}
		super.getSaveInfo(dos);
	}

	/**
	 * Camera settings come from baseInfo 15 to 22; lock_info takes entries 17 and 18 for left and
	 * right, and 15 and 16 for top and bottom.
	 */
	@Override
	public void initProperty() {
		property = new int[PRO_LENGTH];
		property[PRO_ACTIVE_VARIABLE] = baseInfo[19];
		property[PRO_CLOSE_VARIABLE] = baseInfo[20];
		property[PRO_CAMERA_ADJUST_X] = baseInfo[21];
		property[PRO_CAMERA_ADJUST_Y] = baseInfo[22];
		lock_info = new byte[4];
		lock_info[0] = (byte) baseInfo[17];
		lock_info[1] = (byte) baseInfo[18];
		lock_info[2] = (byte) baseInfo[15];
		lock_info[3] = (byte) baseInfo[16];
	}

	@Override
	public void parseSaveInfo(DataInputStream dis) throws Exception {
		super.parseSaveInfo(dis);
	}

	@Override
	public void setAction() {

	}

	/**
	 * Replaces the base setState without calling it; state 6 also moves the object to layer 0 and,
	 * when havePlayWinScript is set, sets a 50-tick win delay and slow rate 10.
	 */
	@Override
	public void setState(short state) {
		prev_state = baseInfo[3];
		baseInfo[3] = state;
		logicRunTime = 0;
		isHurt = true;
		setAction();
		if (state == 6) {
			setLayer((short) 0);
			if (havePlayWinScript) {
				PlayerWinDelay = 50;
				CGame.FPS_SLOWLY_RATE = 10;
			}
		}
		cutInState = state;
		cutOutState = prev_state;
	}
}
