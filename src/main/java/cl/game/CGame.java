package cl.game;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Arrays;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The game canvas. Everything but the Canvas callbacks is static. The loop runs on the main looper:
 * each tick applies a pending state, runs the state's logic, repaints, counts gameTime and posts
 * itself again after FPS_RATE + FPS_SLOWLY_RATE ms.
 */
public class CGame extends Canvas implements dGame, Runnable {
	/* state and loop */
	public static byte gameState;
	public static short FPS_RATE = 60;
	public static long FPS_SLOWLY_RATE = 0;
	public static int gameTime;
	public static int timeFen;
	public static int timeMiao;
	public static int breakNum;
	public static boolean attackPause;

	/* objects */
	public static XObject[] objList;
	public static XHero[] heros;
	public static XHero curHero;
	public static XEnemy curEnemy;
	public static XDaoju curDaoju;
	public static short[] actorMyTeam;
	public static short[] actorEnemyTeam;
	public static short[] actorMidTeam;
	public static int pActorMyTeam;
	public static int pActorEnemyTeam;
	public static int pActorMidTeam;
	public static byte[] classFlags;
	public static short[] classAIIDs;
	public static short[] systemVariates;
	public static short[] systemTasks;
	public static int systemFlag;
	public static short[] cameraNearScreenBox = new short[4];

	/* trailers */
	public static byte[][][] m_trailers = new byte[0][][];
	public static int m_currentTrailerIndex;
	public static XSystemObject m_currentTrailerCamera;
	public static short m_currentTrailerCameraActorID;
	public static int m_currentTrailerFrame;
	public static int m_currentTrailerFrameX3;

	/* dialogs and help */
	public static int dialogIndex;
	public static int dialogIndex2;
	public static int dialogIndex3;
	public static int dlgTextID;
	public static int helpIndex;
	public static boolean isOK;
	public static boolean isHurt;
	public static boolean isPass;
	public static boolean showDialog;
	public static boolean isDialogOpen;
	public static boolean is_show_about_info;
	public static boolean is_show_help_info;
	public static boolean is_show_set_info;

	/* resources */
	public static Animation[] animations;
	public static int equipIconAniID = 22;
	public static int mapMLGCount;
	public static byte[][] map_relation;
	public static Image abouttImg, buyImg, defeatImage, dianjiImg, diban, fangqiImg0, fangqiImg1;
	public static Image fengImg8, fengImg9, fengImg10, fengImg11, fengImg12, fengImg13;
	public static Image imgNumber, imgNumber2, imgNumber3, imgNumber4;
	public static Image jiantouDownImg, jiantouUpImg, koImg, lockImg, nengliangImg, pauseImage, shezhiImg, shopImage;
	public static Image vsBaozhaImg, vsHeroImg, vsImage, vsYouImg, vsZuoImg, xunlianImg, yinxiaoImg;
	public static Image[] levelImg, levelLockImg, levelOpenImg, lorigeImg, posionImg;
	public static Image[] renLockImg0, renLockImg1, renOpenImg0, renOpenImg1, skillImg;
	public static Image[] tiaozhanImgLock0, tiaozhanImgLock1, tiaozhanImgOpen0, tiaozhanImgOpen1, vsRenImg, wepenImg;

	/* shop and progress */
	public static byte shopID;
	public static int buyGoodIndex = -1;
	public static int moneys;
	public static int baoshis;
	public static int[] passLevel = new int[3];
	public static int curLevelID;
	public static int enemyID;
	public static int new_level;
	public static short new_x;
	public static short new_y;
	public static int new_dir;
	public static boolean teacheIsOver;
	public static boolean teach1;

	/* revive, result, touch, effects */
	public static boolean saveHeroUp = true;
	public static boolean isKo;
	public static boolean isFuhuo;
	public static int fuhuoPoint;
	public static int fuhuoNum;
	public static boolean[] mainMenuTouch = new boolean[9];
	public static boolean moreMenuTouch;
	public static boolean rateMenuTouch;
	public static int curentX;
	public static int curenty;
	public static int beginy;
	public static boolean onlyDrawSomeBody;

