/*
 * Runs the fighter that the keypad controls in a MIDP fighting game: its per-frame logic, its
 * combat against enemy and neutral actors, its combo skills, its inventory and its save data.
 * action() runs once per frame: it ticks timers, refills stamina, reads keys through getActionType
 * into cur_act, cur_dir and attackID, then lets the base class run the handler for the current
 * state (doStop, doDefence, doAttack, doHurt and the rest). Each normal attack is also matched
 * against SKILL_ID by doSkill or doTeachSkill, which fill the static progress tables; checkSkill
 * then fires any finished combo and starts a showFontTime slot, and paintSkill draws that slot.
 * Equipment and items live in two Hashtables keyed by the goods key, and their stat bonuses are
 * added to or taken from property through Goodsx.affectPropertyHeroMap. Much of the state is
 * static and read or written by CGame, GameUI, XEnemy and XDaoju, so every hero instance shares
 * it.
 */
package cl.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Enumeration;
import java.util.Hashtable;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Extends XObject and keeps its state in the inherited baseInfo and property arrays. baseInfo[3]
 * holds the current state, and baseInfo[15] holds the facing, which is 0 or 1. property[4]/[5] and
 * [6]/[7] are the current/maximum pairs that addHpLevel, addMpLevel and autoUseItem work on.
 * property[0] is the level, [8] the attack, [9] the defence, [10] the experience and [11] the
 * money.
 */
public class XHero extends XObject {

	public static boolean bLianji;

	public static final byte INFO_LENGTH = 16;
	/**
	 * Indices into the inherited int property array. initProperty allocates that array with
	 * PRO_LENGTH (82) slots, so every index declared here must stay below 82.
	 */
	public static final byte PRO_HERO_LEVEL_UP_EXP = 25;
	public static final byte PRO_HERO_SKILL_POINT = 26;
	/**
	 * Each equipment slot holds the goods key of the worn item, or -1 when nothing is worn.
	 * initProperty and putOffEquip write -1, putOnEquip writes the key, and beenEquiped compares
	 * keys against these slots.
	 */
	public static final byte PRO_HERO_WEAPON = 28;
	public static final byte PRO_HERO_LORICAE = 29;
	public static final byte PRO_HERO_SHOES = 30;
	public static final byte PRO_HERO_RING = 31;
	public static final byte PRO_HERO_ARMET = 27;
	public static final byte PRO_HERO_RIDE = 32;
	
	public static final byte PRO_HERO_RECOVER_HP = 33;
	public static final byte PRO_HERO_RECOVER_MP = 34;
	public static final byte PRO_HERO_BASH_RATE = 35;
	public static final byte PRO_HERO_RUN_SPEED = 36;
	public static final byte PRO_HERO_GUARD_INDEX = 37;
	public static final byte PRO_HERO_SPECIAL_EFFECT = 38;
	public static final byte PRO_HERO_DUCK = 39;
	
	public static final byte PRO_HERO_SHOW_ACTION_ID = 42;
	public static final byte PRO_HERO_RANGE = 43;
	public static final byte PRO_HERO_MAX_RANGE = 44;
	
	/**
	 * addHpLevel and addMpLevel add points to the GEST slots until the cost from getHPUpConsume or
	 * getMPUpConsume is met; the matching LEVEL then rises by one, up to LEVEL_MAX.
	 */
	public static final byte PRO_HERO_HP_LEVEL = 47;
	public static final byte PRO_HERO_HP_LEVEL_MAX = 48;
	public static final byte PRO_HERO_MP_LEVEL = 49;
	public static final byte PRO_HERO_MP_LEVEL_MAX = 50;
	public static final byte PRO_HERO_HP_GEST = 51;
	public static final byte PRO_HERO_MP_GEST = 52;
	
	public static final byte PRO_HERO_PEOPLE = 58;
	public static final byte PRO_HERO_MAXPEOPLE = 59;
	public static final byte PRO_HERO_NOMOVE_TIME = 60;
	/**
	 * Every normal attack spends its ATTACKn_USEPHY cost from PRO_HERO_PHY. addPhy keeps the pool
	 * within [0, PRO_HERO_MAXPHY], and recoverHPMP refills it each frame.
	 */
	public static final byte PRO_HERO_PHY = 61;
	
	public static final byte PRO_HERO_ATTACK0_USEPHY = 62;
	public static final byte PRO_HERO_ATTACK1_USEPHY = 63;
	public static final byte PRO_HERO_ATTACK2_USEPHY = 64;
	public static final byte PRO_HERO_ATTACK0_POWER = 65;
	public static final byte PRO_HERO_ATTACK1_POWER = 66;
	public static final byte PRO_HERO_ATTACK2_POWER = 67;
	public static final byte PRO_HERO_XUANYUN_TIME = 68;
	
	/**
	 * Skill state slots hold 0, 1 or 2. hurtBy arms the three counter speeds with 1, checkSkill
	 * raises them to 2 or sets the combo results, and clearSkill sets every one of them back to 0.
	 */
	public static final byte PRO_HERO_ZHIQUAN_SPEED = 69;
	public static final byte PRO_HERO_GOUQUAN_SPEED = 70;
	public static final byte PRO_HERO_XIAGOUQUAN_SPEED = 71;
	public static final byte PRO_HERO_SUIGUQUAN = 72;
	public static final byte PRO_HERO_QUANSPEED = 73;
	public static final byte PRO_HERO_HUIFU = 74;
	public static final byte PRO_HERO_JIANGZHI = 75;
	public static final byte PRO_HERO_POFANG = 76;
	public static final byte PRO_HERO_XUANYUN = 77;
	public static final byte PRO_HERO_MAXPHY = 78;
	
	
	public static final byte PRO_LENGTH = 82;
	
	/**
	 * These two hero-only states are handled in action's fallback switch, which runs only when
	 * super.action() returns false.
	 */
	public static final byte ST_RUN = 11;
	public static final byte ST_HERO_GET_UP = 12;
	public static final byte ST_LENGHT = 14;
	/**
	 * Maps formula row j of Data.ROLE_FORMULA_PARAM[0] to the property that upLevel changes, and
	 * -1 skips the row. Rows 2, 4, 5, 6 and 11 feed property[5], [7], [8], [9] and
	 * PRO_HERO_LEVEL_UP_EXP (25), so the experience needed per level is also recomputed on each
	 * level change.
	 */
	private static final short[] UPLEVEL_INCLUDE_PRO =
	{
		-1, -1, 5, -1,
		7, 8, 9, -1, -1,
		-1, -1, 25
	};
	
	public static final byte PO_OK = 0;
	public static final byte PO_FAIL_LEVEL = 1;
	public static final byte PO_FAIL_CANT_RIDE = 2;
	public static final byte PO_FAIL_NO_SUCH_EQUIP = 3;
	public static final byte PO_FAIL_CAN_EQUIP_SHEIL_WHEN_HERO_WITH_BIG_SWORD = 4;
	public static final byte PO_FAIL_CAN_EQUIP_SINGAL_WHEN_HERO_WITH_BIG_SWORD = 5;
	public static final byte PO_CANNT_EQUIP_BIG_SWORD_WHEN_NO_SPACE_TO_PUT_OFF_EQUIP = 5;
	
	// key sequences of the combo skills, each step is attackID * 2
	public static final short[][] SKILL_ID =
	{
		{6},
		{7},
		{7},
		{0, 0, 2},
		{0, 0, 2},
		{0, 0, 4},
		{0, 0, 4},
		{0, 2, 0},
		{0, 2, 0},
		{0, 2, 4},
		{0, 2, 4},
		{0, 0, 0, 4},
		{0, 0, 0, 4},
		{0, 0, 0, 2},
		{0, 0, 0, 2},
		{2, 0, 0, 4},
		{2, 0, 0, 4},
		{0, 2, 2, 0, 4},
		{0, 2, 2, 0, 4},
	};
	
	public static short skill_ID_TRUE0 = -1;
	public static short skill_ID_TRUE1 = -1;
	public static short skill_ID_TRUE2 = -1;
	

