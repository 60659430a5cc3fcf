/*
 * Holds the shared state and step-by-step behaviour of the game's actors. Each object keeps its
 * flags, state, ids, position and direction in the short array baseInfo, its stats in the int
 * array property, and its place in the current animation in asc. init must run first because it
 * installs baseInfo; action then counts down timers, runs status effects and dispatches on the
 * state to do* hooks that subclasses override. Movement methods step the scratch fields dstX and
 * dstY, test the map and other objects' collision boxes, then commit the move. A hit runs hurtBy,
 * hurt, addHP and afterHurt, and queues damage text in vSubHP for showHintInfo to draw and age.
 */
package cl.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * A subclass supplies setAction, which setState and setDirection call after changing state or
 * direction, and initProperty, which init calls after baseInfo, face, script and spawn point are
 * set.
 */
abstract public class XObject {
	/**
	 * baseInfo array indexes constants
	 */


	public static final byte INFO_OBJ_CLASS_IDX =0;
	public static final byte INFO_OBJ_ACTOR_ID =1;
	public static final byte INFO_OBJ_FLAG =2;
	public static final byte INFO_OBJ_STATE =3;
	public static final byte INFO_OBJ_LAYER =4;
	public static final byte INFO_OBJ_SCRIPT_ID =5;
	public static final byte INFO_OBJ_ANIMATION_ID =6;
	public static final byte INFO_OBJ_ACTION_ID =7;
	public static final byte INFO_OBJ_X =8;
	public static final byte INFO_OBJ_Y =9;
	public static final byte INFO_OBJ_ACITVE_X0 =10;
	public static final byte INFO_OBJ_ACTIVE_Y0 =11;
	public static final byte INFO_OBJ_ACTIVE_X1 =12;
	public static final byte INFO_OBJ_ACTIVE_Y1 =13;
	public static final byte INFO_OBJ_DATA_ID =14;
	public static final byte INFO_OBJ_DIR =15;
	/**
	 * Count of the indexes above, 0 to 15, so a baseInfo array must hold at least 16 shorts for
	 * every named index to be valid.
	 */
	public static final byte INFO_OBJ_BASE_LENGTH =16;

	/**
	 * trailer key frame layout
	 */
	static final int FRAME_INDEX_POSITION = 0;
	/**
	 * Each trailer key frame takes FRAME_LENGTH bytes: a two-byte frame number at 0, the action id
	 * at 2, a text id at 3, a two-byte x at 4, a two-byte y at 6 and the flag byte at 8.
	 * UpdateTrailer joins each two-byte pair with CGame.CombineShort.
	 */
	static final int ACTION_ID_POSITION = 2;
	static final int TEXT_ID_POSITION = 3;
	static final int POS_X_POSTIION = 4;
	static final int POS_Y_POSITION = 6;
	static final int FRAME_FLAG_POSITION = 8;
	static final int FRAME_LENGTH = 9;

	/**
	 * trailer key frame flags
	 */
	static final int FLAG_FLIP_X = 1;
	/**
	 * Bits of a key frame's flag byte. UpdateTrailer hides the object and stops its logic when bit
	 * 2 or 4 is set, faces it right when bit 1 is set, and ends its timeline when bit 8 is set.
	 */
	static final int FLAG_HIDE = 2;
	static final int FLAG_DEACTIVATE = 4;
	static final int FLAG_KICKOFF_TRAILER = 8;

	/**
	 * flip defines
	 */
	public static final int FL_flipX =1;

	/**
	 * baseInfo array indexes flags
	 */
	public static final int FL_CREATE =2;
	/**
	 * Bits of the bitset stored in baseInfo[INFO_OBJ_FLAG], changed only through setFlag and
	 * clearFlag and read with checkFlag. FL_flipX takes bit 1, so these start at 2; the highest,
	 * 1024, still fits in a short.
	 */
	public static final int FL_GLOBAL_LOGIC =4;
	public static final int FL_DO_LOGIC =8;
	public static final int FL_VISIBLE =16;
	public static final int FL_NEED_SAVE =32;
	public static final int FL_AUTOMOVE =64;
	/**
	 * Set by addHP as soon as HP drops to 0 or below; afterHurt and doAdditionAttack test it to
	 * move the object into ST_OBJ_DIE.
	 */
	public static final int FL_IN_DIE_STATE =128;
	public static final int FL_DIED =256;
	public static final int FL_AUTOMOVE_IN_SCRIPT =512;
	/**
	 * Set by setASC2End(true) to hold the last frame; updateAnimation does not advance while it is
	 * set, and setAnimationAction clears it when a new action starts.
	 */
	public static final int FL_FREEZE_SQUENCE =1024;

	/**
	 * actor class flags
	 */
	public static final byte FL_CLASS_IS_MYTEAM =1;
	/**
	 * Bits of the per-class byte in CGame.classFlags, looked up through
	 * baseInfo[INFO_OBJ_CLASS_IDX] by the instance checkClassFlag; several can be set at once.
	 */
	public static final byte FL_CLASS_IS_ENEMY =2;
	public static final byte FL_CLASS_IS_BOSS =4;
	public static final byte FL_CLASS_IS_GOODS =8;
	public static final byte FL_CLASS_IS_SYSTEM_OBJECT =16;
	public static final byte FL_CLASS_IS_HERO =32;
	public static final byte FL_CLASS_CHECK_COLLISION =64;

	public static final byte FL_OBJ_LEGTH =12;
	public static final byte INFO_OBJ_LENGTH =16;

	/**
	 * obj action state
	 */
	public static final byte ST_OBJ_STOP =0;
	/**
	 * Values of baseInfo[INFO_OBJ_STATE]; setState writes them and action dispatches on them to
	 * the matching do* hook.
	 */
	public static final byte ST_OBJ_SHANBI =1;
	public static final byte ST_OBJ_HURT =2;
	public static final byte ST_OBJ_DEFENCE =3;
	public static final byte ST_OBJ_XUAN =4;
	public static final byte ST_OBJ_ATTACK =5;
	public static final byte ST_OBJ_DIE =6;
	public static final byte ST_OBJ_JIANG =7;
	public static final byte ST_OBJ_MOVE =8;
	public static final byte ST_OBJ_AUTOMOVE =9;
	public static final byte ST_OBJ_DIALOG =10;
	public static final byte ST_OBJ_LENGHT =11;
    public static final byte  ST_OBJ_WAIT=12;
	/**
	 * direction index
	 */
	public static final byte DIR_LEFT =0;
	/**
	 * Direction values stored in baseInfo[INFO_OBJ_DIR]; getCounterDirection pairs 0 with 1 and 2
	 * with 3, and the movement switches test the raw numbers 0 to 3.
	 */
	public static final byte DIR_RIGHT =1;
	public static final byte DIR_UP =2;
	public static final byte DIR_DOWN =3;
	/**
	 * layer values
	 */
	public static final short LAYER_BACK_GROUND =0;
	/**
	 * moveAStepTowards skips the map collision test for objects whose layer equals LAYER_SKY.
	 */
	public static final short LAYER_MIDDLE =50;
	public static final short LAYER_SKY =100;

	/**
	 * showHintInfo draws its numbers with these same glyph sizes written as literals, so a change
	 * here does not reach it.
	 */
	public static final int NUM_SMALL_IMAGE_WIDTH = 12;
	public static final int NUM_SMALL_IMAGE_HEIGHT = 11;
	public static final int NUM_HERO_IMAGE_WIDTH = 12;
	public static final int NUM_HERO_IMAGE_HEIGHT = 11;
	public static final int NUM_BIG_IMAGE_WIDTH = 15;
	public static final int NUM_BIG_IMAGE_HEIGHT = 15;
	public static final int NUM_BIG2_IMAGE_WIDTH = 25;
	public static final int NUM_BIG2_IMAGE_HEIGHT = 25;

	public static final int SHOW_DEC_HP_TIME = 10;

	/**
	 * baseInfo indexes, by the constants above: 2 flag, 3 state, 4 layer, 7 action id, 8 x, 9 y
	 * and 15 direction.
	 */
	public static final byte SAVED_INFO_DEFAULT[] ={

			2,3,4,
			7,8,9,
			15
	};
	/**
	 * property array indexes
	 */
	public static final byte PRO_OBJ_LEVEL =0;
	/**
	 * Indexes into the int array property. hurtBy and updateAnimation also read hero entries by
	 * bare number, 61 and 65 to 78, well past PRO_OBJ_LENGTH, so any property array read there
	 * must be at least 79 long.
	 */
	public static final byte PRO_OBJ_TYPE =1;
	public static final byte PRO_OBJ_MOVE_SPEED =2;
	public static final byte PRO_OBJ_NAME_ID =3;
	public static final byte PRO_OBJ_HP =4;
	public static final byte PRO_OBJ_MAXHP =5;
	public static final byte PRO_OBJ_MP =6;
	public static final byte PRO_OBJ_MAXMP =7;
	public static final byte PRO_OBJ_PHYSICS_ATTACK =8;
	public static final byte PRO_OBJ_PHYSICS_DEFENCE =9;
	public static final byte PRO_OBJ_EXP =10;
	public static final byte PRO_OBJ_MONEY =11;
	public static final byte PRO_OBJ_FACE_ID =22;
	public static final byte PRO_OBJ_SPEED =23;
	public static final byte PRO_OBJ_BOASHI =24;
	public static final byte PRO_OBJ_LENGTH =25;

	public static int angle =90;


	/**
	 * Index of each status effect in aaOpen, aaActionOpen, aaTimer, aaEffectValue and ASCAACtrl,
	 * all sized AA_NUM or 6.
	 */
	public static final byte AA_ICE =0;//冰冻
	public static final byte AA_POISON =1;//毒
	public static final byte AA_FAINT =2;//眩晕
	public static final byte AA_MOVE =3;//减速
	public static final byte AA_ATT =4;//减攻
	public static final byte AA_DEF =5;//减防
	public static final byte AA_NUM =6;
 	/**
 	 * Action in the CGame.equipIconAniID animation that showAAEffect plays for each status effect.
 	 */
 	public static final byte AA_ACTION_ID[] =new byte[]{0, 1, 2, 3, 4, 5};

	/**
	 * Facing angles on a 256-step circle indexed by direction: left 128, right 0, up 192, down 64,
	 * the same values getDirectionAngle returns; getStartAngle and getEndAngle read this through
	 * getDirAngle.
	 */
	public static final short DIRECTION_ANGLE[] =new short[]{
            	(short)(128),
			(short)(0),
			(short)(192),
			(short)(64),
	};

	/**
	 * Static count shared by all objects: setAutoMove with forScript raises it and autoMove lowers
	 * it when that move finishes.
	 */
	public static byte autoMoveNumInScript =0;

	/**
	 * Position recorded by init when the object is set up.
	 */
	protected short pointerFirstBornX;
	protected short pointerFirstBornY;

	/**
	 * init stores the caller's array itself, so writes through baseInfo also change the array that
	 * was passed in.
	 */
	public short baseInfo[];
	public boolean isInScriptRunning;
	public short scanStartSubScriptID;
	/**
	 * One packed short per suit part: colour index in the high byte and part id in the low byte,
	 * written by setSuit and split again by getSuit.
	 */
	public short suitInfo[];
	public short prev_state;
	public short waitCounter =(short)0;


	/**
	 * Read from the attacker in hurtBy; values 0, 1 and 2 add hero property 65, 66 or 67 to the
	 * damage and pick the attack sound.
	 */
	public byte attackID;
	/**
	 * When the defender's value is 4, hurtBy ignores its defence in ST_OBJ_DEFENCE; afterHurt
	 * resets it to 0 on death.
	 */
	public byte hurtID;
	public short defenceCounter =(short)0;
	public short hurtMoveDirection;
	/**
	 * Scratch destination shared by the movement methods: tryMoveAStep reads and writes these, so
	 * every caller loads the current position into them first and commits them with setXY or
	 * baseInfo only when the step is allowed.
	 */
	public short dstX;
	public short dstY;

	/**
	 * action lowers change_dir_timer, hurt_timer and cold_time by one each call while they are
	 * above zero.
	 */
	public byte change_dir_timer =(byte)0;
	public short cold_time =(short)0;
	/**
	 * Target of an automove, set by setAutoMove; autoMove stops when x reaches autoMoveEndX and
	 * autoMoveAStepTowards clamps steps so they do not pass either end value.
	 */
	public short autoMoveEndX;
	public short autoMoveEndY;
	public short autoEndMoveDir;
	public int autoMoveDirChangeCounter;
	/**
	 * Reused by getActivateBox, so the box it returns is overwritten by the next call.
	 */
	public short tempBox[] =new short[4];
	/**
	 * asc[0] is the frame within the current action and asc[1] the delay step within that frame;
	 * both 0 is what isActionOver tests, and the box and frame queries pass asc[0] as the frame.
	 */
	public short asc[] =new short[2];
	public boolean hasWord;
	protected boolean isHurt;