	/* the store every caller saves to */
	private static final String STORE_NAME = "szsg_Name";
	/* '&' breaks a line, as Tools.drawScrollString reads it */
	private static final String[] HELP_PAGES = {
		"Start opens mode select:&normal fights, training and challenges.",
		"Before each fight the shop sells&skills, gloves, armour and items.",
		"Tap the left or right half to punch on that side:&a tap is a straight, a swipe across a hook,&a swipe up an uppercut.",
		"Hold GUARD to block;&DODGE steps aside.",
		"Punches cost energy,&which comes back while you rest.",
		"Bought skills add combos&and counters to your punches.",
		"Knock the opponent out&before the clock runs out.",
		"Pass levels to earn money and belts&and unlock new opponents.",
	};
	/*
	 * The state-9 dialogs: 0 the tutorial's end and 1..16 its steps (dialogIndex), 17..23 level 11 by
	 * dialogIndex2 0..3 then its result by dlgTextID 4..6, 24..27 level 12 by dialogIndex3 0..3
	 */
	private static final String[] DIALOGS = {
		"Well done! Training complete.",
		"Welcome to training!&Learn to punch, guard and dodge.&The target takes no damage yet.",
		"Tap the left half of the screen&for a left straight.",
		"Tap the right half of the screen&for a right straight.",
		"Swipe across the left half&for a left hook.",
		"Swipe across the right half&for a right hook.",
		"Swipe up on the left half&for a left uppercut.",
		"Swipe up on the right half&for a right uppercut.",
		"Hold GUARD (bottom left)&to block punches.",
		"Tap a DODGE button&to step aside.",
		"Each punch costs energy (EN).&It comes back while you rest.",
		"Knock the opponent's HP to zero&before the clock runs out.",
		"Skills bought in the shop&turn punches in a row into combos.",
		"Some skills are counters:&punch right after a dodge.",
		"Try a combo: tap left, tap left,&then swipe across the left half.",
		"Great combo!&Now the target can be hurt.",
		"Knock the target down&with any punches!",
		"Challenge: this target hits back&with the punch it takes.",
		"Tap DODGE to step aside&from its punch.",
		"Hold GUARD to block&what you cannot dodge.",
		"Knock it down and keep&as much HP as you can.",
		"Perfect! No damage taken.",
		"Very good! You kept&at least 90% of your HP.",
		"Done, but you took hits.&Dodge more next time.",
		"Challenge: targets fly&across the screen.",
		"Punch them as they pass&in front of you.",
		"Each target knocked down&drains the bar at the top.",
		"Empty the bar before&the clock runs out.",
	};
	/* the dialogs' OK button */
	private static final short[] OK_BUTTON = { 200, 232, 80, 36 };

	/*
	 * Level data, indexed as XObject.baseInfo: class, actor id, flags (create|logic|visible), state,
	 * layer, script, animation, action, x, y, active box, data id, dir, then the class extras.
	 */
	/* hero extras 16..25: -, stiff time, stamina, punch costs 0..2, punch powers 0..2, stun time */
	private static final short[] HERO_DATA = { 0, 0, 26, 0, 50, -1, 0, 0, 240, 320, 0, 0, 480, 320, 0, 0,
		0, 10, 100, 5, 8, 12, 10, 15, 20, 30 };
	/* opponents 0..8, extras 16..22: hp, defence, stiff time, punch powers 0..2, stun time */
	private static final short[][] ENEMY_DATA = new short[9][];
	static {
		for (int i = 0; i < 9; i++) {
			ENEMY_DATA[i] = new short[] { 1, 1, 26, 0, 50, -1, (short) (4 + i), 0, 240, 250, 0, 0, 480, 320, 0, 0,
				(short) (200 + 50 * i), (short) (i * 2), 10, (short) (6 + i), (short) (9 + i), (short) (12 + i), 20 };
		}
	}
	/* training targets and challenge objects: extra 16: hp */
	private static final short[] DAOJU_DATA = { 2, 1, 26, 0, 50, -1, 19, 0, 240, 250, 0, 0, 480, 320, 0, 0, 100 };
	/* the hint object (animation 23) on target levels; XSimpleObject.paint places it by the step */
	private static final short[] HINT_DATA = { 3, 2, 26, 0, 50, -1, 23, 0, 140, 150, 0, 0, 480, 320, 0, 0 };
	/*
	 * class flags: 0 hero (my team, hero, collides), 1 opponent and 2 target (enemy team, collides),
	 * 3 hint (neither team, never hit)
	 */
	private static final byte[] CLASS_FLAGS = { 1 | 32 | 64, 2 | 64, 2 | 64, 0 };

	/* a fresh start's money: enough for the four purchases of the shop guide */
	private static final int START_MONEY = 1000;

	private static boolean newGame;
	private static int clockMs;
	private static int daojuFrames;
	private static int touchX, touchY;
	private static int shakeAmp;
	private static long shakeEnd;
	private static Image shakeImage;

	private static Handler handler;
	private static byte pendingState = -1;
	private static int musicIndex = -1;
	private static String helpText = "";
	private static boolean savedMusicOff, savedSoundOff;

	public CGame() {
		MusicSound.initAllMusicSount();
		loadFromRMS(STORE_NAME);
		GameUI.runUIMenu = new boolean[4];
		GameUI.teacheIndex = -1;
		heros = new XHero[1];
		cameraNearScreenBox = new short[4];
		systemVariates = new short[16];
		systemTasks = new short[16];
		is_show_about_info = is_show_help_info = is_show_set_info = false;
		helpIndex = 0;
		UIdata.load();
		loadImages();
		animations = new Animation[31];
		for (int i = 0; i < animations.length; i++) {
			try {
				DataInputStream in = getFileStream("ani" + i + ".bin");
				animations[i] = Animation.read(in);
				in.close();
			} catch (Exception e) {
			}
		}
		classFlags = CLASS_FLAGS;
		classAIIDs = new short[CLASS_FLAGS.length];
		mapMLGCount = 0;
		map_relation = new byte[][] { { 0 } };
		Map.initGlobalData(1);
		Map.mapMLGs = new ContractionMLG[mapMLGCount];
		Map.initObjDrawTable();
		pendingState = -1;
		musicIndex = -1;
		enterState((byte) 2);
		handler = new Handler(Looper.getMainLooper());
		handler.post(this);
	}

	/**
	 * One frame of the loop. It stops for good once the MIDlet has dropped this canvas.
	 */
	public void run() {
		if (CMIDlet.display != this) {
			return;
		}
		if (pendingState >= 0) {
			byte s = pendingState;
			pendingState = -1;
			enterState(s);
		}
		doLogic();
		repaint();
		serviceRepaints();
		gameTime++;
		handler.removeCallbacks(this);
		handler.postDelayed(this, FPS_RATE + FPS_SLOWLY_RATE);
	}

