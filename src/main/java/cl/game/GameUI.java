/*
 * Runs the UI screens on a stack of frame ids: setCurrent pushes a frame or rewinds to a stacked
 * one, calling exitFrame on preFrame and then initFrame on the new top; paint draws every stacked
 * frame from the bottom up, and doLogic runs only the top frame. doMenuPoint and
 * doMenuPointRelease switch on CGame.gameState, lighting button flags on press and acting on
 * release; the other touch handlers switch on the current frame. Each screen's flag array is made
 * by its init, nulled by its exit and read by its show method. Shop touches become
 * Key.m_fastCurrentKey bits that doEquipShop reads. Static state also drives the fight HUD, the
 * revive overlays and the win ratings.
 */
package cl.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public class GameUI {
	public static short[] promptLB = null;   //底部提示   左
	public static short[] promptRB = null;  //底部提示   右
	/**
	 * Slot indices into str_hero_property, which updateHeroProInfo fills with text.
	 * HERO_PRO_LENGTH sizes that array at 13, and slots 10 and 11 are not written by
	 * updateHeroProInfo.
	 */
	public static final int HERO_PRO_ATTACK = 0;
	public static final int HERO_PRO_DEFENCE = 1;
	public static final int HERO_PRO_DUCK = 2;
	public static final int HERO_PRO_SPEED = 3;
	public static final int HERO_PRO_BASH = 4;
	public static final int HERO_PRO_MONEY = 5;
	public static final int HERO_PRO_LEVEL = 6;
	public static final int HERO_PRO_EXP = 7;
	public static final int HERO_PRO_HP = 8;
	public static final int HERO_PRO_MP = 9;
	public static final int HERO_PRO_LENGTH = 13;
	public static final int HERO_PRO_PEOPLE = 12;
	/**
	 * Shared list objects. curList holds the entries of the current shop tab and is reloaded by
	 * setCurrent(9, true) on each tab change. curList0 holds the worn equipment: the take-off code
	 * reads the weapon at element 0, armor at 1 and item at 2.
	 */
	public static List curList = List.listInstance;
	public static List curList0 = List.listInstance0;
	/**
	 * Frame ids passed to setCurrent. doFrame, initFrame, show and exitFrame switch on them, and
	 * an id without a case in one of those switches is ignored there.
	 */
	public static final byte FRAME_NAME_startMainMenu = 0;					//游戏主菜单
	public static final byte FRAME_NAME_startMainMenu_help = 1;				//游戏帮助
	public static final byte FRAME_NAME_startMainMenu_about = 2;				//游戏关于
	public static final byte FRAME_NAME_GAMEMENU_PROPERTY = 3;				//游戏状态查看
	public static final byte FRAME_NAME_HERO_EQUIP = 5;						//英雄装备
	public static final byte FRAME_NAME_GAMEMENU_SYSTEM = 9;					//游戏系统
	public static final byte FRAME_NAME_EQUIP_SHOP = 12;						//装备商店
	public static final byte FRAME_NAME_LOAD = 13;						//loading
	public static final byte FRAME_NAME_GAMEMENU = 14;						//游戏菜单
	public static final byte FRAME_NAME_VS = 15;						//VS
	public static final byte FRAME_NAME_MODE = 16;						//模式选择
	public static final byte FRAME_NAME_OVER = 17;						//失败
	public static final byte FRAME_NAME_PASS = 18;						//过关
	/**
	 * Hero whose stats and money this class reads. The field is private and is set only by
	 * setCurrentHero, which init_gameMenu_system and update_gameMenu_property call. doEquipShop
	 * and the hero revive read it, so one of those has to have run first.
	 */
	private static XHero curHero;
	/**
	 * Written by setShopId; the curShopId() method returns CGame.shopID, not this field.
	 */
	private static byte curShopId;
	private static short[] heroAnimASC = new short[2];  //人物动画动作，方向
	/**
	 * Highlights for the four pause buttons, blocks (2,2) to (2,5). Created in
	 * init_gameMenu_system and nulled in exit_gamePause.
	 */
	public static boolean[] pauseMenuIsTouch = null;
	private static boolean good_isBuy = false;
	/**
	 * Set by doEquipShop when the hero's money, property[11], is below the price of the item being
	 * bought.
	 */
	public static boolean noEnoughMoney = false;   //金币不足
	private static String strnoEnoughMoney = "金币不足";
	/**
	 * Shop list index of the worn weapon, armor and item, or -1 for none. initEquipShop puts them
	 * back on with ids index, index + 9 and index + 23. The start button hands goodID to
	 * CGame.buyGoodIndex before resetting it.
	 */
	public static int wepean = -1;   //是否有装备武器
	public static int locical = -1;   //是否有装备盔甲
	public static int goodID = -1;   //是否有装备物品
	private static int good_BuyCount = 1;
	/**
	 * Per-stat differences that CGame.curHero.getEquipAddInfo returns for the item under the
	 * cursor. drawEquipShop shows slots 0, 2, 5, 6 and 10.
	 */
	private static short[] weaponDifference = new short[12];
	/**
	 * Shop button highlights: 0 start (0,2), 1 back (0,3), 2 buy (0,33), 3 equip (0,34). Created
	 * in initEquipShop and nulled in exitEquipShop.
	 */
	public static boolean[] shopMenu;
	/**
	 * Shop tutorial step, or -1 outside the tutorial. Step 0 is buy a skill, 1 tap the weapon tab,
	 * 2 buy a weapon, 3 tap the armor tab, 4 buy armor, 5 tap the item tab, 6 buy an item, and 7
	 * press start. Passing a fight resets it to -1. Several touch handlers refuse input while a
	 * step is active.
	 */
	public static int teacheIndex = -1;
	/**
	 * True while showGameRunUI is clipping its bars, and false once it resets the clip.
	 */
	public static boolean is_set_clip = false;
	public static int skillPower;
	/**
	 * Level card lists for modes 0, 1 and 2. init_gameMenu_Mode builds the mode 0 list, and
	 * doPointMode rebuilds the list of whichever tab is picked.
	 */
	public static CLBtList levelBtList;
	public static CLBtList levelBtList1;
	public static CLBtList levelBtList2;
	public static byte modeIndex = 0;//0:普通，1:训练，2:挑战
	public static short modePosX = 0;
	/**
	 * Selected card in the current mode's list. show_game_Mode updates it from the list every
	 * frame, and the start handlers load the level from it.
	 */
	public static short modeSlectPos = 0;
	public static boolean moveIsOver = true;  //移动是否结束
	public static boolean isModeMove;
	/**
	 * Highlights for back (1,5) and start (1,6) on mode select, for the defeat buttons (4,2) and
	 * (4,3), and for the pass buttons (3,2) to (3,4). Each array is created by its screen's init
	 * and nulled by its exit.
	 */
	public static boolean[] modeMenuTouch;
	public static boolean[] overMenuTouch;
	public static boolean[] passMenuTouch;
	/**
	 * Frame counter for the low-energy blink in showGameRunUI.
	 */
	public static int shanshuo = 0;
	/**
	 * English descriptions. Entries 0 to 8 are for the normal-mode cards at modeSlectPos, and 9 to
	 * 11 for the three challenge cards at modeSlectPos + 9. MAP_SHOW holds the Chinese texts in
	 * the same order, and dConfig.isEnglisth picks which array is used.
	 */
	public static final  String[] MAP_SHOWE = {
		"Wells, young, the new King.",
		"Woody, bareheaded, good at defending.",
		"Hans, the previous second, good at counterattack.",
		"Kawata, a flexible fat guy, you will not hit him directly.",
		"He called himself sinbag. He can know everything you will do. And he moves fast!",
		"The King underground, very sinister man. His attack will make you injured continuously.",
		"Iron man, he stands heavy strokes as a boxer. He can restore himself very quickly in the game!",
		"Blindsnake, you will not defend him. His iron fist will stun you!",
		"It must be the most exciting match!",
		"Dodge is the cleverest way to fight!",
		"Attack reasonably to win the game more easily!",
		"You will fight against all enemies at the same time!",
		
	};
	
	public static final  String[] MAP_SHOW = {
		"年轻的威尔斯，这一届的新人王！",
		"光头伍迪，拥有着绝对防御！",
	    "汉斯是上一届的亚军，擅长反击！",
	    "川田山是一个灵活的胖子，别想直接打中他。",
	    "自称罪袋，可以看破一切招式，出手极快！",
	    "地下拳王，手段极其毒辣，他的攻击会让你持续受伤！",
	    "吸血铁男，抗打能力超乎想象，在战斗中恢复是他的绝招！",
	    "千万别想防御盲蛇的攻击，他的铁拳会直接打晕你！",
	    "肉身对抗钢铁，这将是最激烈的碰撞！",
	    "学会闪避敌人的攻击，这是最聪明的战斗！",
	    "学会合适的攻击力和攻击速度，杀鸡不用宰牛刀！",
	    "以一己之力对抗所有敌人，这是最惨烈的战斗！",
	    
	};

	/**
	 * Fight counters read by init_gameMenu_Pass. The attack rating is emenyHurtNum * 100 /
	 * heroAttackNum.
	 */
	public static int heroAttackNum = 0;
	public static int  emenyHurtNum = 0;
	public static int  enmeyAttakNum = 0;
	public static int heroHurtNum;
	public static int attackFen = 0;//攻击评价
	public static int fangyuFen = 0; //防御评价
	public static int skillFen = 0; //技能评价
	public static int passMoney = 0; //过关奖励
	public static byte shopType = 0;
	public static int moveDIR = 0; //移动方向

	/**
	 * Fight intro state. isVsOver switches from the panel phase to the banner phase, frameVs
	 * counts the banner's hold frames, moveVSDis slides the panels, moveVs moves the banner, and
	 * vsBaozhaIndex counts explosion frames.
	 */
	public static boolean isVsOver = false;
	public static int frameVs = 0;
	public static int moveVSDis = 0;
	public static int moveVs = 0;
	public static int  vsBaozhaIndex = 0; 
	/**
	 * Best belt grade, 0 to 2, for each level id, or -1 when none has been earned.
	 * init_gameMenu_Pass raises it, and show_game_Mode draws it on unlocked cards.
	 */
	public static int[] yaodaiLevel = new int[]{-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1,-1};
	/**
	 * Pass screen reveal flags. Each isPassNum turns true when its rating animation ends;
	 * isPassOver and isPassOver1 gate the belt animation.
	 */
	public static boolean isPassNum0 = false; //攻击评价数字动画
	public static boolean isPassNum1 = false; //防御评价数字动画
	public static boolean isPassNum2 = false; //技能评价数字动画
	public static boolean isPassOver = false;
	public static boolean isPassOver1 = false;
	/**
	 * Rating animation ids, each rating + 11, set by init_gameMenu_Pass.
	 */
	public static byte passNum0 = 0; //攻击评价数字动画
	public static byte passNum1 = 0; //防御评价数字动画
	public static byte passNum2 = 0; //技能评价数字动画
	public static byte passTotal = 0; //总评价
	public static int numTime = 0; 
	public static int yaodaiActionIndex = 0; 
	public static int baozhaIndex = 0; 

	/**
	 * These two flags turn the stun gauges in showYun on for the hero and for the enemy.
	 */
	public static boolean heroYun = false;
	public static boolean enmeyYun = false;
	public static boolean pauseMenu = false;  //暂停按钮
	/**
	 * Nothing in this class allocates this array. showGameRunUI reads slots 0 and 1 and
	 * showGameFuHuo reads slot 3, so it has to be non-null before the HUD is drawn.
	 */
	static boolean[] runUIMenu;

	/**
	 * Lag-bar state. heroHpw and enmeyHpw are the HP values the bars show; they trail real HP by
	 * dropHerohpFrame or dropEnmeyhpFrame per frame while heroLowHp or enmeyLowHp is set. The
	 * revive code also uses the drop fields as its per-frame HP gain.
	 */
	public static boolean heroLowHp = false;
	public static int heroHpw;
	public static int dropHerohpFrame;
	public static boolean enmeyLowHp = false;
	public static int enmeyHpw;
	public static int dropEnmeyhpFrame;
	/**
	 * Lag value for the curDaoju or XDaoju bar in modes 1 and 2.
	 */
	public static int daojuHpw;
	/**
	 * Compared with XEnemy.fuhuoFrame to decide when a defeated enemy starts refilling; set back
	 * to 0 when the revive ends.
	 */
	public static int enmeyFuhuoFrame;
	
	/**
	 * Revive and result flags. heronumIsOver and enmeynumIsover mark that a revive refill is under
	 * way. gameIsOver and gameIsPass are set when the KO animation ends. herohp and enmeyho keep a
	 * new lag drain from starting.
	 */
	public static boolean heronumIsOver = false;
	public static boolean enmeynumIsover = false;
	public static boolean gameIsOver = false;
	public static boolean herohp = false;
	public static boolean enmeyho = false;
	public static boolean gameIsPass = false;

	/**
	 * Scratch rectangle {x, y, w, h} taken from UIdata.getBlock and reused by many methods. Code
	 * that shifts it fetches the block again before its next use.
	 */
	public static short[] tempBlock;
	/**
	 * Nine card rectangles for mode select; each x is i*200 + 145 - modeSlectPos*200.
	 */
	public static short[][] levelCardBlocks;
	/**
	 * Frame stack of up to 15 ids. fmPointer is the top index, or -1 when the stack is empty.
	 * Entries above fmPointer are not read by paint or setCurrent.
	 */
	private static int[] frameManager = new int[15];
	private static int fmPointer = -1;          //frameManager 指针
	/**
	 * curFrame is the top of the stack, or -1 after the last pop. preFrame is the frame beneath
	 * the top, or the previous top after a push.
	 */
	public static int curFrame, preFrame, nextFrame;          //当前frame，前frame
	/**
	 * Stat text built by updateHeroProInfo.
	 */
	public static String[] str_hero_property = new String[HERO_PRO_LENGTH];

	public static byte curShopId() {
		return CGame.shopID;
	}

	public static int getCurrentFrame() {
		return curFrame;
	}

	/**
	 * Rewinds to a frame already on the stack, or else pushes a new one. Rewind example: with
	 * stack [16, 12] and fmPointer 1, setCurrent(16) finds 16 at slot 0, sets fmPointer 0,
	 * curFrame 16 and preFrame -1, and 12 drops off. Push example: on the same stack,
	 * setCurrent(3) sets preFrame 12, stores 3 in slot 2 and sets fmPointer 2. exitFrame then gets
	 * preFrame, which in a rewind is the frame below the target, and initFrame re-initializes the
	 * new top even when it was revisited.
	 */
	public static void setCurrent(int curFrame) {
		boolean found = false;
		for (int i = 0; i <= fmPointer; i++) {
			if (frameManager[i] == curFrame) {
				found = true;
				fmPointer = i;
				GameUI.curFrame = frameManager[fmPointer];
				if (fmPointer > 0) {
					preFrame = frameManager[fmPointer - 1];
				} else {
					preFrame = -1;
				}
				break;
			}
		}
		if (!found) {
			preFrame = GameUI.curFrame;
			GameUI.curFrame = curFrame;
			fmPointer++;
			frameManager[fmPointer] = GameUI.curFrame;
		}
		exitFrame(preFrame);
		initFrame(GameUI.curFrame);
	}

	/**
	 * Pops the top frame without calling exitFrame or initFrame, so the popped frame keeps its
	 * touch arrays and the uncovered frame is not re-initialized. Popping an empty stack leaves
	 * fmPointer at -1 and curFrame at -1.
	 */
	public static void hideCurrent() {
		fmPointer--;
		if (fmPointer >= 0) {
			curFrame = frameManager[fmPointer];
			if (fmPointer > 0) {
				preFrame = frameManager[fmPointer - 1];
			} else {
				preFrame = -1;
			}
		} else {
			curFrame = -1;
			if (fmPointer < -1) {
				fmPointer = -1;
			}
		}
	}

	/**
	 * Draws every stacked frame from the bottom up, so a frame pushed later is painted over those
	 * beneath it.
	 */
	public static void paint(Graphics g) {
		for (int i = 0; i <= fmPointer; i++) {
			show(g, frameManager[i]);
		}
	}

	public static void setCurrentHero(XHero curHero) {
		GameUI.curHero = curHero;
	}

	public static void setShopId(byte curShopId) {
		GameUI.curShopId = curShopId;
	}

	public static void setShopType(byte shopType) {
		GameUI.shopType = shopType;
	}

	/**
	 * Routes per-frame logic by frame id. FRAME_NAME_HERO_EQUIP runs doSystemHeroEquip here but
	 * has no initFrame branch, and unknown ids do nothing.
	 */
	private static void doFrame(int index) {
		switch (index) {
		case FRAME_NAME_startMainMenu:
			do_startMainMenu();
			break;
		case FRAME_NAME_startMainMenu_help:
			do_startMainMenu_help();
			break;
		case FRAME_NAME_startMainMenu_about:
			do_startMainMenu_about();
			break;
			
		case FRAME_NAME_GAMEMENU_PROPERTY:
			do_gameMenu_property();
			break;
		case FRAME_NAME_HERO_EQUIP :
			doSystemHeroEquip();
			break;
		case FRAME_NAME_GAMEMENU_SYSTEM:
			do_gameMenu_system();
			break;
			
		case FRAME_NAME_EQUIP_SHOP :
			doEquipShop();
			break;
		case FRAME_NAME_LOAD :
			do_load();			
			break;
		case FRAME_NAME_VS:
			do_gameMenu_VS();
			break;
		case FRAME_NAME_MODE:
			do_gameMenu_Mode();
			break;
		case FRAME_NAME_PASS:
			do_gameMenu_Passr();
			break;
		case FRAME_NAME_OVER:
			do_gameMenu_Over();
			break;

		default:
			break;
		}
	}
	public static void doLogic(){
		doFrame(curFrame);
	}
	/**
	 * Press handler. It lights the flag of the button under the point and plays SOUND_BT_INDEX, and
	 * clears the flags of buttons not under it. The action itself runs on release in
	 * doMenuPointRelease, which has to test the same blocks.
	 */
	public static void doMenuPoint(int curentX,int curenty){
		// Switches on CGame.gameState rather than on the frame stack, and each state lights the
		// flags its screen draws. State 2 uses CGame.mainMenuTouch, 4 the pause button, 5
		// overMenuTouch, 6 passMenuTouch, 10 shopMenu, 39 pauseMenuIsTouch plus the overlay
		// panels, and 42 modeMenuTouch. A null array skips its buttons, so presses that arrive
		// before the matching init do nothing.
		switch (CGame.gameState) {
		case 2:
			// Only one group of state 2 buttons is tested per press. An open about, help or
			// settings panel takes the touch, in that priority, and the main menu buttons beneath
			// it are not checked. Each panel's close button is block (10,10), flag 4.
			if (CGame.is_show_about_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
			}else if (CGame.is_show_help_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
				// Help page arrows: block (11,17) lights flag 7 and (11,18) lights flag 8. On
				// release they step CGame.helpIndex back or forward.
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 17))) {
						CGame.mainMenuTouch[7] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[7] = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 18))) {
						CGame.mainMenuTouch[8] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[8] = false;
					}
				}
			}else if (CGame.is_show_set_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
				// The music (10,7) and sound (10,8) toggles only click on press. Their flags 5 and
				// 6 store the on/off setting and are flipped on release, so the press must not
				// write them.
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 7))) {
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 8))) {
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
				}
			}else{
				// The more-games and rate buttons have no blocks of their own; they reuse block
				// (10,4) moved 50 or 100 px right and 30 px up. The release handler repeats the
				// same fetch and offsets, so both handlers test the same areas.
				tempBlock = UIdata.getBlock(10, 4);
				tempBlock[0] +=50;
				tempBlock[1] -=30;
				if (Tools.isPointInRect_XYWH(curentX, curenty, tempBlock)) {
					CGame.moreMenuTouch = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else {
					CGame.moreMenuTouch = false;
				}
				tempBlock = UIdata.getBlock(10, 4);
				tempBlock[0] +=100;
				tempBlock[1] -=30;
				if (Tools.isPointInRect_XYWH(curentX, curenty, tempBlock)) {
					CGame.rateMenuTouch = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else {
					CGame.rateMenuTouch = false;
				}
				
				// Main menu buttons and their flags: (10,3) flag 0 starts a game, (10,1) flag 1
				// opens help, (10,2) flag 2 opens settings, and (10,4) flag 3 opens about, as
				// doMenuPointRelease acts on them.
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 3))) {
						CGame.mainMenuTouch[0] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[0] = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 1))) {
						CGame.mainMenuTouch[1] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[1] = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock(10, 2))) {
						CGame.mainMenuTouch[2] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[2] = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 4))) {
						CGame.mainMenuTouch[3] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[3] = false;
					}
				}
			}
			
			break;
		case 4:
			// State 4 has a single pause button at block (5,11). Its highlight is the pauseMenu
			// field, set without a sound and cleared by any release.
			if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock((short) 5, (short) 11))) {
				pauseMenu = true;
			}else{
				pauseMenu = false;
			}
			
			break;
		case 5:
			// Defeat screen: block (4,2) lights flag 0, which on release returns to mode select
			// (state 42); (4,3) lights flag 1, which retries.
			if (overMenuTouch != null) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 4, (short) 2))) {
					overMenuTouch[0] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					overMenuTouch[0] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 4, (short) 3))) {
					overMenuTouch[1] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					overMenuTouch[1] = false;
				}
			}
			
			break;
		case 6:
			// Pass screen: (3,2), (3,3) and (3,4) light flags 0 to 2, which on release go to mode
			// select, replay the level and start the next level.
			if (passMenuTouch != null) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 2))) {
					passMenuTouch[0] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					passMenuTouch[0] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 3))) {
					passMenuTouch[1] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					passMenuTouch[1] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 4))) {
					passMenuTouch[2] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					passMenuTouch[2] = false;
				}
				
			}
			
			break;
		case 10:
			if (shopMenu != null) {
				// Tutorial gating. While teacheIndex is not -1, start (0,2) lights only at step 7,
				// and back (0,3) and equip (0,34) never light. A press on a gated button leaves
				// its flag unchanged rather than clearing it. Buy (0,33) lights at any step but
				// plays no sound here, and equip plays SOUND_EQUIP_INDEX instead of the button
				// click.
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 2))) {
					if(teacheIndex == 7||teacheIndex == -1){
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						shopMenu[0] = true;
					}
				}else{
					shopMenu[0] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 3))) {
					if(teacheIndex == -1){
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						shopMenu[1] = true;
					}
				}else{
					shopMenu[1] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 33))) {
					shopMenu[2] = true;
				}else{
					shopMenu[2] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 34))) {
					if(teacheIndex == -1){
						shopMenu[3] = true;
						MusicSound.playSound(MusicSound.SOUND_EQUIP_INDEX);
					}
				}else{
					shopMenu[3] = false;
				}
			}
			
			break;
		// State 39 mirrors state 2's panel handling, but here the help panel only tests its close
		// button. With no panel open, the four pause buttons, blocks (2,2) to (2,5), light
		// pauseMenuIsTouch[0] to [3].
		case 39:
			if (CGame.is_show_about_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
			}else if (CGame.is_show_help_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
			}else if (CGame.is_show_set_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.mainMenuTouch[4] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						CGame.mainMenuTouch[4] = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 7))) {
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 8))) {
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
				}
			}else if (pauseMenuIsTouch != null) {
				for (int i = 0; i < 4; i++) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(2, i + 2))) {
						pauseMenuIsTouch[i] = true;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						pauseMenuIsTouch[i] = false;
					}
				}
			}
			
			break;
		case 42:
			if (modeMenuTouch != null) {
				// Mode select: (1,5), flag 0, is back and clicks. (1,6), flag 1, is start and
				// stays silent, because the release handler plays SOUND_BT_INDEX or SOUND_ERROR
				// depending on whether the level is unlocked.
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 1, (short) 5))) {
					modeMenuTouch[0] = true;
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				}else{
					modeMenuTouch[0] = false;
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 1, (short) 6))) {
					modeMenuTouch[1] = true;
				}else{
					modeMenuTouch[1] = false;
				}
			}
			
			break;
		default:
			break;
		}
	}
	
	/**
	 * Release handler. It clears the highlights the press set, then performs the action of the
	 * button under the release point. Press and release test their blocks separately, so a release
	 * outside the pressed button only clears that button's flag.
	 */
	public static void doMenuPointRelease(int curentX,int curenty){
		switch (CGame.gameState) {
		case 2:
			// Clears flags 0 to 8 but keeps 5 and 6, because those two hold the stored music-off
			// and sound-off toggles, not highlights.
			for (int i = 0; i < 9; i++) {
				if (i!=6&&i!=5) {
					CGame.mainMenuTouch[i] = false;
				}
			}
			// Panel release actions follow the same priority as the press handler; a release on
			// (10,10) closes whichever panel is open.
			if (CGame.is_show_about_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_about_info = false;
					}
				}
				
			}else if (CGame.is_show_help_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_help_info = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 17))) {
						// helpIndex is clamped to 0..7. On page 0 a back tap stays on 0, and on
						// page 7 a forward tap stays on 7.
						CGame.helpIndex --;
						if (CGame.helpIndex<0) {
							CGame.helpIndex = 0;
						}
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 18))) {
						CGame.helpIndex ++;
						if (CGame.helpIndex>7) {
							CGame.helpIndex = 7;
						}
					}
				}
			}else if (CGame.is_show_set_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_set_info = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 7))) {
						// true means music off, and the sound is paused; false restarts
						// MUSIC_NAME[MUSIC_MENUBG_INDEX] looping (-1).
						CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
						if (CGame.mainMenuTouch[5]) {
							MusicSound.isMusicOn = false;
							MusicSound.pauseSound();
							
						}else{
							MusicSound.isMusicOn = true;
							MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[MusicSound.MUSIC_MENUBG_INDEX]),-1);
						}
						
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 8))) {
						// Flag 6 true means sound effects are off. Unlike the music toggle, it
						// only sets MusicSound.isSoundOn and neither starts nor stops anything.
						CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
						if (CGame.mainMenuTouch[6]) {
							MusicSound.isSoundOn = false;
						}else{
							MusicSound.isSoundOn = true;
						}
					}
				}
			}else{
				// Repeats the press handler's offset blocks. A release on one of them clears its
				// highlight and calls MIDlet.moreGame or MIDlet.gameDetail.
				tempBlock = UIdata.getBlock(10, 4);
				tempBlock[0] +=50;
				tempBlock[1] -=30;
				if (Tools.isPointInRect_XYWH(curentX, curenty, tempBlock)) {
					CGame.moreMenuTouch = false;
					MIDlet.moreGame();
				}
				tempBlock = UIdata.getBlock(10, 4);
				tempBlock[0] +=100;
				tempBlock[1] -=30;
				if (Tools.isPointInRect_XYWH(curentX, curenty, tempBlock)) {
					CGame.rateMenuTouch = false;
					MIDlet.gameDetail();
				}
				// Start. Once the tutorial is done (CGame.teacheIsOver) it opens mode select,
				// state 42. Otherwise it loads the tutorial fight, level 9, with enemy 0 and
				// daojuID 0. The banner call comes first on both paths.
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 3))) {
						MIDlet.gameShowBanner();
						if(CGame.teacheIsOver){
							CGame.setState((byte) 42);
						}else{
							CGame.initNewgameLoad(9);
							CGame.curLevelID = 9;
							CGame.enemyID = 0;
							XDaoju.daojuID = 0;
						}
						
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 1))) {
						// Help and about open panels whose text comes from CGame.initHelp; the
						// about text is chosen by dConfig.isEnglisth.
						CGame.is_show_help_info = true;
						CGame.initHelp("穿越到华山论剑时代的未来版黄药师");
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock(10, 2))) {
						CGame.is_show_set_info = true;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 4))) {
						CGame.is_show_about_info = true;
						if(dConfig.isEnglisth){
							CGame.initHelp(" Gamev1.0.0 ");
						}else{
							CGame.initHelp(" 游戏v1.0.0 ");
						}
						
					}
				}
			}
			
			break;
		case 4:
			// Any release clears the highlight. The pause state 39 opens only when the hero's
			// baseInfo[3] is not 5.
			pauseMenu = false;
			if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock((short) 5, (short) 11))) {
				if (CGame.curHero.baseInfo[3]!=5) {
					CGame.setState((byte) 39);
				}
			}
			break;
		case 5:
			// Defeat buttons are ignored entirely while CGame.isKo is set, and in that case their
			// flags are not cleared either.
			if (overMenuTouch != null&&!CGame.isKo) {
				overMenuTouch[0] = false;
				overMenuTouch[1] = false;
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 4, (short) 2))) {
					CGame.setState((byte) 42);
				}
				// Retry. Every branch restores hero HP (property[4] to its max property[5]) and
				// property[61] to property[78], clears FL_IN_DIE_STATE and FL_DIED, sets ST_OBJ_STOP and then
				// enters state 16. Which level reloads depends on modeIndex. Mode 0 repeats the
				// level only below 9. Mode 2 goes to level 0 below level 9, and from 9 up repeats
				// the level with curDaoju reset. Mode 1 repeats the level and resets curDaoju.
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 4, (short) 3))) {
					if (modeIndex==0) {
						if (CGame.curLevelID<9) {
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
							CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(XObject.FL_IN_DIE_STATE);
							CGame.curHero.clearFlag(XObject.FL_DIED);
							CGame.curHero.setState(XObject.ST_OBJ_STOP);
							CGame.new_dir = 0;
							// Walks the enemy team from its count pActorEnemyTeam down to index 0.
							// Each present enemy gets its HP restored to property[5] and its death
							// flags cleared; null slots in objList are skipped.
							int index = CGame.pActorEnemyTeam;
							while( --index >= 0){
								XObject enemy = CGame.objList[CGame.actorEnemyTeam[index]];
								if (enemy!=null) {
									enemy.property[4] = enemy.property[5];
									enemy.clearFlag(XObject.FL_IN_DIE_STATE);
									enemy.clearFlag(XObject.FL_DIED);
									enemy.setState(XObject.ST_OBJ_STOP);
								}
							}
							CGame.setState((byte) 16);
						}
					}else if (modeIndex==2) {
						if (CGame.curLevelID<9) {
							CGame.new_level = 0;
							CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
							CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(XObject.FL_IN_DIE_STATE);
							CGame.curHero.clearFlag(XObject.FL_DIED);
							CGame.curHero.setState(XObject.ST_OBJ_STOP);
							CGame.new_dir = 0;
							int index = CGame.pActorEnemyTeam;
							while( --index >= 0){
								XObject enemy = CGame.objList[CGame.actorEnemyTeam[index]];
								if (enemy!=null) {
									enemy.property[4] = enemy.property[5];
									enemy.clearFlag(XObject.FL_IN_DIE_STATE);
									enemy.clearFlag(XObject.FL_DIED);
									enemy.setState(XObject.ST_OBJ_STOP);
								}
							}
							CGame.setState((byte) 16);
						}else{
							CGame.new_level = CGame.curLevelID;
							CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
							CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
							CGame.curHero.property[4] = CGame.curHero.property[5];
							CGame.curHero.property[61] = CGame.curHero.property[78];
							CGame.curHero.clearFlag(XObject.FL_IN_DIE_STATE);
							CGame.curHero.clearFlag(XObject.FL_DIED);
							CGame.curHero.setState(XObject.ST_OBJ_STOP);
							CGame.new_dir = 0;
							// Fights against curDaoju reset it the same way as the hero.
							CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
							CGame.curDaoju.clearFlag(XObject.FL_IN_DIE_STATE);
							CGame.curDaoju.clearFlag(XObject.FL_DIED);
							CGame.curDaoju.setState(XObject.ST_OBJ_STOP);
							// daojuID 3 also resets baseInfo[INFO_OBJ_ANIMATION_ID] to 21 and HP to 1 of 1.
							if (XDaoju.daojuID==3) {
								CGame.curDaoju.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = 21;
								CGame.curDaoju.setMove();
							   CGame.curDaoju.property[4]=1;
							   CGame.curDaoju.property[5]=1;
						   }
							CGame.setState((byte) 16);
						}
					}else if (modeIndex==1) {
						CGame.new_level = CGame.curLevelID;
						CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
						CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
						CGame.curHero.property[4] = CGame.curHero.property[5];
						CGame.curHero.property[61] = CGame.curHero.property[78];
						CGame.curHero.clearFlag(XObject.FL_IN_DIE_STATE);
						CGame.curHero.clearFlag(XObject.FL_DIED);
						CGame.curHero.setState(XObject.ST_OBJ_STOP);
						CGame.new_dir = 0;
						
						CGame.curDaoju.property[4] = CGame.curDaoju.property[5];
						CGame.curDaoju.clearFlag(XObject.FL_IN_DIE_STATE);
						CGame.curDaoju.clearFlag(XObject.FL_DIED);
						CGame.curDaoju.setState(XObject.ST_OBJ_STOP);
						
						if (XDaoju.daojuID==3) {
							CGame.curDaoju.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = 21;
							CGame.curDaoju.setMove();
						   CGame.curDaoju.property[4]=1;
						   CGame.curDaoju.property[5]=1;
					   }
						
						CGame.setState((byte) 16);
					}
				}
			}
			
			break;
		case 6:
			// Pass screen, also blocked while CGame.isKo is set. Mode select (3,2) is refused on
			// level 9. Replay (3,3) works below level 9 and restores the hero and the enemy team
			// as the defeat retry does, but leaves curDaoju untouched.
			if (passMenuTouch != null&&!CGame.isKo) {
				passMenuTouch[0] = false;
				passMenuTouch[1] = false;
				passMenuTouch[2] = false;
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 2))) {
					if (CGame.curLevelID!=9) {
						CGame.setState((byte) 42);
					}
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 3))) {
					if (CGame.curLevelID<9) {
						CGame.new_level = CGame.curLevelID;
						CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
						CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
						CGame.curHero.property[4] = CGame.curHero.property[5];
						CGame.curHero.property[61] = CGame.curHero.property[78];
						CGame.curHero.clearFlag(XObject.FL_IN_DIE_STATE);
						CGame.curHero.clearFlag(XObject.FL_DIED);
						CGame.curHero.setState(XObject.ST_OBJ_STOP);
						CGame.new_dir = 0;
						int index = CGame.pActorEnemyTeam;
						while( --index >= 0){
							XObject enemy = CGame.objList[CGame.actorEnemyTeam[index]];
							if (enemy!=null) {
								enemy.property[4] = enemy.property[5];
								enemy.clearFlag(XObject.FL_IN_DIE_STATE);
								enemy.clearFlag(XObject.FL_DIED);
								enemy.setState(XObject.ST_OBJ_STOP);
							}
						}
						CGame.setState((byte) 16);
					}
				}
				// Next level. Below level 8 it loads curLevelID + 1, so level 3 leads to 4; level
				// 8 has no next. After level 9, the level the tutorial start and mode 1 load, it
				// loads level 0 and sets modeIndex to 0. Hero HP is not restored here.
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 3, (short) 4))) {
					if (CGame.curLevelID<8) {
						CGame.new_level = CGame.curLevelID + 1;
						CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
						CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
						CGame.new_dir = 0;
						CGame.setState((byte) 16);
					}
					if (CGame.curLevelID==9) {
						CGame.new_level = 0;
						CGame.new_x = CGame.curHero.baseInfo[XObject.INFO_OBJ_X];
						CGame.new_y = CGame.curHero.baseInfo[XObject.INFO_OBJ_Y];
						CGame.new_dir = 0;
						modeIndex = 0;
						CGame.setState((byte) 16);
					}
				}
				
			}
			
			break;
		case 10:
			// Shop release: all four highlights are cleared first, then each button acts.
			if (shopMenu != null) {
				shopMenu[0] = false;
				shopMenu[1] = false;
				shopMenu[2] = false;
				shopMenu[3] = false;
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 2))) {
					// Tutorial step 7: start switches to mode 1 and goes straight to the fight,
					// state 4. A worn item (goodID) is handed to CGame.buyGoodIndex, which the HUD
					// uses to draw its icon. Its bought mark is cleared and goodID reset, so the
					// item must be bought again for a later fight.
					if(teacheIndex == 7){
						modeIndex = 1;
						if(goodID != -1){
							XHero.goodsIsBuy[goodID] = false;
							CGame.buyGoodIndex = goodID;
							goodID = -1;
						}
						CGame.setState((byte) 4);
						Key.InitKey();
					}
					// Outside the tutorial the same item handover happens and progress is saved.
					// The next state then depends on the mode: 43 for mode 0 and for mode 2 below
					// level 9, otherwise the fight state 4.
					if(teacheIndex == -1){
						if(goodID != -1){
							XHero.goodsIsBuy[goodID] = false;
							CGame.buyGoodIndex = goodID;
							goodID = -1;
						}
						CGame.saveToRMS("szsg_Name",1);
						if(modeIndex==0){
							CGame.setState((byte) 43);
							Key.InitKey();
						}else{
							if(modeIndex==2){
								if(CGame.curLevelID<9){
									CGame.setState((byte) 43);
									Key.InitKey();
								}else{
									CGame.setState((byte) 4);
									Key.InitKey();
								}
							}else{
								CGame.setState((byte) 4);
								Key.InitKey();
							}
							Key.InitKey();
						}
						
					}
				}
				// Back to mode select works only outside the tutorial.
				if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 3))) {
					if(teacheIndex==-1){
						CGame.setState((byte) 42);
					}
				}
				// Buy and equip are not done here. The release ORs 0x5000 or 0x2000 into
				// Key.m_fastCurrentKey, and doEquipShop acts on those bits when it polls
				// Key.IsKeyPressed. Buy is offered only for items not yet bought, and equip only
				// for bought items outside the tutorial; each shopID checks its own bought array
				// at curList.index().
				if (curList.size()>0) {
					switch (CGame.shopID) {
					case 0:
						if (!XHero.skillIsBuy[curList.index()]) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 33))) {
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if (XHero.skillIsBuy[curList.index()]&&teacheIndex==-1) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 34))) {
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						
						break;
					case 1:
						if (!XHero.weaponIsBuy[curList.index()]) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 33))) {
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if (XHero.weaponIsBuy[curList.index()]&&teacheIndex==-1) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 34))) {
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						
						break;
					case 2:
						if (!XHero.loricaeIsBuy[curList.index()]) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 33))) {
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if (XHero.loricaeIsBuy[curList.index()]&&teacheIndex==-1) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 34))) {
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						
						break;
					case 3:
						if (!XHero.goodsIsBuy[curList.index()]) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 33))) {
								Key.m_fastCurrentKey |= 0x5000;
							}
						}
						if (XHero.goodsIsBuy[curList.index()]&&teacheIndex==-1) {
							if (Tools.isPointInRect_XYWH(curentX, curenty,  UIdata.getBlock((short) 0, (short) 34))) {
								Key.m_fastCurrentKey |= 0x2000;
							}
						}
						
						break;

					default:
						break;
					}
				}
			}
			
			break;
		case 39:
			// The panel buttons mirror state 2, except that turning music back on here restarts
			// the in-game track MUSIC_GAMEBG_INDEX rather than the menu track.
			CGame.mainMenuTouch[4] = false;
			if (CGame.is_show_about_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_about_info = false;
					}
				}
			}else if (CGame.is_show_help_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_help_info = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 17))) {
						CGame.helpIndex --;
						if (CGame.helpIndex<0) {
							CGame.helpIndex = 0;
						}
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(11, 18))) {
						CGame.helpIndex ++;
						if (CGame.helpIndex>7) {
							CGame.helpIndex = 7;
						}
					}
				}
			}else if (CGame.is_show_set_info) {
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 10))) {
						CGame.is_show_set_info = false;
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 7))) {
						CGame.mainMenuTouch[5] = !CGame.mainMenuTouch[5];
						if (CGame.mainMenuTouch[5]) {
							MusicSound.isMusicOn = false;
							MusicSound.pauseSound();
						}else{
							MusicSound.isMusicOn = true;
							MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[MusicSound.MUSIC_GAMEBG_INDEX]),-1);
						}
					}
				}
				if (CGame.mainMenuTouch != null) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(10, 8))) {
						CGame.mainMenuTouch[6] = !CGame.mainMenuTouch[6];
						if (CGame.mainMenuTouch[6]) {
							MusicSound.isSoundOn = false;
						}else{
							MusicSound.isSoundOn = true;
						}
					}
				}
			}else if (pauseMenuIsTouch != null) {
				// Pause buttons: 0 resumes (state 4), 1 opens settings, 2 opens help, and 3 quits.
				// Quitting outside the tutorial goes to mode select. Quitting inside it wipes
				// every bought flag for skills, weapons, armor and items and returns to state 2.
				// Each flag is cleared after its test, whether it was hit or not.
				for (int i = 0; i < 4; i++) {
					if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock(2, i + 2))) {
						switch (i) {
						case 0:
							CGame.setState((byte) 4);
							break;
						case 1:
							CGame.is_show_set_info = true;
							CGame.initHelp(" 游戏v1.0.0 ");
							break;
						case 2:
							CGame.is_show_help_info = true;
							CGame.initHelp("穿越到华山论剑时代的未来版黄药师");
							break;
						case 3:
							if (teacheIndex == -1) {
								CGame.setState((byte) 42);
							}else{
								//教学中退出时清空已购买的物品
								for (int j = 0; j < XHero.skillIsBuy.length; j++) {
									XHero.skillIsBuy[j] = false;
								}
								for (int j = 0; j < XHero.weaponIsBuy.length; j++) {
									XHero.weaponIsBuy[j] = false;
								}
								for (int j = 0; j < XHero.loricaeIsBuy.length; j++) {
									XHero.loricaeIsBuy[j] = false;
								}
								for (int j = 0; j < XHero.goodsIsBuy.length; j++) {
									XHero.goodsIsBuy[j] = false;
								}
								CGame.setState((byte) 2);
							}
							break;
						default:
							break;
						}
					}
					pauseMenuIsTouch[i] = false;
				}
			}
			break;
		case 42:
			if (modeMenuTouch != null) {
				modeMenuTouch[0] = false;
				modeMenuTouch[1] = false;
				// Back returns to state 2.
				if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock((short) 1, (short) 5))) {
					CGame.setState((byte) 2);
				}
				if (Tools.isPointInRect_XYWH(curentX, curenty, UIdata.getBlock((short) 1, (short) 6))) {
					// Mode 0 starts only unlocked levels (position at most passLevel[0]) and
					// otherwise plays SOUND_ERROR. Mode 1 always loads level 9. Mode 2 maps positions
					// 0 and 1 to levels 11 and 12 with daojuID 2 and 3, and position 2 to level 0.
					switch (modeIndex) {
					case 0:
						if (modeSlectPos<=CGame.passLevel[modeIndex]) {
							CGame.initNewgameLoad(modeSlectPos);
							CGame.curLevelID = modeSlectPos;
							CGame.enemyID = CGame.curLevelID;
							MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						}else{
							MusicSound.playSound(MusicSound.SOUND_ERROR);
						}
						break;
					case 1:
						CGame.initNewgameLoad(9);
						CGame.curLevelID = 9;
						CGame.enemyID = 0;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						break;
					case 2:
						if (modeSlectPos<=1) {
							CGame.initNewgameLoad(modeSlectPos+11);
							CGame.curLevelID = modeSlectPos + 11;
							CGame.enemyID = 0;
							XDaoju.daojuID = modeSlectPos + 2;
						}else{
							CGame.initNewgameLoad(0);
							CGame.curLevelID = 0;
							CGame.enemyID = 0;
						}
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						break;
					default:
						break;
					}
				}
			}
			break;

		default:
			break;
		}
		
		
	}
	
	/**
	 * Drag events go only to the shop and mode-select frames.
	 */
	public static void doPointMoveAction(int curentX,int curenty){
		switch (getCurrentFrame()) {
		case FRAME_NAME_EQUIP_SHOP :
			doPointMoveEquip(curentX,curenty);
			break;
		case FRAME_NAME_MODE :
			doPointMoveMode(curentX,curenty);
			break;
			
		default:
			break;
		}
	}
	
	public static void doPointMoveMode(int curentX,int curenty){
			// Only moves inside the rectangle passed as (0, 75, 480, 265) reach a list, and
			// modeIndex decides which list gets them.
			if (Tools.isPointInRect(curentX, curenty, 0, 75, 480, 265)) {
					switch (modeIndex) {
					case 0:
						levelBtList.pointMove(curentX,curenty);
						break;
					case 1:
						levelBtList1.pointMove(curentX,curenty);
						break;
					case 2:
						levelBtList2.pointMove(curentX,curenty);
						break;

					default:
						break;
					}
			}
	}
	
	/**
	 * Turns vertical drags over the shop list area into key bits. It reads CGame.curenty and
	 * CGame.beginy, not its parameters. Each step needs more than 10 px: with beginy 100, a move
	 * to 115 ORs in bit 2 and resets beginy to 115, so the next bit needs at least another 11 px.
	 * Upward drags set bit 1. Drags do nothing during the tutorial.
	 */
	public static void doPointMoveEquip(int curentX,int curenty){
		if (teacheIndex==-1) {
			if(CGame.curenty - CGame.beginy>10&&Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300})){
				Key.m_fastCurrentKey |= 2;
				CGame.beginy = CGame.curenty;
			}
			if(CGame.curenty - CGame.beginy<-10&&Tools.isPointInRect_XYWH(CGame.curentX, CGame.curenty, new short[]{9,45,200,300})){
				Key.m_fastCurrentKey |= 1;
				CGame.beginy = CGame.curenty;
			}
		}
		
	}
	
	/**
	 * Release dispatch by frame; the shop's handler here, doPointReleaseShop, is empty.
	 */
	public static void doPointRelaseAction(int curentX,int curenty){
		switch (getCurrentFrame()) {
		case FRAME_NAME_EQUIP_SHOP :
			doPointReleaseShop(curentX,curenty);
			break;
		case FRAME_NAME_MODE :			
			doPointReleaseMode(curentX,curenty);
			break;
			
		default:
			break;
		}
		

	}
	
	/**
	 * A level starts only when the release lands on the item already selected, that is when
	 * pointReleased returns modeSlectPos. The rules match the start button in doMenuPointRelease:
	 * mode 0 needs the level unlocked, mode 1 always loads level 9, and mode 2 maps positions 0
	 * and 1 to levels 11 and 12 and any other position to level 0.
	 */
	public static void doPointReleaseMode(int curentX,int curenty){
				switch (modeIndex) {
				case 0:
					if (levelBtList.pointReleased(curentX,curenty)==modeSlectPos) {
						if (modeSlectPos<=CGame.passLevel[modeIndex]) {
							CGame.initNewgameLoad(modeSlectPos);
							CGame.curLevelID = modeSlectPos;
							CGame.enemyID = CGame.curLevelID;
							MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						}else{
							MusicSound.playSound(MusicSound.SOUND_ERROR);
						}
					}
					break;
				case 1:
					if (levelBtList1.pointReleased(curentX,curenty)==modeSlectPos) {
						CGame.initNewgameLoad(9);
						CGame.curLevelID = 9;
						CGame.enemyID = 0;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
					
					break;
				case 2:
					if (levelBtList2.pointReleased(curentX,curenty)==modeSlectPos) {
						if (modeSlectPos<=1) {
							CGame.initNewgameLoad(modeSlectPos+11);
							CGame.curLevelID = modeSlectPos + 11;
							CGame.enemyID = 0;
							XDaoju.daojuID = modeSlectPos + 2;
						}else{
							CGame.initNewgameLoad(0);
							CGame.curLevelID = 0;
							CGame.enemyID = 0;
						}
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}
					break;
        
				default:
					break;
				}
	}
	
	public static void doPointReleaseShop(int curentX,int curenty){
		
	}
	
	/**
	 * Press dispatch by frame. The equip, pause and VS handlers are empty, so presses on those
	 * frames act only through doMenuPoint.
	 */
	public static void doPointAction(int curentX,int curenty){
		switch (getCurrentFrame()) {
		case FRAME_NAME_HERO_EQUIP :
			doEquip(curentX,curenty);
			break;
		case FRAME_NAME_GAMEMENU_SYSTEM:
			doPointPause(curentX,curenty);
			break;
		case FRAME_NAME_EQUIP_SHOP :
			doChargeEquip(curentX,curenty);
			break;
		case FRAME_NAME_VS :
			doPointVS(curentX,curenty);
			break;
		case FRAME_NAME_MODE :
			doPointMode(curentX,curenty);
			break;
			
		default:
			break;
		}
	}
	
	public static void doEquip(int curentX,int curenty){
		
	}
	public static void doPointShowEquip(int curentX,int curenty){
		
	}
	public static void doPointPause(int curentX,int curenty){
		
	}
	public static void doPointOver(int curentX,int curenty){
		
	}
	public static void doPointVS(int curentX,int curenty){
		
	}
	public static void doPointPass(int curentX,int curenty){
		
	}
	public static void doPointMode(int curentX,int curenty){
		// The mode tabs are blocks (1,12) to (1,14), and their order differs from modeIndex: tab 0
		// picks mode 1, tab 1 mode 0 and tab 2 mode 2. Each tab rebuilds its list (1, 9 or 3
		// items) with the selection on that mode's passLevel, or on its last item once all are open.
		for (int i = 0; i < 3; i++) {
			if (Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock(1, 12 + i))) {
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				if (i==0) {
					modeIndex = 1;
					modeSlectPos = (short) CGame.passLevel[modeIndex];
					levelBtList1 = CLBtList.initBtList(0, new int[]{0,75,480,160}, 1, 1, 1);
					levelBtList1.setFistItemPosition(160, 120);
					levelBtList1.setItemSpace(200, 100);
					levelBtList1.setPointRect(180, 100);
					levelBtList1.setIndex(modeSlectPos);
					for (int j = 0; j < 9; j++) {
						levelCardBlocks[j] = UIdata.getBlock((short) 1, (short) 2);
						// These x positions put the selected item at 145: x = j*200 + 145 -
						// pos*200. For example, pos 2 puts item 0 at -255 and item 2 at 145.
						// levelCardBlocks must already have its 9 slots from init_gameMenu_Mode.
						levelCardBlocks[j][0] = (short) ( j*200+145-modeSlectPos*200);
					}
				}else if(i==1){
					modeIndex = 0;
					modeSlectPos = (short) Math.min(CGame.passLevel[modeIndex], 8);
					levelBtList = CLBtList.initBtList(0, new int[]{0,75,480,160}, 9, 1, 1);
					levelBtList.setFistItemPosition(160, 120);
					levelBtList.setItemSpace(200, 100);
					levelBtList.setPointRect(180, 100);
					levelBtList.setIndex(modeSlectPos);
					for (int j = 0; j < 9; j++) {
						levelCardBlocks[j] = UIdata.getBlock((short) 1, (short) 2);
						levelCardBlocks[j][0] = (short) ( j*200+145-modeSlectPos*200);
					}
				}else{
					modeIndex = 2;
					modeSlectPos = (short) Math.min(CGame.passLevel[modeIndex], 2);
					levelBtList2 = CLBtList.initBtList(0, new int[]{0,75,480,160}, 3, 1, 1);
					levelBtList2.setFistItemPosition(160, 120);
					levelBtList2.setItemSpace(200, 100);
					levelBtList2.setPointRect(180, 100);
					levelBtList2.setIndex(modeSlectPos);
					for (int j = 0; j < 9; j++) {
						levelCardBlocks[j] = UIdata.getBlock((short) 1, (short) 2);
						levelCardBlocks[j][0] = (short) ( j*200+145-modeSlectPos*200);
					}
				}
				return;
			}
		}
		
		// A press outside the tabs goes to the list of the current mode.
		switch (modeIndex) {
		case 0:
			levelBtList.pointPressed(curentX, curenty);
			
			break;
		case 1:
			levelBtList1.pointPressed(curentX, curenty);
			break;
		case 2:
			levelBtList2.pointPressed(curentX, curenty);
			break;
		default:
			break;
		}
	}

	/**
	 * Shop tab presses. The tabs are blocks (0,19) to (0,22), one for each CGame.shopID 0 to 3.
	 * During the tutorial each tab step accepts one tab only: step 1 the (0,20) tab, step 3 (0,21)
	 * and step 5 (0,22), each advancing the step by one. The step checks run in order, and a step
	 * just advanced does not match a later check. Every branch leaves shopType 0 and reloads
	 * curList with setCurrent(9, true).
	 */
	public static void doChargeEquip(int curentX, int curenty) {
		if(teacheIndex == 1){
			for (int i = 1; i < 2; i++) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock(0, 19+i))) {
					teacheIndex = 2;
					if(i==0){
						CGame.shopID = 0;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==1){
						CGame.shopID = 1;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==2){
						CGame.shopID = 2;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else{
						CGame.shopID = 3;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}
				}
			}
		}
		if(teacheIndex == 3){
			for (int i = 2; i < 3; i++) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock(0, 19+i))) {
					teacheIndex = 4;
					if(i==0){
						CGame.shopID = 0;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==1){
						CGame.shopID = 1;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==2){
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						CGame.shopID = 2;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else{
						CGame.shopID = 3;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}
				}
			}
		}
		
		if(teacheIndex == 5){
			for (int i = 3; i < 4; i++) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock(0, 19+i))) {
					teacheIndex = 6;
					if(i==0){
						CGame.shopID = 0;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==1){
						CGame.shopID = 1;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==2){
						CGame.shopID = 2;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else{
						CGame.shopID = 3;
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}
				}
			}
		}
		
		// Outside the tutorial any tab can be picked. After the list reloads, setCurListDown moves
		// it to the worn weapon, armor or item when one is worn; skills have no worn index.
		if (teacheIndex==-1) {
			for (int i = 0; i < 4; i++) {
				if (Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock(0, 19+i))) {
					MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					if(i==0){
						CGame.shopID = 0;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==1){
						CGame.shopID = 1;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else if(i==2){
						CGame.shopID = 2;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}else{
						CGame.shopID = 3;
						if (CGame.shopID == 0) {
							shopType = 0;
						}else if (CGame.shopID == 1) {
							shopType = 0;
						}else if (CGame.shopID == 2) {
							shopType = 0;
						}else {
							shopType = 0;
						}
						switch (shopType) {
						case 0:
							curList.setCurrent(9, true);
							break;
						case 1:
							curList.setCurrent(9, true);
							break;
						case 2:
							curList.setCurrent(9, true);
							break;
						default:
							break;
						}
					}
					
					if(i!=0){
						if(i==1){
							if(wepean != -1){
								curList.setCurListDown(wepean);
							}
						}else if(i==2){
							if(locical != -1){
								curList.setCurListDown(locical);
							}
						}else if(i==3){
							if(goodID != -1){
								curList.setCurListDown(goodID);
							}
						}
						
					}
				}
			}

			// Tapping a worn-slot icon, (0,30) for the weapon, (0,31) for armor or (0,32) for the
			// item, jumps to that tab and scrolls to the worn entry. Nothing happens while the
			// slot holds -1.
			if ( Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock((short) 0, (short) 30))&&wepean != -1) {
				curList.setCurListDown(wepean);
				CGame.shopID = 1;
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				shopType = 0;
				switch (shopType) {
				case 0:
					curList.setCurrent(9, true);
					break;
				case 1:
					curList.setCurrent(9, true);
					break;
				case 2:
					curList.setCurrent(9, true);
					break;
				default:
					break;
				}
			}
			if ( Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock((short) 0, (short) 31))&&locical != -1) {
				CGame.shopID = 2;
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				shopType = 0;
				switch (shopType) {
				case 0:
					curList.setCurrent(9, true);
					break;
				case 1:
					curList.setCurrent(9, true);
					break;
				case 2:
					curList.setCurrent(9, true);
					break;
				default:
					break;
				}
				curList.setCurListDown(locical);
			}
			if ( Tools.isPointInRect_XYWH(curentX, curenty,UIdata.getBlock((short) 0, (short) 32))&&goodID != -1) {
				curList.setCurListDown(goodID);
				CGame.shopID = 3;
				MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
				shopType = 0;
				switch (shopType) {
				case 0:
					curList.setCurrent(9, true);
					break;
				case 1:
					curList.setCurrent(9, true);
					break;
				case 2:
					curList.setCurrent(9, true);
					break;
				default:
					break;
				}
			}
			// Rows (0,4) to (0,6) map to cursor positions 0 to 2. A tap moves the cursor there,
			// and the loop stops at the first row hit.
			for (int i = 4; i <= 6; i++) {
				tempBlock = UIdata.getBlock(0, i);
				if (Tools.isPointInRect_XYWH(curentX, curenty,tempBlock)) {
					if (curList.cursorIndex() == i-4) {
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
					}else{
						MusicSound.playSound(MusicSound.SOUND_BT_INDEX);
						curList.setCursorIndex((byte)(i-4));
					}
					break;
				}
			}
		}
	}

	/**
	 * Runs when a frame becomes current through setCurrent. FRAME_NAME_HERO_EQUIP has no init, so
	 * that screen keeps whatever state it had.
	 */
	private static void initFrame(int index) {
		switch (index) {
		case FRAME_NAME_startMainMenu:
			init_startMainMenu();
			break;
		case FRAME_NAME_startMainMenu_help:
			init_startMainMenu_help();
			break;
		case FRAME_NAME_startMainMenu_about:
			init_startMainMenu_about();
			break;
		case FRAME_NAME_GAMEMENU_PROPERTY:
			init_gameMenu_property();
			break;
		case FRAME_NAME_GAMEMENU_SYSTEM:
			init_gameMenu_system();
			break;
		case FRAME_NAME_LOAD :
			init_load();
			break;
		case FRAME_NAME_VS:
			init_gameMenu_VS();
			break;
		case FRAME_NAME_EQUIP_SHOP:
			initEquipShop();
			break;
		case FRAME_NAME_MODE:
			init_gameMenu_Mode();
			break;
		case FRAME_NAME_OVER:
			init_gameMenu_Over();
			break;
		case FRAME_NAME_PASS:
			init_gameMenu_Pass();
			break;

		default:
			break;
		}
	}

	/**
	 * Draws one frame by id for paint; an id that is not listed draws nothing.
	 */
	private static void show(Graphics g, int index) {
		switch (index) {
		case FRAME_NAME_startMainMenu:
			show_startMainMenu(g);
			break;
		case FRAME_NAME_startMainMenu_help:
			show_startMainMenu_help(g);
			break;
		case FRAME_NAME_startMainMenu_about:
			show_startMainMenu_about(g);
			break;
		case FRAME_NAME_GAMEMENU_PROPERTY:
			show_gameMenu_property(g);
			break;
		case FRAME_NAME_HERO_EQUIP:
			drawSystemHeroEquip(g);
			break;
		case FRAME_NAME_GAMEMENU_SYSTEM:
			show_gameMenu_Pause(g);
			break;
		case FRAME_NAME_VS:
			show_game_VS(g);
			break;
		case FRAME_NAME_LOAD:
			show_load(g);
			break;
		case FRAME_NAME_EQUIP_SHOP:
			drawEquipShop(g);
			break;
		case FRAME_NAME_PASS:
			show_game_Pass(g);
			break;
		case FRAME_NAME_OVER:
			show_game_Over(g);
			break;
		case FRAME_NAME_MODE:
			show_game_Mode(g);
			break;

		default:
			break;
		}
	}

	/**
	 * Frees the per-screen touch arrays when a frame is left through setCurrent. The show methods
	 * of these screens index those arrays, so such a screen has to be entered again through
	 * setCurrent, which runs its init, before it is painted.
	 */
	private static void exitFrame(int index) {
		switch (index) {
		
		case FRAME_NAME_GAMEMENU_SYSTEM:
			exit_gamePause();			
			break;
		case FRAME_NAME_VS:
			exit_gameMenuVS();
			break;

		case FRAME_NAME_MODE:
			exit_gameMenuMode();
			break;

		case FRAME_NAME_OVER:
			exit_gameMenu_Over();
			break;

		case FRAME_NAME_PASS:
			exit_gameMenu_Passr();
			break;
		case FRAME_NAME_EQUIP_SHOP:
			exitEquipShop();
			break;
		default:
			break;
		}
	}