	/**
	 * Progress of the eight three-step combos: row i tracks SKILL_ID[i + 3]. A cell holds the
	 * matched step value, or -1 when that step has not been matched. checkSkill fires a row as
	 * soon as its last cell is set, then resets the row.
	 */
	public static short[][] SKILL_ID_TRUE3 =
	{	
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1}, 
		{-1, -1, -1}, 
	};
	
	
	
	/**
	 * Progress of the six four-step combos: row i tracks SKILL_ID[i + 11]. The rows are filled by
	 * doSkill and reset by checkSkill or clearSkill.
	 */
	public static short[][] SKILL_ID_TRUE4 =
	{	
		{-1, -1, -1, -1}, 
		{-1, -1, -1, -1},  
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   

	};
	
	
	/**
	 * Progress of the two five-step combos: row i tracks SKILL_ID[i + 17]. The third cell alone
	 * already triggers an effect in checkSkill, before the fifth cell completes the row.
	 */
	public static short[][] SKILL_ID_TRUE5 =
	{	
		{-1, -1, -1, -1, -1}, 
		{-1, -1, -1, -1, -1},   

	};
	
	/**
	 * Copies of the progress tables, refreshed at the end of doSkill and doTeachSkill.
	 * getActionType calls checkSkill after those, so these copies still show a completed row after
	 * checkSkill has reset the live row.
	 */
	public static short[][] showSKILL_ID_TRUE3 =
	{	
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1},
		{-1, -1, -1}, 
		{-1, -1, -1}, 
	};
	
	
	
	public static short[][] showSKILL_ID_TRUE4 =
	{	
		{-1, -1, -1, -1}, 
		{-1, -1, -1, -1},  
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   
		{-1, -1, -1, -1},   

	};
	
	
	public static short[][] showSKILL_ID_TRUE5 =
	{	
		{-1, -1, -1, -1, -1}, 
		{-1, -1, -1, -1, -1},   

	};
	
	// animation action ids per state, indexed by (id << 1) + direction
	public static final short[][] ACTION_ID_MAP =
	{
		{0, 0},
		{1, 2},
		{3, 4, 5, 6, 7, 8, 10, 10, 11, 11},
		{9, 9},
		{12, 12},	
		{13, 14, 15, 16, 17, 18},
		{19, 19},
		{0, 0}
	};
	
	public static final byte SPECIAL_EFFECT_NORMAL = 0;
	public static final byte SPECIAL_EFFECT_YUJIANFEIXING = 1;
	
	/**
	 * attackID values 0 to 2 are the three normal attacks chosen by key. The skill actions in
	 * doAttack, doDefence and doStop use attackID values 3 to 6.
	 */
	public static final int NOMAL_ATTACK_0_ID = 0;
	public static final int NOMAL_ATTACK_1_ID = 1;
	public static final int NOMAL_ATTACK_2_ID = 2;
	public static final int SHORTCUT_KEY_NUM = 4;
	/**
	 * doHurt uses these to step CGame.FPS_RATE while isLow is set, and setAction resets all three
	 * each time the animation changes.
	 */
	public static int fpsLow = 0;
	public static int fpsHi = 0;
	public static boolean isLow;

	public static final int SHORTCUT_KEY_DRUG_NUM = 0;
	public static final int SHORTCUT_KEY_SKILL_NUM = SHORTCUT_KEY_NUM;
	public static final int SHORTCUT_KEY_NUM1 = 0;
	public static final int SHORTCUT_KEY_NUM3 = 1;
	public static final int SHORTCUT_KEY_NUM7 = 2;
	public static final int SHORTCUT_KEY_NUM9 = 3;
	public static final int RE_USEDRUG_SUCCESS = 0;
	public static final int RE_USEDRUG_FAIL_ERROR = 2;
	public static final int RE_USEDRUG_FAIL_SKILL_UNUSEABLE = 1;
	public static final int RE_USEDRUG_FAIL_BAG_ALREADY_MAX = 3;

	public static final int FRAME_ID_RESPONSE_KEY_IN_ATTACK_1_S = 0;
	public static final int FRAME_ID_RESPONSE_KEY_IN_ATTACK_1_E = 3;

	/**
	 * The longest combo the hero may chain. initProperty sets it to 3, 4 or 5 from the purchased
	 * combo families, and doSkill clears all progress once attackNumber goes past it.
	 */
	public int attackTNumber;

	public int big_jump_distance;
	/**
	 * When set, getGoodsEnemyDroped doubles the experience taken from a defeated object with a
	 * left shift.
	 */
	public static boolean bDoubleExpMode = false;
	/**
	 * paint draws both images centred on the screen: huiImage while stamina is below the attack-0
	 * cost, and hongImage as a flashing overlay while hurtTime is above zero.
	 */
	public static Image huiImage;
	public static Image hongImage;
	public static int dropHpFrame;
	/**
	 * doHurt sets this to 8. action counts it down and clears GameUI.herohp when it runs out.
	 */
	public static int hpFrame;
	/**
	 * action sets deleteHp each frame: it is true when attackID is the same as the previous frame
	 * and false when attackID changed, and a change also resets deletHPFrame. addPhy then charges
	 * up to 30 extra stamina for repeats of the same attackID.
	 */
	public static int deletehpID;
	public static boolean deleteHp;
	public static int deletHPFrame;

	/**
	 * Countdown used by recoverHPMP while stamina is low. It is set to 30 whenever the pool is
	 * back at or above the attack-0 cost, and to 5 between slow refills.
	 */
	public static int revoverHpTime;
	public int small_jump_distance;
	public int skill_one_jump_distance;
	public int skill_0_bullet_Num;

	/**
	 * Set to 20 in hurtBy when the hero dodges an attack while CGame.enemyID is 3. action counts
	 * it down and clears curEnemy.enemy3 when it drops below 0.
	 */
	public static int shanBiTime;
	/**
	 * When an attack misses a dodging enemy on a level below 9, lowShanbi is set and shanbiFrame
	 * counts the frames before doAttack clears FL_FREEZE_SQUENCE.
	 */
	public static boolean lowShanbi;
	public static int shanbiFrame;

	/**
	 * doHurt sets this to 10 on each hurt frame, and paint counts it down to drive the red flash.
	 */
	public static int hurtTime;
	/**
	 * The number of combo steps matched so far. It is the shared column index into every progress
	 * row, rises by one per matching attack and drops to 0 on a miss or a reset.
	 */
	public int attackNumber;

	/**
	 * doPosion spends poisonTime one frame at a time and, on each multiple of 10, deals
	 * poisonPower / 5. hurtBy sets both values for enemy 5.
	 */
	public static int poisonPower;
	public static int poisonTime;
	public static boolean skillIsOver;

	public static final byte TIMER_INDEX_RECOVER_HP = 0;
	public static final byte TIMER_INDEX_RECOVER_MP = 1;
	public static final byte TIMER_INDEX_ATTACK_STRENGTHEN = 2;
	public static final byte TIMER_INDEX_DEFENCE_STRENGTHEN = 3;
	public static final byte HALO_NUM = 3;
	public static final byte SE_NUM = 3;
	public static final int GOODS_NUM = 500;
	boolean heroSkillQiZhenLock;
	/**
	 * One display timer per combo result. checkSkill zeroes all 13 and puts 320 (120 for slot 0)
	 * into the slot of the combo that fired, and paintSkill draws each slot whose value is above
	 * zero.
	 */
	public int[] showFontTime = new int[13];
	
	/**
	 * Purchase flags. In doSkill, skillIsBuy[i / 2 + 3] unlocks three-step row i, [i / 2 + 7]
	 * unlocks four-step row i and [10] unlocks both five-step rows. hurtBy checks indices 0 to 2
	 * before it arms the counter speeds.
	 */
	public static boolean skillIsBuy[] = new boolean[11];
	public static boolean weaponIsBuy[] = new boolean[10];
	public static boolean loricaeIsBuy[] = new boolean[14];
	public static boolean goodsIsBuy[] = new boolean[7];
	
	/**
	 * The window for continuing a combo. Each attack or arming of a counter sets it to 20 or 30.
	 * action counts it down, and when it drops below 0 all combo progress, skill slots and hit
	 * counters are cleared.
	 */
	public int attackIntervel;
	public int recoverTimer;
	/**
	 * xuanyunTimer is the number of frames left in the stun state and noMoveTimer the number left
	 * in the stiff state; doXuanyun and doJiang count them down and return to the stop state at
	 * zero.
	 */
	public int xuanyunTimer;
	public int noMoveTimer;
	public int haloCdTime;
	/**
	 * Step of the guided key sequence in getActionType: 0 is idle, 1 to 3 wait for specific key
	 * masks, and 4 means the steps are finished.
	 */
	public static int suigu;
	/**
	 * checkSkill sets this when a combo fires, and recoverHPMP then adds 5 stamina every frame.
	 * addPhy clears it once the pool reaches PRO_HERO_MAXPHY.
	 */
	public static boolean deletehpUp;
	
	public int[] timer = new int[5];
	public int[] drugEatAmount = new int[4];
	/**
	 * Counts combo firings. checkSkill adds one for each block that runs.
	 */
	public static int skillNum;
	
	public static int fuhuoFrame;
	public static byte hurtMoveType = 0;
	
	public static short[][] shortcut_bar_block;
	public static int[] shortcut_drug = new int[SHORTCUT_KEY_NUM];
	public static int[] shortcut_skill = { 0, 1, 2, 3 };
	public static final int[] SHORTCUT_KEY_HOLD = { 32, 64, 256, 512 };
	
	public static boolean[] haolOpen = new boolean[HALO_NUM];
	public static final byte[] HALO_EFFECT_ACTION_ID =
	{};
	public static final short[] SKILL_EFFECT_ACTION_ID =
	{};
	/**
	 * There are SE_NUM effect slots: 0 raises attack (property[8]), 1 raises defence (property[9])
	 * and 2 recovers. doSkillEffect counts seTimer down, and clearSkillEffect removes
	 * seEffectValue from the property once the timer reaches zero.
	 */
	public int[] seTimer;
	public static final byte SKILL_ATT_EFFECT_ID = 0;
	public static final byte SKILL_DEF_EFFECT_ID = 1;
	public static final byte SKILL_RECOVER_EFFECT_ID = 2;
	public static final byte SPECIAL_EFFECT_ANI_ID = 0;
	public static final byte SPECIAL_EFFECT_ANI_STATE = 1;
	public static final byte SPECIAL_EFFECT_OFF_ANI_ID = 2;
	public static final byte SPECIAL_EFFECT_OFF_ANI_STATE = 3;
	public boolean[] seOpen;
	public short[] seEffectValue;
	public short[][] ASC_SE;
	public boolean[] seActionOpen;
	public short[][] ASC_H_Ctrl;
	public short[] ASCUpLevel = new short[2];
	public short[] ASCAddHP = new short[2];
	/**
	 * Frame and tick controller for the one-shot animation that paint plays from
	 * PRO_HERO_SHOW_ACTION_ID.
	 */
	private short[] ascShow = new short[2];
	/**
	 * Both tables map String.valueOf(goods.getKey()) to a Goodsx object, and property[2] of each
	 * Goodsx is its stack count. dropAEquip, dropItem and useItem remove an entry once its count
	 * reaches 0 or less.
	 */
	public Hashtable hsEquipList;
	public Hashtable hsItemList;
	
	
	public static int virtualCurrentLevel = 0;
	/**
	 * doAttack sets this when a combo action arrives during an attack, so the next attack starts
	 * when the current one ends. setState clears it.
	 */
	public boolean hasCombo = false;
	public boolean bAddHP;
	public boolean bUpLevel;
	
	private static final int CANYING_BUFFER_LENGTH = 15;
	private static final int RUN_LAPSE_TIME = 5;
	public static final int SPEED_RUN = 10;
	public static final int SPEED_BE_DEFENCE = 2;
	/**
	 * cur_act codes produced by getActionType. doStop, doDefence and doAttack switch on them to
	 * choose the next state.
	 */
	public static final byte DIR_NONE = -1;
	public static final byte ACT_NONE = -1;
	public static final byte ACT_STAND = 0;
	public static final byte ACT_SHANBI = 1;
	public static final byte ACT_DEFENCE = 2;
	public static final byte ACT_ATTACK_NORMAL = 3;
	public static final byte ACT_ATTACK_LIAN_JI = 4;
	public static final byte ACT_ATTACK_SKILL_1 = 5;
	public static final byte ACT_ATTACK_SKILL_2 = 6;
	public static final byte ACT_ATTACK_SKILL_3 = 7;
	public static final byte ACT_HURT = 8;
	public static final byte ACT_DIE = 9;
	public static final byte ACT_ATTACK_SKILL_4 = 10;
	public static final byte ACT_UPDOWN_HORES = 11;
	
	public static final byte ACT_AA_MOVE = 12;
	public static final byte ACT_AA_DEF = 13;
	public static final byte ACT_AA_ATT = 14;
	
	public static final byte ACT_RUN = 20;
	/**
	 * Allocates the per-hero halo and skill-effect arrays and empty goods tables. The property
	 * array is replaced later by initProperty with a fresh array of PRO_LENGTH slots.
	 */
	public XHero()
	{
		ASC_H_Ctrl = new short[HALO_NUM][2];
		seOpen = new boolean[SE_NUM];
		seActionOpen = new boolean[SE_NUM];
		seTimer = new int[SE_NUM];
		seEffectValue = new short[SE_NUM];
		ASC_SE = new short[SE_NUM][2];
		hsEquipList = new Hashtable();
		hsItemList = new Hashtable();
	}
	
	/**
	 * Marks every after-image slot as empty with -1.
	 */
	private void initCanying()
	{
		for (int i = 0; i < canying_buffer.length; i++)
			canying_buffer[i] = -1;
		return;
	}
	
	public static void initShortcutBlock()
	{
	}
	
	/**
	 * Per-frame entry point. Timers and counters are updated first. Recovery and key reading run
	 * only while the hero is neither dying nor dead. Then the base class runs the state handler.
	 * Returns true when the base class or the run state handled the frame.
	 */
	public boolean action()
	{
		if (CGame.curEnemy!=null)
			if (CGame.curEnemy.enemy3)
			{
				shanBiTime--;
				if (shanBiTime < 0)
				{
					shanBiTime = 0;
					CGame.curEnemy.enemy3 = false;
				}
			}
		hpFrame--;
		if (hpFrame < 0)
		{
			hpFrame = 0;
			GameUI.herohp = false;
		}
		// Comparing attackID with the value stored from the previous frame tells addPhy whether
		// this is a repeat of the same attack or a new one.
		deleteHp = true;
		if (deletehpID != attackID)
		{
			deletehpID = attackID;
			deleteHp = false;
			deletHPFrame = 0;
		}

		// Once the combo window runs out, the chain, the skill slots, the hit count and the
		// repeat-cost tracking all start again from zero.
		attackIntervel--;
		if (attackIntervel < 0)
		{

			attackIntervel = 0;
			attackNumber = 0;
			clearSkill();
			GameUI.herohp = false;
			mingzhongAttack = 0;
			deleteHp = false;
			deletehpID = 0;
			deletHPFrame = 0;
		}
		// doShanbi keeps shanbiTntecel at 10 while the dodge plays, so the dodge-related flags
		// clear only after the dodge has ended.
		shanbiTntecel--;
		if (shanbiTntecel < 0)
		{
			deleteHpShan = false;
			deleteHpFrameShan = 0;
		}
		doPosion();

		// On stage logic 5 the hero slowly regains HP through doUpHp, one point every 30 frames.
		if (GameUI.locical == 5)
		{
			doUpHp();
		}
		autoUseItem();

		doSkillEffect();

		if (haloCdTime > 0)
			--haloCdTime;

		if (!checkFlag(FL_IN_DIE_STATE) && !checkFlag(FL_DIED))
		{
			recoverHPMP();

			cur_act = ACT_NONE;

			// New input is ignored while the lock flag is set in baseInfo[2], while
			// addition-attack slot 2 is active, or while the hero is stunned or stiff. cur_act
			// then stays ACT_NONE, so the state handlers change nothing.
			if ((baseInfo[2] & FL_FLAG_LOCK) != FL_FLAG_LOCK && !aaOpen[2] && baseInfo[3] != ST_OBJ_XUAN && baseInfo[3] != ST_OBJ_JIANG)
				getActionType();
		}

		// super.action() returns false when it did not handle the current state; only then are the
		// hero's own run and get-up states processed here.
		if (!super.action())
		{
			switch (baseInfo[3])
			{
			case ST_RUN:
				doRun();
				return true;
			case ST_HERO_GET_UP:
				doGetUp();
				return false;
			default:
				return false;
			}
		}
		else
		{
			return true;
		}
	}
	
	public boolean addADrug(int nLevel, int nAmount)
	{
		return false;
	}
	
	/**
	 * If an equal item is already held (Goodsx.isTheSame), only its count grows. Otherwise the new
	 * object's own count is incremented before it is stored, so an object passed in with count 0
	 * is kept with count 1. Returns true in both cases.
	 */
	public boolean addAEquip(Goodsx goods)
	{
		Enumeration eu = hsEquipList.keys();
		while (eu.hasMoreElements())
		{
			String key = (String) eu.nextElement();
			Goodsx temp = (Goodsx) hsEquipList.get(key);
			if (Goodsx.isTheSame(temp, goods))
			{
				temp.property[2]++;
				return true;
			}
		}
		goods.property[2]++;
		hsEquipList.put(String.valueOf(goods.getKey()), goods);
		return true;
	}
	
	/**
	 * Creates goods of type 1 with the given data ID and stores it as equipment, or returns false
	 * when Goodsx.createGoods gives null.
	 */
	public boolean addAEquip(short skillDataId)
	{
		Goodsx goods = Goodsx.createGoods((short) 1, skillDataId);
		if (goods != null)
			return this.addAEquip(goods);
		else
			return false;
	}
	
	/**
	 * Same merging as addAEquip, but the stack count of an existing item is capped at 999: a stack
	 * of 999 stays at 999 after another add.
	 */
	public boolean addAItem(Goodsx goods)
	{
		Enumeration eu = hsItemList.keys();
		while (eu.hasMoreElements())
		{
			String key = (String) eu.nextElement();
			Goodsx temp = (Goodsx) hsItemList.get(key);
			if (Goodsx.isTheSame(temp, goods))
			{
				temp.property[2]++;
				if (temp.property[2] > 999)
					temp.property[2] = 999;
				return true;
			}
		}
		goods.property[2]++;
		hsItemList.put(String.valueOf(goods.getKey()), goods);
		return true;
	}
	
	/**
	 * Only one level is gained per call, even if the added points would cover two. Example at HP
	 * level 0 (cost 0 * 1000 + 500 = 500): value 600 gives GEST 600, which leaves 100 after the
	 * cost; level becomes 1, property[5] rises by 100 and property[4] is refilled to it.
	 */
	public boolean addHpLevel(int value)
	{
		boolean rtn = false;
		if (property[PRO_HERO_HP_LEVEL] < property[PRO_HERO_HP_LEVEL_MAX])
		{
			property[PRO_HERO_HP_GEST] += value;
			if (property[PRO_HERO_HP_GEST] >= getHPUpConsume())
			{
				// The cost is fetched again before the level rises, so it equals the value checked
				// just above.
				property[PRO_HERO_HP_GEST] -= getHPUpConsume();
				property[PRO_HERO_HP_LEVEL]++;
				property[5] += 100;

				property[4] = property[5];
				rtn = true;
			}
		}
		return rtn;

	}
	
	/**
	 * Clamps the new total to [0, 999999] and always returns true. Example: 999900 + 500 gives
	 * 999999, and 100 - 300 gives 0.
	 */
	public boolean addMoney(int money)
	{
		int cur_money;
		cur_money = getCurrentMoney();
		cur_money += money;
		if (cur_money > 999999)
			cur_money = 999999;
		else if (cur_money < 0)
			cur_money = 0;
		setCurrentMoney(cur_money);
		return true;
	}
	
	/**
	 * MP version of addHpLevel. The cost is level * 700 + 800, so level 2 needs 2200 points; each
	 * level adds 100 to property[7] and refills property[6].
	 */
	public boolean addMpLevel(int value)
	{
		boolean rtn = false;
		if (property[PRO_HERO_MP_LEVEL] < property[PRO_HERO_MP_LEVEL_MAX])
		{
			property[PRO_HERO_MP_GEST] += value ;
			if (property[PRO_HERO_MP_GEST] >= getMPUpConsume())
			{
				property[PRO_HERO_MP_GEST] -= getMPUpConsume();
				property[PRO_HERO_MP_LEVEL]++;
				property[7] += 100;

				property[6] = property[7];
				rtn = true;
			}
		}
		return rtn;
	}
	
	/**
	 * Walks the player's team from the end of the list. The addition attack goes only to XEnemy
	 * members other than this hero that can be hurt, are either global-logic objects or inside the
	 * near-screen camera box, and do not already have that aaType open.
	 */
	public void addMyTeamAA(byte aaType, int value, short time)
	{
		int l = CGame.pActorMyTeam;
		while (--l >= 0)
		{
			XObject obj = CGame.objList[CGame.actorMyTeam[l]];
			if (obj != null && obj != this && obj.canBeHurt() && obj instanceof XEnemy
					&& (obj.checkFlag(FL_GLOBAL_LOGIC) || Tools.isPointInRect(obj.baseInfo[8], obj.baseInfo[9],
							CGame.cameraNearScreenBox[0], CGame.cameraNearScreenBox[1], CGame.cameraNearScreenBox[2],
							CGame.cameraNearScreenBox[3]))
					&& !obj.aaOpen[aaType])
			{
				obj.setAdditionAttack(aaType, value, time);
			}
		}
	}
	
	/**
	 * For a loss (value < 0) while deleteHp holds, meaning the same attackID as the last frame,
	 * each repeat costs 10 more, up to 30. Example: four repeats of -20 cost 30, 40, 50, 50. The
	 * result is always clamped to [0, PRO_HERO_MAXPHY].
	 */
	public void addPhy(int value)
	{
		if (value < 0)
		{
			if (deleteHp)
			{
				deletHPFrame++;
				if (deletHPFrame > 3)
					deletHPFrame = 3;
				property[PRO_HERO_PHY] += value;
				property[PRO_HERO_PHY] -= deletHPFrame * 10;

			}
			else
			{
				deletHPFrame = 0;
				property[PRO_HERO_PHY] += value;

			}
			if (property[PRO_HERO_PHY] < 0)
			{

				property[PRO_HERO_PHY] = 0;
			}
			else if (property[PRO_HERO_PHY] >= property[PRO_HERO_MAXPHY])
				property[PRO_HERO_PHY] = property[PRO_HERO_MAXPHY];
		}
		else
		{
			// Reaching the maximum clears deletehpUp, which ends the +5 per frame bonus that
			// recoverHPMP gives after a combo.
			property[PRO_HERO_PHY] += value;
			if (property[PRO_HERO_PHY] < 0)
			{
				property[PRO_HERO_PHY] = 0;
			}
			else if (property[PRO_HERO_PHY] >= property[PRO_HERO_MAXPHY])
			{
				property[PRO_HERO_PHY] = property[PRO_HERO_MAXPHY];
				deletehpUp = false;
			}
		}
	}
	
	public boolean addSkill(byte index)
	{
		return false;
	}
	
	public void addSkillEffect(short nEffectID, short nSkillLevel)
	{
		
	}
	
	/**
	 * Same clamp as addMoney, applied to the skill point slot PRO_HERO_SKILL_POINT.
	 */
	public boolean addSkillPoint(int value)
	{
		int cur_value = getCurrentSkillPoint();
		cur_value += value;
		if (cur_value > 999999)
			cur_value = 999999;
		else if (cur_value < 0)
			cur_value = 0;
		setCurrentPoint(cur_value);
		return true;
	}
	
	/**
	 * Scans the enemy team from the end of the list. A target counts as hit when item 3 is active,
	 * when it is not dodging, or when (baseInfo[7] - 1) % 2 equals the hero's facing. Any other
	 * target ends the scan: the call plays the miss sound and returns false at once, skipping
	 * later enemies and the neutral team. Hit enemies get hurtID 4 when their guard breaks, 3 when
	 * they block, and otherwise the attack's own ID.
	 */
	public final boolean attack()
	{
		boolean ret = false;
		short[] attackBox = getAttackBox();
		XObject obj;
		for (int i = CGame.pActorEnemyTeam; --i >= 0;)
		{
			obj = CGame.objList[CGame.actorEnemyTeam[i]];
			if (null == obj || obj == this || !obj.canBeHurt())
				continue;
			else if (XDaoju.daojuID == 3 || obj.baseInfo[3] != ST_OBJ_SHANBI || (obj.baseInfo[7] - 1) % 2 == baseInfo[15])
			{
				// With item 3 active, only enemies whose position minus the map's top-left corner
				// lies inside the rectangle x 140, y 61, w 200, h 500 are affected.
				if (XDaoju.daojuID == 3 && !Tools.isPointInRect_XYWH(obj.baseInfo[8] - Map.topLeftX,
						obj.baseInfo[9] - Map.topLeftY, new short[]
						{ 140, 61, 200, 500 }))
					continue;
				else if (obj.baseInfo[3] == ST_OBJ_DEFENCE)
				{

					// Attack 2 always breaks a guard. Weapon 6 breaks it 50% of the time and
					// weapon 8 80%. Otherwise the guard breaks only when PRO_HERO_POFANG is
					// non-zero, and that slot is then set to 3.
					if (attackID == 2)
					{
						obj.hurtID = 4;
						obj.setDirection(baseInfo[15]);
					}
					else if (GameUI.wepean == 6)
					{
						if (Tools.isHappened(50))
						{
							obj.hurtID = 4;
							obj.setDirection(baseInfo[15]);
						}
						else
						{
							if (property[PRO_HERO_POFANG] != 0)
							{
								property[PRO_HERO_POFANG] = 3;
								obj.hurtID = 4;
								obj.setDirection(baseInfo[15]);
							}
							else
							{
								obj.hurtID = 3;
								obj.setDirection(baseInfo[15]);
							}
						}
					}
					else if (GameUI.wepean == 8)
					{
						if (Tools.isHappened(80))
						{
							obj.hurtID = 4;
							obj.setDirection(baseInfo[15]);
						}
						else
						{
							if (property[PRO_HERO_POFANG] != 0)
							{
								property[PRO_HERO_POFANG] = 3;
								obj.hurtID = 4;
								obj.setDirection(baseInfo[15]);
							}
							else
							{
								obj.hurtID = 3;
								obj.setDirection(baseInfo[15]);
							}
						}
					}
					else
					{
						if (property[PRO_HERO_POFANG] != 0)
						{
							property[PRO_HERO_POFANG] = 3;
							obj.hurtID = 4;
							obj.setDirection(baseInfo[15]);
						}
						else
						{
							obj.hurtID = 3;
							obj.setDirection(baseInfo[15]);
						}
					}

					// Items 0, 1 and 2 override the block result with the plain attackID and
					// record the hero's facing in XDaoju.DRI. An enemy facing the same way as the
					// hero is turned to the other facing.
					if (XDaoju.daojuID == 2 || XDaoju.daojuID == 0 || XDaoju.daojuID == 1)
					{

						XDaoju.DRI = baseInfo[15];
						obj.hurtID = attackID;
						if (obj.baseInfo[15] == CGame.curHero.baseInfo[15])
						{
							if (obj.baseInfo[15] == 0)
								obj.baseInfo[15] = 1;
							else
								obj.baseInfo[15] = 0;
						}

						obj.setDirection(obj.baseInfo[15]);

					}

				}
				else
				{
					obj.hurtID = attackID;
					obj.setDirection(baseInfo[15]);

					if (XDaoju.daojuID == 2 || XDaoju.daojuID == 0 || XDaoju.daojuID == 1)
					{
						XDaoju.DRI = baseInfo[15];
						obj.hurtID = attackID;
						if (obj.baseInfo[15] == CGame.curHero.baseInfo[15])
						{
							if (obj.baseInfo[15] == 0)
								obj.baseInfo[15] = 1;
							else
								obj.baseInfo[15] = 0;
						}
						obj.setDirection(obj.baseInfo[15]);
					}
				}
				// Counts every hit whose result is not a guard break (hurtID 4). A miss or the end
				// of the combo window sets it back to 0.
				if (obj.hurtID != 4)
				{
					mingzhongAttack++;
				}

				if (obj.hurtBy(this))
				{
					ret = true;
					if (obj.checkFlag(FL_IN_DIE_STATE))
					{
						// Each kill adds 8 range, capped at the maximum: 96 with a maximum of 100
						// becomes 104 and then 100.
						property[PRO_HERO_RANGE] += 8;
						property[PRO_HERO_RANGE] = Math.min(property[PRO_HERO_RANGE], property[PRO_HERO_MAX_RANGE]);
					}
				}
			}
			else
			{
				mingzhongAttack = 0;
				switch (attackID)
				{
				case NOMAL_ATTACK_0_ID:
					MusicSound.playSound(MusicSound.SOUND_ATTACKMISS0);
					break;
				case NOMAL_ATTACK_1_ID:
					MusicSound.playSound(MusicSound.SOUND_ATTACKMISS1);
					break;
				case NOMAL_ATTACK_2_ID:
					MusicSound.playSound(MusicSound.SOUND_ATTACKMISS2);
					break;
				default:
					break;
				}
				return false;
			}
		}

		// Neutral actors are hit only when they have a real collision box, that box meets the
		// attack box, and their position is inside the camera box. The facing rules used for
		// enemies do not apply here.
		int pActorMidTeam = CGame.pActorMidTeam;
		while (--pActorMidTeam >= 0)
		{
			obj = CGame.objList[CGame.actorMidTeam[pActorMidTeam]];
			if (obj != null && obj != this && obj.canBeHurt())
			{
				short[] collisionBox = obj.getCollisionBox();
				// A box whose left equals its right, or whose top equals its bottom, has no area
				// and is never hit.
				boolean bCanCollision = (collisionBox[0] != collisionBox[2] && collisionBox[1] != collisionBox[3]);
				if (bCanCollision && Tools.isRectIntersect(attackBox, collisionBox)
						&& Tools.isPointInRect_XYXY(obj.getX(), obj.getY(), XCamera.camera_box))
				{
					if (obj.hurtBy(this))
						ret = true;
				}
			}

		}
		return ret;
	}
	
	/**
	 * Checks each pool against 30% of its maximum, using integer division: with a maximum of 250
	 * the threshold is 75. It tries the type-1 goods with data IDs 8 and then 9 for the first
	 * pool, and 10 and then 11 for the second, and stops at the first one that useItem consumes.
	 */
	public void autoUseItem()
	{

		int hpmaxValue = property[5];
		int hpCurValue = property[4];
		if (hpCurValue <= hpmaxValue * 30 / 100)
		{
			for (int i = 8; i <= 9; i++)
			{
				if (useItem(Goodsx.createGoods((short) 1, (short) i)))
					break;
			}
		}
		hpmaxValue = property[7];
		hpCurValue = property[6];
		if (hpCurValue <= hpmaxValue * 30 / 100)
		{
			for (int i = 10; i <= 11; i++)
			{
				if (useItem(Goodsx.createGoods((short) 1, (short) i)))
					break;
			}
		}
	}
	
	/**
	 * True when the goods key equals the value stored in any of the six equipment slots.
	 */
	public boolean beenEquiped(Goodsx goods)
	{
		return (goods.getKey() == property[PRO_HERO_WEAPON] || goods.getKey() == property[PRO_HERO_RING]
				|| goods.getKey() == property[PRO_HERO_ARMET] || goods.getKey() == property[PRO_HERO_RIDE]
				|| goods.getKey() == property[PRO_HERO_LORICAE] || goods.getKey() == property[PRO_HERO_SHOES]);
	}
	
	/**
	 * Repeats the single level step of checkUpLevel levelValue times, without spending experience.
	 * At level 45 upLevel gets 45 again; its subtract and add then use the same x and cancel, so
	 * only the HP/MP refill and the +168 skill points take effect.
	 */
	public void buyLevel(int levelValue)
	{
		for (int i = 0; i < levelValue; i++)
		{
			// pop-up level
			short preLevel = (short) property[0];
			if (preLevel < 45)
			{
				preLevel++;

				addSubHPShow(0, "\u5347\u81f3" + preLevel + "\u7ea7");
				bUpLevel = true;
			}
			else
			{
				addSubHPShow(0, "\u5df2\u5347\u81f3\u6700\u9ad845\u7b49\u7ea7");
			}
			upLevel(preLevel, false);
			bUpLevel = true;
			property[26] += 168;
		}

	}
	
	public boolean canEquip(Goodsx goods)
	{
		return true;
	}
	
	/**
	 * True only when baseInfo[3] is 0, 8, 9, 10 or 11.
	 */
	public boolean canScanScript()
	{
		boolean re = false;
		switch (this.baseInfo[3])
		{
		case 0:
		case 8:
		case 9:
		case 10:
		case 11:
			re = true;
		}
		return re;
	}
	
	/**
	 * Fires every combo whose last progress cell is set. Three-step rows 0-1, 2-3, 4-5 and 6-7 set
	 * SUIGUQUAN, QUANSPEED, HUIFU and JIANGZHI to 1 and use display slots 3 to 6. Four-step rows
	 * 0-1, 2-3 and 4-5 set SUIGUQUAN and QUANSPEED to 2, POFANG to 1 and XUANYUN to 1, using slots
	 * 7 to 9. Five-step rows set XUANYUN to 2 and use slot 12. Each fired row is reset to -1 so it
	 * can be matched again.
	 */
	void checkSkill()
	{

		if (SKILL_ID_TRUE3[0][2] != -1)
		{
			// When a combo completes while dialog 14 is shown, the dialog is raised and the
			// finishing attackID is handed to XDaoju.hurtDialgIndex.
			if (CGame.dialogIndex == 14)
			{
				CGame.showDialog = true;
				XDaoju.hurtDialgIndex = attackID;
			}
			property[PRO_HERO_SUIGUQUAN] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[0][i] = -1;

			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[3] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE3[1][2] != -1)
		{
			property[PRO_HERO_SUIGUQUAN] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[1][i] = -1;

			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[3] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE3[2][2] != -1)
		{
			property[PRO_HERO_QUANSPEED] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[2][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[4] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE3[3][2] != -1)
		{
			property[PRO_HERO_QUANSPEED] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[3][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[4] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		// Unlike the blocks around it, this one does not set deletehpUp, so completing this combo
		// gives no fast stamina refill.
		if (SKILL_ID_TRUE3[4][2] != -1)
		{
			property[PRO_HERO_HUIFU] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[4][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[5] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
		}

		if (SKILL_ID_TRUE3[5][2] != -1)
		{
			property[PRO_HERO_HUIFU] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[5][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[5] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			deletehpUp = true;
			skillNum++;
		}

		// This block leaves skillIsOver unchanged, so the next doSkill call keeps attackNumber
		// instead of restarting it from 0.
		if (SKILL_ID_TRUE3[6][2] != -1)
		{
			property[PRO_HERO_JIANGZHI] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[6][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[6] = 320;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE3[7][2] != -1)
		{
			property[PRO_HERO_JIANGZHI] = 1;
			for (int i = 0; i < 3; i++)
				SKILL_ID_TRUE3[7][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[6] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE4[0][3] != -1)
		{
			property[PRO_HERO_SUIGUQUAN] = 2;
			property[PRO_HERO_QUANSPEED] = 2;
			for (int i = 0; i < 4; i++)
				SKILL_ID_TRUE4[0][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[7] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE4[1][3] != -1)
		{
			property[PRO_HERO_SUIGUQUAN] = 2;
			property[PRO_HERO_QUANSPEED] = 2;
			for (int i = 0; i < 4; i++)

				SKILL_ID_TRUE4[1][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[7] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE4[2][3] != -1)
		{
			property[PRO_HERO_POFANG] = 1;
			for (int i = 0; i < 4; i++)
				SKILL_ID_TRUE4[2][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[8] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE4[3][3] != -1)
		{
			property[PRO_HERO_POFANG] = 1;
			for (int i = 0; i < 4; i++)
				SKILL_ID_TRUE4[3][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[8] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}
		if (SKILL_ID_TRUE4[4][3] != -1)
		{
			property[PRO_HERO_XUANYUN] = 1;
			for (int i = 0; i < 4; i++)
				SKILL_ID_TRUE4[4][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[9] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE4[5][3] != -1)
		{
			property[PRO_HERO_XUANYUN] = 1;
			for (int i = 0; i < 4; i++)
				SKILL_ID_TRUE4[5][i] = -1;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[9] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		// After the first three steps of a five-step combo (attack IDs 0, 1, 1 for SKILL_ID[17])
		// break-guard level 2 is already active. The row is not reset here, so the combo can still
		// finish.
		if (SKILL_ID_TRUE5[0][2] != -1)
			property[PRO_HERO_POFANG] = 2;

		if (SKILL_ID_TRUE5[1][2] != -1)
			property[PRO_HERO_POFANG] = 2;

		if (SKILL_ID_TRUE5[0][4] != -1)
		{
			for (int i = 0; i < 5; i++)
				SKILL_ID_TRUE5[0][i] = -1;
			property[PRO_HERO_XUANYUN] = 2;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[12] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		if (SKILL_ID_TRUE5[1][4] != -1)
		{
			for (int i = 0; i < 5; i++)
				SKILL_ID_TRUE5[1][i] = -1;
			property[PRO_HERO_XUANYUN] = 2;
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[12] = 320;
			skillIsOver = true;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			skillNum++;
			deletehpUp = true;
		}

		// A counter armed with 1 by hurtBy turns into 2 when the next attack has the matching ID:
		// 0 for ZHIQUAN, 1 for GOUQUAN and 2 for XIAGOUQUAN. Arming one of the last two disarms
		// the other.
		if (property[PRO_HERO_ZHIQUAN_SPEED] == 1 && attackID == 0)
			property[PRO_HERO_ZHIQUAN_SPEED] = 2;

		if (property[PRO_HERO_GOUQUAN_SPEED] == 1 && attackID == 1)

		{
			property[PRO_HERO_GOUQUAN_SPEED] = 2;
			property[PRO_HERO_XIAGOUQUAN_SPEED] = 0;
		}
		if (property[PRO_HERO_XIAGOUQUAN_SPEED] == 1 && attackID == 2)

		{
			property[PRO_HERO_XIAGOUQUAN_SPEED] = 2;
			property[PRO_HERO_GOUQUAN_SPEED] = 0;
		}
		// These blocks test the value 2 rather than a change to it. They therefore run again on
		// every call until clearSkill zeroes the slot, each time restarting the display slot and
		// adding to skillNum.
		if (property[PRO_HERO_ZHIQUAN_SPEED] == 2)
		{
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[0] = 120;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			deletehpUp = true;
			skillNum++;
		}
		if (property[PRO_HERO_GOUQUAN_SPEED] == 2)
		{
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[1] = 320;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			deletehpUp = true;
			skillNum++;
		}
		if (property[PRO_HERO_XIAGOUQUAN_SPEED] == 2)
		{
			for (int i = 0; i < 13; i++)
				showFontTime[i] = 0;
			showFontTime[2] = 320;
			MusicSound.playSound(MusicSound.SOUND_SKILL);
			deletehpUp = true;
			skillNum++;
		}

	}
	
	/**
	 * Spends experience one level at a time while it covers the threshold in
	 * PRO_HERO_LEVEL_UP_EXP. upLevel recomputes that threshold after each level, so every pass
	 * compares against the new level's cost. The check that the threshold is above 0 stops an
	 * endless loop when the cost is zero. Returns the last level passed to upLevel, or -1 when no
	 * level was gained.
	 */
	public final int checkUpLevel()
	{
		short upLevel = -1;
		
		while (property[10] >= property[PRO_HERO_LEVEL_UP_EXP] && property[PRO_HERO_LEVEL_UP_EXP] > 0)
		{
			property[10] -= property[PRO_HERO_LEVEL_UP_EXP];
			upLevel = (short) property[0];
			if (upLevel < 45)
			{
				upLevel++;

				addSubHPShow(0, "\u5347\u81f3" + upLevel + "\u7ea7");
				bUpLevel = true;
			}
			else
			{
				addSubHPShow(0, "\u5df2\u5347\u81f3\u6700\u9ad845\u7b49\u7ea7");
			}
			upLevel(upLevel, false);
			bUpLevel = true;
			property[26] += 168;
		}
		return upLevel;
	}
	
	/**
	 * Pure calculation that changes no state. Level L costs L*L*L*8/100 + 15. Example:
	 * currentLevel 1, forceExp 40: level 1 costs 15 (25 left), level 2 costs 15 (10 left), level 3
	 * costs 17 and the total goes negative, so nextLevel stays 3 and the result is 4.
	 */
	public final int checkUpLevel(int forceExp, int currentLevel)
	{
		int nextLevel = currentLevel;
		while (true)
		{
			int exp = nextLevel * nextLevel * nextLevel * 8 / 100 + 15;
			forceExp -= exp;
			if (forceExp < 0)
				break;
			nextLevel++;
		}

		return nextLevel + 1;
	}
	
	public void clearHaol()
	{
		
	}
	
	/**
	 * Resets skill properties 69..77 and the progress of every combo row.
	 */
	void clearSkill()
	{

		property[PRO_HERO_ZHIQUAN_SPEED] = 0;
		property[PRO_HERO_GOUQUAN_SPEED] = 0;
		property[PRO_HERO_XIAGOUQUAN_SPEED] = 0;
		property[PRO_HERO_SUIGUQUAN] = 0;
		property[PRO_HERO_POFANG] = 0;
		property[PRO_HERO_JIANGZHI] = 0;
		property[PRO_HERO_XUANYUN] = 0;
		property[ PRO_HERO_QUANSPEED] = 0;
		property[ PRO_HERO_HUIFU] = 0;

		// The loop bounds 8, 6 and 2 and the column counts 3, 4 and 5 match the shapes of the
		// three progress tables exactly.
		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 3; j++)
				SKILL_ID_TRUE3[i][j] = -1;

		for (int i = 0; i < 6; i++)
			for (int j = 0; j < 4; j++)
				SKILL_ID_TRUE4[i][j] = -1;

		for (int i = 0; i < 2; i++)
			for (int j = 0; j < 5; j++)
				SKILL_ID_TRUE5[i][j] = -1;

	}
	
	/**
	 * Undoes the stat boost only while the slot is open, then closes it in every case. A second
	 * call for the same slot therefore cannot subtract the value twice. The recover slot has no
	 * stat to undo.
	 */
	public void clearSkillEffect(short index)
	{
		if (seOpen[index])
			switch (index)
			{
			case SKILL_ATT_EFFECT_ID:
				property[8] -= seEffectValue[index];
				break;
			case SKILL_DEF_EFFECT_ID:
				property[9] -= seEffectValue[index];
				break;
			default:
			}
		seOpen[index] = false;

	}
	
	/**
	 * Runs every frame while the hero is in the attack state. It renews the combo window, turns
	 * skill actions into attackIDs 3 to 6 and restarts the attack, reacts to enemy dodges and
	 * blocks on key frames, applies damage on attack frames, and at the end of the animation
	 * either chains the next normal attack or returns to the stop state.
	 */
	public void doAttack()
	{
		attackIntervel = 20;
		logicRunTime++;
		if (bInRideMode)
			cur_act = ACT_NONE;
		if (cur_act == ACT_ATTACK_LIAN_JI && !checkFlag(FL_FLAG_CANT_ATTACK))
			hasCombo = true;

		switch (cur_act)
		{
		case ACT_ATTACK_SKILL_1:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 3;
				setState(ST_OBJ_ATTACK);
				return;
			}
			break;
		case ACT_ATTACK_SKILL_2:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 5;
				setState(ST_OBJ_ATTACK);
				return;
			}
			break;
		case ACT_ATTACK_SKILL_3:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 6;
				setState(ST_OBJ_ATTACK);
				return;
			}
			break;
		case ACT_ATTACK_SKILL_4:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 4;
				setState(ST_OBJ_ATTACK);
				return;
			}
			break;
		default:
			break;
		}

		// isHurt holds the result of the last attack() call and setState resets it to true. Frames
		// are skipped only after a miss, which shortens the rest of a missed swing.
		if (!isHurt && getAttackFrameSkipNum() > 0)
		{
			asc[1] += getAttackFrameSkipNum();
		}

		if (isKeyFrame())
		{
			// Enemy 3 dodges 60% of key frames unless its dodge window is already open, in which
			// case the window is closed instead. When it dodges, it turns away if it faces the
			// same way as the hero, and this frame's attack is skipped.
			if (CGame.enemyID == 3)
			{
				if (CGame.curEnemy.enemy3)
				{
					CGame.curEnemy.enemy3 = false;
				}
				else
				{
					if (Tools.isHappened(60))
					{
						if (CGame.curEnemy.baseInfo[15] == this.baseInfo[15])
						{
							if (this.baseInfo[15] == 0)
							{
								CGame.curEnemy.baseInfo[15] = 1;
							}
							else
							{
								CGame.curEnemy.baseInfo[15] = 0;
							}
						}
						lowShanbi = true;
						shanbiFrame = 4;
						CGame.curEnemy.setState(ST_OBJ_SHANBI);
						return;
					}
				}
			}
			// Enemy 1 switches to its defence state on half of the hero's key frames, unless it is
			// stunned.
			if (CGame.enemyID == 1)
			{
				if (Tools.isHappened(50))
				{
					if (CGame.curEnemy.baseInfo[3] != ST_OBJ_XUAN)
					{
						CGame.curEnemy.setState(ST_OBJ_DEFENCE);
						CGame.curEnemy.enemy1 = true;
					}
				}
			}
			if (isAttackFrame())
			{
				isHurt = attack();
				if (isHurt)
				{
					XEnemy.isLow = true;
				}
				else if (CGame.curLevelID < 9 && CGame.curEnemy.baseInfo[3] == ST_OBJ_SHANBI)
				{
					lowShanbi = true;
					shanbiFrame = 6;
				}
			}
		}

		// While lowShanbi is set on levels below 9, the freeze flag on the hero is held for
		// shanbiFrame more frames and then released. The miss branch above sets 6 frames and the
		// enemy-3 dodge sets 4.
		if (baseInfo[3] == ST_OBJ_ATTACK)
		{
			if (CGame.curLevelID < 9)
			{
				if (lowShanbi)
				{
					if (CGame.curHero.checkFlag(FL_FREEZE_SQUENCE))
					{
						shanbiFrame--;
						if (shanbiFrame < 0)
						{
							CGame.curHero.clearFlag(FL_FREEZE_SQUENCE);
							lowShanbi = false;
							shanbiFrame = 0;
						}
					}
				}
			}

			if (hasCombo)
			{
				if (isActionOver())
				{
					attackID++;
					// A queued combo cycles through the normal attacks: attackID 2 becomes 3,
					// which wraps to 0.
					if (attackID == 3)
						attackID = 0;
					setState(ST_OBJ_ATTACK);
				}
			}
			else
			{
				if (isActionOver())
				{

					if (CGame.curLevelID < 9)
					{
						if (lowShanbi)
						{
							setASC2End(true);
							return;
						}
					}

					isHurt = true;
					setState(ST_OBJ_STOP);
				}
			}
			super.doAttack();
		}

	}
	
	public void doAutoMove()
	{
		autoMove();

	}
	
	/**
	 * Same action dispatch as doStop, so input given while guarding can dodge, attack or fire a
	 * skill. While dialog 8 is shown, each guard frame counts toward the 4 needed before
	 * CGame.isOK is set.
	 */
	public void doDefence()
	{
		if (CGame.dialogIndex == 8)
		{
			defenceTime++;
			if (defenceTime > 3)
			{
				defenceTime = 0;
				CGame.isOK = true;
				CGame.isHurt = false;
			}
		}
		if (cur_dir != DIR_NONE && baseInfo[15] != cur_dir)
			setDirection(cur_dir);

		if (bInRideMode && cur_act != ACT_SHANBI && cur_act != ACT_ATTACK_NORMAL)
			cur_act = ACT_NONE;

		switch (cur_act)
		{
		case ACT_SHANBI:
			setState(ST_OBJ_SHANBI);
			break;
		case ACT_DEFENCE:
			setState(ST_OBJ_DEFENCE);
			break;
		case ACT_ATTACK_NORMAL:
			setState(ST_OBJ_ATTACK);
			break;
		case ACT_ATTACK_SKILL_1:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 3;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_2:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 5;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_3:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 6;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_4:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 4;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_UPDOWN_HORES:
			upDownHores();
			break;
		case ACT_RUN:
			setState(ST_RUN);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Stays in the get-up state until its animation finishes.
	 */
	public void doGetUp()
	{
		if (this.isActionOver())
		{
			setState(ST_OBJ_STOP);
		}
	}
	
	public void doHold()
	{

	}
	
	/**
	 * Called every frame of the hurt state. While isLow is set, the first three calls raise
	 * CGame.FPS_RATE to 70, 80 and 90 (fpsLow * 10 + 60); later calls leave it at 60. The HUD
	 * flag, hpFrame and hurtTime are renewed on every call.
	 */
	public void doHurt()
	{

		GameUI.heroYun = false;
		if (isLow == true)
		{
			if (fpsLow < 3)
			{
				fpsLow++;
				CGame.FPS_RATE = (short) (fpsLow * 10 + 60);
			}
			else
			{
				if (fpsHi < 3)
				{
					fpsHi++;
					// Whatever the subtraction gives, FPS_RATE leaves this branch at 60; the
					// result only decides whether isLow is cleared.
					CGame.FPS_RATE = (short) (CGame.FPS_RATE - 10);
					if (CGame.FPS_RATE < 60)
					{
						CGame.FPS_RATE = 60;
						isLow = false;
					}
					CGame.FPS_RATE = 60;

				}
			}
		}
		GameUI.herohp = true;
		hpFrame = 8;
		hurtTime = 10;
		if (this.isActionOver())
		{
			CGame.FPS_RATE = 60;
			if (hurtID == 0)
			{
				setState(ST_OBJ_STOP);
			}
			else
			{
				setState(ST_OBJ_STOP);
				if (hurtID == 2)
				{
					if (CGame.enemyID == 7)
					{
						setXuanyun();
					}
				}
			}
			// Runs after the earlier setState and decides the final state: a blocked hit (hurtID
			// 3) goes back to guard, and a stun set above stays.
			if (hurtID == 3)
			{
				setState(ST_OBJ_DEFENCE);
			}
			else if (baseInfo[3] != ST_OBJ_XUAN)
			{
				setState(ST_OBJ_STOP);
			}
			if (CGame.enemyID == 8)
			{

				// Against enemy 8, once the enemy's hit counter reaches 3, the counter is reset
				// and the hero is stunned. setXuanyun still applies its stage-logic rules.
				if (CGame.curEnemy.attackNumber >= 3)
				{
					CGame.curEnemy.attackNumber = 0;
					setXuanyun();
				}
				if (CGame.curEnemy.attackNumber >= 5)
				{
					CGame.curEnemy.attackNumber = 0;
					setXuanyun();
				}
			}
			// Both IDs are cleared only at the end of the hurt animation, so setAction keeps using
			// the hurt ID while the animation plays.
			hurtID = 0;
			attackID = 0;
		}
	}
	
	/**
	 * A timer of 1 becomes 0 on the first call, and the hero returns to the stop state on that
	 * same call.
	 */
	public void doJiang()
	{
		if (noMoveTimer >= 0)
			noMoveTimer--;
		if (noMoveTimer <= 0)
		{
			noMoveTimer = 0;
			setState(ST_OBJ_STOP);
		}

	}
	
	public void doMove()
	{

	}
	
	/**
	 * Starting from poisonTime 60, damage falls at 50, 40, 30, 20, 10 and 0, which is six ticks.
	 * With poisonPower 20, each tick asks hurt for 4.
	 */
	public void doPosion()
	{
		if (poisonTime > 0)
		{
			poisonTime--;
			if (poisonTime % 10 == 0)
			{
				int tempHp = hurt(poisonPower / 5, 0);
				if (tempHp > 0)
					addSubHPShow(0, "$" + String.valueOf(-tempHp));
			}
		}
	}
	
	public void doRun()
	{

	}
	
	/**
	 * Renewing shanbiTntecel on every dodge frame keeps the flags cleared by action alive until 10
	 * frames after the dodge.
	 */
	public void doShanbi()
	{
		shanbiTntecel = 10;
		if (this.isActionOver())
		{
			CGame.FPS_RATE = 60;
			isLow = false;
			setState(ST_OBJ_STOP);
			if (CGame.dialogIndex == 9)
			{
				CGame.isOK = true;
			}
		}
	}
	
	/**
	 * Matches the current attack against every purchased combo row. A row advances when its next
	 * cell is empty, its previous cell is filled (except at step 0) and attackID * 2 equals the
	 * SKILL_ID step; a row that does not match is cleared. Example with SKILL_ID[3] = {0, 0, 2}:
	 * attacks 0, 0, 1 fill the row, and checkSkill then fires it.
	 */
	void doSkill()
	{
		attackIntervel = 20;
		boolean bRightSkillID = false;
		if (skillIsOver)
		{
			skillIsOver = false;
			attackNumber = 0;
		}
		// A chain longer than attackTNumber cannot complete any combo, so all progress is cleared
		// and matching starts again at step 0.
		if (attackNumber > attackTNumber)
		{
			attackNumber = 0;
			skillIsOver = false;
			clearSkill();

		}

		for (int i = 0; i < 8; i++)
		{
			// Each family checks attackNumber against its column count (3, 4 or 5) before
			// indexing. Longer families can therefore keep matching after the shorter ones have
			// run out of columns.
			if (attackNumber < 3)
			{
				if (SKILL_ID_TRUE3[i][attackNumber] == -1 && skillIsBuy[i / 2 + 3])
				{
					if (attackNumber > 0)
					{
						if (attackID * 2 == SKILL_ID[i + 3][attackNumber]
								&& SKILL_ID_TRUE3[i][attackNumber - 1] != -1)
						{
							SKILL_ID_TRUE3[i][attackNumber] = SKILL_ID[i + 3][attackNumber];
							bRightSkillID = true;
						}
						else
						{
							SKILL_ID_TRUE3[i][0] = -1;
							SKILL_ID_TRUE3[i][1] = -1;
							SKILL_ID_TRUE3[i][2] = -1;
						}
					}
					else
					{
						if (SKILL_ID_TRUE3[i][attackNumber] == -1 && skillIsBuy[i / 2 + 3])
						{
							if (attackID * 2 == SKILL_ID[i + 3][attackNumber])
							{
								SKILL_ID_TRUE3[i][attackNumber] = SKILL_ID[i + 3][attackNumber];
								bRightSkillID = true;
							}
							else
							{
								SKILL_ID_TRUE3[i][0] = -1;
								SKILL_ID_TRUE3[i][1] = -1;
								SKILL_ID_TRUE3[i][2] = -1;

							}
						}
					}
				}
			}
		}
		for (int i = 0; i < 6; i++)
		{
			if (attackNumber < 4)
			{
				if (attackNumber > 0)
				{
					// Here a row whose previous cell is still empty is not touched, so only rows
					// already under way can advance past step 0.
					if (SKILL_ID_TRUE4[i][attackNumber] == -1 && skillIsBuy[i / 2 + 7]
							&& SKILL_ID_TRUE4[i][attackNumber - 1] != -1)
					{
						if (attackID * 2 == SKILL_ID[i + 11][attackNumber])
						{
							SKILL_ID_TRUE4[i][attackNumber] = SKILL_ID[i + 11][attackNumber];
							bRightSkillID = true;
						}
						else
						{

							SKILL_ID_TRUE4[i][0] = -1;
							SKILL_ID_TRUE4[i][1] = -1;
							SKILL_ID_TRUE4[i][2] = -1;
							SKILL_ID_TRUE4[i][3] = -1;
						}
					}
				}
				else
				{
					if (SKILL_ID_TRUE4[i][attackNumber] == -1 && skillIsBuy[i / 2 + 7])
					{
						if (attackID * 2 == SKILL_ID[i + 11][attackNumber])
						{
							SKILL_ID_TRUE4[i][attackNumber] = SKILL_ID[i + 11][attackNumber];
							bRightSkillID = true;
						}
						else
						{
							SKILL_ID_TRUE4[i][0] = -1;
							SKILL_ID_TRUE4[i][1] = -1;
							SKILL_ID_TRUE4[i][2] = -1;
							SKILL_ID_TRUE4[i][3] = -1;

						}
					}
				}
			}
		}
		for (int i = 0; i < 2; i++)
		{
			if (attackNumber < 5)
			{
				if (attackNumber > 0)
				{
					// i / 2 + 10 is 10 for both rows, so the single purchase skillIsBuy[10]
					// unlocks both five-step combos.
					if (SKILL_ID_TRUE5[i][attackNumber] == -1 && skillIsBuy[i / 2 + 10]
							&& SKILL_ID_TRUE5[i][attackNumber - 1] != -1)
					{
						if (attackID * 2 == SKILL_ID[i + 17][attackNumber])
						{
							SKILL_ID_TRUE5[i][attackNumber] = SKILL_ID[i + 17][attackNumber];
							bRightSkillID = true;
						}
						else
						{

							SKILL_ID_TRUE5[i][0] = -1;
							SKILL_ID_TRUE5[i][1] = -1;
							SKILL_ID_TRUE5[i][2] = -1;
							SKILL_ID_TRUE5[i][3] = -1;
							SKILL_ID_TRUE5[i][4] = -1;
						}
					}
				}
				else
				{
					if (SKILL_ID_TRUE5[i][attackNumber] == -1 && skillIsBuy[i / 2 + 10])
					{
						if (attackID * 2 == SKILL_ID[i + 17][attackNumber])
						{
							SKILL_ID_TRUE5[i][attackNumber] = SKILL_ID[i + 17][attackNumber];
							bRightSkillID = true;
						}
						else
						{
							SKILL_ID_TRUE5[i][0] = -1;
							SKILL_ID_TRUE5[i][1] = -1;
							SKILL_ID_TRUE5[i][2] = -1;
							SKILL_ID_TRUE5[i][3] = -1;
							SKILL_ID_TRUE5[i][4] = -1;
						}
					}
				}
			}
		}

		// One matching row is enough to advance the shared step counter. If no row matched, the
		// chain restarts, while rows that have not been cleared keep their cells.
		if (bRightSkillID)
		{
			attackNumber++;
		}
		else
		{
			attackNumber = 0;
		}

		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 3; j++)
			{
				showSKILL_ID_TRUE3[i][j] = SKILL_ID_TRUE3[i][j];
			}
		for (int i = 0; i < 6; i++)

			for (int j = 0; j < 4; j++)
			{
				showSKILL_ID_TRUE4[i][j] = SKILL_ID_TRUE4[i][j];

			}
		for (int i = 0; i < 2; i++)

			for (int j = 0; j < 5; j++)
			{
				showSKILL_ID_TRUE5[i][j] = SKILL_ID_TRUE5[i][j];

			}
	}
	
	public void doSkillEffect()
	{
		for (int i = 0; i < SE_NUM; i++)
		{
			if (seTimer[i] <= 0)
				clearSkillEffect((short) i);
			seTimer[i]--;
		}
	}
	
	public void doStop()
	{
		if (isLow == false)
		{
			CGame.FPS_RATE = 60;
		}
		GameUI.heroYun = false;
		if (cur_dir != DIR_NONE && baseInfo[15] != cur_dir)
			setDirection(cur_dir);

		if (bInRideMode && cur_act != ACT_SHANBI && cur_act != ACT_ATTACK_NORMAL)
			cur_act = ACT_NONE;

		switch (cur_act)
		{
		case ACT_SHANBI:
			setState(ST_OBJ_SHANBI);
			break;
		case ACT_DEFENCE:
			setState(ST_OBJ_DEFENCE);
			break;
		case ACT_ATTACK_NORMAL:
			setState(ST_OBJ_ATTACK);
			break;
		case ACT_ATTACK_SKILL_1:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 3;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_2:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 5;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_3:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 6;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_ATTACK_SKILL_4:
			if (!checkFlag(FL_FLAG_CANT_ATTACK) && !bInRideMode)
			{
				attackID = 4;
				setState(ST_OBJ_ATTACK);
			}
			break;
		case ACT_UPDOWN_HORES:
			upDownHores();
			break;
		case ACT_RUN:
			setState(ST_RUN);
			break;
		default:
			break;
		}

	}
	
	/**
	 * Guided version of doSkill. It tracks only three-step row 0 (attacks 0, 0, 1), needs no
	 * purchase, forces the hero's attackTNumber to 3, and on a miss clears all skill state through
	 * clearSkill instead of only resetting the counter.
	 */
	void doTeachSkill()
	{
		CGame.curHero.attackTNumber = 3;
		attackIntervel = 20;
		boolean bRightSkillID = false;
		if (skillIsOver)
		{
			skillIsOver = false;
			attackNumber = 0;
		}
		if (attackNumber > attackTNumber)
		{
			attackNumber = 0;
			skillIsOver = false;
			clearSkill();

		}

		for (int i = 0; i < 1; i++)
		{
			if (attackNumber < 3)
			{
				if (SKILL_ID_TRUE3[i][attackNumber] == -1)
				{
					if (attackNumber > 0)
					{
						if (attackID * 2 == SKILL_ID[i + 3][attackNumber]
								&& SKILL_ID_TRUE3[i][attackNumber - 1] != -1)
						{
							SKILL_ID_TRUE3[i][attackNumber] = SKILL_ID[i + 3][attackNumber];
							bRightSkillID = true;
						}
						else
						{
							SKILL_ID_TRUE3[i][0] = -1;
							SKILL_ID_TRUE3[i][1] = -1;
							SKILL_ID_TRUE3[i][2] = -1;
						}
					}
					else
					{
						if (SKILL_ID_TRUE3[i][attackNumber] == -1)
						{
							if (attackID * 2 == SKILL_ID[i + 3][attackNumber])
							{
								SKILL_ID_TRUE3[i][attackNumber] = SKILL_ID[i + 3][attackNumber];
								bRightSkillID = true;
							}
							else
							{
								SKILL_ID_TRUE3[i][0] = -1;
								SKILL_ID_TRUE3[i][1] = -1;
								SKILL_ID_TRUE3[i][2] = -1;

							}
						}
					}
				}
			}
		}

		if (bRightSkillID)
		{
			attackNumber++;
		}
		else
		{
			attackNumber = 0;
			clearSkill();
		}

		for (int i = 0; i < 8; i++)
			for (int j = 0; j < 3; j++)
			{
				showSKILL_ID_TRUE3[i][j] = SKILL_ID_TRUE3[i][j];
			}
		for (int i = 0; i < 6; i++)

			for (int j = 0; j < 4; j++)
			{
				showSKILL_ID_TRUE4[i][j] = SKILL_ID_TRUE4[i][j];

			}
		for (int i = 0; i < 2; i++)

			for (int j = 0; j < 5; j++)
			{
				showSKILL_ID_TRUE5[i][j] = SKILL_ID_TRUE5[i][j];

			}
	}
	
	/**
	 * Called each frame on stage logic 5 and adds 1 HP to the current hero on every 30th call,
	 * then restarts the count.
	 */
	public void doUpHp()
	{
		dropHpFrame++;
		if (dropHpFrame % 30 == 0)
		{
			dropHpFrame = 0;
			(CGame.curHero).addHP(1);
		}

	}
	
	/**
	 * Counts the stun down and leaves the state at zero. It also clears the GameUI stun flag that
	 * setXuanyun raised.
	 */
	public void doXuanyun()
	{
		if (xuanyunTimer >= 0)
			xuanyunTimer--;
		if (xuanyunTimer <= 0)
		{
			xuanyunTimer = 0;
			setState(ST_OBJ_STOP);
			GameUI.heroYun = false;
		}
	}
	
	public void downHores(boolean newState)
	{
	
	}
	
	/**
	 * Advances each open effect's controller on the equip-icon animation and closes the slot when
	 * the sequence ends, so each effect plays once.
	 */
	public void drawSkillEffect(Graphics g, int screenX, int screenY)
	{
		for (int i = 0; i < SE_NUM; i++)
		{
			if (seActionOpen[i])
			{
				Animation animation = CGame.animations[CGame.equipIconAniID];
				animation.updateActionSquenceController(SKILL_EFFECT_ACTION_ID[i], ASC_SE[i]);
				if (isActionOver(ASC_SE[i]))
					seActionOpen[i] = false;
				else
					animation.drawFrameWithNoSuit(g, SKILL_EFFECT_ACTION_ID[i], ASC_SE[i][0],
							screenX, screenY, false);
			}
		}
	}
	
	/**
	 * Negative IDs and unknown keys give false. Otherwise the count falls by number, and the entry
	 * is removed when nothing remains. Example: a count of 3 with number 5 removes it and returns
	 * true.
	 */
	public boolean dropAEquip(int goodsID, int number)
	{
		boolean ret = false;
		if (goodsID >= 0)
		{
			String key = String.valueOf(goodsID);
			Goodsx temp = (Goodsx) hsEquipList.get(key);
			if (temp != null)
			{
				int remain = temp.property[2] - number;
				if (remain > 0)
					temp.property[2] = (short) remain;
				else
					hsEquipList.remove(key);
				ret = true;
			}
		}
		return ret;
	}
	
	public boolean dropAEquip(Goodsx goods, int number)
	{
		if (goods == null)
			return false;
		return dropAEquip(goods.getKey(), number);
	}
	
	/**
	 * Like dropAEquip, but for the item table and without the negative-ID check. The object keeps
	 * the zero or negative count it was given when it is removed.
	 */
	public boolean dropItem(int goodsID, int number)
	{
		boolean ret = false;
		String key = String.valueOf(goodsID);
		Goodsx temp = (Goodsx) hsItemList.get(key);
		int reamin = 0;
		if (temp == null)
		{
			ret = false;
		}
		else
		{
			reamin = temp.property[2] - number;
			if (reamin > 0)
			{
				temp.property[2] = (short) reamin;
			}
			else
			{
				temp.property[2] = (short) reamin;
				hsItemList.remove(key);
			}
			ret = true;
		}
		return ret;
	}
	
	public boolean dropItem(Goodsx goods, int number)
	{
		return dropItem(goods.getKey(), number);
	}
	
	public short getAACDTime(int uuid)
	{
		return 0;
	}
	
	public short getAAEffectData(int uuid)
	{
		return 0;
	}
	
	/**
	 * Reads keys once per frame into cur_act, cur_dir and attackID. Guided steps and dialogs 2 to
	 * 9 hold back input until their expected key mask is flagged. In states 0 and 3, keys are
	 * checked in a fixed order: guard, the two dodges, then the three attack pairs. Each attack is
	 * taken only if stamina covers its cost; otherwise the method returns with no action.
	 */
	public final void getActionType()
	{
		old_act = cur_act;
		old_dir = cur_dir;

		cur_act = ACT_NONE;
		cur_dir = DIR_NONE;
		boolean left_key = Key.IsKeyPressed(1024);
		boolean right_key = Key.IsKeyPressed(2048);

		if (CGame.dialogIndex == 14)
		{
			if (suigu == 0)
			{
				suigu = 1;
			}
		}
		// tutorial steps: each waits for its key before the hero reacts
		switch (suigu)
		{
		case 1:
			attackIntervel = 20;
			if (Key.checkFlag(20480))
			{
				attackIntervel = 20;
				suigu = 2;
			}
			else
			{
				// The wait branches poll the expected mask with IsKeyPressed before returning,
				// unlike the checkFlag test above.
				Key.IsKeyPressed(20480);
				return;
			}
			break;
		case 2:
			attackIntervel = 20;
			if (Key.checkFlag(20480))
			{
				attackIntervel = 20;
				suigu = 3;
			}
			else
			{
				Key.IsKeyPressed(20480);
				return;
			}
			break;
		case 3:
			attackIntervel = 20;
			if (Key.checkFlag(32))
			{
				suigu = 4;
			}
			else
			{
				Key.IsKeyPressed(32);
				return;
			}
			break;
		}

		// While dialog 9 is shown, only input with mask 4 or 8 flagged goes past this point.
		if (CGame.dialogIndex == 9)
		{

			if (Key.checkFlag(4) || Key.checkFlag(8))
			{

			}
			else
			{
				return;
			}
		}

		if (CGame.dialogIndex == 2)
		{
			if (Key.checkFlag(20480))
			{
				attackIntervel = 0;
				clearSkill();
			}
			else
			{
				Key.IsKeyPressed(20480);
				return;
			}

		}

		if (CGame.dialogIndex == 3)
		{

			if (Key.checkFlag(16))
			{
				attackIntervel = 0;
				clearSkill();
			}
			else
			{
				Key.IsKeyPressed(16);
				return;
			}

		}
		if (CGame.dialogIndex == 4)
		{
			if (Key.checkFlag(32))
			{
				clearSkill();
			}
			else
			{
				Key.IsKeyPressed(32);
				return;
			}

		}
		if (CGame.dialogIndex == 5)
		{
			if (!Key.checkFlag(64))
			{
				Key.IsKeyPressed(64);
				return;
			}
		}
		if (CGame.dialogIndex == 6)
		{
			if (!Key.checkFlag(256))
			{
				Key.IsKeyPressed(256);
				return;
			}

		}
		if (CGame.dialogIndex == 7)
		{
			if (!Key.checkFlag(512))
			{
				Key.IsKeyPressed(512);
				return;
			}

		}
		if (CGame.dialogIndex == 8)
		{
			if (!Key.checkFlag(1))
			{
				Key.IsKeyPressed(1);
				return;
			}

		}

		switch (baseInfo[3])
		{
		case 0:
		case 3:
			if (Key.IsKeyPressed(1))
			{
				cur_act = ACT_DEFENCE;
				cur_dir = 0;
			}
			else if (Key.IsKeyPressed(4))
			{
				cur_act = ACT_SHANBI;
				cur_dir = 0;
			}
			else if (Key.IsKeyPressed(8))
			{
				cur_act = ACT_SHANBI;
				cur_dir = 1;
			}
			else if (Key.IsKeyPressed(20480))
			{
				// The cost is taken when the key is read, before any state change, through addPhy.
				// A repeat of the same attackID may cost extra there, per the repeat rule in
				// addPhy.
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK0_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK0_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 0;
					attackID = NOMAL_ATTACK_0_ID;
				}
				else
				{
					return;
				}
			}
			else if (Key.IsKeyPressed(16))
			{
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK0_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK0_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 1;
					attackID = NOMAL_ATTACK_0_ID;
				}
				else
				{
					return;
				}
			}
			else if (Key.IsKeyPressed(32))
			{
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK1_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK1_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 0;
					attackID = NOMAL_ATTACK_1_ID;
				}
				else
				{
					return;
				}
			}
			else if (Key.IsKeyPressed(64))
			{
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK1_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK1_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 1;
					attackID = NOMAL_ATTACK_1_ID;
				}
				else
				{
					return;
				}
			}
			else if (Key.IsKeyPressed(256))
			{
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK2_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK2_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 0;
					attackID = NOMAL_ATTACK_2_ID;
				}
				else
				{
					return;
				}
			}
			else if (Key.IsKeyPressed(512))
			{
				if (property[PRO_HERO_PHY] >= property[PRO_HERO_ATTACK2_USEPHY])
				{
					addPhy(-property[PRO_HERO_ATTACK2_USEPHY]);
					cur_act = ACT_ATTACK_NORMAL;
					cur_dir = 1;
					attackID = NOMAL_ATTACK_2_ID;
				}
				else
				{
					return;
				}
			}
			break;
		default:
			break;
		}

		// Every accepted normal attack is fed to combo tracking. At dialog 14 or later the guided
		// matcher runs, on level 9 before dialog 14 none runs, and elsewhere the full matcher
		// runs; checkSkill follows the guided and full matchers.
		if (cur_act == ACT_ATTACK_NORMAL)
		{
			if (CGame.dialogIndex >= 14)
			{
				doTeachSkill();
				checkSkill();
			}
			else
			{
				// This else is reached only when dialogIndex is below 14, so on level 9 no combo
				// tracking runs here.
				if (CGame.curLevelID == 9)
				{
					if (CGame.dialogIndex >= 14)
					{
						doTeachSkill();
						checkSkill();
					}
				}
				else
				{
					doSkill();
					checkSkill();
				}
			}

			// Enemy 4 answers every hero attack at random: 0 to 5 of 10 copies the attack and the
			// hero's facing, 6 and 7 guard, and 8 and 9 dodge with a random facing.
			if (CGame.enemyID == 4)
			{
				int fan = Tools.getRandomInt(10);
				if (fan < 6)
				{
					CGame.curEnemy.attackID = attackID;
					CGame.curEnemy.baseInfo[15] = this.baseInfo[15];
					CGame.curEnemy.setState(ST_OBJ_ATTACK);
				}
				else if (fan < 8)
				{
					CGame.curEnemy.setState(ST_OBJ_DEFENCE);
				}
				else if (fan < 10)
				{
					CGame.curEnemy.setState(ST_OBJ_SHANBI);
					CGame.curEnemy.baseInfo[15] = (short) Tools.getRandomInt(2);
				}
			}
		}

	}
	
	/**
	 * Returns property[8] whatever the attackID; both branches give the same value.
	 */
	public int getAttack()
	{

		int att = property[8];

		if (attackID >= 3)
		{
			att = property[8];
		}
		else
		{
			att = property[8];
		}
		return att;
	}
	
	/**
	 * Returns a new array copied from the goods' affected-property list, so callers can change it
	 * without touching the goods.
	 */
	public short[] getChangeInfo(Goodsx goods)
	{
		short[] change = goods.getAffectedPro();
		short[] rtn = new short[change.length];
		System.arraycopy(change, 0, rtn, 0, change.length);
		return rtn;
	}
	
	public int getCurrentMoney()
	{
		return property[11];
	}
	
	public int getCurrentSkillID()
	{
		return attackID;
	}
	
	public int getCurrentSkillPoint()
	{
		return property[PRO_HERO_SKILL_POINT];
	}
	
	public short[] getEquipAddInfo(Goodsx goods)
	{
		short[] change = goods.getAffectedPro();
		short[] rtn = new short[change.length];
		System.arraycopy(change, 0, rtn, 0, change.length);
		return rtn;

	}
	
	/**
	 * Adds up the stack counts of all equipment; negative counts are left out of the total.
	 */
	public short getEquipCount()
	{
		short equipCount = 0;
		Enumeration eu = hsEquipList.keys();
		while (eu.hasMoreElements())
		{
			String key = (String) eu.nextElement();
			Goodsx temp = (Goodsx) hsEquipList.get(key);
			short remain = temp.property[2];
			if (remain >= 0)
			{
				equipCount += remain;
			}
		}
		return equipCount;
	}
	
	/**
	 * Example: a defeated object with 30 experience gives 60 in double mode. checkUpLevel then
	 * spends the new total on as many levels as it covers.
	 */
	public final void getGoodsEnemyDroped(XObject obj)
	{
		int exp = obj.property[10];
		if (bDoubleExpMode)
			exp <<= 1;
		property[10] += exp;
		checkUpLevel();
	}
	
	/**
	 * Returns -1 once the HP level is at its maximum; otherwise the cost is level * 1000 + 500, so
	 * level 2 needs 2500.
	 */
	public int getHPUpConsume()
	{
		int retHPUpConsume = -1;
		if (property[PRO_HERO_HP_LEVEL] < property[PRO_HERO_HP_LEVEL_MAX])
		{
			retHPUpConsume = property[PRO_HERO_HP_LEVEL] * 1000 + 500;
		}
		return retHPUpConsume;
	}
	
	public int getMPUpConsume()
	{
		int retMPUpConsume = -1;
		if (property[PRO_HERO_MP_LEVEL] < property[PRO_HERO_MP_LEVEL_MAX])
		{
			retMPUpConsume = property[PRO_HERO_MP_LEVEL] * 700 + 800;
		}
		return retMPUpConsume;
	}
	
	/**
	 * Writes, in this order: the face short, baseInfo, property, recoverTimer, then the equipment
	 * count and each item's property and affectProperty, then the item count and each item's
	 * property, then 1 with suitInfo or -1 without it, and finally the ride flag. parseSaveInfo
	 * starts at baseInfo, not at this leading short. Face and the goods tables are taken from
	 * CGame.curHero, the other values from this object.
	 */
	public void getSaveInfo(DataOutputStream dos) throws Exception
	{
		dos.writeShort(CGame.curHero.curFace);
		Tools.saveArrayShort1(baseInfo, dos);
		Tools.saveArrayInt1(property, dos);
		dos.writeInt(recoverTimer);
		Enumeration eu = CGame.curHero.hsEquipList.keys();
		dos.writeInt(CGame.curHero.hsEquipList.size());
		while (eu.hasMoreElements())
		{
			String key = (String) eu.nextElement();
			Goodsx temp = (Goodsx) CGame.curHero.hsEquipList.get(key);
			Tools.saveArrayShort1(temp.property, dos);
			Tools.saveArrayShort1(temp.affectProperty, dos);
		}
		eu = CGame.curHero.hsItemList.keys();
		dos.writeInt(CGame.curHero.hsItemList.size());
		while (eu.hasMoreElements())
		{
			String key = (String) eu.nextElement();
			Goodsx tempItem = (Goodsx) CGame.curHero.hsItemList.get(key);
			Tools.saveArrayShort1(tempItem.property, dos);
		}
		if (suitInfo != null)
		{
			dos.writeByte((byte) 1);
			Tools.saveArrayShort1(suitInfo, dos);
		}
		else
			dos.writeByte((byte) -1);
		dos.writeBoolean(bInRideMode);
	}
	
	public int getSkillCanUse()
	{
		return 0;
	}
	
	/**
	 * Applies an incoming attack in the states listed for each case. Attacks from an XEnemy use
	 * the attacker's per-attack powers (property[51] to [53]); any other attacker deals a fixed
	 * 10, 15 or 20. A dodge that counts breaks out of the switch early and returns false. Guarding
	 * sets hurtID 3 for a block or 4 for a broken guard, but damage still goes through hurt unless
	 * the invincibility bit is set.
	 */
	public boolean hurtBy(XObject by)
	{
		boolean isHurted = false;

		if (by instanceof XEnemy)
		{
			xuanyunTimer = 0;
			switch (baseInfo[3])
			{
			case 0:
			case 1:
			case 4:
			case 5:
			case 8:
			case 10:
			case 11:
				// A dodge that counts arms the bought counter speeds and opens a 20-frame combo
				// window. It also opens enemy 3's dodge window and plays the miss sound, and the
				// break below leaves isHurted false.
				if (baseInfo[3] == ST_OBJ_SHANBI)
				{
					if (by.baseInfo[15] != this.baseInfo[15])
					{
						if (skillIsBuy[1])
						{
							property[PRO_HERO_GOUQUAN_SPEED] = 1;
							attackIntervel = 20;
						}

						if (skillIsBuy[2])
						{
							property[PRO_HERO_XIAGOUQUAN_SPEED] = 1;
							attackIntervel = 20;
						}

						if (CGame.enemyID == 3)
						{
							CGame.curEnemy.enemy3 = true;
							shanBiTime = 20;
						}
						switch (by.attackID)
						{
						case NOMAL_ATTACK_0_ID:
							MusicSound.playSound(MusicSound.SOUND_ATTACKMISS0);
							break;
						case NOMAL_ATTACK_1_ID:
							MusicSound.playSound(MusicSound.SOUND_ATTACKMISS1);
							break;
						case NOMAL_ATTACK_2_ID:
							MusicSound.playSound(MusicSound.SOUND_ATTACKMISS2);
							break;
						default:
							break;
						}

						break;
					}
				}

				if (baseInfo[3] == ST_OBJ_DEFENCE)
				{
					CGame.curEnemy.attackNumber++;

					if (CGame.enemyID == 8)
					{
						hurtID = 4;
						setDirection(by.baseInfo[15]);
					}
					else
					{
						// An enemy's attack 2 breaks the guard. On stage logic 10 a coin flip can
						// still turn it into a block.
						if (CGame.curEnemy.attackID == 2)
						{

							if (GameUI.locical == 10)
							{
								if (Tools.isHappened(50))
								{
									hurtID = 3;
									setDirection(baseInfo[15]);
								}
								else
								{
									hurtID = 4;
									setDirection(by.baseInfo[15]);
								}
							}
							else
							{
								hurtID = 4;
								setDirection(by.baseInfo[15]);
							}

						}
						else
						{

							hurtID = 3;
							setDirection(baseInfo[15]);

						}
					}
					if (hurtID == 4)
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCEPOFANG);
					}
					else
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCE);
					}
				}
				else
				{

					hurtID = CGame.curEnemy.attackID;
					setDirection(by.baseInfo[15]);
					CGame.curEnemy.attackNumber++;

					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK0);
						break;
					case NOMAL_ATTACK_1_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK1);
						break;
					case NOMAL_ATTACK_2_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK2);
						break;
					default:
						break;
					}
				}

				if ((baseInfo[2] & FL_FLAG_INVINCIBILITY) != FL_FLAG_INVINCIBILITY)
				{
					int addAtt = by.property[8];
					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						addAtt = by.property[51];
						break;
					case NOMAL_ATTACK_1_ID:
						addAtt = by.property[52];
						break;
					case NOMAL_ATTACK_2_ID:
						addAtt = by.property[53];
						break;
					default:
						break;
					}
					// A stunned attacker deals double. Enemy 8 also doubles its damage while its
					// property[4] is below a fifth of property[5]: with 500 as the maximum, 90 is
					// below the threshold of 100.
					if (by.baseInfo[3] == ST_OBJ_XUAN)
						addAtt += addAtt;
					if (CGame.enemyID == 8 && by.property[4] < by.property[5] / 5)
					{
						addAtt = addAtt * 2;
					}
					int phyLost = hurt(addAtt, 0);

					// Enemy 5 starts 60 frames of poison worth half the damage dealt, enemy 6
					// heals itself by half the damage, and stage logic 12 poisons the enemy in the
					// same way.
					if (CGame.enemyID == 5)

					{
						poisonTime = 60;
						poisonPower = phyLost / 2;
					}

					if (CGame.enemyID == 6)
					{
						CGame.curEnemy.addHP(phyLost / 2);
					}

					if (GameUI.locical == 12)
					{
						XEnemy.poisonTime = 60;
						XEnemy.poisonPower = phyLost / 2;
					}

					if (phyLost > 0)
						addSubHPShow(0, "$" + String.valueOf(-phyLost));
					if (checkFlag(FL_IN_DIE_STATE))
					{
						setState(ST_OBJ_DIE);
					}
					else
					{
						setState(ST_OBJ_HURT);
					}
				}
				isHurted = true;
				break;
			case 3:
				if (baseInfo[3] == ST_OBJ_DEFENCE)
				{
					CGame.curEnemy.attackNumber++;

					if (CGame.enemyID == 8)
					{
						hurtID = 4;
						setDirection(by.baseInfo[15]);
					}
					else
					{
						if (CGame.curEnemy.attackID == 2)
						{
							hurtID = 4;
							setDirection(by.baseInfo[15]);
						}
						else
						{
							hurtID = 3;
							setDirection(by.baseInfo[15]);

						}
					}
					if (hurtID == 4)
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCEPOFANG);
					}
					else
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCE);
					}

					// In this case, a block that does not break the guard arms the straight-punch
					// counter, if bought, with a 30-frame window.
					if ((hurtID != 4))

					{
						if (skillIsBuy[0])
						{
							property[PRO_HERO_ZHIQUAN_SPEED] = 1;
							attackIntervel = 30;
						}
					}
				}
				else
				{

					hurtID = CGame.curEnemy.attackID;
					setDirection(by.baseInfo[15]);
					CGame.curEnemy.attackNumber++;

				}
				if ((baseInfo[2] & FL_FLAG_INVINCIBILITY) != FL_FLAG_INVINCIBILITY)
				{
					int addAtt = by.property[8];

					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						addAtt = by.property[51];
						break;
					case NOMAL_ATTACK_1_ID:
						addAtt = by.property[52];
						break;
					case NOMAL_ATTACK_2_ID:
						addAtt = by.property[53];
						break;
					default:
						break;
					}
					// Unlike the cases above, the hero's property[9] is passed to hurt as the
					// second argument here.
					int phyLost = hurt(addAtt, property[9]);

					if (CGame.enemyID == 5)

					{
						poisonPower = phyLost / 2;
						poisonTime = 60;
					}
					if (phyLost > 0)
						addSubHPShow(0, "$" + String.valueOf(-phyLost));
					if (checkFlag(FL_IN_DIE_STATE))
					{
						setState(ST_OBJ_DIE);
					}
					else
					{
						setState(ST_OBJ_HURT);
					}

				}

				isHurted = true;
				break;
			}
		}
		else
		{
			xuanyunTimer = 0;
			switch (baseInfo[3])
			{
			case 0:
			case 1:
			case 4:
			case 5:
			case 8:
			case 10:
			case 11:
				// With item 2 active, a dodge cancels attack 0 whatever the facing; other attacks
				// need opposite facings, as without the item.
				if (XDaoju.daojuID == 2)
				{
					if (baseInfo[3] == ST_OBJ_SHANBI)
						if (by.attackID == 0)

						{
							if (skillIsBuy[1])
							{
								property[PRO_HERO_GOUQUAN_SPEED] = 1;
								attackIntervel = 30;
							}

							if (skillIsBuy[2])
							{
								property[PRO_HERO_XIAGOUQUAN_SPEED] = 1;
								attackIntervel = 30;
							}
							break;
						}
						else
						{
							if (by.baseInfo[15] != this.baseInfo[15])
							{
								if (skillIsBuy[1])
								{
									property[PRO_HERO_GOUQUAN_SPEED] = 1;
									attackIntervel = 30;
								}

								if (skillIsBuy[2])
								{
									property[PRO_HERO_XIAGOUQUAN_SPEED] = 1;
									attackIntervel = 30;
								}
								break;
							}
						}
				}
				else
				{
					if (baseInfo[3] == ST_OBJ_SHANBI)
						if (by.baseInfo[15] != this.baseInfo[15])
						{
							if (skillIsBuy[1])
							{
								property[PRO_HERO_GOUQUAN_SPEED] = 1;
								attackIntervel = 30;
							}

							if (skillIsBuy[2])
							{
								property[PRO_HERO_XIAGOUQUAN_SPEED] = 1;
								attackIntervel = 30;
							}
							break;
						}
				}
				if (baseInfo[3] == ST_OBJ_DEFENCE)
				{
					CGame.curEnemy.attackNumber++;
					if (CGame.enemyID == 8)
					{
						hurtID = 4;
						setDirection(by.baseInfo[15]);
					}
					else
					{
						if (CGame.curEnemy.attackID == 2)
						{
							hurtID = 4;
							setDirection(by.baseInfo[15]);
						}
						else
						{
							hurtID = 3;
							setDirection(by.baseInfo[15]);
						}
					}

				}
				else
				{

					hurtID = by.attackID;
					setDirection(by.baseInfo[15]);
					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK0);
						break;
					case NOMAL_ATTACK_1_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK1);
						break;
					case NOMAL_ATTACK_2_ID:
						MusicSound.playSound(MusicSound.SOUND_ATTACK2);
						break;
					default:
						break;
					}
				}
				if ((baseInfo[2] & FL_FLAG_INVINCIBILITY) != FL_FLAG_INVINCIBILITY)
				{
					int addAtt = by.property[8];
					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						addAtt = 10;
						break;
					case NOMAL_ATTACK_1_ID:
						addAtt = 15;
						break;
					case NOMAL_ATTACK_2_ID:
						addAtt = 20;
						break;
					default:
						break;
					}
					if (by.baseInfo[3] == ST_OBJ_XUAN)
					{

						addAtt = addAtt * 2;
					}
					int phyLost = hurt(addAtt, 0);

					if (CGame.enemyID == 5)

					{
						poisonTime = 60;
						poisonPower = phyLost / 2;
					}

					if (CGame.enemyID == 6)
					{
						CGame.curEnemy.addHP(phyLost / 2);
					}

					if (phyLost > 0)

						addSubHPShow(0, "$" + String.valueOf(-phyLost));
					if (checkFlag(FL_IN_DIE_STATE))
					{
						setState(ST_OBJ_DIE);
					}
					else
					{
						setState(ST_OBJ_HURT);
					}

				}
				isHurted = true;
				break;
			case 3:
				// This case arms the straight-punch counter for any attack other than 2 before
				// guarding is even checked.
				if ((by.attackID != 2))

				{
					if (skillIsBuy[0])
					{
						property[PRO_HERO_ZHIQUAN_SPEED] = 1;
						attackIntervel = 30;
					}
				}
				if (baseInfo[3] == ST_OBJ_DEFENCE)
				{
					if (by.attackID == 2)
					{
						hurtID = 4;
						setDirection(by.baseInfo[15]);
					}

					else
					{
						hurtID = 3;
						setDirection(by.baseInfo[15]);
					}
					if (hurtID == 4)
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCEPOFANG);
					}
					else
					{
						MusicSound.playSound(MusicSound.SOUND_DEFENCE);
					}
				}
				else
				{

					hurtID = by.attackID;
					setDirection(by.baseInfo[15]);
				}
				if ((baseInfo[2] & FL_FLAG_INVINCIBILITY) != FL_FLAG_INVINCIBILITY)
				{
					int addAtt = by.property[8];
					switch (by.attackID)
					{
					case NOMAL_ATTACK_0_ID:
						addAtt = 10;
						break;
					case NOMAL_ATTACK_1_ID:
						addAtt = 15;
						break;
					case NOMAL_ATTACK_2_ID:
						addAtt = 20;
						break;
					default:
						break;
					}
					int phyLost = hurt(addAtt, property[9]);

					if (phyLost > 0)
						addSubHPShow(0, "$" + String.valueOf(-phyLost));
					if (checkFlag(FL_IN_DIE_STATE))
					{
						setState(ST_OBJ_DIE);
					}
					else
					{
						setState(ST_OBJ_HURT);
					}

				}
				isHurted = true;
				break;
			}

		}
		return isHurted;

	}
	
	/**
	 * Builds a fresh property array for a new hero. upLevel(1, true) adds each formula's base term
	 * at x = 0 and sets the level to 1. Stamina, attack costs, powers and the stiff and stun times
	 * come from baseInfo[17] to [25]. If baseInfo[18] is 0, only the maximum falls back to 100 and
	 * the current stamina stays 0.
	 */
	public void initProperty()
	{
		property = new int[PRO_LENGTH];
		property[PRO_HERO_WEAPON] = -1;
		property[PRO_HERO_LORICAE] = -1;
		property[PRO_HERO_SHOES] = -1;
		property[PRO_HERO_RING] = -1;
		property[PRO_HERO_ARMET] = -1;
		property[PRO_HERO_RIDE] = -1;
		property[PRO_HERO_RECOVER_HP] = 0;
		property[PRO_HERO_RECOVER_MP] = 0;
		property[PRO_HERO_BASH_RATE] = 5;
		property[23] = 0;
		property[PRO_HERO_RANGE] = 100;
		property[PRO_HERO_MAX_RANGE] = 100;
		property[PRO_HERO_MP_LEVEL_MAX] = 3;
		property[PRO_HERO_HP_LEVEL_MAX] = 3;
		property[PRO_HERO_MAX_RANGE] = 100;
		upLevel((short) 1, true);
		initCanying();
		property[PRO_HERO_SPECIAL_EFFECT] = SPECIAL_EFFECT_NORMAL;
		property[PRO_HERO_DUCK] = 15;
		property[PRO_HERO_SHOW_ACTION_ID] = -1;
		property[PRO_HERO_MAXPEOPLE] = 2;

		property[PRO_HERO_MAXPHY] = property[PRO_HERO_PHY] = baseInfo[18];
		if (property[PRO_HERO_MAXPHY] == 0)
		{
			property[PRO_HERO_MAXPHY] = 100;
		}

		property[PRO_HERO_ATTACK0_USEPHY] = baseInfo[19];
		property[PRO_HERO_ATTACK1_USEPHY] = baseInfo[20];
		property[PRO_HERO_ATTACK2_USEPHY] = baseInfo[21];
		property[PRO_HERO_ATTACK0_POWER] = baseInfo[22];
		property[PRO_HERO_ATTACK1_POWER] = baseInfo[23];
		property[PRO_HERO_ATTACK2_POWER] = baseInfo[24];
		property[PRO_HERO_NOMOVE_TIME] = baseInfo[17];
		property[PRO_HERO_XUANYUN_TIME] = baseInfo[25];
		recoverTimer = 0;
		xuanyunTimer = 0;
		noMoveTimer = 0;
		property[PRO_HERO_ZHIQUAN_SPEED] = 0;
		property[PRO_HERO_GOUQUAN_SPEED] = 0;
		property[PRO_HERO_XIAGOUQUAN_SPEED] = 0;
		property[PRO_HERO_SUIGUQUAN] = 0;
		property[PRO_HERO_QUANSPEED] = 0;
		property[PRO_HERO_HUIFU] = 0;
		property[PRO_HERO_JIANGZHI] = 0;
		property[PRO_HERO_POFANG] = 0;
		property[PRO_HERO_XUANYUN] = 0;
		attackIntervel = 0;
		attackNumber = 0;
		attackTNumber = 0;
		// The checks run from the shortest family to the longest, so the longest bought family
		// wins: owning skillIsBuy[3] and [10] gives 5.
		if (skillIsBuy[3] || skillIsBuy[4] || skillIsBuy[5] || skillIsBuy[6])
		{
			attackTNumber = 3;
		}
		if (skillIsBuy[7] || skillIsBuy[8] || skillIsBuy[9])
		{
			attackTNumber = 4;
		}

		if (skillIsBuy[10])
		{
			attackTNumber = 5;
		}

		property[11] = CGame.moneys;
		property[24] = CGame.baoshis;

	}
	
	public void initShortcutKey()
	{
	}
	
	/**
	 * Reads the skill array first, then one short per drug slot. A negative value leaves that slot
	 * as it was, which matches the -1 that saveShortcutKey writes for an empty slot.
	 */
	public void loadShortcutKey(DataInputStream dis) throws Exception
	{
		initShortcutKey();
		shortcut_skill = Tools.readArrayInt1(dis);

		for (int i = 0; i < shortcut_drug.length; i++)
		{
			short dataID = dis.readShort();
			if (dataID < 0)
				continue;
			shortcut_drug[i] = dataID;
		}

	}
	
	/**
	 * hurtTime is counted down here, once per paint. Counting from 10, the red image is drawn at
	 * values 9 to 1 except 5, which gives the flicker. A requested show action plays once on
	 * animation 0 and is cleared when its controller wraps back to frame 0, tick 0.
	 */
	public void paint(Graphics g, int screenX, int screenY)
	{

		if (property[PRO_HERO_PHY] < property[PRO_HERO_ATTACK0_USEPHY])
		{
			g.drawImage(huiImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		}
		hurtTime--;
		if (hurtTime > 0)
		{
			if (hurtTime % 5 != 0)
			{
				g.drawImage(hongImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
			}
		}
		else
		{
			hurtTime = 0;
		}
		drawSkillEffect(g, screenX, screenY);
		if (property[PRO_HERO_SHOW_ACTION_ID] >= 0)
		{
			Animation aniTemp = CGame.animations[0];
			aniTemp.updateActionSquenceController((short) property[PRO_HERO_SHOW_ACTION_ID], ascShow);
			if (ascShow[0] == 0 && ascShow[1] == 0)
				property[PRO_HERO_SHOW_ACTION_ID] = -1;
			else
				aniTemp.drawFrame(g, property[PRO_HERO_SHOW_ACTION_ID], ascShow[0], screenX,
						screenY, false, suitInfo);
		}
		super.paint(g, screenX, screenY);
	}
	
	/**
	 * Slot s of showFontTime plays UI action 13 + s of set 4 together with skillImg[s]; slot 12
	 * uses action 23 and skillImg[10]. A slot ends when its UI action is over. Slot 3 is also
	 * counted down every call, so it can end earlier.
	 */
	public void paintSkill(Graphics g)
	{

		if (showFontTime[0] > 0)
		{
			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 13, -1, GameUI.tempBlock);
			g.drawImage(CGame.skillImg[0], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 13, true))
				showFontTime[0] = 0;
		}
		if (showFontTime[1] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 14, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[1], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 14, true))
				showFontTime[1] = 0;
		}
		if (showFontTime[2] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 15, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[2], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);

			if (UIdata.isActionOver(4, 15, true))
				showFontTime[2] = 0;
		}
		showFontTime[3]--;
		if (showFontTime[3] < 0)

			showFontTime[3] = 0;

		if (showFontTime[3] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 16, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[3], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 16, true))
				showFontTime[3] = 0;
		}
		if (showFontTime[4] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 17, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[4], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 17, true))
				showFontTime[4] = 0;
		}
		if (showFontTime[5] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 18, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[5], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 18, true))
				showFontTime[5] = 0;
		}
		if (showFontTime[6] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 19, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[6], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 19, true))
				showFontTime[6] = 0;
		}
		if (showFontTime[7] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 20, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[7], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 20, true))
				showFontTime[7] = 0;
		}
		if (showFontTime[8] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 21, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[8], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 21, true))
				showFontTime[8] = 0;
		}
		if (showFontTime[9] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 22, -1, GameUI.tempBlock);

			g.drawImage(CGame.skillImg[9], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);

			if (UIdata.isActionOver(4, 22, true))
				showFontTime[9] = 0;
		}
		if (showFontTime[12] > 0)
		{

			GameUI.tempBlock = UIdata.getBlock(5, 17);
			UIdata.drawAction(g, 4, 23, -1, GameUI.tempBlock);
			g.drawImage(CGame.skillImg[10], GameUI.tempBlock[0] + 40, GameUI.tempBlock[1] - 10,
					Graphics.TOP | Graphics.RIGHT);
			if (UIdata.isActionOver(4, 23, true))
				showFontTime[12] = 0;
		}

	}
	
	/**
	 * Reads the getSaveInfo layout from baseInfo onward and rebuilds both tables with getKey as
	 * the key. Items are saved and read without affectProperty. Any non-negative marker byte means
	 * a suitInfo array follows.
	 */
	public void parseSaveInfo(DataInputStream dis) throws Exception
	{
		baseInfo = Tools.readArrayShort1(dis);
		property = Tools.readArrayInt1(dis);
		recoverTimer = dis.readInt();
		Goodsx temp;
		int equipCount = dis.readInt();
		hsEquipList = new Hashtable();
		for (int i = 0; i < equipCount; i++)
		{
			temp = new Goodsx();
			temp.property = Tools.readArrayShort1(dis);
			temp.affectProperty = Tools.readArrayShort1(dis);
			hsEquipList.put("" + temp.getKey(), temp);
		}
		int itemCount = dis.readInt();
		hsItemList = new Hashtable();
		for (int i = 0; i < itemCount; i++)
		{
			temp = new Goodsx();
			temp.property = Tools.readArrayShort1(dis);
			hsItemList.put("" + temp.getKey(), temp);
		}
		byte signal = dis.readByte();
		if (signal >= 0)
		{
			suitInfo = Tools.readArrayShort1(dis);
		}
		bInRideMode = dis.readBoolean();
	}
	
	/**
	 * Finds the worn slot from the goods' detail type (0 weapon, 1 body, 2 shoes, 3 helmet, 4
	 * ring), empties it and subtracts each non-zero bonus through affectPropertyHeroMap;
	 * adjustHPMP runs afterwards. Returns false when the key is not held.
	 */
	public boolean putOffEquip(int goodsID)
	{
		boolean ret = false;
		Goodsx goods = (Goodsx) hsEquipList.get(String.valueOf(goodsID));
		if (goods != null)
		{
			int index = -1;
			switch (goods.getDetailType())
			{
			case 0:
				index = PRO_HERO_WEAPON;
				break;
			case 1:
				index = PRO_HERO_LORICAE;
				break;
			case 2:
				index = PRO_HERO_SHOES;
				break;
			case 3:
				index = PRO_HERO_ARMET;
				break;
			case 4:
				index = PRO_HERO_RING;
				break;
			default:
				break;
			}
			property[index] = -1;

			short[] changeInfo = goods.getAffectedPro();
			for (int i = 0; i < changeInfo.length; i++)
			{
				if (changeInfo[i] != 0)
				{
					if (Goodsx.affectPropertyHeroMap[i] != -1)
					{
						property[Goodsx.affectPropertyHeroMap[i]] -= changeInfo[i];
					}
				}
			}
			adjustHPMP();
			ret = true;
		}
		else
			ret = false;
		return ret;
	}
	
	public boolean putOffEquip(Goodsx goods)
	{
		if (goods == null)
			return false;
		return putOffEquip(goods.getKey());
	}
	
	/**
	 * A negative first value means there is no piece to put on.
	 */
	public void putOnAPiece(short[] piece)
	{
		if (piece[0] >= 0)
			setSuit(piece[0], piece[1], piece[2]);
	}
	
	public void putOnASuit(short[][] lst)
	{
		for (int i = 0; i < lst.length; i++)
		{
			setSuit(lst[i][0], lst[i][1], lst[i][2]);
		}
	}
	
	/**
	 * Any item already in the slot is taken off first, so its bonus is removed before the new one
	 * is added. Example: a weapon worn with +5 attack is replaced by one with +8, so attack goes
	 * -5, then +8. GameUI.heroHpw records property[5] before adjustHPMP runs.
	 */
	public boolean putOnEquip(int goodsID)
	{
		boolean ret = false;
		Goodsx goods = (Goodsx) hsEquipList.get(String.valueOf(goodsID));
		int index = -1;
		switch (goods.getDetailType())
		{
		case 0:
			index = PRO_HERO_WEAPON;
			break;
		case 1:
			index = PRO_HERO_LORICAE;
			break;
		case 2:
			index = PRO_HERO_SHOES;
			break;
		case 3:
			index = PRO_HERO_ARMET;
			break;
		case 4:
			index = PRO_HERO_RING;
			break;
		default:
			break;
		}
		if (index != -1)
		{
			if (property[index] != -1)
			{
				putOffEquip(property[index]);
			}
			property[index] = (short) goodsID;

			short[] changeInfo = goods.getAffectedPro();
			for (int i = 0; i < changeInfo.length; i++)
			{
				if (changeInfo[i] != 0)
				{
					if (Goodsx.affectPropertyHeroMap[i] != -1)
					{
						property[Goodsx.affectPropertyHeroMap[i]] += changeInfo[i];
					}
				}
			}
			GameUI.heroHpw = CGame.curHero.property[5];
			adjustHPMP();
			ret = true;
		}
		else
			ret = false;
		return ret;
	}
	
	public boolean putOnEquip(Goodsx goods)
	{
		if (goods == null)
			return false;
		return putOnEquip(goods.getKey());
	}
	
	/**
	 * Applies the hero's attack box to its own team with the same box and camera test used for
	 * neutral actors in attack().
	 */
	public final boolean reboundMyTeam()
	{
		boolean ret = false;
		short attackBox[] = getAttackBox();
		int l = CGame.pActorMyTeam;
		while (--l >= 0)
		{
			XObject obj = CGame.objList[CGame.actorMyTeam[l]];
			if (null == obj || obj == this)
				continue;
			if (!obj.canBeHurt())
				continue;
			short collisionBox[] = obj.getCollisionBox();
			boolean bCanCollision = collisionBox[0] != collisionBox[2] && collisionBox[1] != collisionBox[3];
			if (bCanCollision && Tools.isRectIntersect(attackBox, collisionBox)
					&& Tools.isPointInRect_XYXY(obj.getX(), obj.getY(), XCamera.camera_box))
				if (obj.hurtBy(this))
					ret = true;
		}
		return ret;
	}
	
	/**
	 * Runs once per frame. At or above the attack-0 cost, stamina gains 2 every second frame (10
	 * while buyGoodIndex is 1). Below the cost, a warning sounds on the first low frame, and after
	 * a 30-frame wait it gains 2 every fifth frame: the 5-frame countdown ends just as
	 * recoverTimer goes from 1 to 6, a multiple of 3.
	 */
	public void recoverHPMP()
	{
		recoverTimer++;
		if (deletehpUp) 
			addPhy(5);
		if (property[PRO_HERO_PHY] < property[PRO_HERO_ATTACK0_USEPHY])
		{
			if (revoverHpTime == 30)
				MusicSound.playSound(MusicSound.SOUND_NOPHY);
			if (CGame.buyGoodIndex == 1)
			{
				addPhy(2);
			}

			revoverHpTime--;
			if (revoverHpTime <= 0)
			{
				revoverHpTime = 0;
				if (recoverTimer % 3 == 0)
				{
					revoverHpTime = 5;
					recoverTimer = 1;
					addPhy(2);
				}
			}

		}
		else
		{
			if (recoverTimer % 2 == 0)
			{
				revoverHpTime = 30;
				recoverTimer = 0;
				if (CGame.buyGoodIndex == 1)
				{
					addPhy(10);
				}
				else
				{
					addPhy(2);
				}
			}
		}
	}
	
	/**
	 * Writes the skill array and then one short for each drug slot; empty slots go out as -1, in
	 * the order loadShortcutKey reads them.
	 */
	public void saveShortcutKey(DataOutputStream dos) throws Exception
	{
		Tools.saveArrayInt1(shortcut_skill, dos);
		for (int i = 0; i < shortcut_drug.length; i++)
			if (shortcut_drug[i] != -1)
				dos.writeShort(shortcut_drug[i]);
			else
				dos.writeShort(-1);
	}
	
	/**
	 * Chooses the animation for a new state: state 2 indexes by hurtID, state 5 by attackID, and
	 * other states by 0. The column is (index << 1) + facing. Example: state 5, attackID 2, facing
	 * 1 gives column 5, which is action 18. A hurtID of 4 counts twice toward GameUI.heroHurtNum.
	 */
	public void setAction()
	{
		fpsHi = 0;
		fpsLow = 0;
		delayFrame = 0;
		isLow = false;
		shanbiFrame = 0;
		byte index = 0;
		switch (baseInfo[3])
		{
		case 2:
			GameUI.heroHurtNum++;
			if (hurtID == 4)
				GameUI.heroHurtNum++;
			index = hurtID;
			break;
		case 5:
			index = attackID;
			GameUI.heroAttackNum++;
			break;
		default:
			break;
		}

		if (!bInRideMode)
		{
			super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][(index << 1) + baseInfo[15]]);
		}
	}
	
	public void setCurrentMoney(int money)
	{
		property[11] = money;
	}
	
	public void setCurrentPoint(int point)
	{
		property[PRO_HERO_SKILL_POINT] = point;
	}
	
	/**
	 * Opens halo Id and rewinds its animation controller to frame 0, tick 0, so the halo plays
	 * from the start.
	 */
	public boolean setHalo(int Id)
	{
		haolOpen[Id] = true;
		ASC_H_Ctrl[Id][0] = 0;
		ASC_H_Ctrl[Id][1] = 0;
		return true;
	}
	
	/**
	 * On stage logic 2 the stiff time is 20 frames shorter: 60 becomes 40.
	 */
	void setJiangzhi()
	{
		if (GameUI.locical == 2)
			noMoveTimer = property[PRO_HERO_NOMOVE_TIME] - 20;
		else
			noMoveTimer = property[PRO_HERO_NOMOVE_TIME];
		setState(ST_OBJ_JIANG);
	}
	
	public void setShowAction(int index)
	{
		property[PRO_HERO_SHOW_ACTION_ID] = index;
	}

	public void setSkillShortcut(int index, int skillID)
	{

	}
	
	/**
	 * On levels below 9, in game state 4, a request made while the enemy is dead and the hero is
	 * attacking is ignored; the attack sequence is jumped to its end instead. Any accepted change
	 * drops a queued combo and resets isHurt, so the new state starts without frame skipping.
	 */
	public void setState(short state)
	{

		if (CGame.curLevelID < 9 && CGame.curEnemy.baseInfo[3] == ST_OBJ_DIE && CGame.gameState == 4
				&& CGame.curHero.baseInfo[3] == ST_OBJ_ATTACK)
		{
			CGame.curHero.setASC2End(true);

			return;
		}

		super.setState(state);

		hasCombo = false;
		isHurt = true;
	}
	
	/**
	 * Stage logic 13 makes the hero immune to stun, and stage logic 4 stuns only half the time.
	 * The hurt counter still goes up when that coin flip fails.
	 */
	public void setXuanyun()
	{

		if (GameUI.locical == 13)
		{

		}
		else
		{
			if (GameUI.locical == 4)
			{
				if (Tools.isHappened(50))
				{
					xuanyunTimer = property[PRO_HERO_XUANYUN_TIME];
					setState(ST_OBJ_XUAN);
					GameUI.heroYun = true;
				}
			}
			else
			{
				xuanyunTimer = property[PRO_HERO_XUANYUN_TIME];
				setState(ST_OBJ_XUAN);
				GameUI.heroYun = true;
			}

			GameUI.heroHurtNum++;
		}
	}
	
	public void showShortcutBar(Graphics g)
	{

	}
	
	/**
	 * With a mount worn and riding allowed, this toggles between walking (baseInfo[6] == 1) and
	 * riding. Mount data ID 37 uses ride type 3 and any other uses 2, and both directions end in
	 * the stop state.
	 */
	public void upDownHores()
	{
		if (checkFlag(FL_FLAG_CANT_RIDE))
		{
			int rideId = property[PRO_HERO_RIDE];
		}
		if (!checkFlag(FL_FLAG_CANT_RIDE) && property[PRO_HERO_RIDE] != -1)
		{
			switch (((Goodsx) hsEquipList.get(String.valueOf(property[PRO_HERO_RIDE]))).getDataID())
			{

			case 37:
				if (baseInfo[6] == 1)
				{

					upHores((short) 3);
				}
				else if (baseInfo[6] == 3)
				{
					baseInfo[6] = 1;
					downHores(true);
				}
				break;
			default:
				if (baseInfo[6] == 1)
				{
					upHores((short) 2);
				}
				else if (baseInfo[6] == 2)
				{
					baseInfo[6] = 1;
					downHores(true);
				}
				break;
			}
			setState(ST_OBJ_STOP);

		}
	}
	
	/**
	 * Sets the ride type and adds each non-zero bonus of the worn mount through
	 * affectPropertyHeroMap. It does nothing when riding is blocked or no mount is worn.
	 */
	public void upHores(short horseType)
	{
		if (checkFlag(FL_FLAG_CANT_RIDE) || property[PRO_HERO_RIDE] == -1)
		{
			return;
		}
		this.baseInfo[6] = horseType;
		Goodsx horseGoods = (Goodsx) hsEquipList.get(String.valueOf(property[PRO_HERO_RIDE]));
		short[] changePro = horseGoods.getAffectedPro();

		for (int i = 0; i < changePro.length; i++)
		{
			if (changePro[i] != 0)
			{
				if (Goodsx.affectPropertyHeroMap[i] != -1)
				{
					property[Goodsx.affectPropertyHeroMap[i]] += changePro[i];
				}
			}
		}
		setState(ST_OBJ_STOP);
	}
	
	/**
	 * Raises the hero to the given level; unless newPlayer is set, the
	 * bonuses of the current level are removed first.
	 * 
	 * @param newLever
	 * @param newPlayer
	 */
	public void upLevel(short newLever, boolean newPlayer)
	{
		short oldLever = (short) (newLever - 1);
		if (!newPlayer)
		{
			for (int j = 0; j < UPLEVEL_INCLUDE_PRO.length; j++)
			{
				if (UPLEVEL_INCLUDE_PRO[j] == -1)
					continue;

				// Removes the bonus at x = current level - 1, the value that was added when this
				// level was reached. Each term is divided by 100 separately: a = b = 0, c = 500, d
				// = 10000 at x = 2 gives 10 + 100 = 110. Results above 32767 are capped.
				int x = property[0] - 1;
				short a = Data.ROLE_FORMULA_PARAM[0][j][0];
				short b = Data.ROLE_FORMULA_PARAM[0][j][1];
				short c = Data.ROLE_FORMULA_PARAM[0][j][2];
				short d = Data.ROLE_FORMULA_PARAM[0][j][3];
				int tempP = a * x * x * x / 100 + b * x * x / 100 + c * x / 100 + d / 100;

				if (tempP > Short.MAX_VALUE)
				{
					tempP = Short.MAX_VALUE;
				}
				property[UPLEVEL_INCLUDE_PRO[j]] -= tempP;
			}

		}

		// Adds the bonus at x = newLever - 1. Combined with the subtraction above, each property
		// then holds only the new level's formula value plus any equipment and other changes.
		for (int j = 0; j < UPLEVEL_INCLUDE_PRO.length; j++)
		{
			if (UPLEVEL_INCLUDE_PRO[j] == -1)
				continue;

			short a = Data.ROLE_FORMULA_PARAM[0][j][0];
			short b = Data.ROLE_FORMULA_PARAM[0][j][1];
			short c = Data.ROLE_FORMULA_PARAM[0][j][2];
			short d = Data.ROLE_FORMULA_PARAM[0][j][3];
			int tempP = a * oldLever * oldLever * oldLever / 100 + b * oldLever * oldLever / 100 + c * oldLever / 100
					+ d / 100;

			if (tempP > Short.MAX_VALUE)
			{
				tempP = Short.MAX_VALUE;
			}
			property[UPLEVEL_INCLUDE_PRO[j]] += tempP;
		}
		// Both pools are refilled to their new maximums, and the level is set to newLever.
		property[4] = property[5];
		property[6] = property[7];
		property[0] = oldLever + 1;
	}
	
	/**
	 * Spends one item from the stack, adds each non-zero effect through affectPropertyHeroMap,
	 * rebalances with adjustHPMP, and removes the entry when the count reaches 0. A stack of 1 is
	 * therefore used up and removed. Returns false when the item is missing or its count is
	 * already 0 or below.
	 */
	public boolean useItem(int goodsID)
	{
		boolean ret = false;
		Goodsx goods = (Goodsx) hsItemList.get(String.valueOf(goodsID));
		if (goods == null || goods.property[2] <= 0)
			;
		else
		{
			goods.property[2]--;

			short[] changeInfo = goods.getAffectedPro();
			for (int i = 0; i < changeInfo.length; i++)
			{
				if (changeInfo[i] != 0)
				{
					if (Goodsx.affectPropertyHeroMap[i] != -1)
					{
						property[Goodsx.affectPropertyHeroMap[i]] += changeInfo[i];
					}
				}
			}
			adjustHPMP();
			if (goods.property[2] <= 0)
			{
				hsItemList.remove(String.valueOf(goodsID));
			}
			ret = true;
		}
		return ret;
	}
	
	public boolean useItem(Goodsx goods)
	{
		return useItem(goods.getKey());
	}
	
	/**
	 * doShanbi sets this to 10. action counts it down and clears deleteHpShan and
	 * deleteHpFrameShan once it drops below 0.
	 */
	public int shanbiTntecel;
	
	/**
	 * Static, so the riding flag is shared by every hero instance. It is saved and loaded with the
	 * hero, and it cancels most actions in doAttack, doDefence, doStop and setAction.
	 */
	public static boolean bInRideMode;
	public static int mingzhongAttack = 0;
	public static int defenceTime;
	public static boolean deleteHpShan;
	public int deleteHpFrameShan;

	private short canying_buffer[] = new short[CANYING_BUFFER_LENGTH];
	
	/**
	 * getActionType copies cur_act and cur_dir into old_act and old_dir before resetting them, so
	 * the previous frame's input stays readable for one frame.
	 */
	private short old_act;
	private short cur_act;
	private short old_dir;
	private short cur_dir;
	private int run_timer;
	/**
	 * Flag bits 12 to 15. action and hurtBy test LOCK and INVINCIBILITY directly against
	 * baseInfo[2].
	 */
	public static final int FL_FLAG_INVINCIBILITY = 1 << 12;
	public static final int FL_FLAG_LOCK = 1 << 13;
	public static final int FL_FLAG_CANT_ATTACK = 1 << 14;
	public static final int FL_FLAG_CANT_RIDE = 1 << 15;
	public static final byte FL_LEGTH = 16;
	private byte p_canying;
	private byte canying_timer;
	
}