	private static void doLogic() {
		switch (gameState) {
		case 2:
		case 39:
			// the music and sound toggles are stored as soon as they change
			if (mainMenuTouch[5] != savedMusicOff || mainMenuTouch[6] != savedSoundOff) {
				saveToRMS(STORE_NAME, 1);
			}
			GameUI.doLogic();
			break;
		case 5:
		case 6:
		case 10:
		case 42:
		case 43:
			GameUI.doLogic();
			break;
		case 16:
			loadLevel();
			setState((byte) 10);
			break;
		case 4:
		case 19:
		case 45:
			doFight();
			break;
		default:
			break;
		}
	}

	/**
	 * One fight tick: the hero, then (unless a hit holds the others) every active object, the
	 * camera, and in state 4 the clock and the end of the fight.
	 */
	private static void doFight() {
		if (curHero == null) {
			return;
		}
		// the tutorial's next step (isOK: the step is done) and the challenges' intro dialogs
		if (gameState == 4 && (isOK || dialogIndex == 1 || dialogIndex2 < 4 || dialogIndex3 < 4)) {
			if (isOK) {
				isOK = false;
				dialogIndex++;
			}
			setState((byte) 9);
			return;
		}
		curHero.action();
		curHero.updateAnimation();
		if (!attackPause) {
			for (int i = 0; i < objList.length; i++) {
				XObject o = objList[i];
				if (o != null && o.checkFlag(XObject.FL_DO_LOGIC)) {
					o.action();
					o.updateAnimation();
				}
			}
		}
		XCamera.updateCamera(false);
		if (XEnemy.isFuhuo) {
			GameUI.enmeyFuhuoFrame++;
		}
		// a target level ends when the target is finished (19, or a target lying dead); the tutorial's
		// last step and level 11 end in their result dialog, which XDaoju.doDie opens once the HP bar is down
		if (curDaoju != null && dialogIndex != 16 && curLevelID != 11 && (gameState != 4 || curLevelID != 12
				&& curDaoju.baseInfo[XObject.INFO_OBJ_STATE] == XObject.ST_OBJ_DIE && ++daojuFrames > 40)) {
			MusicSound.playSound(MusicSound.SOUND_WIN_INDEX);
			GameUI.gameIsPass = true;
			setState((byte) 6);
			return;
		}
		if (gameState != 4) {
			return;
		}
		if (timeFen > 0 || timeMiao > 0) {
			clockMs += FPS_RATE + FPS_SLOWLY_RATE;
			if (clockMs >= 1000) {
				clockMs -= 1000;
				if (--timeMiao < 0) {
					timeMiao = 59;
					timeFen--;
				}
				if (timeFen == 0 && timeMiao <= 10) {
					MusicSound.playSound(timeMiao == 0 ? MusicSound.SOUND_LING : MusicSound.SOUND_TIMECOUNT);
				}
				if (timeFen == 0 && timeMiao == 0) {
					// time over: the hero wins with the larger share of HP left (level 12 has no opponent)
					GameUI.gameIsPass = curEnemy != null
							&& curHero.property[4] * curEnemy.property[5] > curEnemy.property[4] * curHero.property[5];
					setState((byte) (GameUI.gameIsPass ? 6 : 5));
				}
			}
		}
		// the fallen hero's KO animation ended (GameUI's revive screen) before the revive bar was
		// full; each end sets the flag once, so it is dropped once read
		if (GameUI.gameIsOver && fuhuoPoint < 100) {
			MusicSound.playSound(MusicSound.SOUND_FAIL_INDEX);
			setState((byte) 5);
		}
		GameUI.gameIsOver = false;
	}

	/**
	 * The change waits for the next tick (callers set curLevelID and the like after it).
	 */
	public static void setState(byte s) {
		pendingState = s;
	}

	private static void enterState(byte s) {
		gameState = s;
		switch (s) {
		case 2:
			showFrame(GameUI.FRAME_NAME_startMainMenu);
			playMusic(MusicSound.MUSIC_MENUBG_INDEX);
			break;
		case 5:
			showFrame(GameUI.FRAME_NAME_OVER);
			break;
		case 6:
			showFrame(GameUI.FRAME_NAME_PASS);
			break;
		case 10:
			showFrame(GameUI.FRAME_NAME_EQUIP_SHOP);
			playMusic(MusicSound.MUSIC_SHOP_INDEX);
			break;
		case 16:
			showFrame(GameUI.FRAME_NAME_LOAD);
			break;
		case 39:
			showFrame(GameUI.FRAME_NAME_GAMEMENU_SYSTEM);
			break;
		case 42:
			showFrame(GameUI.FRAME_NAME_MODE);
			playMusic(MusicSound.MUSIC_MENUBG_INDEX);
			break;
		case 43:
			showFrame(GameUI.FRAME_NAME_VS);
			break;
		case 4:
			showFrame(-1);
			playMusic(MusicSound.MUSIC_GAMEBG_INDEX);
			if (curLevelID == 12 && timeFen == 0 && timeMiao == 0) {
				timeFen = 2;
			}
			break;
		default:
			break;
		}
	}

	/**
	 * Empties the frame stack and the pending keys (no screen acts on a touch made on the one
	 * before), then shows frame f alone (-1: none).
	 */
	private static void showFrame(int f) {
		Key.InitKey();
		while (GameUI.getCurrentFrame() >= 0) {
			GameUI.hideCurrent();
		}
		if (f >= 0) {
			GameUI.setCurrent(f);
		}
	}