/***************************************************
**
** 游戏主菜单
**
***************************************************/
	private static final void init_startMainMenu() {
		
	}

	private static final void do_startMainMenu() {
		
	}

	private static final void show_startMainMenu(Graphics g) {
		
	}

/***************************************************
**
** 游戏帮助
**
***************************************************/
	private static final void init_startMainMenu_help() {
		
	}

	
	private static final void do_startMainMenu_help() {
		
	}

	private static final void show_startMainMenu_help(Graphics g) {
		
	}

/***************************************************
**
** 关于
**
***************************************************/
	private static final void init_startMainMenu_about() {
		
	}
	
	private static final void do_startMainMenu_about() {
		
	}
	private static final void show_startMainMenu_about(Graphics g) {
		
	}

/***************************************************
**
** loading
**
***************************************************/
	public static void init_load() {
		
	}

	public static void do_load() {
		
	}

	public static void show_load(Graphics g) {
		
	}

	public static void exit_load() {
		
	}

/***************************************************
**
** 模式选择
**
***************************************************/
	private static final void init_gameMenu_Mode() {
		// Always opens on mode 0 at position 0; doPointMode switches mode afterwards and relies on
		// levelCardBlocks allocated here.
		isModeMove = false;
		modeIndex = 0;
		switch (modeIndex) {
		case 0:
			modeSlectPos = 0;
			break;
		case 1:
			modeSlectPos = 0;
			break;
		case 2:
			modeSlectPos = 0;
			break;

		default:
			break;
		}
		// Nine card rectangles, each from block (1,2) with x = i*200 + 145 - pos*200. With pos 0
		// the cards sit at x 145, 345, 545 and so on. doPointMode rewrites these slots and needs
		// the array to exist.
		levelCardBlocks = new short[9][];
		if (modeMenuTouch == null) {
			modeMenuTouch = new boolean[2];
		}else{
			modeMenuTouch[0] = false;
			modeMenuTouch[1] = false;
		}
		
		for (int i = 0; i < 9; i++) {
			levelCardBlocks[i] = UIdata.getBlock((short) 1, (short) 2);
			levelCardBlocks[i][0] =  (short) ( i*200+145-modeSlectPos*200);
		}
		
		// doPointMode repeats this list setup for modes 0, 1 and 2 with 9, 1 and 3 items, so the
		// positions, spacing and touch sizes are kept in step in four places.
		levelBtList = CLBtList.initBtList(0, new int[]{0,75,480,160}, 9, 1, 1);
		levelBtList.setFistItemPosition(160, 120);
		levelBtList.setItemSpace(200, 100);
		levelBtList.setPointRect(180, 100);
		levelBtList.setIndex(modeSlectPos);
		
	}
	private static final void do_gameMenu_Mode() {
		
	}

	/**
	 * Draws the mode tab (1,1) in frame modeIndex, the back and start buttons, and then the
	 * current mode's list clipped to its edge. While drawing, modeSlectPos is taken from the
	 * selected painted item, so the selection that the release handlers compare against follows
	 * the list's index every frame.
	 */
	private static final void show_game_Mode(Graphics g) {
		UIdata.drawBlock(g, 1, 1, modeIndex);
		UIdata.drawBlock(g, 1, 5,  modeMenuTouch[0]?1:0);
		UIdata.drawBlock(g, 1, 6,  modeMenuTouch[1]?1:0);
		
		switch (modeIndex) {
		case 0:
			Vector paintItems = levelBtList.getPaintItems();
			int[] blockEdg = levelBtList.getBlockEdg();
			g.setClip(blockEdg[0],blockEdg[1],blockEdg[2],blockEdg[3]);
			for (int i = 0; i < paintItems.size(); i++) {
				int[] itemBounds = (int[]) paintItems.elementAt(i);
				// itemBounds holds x, y, width and height, with the item's index in slot 4. The
				// selected card is centred with ANCHOR_HV at x + w/2, y + h/2. A level counts as
				// unlocked when its index is at most passLevel for this mode. Unlocked selected
				// cards also show the best belt grade from yaodaiLevel when one was earned.
				if(levelBtList.getIndex() == itemBounds[4]){
					g.drawImage(CGame.levelOpenImg[itemBounds[4]],  itemBounds[0] + itemBounds[2] / 2, itemBounds[1] + itemBounds[3] / 2, dConfig.ANCHOR_HV);
					modeSlectPos = (short) itemBounds[4];
					if (itemBounds[4]<=CGame.passLevel[modeIndex]) {
						UIdata.drawUIIndex(g, CGame.renOpenImg0[itemBounds[4]], new short[]{(short)itemBounds[0],(short)itemBounds[1],(short)itemBounds[2],(short)itemBounds[3]}, modeSlectPos);
						UIdata.drawUIIndex(g, CGame.renOpenImg0[modeSlectPos], itemBounds, modeSlectPos,true);
						if (yaodaiLevel[modeSlectPos] != -1) {
							UIdata.drawUIIndex(g, CGame.levelImg[yaodaiLevel[modeSlectPos]], new short[]{
									(short) (levelCardBlocks[modeSlectPos][0]+120),(short) (levelCardBlocks[modeSlectPos][1]-55),tempBlock[2],levelCardBlocks[modeSlectPos][2],levelCardBlocks[modeSlectPos][3]
									}, yaodaiLevel[modeSlectPos]);
						}
					}else{
						UIdata.drawUIIndex(g, CGame.renLockImg0[modeSlectPos], itemBounds, 1,true);
					}
				}else{
					// Unselected cards use the locked background plus a small open or locked
					// portrait.
					UIdata.drawUIIndex(g, CGame.levelLockImg[itemBounds[4]], itemBounds, 1,true);
					if (itemBounds[4]<=CGame.passLevel[modeIndex]) {
						UIdata.drawUIIndex(g, CGame.renOpenImg1[itemBounds[4]], itemBounds, 1,true);
					}else{
						UIdata.drawUIIndex(g, CGame.renLockImg1[itemBounds[4]], itemBounds, 1,true);
					}
				}
				
			}
			
			// The clip is reset before the description so that text outside the list band is not
			// cut off.
			g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
			if(dConfig.isEnglisth){
				UITools.drawHScrollString(g, MAP_SHOWE[modeSlectPos],new Rect(240,250,380,100), -1, -1,0,true);
			}else{
				UITools.drawHScrollString(g, MAP_SHOW[modeSlectPos],new Rect(240,250,380,100), -1, -1,0,true);
			}
			
			break;
		case 1:
			Vector paintItems1 = levelBtList1.getPaintItems();
			int[] blockEdg1 = levelBtList1.getBlockEdg();
			g.setClip(blockEdg1[0],blockEdg1[1],blockEdg1[2],blockEdg1[3]);
			for (int i = 0; i < paintItems1.size(); i++) {
				int[] itemBounds = (int[]) paintItems1.elementAt(i);
				if(levelBtList1.getIndex() == itemBounds[4]){
					// Mode 1 has a single card, drawn at levelCardBlocks[0] with the training
					// image and with no description text.
					UIdata.drawUIIndex(g, CGame.levelOpenImg[0], levelCardBlocks[0], 0);
					UIdata.drawUIIndex(g, CGame.xunlianImg, levelCardBlocks[0], 0);
				}
			}
			break;
		case 2:
			Vector paintItems2 = levelBtList2.getPaintItems();
			int[] blockEdg2 = levelBtList2.getBlockEdg();
			g.setClip(blockEdg2[0],blockEdg2[1],blockEdg2[2],blockEdg2[3]);
			for (int i = 0; i < paintItems2.size(); i++) {
				int[] itemBounds = (int[]) paintItems2.elementAt(i);
				if(levelBtList2.getIndex() == itemBounds[4]){
					// Challenge cards: position 2 uses level 0's background, and positions 0 and 1
					// use level 9's. Their descriptions are entries 9 to 11 of the text arrays, at
					// modeSlectPos + 9.
					if(itemBounds[4]==2){
						UIdata.drawUIIndex(g, CGame.levelOpenImg[0], itemBounds, modeSlectPos,true);
					}else{
						UIdata.drawUIIndex(g, CGame.levelOpenImg[9], itemBounds, modeSlectPos,true);
					}
					g.drawImage(CGame.levelOpenImg[itemBounds[4]],  itemBounds[0] + itemBounds[2] / 2, itemBounds[1] + itemBounds[3] / 2, dConfig.ANCHOR_HV);
					modeSlectPos = (short) itemBounds[4];
					if (itemBounds[4]<=CGame.passLevel[modeIndex]) {
						UIdata.drawUIIndex(g, CGame.tiaozhanImgOpen0[modeSlectPos], itemBounds, modeSlectPos,true);
					}else{
						UIdata.drawUIIndex(g, CGame.tiaozhanImgLock0[modeSlectPos], itemBounds, 1,true);
					}
				}else{
					if(itemBounds[4]==2){
						UIdata.drawUIIndex(g, CGame.levelLockImg[0], itemBounds, 0,true);
					}else{
						UIdata.drawUIIndex(g, CGame.levelLockImg[9], itemBounds, 0,true);
					}
					if (itemBounds[4]<=CGame.passLevel[modeIndex]) {
						UIdata.drawUIIndex(g, CGame.tiaozhanImgOpen1[itemBounds[4]], itemBounds, 1,true);
					}else{
						UIdata.drawUIIndex(g, CGame.tiaozhanImgLock1[itemBounds[4]], itemBounds, 1,true);
					}
				}
				
			}
			
			g.setClip(0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT);
			if(dConfig.isEnglisth){
				UITools.drawHScrollString(g, MAP_SHOWE[modeSlectPos+9],new Rect(240,250,380,100), -1, -1,0,true);
			}else{
				UITools.drawHScrollString(g, MAP_SHOW[modeSlectPos+9],new Rect(240,250,380,100), -1, -1,0,true);
			}
			
			break;
		default:
			break;
		}
	}

	
	private static final void exit_gameMenuMode() {
		
		modeMenuTouch = null;
	}
