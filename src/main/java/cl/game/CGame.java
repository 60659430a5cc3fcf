package cl.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CGame extends Canvas implements dGame {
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
	public static boolean saveHeroUp;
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

	public CGame() {
	}

	public static void setState(byte s) {
		gameState = s;
	}

	public static void initNewgameLoad(int level) {
	}

	public static DataInputStream getFileStream(String name) throws java.io.IOException {
		return null;
	}

	public static short CombineShort(byte high, byte low) {
		return (short)(((high & 0xFF) << 8) | (low & 0xFF));
	}

	public static XObject getObject(int id) {
		return null;
	}

	public static void initObjectScript(XObject obj) {
	}

	public static int GetTrailerIDByCameraID(short actorId) {
		return 0;
	}

	public static void setEffectShakeScreen(int amplitude, int duration) {
	}

	public static void setEffectOnlyDrawSomebodyOn(XObject[] list, int mode) {
		onlyDrawSomeBody = true;
	}

	public static void setEffectOnlyDrawSomebodyOff() {
		onlyDrawSomeBody = false;
	}

	public static void drawPublicFrame(Graphics g, byte set, int frame, int x, int y, boolean flip) {
	}

	public static void drawMap(Graphics g) {
	}

	public static void initHelp(String text) {
	}

	public static void drawHelp(Graphics g, String text) {
	}

	public static void showHelp(Graphics g) {
	}

	public static void saveToRMS(String store, int record) {
	}

	protected void paint(Graphics g) {
	}
}