	private static void playMusic(int index) {
		if (musicIndex == index) {
			return;
		}
		MusicSound.stopSound();
		musicIndex = index;
		MusicSound.playSound(MusicSound.loadMusic(MusicSound.MUSIC_NAME[index]), -1);
	}

	/**
	 * Starts a new game at level: the load runs in state 16, after the callers have set
	 * curLevelID, enemyID and XDaoju.daojuID; then the shop opens.
	 */
	public static void initNewgameLoad(int level) {
		new_level = level;
		newGame = true;
		if (!teacheIsOver) {
			GameUI.teacheIndex = 0;
		}
		setState((byte) 16);
	}

	/**
	 * Loads map 0 with the level's backdrop and makes the hero and the opponent (levels 0..8) or
	 * the target (levels 9, 11, 12). Retry, replay and next come here with new_level alone.
	 */
	private static void loadLevel() {
		if (!newGame) {
			curLevelID = new_level;
			enemyID = curLevelID < 9 ? curLevelID : 0;
			if (curLevelID == 11 || curLevelID == 12) {
				XDaoju.daojuID = curLevelID - 9;
			}
		}
		newGame = false;
		int daojuID = curLevelID == 9 ? 0 : XDaoju.daojuID;
		Map.loadLevel(0);
		Map.imgTemp = Tools.loadImage("mapbg" + curLevelID);
		for (int i = 0; i < Map.imgTemp1.length; i++) {
			Map.imgTemp1[i] = curLevelID < 9 ? Tools.loadImage("crow" + i) : null;
		}
		Map.imgTemp2 = curLevelID < 9 ? Tools.loadImage("mapfloor") : null;
		XCamera.initCamera((short) 0, (short) 0, (short) 480, (short) 320);
		XCamera.setCameraDefaultBox(0, 0, Map.getMapWidth(), Map.getMapHeight());
		XCamera.setCamera(null, true);
		curHero = new XHero();
		curHero.init(HERO_DATA.clone());
		heros[0] = curHero;
		curEnemy = null;
		curDaoju = null;
		if (curLevelID < 9) {
			curEnemy = new XEnemy();
			curEnemy.init(ENEMY_DATA[enemyID].clone());
			objList = new XObject[] { curEnemy };
		} else {
			XDaoju.daojuID = daojuID;
			short[] data = DAOJU_DATA.clone();
			// the targets of levels 9 and 11 take hurts: animations 19..21 never do (XObject.afterHurt)
			data[XObject.INFO_OBJ_ANIMATION_ID] = (short) (daojuID == 3 ? 19 : 13);
			curDaoju = new XDaoju();
			curDaoju.init(data);
			XSimpleObject hint = new XSimpleObject();
			hint.init(HINT_DATA.clone());
			objList = new XObject[] { curDaoju, hint };
		}
		actorMyTeam = new short[objList.length];
		actorEnemyTeam = new short[objList.length];
		actorMidTeam = new short[objList.length];
		pActorMyTeam = pActorEnemyTeam = pActorMidTeam = 0;
		for (short i = 0; i < objList.length; i++) {
			byte f = classFlags[objList[i].baseInfo[XObject.INFO_OBJ_CLASS_IDX]];
			if ((f & XObject.FL_CLASS_IS_MYTEAM) != 0) {
				actorMyTeam[pActorMyTeam++] = i;
			} else if ((f & XObject.FL_CLASS_IS_ENEMY) != 0) {
				actorEnemyTeam[pActorEnemyTeam++] = i;
			} else {
				actorMidTeam[pActorMidTeam++] = i;
			}
		}
		GameUI.setCurrentHero(curHero);
		XCamera.setCameraFollowBy(curHero, true);
		GameUI.heroHpw = curHero.property[4];
		GameUI.enmeyHpw = curEnemy != null ? curEnemy.property[4] : 1;
		GameUI.daojuHpw = curDaoju == null ? 0 : curLevelID == 12 ? XDaoju.hp : curDaoju.property[4];
		GameUI.heroAttackNum = GameUI.emenyHurtNum = GameUI.enmeyAttakNum = GameUI.heroHurtNum = 0;
		GameUI.gameIsPass = GameUI.gameIsOver = false;
		GameUI.enmeyFuhuoFrame = 0;
		XEnemy.fuhuoNum = 0;
		XEnemy.saveFuhuo = XEnemy.isFuhuo = false;
		fuhuoNum = fuhuoPoint = 0;
		isFuhuo = isPass = isOK = isHurt = isKo = false;
		dialogIndex = curLevelID == 9 && !teacheIsOver ? 1 : 0;
		dialogIndex2 = curLevelID == 11 ? 0 : 4;
		dialogIndex3 = curLevelID == 12 ? 0 : 4;
		buyGoodIndex = -1;
		timeFen = timeMiao = 0;
		clockMs = daojuFrames = 0;
		attackPause = onlyDrawSomeBody = false;
		FPS_RATE = 60;
		FPS_SLOWLY_RATE = 0;
	}

	/**
	 * A stream over asset bin/<name>; throws when the file is missing.
	 */
	public static DataInputStream getFileStream(String name) throws java.io.IOException {
		return new DataInputStream(CMIDlet.midlet.getAssets().open("bin/" + name));
	}