/***************************************************
**
** VS
**
***************************************************/
	private static final void init_gameMenu_VS() {
		// Resets the intro animation: the panels slide from 0, the explosion counter restarts and
		// the banner phase is off.
		isVsOver = false;
		moveVSDis = 0;
		frameVs = 0;
		moveVs = 0;
		vsBaozhaIndex = 0;
	}

	/**
	 * Slides the two portrait panels 25 px per logic tick up to 210. After 8 ticks they are at
	 * 200, and the 9th tick clamps 225 to 210.
	 */
	private static final void do_gameMenu_VS() {
		moveVSDis += 25;
		if (moveVSDis>210) {
			moveVSDis = 210;
		}
	}

	/**
	 * Fight intro, in two phases. First the hero panel (7,2) slides right and the enemy panel
	 * (7,3) slides left by moveVSDis while the explosion (7,4) is drawn. vsBaozhaIndex counts
	 * draws, and the draw that sees 25, the 26th, sets isVsOver. After that the banner (7,5) moves
	 * in at 80 px per draw.
	 */
	private static final void show_game_VS(Graphics g) {
		CGame.drawMap(g);
		if (isVsOver) {
			// SOUND_FIGHT0 plays only on the first banner frame.
			if (moveVs == 0) {
				MusicSound.playSound(MusicSound.SOUND_FIGHT0);
			}
			moveVs += 80;
			tempBlock = UIdata.getBlock((short) 7, (short) 5);
			// Banner motion for a banner 200 px wide: it travels 80, 160, 240 and 320, then 400 is
			// clamped to the centre stop 340 and frameVs becomes 1. Draws with frameVs 2 to 5 hold
			// it at 340. From frameVs 6 it moves on 80 px per draw. Once it is past 480 + width
			// (680 here) the fight starts: breakNum drops by one, state 4 is set, the dialog
			// opens, both fighters stop and the clock is set to 2:00.
			if (frameVs == 0) {
				if (moveVs> 240 + tempBlock[2] / 2) {
					moveVs = 240 + tempBlock[2] / 2;
					frameVs++;
				}
			}else{
				frameVs ++;
				if (frameVs>5) {
					if (moveVs > 480 + tempBlock[2]) {
						CGame.breakNum --;
						CGame.setState((byte) 4);
						CGame.isDialogOpen = true;
						CGame.curHero.setState(XObject.ST_OBJ_STOP);
						CGame.curEnemy.setState(XObject.ST_OBJ_STOP);
						CGame.timeFen = 2;
						CGame.timeMiao = 0;
					}
				}else{
					moveVs = tempBlock[2] / 2 + 240;
				}
			}
			
			tempBlock[0] += moveVs;
			UIdata.drawUIAni(g, 7, 5, tempBlock, 0);
		}else{
			
			// SOUND_READY0 plays only on the first explosion frame.
			if (vsBaozhaIndex == 0) {
				MusicSound.playSound(MusicSound.SOUND_READY0);
			}
			tempBlock = UIdata.getBlock((short) 7, (short) 2);
			tempBlock[0] += moveVSDis;
			UIdata.drawUIIndex(g, CGame.vsYouImg, tempBlock, 0);
			UIdata.drawUIIndex(g, CGame.vsHeroImg, tempBlock, 0);
			
			tempBlock = UIdata.getBlock((short) 7, (short) 3);
			tempBlock[0] -= moveVSDis;
			UIdata.drawUIIndex(g, CGame.vsZuoImg, tempBlock, 0);
			UIdata.drawUIIndex(g, CGame.vsRenImg[CGame.curLevelID], tempBlock, 0);
			
			tempBlock = UIdata.getBlock((short) 7, (short) 4);
			if (vsBaozhaIndex>19) {
				if (vsBaozhaIndex>24) {
					isVsOver = true;
				}
				UIdata.drawUIIndex(g, CGame.vsBaozhaImg, tempBlock, 0);
			}else{
				UIdata.drawUIIndex(g, CGame.vsBaozhaImg, tempBlock, 0);
			}
			vsBaozhaIndex ++;
			
		}
	}
	private static final void exit_gameMenuVS() {
		
	}	

