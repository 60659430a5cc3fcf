/*
 * Build-wide settings for implementing classes: sound switches, resource loading flags, the hero
 * level cap, the starting level, map layer markers and building offsets, all implicitly public
 * static final as interface fields.
 */
package cl.game;

public interface dGame {
	/***************************************************************************
	 * 游戏设置
	 */
	/**
	 * 控制 游戏 音乐/音效 等.
	 */
	boolean isUseMusic = true;
	boolean isUseSound = true;
	
	/**
	 * 控制 游戏 需要载入的资源. 
	 */
	boolean GAME_LOAD_ALL_MAP_MODULE = true;
	boolean GAME_LOAD_ALL_ANIMATION_MODULE = true;
	
	/***********************
	* 英雄最大等级
	**************************/
	byte MAX_LEVEL_HERO = 45;
	
	/***************************************************************************
	 * 开始游戏等级
	 */
	int GAME_START_LEVEL = 0;
	
	/***************************************************************************
	 * 地图
	 */
	byte MAP_LAYER_DATA_NONE_DATA = 0;
	byte MAP_LAYER_NONE_DATA      = -1;
	boolean MAP_USE_BUFFER = true;
	
	/***************************************************************************
	 * 游戏对象
	 * 建筑物的offset
	 */
	byte BUILD_ITEM_IN_GROUND_OFFSET = -1;
	byte BUILD_ITEM_IN_MIDDLE_OFFSET = 0;
	byte BUILD_ITEM_IN_SKY_OFFSET    = -1;
}