	public static short CombineShort(byte high, byte low) {
		return (short)(((high & 0xFF) << 8) | (low & 0xFF));
	}

	/**
	 * Draw-table id: an objList index, or objList.length for the hero.
	 */
	public static XObject getObject(int id) {
		return id < objList.length ? objList[id] : curHero;
	}

	public static void initObjectScript(XObject obj) {
	}

	public static int GetTrailerIDByCameraID(short actorId) {
		return 0;
	}

	public static void setEffectShakeScreen(int amplitude, int duration) {
		shakeAmp = amplitude;
		shakeEnd = SystemClock.uptimeMillis() + duration;
	}

	public static void setEffectOnlyDrawSomebodyOn(XObject[] list, int mode) {
		onlyDrawSomeBody = true;
	}

	public static void setEffectOnlyDrawSomebodyOff() {
		onlyDrawSomeBody = false;
	}

	public static void drawPublicFrame(Graphics g, byte set, int frame, int x, int y, boolean flip) {
	}

	/**
	 * The world for the current camera: the draw table of the hero and the objects, then the map.
	 */
	public static void drawMap(Graphics g) {
		g.setClip(0, 0, 480, 320);
		g.setColor(0);
		g.fillRect(0, 0, 480, 320);
		if (curHero == null) {
			return;
		}
		if (SystemClock.uptimeMillis() < shakeEnd) {
			// shaking: the world drawn off screen, then put on screen moved by up to shakeAmp px
			long end = shakeEnd;
			shakeEnd = 0;
			if (shakeImage == null) {
				shakeImage = Image.createImage(480, 320);
			}
			drawMap(shakeImage.getGraphics());
			shakeEnd = end;
			g.drawImage(shakeImage, Tools.random(-shakeAmp, shakeAmp), Tools.random(-shakeAmp, shakeAmp), dConfig.ANCHOR_LT);
			return;
		}
		Map.clearObjDrawTable();
		for (int i = 0; i <= objList.length; i++) {
			XObject o = getObject(i);
			if (o != null && (!onlyDrawSomeBody || o == curHero || o == curEnemy || o == curDaoju)) {
				Map.insertDrawObject((short) i, Map.NODE_TYPE_OBJ, o.baseInfo[XObject.INFO_OBJ_X],
						o.baseInfo[XObject.INFO_OBJ_Y], o.baseInfo[XObject.INFO_OBJ_LAYER]);
			}
		}
		Map.paint(g, XCamera.getCameraX(), XCamera.getCameraY());
		g.setClip(0, 0, 480, 320);
	}

	/**
	 * Keeps the text for the overlay that follows (about panel, help title).
	 */
	public static void initHelp(String text) {
		helpText = text;
	}

	/**
	 * The initHelp text, centred in the panel between its title (10,9) and the close button (10,10).
	 */
	public static void drawHelp(Graphics g, String text) {
		if (text == null) {
			text = helpText;
		}
		drawLines(g, text, 240, 150, 0xFFFFFF);
	}