/***************************************************
**
** 游戏状态查看
**
***************************************************/
	private static final void init_gameMenu_property() {
		
	}

	/**
	 * The property screen only redraws the map; its logic hook doZuoyou is empty.
	 */
	private static final void show_gameMenu_property(Graphics g) {
		CGame.drawMap(g);
	}
	
	private static final void do_gameMenu_property() {
		doZuoyou();
	}
	
	public static void doZuoyou() {
		
	}

	private static void update_gameMenu_property() {
		setCurrentHero(CGame.curHero);
		updateHeroProInfo();
	}

	/**
	 * Formats the hero's stats as text. Single values go through String.valueOf, and paired values
	 * are written as current/max; for example HP property[4] 35 with max property[5] 120 gives
	 * 35/120. It reads the curHero field, so setCurrentHero has to have run first.
	 */
	public static void updateHeroProInfo() {
		str_hero_property[HERO_PRO_ATTACK] = String.valueOf(curHero.property[8]);
		str_hero_property[HERO_PRO_DEFENCE] = String.valueOf(curHero.property[9]);
		str_hero_property[HERO_PRO_DUCK] = String.valueOf(curHero.property[39]);
		str_hero_property[HERO_PRO_SPEED] = String.valueOf(curHero.property[2]);
		str_hero_property[HERO_PRO_BASH] = String.valueOf(curHero.property[35]);
		str_hero_property[HERO_PRO_MONEY] = String.valueOf(curHero.property[11]);
		str_hero_property[HERO_PRO_LEVEL] = String.valueOf(curHero.property[0]);
		str_hero_property[HERO_PRO_EXP] = curHero.property[10] + "/" + curHero.property[25];
		str_hero_property[HERO_PRO_HP] = curHero.property[4] + "/" + curHero.property[5];
		str_hero_property[HERO_PRO_MP] = curHero.property[6] + "/" + curHero.property[7];
		str_hero_property[HERO_PRO_PEOPLE] = curHero.property[58] + "/" + curHero.property[59];
	}


