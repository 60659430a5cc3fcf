/*
 * Holds the game's audio. Background music plays through Player objects built from file names in
 * MUSIC_NAME. Short effects are loaded once into a SoundPool and played by index. initSound must
 * run before playSound(int), since it creates soundMap and soundPool. curMusic records the music
 * player to act on, so pauseSound and stopSound() can reach it. isMusicOn and isSoundOn gate the
 * two kinds of audio separately.
 */
package cl.game;

import android.media.SoundPool;

import cl.activity40.R;
import cl.activity40.dwxyCMIDlet;

import java.util.HashMap;

import javax.microedition.media.Manager;
import javax.microedition.media.Player;

public class MusicSound {

	// Music
	public static Player curMusic = null;

	public static boolean isMusicOn = true;
	public static boolean isSoundOn = true;

	public static final int MUSIC_MENUBG_INDEX  = 0;
	public static final int MUSIC_SHOP_INDEX    = 1;
	/**
	 * Not final, so the in-game track index can change at run time; MUSIC_NAME holds four in-game
	 * tracks at indices 2 to 5.
	 */
	public static int MUSIC_GAMEBG_INDEX        = 2;

	public static final String[] MUSIC_NAME = new String[] {
		"menu.mp3",         //主菜單BG
		"shop.mp3",         //商城BG
		
		"mode1.mp3",
		"mode2.mp3",
		
		"mode3.mp3",
		"mode4.mp3",
	};

	public static final int SOUND_WIN_INDEX    = 0;
	public static final int SOUND_FAIL_INDEX   = 1;
	public static final int SOUND_BT_INDEX     = 2;
	public static final int SOUND_PULL_INDEX   = 3;
	public static final int SOUND_EQUIP_INDEX  = 4;
	public static final int SOUND_BUY_INDEX    = 5;
	public static final int SOUND_ERROR        = 6;
	public static final int SOUND_READY0       = 7;
	public static final int SOUND_FIGHT0       = 8;
	public static final int SOUND_READY1       = 9;
	public static final int SOUND_FIGHT1       = 10;
	public static final int SOUND_LING         = 11;
	public static final int SOUND_NOPHY        = 12;
	public static final int SOUND_ATTACK0      = 13;
	public static final int SOUND_ATTACK1      = 14;
	public static final int SOUND_ATTACK2      = 15;
	public static final int SOUND_ATTACKMISS0  = 16;
	public static final int SOUND_ATTACKMISS1  = 17;
	public static final int SOUND_ATTACKMISS2  = 18;
	public static final int SOUND_SKILL        = 19;
	public static final int SOUND_DEFENCE      = 20;
	public static final int SOUND_DEFENCEPOFANG = 21;
	public static final int SOUND_WINNUM       = 22;
	public static final int SOUND_TIMECOUNT    = 23;
	public static final int SOUND_HURT0        = 24;
	public static final int SOUND_HURT1        = 25;
	public static final int SOUND_HURT2        = 26;
	public static final int SOUND_BOSSHURT0    = 27;
	public static final int SOUND_BOSSHURT1    = 28;
	public static final int SOUND_BOSSHURT2    = 29;

	/**
	 * Indexed by the SOUND_* constants above, so each position must match its constant; inserting
	 * a name shifts every later sound.
	 */
	public static final String[] SOUND_NAME = new String[] {
		"ko.ogg",           //勝利Win
		"ko.ogg",
		"click.ogg",


		"pull.ogg",         //抽卡
		"equip.ogg",        //卡片合成
		"buy",           	//購買背包道具
		"error.ogg",        //error
		"ready_01.ogg",			//ready
		"fight_01.ogg",		//fight
		"ready_02.ogg",
		"fight_02.ogg",

		"time_over.ogg",    //時間到
		"can_not",        	//無法操作
		"hit_01.ogg",			//普通攻防
		"hit_02.ogg",
		"hit_03.ogg",
		"miss_01.ogg",			//MISS防
		"miss_02.ogg",
		"miss_03.ogg",

		"skill.ogg", 		//技能攻防
		"def_hit_01.ogg",	//防守音效
		"def_hit_02.ogg",
		"victory_up.ogg", 		//勝场数字

		"time_count.ogg",

		"a_dmg_1.ogg",	//A武力攻防/功法
		"a_dmg_2.ogg",
		"a_dmg_3.ogg",
		"b_dmg_1.ogg",	//B武力攻防/功法
		"b_dmg_2.ogg",
		"b_dmg_3.ogg", 
	};