	/**
	 * The help overlay: page helpIndex of 8, its page buttons (11,17)/(11,18) and the close button.
	 */
	public static void showHelp(Graphics g) {
		g.drawImage(diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
		drawLines(g, helpText, 240, 70, 0xFFFF80);
		drawLines(g, HELP_PAGES[helpIndex], 240, 120, 0xFFFFFF);
		g.setColor(0xFFFFFF);
		g.drawString((helpIndex + 1) + "/8", 240, 200, Graphics.HCENTER | Graphics.TOP);
		UIdata.drawBlock(g, 11, 17, mainMenuTouch[7] ? 1 : 0);
		UIdata.drawBlock(g, 11, 18, mainMenuTouch[8] ? 1 : 0);
		drawButton(g, UIdata.getBlock(10, 10), mainMenuTouch[4] ? fengImg9 : fengImg8);
	}

	/**
	 * Text wrapped at '&' and at 300 px, each line centred on x from y down.
	 */
	private static void drawLines(Graphics g, String text, int x, int y, int color) {
		Tools.drawScrollString(g, text, 0, x - 150, y, 300, 100, 17, color, -1);
	}

	private static void drawButton(Graphics g, short[] block, Image img) {
		g.drawImage(img, block[0] + block[2] / 2, block[1] + block[3] / 2, dConfig.ANCHOR_HV);
	}

	/**
	 * Writes the progress and settings to the app's private file named after the store.
	 */
	public static void saveToRMS(String store, int record) {
		try {
			DataOutputStream out = new DataOutputStream(CMIDlet.midlet.openFileOutput(store, Context.MODE_PRIVATE));
			out.writeInt(moneys);
			out.writeInt(baoshis);
			for (int i = 0; i < passLevel.length; i++) {
				out.writeInt(passLevel[i]);
			}
			for (int i = 0; i < GameUI.yaodaiLevel.length; i++) {
				out.writeInt(GameUI.yaodaiLevel[i]);
			}
			boolean[][] bought = { XHero.skillIsBuy, XHero.weaponIsBuy, XHero.loricaeIsBuy, XHero.goodsIsBuy };
			for (int i = 0; i < bought.length; i++) {
				for (int j = 0; j < bought[i].length; j++) {
					out.writeBoolean(bought[i][j]);
				}
			}
			out.writeInt(GameUI.wepean);
			out.writeInt(GameUI.locical);
			out.writeInt(GameUI.goodID);
			out.writeBoolean(teacheIsOver);
			out.writeBoolean(teach1);
			out.writeBoolean(mainMenuTouch[5]);
			out.writeBoolean(mainMenuTouch[6]);
			out.close();
			savedMusicOff = mainMenuTouch[5];
			savedSoundOff = mainMenuTouch[6];
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Reads what saveToRMS wrote; with no save, a fresh start.
	 */
	private static void loadFromRMS(String store) {
		moneys = START_MONEY;
		baoshis = 0;
		Arrays.fill(passLevel, 0);
		Arrays.fill(GameUI.yaodaiLevel, -1);
		boolean[][] bought = { XHero.skillIsBuy, XHero.weaponIsBuy, XHero.loricaeIsBuy, XHero.goodsIsBuy };
		for (int i = 0; i < bought.length; i++) {
			Arrays.fill(bought[i], false);
		}
		GameUI.wepean = GameUI.locical = GameUI.goodID = -1;
		teacheIsOver = teach1 = false;
		Arrays.fill(mainMenuTouch, false);
		try {
			DataInputStream in = new DataInputStream(CMIDlet.midlet.openFileInput(store));
			moneys = in.readInt();
			baoshis = in.readInt();
			for (int i = 0; i < passLevel.length; i++) {
				passLevel[i] = in.readInt();
			}
			for (int i = 0; i < GameUI.yaodaiLevel.length; i++) {
				GameUI.yaodaiLevel[i] = in.readInt();
			}
			for (int i = 0; i < bought.length; i++) {
				for (int j = 0; j < bought[i].length; j++) {
					bought[i][j] = in.readBoolean();
				}
			}
			GameUI.wepean = in.readInt();
			GameUI.locical = in.readInt();
			GameUI.goodID = in.readInt();
			teacheIsOver = in.readBoolean();
			teach1 = in.readBoolean();
			mainMenuTouch[5] = in.readBoolean();
			mainMenuTouch[6] = in.readBoolean();
			in.close();
		} catch (Exception e) {
		}
		savedMusicOff = mainMenuTouch[5];
		savedSoundOff = mainMenuTouch[6];
		MusicSound.isMusicOn = !mainMenuTouch[5];
		MusicSound.isSoundOn = !mainMenuTouch[6];
	}

	private static Image[] loadImages(String name, int count) {
		Image[] images = new Image[count];
		for (int i = 0; i < count; i++) {
			images[i] = Tools.loadImage(name + i);
		}
		return images;
	}

	private static void loadImages() {
		abouttImg = Tools.loadImage("abouttImg");
		buyImg = Tools.loadImage("buyImg");
		defeatImage = Tools.loadImage("defeatImage");
		dianjiImg = Tools.loadImage("dianjiImg");
		diban = Tools.loadImage("diban");
		fangqiImg0 = Tools.loadImage("fangqiImg0");
		fangqiImg1 = Tools.loadImage("fangqiImg1");
		fengImg8 = Tools.loadImage("fengImg8");
		fengImg9 = Tools.loadImage("fengImg9");
		fengImg10 = Tools.loadImage("fengImg10");
		fengImg11 = Tools.loadImage("fengImg11");
		fengImg12 = Tools.loadImage("fengImg12");
		fengImg13 = Tools.loadImage("fengImg13");
		imgNumber = Tools.loadImage("imgNumber");
		imgNumber2 = Tools.loadImage("imgNumber2");
		imgNumber3 = Tools.loadImage("imgNumber3");
		imgNumber4 = Tools.loadImage("imgNumber4");
		jiantouDownImg = Tools.loadImage("jiantouDownImg");
		jiantouUpImg = Tools.loadImage("jiantouUpImg");
		koImg = Tools.loadImage("koImg");
		lockImg = Tools.loadImage("lockImg");
		nengliangImg = Tools.loadImage("nengliangImg");
		pauseImage = Tools.loadImage("pauseImage");
		shezhiImg = Tools.loadImage("shezhiImg");
		shopImage = Tools.loadImage("shopImage");
		vsBaozhaImg = Tools.loadImage("vsBaozhaImg");
		vsHeroImg = Tools.loadImage("vsHeroImg");
		vsImage = Tools.loadImage("vsImage");
		vsYouImg = Tools.loadImage("vsYouImg");
		vsZuoImg = Tools.loadImage("vsZuoImg");
		xunlianImg = Tools.loadImage("xunlianImg");
		yinxiaoImg = Tools.loadImage("yinxiaoImg");
		levelImg = loadImages("levelImg", 3);
		levelLockImg = loadImages("levelLockImg", 10);
		levelOpenImg = loadImages("levelOpenImg", 10);
		lorigeImg = loadImages("lorigeImg", 42);
		posionImg = loadImages("posionImg", 18);
		renLockImg0 = loadImages("renLockImg0_", 9);
		renLockImg1 = loadImages("renLockImg1_", 9);
		renOpenImg0 = loadImages("renOpenImg0_", 9);
		renOpenImg1 = loadImages("renOpenImg1_", 9);
		skillImg = loadImages("skillImg", 22);
		tiaozhanImgLock0 = loadImages("tiaozhanImgLock0_", 3);
		tiaozhanImgLock1 = loadImages("tiaozhanImgLock1_", 3);
		tiaozhanImgOpen0 = loadImages("tiaozhanImgOpen0_", 3);
		tiaozhanImgOpen1 = loadImages("tiaozhanImgOpen1_", 3);
		vsRenImg = loadImages("vsRenImg", 9);
		wepenImg = loadImages("wepenImg", 27);
		XHero.huiImage = Tools.loadImage("huiImage");
		XHero.hongImage = Tools.loadImage("hongImage");
	}

	protected void paint(Graphics g) {
		g.setClip(0, 0, 480, 320);
		switch (gameState) {
		case 2:
			drawMainMenu(g);
			break;
		case 16:
			g.setColor(0);
			g.fillRect(0, 0, 480, 320);
			g.setColor(0xFFFFFF);
			g.drawString("Loading...", 240, 160, Graphics.HCENTER | Graphics.TOP);
			break;
		case 5:
		case 6:
		case 10:
		case 39:
		case 42:
		case 43:
			GameUI.paint(g);
			break;
		case 4:
		case 9:
		case 19:
		case 45:
			drawMap(g);
			if (curHero != null) {
				GameUI.showGameRunUI(g, gameTime);
				g.setClip(0, 0, 480, 320);
				curHero.paintSkill(g);
				for (int i = 0; i <= objList.length; i++) {
					XObject o = getObject(i);
					if (o != null) {
						o.showHintInfo(g, o.baseInfo[XObject.INFO_OBJ_X] - XCamera.getCameraX(),
								o.baseInfo[XObject.INFO_OBJ_Y] - XCamera.getCameraY() - 150);
					}
				}
			}
			if (gameState == 9) {
				g.drawImage(diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
				drawLines(g, DIALOGS[curLevelID == 11 ? 17 + (isPass ? dlgTextID : dialogIndex2)
						: curLevelID == 12 ? 24 + dialogIndex3 : isPass ? 0 : dialogIndex], 240, 100, 0xFFFFFF);
				drawTextButton(g, OK_BUTTON, 0, 0, "OK", 0x40C040);
			}
			break;
		default:
			drawMap(g);
			break;
		}
	}

	/**
	 * The main menu: start (10,3), help (10,1), settings (10,2), about (10,4), and the more-games
	 * and rate buttons at (10,4) moved +50,-30 and +100,-30; then the open overlay, drawn the
	 * way show_gameMenu_Pause draws it.
	 */
	private static void drawMainMenu(Graphics g) {
		g.setColor(0x203050);
		g.fillRect(0, 0, 480, 320);
		g.setColor(0xFFD040);
		g.drawString("BOXING", 240, 30, Graphics.HCENTER | Graphics.TOP);
		UIdata.drawBlock(g, 10, 3, mainMenuTouch[0] ? 1 : 0);
		UIdata.drawBlock(g, 10, 1, mainMenuTouch[1] ? 1 : 0);
		UIdata.drawBlock(g, 10, 2, mainMenuTouch[2] ? 1 : 0);
		UIdata.drawBlock(g, 10, 4, mainMenuTouch[3] ? 1 : 0);
		drawTextButton(g, UIdata.getBlock(10, 4), 50, -30, "More", moreMenuTouch ? 0x206020 : 0x40C040);
		drawTextButton(g, UIdata.getBlock(10, 4), 100, -30, "Rate", rateMenuTouch ? 0x806000 : 0xF0B020);
		if (is_show_about_info) {
			g.drawImage(diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
			drawButton(g, UIdata.getBlock(10, 9), abouttImg);
			drawHelp(g, null);
			drawButton(g, UIdata.getBlock(10, 10), mainMenuTouch[4] ? fengImg9 : fengImg8);
		} else if (is_show_help_info) {
			showHelp(g);
		} else if (is_show_set_info) {
			g.drawImage(diban, dConfig.S_WIDTH_HALF, dConfig.S_HEIGHT_HALF, dConfig.ANCHOR_HV);
			drawButton(g, UIdata.getBlock(10, 6), yinxiaoImg);
			drawButton(g, UIdata.getBlock(10, 9), shezhiImg);
			drawButton(g, UIdata.getBlock(10, 10), mainMenuTouch[4] ? fengImg9 : fengImg8);
			drawButton(g, UIdata.getBlock(10, 7), mainMenuTouch[5] ? fengImg11 : fengImg10);
			drawButton(g, UIdata.getBlock(10, 8), mainMenuTouch[6] ? fengImg13 : fengImg12);
		}
	}

	/**
	 * A button drawn in block b moved dx right and dy down.
	 */
	private static void drawTextButton(Graphics g, short[] b, int dx, int dy, String word, int color) {
		g.setColor(color);
		g.fillRoundRect(b[0] + dx, b[1] + dy, b[2], b[3], 10, 10);
		g.setColor(0xFFFFFF);
		g.drawString(word, b[0] + dx + b[2] / 2, b[1] + dy + b[3] / 2 - g.getFont().getHeight() / 2, Graphics.HCENTER | Graphics.TOP);
	}

	protected void pointerPressed(int x, int y) {
		curentX = x;
		curenty = y;
		beginy = y;
		GameUI.doMenuPoint(x, y);
		GameUI.doPointAction(x, y);
		if (gameState == 4 && GameUI.heroHpw <= 0) {
			// the revive screen: a tap fills the bar, except on the give-up button
			GameUI.runUIMenu[3] = fuhuoPoint < 100 && onGiveUp(x, y);
			if (!GameUI.runUIMenu[3]) {
				fuhuoPoint += 20;
			}
		} else if (gameState == 4) {
			GameUI.runUIMenu[0] = Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 9));
			GameUI.runUIMenu[1] = Tools.isPointInRect_XYWH(x, y, UIdata.getBlock(5, 10));
			if (GameUI.runUIMenu[0]) {
				// on tutorial step 9 the left button is a second DODGE (to the left)
				Key.m_fastCurrentKey |= dialogIndex == 9 ? 4 : 1;
			} else if (GameUI.runUIMenu[1]) {
				Key.m_fastCurrentKey |= 8;
			}
			touchX = x;
			touchY = y;
		}
	}

	protected void pointerDragged(int x, int y) {
		curentX = x;
		curenty = y;
		GameUI.doPointMoveAction(x, y);
	}

	protected void pointerReleased(int x, int y) {
		GameUI.doMenuPointRelease(x, y);
		GameUI.doPointRelaseAction(x, y);
		if (gameState == 9) {
			if (Tools.isPointInRect_XYWH(x, y, OK_BUTTON)) {
				dialogOK();
			}
		} else if (gameState == 4) {
			if (GameUI.heroHpw <= 0) {
				if (GameUI.runUIMenu[3] && onGiveUp(x, y)) {
					setState((byte) 5);
				}
				GameUI.runUIMenu[3] = false;
			} else if (GameUI.runUIMenu[0] || GameUI.runUIMenu[1]) {
				Key.m_fastCurrentKey &= ~1;
			} else if (touchY > 70) {
				fightTouch(x - touchX, y - touchY, touchX < 240 ? 0 : 1);
			}
			GameUI.runUIMenu[0] = GameUI.runUIMenu[1] = false;
		}
	}

	/**
	 * On the give-up button of the revive screen: fangqiImg0 centred on block (5,10) moved 200 up.
	 */
	private static boolean onGiveUp(int x, int y) {
		short[] b = UIdata.getBlock(5, 10);
		return Math.abs(x - b[0]) * 2 < fangqiImg0.getWidth() && Math.abs(y - b[1] + 200) * 2 < fangqiImg0.getHeight();
	}

	/**
	 * The dialog's OK: after a result the pass screen; on the challenges' intro and the tutorial's
	 * explaining steps (1, 10..13, 15) the next dialog; else back to the fight with the step running,
	 * the tutorial's target unhurt until its last step.
	 */
	private static void dialogOK() {
		if (isPass) {
			setState((byte) 6);
		} else if (curLevelID == 11 ? ++dialogIndex2 < 4 : curLevelID == 12 ? ++dialogIndex3 < 4
				: dialogIndex == 1 || dialogIndex >= 10 && dialogIndex <= 13 || dialogIndex == 15) {
			if (curLevelID == 9) {
				dialogIndex++;
			}
		} else {
			isHurt = curLevelID == 9 && dialogIndex < 16;
			setState((byte) 4);
		}
	}

	/**
	 * A fight touch below the HUD on the left or right half punches on that side: a tap is a
	 * straight, a swipe across a hook, a swipe up an uppercut.
	 */
	private static void fightTouch(int dx, int dy, int side) {
		if (dy < -30 && -dy > Math.abs(dx)) {
			Key.m_fastCurrentKey |= side == 0 ? 256 : 512;
		} else if (Math.abs(dx) > 30) {
			Key.m_fastCurrentKey |= side == 0 ? 32 : 64;
		} else {
			Key.m_fastCurrentKey |= side == 0 ? 0x5000 : 16;
		}
	}

	protected void keyPressed(int keyCode) {
		Key.m_fastCurrentKey |= keyBit(keyCode);
	}

	protected void keyReleased(int keyCode) {
		Key.m_fastCurrentKey &= ~keyBit(keyCode);
	}

	/**
	 * Keys to Key bits: up/2 guard (list up), down/8 list down, left/4 and right/6 dodge, centre/5
	 * straight (OK, buy), 1/3 hook, 7/9 uppercut, 0 equip.
	 */
	private static int keyBit(int keyCode) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_UP:
		case KeyEvent.KEYCODE_2: return 1;
		case KeyEvent.KEYCODE_DPAD_DOWN:
		case KeyEvent.KEYCODE_8: return 2;
		case KeyEvent.KEYCODE_DPAD_LEFT:
		case KeyEvent.KEYCODE_4: return 4;
		case KeyEvent.KEYCODE_DPAD_RIGHT:
		case KeyEvent.KEYCODE_6: return 8;
		case KeyEvent.KEYCODE_DPAD_CENTER:
		case KeyEvent.KEYCODE_5: return 0x5000;
		case KeyEvent.KEYCODE_1: return 32;
		case KeyEvent.KEYCODE_3: return 64;
		case KeyEvent.KEYCODE_7: return 256;
		case KeyEvent.KEYCODE_9: return 512;
		case KeyEvent.KEYCODE_0: return 0x2000;
		default: return 0;
		}
	}

	/**
	 * The canvas is hidden: the music pauses, a fight pauses and the loop stops.
	 */
	protected void hideNotify() {
		MusicSound.pauseSound();
		if (gameState == 4) {
			setState((byte) 39);
		}
		if (handler != null) {
			handler.removeCallbacks(this);
		}
	}

	/**
	 * Shown again: the music resumes when it is on, and the loop runs again.
	 */
	protected void showNotify() {
		MusicSound.playSound(MusicSound.curMusic);
		if (handler != null) {
			handler.removeCallbacks(this);
			handler.post(this);
		}
	}
}