/***************************************************
**
** 英雄装备
**
***************************************************/
	
	private static final void doSystemHeroEquip() {
		
	}

	private static final void drawSystemHeroEquip(Graphics g) {
		
	}
	
	/**
	 * Binds curHero to CGame.curHero and resets the four pause button flags, allocating them on
	 * first entry.
	 */
	private static final void init_gameMenu_system() {
		setCurrentHero(CGame.curHero);
		if (pauseMenuIsTouch == null) {
			pauseMenuIsTouch = new boolean[4];
		} else {
			pauseMenuIsTouch[0] = false;
			pauseMenuIsTouch[1] = false;
			pauseMenuIsTouch[2] = false;
			pauseMenuIsTouch[3] = false;
		}

	}
	
	private static final void do_gameMenu_system() {
		
	}

	/**
	 * Pause screen: map, pause image, title (2,1), and four buttons lit by pauseMenuIsTouch. An
	 * open panel is drawn on top in the same about, help, settings priority the touch handlers
	 * use. The settings images follow the stored toggles: mainMenuTouch[5] true shows fengImg11
	 * and [6] true shows fengImg13, and the close button swaps to fengImg9 while flag 4 is lit.
	 */
	private static final void show_gameMenu_Pause(Graphics g) {
		CGame.drawMap(g);
		if (CGame.pauseImage!=null) {
			g.drawImage(CGame.pauseImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		}
		
		UIdata.drawBlock(g, 2, 1, -1);
		UIdata.drawBlock(g, 2, 2, pauseMenuIsTouch[0]?1:0);
		UIdata.drawBlock(g, 2, 3, pauseMenuIsTouch[1]?1:0);
		UIdata.drawBlock(g, 2, 4, pauseMenuIsTouch[2]?1:0);
		UIdata.drawBlock(g, 2, 5, pauseMenuIsTouch[3]?1:0);
		
		if (CGame.is_show_about_info) {
			g.drawImage(CGame.diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
			tempBlock = UIdata.getBlock(10, 9);
			g.drawImage(CGame.abouttImg, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			CGame.drawHelp(g, null);
			if (!CGame.mainMenuTouch[4]) {
				tempBlock = UIdata.getBlock(10, 10);
				g.drawImage(CGame.fengImg8, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}else {
				tempBlock = UIdata.getBlock(10, 10);
				g.drawImage(CGame.fengImg9, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}
		}else if (CGame.is_show_help_info) {
			CGame.showHelp(g);
		}else if (CGame.is_show_set_info) {
			g.drawImage(CGame.diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
			tempBlock = UIdata.getBlock(10, 6);
			g.drawImage(CGame.yinxiaoImg, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			tempBlock = UIdata.getBlock(10, 9);
			g.drawImage(CGame.shezhiImg, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			if (!CGame.mainMenuTouch[4]) {
				tempBlock = UIdata.getBlock(10, 10);
				g.drawImage(CGame.fengImg8, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}else {
				tempBlock = UIdata.getBlock(10, 10);
				g.drawImage(CGame.fengImg9, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}
			if (!CGame.mainMenuTouch[5]) {
				tempBlock = UIdata.getBlock(10, 7);
				g.drawImage(CGame.fengImg10, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}else {
				tempBlock = UIdata.getBlock(10, 7);
				g.drawImage(CGame.fengImg11, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}
			if (!CGame.mainMenuTouch[6]) {
				tempBlock = UIdata.getBlock(10, 8);
				g.drawImage(CGame.fengImg12, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}else {
				tempBlock = UIdata.getBlock(10, 8);
				g.drawImage(CGame.fengImg13, tempBlock[0] + tempBlock[2] / 2, tempBlock[1] + tempBlock[3] / 2, dConfig.ANCHOR_HV);
			}
		}
	}
	
	public static void exit_gamePause() {
		pauseMenuIsTouch = null;
	}

	/**
	 * Reuses the array when it exists, so a highlight left from the previous visit is cleared.
	 */
	private static final void init_gameMenu_Over() {
		if (overMenuTouch == null) {
			overMenuTouch = new boolean[2];
		} else {
			overMenuTouch[0] = false;
			overMenuTouch[1] = false;
		}
		
	}

	private static final void do_gameMenu_Over() {
		
	}

	/**
	 * Defeat screen: map, defeat image, title (4,1), and the two buttons lit by overMenuTouch.
	 */
	private static final void show_game_Over(Graphics g) {
		CGame.drawMap(g);
		if (CGame.defeatImage!=null) {
			g.drawImage(CGame.defeatImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		}
		UIdata.drawBlock(g, 4, 1, -1);
		UIdata.drawBlock(g, 4, 2,  overMenuTouch[0]?1:0);
		UIdata.drawBlock(g, 4, 3,  overMenuTouch[1]?1:0);
	}
	
	
	private static final void exit_gameMenu_Over() {
		
		overMenuTouch = null;
	}

	/**
	 * Scores a won fight and pays for it. Example: emenyHurtNum 6 with heroAttackNum 10 gives
	 * attackRate 60, rating 3; 90 of 120 HP gives 75, rating 2; XHero.skillNum 4 gives rating 2.
	 * On level 2 each rating r pays 2*20 + 20*(r+1), so 120 + 100 + 100 = 320 out of a maximum of
	 * (40 + 100) * 3 = 420. 320*100/420 is 76, above 60, so the belt grade is 1.
	 */
	private static final void init_gameMenu_Pass() {
		if (passMenuTouch == null) {
			passMenuTouch = new boolean[3];
		} else {
			passMenuTouch[0] = false;
			passMenuTouch[1] = false;
			passMenuTouch[2] = false;
		}
		// Resets the reveal so that the ratings animate from the start on every pass.
		isPassOver = false;
		isPassOver1 = false;
		isPassNum0 = false;
		isPassNum1 = false;
		isPassNum2 = false;
		numTime = 0;
		passMoney = 0;
		//攻击评价：对敌人造成伤害的比例
		int attackRate = emenyHurtNum * 100 / (heroAttackNum == 0 ? 1 : heroAttackNum);
		// heroAttackNum 0 is treated as 1 in the division above. The attack rating steps sit above
		// 70, 50, 30 and 20 percent.
		if (attackRate > 70) {
			attackFen = 4;
		} else if (attackRate > 50) {
			attackFen = 3;
		} else if (attackRate > 30) {
			attackFen = 2;
		} else if (attackRate > 20) {
			attackFen = 1;
		} else {
			attackFen = 0;
		}
		if (enmeyAttakNum == 0) {
			enmeyAttakNum = 1;
		}
		//防御评价：剩余血量的比例
		int bloodRate = CGame.curHero.property[4] * 100 / CGame.curHero.property[5];
		// Defense rating steps sit above 90, 80, 50 and 30 percent of max HP left.
		if (bloodRate > 90) {
			fangyuFen = 4;
		} else if (bloodRate > 80) {
			fangyuFen = 3;
		} else if (bloodRate > 50) {
			fangyuFen = 2;
		} else if (bloodRate > 30) {
			fangyuFen = 1;
		} else {
			fangyuFen = 0;
		}
		skillFen = 0;
		int skillNum = XHero.skillNum;
		if (skillNum > 7) {
			skillFen = 4;
		} else if (skillNum > 5) {
			skillFen = 3;
		} else if (skillNum > 2) {
			skillFen = 2;
		} else if (skillNum > 0) {
			skillFen = 1;
		} else {
			skillFen = 0;
		}
		// skillNum is consumed here: it goes back to 0 after rating, so the next fight counts from
		// zero.
		XHero.skillNum = 0;
		// Each rating 0 to 4 adds curLevelID*20 plus 20, 40, 60, 80 or 100. The three ratings
		// together therefore pay between (level*20 + 20) * 3 and (level*20 + 100) * 3, and the
		// upper bound is maxMoney.
		if (attackFen == 0) {
			passMoney += CGame.curLevelID * 20 + 20;
		} else if (attackFen == 1) {
			passMoney += CGame.curLevelID * 20 + 40;
		} else if (attackFen == 2) {
			passMoney += CGame.curLevelID * 20 + 60;
		} else if (attackFen == 3) {
			passMoney += CGame.curLevelID * 20 + 80;
		} else if (attackFen == 4) {
			passMoney += CGame.curLevelID * 20 + 100;
		}
		if (fangyuFen == 0) {
			passMoney += CGame.curLevelID * 20 + 20;
		} else if (fangyuFen == 1) {
			passMoney += CGame.curLevelID * 20 + 40;
		} else if (fangyuFen == 2) {
			passMoney += CGame.curLevelID * 20 + 60;
		} else if (fangyuFen == 3) {
			passMoney += CGame.curLevelID * 20 + 80;
		} else if (fangyuFen == 4) {
			passMoney += CGame.curLevelID * 20 + 100;
		}
		if (skillFen == 0) {
			passMoney += CGame.curLevelID * 20 + 20;
		} else if (skillFen == 1) {
			passMoney += CGame.curLevelID * 20 + 40;
		} else if (skillFen == 2) {
			passMoney += CGame.curLevelID * 20 + 60;
		} else if (skillFen == 3) {
			passMoney += CGame.curLevelID * 20 + 80;
		} else if (skillFen == 4) {
			passMoney += CGame.curLevelID * 20 + 100;
		}
		// The reward goes straight into CGame.moneys.
		CGame.moneys += passMoney;
		int maxMoney = (CGame.curLevelID * 20 + 100) * 3;
		int moneyRate = passMoney * 100 / maxMoney;
		int level;
		if (moneyRate > 80) {
			level = 2;
		} else if (moneyRate > 60) {
			level = 1;
		} else {
			level = 0;
		}
		// yaodaiLevel only rises, so a worse replay keeps the earlier grade. passTotal shows the
		// stored best, not this fight's grade.
		if (yaodaiLevel[CGame.curLevelID] < level) {
			yaodaiLevel[CGame.curLevelID] = level;
		}
		// Ratings 0 to 4 become animation ids 11 to 15 of UI set 3, which show_game_Pass draws.
		passNum0 = (byte) (attackFen + 11);
		passNum1 = (byte) (fangyuFen + 11);
		passNum2 = (byte) (skillFen + 11);
		passTotal = (byte) yaodaiLevel[CGame.curLevelID];
		// The first pass of level 10 grants skill 3, and teach1 keeps this from repeating.
		if (CGame.curLevelID == 10 && !CGame.teach1) {
			CGame.teach1 = true;
			if (!XHero.skillIsBuy[3]) {
				XHero.skillIsBuy[3] = true;
			}
		}
		switch (modeIndex) {
		case 0:
			// Passing the highest unlocked normal level unlocks the next one: with passLevel[0] at
			// 3, passing level 3 makes it 4. Replays of earlier levels change nothing. Levels 1 to
			// 3 also raise passLevel[2] to at least the level id.
			if (CGame.curLevelID >= CGame.passLevel[modeIndex]) {
				CGame.passLevel[modeIndex]++;
			}
			if (CGame.curLevelID == 1 && CGame.passLevel[2] < 1) {
				CGame.passLevel[2] = 1;
			}
			if (CGame.curLevelID == 2 && CGame.passLevel[2] < 2) {
				CGame.passLevel[2] = 2;
			}
			if (CGame.curLevelID == 3 && CGame.passLevel[2] < 3) {
				CGame.passLevel[2] = 3;
			}
			break;
		default:
			break;
		}
		// Passing any fight during the tutorial ends it. teacheIsOver is set and the step is
		// cleared, which later makes the main menu start button open mode select.
		if (teacheIndex != -1) {
			CGame.teacheIsOver = true;
			teacheIndex = -1;
		}
		// Saved after money, grades and unlocks are all updated.
		CGame.saveToRMS("szsg_Name", 1);
		yaodaiActionIndex = 0;
		baozhaIndex = 0;
	}

	private static final void do_gameMenu_Passr() {
		
	}

	/**
	 * Ratings are revealed in order: attack, then defense, then skill. Each plays its count-up
	 * animation until UIdata.isActionOver reports it finished, which sets its isPassNum flag; from
	 * then on it is drawn with argument 1 and the next rating starts. SOUND_WINNUM plays once, on the
	 * frame the attack rating finishes.
	 */
	private static final void show_game_Pass(Graphics g) {
		CGame.drawMap(g);
		if (CGame.vsImage!=null) {
			g.drawImage(CGame.vsImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		}
		
		UIdata.drawBlock(g, 3, 1, -1);
		// Mode 1 shows only the next button, which after level 9 leads to normal level 0.
		// Challenge levels 11 and 12 show only the mode select button, and other fights show all
		// three.
		if (modeIndex == 1) {
			UIdata.drawBlock(g, 3, 4,  passMenuTouch[2]?1:0);
		}else{
			if (CGame.curLevelID!=11&&CGame.curLevelID!=12) {
				UIdata.drawBlock(g, 3, 2,  passMenuTouch[0]?1:0);
				UIdata.drawBlock(g, 3, 3,  passMenuTouch[1]?1:0);
				UIdata.drawBlock(g, 3, 4,  passMenuTouch[2]?1:0);
			}else{
				UIdata.drawBlock(g, 3, 2,  passMenuTouch[0]?1:0);
			}
		}
		tempBlock = UIdata.getBlock((short) 3, (short) 10);
		// The reward number is drawn from the first frame on, before the ratings animate.
		UIdata.drawImageNumber(g, ""+passMoney, tempBlock, 0);
		if (isPassNum0) {
			tempBlock = UIdata.getBlock((short) 3, (short) 5);
			UIdata.drawUIAni(g, 3, passNum0, tempBlock, 1);
			
			if (isPassNum1) {
				tempBlock = UIdata.getBlock((short) 3, (short) 6);
				UIdata.drawUIAni(g, 3, passNum1, tempBlock, 1);
				if (isPassNum2) {
					tempBlock = UIdata.getBlock((short) 3, (short) 7);
					UIdata.drawUIAni(g, 3, passNum2, tempBlock, 1);
					
					// Once all three ratings are up, the belt animation (set 3, id 9) is drawn on
					// the first such frame only, which also increments yaodaiActionIndex;
					// isPassOver then stays true.
					if (isPassOver) {
						if (isPassOver1) {
							tempBlock = UIdata.getBlock((short) 3, (short) 8);
						}else{
							tempBlock = UIdata.getBlock((short) 3, (short) 8);
							isPassOver1 = true;
							tempBlock = UIdata.getBlock((short) 3, (short) 8);
						}
					}else{
						isPassOver = true;
						yaodaiActionIndex++;
						tempBlock = UIdata.getBlock((short) 3, (short) 8);
						UIdata.drawUIAni(g, 3, 9, tempBlock, -1);
					}
					
				}else{
					tempBlock = UIdata.getBlock((short) 3, (short) 7);
					UIdata.drawUIAni(g, 3, passNum2, tempBlock, -1);
				}
				if (UIdata.isActionOver(3,passNum2)){
					isPassNum2 = true;
					if (!isPassNum2) {
						numTime++;
						if (numTime > 5) {
							numTime = 0;
							isPassNum2 = true;
						}
					}
				}
				
			}else{
				tempBlock = UIdata.getBlock((short) 3, (short) 6);
				UIdata.drawUIAni(g, 3, passNum1, tempBlock, -1);
			}
			if (UIdata.isActionOver(3,passNum1)){
				isPassNum1 = true;
				if (!isPassNum1) {
					numTime++;
					if (numTime > 5) {
						numTime = 0;
						isPassNum1 = true;
					}
				}
			}
		}else{
			tempBlock = UIdata.getBlock((short) 3, (short) 5);
			UIdata.drawUIAni(g, 3, passNum0, tempBlock, -1);
		}
		if (UIdata.isActionOver(3,passNum0)){
			if (!isPassNum0) {
				MusicSound.playSound(MusicSound.SOUND_WINNUM);
			}
			isPassNum0 = true;
		}
	}
	
	
	private static final void exit_gameMenu_Passr() {
		
		passMenuTouch = null;
	}

	/**
	 * Draws the in-fight HUD each frame: the revive overlay first, then hero bars on the left, the
	 * opponent's bars on the right, the clock, the carried item and the skill slots. Each bar is a
	 * full bar image clipped to a width proportional to its value. The HUD is skipped while a
	 * defeated enemy waits on a revive, that is with enmeyHpw at or below 0, saveFuhuo set and
	 * enmeyFuhuoFrame not past fuhuoFrame.
	 */
	public static void showGameRunUI(Graphics g,int curTime) {
		
		int barWidth;
		showGameFuHuo(g);
		if (enmeyHpw > 0 || !XEnemy.saveFuhuo||enmeyFuhuoFrame>XEnemy.fuhuoFrame) {
			if (CGame.saveHeroUp) {
		    	// With hero revive enabled, a hero whose shown HP has reached 0 hides the HUD
		    	// until the revive meter fuhuoPoint reaches 100.
		    	if (heroHpw <= 0&&CGame.fuhuoPoint<100) {
		    		return;
		    	}
			}
			// The lag bar heroHpw follows real HP property[4] down by dropHerohpFrame per frame.
			// Example with heroHpw 100, HP 80 and a step of 5: the first frame drops to 95 and
			// sets heroLowHp, the next frames give 90, 85 and 80, and the frame after that clears
			// heroLowHp. The herohp flag keeps a new drain from starting.
			if (heroLowHp) {
				if (heroHpw > CGame.curHero.property[4]) {
					heroHpw -= dropHerohpFrame;
				}else {
					heroLowHp = false;
				}
			}else{
				if (heroHpw > CGame.curHero.property[4]&&!herohp) {
					heroHpw -= dropHerohpFrame;
					heroLowHp = true;
				}
			}
			
			// Draws the pause button (5,11) and then the stun overlay; is_set_clip marks the
			// stretch where the HUD clips its bars.
			UIdata.drawBlock(g, 5, 11,  0);
		    is_set_clip = true;
		    g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
		    showYun(g);
		    
			UIdata.drawBlock(g,  5, 2, -1);
			tempBlock = UIdata.getBlock(5, 3);
			short sx = tempBlock[0];
			short sy = tempBlock[1];
			short sw = tempBlock[2];
			short sh = tempBlock[3];
			// Bar width = value * width * 10 / max / 10. Example: lag HP 60 of 120 on a 200 px bar
			// gives 120000 / 120 = 1000, then 100 px. The lag bar (5,3) is drawn under the real HP
			// bar (5,7), so the strip between them shows recent damage. Energy (5,4) uses
			// property[61] out of property[78].
			g.setClip(sx, sy, heroHpw * sw * 10/ CGame.curHero.property[5] / 10, sh);
			UIdata.drawBlock(g,  5, 3, -1,true);
			tempBlock = UIdata.getBlock(5,  7);
			sx = tempBlock[0];
			sy = tempBlock[1];
			sw = tempBlock[2];
			sh = tempBlock[3];
			g.setClip(sx, sy, CGame.curHero.property[4] * sw * 10/ CGame.curHero.property[5] / 10, sh);
			UIdata.drawBlock(g,  5, 7, -1,true);
			tempBlock = UIdata.getBlock((short) 5, (short) 4);
			sx = tempBlock[0];
			sy = tempBlock[1];
			sw = tempBlock[2];
			sh = tempBlock[3];
			g.setClip(sx, sy, CGame.curHero.property[61] * sw * 10/ CGame.curHero.property[78] / 10, sh);
			UIdata.drawBlock(g,  5, 4, -1,true);
			g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
			// dialogIndex 9 replaces the two buttons (5,9) and (5,10) with blocks (5,23) and
			// (5,22).
			if (CGame.dialogIndex == 9) {
				UIdata.drawBlock(g, 5, 23, -1);
				UIdata.drawBlock(g,  5, 22, -1);
			}else{
				UIdata.drawBlock(g, 5, 9,  runUIMenu[0]?1:0);
				UIdata.drawBlock(g,  5, 10,  runUIMenu[1]?1:0);
			}	
			//能量不足时闪烁提示
			if (CGame.curHero.property[61]<10) {
				// Low-energy warning below 10. shanshuo is reset to 0 on even values before the
				// increment, so it cycles 1, 2, 1, 2 and the image shows on every other frame.
				if (shanshuo%2==0) {
					shanshuo = 0;
					g.drawImage(CGame.nengliangImg, 20, 45, dConfig.ANCHOR_LT);
				}
				shanshuo++;
			}
			
			tempBlock = UIdata.getBlock((short) 5, (short) 10);
			tempBlock[1] -= 100;
			// Mode 1 fights curDaoju. Its lag bar daojuHpw and its real bar use
			// curDaoju.property[4] out of [5], both right-aligned, and the clock is forced to 0:00
			// before drawing.
			if (modeIndex == 1) {
				UIdata.drawBlock(g,  5, 8, -1);
				UIdata.drawBlock(g, 5, 5, -1);
				if (enmeyLowHp) {
					if (daojuHpw > CGame.curDaoju.property[4]) {
						daojuHpw -= dropEnmeyhpFrame;
					}else {
						enmeyLowHp = false;
					}
				}else{
					if (daojuHpw > CGame.curDaoju.property[4]&&!enmeyho) {
						daojuHpw -= dropEnmeyhpFrame;
						enmeyLowHp = true;
					}
				}
				tempBlock = UIdata.getBlock((short) 5, (short) 6);
				sx = tempBlock[0];
				sy = tempBlock[1];
				sw = tempBlock[2];
				sh = tempBlock[3];
				barWidth = daojuHpw * sw * 10 / CGame.curDaoju.property[5] / 10;
				// Opponent bars drain from the right: the clip starts at sx + sw - barWidth, so the
				// remaining part stays right-aligned.
				g.setClip(sx + sw - barWidth, sy, barWidth, sh);
				UIdata.drawBlock(g, 5, 6, -1,true);
				tempBlock = UIdata.getBlock(5,  19);
				sx = tempBlock[0];
				sy = tempBlock[1];
				sw = tempBlock[2];
				sh = tempBlock[3];
				barWidth = CGame.curDaoju.property[4] * sw * 10/ CGame.curDaoju.property[5] / 10;
				g.setClip(sx + sw - barWidth, sy, barWidth, sh);
				UIdata.drawBlock(g,  5, 19, -1,true);
				tempBlock = UIdata.getBlock((short) 5, (short) 7);
				sx = tempBlock[0];
				sy = tempBlock[1];
				g.setClip(sx + tempBlock[2], sy, 0, tempBlock[3]);
				is_set_clip = false;
				g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);

				UIdata.drawBlock(g,  5, 8, -1,true);
				
				CGame.timeMiao = 0;
				CGame.timeFen = 0;
				// Minutes and seconds are drawn as m:ss, with seconds below 10 padded, so timeFen
				// 1 with timeMiao 5 gives 1:05.
				if (CGame.timeMiao < 10) {
					UIdata.drawImageNumber(g, CGame.timeFen+":0"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
				}else{
					UIdata.drawImageNumber(g, CGame.timeFen+":"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
				}
			}else if (modeIndex == 2) {
				// In mode 2, level 12 reads XDaoju.hp and maxHp and keeps the running clock. Other
				// levels above 9 use curDaoju and zero the clock. Levels up to 9 use curEnemy and
				// also zero the clock.
				if (CGame.curLevelID == 12) {
					UIdata.drawBlock(g,  5, 8, -1);
					UIdata.drawBlock(g, 5, 5, -1);
					
					if (enmeyLowHp) {
						if (daojuHpw > XDaoju.hp) {
							daojuHpw -= dropEnmeyhpFrame;
						}else {
							enmeyLowHp = false;
						}
					}else{
						if (daojuHpw > XDaoju.hp&&!enmeyho) {
							daojuHpw -= dropEnmeyhpFrame;
							enmeyLowHp = true;
						}
					}
					tempBlock = UIdata.getBlock((short) 5, (short) 6);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = daojuHpw * sw * 10 / XDaoju.maxHp / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g, 5, 6, -1,true);
					tempBlock = UIdata.getBlock(5,  19);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = XDaoju.hp * sw * 10/ XDaoju.maxHp / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g,  5, 19, -1,true);
					
					tempBlock = UIdata.getBlock((short) 5, (short) 7);
					sx = tempBlock[0];
					sy = tempBlock[1];
					g.setClip(sx + tempBlock[2], sy, 0, tempBlock[3]);
					is_set_clip = false;
					g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
					UIdata.drawBlock(g,  5, 8, -1,true);
					
					if (CGame.timeMiao < 10) {
						UIdata.drawImageNumber(g, CGame.timeFen+":0"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}else{
						UIdata.drawImageNumber(g, CGame.timeFen+":"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}
				}else if (CGame.curLevelID > 9) {
					UIdata.drawBlock(g,  5, 8, -1);
					UIdata.drawBlock(g, 5, 5, -1);
					if (enmeyLowHp) {
						if (daojuHpw > CGame.curDaoju.property[4]) {
							daojuHpw -= dropEnmeyhpFrame;
						}else {
							enmeyLowHp = false;
						}
					}else{
						if (daojuHpw > CGame.curDaoju.property[4]&&!enmeyho) {
							daojuHpw -= dropEnmeyhpFrame;
							enmeyLowHp = true;
						}
					}
					tempBlock = UIdata.getBlock((short) 5, (short) 6);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = daojuHpw * sw * 10 / CGame.curDaoju.property[5] / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g, 5, 6, -1,true);
					tempBlock = UIdata.getBlock(5,  19);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = CGame.curDaoju.property[4] * sw * 10 / CGame.curDaoju.property[5] / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g,  5, 19, -1,true);
					
					CGame.timeMiao = 0;
					CGame.timeFen = 0;
					tempBlock = UIdata.getBlock((short) 5, (short) 7);
					sx = tempBlock[0];
					sy = tempBlock[1];
					g.setClip(sx + tempBlock[2], sy, 0, tempBlock[3]);
					is_set_clip = false;
					g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
					UIdata.drawBlock(g,  5, 8, -1,true);
					if (CGame.timeMiao < 10) {
						UIdata.drawImageNumber(g, CGame.timeFen+":0"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}else{
						UIdata.drawImageNumber(g, CGame.timeFen+":"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}
				}else{
					if (enmeyLowHp) {
						if (enmeyHpw > CGame.curEnemy.property[4]) {
							enmeyHpw -= dropEnmeyhpFrame;
						}else {
							enmeyLowHp = false;
						}
					}else{
						if (enmeyHpw > CGame.curEnemy.property[4]&&!enmeyho) {
							enmeyHpw -= dropEnmeyhpFrame;
							enmeyLowHp = true;
						}
					}
					
					UIdata.drawBlock(g,  5, 8, -1);
					UIdata.drawBlock(g, 5, 5, -1);
					tempBlock = UIdata.getBlock((short) 5, (short) 6);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = enmeyHpw * sw * 10 / CGame.curEnemy.property[5] / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g, 5, 6, -1,true);
					tempBlock = UIdata.getBlock(5,  19);
					sx = tempBlock[0];
					sy = tempBlock[1];
					sw = tempBlock[2];
					sh = tempBlock[3];
					barWidth = CGame.curEnemy.property[4] * sw * 10/ CGame.curEnemy.property[5] / 10;
					g.setClip(sx + sw - barWidth, sy, barWidth, sh);
					UIdata.drawBlock(g,  5, 19, -1,true);
					tempBlock = UIdata.getBlock((short) 5, (short) 7);
					sx = tempBlock[0];
					sy = tempBlock[1];
					g.setClip(sx + tempBlock[2], sy, 0, tempBlock[3]);
					CGame.timeMiao = 0;
					CGame.timeFen = 0;
					is_set_clip = false;
					g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
					UIdata.drawBlock(g,  5, 8, -1,true);
					if (CGame.timeMiao < 10) {
						UIdata.drawImageNumber(g, CGame.timeFen+":0"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}else{
						UIdata.drawImageNumber(g, CGame.timeFen+":"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
					}
				}
			}else{
				// Normal mode: the bars track curEnemy and the clock shows its running value.
				UIdata.drawBlock(g,  5, 8, -1);
				UIdata.drawBlock(g, 5, 5, -1);
				
				if (enmeyLowHp) {
					if (enmeyHpw > CGame.curEnemy.property[4]) {
						enmeyHpw -= dropEnmeyhpFrame;
					}else {
						enmeyLowHp = false;
					}
				}else{
					if (enmeyHpw > CGame.curEnemy.property[4]&&!enmeyho) {
						enmeyHpw -= dropEnmeyhpFrame;
						enmeyLowHp = true;
					}
				}
				tempBlock = UIdata.getBlock((short) 5, (short) 6);
				sx = tempBlock[0];
				sy = tempBlock[1];
				sw = tempBlock[2];
				sh = tempBlock[3];
				barWidth = enmeyHpw * sw * 10 / CGame.curEnemy.property[5] / 10;
				g.setClip(sx + sw - barWidth, sy, barWidth, sh);
				UIdata.drawBlock(g, 5, 6, -1,true);
				tempBlock = UIdata.getBlock(5,  19);
				sx = tempBlock[0];
				sy = tempBlock[1];
				sw = tempBlock[2];
				sh = tempBlock[3];
				barWidth = CGame.curEnemy.property[4] * sw * 10/ CGame.curEnemy.property[5] / 10;
				g.setClip(sx + sw - barWidth, sy, barWidth, sh);
				UIdata.drawBlock(g,  5, 19, -1,true);
				tempBlock = UIdata.getBlock((short) 5, (short) 7);
				sx = tempBlock[0];
				sy = tempBlock[1];
				g.setClip(sx + tempBlock[2], sy, 0, tempBlock[3]);
				is_set_clip = false;
				g.setClip(0,0,dConfig.S_WIDTH,dConfig.S_HEIGHT);
				
				UIdata.drawBlock(g,  5, 8, -1,true);
				if (CGame.timeMiao < 10) {
					UIdata.drawImageNumber(g, CGame.timeFen+":0"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
				}else{
					UIdata.drawImageNumber(g, CGame.timeFen+":"+CGame.timeMiao, new short[]{-45,-6,96,33}, 3);
				}
			}
			// When an item was carried into the fight, its icon (5,18) uses frame dataID - 23 of
			// worn slot 2 in curList0. Item dataIDs start at 23, the same offset initEquipShop
			// adds to goodID.
			if (CGame.buyGoodIndex != -1) {
				UIdata.drawBlock(g,  5, 18, curList0.elementAt(2).getDataID() - 23);
			}
			showSkill(g);
		}
	}
	
	/**
	 * Stun gauges: a dark box over the hero's icon (5,20) or the enemy's (5,21), with height
	 * xuanyunTimer * height / max. The hero's max is property[68] and the enemy's is property[54].
	 * The enemy gauge is shown only on levels below 9.
	 */
	public static void showYun(Graphics g) {
		if (heroYun) {
			UIdata.drawBlock(g, 5, 20, -1);
			tempBlock = UIdata.getBlock(5, 20);
			int sx = tempBlock[0];
			short sy = tempBlock[1];
			short sw = tempBlock[2];
			short sh = tempBlock[3];
			Tools.fillPolygon(g, sx, sy, sw, CGame.curHero.xuanyunTimer*sh*10/ CGame.curHero.property[68] / 10, 0x99000000);
		}
		if (enmeyYun&&CGame.curLevelID<9) {
			UIdata.drawBlock(g, 5, 21, -1);
			tempBlock = UIdata.getBlock(5, 21);
			int sx = tempBlock[0];
			short sy = tempBlock[1];
			short sw = tempBlock[2];
			short sh = tempBlock[3];
			Tools.fillPolygon(g, sx, sy, sw, CGame.curEnemy.xuanyunTimer*sh*10/ CGame.curEnemy.property[54] / 10, 0x99000000);
		}
	}

	/**
	 * Handles knockouts before the HUD draws. If the shown enemy HP is 0 or less, the screen
	 * darkens and the KO animation (7,7) plays; without an enemy revive, the end of that animation
	 * sets gameIsPass and the pass state 6. With hero revive on and the hero's shown HP at 0, the
	 * revive meter and the give-up button are drawn instead.
	 */
	public static void showGameFuHuo(Graphics g) {
		if (enmeyHpw <= 0) {
			Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x99000000);
			// Enemy revive. Until enmeynumIsover is set, the KO animation runs and can still end
			// the fight; once enmeyFuhuoFrame passes fuhuoFrame, the enemy refills instead.
			if (XEnemy.isFuhuo) {
				if (!enmeynumIsover) {
					UIdata.drawBlock(g, 7, 7, -1);
					if (UIdata.isActionOver(7,7)){
						CGame.setState((byte) 6);
					}
				}
				// The refill target is max * (8 - fuhuoFrame) / 8 for fuhuoNum 1 to 5, and 1 for
				// any other fuhuoNum; a negative result becomes max / 8. HP rises by target / 8,
				// at least 1, per frame. Example: max 200 with fuhuoFrame 2 gives target 150 and
				// step 18, so HP goes 18, 36 and on to 162 in 9 frames. The next frame revives the
				// enemy, resyncs enmeyHpw, clears poison and returns to state 4.
				if (enmeyFuhuoFrame > XEnemy.fuhuoFrame) {
					enmeynumIsover = true;
					XEnemy.saveFuhuo = false;
					int enemyHp = 1;
					switch (XEnemy.fuhuoNum) {
					case 1:
						enemyHp = CGame.curEnemy.property[5] * (8 - XEnemy.fuhuoFrame) / 8;
						
						break;
					case 2:
						enemyHp = CGame.curEnemy.property[5] * (8 - XEnemy.fuhuoFrame) / 8;
						
						break;
					case 3:
						enemyHp = CGame.curEnemy.property[5] * (8 - XEnemy.fuhuoFrame) / 8;
						
						break;
					case 4:
					case 5:
						enemyHp = CGame.curEnemy.property[5] * (8 - XEnemy.fuhuoFrame) / 8;
						
						break;

					default:
						break;
					}
					if (enemyHp < 0) {
						enemyHp = CGame.curEnemy.property[5] / 8;
					}
					if (CGame.curEnemy.property[4] < enemyHp) {
						dropEnmeyhpFrame = enemyHp / 8;
						if (dropEnmeyhpFrame <= 0) {
							dropEnmeyhpFrame = 1;
						}
						CGame.curEnemy.property[4] += dropEnmeyhpFrame;
					} else {
						CGame.curEnemy.clearFlag(XObject.FL_IN_DIE_STATE);
						CGame.curEnemy.clearFlag(XObject.FL_DIED);
						CGame.curEnemy.setFlag(XObject.FL_DO_LOGIC);
						CGame.curEnemy.setFlag(XObject.FL_VISIBLE);
						CGame.curEnemy.setState(XObject.ST_OBJ_STOP);
						XEnemy.isFuhuo = false;
						enmeyFuhuoFrame = 0;
						enmeynumIsover = false;
						XEnemy.poisonTime = 0;
						XEnemy.poisonPower = 0;
						enmeyHpw = CGame.curEnemy.property[4];
						CGame.setState((byte) 4);
					}
				}
			}else{
				// Normal enemy KO. When the animation ends, the revive and poison state is cleared
				// so the next fight starts from zero, and state 6 shows the pass screen.
				UIdata.drawBlock(g, 7,  7, -1);
				if (UIdata.isActionOver(7,7)){
					gameIsPass = true;
					XEnemy.saveFuhuo = false;
					XEnemy.isFuhuo = false;
					enmeyFuhuoFrame = 0;
					enmeynumIsover = false;
					XEnemy.poisonTime = 0;
					XEnemy.poisonPower = 0;
					CGame.setState((byte) 6);
				}
			}
			
		}else if (CGame.saveHeroUp) {
			if (heroHpw <= 0) {
				Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x99000000);
				if (heroHpw <= 0) {
					tempBlock = UIdata.getBlock((short) 5, (short) 10);
					tempBlock[1] -= 200;
					// The give-up image swaps on runUIMenu[3] and is hidden once the meter is
					// full.
					if (CGame.fuhuoPoint<100) {
						if (runUIMenu[3]) {
							g.drawImage(CGame.fangqiImg0, tempBlock[0], tempBlock[1], dConfig.ANCHOR_HV);
						}else{
							g.drawImage(CGame.fangqiImg1, tempBlock[0], tempBlock[1], dConfig.ANCHOR_HV);
						}
					}
				}
				// Until the refill starts, the KO animation, the meter frame (7,9) and the meter
				// (7,10) are drawn. The meter width is fuhuoPoint percent of the block, so 40 on
				// 300 px gives 120 px. The end of the animation sets gameIsOver.
				if (!heronumIsOver) {
					UIdata.drawBlock(g, 7, 7, -1);
					UIdata.drawBlock(g, 7,  8, -1);
					if (UIdata.isActionOver(7,7)){
						gameIsOver = true;
						heronumIsOver = false;
					}
					
					UIdata.drawBlock(g,  7, 9, -1);
					tempBlock = UIdata.getBlock(7, 10);
					int sx = tempBlock[0];
					int sy = tempBlock[1];
					int sw = tempBlock[2];
					int sh = tempBlock[3];
					
					//复活进度条
					g.setClip(sx, sy, CGame.fuhuoPoint * sw * 10 / 100 / 10, sh);
					UIdata.drawBlock(g, 7, 10, -1,true);
					
				}
				// A full meter is clamped at 100 and starts the refill. The target HP is max * (9
				// - XHero.fuhuoFrame) / 10 for fuhuoNum 0 to 4, with a negative result set to 10,
				// and MP property[6] is refilled to property[7]. HP rises by target / 8, at least
				// 1, per frame: max 100 with fuhuoFrame 1 gives target 80 and step 10.
				if (CGame.fuhuoPoint>=100) {
					CGame.fuhuoPoint = 100;
				}
				if (CGame.fuhuoPoint>=100) {
					CGame.isFuhuo = true; 
					heronumIsOver = true;
					if (CGame.isFuhuo) {
						int heroHp = 1;
						switch (CGame.fuhuoNum) {
						case 0:
							heroHp = CGame.curHero.property[5] * (9 - XHero.fuhuoFrame) / 10;
							if (heroHp < 0) {
								heroHp = 10;
							}
							curHero.property[6] = curHero.property[7];
							break;
						case 1:
							heroHp = CGame.curHero.property[5] * (9 - XHero.fuhuoFrame) / 10;
							curHero.property[6] = curHero.property[7];
							if (heroHp < 0) {
								heroHp = 10;
							}
							break;
						case 2:
							heroHp = CGame.curHero.property[5] * (9 - XHero.fuhuoFrame) / 10;
							curHero.property[6] = curHero.property[7];
							if (heroHp < 0) {
								heroHp = 10;
							}
							
							break;
						case 3:
						case 4:
							heroHp = CGame.curHero.property[5] * (9 - XHero.fuhuoFrame) / 10;
							curHero.property[6] = curHero.property[7];
							if (heroHp < 0) {
								heroHp = 10;
							}
							
							break;

						default:
							break;
						}
						if (CGame.curHero.property[4] < heroHp) {
							dropHerohpFrame = heroHp / 8;
							if (dropHerohpFrame <= 0) {
								dropHerohpFrame = 1;
							}
							CGame.curHero.property[4] += dropHerohpFrame;
						} else {
							// Each finished revive counts in fuhuoNum. Past 5 the fight is lost:
							// systemFlag gets bit 0x20 and state 5 is set. For fuhuoNum 5 no case
							// matches, so the target stays 1 and the next finish makes it 6.
							// Otherwise the meter resets, the death flags clear, the lag bar
							// resyncs and the fight resumes in state 4.
							CGame.fuhuoNum++;
							if(CGame.fuhuoNum>5){
								CGame.systemFlag |= 0x20;
								CGame.setState((byte) 5);
							}else{
								CGame.fuhuoPoint = 0;
								curHero.clearFlag(XObject.FL_IN_DIE_STATE);
								curHero.clearFlag(XObject.FL_DIED);
								curHero.setFlag(XObject.FL_DO_LOGIC);
								curHero.setFlag(XObject.FL_VISIBLE);
								curHero.setState(XObject.ST_OBJ_STOP);
								heroHpw = CGame.curHero.property[4];
								CGame.isFuhuo = false;
								XHero.poisonTime = 0;
								XHero.poisonPower = 0;
								heronumIsOver = false;
								CGame.setState((byte) 4);
							}
							
						}
					}
				}
			} 
		}
	}

	/**
	 * Draws the combo slots, blocks (5,12) onward, for the hero's current attackNumber with UI
	 * animation set 6, id 6. A slot's frame is the id stored in the show table, or SKILL_ID + 6
	 * when the table holds -1. Slots are drawn from last to first. Only the first row whose entry
	 * at attackNumber - 1 is set gets drawn, and the method then returns.
	 */
	public static void showSkill(Graphics g) {
		// With dialogIndex 14 or more, only row 0 of the three-slot table is used, and
		// SKILL_ID_TRUE3 is drawn when attackNumber is outside 1 to 3. Below 14, the five-slot
		// rows (SKILL_ID rows 17 and 18) are tried first, then the four-slot rows (11 to 16), then
		// the three-slot rows (3 to 10). An attackNumber of 0 or above 5 draws nothing.
		if (CGame.dialogIndex >= 14) {
		    if(CGame.curHero.attackNumber<=3&&CGame.curHero.attackNumber>0){
		    	for (int i = 0; i < 1 ; i++) {
		    		for (int j = 2; j >=0 ; j--) {
		    			if(XHero.showSKILL_ID_TRUE3[i][CGame.curHero.attackNumber-1]!=-1){
		    				if(XHero.showSKILL_ID_TRUE3[i][j] != -1){
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE3[i][j]);
		    				}else{
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[i+3][j]+6);
		    				}
		    			}
					}
		    		if(XHero.showSKILL_ID_TRUE3[i][CGame.curHero.attackNumber-1]!=-1){
		    			return;
		    		}
				}
		    }else{
		    	for (int i = 0; i < 1 ; i++) {
		    		for (int j = 2; j >=0 ; j--) {
		    			if(XHero.SKILL_ID_TRUE3[i][j] != -1){
		    				tempBlock = UIdata.getBlock(5,  12+j);
		    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID_TRUE3[i][j]);
		    			}else{
		    				tempBlock = UIdata.getBlock(5,  12+j);
	    					UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[i+3][j]+6);
	    				}
					}
		    		if(XHero.showSKILL_ID_TRUE3[i][0]!=-1){
		    			return;
		    		}
				}
		    }
		}else{
			if(CGame.curHero.attackNumber<=5&&CGame.curHero.attackNumber>0){
		    	for (int i = 0; i < 2 ; i++) {
		    		for (int j = 4; j >=0 ; j--) {
		    			if(XHero.showSKILL_ID_TRUE5[i][CGame.curHero.attackNumber-1]!=-1){
		    				if(XHero.showSKILL_ID_TRUE5[i][j] != -1){
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE5[i][j]);
		    				}else{
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[i+17][j]+6);
		    				}
		    			}
					}
		    		if(XHero.showSKILL_ID_TRUE5[i][CGame.curHero.attackNumber-1]!=-1){
		    			return;
		    		}
				}
		    }
			if(CGame.curHero.attackNumber<=4&&CGame.curHero.attackNumber>0){
		    	for (int i = 0; i < 6 ; i++) {
		    		for (int j = 3; j >=0 ; j--) {
		    			if(XHero.showSKILL_ID_TRUE4[i][CGame.curHero.attackNumber-1]!=-1){
		    				if(XHero.showSKILL_ID_TRUE4[i][j] != -1){
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE4[i][j]);
		    				}else{
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[i+11][j]+6);
		    				}
		    			}
					}
		    		if(XHero.showSKILL_ID_TRUE4[i][CGame.curHero.attackNumber-1]!=-1){
		    			return;
		    		}
				}
		    }

	    	if(CGame.curHero.attackNumber<=3&&CGame.curHero.attackNumber>0){
		    	for (int i = 0; i < 8 ; i++) {
		    		for (int j = 2; j >=0 ; j--) {
		    			if(XHero.showSKILL_ID_TRUE3[i][CGame.curHero.attackNumber-1]!=-1){
		    				if(XHero.showSKILL_ID_TRUE3[i][j] != -1){
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.showSKILL_ID_TRUE3[i][j]);
		    				}else{
		    					tempBlock = UIdata.getBlock(5,  12+j);
			    				UIdata.drawUIAni(g, 6, 6, tempBlock, XHero.SKILL_ID[i+3][j]+6);
		    				}
		    			}
					}
		    		if(XHero.showSKILL_ID_TRUE3[i][CGame.curHero.attackNumber-1]!=-1){
		    			return;
		    		}
				}
		    }
			
		}
	   
	}

/***************************************************
**
** 装备商店
**
***************************************************/
	public static void initEquipShop() {
		// Opens the shop on the skills tab. Every shopID branch sets shopType 0, and the list is
		// loaded with curList.setCurrent(9, true).
		CGame.shopID = 0;
		if (CGame.shopID == 0) {
			shopType = 0;
		}else if (CGame.shopID == 1) {
			shopType = 0;
		}else if (CGame.shopID == 2) {
			shopType = 0;
		}else {
			shopType = 0;
		}
		switch (shopType) {
		case 0:
			curList.setCurrent(9, true);
			break;
		case 1:
			curList.setCurrent(9, true);
			break;
		case 2:
			curList.setCurrent(9, true);
			break;
		default:
			break;
		}
		if (shopMenu == null) {
			shopMenu = new boolean[4];
		} else {
			shopMenu[0] = false;
			shopMenu[1] = false;
			shopMenu[2] = false;
			shopMenu[3] = false;
		}
		// Each opening adds every good of the four shop types returned by Goodsx.getShopGoodsType
		// to the hero's equipment through addAEquip.
		for (int i = 0; i < 4; i++) {
			Goodsx[] shopGoodsType = Goodsx.getShopGoodsType(i, (byte) 1);
			for (int j = 0; j < shopGoodsType.length; j++) {
				CGame.curHero.addAEquip(shopGoodsType[j]);
			}
		}
		// Puts the saved weapon back on. baseInfo[INFO_OBJ_ANIMATION_ID] becomes index + 1 for the first three weapons
		// and index + 21 after that; index 4 gives 25. Armor is worn as locical + 9 and the item
		// as goodID + 23.
		if (wepean != -1 && CGame.curHero.putOnEquip(wepean)) {
			switch (wepean) {
			case 0:
			case 1:
			case 2:
				CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+1);
				break;
			default:
				CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+21);
				break;
			}
		}
		// Armor and item ids are offset by 9 and 23 from their list index, the same offsets
		// drawEquipShop subtracts from dataID.
		if (locical != -1) {
			CGame.curHero.putOnEquip(locical + 9);
		}
		if (goodID != -1) {
			CGame.curHero.putOnEquip(goodID + 23);
		}
		// curList0, the worn-equipment list, is refreshed after re-equipping so its three slots
		// match.
		curList0.setCurrent(0, true);
		// Tutorial step 0 scrolls the skill list to start at item 3 with the cursor on the first
		// row, which is the skill the tutorial overlay draws.
		if (teacheIndex == 0) {
			curList.startIndex = 3;
			curList.setCursorIndex(0);
		}
	}

	/**
	 * Zeroes the stat differences shown when the cursor is on no item.
	 */
	private static void initWeapDifference() {
		for (int i = 0; i < weaponDifference.length; i++) {
			weaponDifference[i] = 0;
		}
	}

	public static void exitEquipShop() {
		shopMenu = null;
	}
	
	/**
	 * Shop logic for each tick. It moves curList from key input and recomputes the stat difference
	 * for the cursor item. It then handles buy (0x5000), equip or take off (0x2000, not on the
	 * skills tab), and the three take-off keys 32, 64 and 256.
	 */
	public static void doEquipShop(){
		curList.navigate();
		if (curList.curItem()!=null) {
			weaponDifference = CGame.curHero.getEquipAddInfo(curList.curItem());
		}else{
			initWeapDifference();
		}
		//购买
		if(Key.IsKeyPressed(0x5000)){
			
			good_isBuy = false;
			short g_dollar = curList.curItem().getPrice();
			// property[11] is the hero's money. If it is short of the price, only noEnoughMoney
			// and SOUND_ERROR result. curList.curItem() must not be null for getPrice.
			if(curHero.property[11]<g_dollar){
				noEnoughMoney = true;
				MusicSound.playSound(MusicSound.SOUND_ERROR);
			}else{
				MusicSound.playSound(MusicSound.SOUND_BUY_INDEX);
				// Buying advances the tutorial from an even step to the next odd one: 0 to 1, 2 to
				// 3, 4 to 5, 6 to 7. The checks run in order, and a step raised here does not
				// match a later check.
				if(teacheIndex == 0){
					teacheIndex = 1;
				}
				if(teacheIndex == 2){
					teacheIndex = 3;
				}
				if(teacheIndex == 4){
					teacheIndex = 5;
				}
				if(teacheIndex == 6){
					teacheIndex = 7;
				}
				// Money comes off the hero first; then CGame.moneys and CGame.baoshis are copied
				// from property[11] and property[24]. Progress is saved only outside the tutorial.
				curHero.addMoney(-g_dollar);
				CGame.moneys = curHero.property[11];
				CGame.baoshis = curHero.property[24];
				switch (CGame.shopID) {
				case 0:
					XHero.skillIsBuy[curList.index()] = true;
					break;
				case 1:
					XHero.weaponIsBuy[curList.index()] = true;
					break;
				case 2:
					XHero.loricaeIsBuy[curList.index()] = true;
					break;
				case 3:
					XHero.goodsIsBuy[curList.index()] = true;
					break;

				default:
					break;
				}
				if(teacheIndex == -1){
					CGame.saveToRMS("szsg_Name",1);
				}
			}
			// After a buy press, an owned item is put on at once, whether it was bought now or
			// earlier. For weapons with index 0 to 2 the animation id becomes index + 1, and from
			// index 3 it is index + 21, so index 3 gives 24. curList0 reloads only when putOnEquip
			// succeeds.
			switch (CGame.shopID) {
			case 0:
				if (XHero.skillIsBuy[curList.index()]) { //是否购买
					if (curList.curItem()!=null) {
						CGame.curHero.putOnEquip(curList.curItem());
					}
				}
				break;
			case 1:
				if (XHero.weaponIsBuy[curList.index()]) {
					if (curList.curItem()!=null) {
						boolean isPutOn = CGame.curHero.putOnEquip(curList.curItem());
						wepean = curList.index();
						if(isPutOn){
							switch (curList.index()) {
							case 0:
							case 1:
							case 2:
								CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+1);
								break;
							
							default:
								CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+21);
								break;
							}
							
						 curList0.setCurrent(0, true);}
						}
				}
				break;
			case 2:
				if (XHero.loricaeIsBuy[curList.index()]) {
					if (curList.curItem()!=null&&CGame.curHero.putOnEquip(curList.curItem())) {
						curList0.setCurrent(0, true);
						locical = curList.index();
						}
				}
				break;
			case 3:
				if (XHero.goodsIsBuy[curList.index()]) {
					if (curList.curItem()!=null&&CGame.curHero.putOnEquip(curList.curItem())) {
						curList0.setCurrent(0, true);
						goodID = curList.index();
					}
				}
				break;

			default:
				break;
			}
		}
		//装备或卸下
		if (CGame.shopID!=0) {
			if (Key.IsKeyPressed(0x2000)) {
				
				switch (CGame.shopID) {
				case 0:
					if (XHero.skillIsBuy[curList.index()]) { //是否购买
						if (curList.curItem()!=null) {
							CGame.curHero.putOnEquip(curList.curItem());
						}
					}
					break;
				case 1:
					// Equip on the worn entry takes it off: the weapon from slot 0 of curList0
					// with animation 0, armor from slot 1, the item from slot 2. Each happens only
					// when the hero's slot property 28, 29 or 30 is not -1. Any other entry is put
					// on if it has been bought.
					if (wepean == curList.index()) {
							if (CGame.curHero.property[28]!=-1) {
								CGame.curHero.putOffEquip(curList0.elementAt(0));
								CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = 0;
								wepean = -1;
							}
					}else{
						if (XHero.weaponIsBuy[curList.index()]) {
							if (curList.curItem()!=null) {
								boolean isPutOn = CGame.curHero.putOnEquip(curList.curItem());
								wepean = curList.index();
								if(isPutOn){
									switch (curList.index()) {
									case 0:
									case 1:
									case 2:
										CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+1);
										break;
									
									default:
										CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = (short) (wepean+21);
										break;
									}
									
								 curList0.setCurrent(0, true);}
								}
						}
					}
					break;
				case 2:
					if (locical == curList.index()) {
						if (CGame.curHero.property[29]!=-1) {
							CGame.curHero.putOffEquip(curList0.elementAt(1));
							locical = -1;
						}
					}else{
						if (XHero.loricaeIsBuy[curList.index()]) {
							if (curList.curItem()!=null&&CGame.curHero.putOnEquip(curList.curItem())) {
								curList0.setCurrent(0, true);
								locical = curList.index();
								}
						}
					}
					break;
				case 3:
					if (goodID == curList.index()) {
						if (CGame.curHero.property[30]!=-1) {
							CGame.curHero.putOffEquip(curList0.elementAt(2));
							goodID = -1;
						}
						
					}else{
						if (XHero.goodsIsBuy[curList.index()]) {
							if (curList.curItem()!=null&&CGame.curHero.putOnEquip(curList.curItem())) {
								curList0.setCurrent(0, true);
								goodID = curList.index();
							}
						}
					}
					break;

				default:
					break;
				}
			}
		}
		
		// Direct take-off keys: 32 for the weapon, 64 for armor, 256 for the item. Each acts only
		// when the matching hero slot property 28, 29 or 30 is not -1.
		if (Key.IsKeyPressed(32)) {
			if (CGame.curHero.property[28]!=-1) {
				CGame.curHero.putOffEquip(curList0.elementAt(0));
				CGame.curHero.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] = 0;
				wepean = -1;
			}
		}
		if (Key.IsKeyPressed(64)) {
			if (CGame.curHero.property[29]!=-1) {
				CGame.curHero.putOffEquip(curList0.elementAt(1));
				locical = -1;
			}
		}
		if (Key.IsKeyPressed(256)) {
			if (CGame.curHero.property[30]!=-1) {
				CGame.curHero.putOffEquip(curList0.elementAt(2));
				goodID = -1;
			}
		}
	}

	/**
	 * Draws the shop: the background, the tab header (0,1) in frame shopID, the start and back
	 * buttons, money property[11] at (0,40) and property[24] at (0,41). Then come the worn icons,
	 * the list for the current tab and the tab highlights, with the tutorial overlay last so it
	 * covers the rest.
	 */
	public static void drawEquipShop(Graphics g) {
		if (CGame.shopImage != null) {
			g.drawImage(CGame.shopImage, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		}
		UIdata.drawBlock(g, 0, 1, CGame.shopID);
		UIdata.drawBlock(g, 0, 2, shopMenu[0] ? 1 : 0);
		UIdata.drawBlock(g, 0, 3, shopMenu[1] ? 1 : 0);
		UIdata.drawBlock(g, 0, 7, -1);
		UIdata.drawBlock(g, 0, 39, -1);
		tempBlock = UIdata.getBlock((short) 0, (short) 40);
		UIdata.drawImageNumber(g, "" + CGame.curHero.property[11], tempBlock, 0);
		tempBlock = UIdata.getBlock((short) 0, (short) 41);
		UIdata.drawImageNumber(g, "" + CGame.curHero.property[24], tempBlock, 1);
		//已装备的武器、盔甲、物品
		if (CGame.curHero.property[28] != -1) {
			// Worn icons map dataID to an image index: weapon dataID + 18, armor dataID - 9 + 28,
			// item dataID - 23 + 12. Armor dataID 9 gives lorigeImg[28], and item dataID 23 gives
			// posionImg[12].
			tempBlock = UIdata.getBlock((short) 0, (short) 10);
			UIdata.drawUIIndex(g, CGame.wepenImg[curList0.elementAt(0).getDataID() + 18], tempBlock, 0);
		}
		if (CGame.curHero.property[29] != -1) {
			tempBlock = UIdata.getBlock((short) 0, (short) 13);
			UIdata.drawUIIndex(g, CGame.lorigeImg[curList0.elementAt(1).getDataID() - 9 + 28], tempBlock, 0);
		}
		if (CGame.curHero.property[30] != -1) {
			tempBlock = UIdata.getBlock((short) 0, (short) 16);
			UIdata.drawUIIndex(g, CGame.posionImg[curList0.elementAt(2).getDataID() - 23 + 12], tempBlock, 0);
		}
		switch (CGame.shopID) {
		case 0:
			if (curList.size() > 0) {
				// Each visible row i shows list entry startIndex + i. The cursor row gets the lit
				// frame, a large preview (skillImg + 11 here, wepenImg + 9, lorigeImg + 14 and
				// posionImg + 6 on the other tabs), the price at (0,27), difference slot 10 at
				// (0,28), and the buy or equip button. Every row also gets a badge 60 px right and
				// 30 px up: buyImg when bought, lockImg otherwise.
				for (int i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						UIdata.drawBlock(g, 0, i + 4, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i], tempBlock, i);
						UIdata.drawBlock(g, 0, 42, curList.startIndex() + i);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 36);
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i + 11], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 27);
						UIdata.drawImageNumber(g, String.valueOf(curList.curItem().getPrice()), tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 28);
						UIdata.drawImageNumber(g, String.valueOf(weaponDifference[10]), tempBlock, 1);
						if (!XHero.skillIsBuy[curList.index()]) {
							UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
						}
					} else {
						UIdata.drawBlock(g, 0, i + 4, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.skillImg[curList.startIndex() + i], tempBlock, i);
					}
					if (XHero.skillIsBuy[curList.startIndex() + i]) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.lockImg, tempBlock, 0);
					}
				}
				UIdata.drawUIScrText(g, curList.curItem().getDescParticular(), 0, 23, 6961408, 16777215, 1);
				UIdata.drawBlock(g, 0, 37, 0);
				//滚动条
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				// Scroll thumb offset = index * 160 / size, so index 5 of 10 items moves it 80 px
				// down from block (0,38).
				tempBlock[1] += (short) (curList.index() * 160 / curList.size());
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
			}
			break;
		case 1:
			if (curList.size() > 0) {
				for (int i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						UIdata.drawBlock(g, 0, i + 4, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.wepenImg[curList.startIndex() + i], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 9);
						UIdata.drawUIIndex(g, CGame.wepenImg[curList.startIndex() + i + 9], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 27);
						UIdata.drawImageNumber(g, String.valueOf(curList.curItem().getPrice()), tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 28);
						UIdata.drawImageNumber(g, String.valueOf(weaponDifference[10]), tempBlock, 1);
						if (!XHero.weaponIsBuy[curList.index()]) {
							// Owned weapons show take-off (0,43) when worn and equip (0,34)
							// otherwise; armor and items follow the same rule.
							UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
						} else if (wepean == curList.index()) {
							UIdata.drawBlock(g, 0, 43, shopMenu[3] ? 1 : 0);
						} else {
							UIdata.drawBlock(g, 0, 34, shopMenu[3] ? 1 : 0);
						}
					} else {
						UIdata.drawBlock(g, 0, i + 4, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.wepenImg[curList.startIndex() + i], tempBlock, i);
					}
					if (XHero.weaponIsBuy[curList.startIndex() + i]) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.lockImg, tempBlock, 0);
					}
				}
				UIdata.drawUIScrText(g, curList.curItem().getDescParticular(), 0, 29, 6961408, 16777215, 1);
				UIdata.drawBlock(g, 0, 37, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[1] += (short) (curList.index() * 160 / curList.size());
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				// Weapon stat deltas: (0,25) shows difference slot 5 and (0,26) slot 0, written as
				// +n, -n or +0.
				for (int i = 25; i <= 26; i++) {
					tempBlock = UIdata.getBlock(0, i);
					String prefix = null;
					int proIndex = -1;
					switch (i) {
					case 25:
						prefix = "";
						proIndex = 5;
						break;
					case 26:
						prefix = "";
						proIndex = 0;
						break;
					default:
						break;
					}
					if (proIndex != -1) {
						UIdata.drawImageNumber(g,
								weaponDifference[proIndex] > 0 ? prefix + "+" + weaponDifference[proIndex]
								: weaponDifference[proIndex] < 0 ? prefix + weaponDifference[proIndex]
								: "+0", tempBlock, 2);
					}
				}
			}
			break;
		case 2:
			if (curList.size() > 0) {
				for (int i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						UIdata.drawBlock(g, 0, i + 4, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.lorigeImg[curList.startIndex() + i], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 12);
						UIdata.drawUIIndex(g, CGame.lorigeImg[curList.startIndex() + i + 14], tempBlock, i);
						tempBlock = UIdata.getBlock((short) 0, (short) 27);
						UIdata.drawImageNumber(g, String.valueOf(curList.curItem().getPrice()), tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 28);
						UIdata.drawImageNumber(g, String.valueOf(weaponDifference[10]), tempBlock, 1);
						if (!XHero.loricaeIsBuy[curList.index()]) {
							UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
						} else if (locical == curList.index()) {
							UIdata.drawBlock(g, 0, 43, shopMenu[3] ? 1 : 0);
						} else {
							UIdata.drawBlock(g, 0, 34, shopMenu[3] ? 1 : 0);
						}
					} else {
						UIdata.drawBlock(g, 0, i + 4, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.lorigeImg[curList.startIndex() + i], tempBlock, i);
					}
					if (XHero.loricaeIsBuy[curList.startIndex() + i]) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.lockImg, tempBlock, 0);
					}
				}
				UIdata.drawUIScrText(g, curList.curItem().getDescParticular(), 0, 29, 6961408, 16777215, 1);
				UIdata.drawBlock(g, 0, 37, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[1] += (short) (curList.index() * 160 / curList.size());
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				// Armor deltas use difference slots 2 and 6.
				for (int i = 25; i <= 26; i++) {
					tempBlock = UIdata.getBlock(0, i);
					String prefix = null;
					int proIndex = -1;
					switch (i) {
					case 25:
						prefix = "";
						proIndex = 2;
						break;
					case 26:
						prefix = "";
						proIndex = 6;
						break;
					default:
						break;
					}
					if (proIndex != -1) {
						UIdata.drawImageNumber(g,
								weaponDifference[proIndex] > 0 ? prefix + "+" + weaponDifference[proIndex]
								: weaponDifference[proIndex] < 0 ? prefix + weaponDifference[proIndex]
								: "+0", tempBlock, 2);
					}
				}
			}
			break;
		case 3:
			if (curList.size() > 0) {
				for (int i = 0; i < curList.showRow(); i++) {
					if (i == curList.cursorIndex()) {
						UIdata.drawBlock(g, 0, i + 4, 1);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.posionImg[curList.startIndex() + i], tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 15);
						UIdata.drawUIIndex(g, CGame.posionImg[curList.startIndex() + i + 6], tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 27);
						UIdata.drawImageNumber(g, String.valueOf(curList.curItem().getPrice()), tempBlock, 0);
						tempBlock = UIdata.getBlock((short) 0, (short) 28);
						UIdata.drawImageNumber(g, String.valueOf(weaponDifference[10]), tempBlock, 1);
						if (!XHero.goodsIsBuy[curList.index()]) {
							UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
						} else if (goodID == curList.index()) {
							UIdata.drawBlock(g, 0, 43, shopMenu[3] ? 1 : 0);
						} else {
							UIdata.drawBlock(g, 0, 34, shopMenu[3] ? 1 : 0);
						}
					} else {
						UIdata.drawBlock(g, 0, i + 4, 0);
						tempBlock = UIdata.getBlock(0, i + 4);
						UIdata.drawUIIndex(g, CGame.posionImg[curList.startIndex() + i], tempBlock, i);
					}
					if (XHero.goodsIsBuy[curList.startIndex() + i]) {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.buyImg, tempBlock, 0);
					} else {
						tempBlock = UIdata.getBlock(0, i + 4);
						tempBlock[0] += 60;
						tempBlock[1] -= 30;
						UIdata.drawUIIndex(g, CGame.lockImg, tempBlock, 0);
					}
				}
				UIdata.drawUIScrText(g, curList.curItem().getDescParticular(), 0, 29, 6961408, 16777215, 1);
				UIdata.drawBlock(g, 0, 37, 0);
				tempBlock = UIdata.getBlock((short) 0, (short) 38);
				tempBlock[1] += (short) (curList.index() * 160 / curList.size());
				UIdata.drawUIAni(g, 0, 38, tempBlock, 0);
				// Item deltas use three fields, (0,24) to (0,26), for slots 5, 2 and 0.
				for (int i = 24; i <= 26; i++) {
					tempBlock = UIdata.getBlock(0, i);
					String prefix = null;
					int proIndex = -1;
					switch (i) {
					case 24:
						prefix = "";
						proIndex = 5;
						break;
					case 25:
						prefix = "";
						proIndex = 2;
						break;
					case 26:
						prefix = "";
						proIndex = 0;
						break;
					default:
						break;
					}
					if (proIndex != -1) {
						UIdata.drawImageNumber(g,
								weaponDifference[proIndex] > 0 ? prefix + "+" + weaponDifference[proIndex]
								: weaponDifference[proIndex] < 0 ? prefix + weaponDifference[proIndex]
								: "+0", tempBlock, 2);
					}
				}
			}
			break;
		default:
			break;
		}
		//商店分类标签
		switch (CGame.shopID) {
		// Tab highlight: only the tab of the current shopID uses frame 1.
		case 0:
			UIdata.drawBlock(g, 0, 19, 1);
			UIdata.drawBlock(g, 0, 20, 0);
			UIdata.drawBlock(g, 0, 21, 0);
			UIdata.drawBlock(g, 0, 22, 0);
			break;
		case 1:
			UIdata.drawBlock(g, 0, 19, 0);
			UIdata.drawBlock(g, 0, 20, 1);
			UIdata.drawBlock(g, 0, 21, 0);
			UIdata.drawBlock(g, 0, 22, 0);
			break;
		case 2:
			UIdata.drawBlock(g, 0, 19, 0);
			UIdata.drawBlock(g, 0, 20, 0);
			UIdata.drawBlock(g, 0, 21, 1);
			UIdata.drawBlock(g, 0, 22, 0);
			break;
		case 3:
			UIdata.drawBlock(g, 0, 19, 0);
			UIdata.drawBlock(g, 0, 20, 0);
			UIdata.drawBlock(g, 0, 21, 0);
			UIdata.drawBlock(g, 0, 22, 1);
			break;
		default:
			break;
		}
		//教学引导
		if (teacheIndex != -1) {
			// Tutorial overlay. The screen is dimmed, then the control the current step expects is
			// redrawn above the dim layer with an arrow and a tap hint. Step 0 shows skill 3 with
			// the buy button, and steps 2, 4 and 6 show the first weapon, armor and item with it.
			// Steps 1, 3 and 5 show the next tab, and step 7 points down at start (0,2).
			Tools.fillPolygon(g, 0, 0, dConfig.S_WIDTH, dConfig.S_HEIGHT, 0x99000000);
		}
		if (teacheIndex == 0) {
			UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
			UIdata.drawBlock(g, 0, 4, 1);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.skillImg[3], tempBlock, 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			g.drawImage(CGame.jiantouUpImg, 225, 140, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 225, 170, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 1) {
			UIdata.drawBlock(g, 0, 20, 0);
			g.drawImage(CGame.jiantouUpImg, 90, 60, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 90, 90, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 2) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.wepenImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 225, 170, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 3) {
			UIdata.drawBlock(g, 0, 21, 0);
			g.drawImage(CGame.jiantouUpImg, 140, 60, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 140, 90, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 4) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.lorigeImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 225, 170, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 5) {
			UIdata.drawBlock(g, 0, 22, 0);
			g.drawImage(CGame.jiantouUpImg, 195, 60, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 195, 90, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 6) {
			UIdata.drawBlock(g, 0, 4, 1);
			UIdata.drawBlock(g, 0, 33, shopMenu[2] ? 1 : 0);
			tempBlock = UIdata.getBlock((short) 0, (short) 4);
			UIdata.drawUIIndex(g, CGame.posionImg[0], tempBlock, 0);
			g.drawImage(CGame.jiantouUpImg, 225, 140, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 225, 170, dConfig.ANCHOR_HV);
		} else if (teacheIndex == 7) {
			UIdata.drawBlock(g, 0, 2, shopMenu[0] ? 1 : 0);
			g.drawImage(CGame.jiantouDownImg, 390, 255, dConfig.ANCHOR_HV);
			g.drawImage(CGame.dianjiImg, 390, 225, dConfig.ANCHOR_HV);
		}
	}
}