	/**
	 * Maps a SOUND_NAME index to the sample id that SoundPool.load returned for it.
	 */
	private static java.util.Map<Integer, Integer> soundMap;
	private static SoundPool soundPool;

	public static void initAllMusicSount() {
		initSound();
	}

	public static void initSound() {
		// The stream limit equals the number of names, so every effect could sound at once; the
		// third argument is SoundPool's srcQuality parameter.
		soundPool = new SoundPool(SOUND_NAME.length, android.media.AudioManager.STREAM_MUSIC, 100);
		soundMap = new HashMap<Integer, Integer>();
		try{
			// Any exception ends the whole loop: a name with no matching field leaves it and all
			// later indices out of soundMap, and playSound(int) then silently skips them.
			for (int i = 0; i < SOUND_NAME.length; i++) {
				String soundfilename = SOUND_NAME[i];
				// lastIndex > 0 leaves names with no dot, or only a leading dot, unchanged;
				// "hit_01.ogg" becomes "hit_01".
				int lastIndex = soundfilename.lastIndexOf(".");
				if (lastIndex > 0) {
					soundfilename = soundfilename.substring(0, lastIndex);
				}

				// raw resource id is looked up by the file name without extension
				int id = R.raw.class.getDeclaredField(soundfilename).getInt(soundfilename);
				// Loaded with priority 1; SoundPool loads asynchronously, so an effect played
				// right after init may not sound yet.
				soundMap.put(i, soundPool.load(dwxyCMIDlet.midlet, id,
						1));

			}
		}catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		}catch (NoSuchFieldException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		}


	}

	/**
	 * Returns null when the player cannot be created, so callers must check for null; the
	 * exception is only printed.
	 */
	public static final Player loadMusic(String str) {

		Player player = null;

		try {
			player = Manager.createPlayer(dwxyCMIDlet.midlet, str);

		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return player;
	}

	public static final void pauseSound() {

		if (curMusic != null) {
			curMusic.pause();
		}

	}

	public static void playSound(int sound) {
		if (!isSoundOn) {
			return;
		}

		// Indices that were never loaded give null and are ignored; play uses full left and right
		// volume, priority 1, no loop and normal rate.
		Integer sid = soundMap.get(sound);
		if (sid != null) {
			soundPool.play(sid, 1, 1, 1, 0, 1.0f);
		}

	}

	/**
	 * Records the player in curMusic only when it actually starts.
	 */
	public static final void playSound(Player player) {
		if (isMusicOn && player != null) {
			player.start();
			curMusic = player;
		}

	}

	/**
	 * Unlike the one-argument form, this sets curMusic even when music is off or player is null,
	 * so a later stopSound() targets this player; maxcount goes to setLoopCount, where -1 means
	 * loop indefinitely.
	 */
	public static final void playSound(Player player, int maxcount) {

		curMusic = player;

		if (isMusicOn && player != null) {
			player.setLoopCount(maxcount);
			player.start();		
		}

	}

	public static final void stopSound() {
		stopSound(curMusic);
	}

	/**
	 * curMusic is cleared after any successful stop, even if player was not the current music; if
	 * stop throws, curMusic is kept.
	 */
	public static final void stopSound(Player player) {
		if (player != null) {
			try {
				player.stop();
				curMusic = null;

			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

}