	public byte hurt_timer =(byte)0;
	public int property[];
	/**
	 * Queue of String pairs {text, age}; addSubHPShow appends with age 0 and showHintInfo raises
	 * the age and drops the head.
	 */
	Vector vSubHP =new Vector();

	/**
	 * When set, entering ST_OBJ_DIE sets PlayerWinDelay to 50 and CGame.FPS_SLOWLY_RATE to 10;
	 * doDie resets the rate once the die action ends.
	 */
	public boolean havePlayWinScript =false;
	public byte PlayerWinDelay =(byte)0;
	/**
	 * setState stores the new state in cutInState and the old one in cutOutState;
	 * clearCutInOutState sets both to -1.
	 */
	public  int cutInState;
	public  int cutOutState;
	/**
	 * Public frame drawn above the object by showFaceInfo; -1 draws nothing.
	 */
	public int faceIndex =-1;
	public int logicRunTime =0;

	public short conditionIndex =(short)0;

	public byte currentConditions[][];
	public byte curScriptConditions[];
	public byte currentConducts[][];

	/**
	 * Holds task indexes as Strings, parsed into CGame.systemTasks by showTaskInfo; initScriptInfo
	 * empties it.
	 */
	public Vector vTaskList =new Vector();

	public static boolean bIntoLianji = false;

	public XObject myAim =null;
    public boolean isActive = false;
	private boolean bShowRuntimeFace;
	public short curFace;
	private short cur_face;

	/**
	 * Which timeline of the current trailer this object follows; UpdateTrailer sets it to -1 on a
	 * kickoff frame, and it must be a valid index before UpdateTrailer is called again.
	 */
	int m_timelineIndex;

	/**
	 * Kept between calls so UpdateTrailer resumes its key-frame search from where it stopped
	 * instead of from the start.
	 */
	int m_currentKeyFrameIndex = 0;

	/**
	 * Static and shared by all objects; updateAnimation adds one on each mid-action call for
	 * actions 13 to 18 of animations 0 to 3.
	 */
	public static  int delayFrame= 0;
	/**
	 * Static counter that lets animation 14, action 4 advance on one call in eight, shared by
	 * every object playing it.
	 */
	public static int logicFeiji= 0;
	/**
	 * Angle from the last hit source to this object, set by setHurtMoveInfo and used as the
	 * direction of moveAStepTowardsAnyDirect.
	 */
	private int hurtAngle;

	private short[] face_asc = new short[2];

	/**
	 * Per status effect: aaActionOpen keeps its icon animation playing, aaOpen marks it active,
	 * aaTimer holds remaining ticks, and aaEffectValue holds what clearAdditionAttack needs to
	 * undo it.
	 */
	public boolean aaActionOpen[] = new boolean[6] ;
	public boolean aaOpen[] = new boolean[6] ;
	public int aaTimer[] = new int[6] ;
	public short aaEffectValue[] = new short[6] ;
	/**
	 * One asc-style pair per status effect, used by showAAEffect to step that effect's icon
	 * animation.
	 */
	public short ASCAACtrl[][] = new short[AA_NUM][2] ;


	/**
	 * Called by setState after the new state is stored and by setDirection outside automove, so it
	 * can pick the action for the current state and direction.
	 */
	public abstract void setAction();
	/**
	 * Face 0 is used for DIR_LEFT and 1 for DIR_RIGHT; getAttackBox mirrors the attack box when
	 * the face is 1, and moveAttackDistance uses the face as a direction.
	 */
	public void setFace(byte faceID)
	{
		this.curFace=faceID;
	}
	public short getFace()
	{
		return curFace;
	}

	/**
	 * Runs after every accepted hit. If HP reached 0 (FL_IN_DIE_STATE), the object drops goods,
	 * ends a running poison, enters state 6 and updates task info. Animations 19, 20 and 21 set the static
	 * XSimpleObject.isVisible instead of entering the hurt state; that flag makes tryMoveAStep
	 * take left/right steps 5 times longer for every object.
	 */
	private void afterHurt(XObject attacker)
	{

		byte obj_type = CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]];

		if (checkFlag(FL_IN_DIE_STATE))
		{
			CGame.curHero.getGoodsEnemyDroped(this);
			hurtID = 0;
			// Closing the poison stops doAdditionAttack from dealing further poison damage while
			// the object dies.
			clearAdditionAttack(AA_POISON);
			setState(ST_OBJ_DIE);
			updateTaskInfo(baseInfo[INFO_OBJ_CLASS_IDX]);
		}
		else
		{
			if (baseInfo[INFO_OBJ_ANIMATION_ID] == 19)
				{
				   XSimpleObject.isVisible=true;
                 }
			else if (baseInfo[INFO_OBJ_ANIMATION_ID] == 20)
                {
					XSimpleObject.isVisible=true;
			    }
			else if (baseInfo[INFO_OBJ_ANIMATION_ID] == 21)
                {
					XSimpleObject.isVisible=true;
				}
			else
              {
				setState(XObject.ST_OBJ_HURT);
				}
			}
		}

	/**
	 * Does nothing unless CGame.dialogIndex3 is at least 4; the step's end point is clamped to
	 * autoMoveEndX or autoMoveEndY so the object stops on the target instead of passing it.
	 */
	private final void autoMoveAStepTowards(short direction)
	{
		if(CGame.dialogIndex3>=4)
		{
			this.dstX = baseInfo[INFO_OBJ_X];
			this.dstY = baseInfo[INFO_OBJ_Y];
			// This object's own value in map layer 1 is blanked while the step is computed and
			// written back at the new spot, so the value moves with the object.
			int curBlockData = Map.getLayerData((byte)1, this.dstX, dstY);
			Map.setLayerData((byte)1, dstX, dstY, (byte)-1);
			tryMoveAStep(direction);


			// Clamp by direction: moving left from x 105 towards an end of 100, a step that lands
			// on 98 is set back to 100; right, up and down clamp the same way.
			switch (direction)
			{
				case 0:
					if (this.dstX < this.autoMoveEndX)
					{
						this.dstX = this.autoMoveEndX;
					}
					break;
				case 1:
					if (this.dstX > this.autoMoveEndX)
					{
						this.dstX = this.autoMoveEndX;
					}
					break;
				case 2:
					if (this.dstY < this.autoMoveEndY)
					{
						this.dstY = this.autoMoveEndY;
					}
					break;
				case 3:
					if (this.dstY > autoMoveEndY)
					{
						this.dstY = autoMoveEndY;
					}
					break;
			}

			if (Map.isCollision(this.dstX, this.dstY) != 0)
			{
				baseInfo[INFO_OBJ_X]=this.dstX;
				baseInfo[INFO_OBJ_Y]=this.dstY;

			}
			else
			{
				baseInfo[INFO_OBJ_X]=this.dstX;
				baseInfo[INFO_OBJ_Y]=this.dstY;
			}

            
			Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)curBlockData);
		}
	}

	/**
	 * True when the two masks share at least one bit.
	 */
	public static final boolean checkClassFlag(int flagSrc,int flagCompare)
	{
		return (flagSrc & flagCompare) != 0;
	}

	/**
	 * Returns how far r0 and r1 overlap along dir, taking boxes as {x0, y0, x1, y1} with inclusive
	 * edges, or 0 when they do not intersect. For dir 1 with r0 from x 0 to 10 and r1 starting at
	 * x 8, the result is 10 - 8 + 1 = 3.
	 */
	private static final short countRectCollision(short r0[],short r1[],int dir)
	{
		short collisionSize =0;
		if (!Tools.isRectIntersect(r0, r1))
		{
			return 0;
		}
		switch (dir)
		{
			case 0:
			{
				collisionSize = (short)(r1[2] - r0[0] + 1);
				break;
			}
			case 1:
			{
				collisionSize = (short)(r0[2] - r1[0] + 1);
				break;
			}
			case 2:
			{
				collisionSize = (short)(r1[3] - r0[1] + 1);
				break;
			}
			case 3:
			{
				collisionSize = (short)(r0[3] - r1[1] + 1);
				break;
			}
			default:
		}
		return collisionSize;
	}

	/**
	 * Each call lowers the timer of every active effect by one and clears the effect once the
	 * timer reaches 0, which restores any stat it changed.
	 */
	private final void doAdditionAttack()
	{
		for (byte i =(byte)0; i < this.aaOpen.length; i =(byte)(i + 1))
		{
			if (this.aaOpen[i])
			{
				this.aaTimer[i]--;
				if (this.aaTimer[i] <= 0)
				{
					clearAdditionAttack(i);
				}

				// Effects act on ticks where the timer is a multiple of 16. Poison set for time 3
				// gets 3 * 1000 / 60 = 50 ticks and deals its damage at 48, 32 and 16 before it
				// clears at 0.
				if (this.aaTimer[i] % 16 != 0)
				{
					continue;
				}

				switch (i)
				{
				case XObject.AA_POISON:

					addHP(-this.aaEffectValue[i]);
					if (this.aaEffectValue[i] > 0)
					{
						addSubHPShow(this.aaEffectValue[i],null);
					}
					if (checkFlag(FL_IN_DIE_STATE))
					{
						// Heroes do not drop goods when poison kills them; other objects do.
						if (!(this instanceof XHero))
						{
							CGame.curHero.getGoodsEnemyDroped(this);
						}
						setState(ST_OBJ_DIE);
                        this.aaTimer[i] =(byte)0;
						clearAdditionAttack(i);
						updateAnimation();
						updateTaskInfo(this.baseInfo[XObject.INFO_OBJ_CLASS_IDX]);
					}
					break;

				case XObject.AA_FAINT:
					break;
				case XObject.AA_MOVE:
					break;
				}
			}
		}
	}

	public final void additionAttack(XObject role)
	{
	}

	public static final short get8or16DirectionTo(int dstX,int dstY)
	{
		return -1;
	}

	/**
	 * Returns the opposite direction, or -1 for any value outside 0 to 3.
	 */
	public static final byte getCounterDirection(int dir)
	{
		switch (dir)
		{
			case 0:
				return 1;
			case 1:
				return 0;
			case 2:
				return 3;
			case 3:
				return 2;
		}
		return -1;

	}

	/**
	 * Inputs other than the four directions give 0, the same as right.
	 */
	public static final short getDirectionAngle(int dir)
	{
		int angle_direction=0;
		switch (dir)
		{

			case DIR_RIGHT:
				angle_direction = 0;
				break;
			case DIR_LEFT:
				angle_direction = 128;
				break;
			case DIR_UP:
				angle_direction = 192;
				break;
			case DIR_DOWN:
				angle_direction = 64;
				break;
		}
		return (short)angle_direction;
	}

	/**
	 * The angle from Tools.arcTan is split into four sectors around the DIRECTION_ANGLE values: 32
	 * to 96 is down, above 96 to 160 is left, above 160 and below 224 is up, and anything else,
	 * including 224 and 0 to 31, is right.
	 */
	public static final short getDirectionTo(int deltaX,int deltaY)
	{
		int curDirAngle=0;
		curDirAngle = Tools.arcTan(deltaX, deltaY);
		short dir=DIR_RIGHT;
		if ((curDirAngle >= 32) && (curDirAngle <= 96))
		{
			dir = DIR_DOWN;
		}
		else if ((curDirAngle > 96) && (curDirAngle <= 160))
		{
			dir = DIR_LEFT;
		} else if ((curDirAngle > 160) && (curDirAngle < 224)) {
			dir = DIR_UP;
		}
		return dir;
	}

	/**
	 * Returns {part, colour, id} from the packed suit value: 773, or 0x0305, gives colour 3 and id
	 * 5.
	 */
	private short[] getSuit(int partIdx) {
		short value = this.suitInfo[partIdx];
		return new short[]{(short) partIdx, (short) (value >> 8), (short) (value & 0xFF)};
	}

	// Searches both sides for a free cell and returns the position one step towards the nearer gap
	private int[] moveAutoAdress()
	{
		int offsetXLeft = 0;
		int offsetXRight = 0;
		int found = 0;

		int[] adress = new int[2];
		int oldX = this.dstX;
		int oldY = this.dstY;
		int objX = getX();
		int objY = getY();

		// Starts from dstX and dstY, which moveAStepTowards has already moved to the blocked
		// destination; the chosen step is added to the current position from getX and getY.
		int leftDir = getLeftDirection();
		int rightDir = getRightDirection();
		if ((leftDir == XObject.DIR_DOWN) || (leftDir == XObject.DIR_UP)) {
			do {
				if (leftDir == XObject.DIR_UP)
					offsetXLeft--;
				else
					offsetXLeft++;
				// A point counts as a gap when isCollision returns 0 or any value with bit 0x40
				// set; the first scan goes towards the left-hand direction one unit at a time and
				// the second towards the right-hand direction.
				int flag = Map.isCollision(oldX, oldY + offsetXLeft);
				if ((flag & 0x40) != 0) {
					found = 1;
				} else if (flag == 0) {
					found = 1;
				}
			} while (found == 0);

			found = 0;
			do {
				if (leftDir == XObject.DIR_UP)
					offsetXRight++;
				else
					offsetXRight--;
				int flag = Map.isCollision(oldX, oldY + offsetXRight);
				if ((flag & 0x40) != 0) {
					found = 1;
				} else if (flag == 0) {
					found = 1;
				}
			} while (found == 0);

		} else if ((leftDir == XObject.DIR_LEFT) || (leftDir == XObject.DIR_RIGHT)) {
			do {
				if (leftDir == XObject.DIR_RIGHT)
					offsetXLeft++;
				else {
					offsetXLeft--;
				}

				int flag = Map.isCollision(oldX + offsetXLeft, oldY);
				if ((flag & 0x40) != 0) {
					found = 1;
				} else if (flag == 0) {
					found = 1;
				}
			} while (found == 0);

			found = 0;
			do {
				if (leftDir == XObject.DIR_RIGHT)
					offsetXRight--;
				else
					offsetXRight++;
				int flag = Map.isCollision(oldX + offsetXRight, oldY);

				if ((flag & 0x40) != 0) {
					found = 1;

				}
				else if (flag == 0) {
					found = 1;
				}

			}while (found == 0);
		}

		// Ties go to the right-hand side. Facing right, left-hand is up and right-hand is down: a
		// gap 6 units up and 3 down gives |-6| >= 3, so y grows by the move speed.
		if (Math.abs(offsetXLeft) >= Math.abs(offsetXRight)) {
			if (rightDir == XObject.DIR_LEFT) {
				objX -= this.property[PRO_OBJ_MOVE_SPEED];
			} else if (rightDir == XObject.DIR_RIGHT) {
				objX += this.property[PRO_OBJ_MOVE_SPEED];
			} else if (rightDir == XObject.DIR_DOWN) {
				objY += this.property[PRO_OBJ_MOVE_SPEED];
			} else if (rightDir == XObject.DIR_UP)
				objY -= this.property[PRO_OBJ_MOVE_SPEED];
		} else {
			if (leftDir == XObject.DIR_LEFT) {
				objX -= this.property[PRO_OBJ_MOVE_SPEED];
			} else if (leftDir == XObject.DIR_RIGHT) {
				objX += this.property[PRO_OBJ_MOVE_SPEED];
			} else if (leftDir == XObject.DIR_DOWN) {
				objY += this.property[PRO_OBJ_MOVE_SPEED];
			} else if (leftDir == XObject.DIR_UP) {
				objY -= this.property[PRO_OBJ_MOVE_SPEED];
			}
		}

		// The result is kept inside the map: 0 or less becomes 1, and the width or height or more
		// becomes that size minus 1.
		if (objX <= 0)
			objX = 1;
		else if (objX >= Map.getMapWidth()) {
			objX = Map.getMapWidth() - 1;
		}

		if (objY <= 0)
			objY = 1;
		else if (objY >= Map.getMapHeight()) {
			objY = Map.getMapHeight() - 1;
		}

		adress[0] = objX;
		adress[1] = objY;

		return adress;
	}

	/**
	 * Moves dstX and dstY one step of PRO_OBJ_MOVE_SPEED without any collision test. Left and
	 * right steps are slanted: x changes by speed times sin 1 and y by half of speed times cos 1,
	 * with the y sign set by whether x is below 240. At speed 6 moving left from (100, 100), the
	 * result is (94, 101).
	 */
	private final void tryMoveAStep(int direction)
	{
		int offset = this.property[PRO_OBJ_MOVE_SPEED];


		switch (direction)
		{
			case 0:
				// While the static XSimpleObject.isVisible is set, left and right steps are five
				// times longer for every object: the same move gives (74, 108).
				if(XSimpleObject.isVisible)
				{
					dstX=(short)(dstX-5*offset*Math.abs(Math.sin(1)));
					if(baseInfo[INFO_OBJ_X]<240)
					{
						dstY=(short)(dstY+5*offset*Math.abs(Math.cos(1))/2);
				    }
					else
					{
						dstY=(short)(dstY-5*offset*Math.abs(Math.cos(1))/2);
					}
				}
				else
				{
					dstX=(short)(dstX-offset*Math.abs(Math.sin(1)));
					if(baseInfo[INFO_OBJ_X]<240)
					{
						dstY=(short)(dstY+offset*Math.abs(Math.cos(1))/2);
					}
					else
					{
						dstY=(short)(dstY-offset*Math.abs(Math.cos(1))/2);
					}
				}
				break;
			case 1:
				if(XSimpleObject.isVisible)
				{
					dstX=(short)(dstX+5*offset*Math.abs(Math.sin(1)));
					if(baseInfo[INFO_OBJ_X]<240)
					{
						dstY=(short)(dstY-5*offset*Math.abs(Math.cos(1))/2);
					}
					else
					{
						dstY=(short)(dstY+5*offset*Math.abs(Math.cos(1))/2);
					}
				}
				else
				{
					dstX=(short)(dstX+offset*Math.abs(Math.sin(1)));
					if(baseInfo[INFO_OBJ_X]<240)
					{
						dstY=(short)(dstY-offset*Math.abs(Math.cos(1))/2);
					}
					else
					{
						dstY=(short)(dstY+offset*Math.abs(Math.cos(1))/2);
					}
				}
				break;
			case 2:
			{
				// An up step is skipped when it would reach y 0 or above, and a down step when it
				// would reach the map height; left and right have no edge test here.
				if (dstY <= offset)
				{
					break;
				}
				dstY = (short)(dstY - offset);
				break;
			}
			case 3:
			{
				if (dstY >= Map.getMapHeight() - offset)
				{
					break;
				}
				dstY = (short)(dstY + offset);
				break;
			}
			default:
		}
	}


	/**
	 * Places this object for the current trailer frame. The loop walks m_currentKeyFrameIndex
	 * until the key frame equals or brackets CGame.m_currentTrailerFrame; an exact match applies
	 * that frame's flags, position and action, and the code after the loop interpolates the
	 * position towards the next key frame.
	 */
	void UpdateTrailer()
	{
		byte[] buffer = CGame.m_trailers[CGame.m_currentTrailerIndex][m_timelineIndex];
		int keyFrameCount = buffer.length / XObject.FRAME_LENGTH;
		int ind;
		while (true)
		{
			ind = m_currentKeyFrameIndex * XObject.FRAME_LENGTH;
			byte flag = buffer[ind + XObject.FRAME_FLAG_POSITION];
			int curFrame = CGame.m_currentTrailerFrame;
			int comb = CGame.CombineShort(buffer[ind + XObject.FRAME_INDEX_POSITION], buffer[ind + XObject.FRAME_INDEX_POSITION + 1]);
			// The key frame is applied on the first third of its frame only, when
			// CGame.m_currentTrailerFrameX3 is a multiple of 3.
			if (curFrame == comb)
			{
				if (CGame.m_currentTrailerFrameX3 % 3 == 0)
				{
					// Shown only when neither the hide bit nor the deactivate bit is set; either
					// bit also stops its logic.
					if ((flag & XObject.FLAG_HIDE) != 2 && (flag & XObject.FLAG_DEACTIVATE) != 4)
					{
						this.setFlag(XObject.FL_VISIBLE);
				    }
					else
					{
						this.clearFlag(XObject.FL_VISIBLE);
				    	this.clearFlag(XObject.FL_DO_LOGIC);
					}
					// The face is set directly as well, since setDirection returns early when the
					// direction is unchanged or the animation has fewer than 3 actions.
					if ((flag & XObject.FLAG_FLIP_X) == 1)
					{
						setFace((byte)1);
					    setDirection(XObject.DIR_RIGHT);
					}
					else
					{
						setFace((byte)0);
				        setDirection(XObject.DIR_LEFT);
					}
					// A kickoff frame ends this object's timeline before the frame's position and
					// action are applied.
					if ((flag & XObject.FLAG_KICKOFF_TRAILER) == 8)
	                {
						m_timelineIndex =-1;
						return ;
					}

	                // curFrame is reused here to hold the unsigned action id of the key frame.
	                curFrame = (buffer[ind + XObject.ACTION_ID_POSITION]) & 0xff;

					// The key frame's stored position replaces the current one before the action
					// changes.
					baseInfo[INFO_OBJ_X] = CGame.CombineShort(buffer[(ind + XObject.POS_X_POSTIION)], buffer[(ind + XObject.POS_X_POSTIION + 1)]);
					baseInfo[INFO_OBJ_Y] = CGame.CombineShort(buffer[(ind + XObject.POS_Y_POSITION)], buffer[(ind + XObject.POS_Y_POSITION + 1)]);

					if (buffer[(ind + XObject.TEXT_ID_POSITION)] >= 0)
					{
					}
					int aid = CGame.classAIIDs[baseInfo[INFO_OBJ_CLASS_IDX]];
					setAnimationAction((short)curFrame);
				}
				break;
			}

			int trailerFrame = CGame.m_currentTrailerFrame;
			int lastKeyFrame = CGame.CombineShort(buffer[(buffer.length - XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION)], 
											  buffer[(buffer.length - XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION + 1)]);//最后一个点的帧
			int currentIndex = CGame.CombineShort(buffer[(ind + XObject.FRAME_INDEX_POSITION)], buffer[(ind + XObject.FRAME_INDEX_POSITION + 1)]);

			// The search ends when the trailer is past the last key frame or strictly between this
			// key frame and the next.
			if ((trailerFrame > lastKeyFrame) || 
				((trailerFrame > currentIndex) && (trailerFrame < CGame.CombineShort(buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION)], 
														buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION + 1)]))))//当前点的下一个点的帧的值
			{
				break;
			}
			// When the trailer has gone back, step to the earlier key frame; before the first key
			// frame the object is hidden and the index stays at 0.
			if (trailerFrame < currentIndex)
			{
				m_currentKeyFrameIndex--;
				if (m_currentKeyFrameIndex < 0)
				{
					(this).clearFlag(XObject.FL_VISIBLE);
					m_currentKeyFrameIndex = 0;
					return ;
				}

				continue ;
			}
			// Advance one key frame per pass while the trailer frame has reached the next key
			// frame.
			if (trailerFrame >= CGame.CombineShort(buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION)], 
													buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION + 1)]))
			{
				m_currentKeyFrameIndex++;
			}
		}
			// interpolate the position between the current and the next key frame
			if (m_currentKeyFrameIndex < keyFrameCount - 1)
			{
				// Past the last key frame the index stays there and this block is skipped, so the
				// object keeps the last position it was given.
				short curPX = CGame.CombineShort(buffer[ind + XObject.POS_X_POSTIION],buffer[ind + XObject.POS_X_POSTIION + 1]);
				short curPY = CGame.CombineShort(buffer[ind + XObject.POS_Y_POSITION], buffer[ind + XObject.POS_Y_POSITION + 1]);
				short nextPX = CGame.CombineShort(buffer[(ind + XObject.POS_X_POSTIION + XObject.FRAME_LENGTH)], buffer[(ind + XObject.POS_X_POSTIION + XObject.FRAME_LENGTH + 1)]);
				short nextPY = CGame.CombineShort(buffer[(ind + XObject.POS_Y_POSITION + XObject.FRAME_LENGTH)], buffer[(ind + XObject.POS_Y_POSITION + XObject.FRAME_LENGTH + 1)]);

				// Positions are interpolated in thirds of a frame. For key frames at 10 and 20
				// with x 100 and 160, at X3 = 45: span = 30, elapsed = 15, x = 60 * 15 / 30 +
				// 100 = 130.
				int span = (CGame.CombineShort(buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION)], 
										  buffer[(ind + XObject.FRAME_LENGTH + XObject.FRAME_INDEX_POSITION + 1)]) - 
									 CGame.CombineShort(buffer[(ind + XObject.FRAME_INDEX_POSITION)], 
									 							   buffer[(ind + XObject.FRAME_INDEX_POSITION + 1)])) * 3;

				int elapsed = CGame.m_currentTrailerFrameX3 - CGame.CombineShort(buffer[(ind + XObject.FRAME_INDEX_POSITION)], 
														  buffer[(ind + XObject.FRAME_INDEX_POSITION + 1)]) * 3;
				baseInfo[INFO_OBJ_X] = (short)((nextPX - curPX) * elapsed / span + curPX);
				baseInfo[INFO_OBJ_Y] = (short)((nextPY - curPY) * elapsed / span + curPY);
			}
	}


	/**
	 * Returns false in ST_OBJ_XUAN and in any state the switch does not list; in the other states
	 * it runs the hook and returns true.
	 */
	public boolean action()
	{
		// Status effects and the countdown timers run before the state hook, so poison and effect
		// expiry still happen on a tick a script takes over.
		doAdditionAttack();
		if(change_dir_timer>0){
			change_dir_timer--;
		}
		if(hurt_timer>0){
			hurt_timer--;
		}
		if(cold_time>0){
			cold_time--;
		}
		if (scanScript())
		{
			return true;
		}
		// A shake is requested on each tick where the current frame has reserve bit 2 at its first
		// delay step.
		if(checkFlag(XObject.FL_CREATE))
		{
			if(isShakeScreen())
			{
				CGame.setEffectShakeScreen(4, 300);
			}
		}
		// Only heroes react to the screen-black and delay frame flags, and each such frame toggles
		// the mode: the first one turns it on, the next one turns it off.
		if(this instanceof XHero)
		{
			if(isScreenBlack())
			{
				if(!CGame.onlyDrawSomeBody)
				{
					// The list given to the draw-only mode is one longer than objList, with the
					// current hero first and every objList entry after it.
					XObject gSwObjList[]=new XObject[CGame.objList.length+1];
					gSwObjList[0]=CGame.curHero;
					for(int i=1;i<gSwObjList.length;i++)
					{
						gSwObjList[i]=CGame.objList[i-1];
					}
					CGame.setEffectOnlyDrawSomebodyOn(gSwObjList,1);
				}
				else
				{
					CGame.setEffectOnlyDrawSomebodyOff();
				}
			}
			// A delay frame flips CGame.attackPause, so two such frames pause and resume.
			if(isDelay())
			{
				if(CGame.attackPause)
				{
					CGame.attackPause=false;
				}
				else
				{
					CGame.attackPause=true;
				}
			}
		}
		// Dispatch on the state; each hook is empty here unless a subclass overrides it.
		switch (baseInfo[INFO_OBJ_STATE])
		{
			case ST_OBJ_STOP:
			{
				doStop();
				break;
			}
			case ST_OBJ_SHANBI:
			{
				doShanbi();
				break;
			}
			case ST_OBJ_HURT:
			{
				doHurt();
				break;
			}
			case ST_OBJ_DEFENCE:
			{
				doDefence();
				break;
			}
			case ST_OBJ_XUAN:
			{
				doXuanyun();
				return false;
			}
			case ST_OBJ_ATTACK:
			{
				doAttack();
				break;
			}
			case ST_OBJ_DIE:
			{
				doDie();
				break;
			}
			case ST_OBJ_WAIT:
				 doWait();
			case ST_OBJ_JIANG:
			{
				doJiang();
				break;
			}
			case ST_OBJ_MOVE:
			{
				doMove();
				break;
			}
			case ST_OBJ_AUTOMOVE:
			{
				doAutoMove();
				break;
			}
			case ST_OBJ_DIALOG:
			{
				doDialog();
				break;
			}
				default:
			{
				return false;
			}
		}
		return true;
	}

	public void doWait()
	{

	}

	public void doAutoMove()
	{
		autoMove();
	}

	/**
	 * Once the die action has returned to frame 0 and PlayerWinDelay is above 0, the frame-rate
	 * slowdown set by setState is undone and the last frame is held with FL_FREEZE_SQUENCE.
	 */
	public void doDie(){
		if(isActionOver()&&PlayerWinDelay>0)
	    {
           CGame.FPS_SLOWLY_RATE=0L;
           setASC2End(true);
        }
	}
	public void doStop(){}

	public  void doDefence(){
	};
	public  void doHurt(){
	};

	public  void doMove(){};

	public  void doDialog(){};
	public  void doJiang(){};

	public  void doAttack(){};

	public  void doXuanyun(){};

	public  void doShanbi(){};


	/**
	 * On first use suitInfo is loaded from the animation's default info, unless the animation id
	 * is -1; with no suitInfo the call does nothing.
	 */
	public void setSuit(int partIdx, int colorIdx, int id)
	{
		if ((this.suitInfo == null) && (this.baseInfo[INFO_OBJ_ANIMATION_ID]!=-1))
		{
			this.suitInfo = CGame.animations[this.baseInfo[INFO_OBJ_ANIMATION_ID]].getDefaultMLGInfo();
		}
		if (this.suitInfo != null)
		{
			// Packs colour into the high byte and id into the low byte: colour 3 and id 5 give 3
			// << 8 | 5 = 773.
			this.suitInfo[partIdx] = (short)(id & 0xFF | colorIdx << 8);
		}
	}

	/**
	 * Returns null for a negative animation id or an empty slot; any exception, such as an id past
	 * the array's end, is printed and also gives null.
	 */
	public final Animation getAnimation()
	{
		try
		{
			int animationID=baseInfo[INFO_OBJ_ANIMATION_ID];
			if(animationID<0)
				return null;
			Animation animation = CGame.animations[animationID];
			if(animation==null)
				return null;
			return animation;
		}
		catch(Exception e)
		{
			e.printStackTrace();
			return null;
		}
	}
	public final short[] getAttackBox()
	{
		return getAttackBox(baseInfo[INFO_OBJ_ANIMATION_ID],baseInfo[INFO_OBJ_ACTION_ID],asc[0],baseInfo[INFO_OBJ_X],baseInfo[INFO_OBJ_Y]);
    }
	/**
	 * Takes box type 2 for the given action and frame, mirrors it when the face is 1, then moves
	 * it into map coordinates.
	 */
	public final short[] getAttackBox(short animationIndex,short actionIndex,short frameIndex,short mapX,short mapY)
	{
		short attackBox[]=CGame.animations[animationIndex].getBoxesInfo((byte)2,actionIndex,frameIndex);
		// mirror the box when facing the other way
		if((attackBox[0]!=0||attackBox[0]!=attackBox[2])&&curFace==1)
		{
			// The mirror is skipped only when both x edges are 0. For edges -30 and -10, xoff is
			// 40 and the edges become 10 and 30.
			short xoff=(short)(attackBox[0]+attackBox[2]);
			if(xoff<0)
			{
				xoff=(short)(0-xoff);
			}
			attackBox[0]+=xoff;
			attackBox[2]+=xoff;
		}
		// Up to here the box is relative to the object's origin; after this call it is in map
		// coordinates at mapX and mapY.
		Tools.translate2MapCoordinate(attackBox, mapX, mapY);
		return attackBox;
	}

	public final int getAttackFrameHurtID()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameHurtID(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
	}

	/**
	 * Turns an effect on and starts its icon animation. time is converted to ticks as time * 1000
	 * / 60, so 3 gives 50 ticks.
	 */
	protected final void setAdditionAttack(byte state, int time, short value)
	{
		this.aaActionOpen[state] = true;
		this.aaOpen[state] = true;
		this.aaTimer[state] = (time * 1000 / 60);

		switch (state)
		{
			// Ice saves the current speed and scales it by (100 - value) percent: speed 6 and
			// value 50 give 3, and value 100 gives 0, which becomes 2. clearAdditionAttack puts
			// the saved speed back.
			case XObject.AA_ICE:
				this.aaEffectValue[state] = (short)this.property[XObject.PRO_OBJ_MOVE_SPEED];
				this.property[XObject.PRO_OBJ_MOVE_SPEED] = this.property[XObject.PRO_OBJ_MOVE_SPEED] * (100 - value) / 100;
				if (this.property[XObject.PRO_OBJ_MOVE_SPEED] <= 0)
					this.property[XObject.PRO_OBJ_MOVE_SPEED] = 2;
				break;
			case XObject.AA_POISON:
				this.aaEffectValue[state] = value;
				break;
			case XObject.AA_FAINT:
				this.aaEffectValue[state] = 0;
				setState(XObject.ST_OBJ_STOP);
				break;
			// The speed, attack and defence effects add value to the stat and keep it so
			// clearAdditionAttack can take the same amount off.
			case XObject.AA_MOVE:
				this.aaEffectValue[state] = value;
				this.property[XObject.PRO_OBJ_MOVE_SPEED] += value;
				break;
			case XObject.AA_ATT:
				this.aaEffectValue[state] = value;
				this.property[XObject.PRO_OBJ_PHYSICS_ATTACK] += value;
				break;
			case XObject.AA_DEF:
				this.aaEffectValue[state] = value;
				this.property[XObject.PRO_OBJ_PHYSICS_DEFENCE] += value;
		}
	}

	public void clearCutInOutState()
	{
		cutInState=-1;
		cutOutState=-1;
	}

	/**
	 * Box type 1 for the current action and frame, moved into map coordinates; unlike getAttackBox
	 * it does not mirror by face.
	 */
	public final short[] getCollisionBox()
	{
		short[] collisionBox = CGame.animations[this.baseInfo[XObject.INFO_OBJ_ANIMATION_ID]].getBoxesInfo((byte)1, this.baseInfo[XObject.INFO_OBJ_ACTION_ID], this.asc[0]);
		Tools.translate2MapCoordinate(collisionBox, this.baseInfo[XObject.INFO_OBJ_X], this.baseInfo[XObject.INFO_OBJ_Y]);

		return collisionBox;
	}

	/**
	 * True on an attack frame at its first delay step, so once per frame rather than once per
	 * tick.
	 */
	public final boolean isKeyFrame()
	{
		boolean isAttackFrame = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].isAttackFrame(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
		return (asc[1] == 0) && isAttackFrame;
	}
	public boolean scanScript()
	{
		boolean isTrue = false;
		// When the game state is not 12, the object has a script id above -1 and no script is
		// running, the cut-in and cut-out states are reset.
		if ((CGame.gameState != 12) && (baseInfo[INFO_OBJ_SCRIPT_ID] > -1) && (!isInScriptRunning)) {
			clearCutInOutState();
			if ((isInScriptRunning))
				isTrue = true;
		}
		return isTrue;
	}

	/**
	 * Copies the two active-area corners from baseInfo into the shared tempBox.
	 */
	public short[] getActivateBox()
	{
		tempBox[0] = baseInfo[INFO_OBJ_ACITVE_X0];
		tempBox[1] = baseInfo[INFO_OBJ_ACTIVE_Y0];
		tempBox[2] = baseInfo[INFO_OBJ_ACTIVE_X1];
		tempBox[3] = baseInfo[INFO_OBJ_ACTIVE_Y1];
		return tempBox;
	}
	/**
	 * Starting a new action lifts any freeze and restarts at frame 0, delay step 0.
	 */
	public final void setAnimationAction(short action)
	{
		if (checkFlag(FL_FREEZE_SQUENCE))
		{
			clearFlag(FL_FREEZE_SQUENCE);
		}
		baseInfo[INFO_OBJ_ACTION_ID] = action;
		asc[1] = 0;
		asc[0] = 0;
	}
	/**
	 * Order matters: a hero first leaves draw-only mode, then the old state is saved, the new one
	 * stored and logicRunTime reset, so setAction sees the new state.
	 */
	public void setState(short nextState) {

		if (CGame.onlyDrawSomeBody && (this instanceof XHero))
		{
			CGame.setEffectOnlyDrawSomebodyOff();
		}
		this.prev_state=baseInfo[INFO_OBJ_STATE];
		baseInfo[INFO_OBJ_STATE]=nextState;
		this.logicRunTime = 0;
		isHurt =true;
		setAction();
		// Dying with havePlayWinScript set starts PlayerWinDelay at 50 and FPS_SLOWLY_RATE at 10,
		// which doDie later resets to 0.
		if((nextState==ST_OBJ_DIE)&&(havePlayWinScript==true))
		{

			PlayerWinDelay=50;
			CGame.FPS_SLOWLY_RATE=10;

		}
		cutInState=nextState;
		cutOutState=prev_state;
	}

	/**
	 * Shifts both corners of the active area so its size is kept.
	 */
	public final void translateActivateBox(int deltaX, int deltaY)
    {
		baseInfo[INFO_OBJ_ACITVE_X0] +=deltaX;
		baseInfo[INFO_OBJ_ACTIVE_Y0] +=deltaY;
		baseInfo[INFO_OBJ_ACTIVE_X1] +=deltaX;
		baseInfo[INFO_OBJ_ACTIVE_Y1] +=deltaY;
	}

	public final void setASC(short s0,short s1)
	{
		asc[0]=s0;
		asc[1]=s1;
	}

	/**
	 * Puts asc on the last frame and its last delay step: an action with 4 frames whose last frame
	 * has 3 delay steps gives (3, 2). With freeze set, updateAnimation then holds it there.
	 */
	public final void setASC2End(boolean freeze)
	{
		Animation animation = getAnimation();
		int squenceCount = animation.getSquenceCount(baseInfo[INFO_OBJ_ACTION_ID]);
		setASC((short)(squenceCount - 1), (short)(animation.getDelayCount(baseInfo[INFO_OBJ_ACTION_ID], squenceCount - 1) - 1));
		if (freeze)
		{
			setFlag(FL_FREEZE_SQUENCE);
		}
	}

	public final void setASC2Start()
	{
		setASC((short)0, (short)0);
	}

	public abstract void initProperty();

     /**
      * Reads the two arrays back in the order getSaveInfo writes them, baseInfo first and property
      * second, replacing both arrays.
      */
     public void parseSaveInfo(DataInputStream datas) throws Exception
	 {
		this.baseInfo = Tools.readArrayShort1(datas);
		this.property = Tools.readArrayInt1(datas);
	 }

	public void getSaveInfo(DataOutputStream datas) throws Exception
	{
		 Tools.saveArrayShort1(this.baseInfo, datas);
	     Tools.saveArrayInt1(this.property, datas);
	}

	public boolean isEnemyTeam()
	{
		return checkClassFlag(FL_CLASS_IS_ENEMY);
	}
	public boolean isMyTeam()
	{
		return checkClassFlag(FL_CLASS_IS_MYTEAM);
	}
	public void setLayer(short layer)
	{
		baseInfo[INFO_OBJ_LAYER]=layer;
	}

	public boolean isDie()
	{
		return checkFlag(FL_DIED);
	}


	/**
	 * The state is reset to ST_OBJ_STOP and the face is taken from the FL_flipX bit before the
	 * script is set up.
	 */
	public void init(short p[])
	{
        this.baseInfo=p;
		baseInfo[INFO_OBJ_STATE]=ST_OBJ_STOP;
		if(checkFlag(FL_flipX))
		{
			setFace((byte)1);
		}
		else
		{
			setFace((byte)0);
		}
		// The spawn point is recorded after the script setup and before initProperty, which runs
		// last.
		CGame.initObjectScript(this);
		pointerFirstBornX=baseInfo[INFO_OBJ_X];
		pointerFirstBornY=baseInfo[INFO_OBJ_Y];
        initProperty();
		isActive = false;
	}

	/**
	 * True when the other object's position lies inside this object's active area.
	 */
	public boolean isInActiveArea(XObject role)
	{
		short activeBox[] = getActivateBox();
		return Tools.isPointInRect(role.baseInfo[INFO_OBJ_X], role.baseInfo[INFO_OBJ_Y],
										  activeBox[0], activeBox[1], activeBox[2], activeBox[3]);
	}

	/**
	 * Flags are combined with OR, so several can be set at once and setting one twice changes
	 * nothing.
	 */
	public final void setFlag(int flag){
		baseInfo[INFO_OBJ_FLAG]|=flag;
	}
	public final void clearFlag(int flag){

		baseInfo[INFO_OBJ_FLAG]&=~flag;
	}

	/**
	 * setState runs after the target is stored, so setAction sees ST_OBJ_AUTOMOVE with the target
	 * in place.
	 */
	public final void setAutoMove(short numX,short numY,short dir,boolean forScript)
	{
		autoMoveEndX=numX;
        autoMoveEndY=numY;
		autoEndMoveDir=dir;
		autoMoveDirChangeCounter=0;
		setFlag(FL_AUTOMOVE);
		setState(ST_OBJ_AUTOMOVE);
		// A script move also forces logic on and is counted in autoMoveNumInScript until autoMove
		// ends it.
		if(forScript)
		{
			setFlag(FL_GLOBAL_LOGIC);
			setFlag(FL_DO_LOGIC);
			setFlag(FL_AUTOMOVE_IN_SCRIPT);
			autoMoveNumInScript++;

		}
	}
	public void initScriptInfo()
	{
		hasWord = false;
		vTaskList.removeAllElements();
	}
	public final byte getBackDirection()
	{
		return getCounterDirection(baseInfo[INFO_OBJ_DIR]);
	}
	/**
	 * Tests the flag against this object's class entry in CGame.classFlags.
	 */
	public final boolean checkClassFlag(int flag)
	{
		return checkClassFlag(CGame.classFlags[baseInfo[INFO_OBJ_CLASS_IDX]], flag);
	}

	public final boolean checkFlag(int flag)
	{
		return (baseInfo[INFO_OBJ_FLAG] & flag) != 0;
	}

	public final void setXY(short x, short y)
	{
		baseInfo[INFO_OBJ_X] = x;
		baseInfo[INFO_OBJ_Y] = y;
	}

	public final short getX()
	{
		return baseInfo[INFO_OBJ_X];
	}

	public final short getY()
	{
		return baseInfo[INFO_OBJ_Y];
	}

	public void setXuanyun(){}

	public void show(Graphics g, int x, int y, int width, int height)
	{
	}

	/**
	 * Walks vTaskList from the end so removing an entry does not shift the ones still to visit;
	 * entries whose task state is 100 are removed.
	 */
	public final void showTaskInfo(Graphics g, int cx, int cy)
	{
		if (vTaskList.size() > 0)
		{
			short scriptID = -1;
			short[] tasks = CGame.systemTasks;
			for (int i = vTaskList.size() - 1; i >= 0; i--)
			{
				short taskState = tasks[Integer.parseInt((String)vTaskList.elementAt(i))];
				if (taskState == 100)
				{
					vTaskList.removeElementAt(i);
				}
				else if (taskState > scriptID)
				{
					scriptID = taskState;
				}
			}
		}
	}

	/**
	 * Uses the same step as tryMoveAStep with jumpLength as the speed, restored before returning.
	 * There is no map collision test; only the bounding cell and other objects can block the jump.
	 */
	public final boolean jumpAStepTowards(int direction, int jumpLength, int maxX, int maxY)
	{
		boolean canMove = true;
		int oldSpeed = this.property[XObject.PRO_OBJ_MOVE_SPEED];
		this.property[XObject.PRO_OBJ_MOVE_SPEED] = (short)jumpLength;
		this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
		this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];

		int curBlockData = Map.getLayerData((byte)1, this.dstX, this.dstY);
		Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)-1);
		tryMoveAStep(direction);


		// Cell holding maxX and maxY: with 16-pixel cells, maxX 40 gives 40 / 16 * 16 = 32. A jump
		// that starts inside this cell may not end outside it.
		int cellX = maxX / Map.getCellWidth() * Map.getCellWidth();
		int cellY = maxY / Map.getCellHeight() * Map.getCellHeight();
		if ((Tools.isPointInRect(this.baseInfo[XObject.INFO_OBJ_X], this.baseInfo[XObject.INFO_OBJ_Y], cellX, cellY, cellX + Map.getCellWidth(), cellY + Map.getCellHeight())) && (!Tools.isPointInRect(this.dstX, this.dstY, cellX, cellY, cellX + Map.getCellWidth(), cellY + Map.getCellHeight())))
		{
			canMove = false;
		}


		// Blocked when the destination lies inside the collision box of any visible object whose
		// class has FL_CLASS_CHECK_COLLISION.
		for (int i = 0; i < CGame.objList.length; i++) {
			XObject role = CGame.objList[i];
			if ((role == null) || (!role.checkClassFlag(FL_CLASS_CHECK_COLLISION)) || (!role.checkFlag(FL_VISIBLE)) || (!Tools.isPointInRect_XYXY(this.dstX, this.dstY, role.getCollisionBox()))) continue;
			canMove = false;
			break;
		}

		if (!canMove) {
			this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
			this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];
		}
		else
		{
			setXY(this.dstX, this.dstY);
		}
		// Written at dstX and dstY, which hold the new position on success and the old one on
		// failure, so the layer value stays with the object.
		Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)curBlockData);
		this.property[XObject.PRO_OBJ_MOVE_SPEED] = oldSpeed;
		return canMove;
	}

	/**
	 * Returns true only when the object actually moved: a blocked step, or a sidestep that ends
	 * where it began, returns false.
	 */
	public final boolean moveAStepTowards(int direction)
	{
		boolean canMove = true;
		boolean canCutOver = false;
		int oldX = this.baseInfo[XObject.INFO_OBJ_X];
		int oldY = this.baseInfo[XObject.INFO_OBJ_Y];
		this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
		this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];
		int curBlockData = Map.getLayerData((byte)1, this.dstX, this.dstY);
		Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)-1);
		tryMoveAStep(direction);
		 // Sky-layer objects skip this test and stay movable as far as the map is concerned.
		 if (this.baseInfo[XObject.INFO_OBJ_LAYER] !=LAYER_SKY) {
			 if(Map.isCollision(dstX, dstY)==0)
			 {
				 canMove=true;
			 }
			 else
			 {
				 canMove=false;
			 }
        }
		int iscross = Map.isCollision(this.dstX, this.dstY);
		// A step blocked where isCollision returns exactly 32 tries a sidestep from
		// moveAutoAdress, accepted only if that point is clear on the map.
		if ((!canMove) && (iscross == 32)) {
			int[] adress = moveAutoAdress();
			this.dstX = (short)adress[0];
			this.dstY = (short)adress[1];
			int offsetFlag = Map.isCollision(this.dstX, this.dstY);
			if (offsetFlag == 0) {
				canCutOver = true;
				canMove = true;
			}
			else {
				canCutOver = false;
			}

		} else {
			canCutOver = true;
		}

		// Other objects are checked unless the sidestep itself landed on a blocked point, in which
		// case canMove is already false.
		if (canCutOver)
		{
			for (int i = 0; i < CGame.objList.length; i++)
			{
				XObject role = CGame.objList[i];

					if ((role == null) || (!role.checkClassFlag(FL_CLASS_CHECK_COLLISION)) || (!role.checkFlag(FL_VISIBLE)) || (!Tools.isPointInRect_XYXY(this.dstX, this.dstY,
						role.getCollisionBox()))) continue;
					canMove = false;
					break;

			}

		}

		if (!canMove) {
			this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
			this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];
		}
		else {
			setXY(this.dstX, this.dstY);
		}
		// A move that ends where it began counts as failed even when nothing blocked it.
		if ((oldX == this.dstX) && (this.dstY == oldY)) {
			canMove = false;
		}
		Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)curBlockData);

		return canMove;
	}
	/**
	 * distance is used as the step length along hurtAngle, which setHurtMoveInfo sets. The
	 * destination is kept 8 px inside the map edges, and objects are checked before the map.
	 */
	public final boolean moveAStepTowardsAnyDirect(int distance)
	{
		boolean canMove=true;
	    int ySin=Tools.lenSin(distance, hurtAngle);
	    int xCos=Tools.lenCos(distance, hurtAngle);
	    boolean canCutOver=true;
	    this.dstX = this.baseInfo[XObject.INFO_OBJ_X];
	    this.dstY = this.baseInfo[XObject.INFO_OBJ_Y];
	    int curBlockData = Map.getLayerData((byte)1, this.dstX, this.dstY);
	    Map.setLayerData((byte)1, this.dstX, this.dstY, (byte)-1);
	    this.dstX += xCos;
	    this.dstY += ySin;
	    // Values at or below 0 become 8 and values at or above the map size become the size minus
	    // 8: width 480 and x 485 give 472.
	    if (this.dstX <= 0) {
	      this.dstX = 8;
	    } else if (this.dstX >= Map.getMapWidth()) {
	      this.dstX =(short)( Map.getMapWidth() - 8);
	    }

	    if (this.dstY <= 0) {
	      this.dstY = 8;
	    } else if (this.dstY >= Map.getMapHeight()) {
	      this.dstY =(short)(Map.getMapHeight() - 8);
	    }



	      canCutOver=true;
	    if (canCutOver)
	    {
	      for (int i = 0; i < CGame.objList.length; i++) {
	        XObject role = CGame.objList[i];
	        if ((role != null) && (role.checkClassFlag(FL_CLASS_CHECK_COLLISION)) && (role.checkFlag(FL_VISIBLE)) && (Tools.isPointInRect_XYXY(this.dstX, this.dstY, role.getCollisionBox())))
	        {
	          canCutOver = false;
	          break;
	        }
	      }

	    }

	    if (canCutOver)
	    {
	      if (Map.isCollision(this.dstX, this.dstY) != 0) {
	        canMove = false;
	      } else {
	          this.baseInfo[XObject.INFO_OBJ_X]=this.dstX;
	          this.baseInfo[XObject.INFO_OBJ_Y]=this.dstY;
	      }

	    } else {
	      canMove = false;
	    }
	    // Written at the committed baseInfo position rather than dstX, because on failure dstX
	    // still holds the rejected destination.
	    Map.setLayerData((byte)1, this.baseInfo[XObject.INFO_OBJ_X], this.baseInfo[XObject.INFO_OBJ_Y], (byte)curBlockData);
	    return canMove;
	}

	/**
	 * Moves by the distance stored for the current attack frame, using the face as the direction:
	 * face 0 is DIR_LEFT and face 1 is DIR_RIGHT. The speed is restored afterwards.
	 */
	public final void moveAttackDistance()
	{
		short d = (short)  getAttackFrameMoveDistance();
		if (d != 0) {
			short oldSpeed = (short)this.property[XObject.PRO_OBJ_MOVE_SPEED];
			this.property[XObject.PRO_OBJ_MOVE_SPEED] = d;
			moveAStepTowards(curFace);
			this.property[XObject.PRO_OBJ_MOVE_SPEED] = oldSpeed;
		}
	}
	/**
	 * Right-hand side of the facing: left gives up, right gives down, up gives right, down gives
	 * left; -1 for any other value.
	 */
	public final byte getRightDirection()
	{
		byte rightDir = -1;
		switch (this.baseInfo[XObject.INFO_OBJ_DIR])
		{
		case 0:
			rightDir = XObject.DIR_UP;
			break;
		case 1:
			rightDir = XObject.DIR_DOWN;
			break;
		case 2:
			rightDir = XObject.DIR_RIGHT;
			break;
		case 3:
			rightDir = XObject.DIR_LEFT;
		}

		return rightDir;
	}

	/**
	 * The opposite side to getRightDirection: left gives down, right gives up, up gives left, down
	 * gives right.
	 */
	public final byte getLeftDirection()
	{
		byte leftDir = -1;
		switch (this.baseInfo[XObject.INFO_OBJ_DIR])
		{
		case 0:
			leftDir = XObject.DIR_DOWN;
			break;
		case 1:
			leftDir = XObject.DIR_UP;
			break;
		case 2:
			leftDir = XObject.DIR_LEFT;
			break;
		case 3:
			leftDir = XObject.DIR_RIGHT;
		}

		return leftDir;
	}

	/**
	 * Nothing changes when baseInfo has no direction slot, the animation has fewer than 3 actions,
	 * or the direction is already set.
	 */
	public final void setDirection(short dir)
	{
		if (baseInfo.length > XObject.INFO_OBJ_DIR)
		{
			Animation animation = CGame.animations[this.baseInfo[XObject.INFO_OBJ_ANIMATION_ID]];
			// This also returns when the animation slot is empty.
			if ((animation == null) || (animation.actionCount < 3) || (this.baseInfo[XObject.INFO_OBJ_DIR] == dir))
				return;
			this.baseInfo[XObject.INFO_OBJ_DIR] = dir;
			switch (dir) {
			case XObject.DIR_LEFT:
				setFace((byte)0);
				break;
			case XObject.DIR_RIGHT:
				setFace((byte)1);
				break;
			}

			

			// During automove the direction changes without calling setAction.
			if (this.baseInfo[XObject.INFO_OBJ_STATE] != XObject.ST_OBJ_AUTOMOVE)
				setAction();
		}
	}
	/**
	 * The angle runs from the point (X, Y) to this object, so moveAStepTowardsAnyDirect pushes the
	 * object away from that point.
	 */
	public final void setHurtMoveInfo(int X, int Y, boolean is8dir)
	{
		int xOffset = this.baseInfo[XObject.INFO_OBJ_X] - X;
		int yOffset = this.baseInfo[XObject.INFO_OBJ_Y] - Y;
		this.hurtAngle = Tools.arcTan(xOffset, yOffset);
	}
	public int getDirAngle(int dir) {
		return DIRECTION_ANGLE[dir];
	}
	/**
	 * Edge of a cone of width angle centred on the facing, wrapped into 0 to 255: facing up, 192,
	 * with angle 160 gives 192 + 80 = 272, which wraps to 16.
	 */
	public int getEndAngle(int angle) {
		int result = getDirAngle(this.baseInfo[XObject.INFO_OBJ_DIR]) + angle / 2;
		if (result >= 256) {
			result %= 256;
		}
		return result;
	}

	/**
	 * Facing right, 0, with angle 90 gives -45, which wraps to 256 - 45 = 211; with the end angle
	 * of 45 the cone spans from 211 through 0 to 45.
	 */
	public int getStartAngle(int angle) {
		int result = getDirAngle(this.baseInfo[XObject.INFO_OBJ_DIR]) - angle / 2;
		if (result < 0) {
			result = 256 - Math.abs(result);
		}
		return result;
	}

	/**
	 * Visible, running logic, not dead or dying, and of an enemy, my-team or goods class.
	 */
	public boolean canBeHurt()
	{
		return (checkFlag(XObject.FL_VISIBLE)) && (checkFlag(XObject.FL_DO_LOGIC)) && (!isDie()) && 
				   (baseInfo[XObject.INFO_OBJ_STATE] != XObject.ST_OBJ_DIE)&&	((checkClassFlag(FL_CLASS_IS_ENEMY) || 
				   checkClassFlag(FL_CLASS_IS_MYTEAM)||checkClassFlag(FL_CLASS_IS_GOODS)));
	}

	/**
	 * Advances asc by one call unless the state is ST_OBJ_JIANG, the game state is 9 or the
	 * sequence is frozen.
	 */
	public final void updateAnimation()
	{
		// While ice is active the animation advances only on ticks where the ice timer is odd, so
		// it plays at half speed; dying objects are not slowed.
		if ((this.baseInfo[XObject.INFO_OBJ_STATE] != XObject.ST_OBJ_JIANG) && 
				(CGame.gameState != 9) && 
				(!checkFlag(FL_FREEZE_SQUENCE)) && 
				(
				(!this.aaOpen[XObject.AA_ICE]) || ((this.aaTimer[XObject.AA_ICE] & 0x1) != 0) 
				|| (this.baseInfo[XObject.INFO_OBJ_STATE] == XObject.ST_OBJ_DIE)))
		{
			short animationID = this.baseInfo[XObject.INFO_OBJ_ANIMATION_ID];
			short actionID = this.baseInfo[XObject.INFO_OBJ_ACTION_ID];
			if ((animationID < 0) || (actionID < 0))
				return;
			Animation animation = CGame.animations[animationID];
			// logicFeiji starts at 0, so the first call advances; after that it counts 2 to 9 and
			// advances again at 9, one advance in eight calls.
			if (animationID== 14&&baseInfo[INFO_OBJ_ACTION_ID]==4){

				logicFeiji=logicFeiji+1;
				if(logicFeiji%8!=1)
				{
					return;
				}

					logicFeiji=1;

			}
			
			if (animation!=null)
			{
				// For animations 0 to 3, actions 13 to 18 take their delay steps from hero-style
				// property entries instead of advancing normally.
				if ((animationID == 0 || animationID == 1 || animationID == 2 || animationID == 3))
				{
					// Entries 69, 70 and 71 set to 2 skip the rest of frame 0 for the pairs 13-14,
					// 15-16 and 17-18, and entry 73 does the same for all six; each entry is reset
					// to 0 once used.
					if (property[69] == 2 && (actionID== 13 || actionID== 14))
					{
						asc[1] = (short)animation.getDelayCount(actionID, 0);
						animation.updateActionSquenceController(actionID, asc);
						property[69] = 0;
					}
					else if (property[70] == 2 && (actionID== 15 || actionID== 16))
					{
						asc[1] = (short)animation.getDelayCount(actionID, 0);
						animation.updateActionSquenceController(actionID, asc);
						property[70] = 0;
					}
					else if (property[71] == 2 && (actionID== 17 || actionID== 18))
					{
						asc[1] = (short)animation.getDelayCount(actionID, 0);
						animation.updateActionSquenceController(actionID, asc);
						property[71] = 0;
					}
					else if (property[73]!=0&&(actionID== 13||actionID== 14||actionID== 15||
							actionID== 16||actionID== 17||actionID== 18))
					{
						asc[1] = (short)animation.getDelayCount(actionID, 0);
						animation.updateActionSquenceController(actionID, asc);
						property[73] = 0;
					}
					else if(baseInfo[INFO_OBJ_ACTION_ID]== 13||baseInfo[INFO_OBJ_ACTION_ID]== 14||baseInfo[INFO_OBJ_ACTION_ID]== 15||
							baseInfo[INFO_OBJ_ACTION_ID]== 16||baseInfo[INFO_OBJ_ACTION_ID]== 17||baseInfo[INFO_OBJ_ACTION_ID]== 18)
					{
				       // At the start of these actions the first delay step is taken from
				       // PRO_OBJ_SPEED, with negative values treated as 0.
				       if(asc[0]==0&&asc[1]==0)
					{

							if(property[XObject.PRO_OBJ_SPEED] < 0)
							{
								asc[1] = 0;
								animation.updateActionSquenceController(actionID, asc);
							}
							else
							{
							asc[1] = (short)property[XObject.PRO_OBJ_SPEED];
							animation.updateActionSquenceController(actionID, asc);
					   }
				       }
						else
						{
							// With a negative PRO_OBJ_SPEED, the delay step is held at 1 while
							// that speed plus the shared delayFrame is 0 or less, so the frame
							// does not move on.
							delayFrame=delayFrame+1;

								if(property[XObject.PRO_OBJ_SPEED] < 0)
								{

									if(property[XObject.PRO_OBJ_SPEED]+delayFrame<=0)
									{
									asc[1] =(byte)(1);
							        }
									else
									{
										animation.updateActionSquenceController(actionID, asc);
									}
									
								}
								else
								{
								animation.updateActionSquenceController(actionID, asc);
								}
							

						}
						
				    }
					else
					{
						animation.updateActionSquenceController(actionID, asc);
				    }
				}
				else
				{
					animation.updateActionSquenceController(actionID, asc);
				}
			}
		}
	}

	/**
	 * Draws the queued hint texts rising 4 pixels per age step, raises each drawn entry's age by
	 * one, and removes at most one entry, the head, per call.
	 */
	public final void showHintInfo(Graphics g, int x, int y)
	{
		int removeHead = 0;

		for (int i1 = 0; i1 < vSubHP.size(); i1++)
		{
			// Each entry is {text, age}; the first character of the text picks the glyph image and
			// size.
			String curString[] = (String[])vSubHP.elementAt(i1);
			int age = Integer.parseInt(curString[1]);

			// "-" numbers use 15-pixel glyphs for ages up to 4 and 12 by 11 glyphs after; "-40" at
			// age 1 is 3 * 15 >> 1 = 22 half-width, drawn from x - 22 at y - 44.
			if (curString[0].startsWith("-"))
			{
				age++;
				String content = String.valueOf(curString[0]);
				if(age>4)
				{
					int halfWidth = content.length() * 12 >> 1;
					Tools.drawImageNumber(g, CGame.imgNumber2, String.valueOf(curString[0]), new int[] { 0, x - halfWidth, y - 25 - age * 4 - 11, halfWidth << 1, 11 });
								
				}
				else
				{
					int halfWidth = content.length() * 15 >> 1;
					Tools.drawImageNumber(g, CGame.imgNumber, String.valueOf(curString[0]), new int[] { 0, x - halfWidth, y - 25 - age * 4 - 15, halfWidth << 1, 15 });
								
				}
			}
				else if (curString[0].startsWith("*"))
				{
					// "*" marks a critical hit: the mark is stripped, and the rest is drawn with
					// 12 by 11 glyphs at first and with 25-pixel glyphs after age 4.
					age++;
					String content = String.valueOf(curString[0]);
					String curContent = content.substring(1, content.length());
					if (age > 4) {
					  int halfWidth = curContent.length() * 25 >> 1;
					  Tools.drawImageNumber(g, 
								  CGame.imgNumber3, 
								  curContent, 
								  new int[] { 0, x - halfWidth, y - 25 - age * 4 - 25, halfWidth << 1, 25 });
					}
					else {
					  int halfWidth = curContent.length() * 12 >> 1;
					  Tools.drawImageNumber(g, 
								  CGame.imgNumber, 
								  curContent, 
								  new int[] { 0, x - halfWidth, y - 25 - age * 4 - 11, halfWidth << 1, 11 });
					}
					
				}
				else if (curString[0].startsWith("$")){
					age++;
					String content = String.valueOf(curString[0]);
					String curContent = content.substring(1, content.length());
					if (age > 4){
						int halfWidth = curContent.length() * 12 >> 1;
						Tools.drawImageNumber(g, CGame.imgNumber4, curContent, new int[] { 0, x - halfWidth, y - 25 - age * 4 - 11, halfWidth << 1, 11 });
					}else{
						int halfWidth = curContent.length() * 12 >> 1;
						Tools.drawImageNumber(g, CGame.imgNumber4, curContent, new int[] { 0, x - halfWidth, y - 25 - age * 4 - 11, halfWidth << 1, 11 });
					}
				}else{
					// Any other text, such as "0", is drawn as plain text with drawArtFont.
					age++;
					if(age>0)
					{
						Tools.drawArtFont(g, curString[0], x, y - 20 - age * 4, 
								Graphics.HCENTER | Graphics.BOTTOM, 
								15776265, 
								0);
						
					}
				}
				// Entries below age 10 store their new age; one reaching 10 marks the head of the
				// queue for removal.
				if (age < 10)
				{
					curString[1] = String.valueOf(age);
					vSubHP.setElementAt(curString, i1);
				}
				else
				{
					removeHead = 1;
				}

				// Drawing stops at the first entry that has risen less than one font height, so
				// newer entries wait. With a 16-pixel font, an entry of age 3 (12 pixels) stops
				// the loop, while one of age 4 (16 pixels) lets the next be drawn.
				if (age * 4 < g.getFont().getHeight())
				{
					break;
				}

		}

		// Only the head is removed, which matches the entry that reached age 10 when entries age
		// in the order they were added.
		if (removeHead != 0)
			vSubHP.removeElementAt(0);
	}

	public final int getAttackFrameSkipNum()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameSkipNum(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}

	public final int getAttackFrameMoveDistance()
	{
		return CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameMoveDistance(baseInfo[INFO_OBJ_ACTION_ID],asc[0]);
	}

    /**
     * Applies a hit from attacker. It returns false when this object is invisible, has none of
     * the hero, my-team, enemy, boss or goods class flags, or is already in state 6. Damage is
     * only computed and applied when the attacker has the hero class flag. afterHurt runs for
     * every accepted hit, even one that dealt 0.
     */
    public boolean hurtBy(XObject attacker)
    {
      // Set to false for hits that are refused; afterHurt runs only for accepted hits.
      boolean accepted=true;
      if(!checkFlag(FL_VISIBLE))
      {
    	  accepted=false;
      }
      else if (!((checkClassFlag(FL_CLASS_IS_HERO))||(checkClassFlag(FL_CLASS_IS_MYTEAM))|| (checkClassFlag(FL_CLASS_IS_ENEMY)) || (checkClassFlag(FL_CLASS_IS_BOSS)) || (checkClassFlag(FL_CLASS_IS_GOODS))) || 
        (baseInfo[INFO_OBJ_STATE] == ST_OBJ_DIE)) {
    	  accepted=false;
      }
      else {
        // Stays 10 when the hero attacks an object in a state the switch does not list, such as
        // ST_OBJ_HURT or ST_OBJ_JIANG; defence is then 0.
        int hurtValue = 10;
        int DefenseValue = 0;
        boolean isCritical = false;
        if (attacker.checkClassFlag(FL_CLASS_IS_HERO))
        {
        switch (baseInfo[INFO_OBJ_STATE])
          {
          case ST_OBJ_ATTACK:
          case ST_OBJ_SHANBI:
          case ST_OBJ_STOP:
          case ST_OBJ_XUAN:
          case ST_OBJ_DIALOG:
          case ST_OBJ_MOVE:
          case ST_OBJ_AUTOMOVE:
        	  // An attacker with the hero class flag that is not an XHero starts from 0 damage
        	  // before the attackID bonus.
        	  if (attacker instanceof XHero) {
        		  hurtValue =((XHero)attacker).getAttack();
           }else{
        		  hurtValue=0;
           }
            // attackID 0, 1 or 2 adds the hero's property 65, 66 or 67 and plays the matching
            // sound; other values add nothing.
            switch (attacker.attackID)
            {
            case 0:
              hurtValue += CGame.curHero.property[65];
              MusicSound.playSound(MusicSound.SOUND_ATTACK0);
              break;
            case 1:
              hurtValue += CGame.curHero.property[66];
              MusicSound.playSound(MusicSound.SOUND_ATTACK1);
              break;
            case 2:
              hurtValue += CGame.curHero.property[67];
              MusicSound.playSound(MusicSound.SOUND_ATTACK2);

            }

            // The hero's attackNumber scales damage, and skillPower drops by the new total: base
            // 20 becomes 60 above 4, 40 at 4 and 30 at 3.
            if (CGame.curHero.attackNumber>4){
              hurtValue +=hurtValue * 2;
                   if(CGame.curHero.attackNumber>0){
                   GameUI.skillPower -=hurtValue ;
                   }
            }
            else if (CGame.curHero.attackNumber >3){
              hurtValue += hurtValue;
              if(CGame.curHero.attackNumber>0){
              GameUI.skillPower -=hurtValue ;
              }
            }else if (CGame.curHero.attackNumber >2)
            {
            	hurtValue += hurtValue/2;
            	 if(CGame.curHero.attackNumber>0){
            	  GameUI.skillPower -=hurtValue;
            	 }
            }

            // A non-zero hero property 72 doubles the damage once and is then set to 0.
            if(attacker instanceof XHero){
            if(CGame.curHero.property[72]!=0){
            	hurtValue *= 2;
            	isCritical = true;
            	CGame.curHero.property[72] = 0;
            }}
            // A target in ST_OBJ_XUAN takes double damage, which stacks with the property-72
            // doubling to four times.
            if (baseInfo[INFO_OBJ_STATE] == ST_OBJ_XUAN) {
            	hurtValue *= 2;
            	isCritical = true;
            }
			if (CGame.curHero.property[74]!=0){
				CGame.curHero.property[61]=CGame.curHero.property[78];
                CGame.curHero.property[74] = 0;
			}

          break;
          // A defending target gets no attackNumber scaling, and its physical defence is
          // subtracted unless its hurtID is 4.
          case ST_OBJ_DEFENCE:
        	  if (attacker instanceof XHero) {
        		  hurtValue = ((XHero)attacker).getAttack();
        	  } else{
        		  hurtValue = 0;
        	  }
                switch (attacker.attackID)
                {
                case 0:
                  hurtValue += CGame.curHero.property[65];
                  break;
                case 1:
                  hurtValue += CGame.curHero.property[66];
                  break;
                case 2:
                  hurtValue += CGame.curHero.property[67];

                }
                if (attacker instanceof XHero) {
                if(CGame.curHero.property[72] != 0 ){
                  hurtValue *=2;
                  isCritical = true;
                  CGame.curHero.property[72] = 0;
    }}
                // Any hurtID other than 4 resets the third row of XHero.SKILL_ID_TRUE3 to -1.
                DefenseValue=this.property[PRO_OBJ_PHYSICS_DEFENCE];
                if(this.hurtID==4)
                {
                	DefenseValue=0;
                	MusicSound.playSound(MusicSound.SOUND_DEFENCEPOFANG);
                }
                else
                {
                	XHero.SKILL_ID_TRUE3[2][0]=-1;
                	XHero.SKILL_ID_TRUE3[2][1]=-1;
                	XHero.SKILL_ID_TRUE3[2][2]=-1;
                	MusicSound.playSound(MusicSound.SOUND_DEFENCE);
                  }

        }

// When CGame.isHurt is set, the hit deals 0 but is still accepted and still runs afterHurt.
if (CGame.isHurt){
	hurtValue = 0;
}

        // Animations 19, 20 and 21 have HP and max HP reset to 20, 15 and 10 before every hit, so
        // only a single hit of that size brings them to 0.
        if (baseInfo[INFO_OBJ_ANIMATION_ID] == 19) {
        	property[PRO_OBJ_HP] = 20;
        	property[PRO_OBJ_MAXHP] = 20;
        } else if (baseInfo[INFO_OBJ_ANIMATION_ID] == 20) {
        	property[PRO_OBJ_HP] = 15;
        	property[PRO_OBJ_MAXHP] = 15;
        } else if (baseInfo[INFO_OBJ_ANIMATION_ID] == 21) {
        	property[PRO_OBJ_HP] = 10;
        	property[PRO_OBJ_MAXHP] = 10;
        }

        // Defence is taken off here and the result floored at 0; the returned value drives the
        // weapon effects and the hint text.
        int hurt_Value = hurt(hurtValue, DefenseValue);
       
        // Weapon effects need damage above 0.
        if(hurt_Value>0)
        {
        // GameUI.wepean 5 heals the hero 2 percent of the target's max HP and 8 heals 5 percent:
        // max HP 200 gives 4 or 10.
        if (GameUI.wepean == 5) {
			int recoverlife = this.property[PRO_OBJ_MAXHP]*2/100;
			CGame.curHero.addHP(recoverlife);
		}
		if (GameUI.wepean == 8) {
			int recoverlife = this.property[PRO_OBJ_MAXHP]*5/100;
			CGame.curHero.addHP(recoverlife);
		}
        // Value 3 sets hero poison to a quarter of the damage, and 3, 4 and 8 set enemy poison to
        // half, each for 60: damage 40 gives 10 and 20.
        if (GameUI.wepean == 3) {
        	XHero.poisonTime = 60;
        	XHero.poisonPower = hurt_Value/4;
        }
        if (GameUI.wepean == 3) {
        	XEnemy.poisonTime = 60;
        	XEnemy.poisonPower = hurt_Value/2;
        }
        if (GameUI.wepean == 4) {
		XEnemy.poisonTime = 60;
		XEnemy.poisonPower = hurt_Value/2;
        }
        if (GameUI.wepean == 8) {
		XEnemy.poisonTime = 60;
		XEnemy.poisonPower = hurt_Value/2;
        }
        // A critical hit queues "*" followed by the negated damage, such as "*-40"; otherwise
        // addSubHPShow builds "-40".
        if (isCritical) {
        	addSubHPShow(0,"*"+-hurt_Value);
          } else {
          addSubHPShow(hurt_Value,null);
          }
        // action counts this down by one each call.
        hurt_timer = 3;}
        
      }

        // Runs for every accepted hit, including ones whose damage was 0 or that skipped the
        // damage block.
        afterHurt(attacker);
      }
      return accepted;
    }

	/**
	 * Damage is hurtNum minus defence, floored at 0. Each HP bar's drop rate is its width minus that
	 * actor's HP, divided by 7, and at least 1: width 100 and HP 65 give 5.
	 */
	public int hurt(int hurtNum, int defence)
	{
		int hurt = hurtNum - defence;
		if (hurt < 0)
		{
			hurt = 0;
		}
		addHP(-hurt);
		// The enemy bar's drop rate is updated only when a current enemy is set; the hero bar's is
		// updated on every hit.
		if (CGame.curEnemy != null)
		{
			GameUI.dropEnmeyhpFrame = (int)((GameUI.enmeyHpw - CGame.curEnemy.property[PRO_OBJ_HP])/7.0F);
			if (GameUI.dropEnmeyhpFrame<= 0)
			{
				GameUI.dropEnmeyhpFrame = 1;
			}
		}
		GameUI.dropHerohpFrame = (int)((GameUI.heroHpw - CGame.curHero.property[PRO_OBJ_HP])/7.0F);
		if (GameUI.dropHerohpFrame <= 0)
		{
			GameUI.dropHerohpFrame = 1;
		}
		return hurt;
	}

	/**
	 * Queues a hint with age 0. With no text the negated point is used: 40 gives "-40", while 0
	 * gives "0", which showHintInfo draws as plain text.
	 */
	public final void addSubHPShow(int point, String showString) {
		if(showString==null)
		{
			showString=String.valueOf(-point);
		}
		if (vSubHP.size() > 0)
		{
			int i = Integer.parseInt(((String[])vSubHP.elementAt(
					vSubHP.size() - 1))[1]);
		}
		// String.valueOf keeps the given text as it is.
		vSubHP.addElement(new String[] { String.valueOf(showString), 
			String.valueOf(0) });
		}

	/**
	 * HP and MP are clamped to 0 through their maximum: HP -5 becomes 0, and HP 120 with max 100
	 * becomes 100.
	 */
	public final void adjustHPMP()
	{
		if (this.property[PRO_OBJ_HP] < 0)
		{
			this.property[PRO_OBJ_HP] = 0;
		}
		else if (this.property[PRO_OBJ_HP] > this.property[PRO_OBJ_MAXHP])
		{
			this.property[PRO_OBJ_HP] = this.property[PRO_OBJ_MAXHP];
		}
		if (this.property[PRO_OBJ_MP] < 0)
		{
			this.property[PRO_OBJ_MP] = 0;
		}
		else if (this.property[PRO_OBJ_MP] > this.property[PRO_OBJ_MAXMP])
		{
			this.property[PRO_OBJ_MP] = this.property[PRO_OBJ_MAXMP];
		}
	}


	public void upLevel(short level,boolean showEffect)
	{

	}

	/**
	 * At 0 HP or below, the die flag is set and the current hero's attack interval and skill are
	 * reset, whichever object lost the HP.
	 */
	public final void addHP(int num)
	{
		this.property[PRO_OBJ_HP] += num;
		if (this.property[PRO_OBJ_HP] <= 0) {
			setFlag(FL_IN_DIE_STATE);
			CGame.curHero.attackIntervel = 0;
			CGame.curHero.clearSkill();

		}
		// Clamping runs after the death test, so a negative total is still seen before it becomes
		// 0.
		adjustHPMP();
	}
	
	public final void addMP(int mp) {
		this.property[PRO_OBJ_MP] += mp;
		adjustHPMP();
	}
	
	public final boolean isActionOver()
	{
		return (this.asc[0] == 0) && (this.asc[1] == 0);
	}
	public final boolean isActionOver(short[] asc)
	{
		return (asc[0] == 0) && (asc[1] == 0);
	}
	/**
	 * Moves along x only: it faces right while left of the target and left while right of it,
	 * keeping the current direction once x matches.
	 */
	public void autoMove() {
		int dx = 1;
		if (this.baseInfo[INFO_OBJ_X] < this.autoMoveEndX) {
			dx = 1;
		} else if (this.baseInfo[INFO_OBJ_X] > this.autoMoveEndX) {
			dx = 0;
		}
		if (dx != this.baseInfo[INFO_OBJ_DIR]) {
			setDirection((short)dx);
		}
		autoMoveAStepTowards(this.baseInfo[INFO_OBJ_DIR]);
		// setState(ST_OBJ_STOP) runs before setDirection, so the end direction is applied outside
		// automove and setAction picks the stop action.
		if ((this.autoMoveDirChangeCounter == 4) ||(this.baseInfo[INFO_OBJ_X] == this.autoMoveEndX))
		{
			setState(ST_OBJ_STOP);
			setDirection(this.autoEndMoveDir);
			clearFlag(FL_AUTOMOVE);
			if (checkFlag(FL_AUTOMOVE_IN_SCRIPT))
			{
				clearFlag(FL_AUTOMOVE_IN_SCRIPT);
				 autoMoveNumInScript--;

			}
		}
	}
	/**
	 * True at the first delay step of a frame whose reserve flags have bit 8 set.
	 */
	public final boolean isDelay() {
		boolean isTrue = false;
		
		if(CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]!=null)
		{
			int flag = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
			if ((asc[1] == 0) && ((flag & 0x8) != 0))
			{
				isTrue = true;
			}
		}
		return isTrue;
	}
	/**
	 * The attack bit is bit 1 of the frame's reserve flags, tested at the first delay step only.
	 */
	public final boolean isAttackFrame()
	{
		int fsr = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
		return (asc[1] == 0) && ((fsr & 0x1) != 0);
	}

	public final boolean isScreenBlack()
	{
		boolean isTrue=false;
		if(CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]!=null)
		{
			int flag = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
			if ((asc[1] == 0) && ((flag & 0x4) != 0))
			{
				isTrue = true;
			}
		}
		return isTrue;
	}
	/**
	 * Bit 2 of the reserve flags; unlike isDelay and isScreenBlack this also guards against a
	 * negative animation id.
	 */
	public final boolean isShakeScreen()
	{
		boolean isTrue=false;
		if((baseInfo[INFO_OBJ_ANIMATION_ID]>=0)&&(CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]]!=null))
		{
			int flag = CGame.animations[baseInfo[INFO_OBJ_ANIMATION_ID]].getAttackFrameReserve(baseInfo[INFO_OBJ_ACTION_ID], asc[0]);
			if ((asc[1] == 0) && ((flag & 0x2) != 0))
			{
				isTrue = true;
			}
		}
		return isTrue;
	}


	public final void updateTaskInfo(short ai_id)
	{
	}

	/**
	 * Picks the nearest target by Manhattan distance, |dx| + |dy|, so dx -30 and dy 40 give 70.
	 */
	public void setMyAim()
	{
		// Targets 10000 or farther are never picked, and ties keep the first one found since the
		// test is strict.
		int minDistance = 10000;
		XObject aim = null;
		if (isEnemyTeam())
		{
			// Enemies consider every non-null hero without a canBeHurt test, then my-team actors
			// that can be hurt.
			for (int i = CGame.heros.length; --i >= 0;)
			{
				XObject target = CGame.heros[i];
				if (target != null)
				{
					int dx = this.baseInfo[INFO_OBJ_X] - target.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - target.baseInfo[INFO_OBJ_Y];

					if (dx < 0)
						dx = -dx;
					if (dy < 0)
						dy = -dy;

					int deltaDistance = dx + dy;
					if (deltaDistance < minDistance)
					{
						minDistance = deltaDistance;
						aim = target;
					}
				}
			}
			for (int j = CGame.pActorMyTeam; --j >= 0;)
			{
				XObject target = CGame.objList[CGame.actorMyTeam[j]];
				if ((target != null) && (target != this) && (target.canBeHurt()))
				{
					int dx = this.baseInfo[INFO_OBJ_X] - target.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - target.baseInfo[INFO_OBJ_Y];

					if (dx < 0)
						dx = -dx;
					if (dy < 0)
						dy = -dy;

					int deltaDistance = dx + dy;
					if (deltaDistance < minDistance)
					{
						minDistance = deltaDistance;
						aim = target;
					}
				}
			}
		}
		else if (isMyTeam())
		{
			// My-team objects consider enemy-team actors that can be hurt; an object on neither
			// team falls through to curHero.
			for (int j = CGame.pActorEnemyTeam; --j >= 0;)
			{
				XObject target = CGame.objList[CGame.actorEnemyTeam[j]];

				if ((target != null) && (target != this) && (target.canBeHurt()))
				{
					int dx = this.baseInfo[INFO_OBJ_X] - target.baseInfo[INFO_OBJ_X];
					int dy = this.baseInfo[INFO_OBJ_Y] - target.baseInfo[INFO_OBJ_Y];

					if (dx < 0)
						dx = -dx;
					if (dy < 0)
						dy = -dy;

					int deltaDistance = dx + dy;
					if (deltaDistance < minDistance)
					{
						minDistance = deltaDistance;
						aim = target;
					}
				}
			}
		}
		// Falls back to the current hero when no target qualified.
		if (aim == null)
			aim = CGame.curHero;
		this.myAim = aim;
	}

	public XObject getMyAim()
	{
		return myAim;
	}

	/**
	 * Direction from this object towards the point, using the same sectors as getDirectionTo.
	 */
	public final short getDirFaceWith(int x,int y)
	{
		return getDirectionTo(x-baseInfo[INFO_OBJ_X],y-baseInfo[INFO_OBJ_Y]);
	}
	public final short getDirFaceWith(XObject target)
	{
		return getDirectionTo(target.baseInfo[INFO_OBJ_X]-baseInfo[INFO_OBJ_X],target.baseInfo[INFO_OBJ_Y]-baseInfo[INFO_OBJ_Y]);
	}

	/**
	 * Undoes what setAdditionAttack applied: ice restores the saved speed, and the speed, attack
	 * and defence effects subtract the amount they added.
	 */
	public final void clearAdditionAttack(byte i)
	{
		switch (i)
		{
		case AA_ICE:
			this.property[PRO_OBJ_MOVE_SPEED] = this.aaEffectValue[i];
			break;
		case AA_POISON:
			break;
		case AA_FAINT:
			break;
		case AA_MOVE:
			this.property[PRO_OBJ_MOVE_SPEED] -= this.aaEffectValue[i];
			break;
		case XObject.AA_ATT:
			this.property[XObject.PRO_OBJ_PHYSICS_ATTACK] -= this.aaEffectValue[i];
			break;
		case XObject.AA_DEF:
			this.property[XObject.PRO_OBJ_PHYSICS_DEFENCE] -= this.aaEffectValue[i];
		}

		// The effect is turned off and its stored value zeroed, so a second clear takes nothing
		// more from the stats.
		this.aaOpen[i] = false;
		this.aaTimer[i] =0;
		this.aaEffectValue[i] =(byte)0;
	}

		/**
		 * Icons are drawn from effect 5 down to 0; an icon stops once its controller returns to
		 * frame 0, delay step 0, though the effect stays active.
		 */
		public void showAAEffect(Graphics g, int x, int y)
		{
			for (byte i = 5; i >= 0; i--)
			{
				if ((this.aaOpen[i]) && (this.aaActionOpen[i]))
				{
					Animation animation = CGame.animations[CGame.equipIconAniID];

					animation.updateActionSquenceController(AA_ACTION_ID[i], this.ASCAACtrl[i]);
					if (isActionOver(this.ASCAACtrl[i]))
					{
						this.aaActionOpen[i] = false;
					}
					else
					{
						animation.drawFrameWithNoSuit(g, AA_ACTION_ID[i], this.ASCAACtrl[i][0], x, y, false);
					}
				}
			}
		}
    /**
     * Non-hero classes and hero animation 0 are drawn with suitInfo; other hero animations are
     * drawn without it.
     */
    public void paint(Graphics g,int x,int y){
    try {
		int animationID=baseInfo[INFO_OBJ_ANIMATION_ID];
    	if(animationID<0)
			return;
    	Animation ani=CGame.animations[animationID];
		if(ani==null)
			return;
		if (!checkClassFlag(FL_CLASS_IS_HERO))
		{
			ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], x, y, false, suitInfo);
		}else{
			if(animationID!=0){
				ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], x, y, false);
			}else{
				ani.drawFrame(g, baseInfo[INFO_OBJ_ACTION_ID], asc[0], x, y, false, suitInfo);
			}
					

		}
		// Face, runtime face and effect icons are drawn only until the object has died, the faces
		// 25 pixels above the given point.
		if(!checkFlag(FL_DIED))
		{
			showFaceInfo(g, x, y-25);
			showRuntimeFace(g, x, y-25);
			showAAEffect(g, x, y);
		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    }
	/**
	 * Each row is {part, colour, id}, applied in order through setSuit.
	 */
	public void putOnASuit(short suit[][])
	{
		for (int i = 0; i < suit.length; i++)
		{
			setSuit(suit[i][0], suit[i][1], suit[i][2]);
		}
	}
	/**
	 * Skipped when the part index is negative.
	 */
	public void putOnAPiece(short suit[])
	{

		if (suit[0] >= 0)
		for (int i = 0; i < suit.length; i++)
		{
			setSuit(suit[0], suit[1], suit[2]);
		}
	}

	  public void showRuntimeFace(Graphics g, int x, int y)
	  {
	  }
//显示头顶上的表情动画
	 public final void showFaceInfo(Graphics g, int x, int y) {
	  	// Draws from public frame set 0.
	  	if(faceIndex!=-1){
	  		CGame.drawPublicFrame(g,(byte)0,faceIndex,x,y,false);
	  	}
	  }
	public  void openRuntimeFace(int frameIdx){
		
	}
	public  void closeRuntimeFace(){
		bShowRuntimeFace = false;
	}
	/**
	 * Only the index changes; showFaceInfo draws it on the next paint.
	 */
	public final void setFaceInfo(int id)
	{
		if (faceIndex != id){
			faceIndex=id;
		}
	}
}
