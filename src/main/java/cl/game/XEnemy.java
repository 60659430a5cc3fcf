/*
 * Runs one enemy fighter's per-frame behaviour on top of XActiveOBJ: action() does the shared
 * countdowns, poison and death checks, then hands its own states to the matching do* handler. Each
 * frame the current state in baseInfo[3] picks a handler, and most handlers end by rolling a
 * random next state (stop, defend, dodge or one of three attacks) with a random facing in
 * baseInfo[15]. setAction maps each state change to an animation through ACTION_ID_MAP and resets
 * the frame-rate slowdown statics. Static fields are shared by every enemy and with GameUI, CGame
 * and XHero, so poison, revive and dodge-slowdown counters are global rather than per enemy.
 */
package cl.game;

import javax.microedition.lcdui.Graphics;

public class XEnemy extends XActiveOBJ{
	public static final byte ST_PURSUE= 13;
	public static final byte ST_ESCAPE= 14;
	public static final byte ST_PURSUE_WAY_MARK= 15;
	public static final byte ST_LENGHT= 16;
	/**
	 * Holds the same value, 16, as ST_LENGHT, so the get-up state sits just past the other
	 * numbered states and action() switches on it directly.
	 */
	public static final byte ST_GET_UP= ST_LENGHT;
	public static int poisonTime;		//毒的持续时间
	public static int poisonPower;		//毒的威力
	public static int logicHurtTime;	//被打时逻辑处理间隔
	public static int dropHpFrame;
	public static int fuhuoFrame;//复活开始动画的计时器
	public static int fuhuoNum;
	public static int fpsLow = 0;//fps降低计时器
	public static int fpsHi = 0;
	public static int hurtOgg;//被打音效的开关
	public static int shanbiFrame;
	public static boolean saveFuhuo;
	public static boolean bGetup;
	public static boolean lowShanbi;//是否躲减的标志
	public static boolean isScale;//死亡减速标志
	public static boolean isLow;//减速标志
	public int attackNumber;
	public boolean enemy1;
	public int hpFrame;//敌人受击血条显示计时器
	public static boolean isFuhuo;//是否显示复活动画
	public boolean enemy3;
	/**
	 * Indices into the property array; the slots from 50 up are filled from baseInfo in
	 * initProperty.
	 */
	public static final byte PRO_ATTACK_A = 34;
	public static final byte PRO_ATTACK_R = 35;
	public static final byte PRO_CAMP = 31;
	public static final byte PRO_VIEW_A = 32;
	public static final byte PRO_VIEW_R = 33;
	public static final byte PRO_REMOTE_ATT_A = 43;//远程攻击的张角
	public static final byte PRO_REMOTE_ATT_R = 44;//远程攻击的距离
	public static final byte PRO_IS_REMOTE_ATT = 42;
	public static final byte PRO_PURSUE_RATE = 41;//追寻的比率
	public static final byte PRO_CHANGE_DIR_TIME = 40;//改变移动方向的时间间隔
	public static final byte PRO_RETORT_RATE = 39;//回击的比率
	public static final byte PRO_DEFENCE_RATE = 38;//防御的比率
	public static final byte PRO_ATTACK_INTERVAL = 37;//攻击间隔
	
	public static final byte PRO_ENEMY_NOMOVE_TIME = 50;
	public static final byte PRO_ENEMY_ATTACK0_POWER = 51;
	public static final byte PRO_ENEMY_ATTACK1_POWER = 52;
	public static final byte PRO_ENEMY_ATTACK2_POWER = 53;
	public static final byte PRO_ENEMY_XUANYUN_TIME = 54;
	public static final byte PRO_HERO_PHY = 55;//人物血量
	public static final byte PRO_HERO_MAXPHY = 56;
	public static final byte PRO_LENGTH = 57;
	public int noMoveTimer;
	/**
	 * Set to 15 on every doAttack frame and counted down in action(); when it drops below zero it
	 * is held at 0 and attackNumber is cleared.
	 */
	public int attackIntervel;
	public int xuanyunTimer;//晕的计时器
	/**
	 * Row is the state, column is (type << 1) + facing, with type being attackID or hurtID. For
	 * example state 2 with hurtID 1 facing 0 reads column 2 of row 2, giving animation 5.
	 */
	public static final short ACTION_ID_MAP[][] = {
		{0, 0},
		{1, 2},
		{3, 4, 5, 6, 7, 8, 10, 10, 11, 11},
		{9, 9},
		{12, 12},
		{13, 14, 15, 16, 17, 18},
		{7, 8},
		{0, 0},
		{0}
	};

	/**
	 * Uses the view sector widened by 30 in radius and tests the hero's position rather than
	 * myAim.
	 */
	public boolean IsMyTeamInViewArea() {
		XObject wayMark = getWayMark();
		if (wayMark == null) {
			return false;
		}
		return Tools.isPointInSector(XObject
		  .getDirectionAngle(baseInfo[15]),
		 baseInfo[8], baseInfo[9],
		 property[PRO_VIEW_A], property[PRO_VIEW_R] + 30,
		 wayMark.baseInfo[8], wayMark.baseInfo[9]);
	}

	/**
	 * Order matters: the timers, poison and aim update run before the death check, and
	 * super.action() gets first say, so these local states are only handled when the parent
	 * returns false.
	 */
	public boolean action() {
		hpFrame--;
		if (hpFrame < 0) {
			hpFrame = 0;
			GameUI.enmeyho = false;
		}
		attackIntervel--;
		if (attackIntervel < 0) {
			attackIntervel = 0;
			attackNumber = 0;
		}
		if (GameUI.locical == 7) {
			doDropHp();
		}
		doPosion();
		setMyAim();
		// Any state, including hurt or stun, is replaced by death as soon as property[4] reaches
		// zero, but only once, since an existing die state is left alone.
		if (property[4] <= 0 && baseInfo[3] != ST_OBJ_DIE) {
			setState(ST_OBJ_DIE);
		}
		if (super.action()) {
			return true;
		}
		switch (baseInfo[3]) {
		default:
			return false;
		case ST_PURSUE:
			doPursue();
			return true;
		case ST_ESCAPE:
			doEscape();
			return true;
		case ST_PURSUE_WAY_MARK:
			doPursueWayMark();
			return false;
		case ST_GET_UP:
			doGetup();
			return true;
		}
	}

	public boolean amIInActiveArea() {
		short box[] = getActivateBox();
		return Tools.isPointInRect(baseInfo[8],
		 baseInfo[9], box[0], box[1],
		 box[2], box[3]);
	}

	/**
	 * Returns true if at least one target accepted the hit; hurtBy on each target decides whether
	 * damage applies.
	 */
	public boolean attack() {
		byte hit = 0;
		if (isMyTeam()) {
			// A friendly enemy strikes every live enemy-team actor; no box test is made here, so
			// any range check is left to canBeHurt and hurtBy.
			for (int i = CGame.pActorEnemyTeam;
			 --i >= 0;) {
				XObject[]
				 objlist = CGame.objList;
				XObject ogj
				= objlist[CGame.actorEnemyTeam[i]];
				if (ogj != null
				 && ogj != this) {
					if (ogj.canBeHurt()
					 && ogj.hurtBy(this)) {
						hit=1;
					}
				}
			}

		} else if (isEnemyTeam()) {
			// On the enemy side every hero is offered the hit with no box test, while other
			// friendly actors below must also overlap this enemy's attack box.
			for (int i = 0; i < CGame.heros.length; i++) {
				if (CGame.heros[i].hurtBy(this)) {
					hit=1;
				}
			}
			for (int i = CGame.pActorMyTeam;
			 --i >= 0;) {
				XObject[]
				 objlist
				= CGame.objList;

				XObject ogj = objlist[CGame
				 .actorMyTeam[i]];

				if (ogj != null
				 && ogj != this
				 && ogj.canBeHurt()
				 && Tools.isRectIntersect(
				getAttackBox(),
				ogj.getCollisionBox())) {
					if (ogj.hurtBy(this)) {
						hit=1;
					}
				}

			}
		}
		if (hit==1) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Always turns to face the hero first; for a hero way mark it reports true only when the hero
	 * is within the widened view sector but outside the near attack sector.
	 */
	public boolean checkPursueWay() {
		if (!isMyTeam()) {
			return false;
		}
		XObject ogj = this.getWayMark();
		setDirection(getDirFaceWith(ogj));
		if (ogj instanceof XHero) {
			if (IsMyTeamInViewArea()
			 && !isMyTeamInRemoteAttArea()) {
				return true;
			} else {
				return false;
			}
		}
		
		return true;
	}

	/**
	 * Resetting attackIntervel here keeps it at 15 for the whole attack, so the countdown in
	 * action() only starts once the enemy leaves this state.
	 */
	public void doAttack() {
		attackIntervel = 15;
		// Frame skipping applies only until a hit lands, since isHurt then becomes true.
		if (!isHurt && getAttackFrameSkipNum() > 0) {
			asc[1] += getAttackFrameSkipNum();
		}
		if (isKeyFrame() && isAttackFrame()) {
			isHurt = attack();
			if (isHurt) {
				XHero.isLow = true;
			} else {
				// Below level 9, a swing that misses while the hero is dodging sets the shared
				// dodge flag for 6 frames.
				if (CGame.curLevelID < 9) {
				if (CGame.curHero.baseInfo[3] == ST_OBJ_SHANBI) {
					lowShanbi = true;
					shanbiFrame = 6;
				}
				}
			}
		}
		if (CGame.curLevelID < 9) {
		if (lowShanbi) {
			// The 6-frame countdown only runs while the current enemy's animation is frozen, and
			// it unfreezes that enemy when it expires.
			if (CGame.curEnemy.checkFlag(FL_FREEZE_SQUENCE)) {
				shanbiFrame--;
				if (shanbiFrame < 0) {
					CGame.curEnemy.clearFlag(FL_FREEZE_SQUENCE);
					lowShanbi = false;
					shanbiFrame = 0;
				}
			}
		}
		}
		
		if (isActionOver()) {
			if (CGame.curLevelID < 9) {
				// While the dodge slowdown is active, the attack is cut to its last frame and
				// super.doAttack is skipped for this frame.
				if (lowShanbi) {
					setASC2End(true);
					return;
				}
			}
			// Both branches pick the next state the same way: a roll under 3 stops, under 5
			// defends, under 6 dodges, under 10 attacks. Example: roll 7, then a second roll of 2
			// gives attackID 1 with a random facing.
			if (CGame.enemyID == 4) {
				if(true) {
					if (Tools.isHappened(100)){
						defenceCounter = 10;
						waitCounter = 10;
						int rand = Tools.getRandomInt(10);
						if (rand < 3) {
							setState(ST_OBJ_STOP);
						} else if (rand < 5) {
							setState(ST_OBJ_DEFENCE);
						} else if (rand < 6) {
							setState(ST_OBJ_SHANBI);
							baseInfo[15] = (short) Tools.getRandomInt(2);
						} else if (rand < 10) {
							rand = Tools.getRandomInt(4);
							if (rand < 2) {
								attackID = 0;
							} else if (rand < 3) {
								attackID = 1;
							} else if (rand < 4) {
								attackID = 2;
							}
							baseInfo[15] = (short) Tools.getRandomInt(2);
							setState(ST_OBJ_ATTACK);
						}
					}
				}
			} else {
				if (Tools.isHappened(100)){
					defenceCounter = 10;
					waitCounter = 10;
					int rand = Tools.getRandomInt(10);
					if (rand < 3) {
						setState(ST_OBJ_STOP);
					} else if (rand < 5) {
						setState(ST_OBJ_DEFENCE);
					} else if (rand < 6) {
						setState(ST_OBJ_SHANBI);
						baseInfo[15] = (short) Tools.getRandomInt(2);
					} else if (rand < 10) {
						rand = Tools.getRandomInt(4);
						if (rand < 2) {
							attackID = 0;
						} else if (rand < 3) {
							attackID = 1;
						} else if (rand < 4) {
							attackID = 2;
						}
						baseInfo[15] = (short) Tools.getRandomInt(2);
						setState(ST_OBJ_ATTACK);
					}
				}
			}
		}
		super.doAttack();
	}

	/**
	 * Keeps the enemy's health bar shown for 8 frames while blocking.
	 */
	public void doDefence() {
		GameUI.enmeyho = true;
		hpFrame = 8;
		// Entering defence sets defenceCounter to 10. The first frame sees 10, which is not below
		// 10, and counts down to 9. The next frame sees 9 and counters at once with attackID 0 on
		// the current enemy, resetting the counter to 10.
		CGame.curEnemy.enemy1 = defenceCounter<10;
		if (CGame.curEnemy.enemy1) {
			CGame.curEnemy.enemy1 = false;
			CGame.curEnemy.attackID = 0;
			defenceCounter = 10;
			waitCounter = 10;
			CGame.curEnemy.baseInfo[15] = (short) Tools
			  .getRandomInt(2);
			CGame.curEnemy.setState(ST_OBJ_ATTACK);
		} else {
			if (defenceCounter > 0) {
				defenceCounter--;
			} else {
				if (CGame.enemyID == 4) {
					if (true) {
						if (Tools.isHappened(100)){
							defenceCounter = 10;
							waitCounter = 10;
							int rand = Tools.getRandomInt(10);
							if (rand < 3) {
								setState(ST_OBJ_STOP);
							} else if (rand < 5) {
								setState(ST_OBJ_DEFENCE);
							} else if (rand < 6) {
								setState(ST_OBJ_SHANBI);
								baseInfo[15] = (short) Tools.getRandomInt(2);
							} else if (rand < 10) {
								rand = Tools.getRandomInt(4);
								if (rand < 2) {
									attackID = 0;
								} else if (rand < 3) {
									attackID = 1;
								} else if (rand < 4) {
									attackID = 2;
								}
								baseInfo[15] = (short) Tools.getRandomInt(2);
								setState(ST_OBJ_ATTACK);
							}
						}
					}
				} else {
					if (Tools.isHappened(100)){
						defenceCounter = 10;
						waitCounter = 10;
						int rand = Tools.getRandomInt(10);
						if (rand < 3) {
							setState(ST_OBJ_STOP);
						} else if (rand < 5) {
							setState(ST_OBJ_DEFENCE);
						} else if (rand < 6) {
							setState(ST_OBJ_SHANBI);
							baseInfo[15] = (short) Tools.getRandomInt(2);
						} else if (rand < 10) {
							rand = Tools.getRandomInt(4);
							if (rand < 2) {
								attackID = 0;
							} else if (rand < 3) {
								attackID = 1;
							} else if (rand < 4) {
								attackID = 2;
							}
							baseInfo[15] = (short) Tools.getRandomInt(2);
							setState(ST_OBJ_ATTACK);
						}
					}
				}
			}
		}
	}

	/**
	 * The first frame only counts; from the second, the game speed is set to 200 and each
	 * animation is held on its last frame. When the death animation ends, the revive roll runs
	 * before the game state is switched to 45.
	 */
	public void doDie() {
		logicRunTime++;
		if (logicRunTime > 1) {
			CGame.FPS_RATE = 200;
			isScale = true;
			if (CGame.curHero.isActionOver()) {
				CGame.curHero.setASC2End(true);
			}
			if (isActionOver()) {
				CGame.curEnemy.setASC2End(true);
				xuanyunTimer = 3;
					doFuhuo();
				CGame.setState((byte) 45);
			}
		}
		
	}
	
	/**
	 * With dropHpFrame counting from 0, the 30th call takes 1 point and resets the counter, so
	 * damage lands every 30 logic frames while GameUI.locical is 7.
	 */
	public void doDropHp() {
		dropHpFrame++;
		if (dropHpFrame % 30 == 0) {
			dropHpFrame = 0;
			int phyLost = hurt(1, 0);					
			if (phyLost > 0) {
				addSubHPShow(0, String.valueOf(-phyLost));
			}
		}
	}

	public void doEscape() {

	}

	/**
	 * A passed game goes to state 6. Otherwise more than four revives forces state 19. Below that,
	 * the first call rolls a 70 chance to start the revive animation with a random 2 to 8 frame
	 * timer and count one revive. Because saveFuhuo is static and set in every branch, later calls
	 * do nothing until it is cleared elsewhere.
	 */
	public void doFuhuo() {
		if (GameUI.gameIsPass) {
			CGame.setState((byte) 6);
			return;
		}
		if ( fuhuoNum > 4) {
			CGame.setState((byte) 19);
			saveFuhuo = true;
			GameUI.enmeyho = false;
		} else {
			if(!saveFuhuo) {
				if (Tools.isHappened(70)) {
				  saveFuhuo = true;
	  			  GameUI.enmeyho = false;
	  			  fuhuoFrame = Tools.getRandomIntInRegion(2, 8);
	  			  isFuhuo = true;
	  			  fuhuoNum++;
	  			  CGame.setState((byte) 19);
	  			  
			    } else {
	  			  CGame.setState((byte) 19);
	  			  saveFuhuo = true;
	  			  GameUI.enmeyho = false;
	  		    }
			}
		}
	}
	
	public void doGetup() {
		if (isActionOver()) {
			setState(ST_OBJ_STOP);
			bIntoLianji = false;
		}
	}

	/**
	 * hurtOgg is reset to 0 by setAction on entering the hurt state, so the hurt sound plays only
	 * on the first frame; level 8 uses the boss set.
	 */
	public void doHurt() {
		hurtOgg++;
			if (hurtOgg == 1) {
				if (CGame.curLevelID != 8) {
					if (hurtID == 0) {
						MusicSound.playSound(MusicSound.SOUND_HURT0);
					} else if (hurtID == 1) {
						MusicSound.playSound(MusicSound.SOUND_HURT1);
					} else if (hurtID == 2) {
						MusicSound.playSound(MusicSound.SOUND_HURT2);
					}
				} else {
					if (hurtID == 0) {
						MusicSound.playSound(MusicSound.SOUND_BOSSHURT0);
					} else if (hurtID == 1) {
						MusicSound.playSound(MusicSound.SOUND_BOSSHURT1);
					} else if (hurtID == 2) {
						MusicSound.playSound(MusicSound.SOUND_BOSSHURT2);
					}
				}
			}
			GameUI.enmeyho = true;
			hpFrame = 8;
			GameUI.enmeyYun = false;
			// With slowdown on, the rate climbs 70, 80, 90 over three frames. The next frame
			// subtracts 10 and then sets it to 60, so after those steps it rests at 60.
			if (isLow) {
				if (fpsLow < 3) {
					fpsLow++;
					CGame.FPS_RATE = (short) ((fpsLow * 10) + 60);
				} else {
					if (fpsHi < 3) {
						fpsHi++;
						CGame.FPS_RATE -= 10;
						if (CGame.FPS_RATE < 60) {
							CGame.FPS_RATE = 60;
							isLow = false;
						}
						CGame.FPS_RATE = 60;
					}
				}
			}
			logicRunTime++;
			logicHurtTime++;
			switch (hurtID) {
			default:
				// Reactions run only after the second frame and once the hurt animation ends.
				if (logicRunTime > 1 && isActionOver()) {
					CGame.FPS_RATE = 60;
					isLow = false;
					// For hurtID 3, a 30 chance picks stop, defend, dodge or attack with weights
					// 3, 3, 2 and 2 out of 10; otherwise the enemy defends.
					if (hurtID == 3) {
						if (Tools.isHappened(30)) {
							defenceCounter = 10;
							waitCounter = 10;
							int rand = Tools.getRandomInt(10);
							if (rand < 3) {
								setState(ST_OBJ_STOP);
							} else if (rand < 6) {
								setState(ST_OBJ_DEFENCE);
							} else if (rand < 8) {
								setState(ST_OBJ_SHANBI);
								baseInfo[15] = (short) Tools.getRandomInt(2);
							} else if (rand < 10) {
								rand = Tools.getRandomInt(4);
								if (rand < 2) {
									attackID = 0;
								} else if (rand < 3) {
									attackID = 1;
								} else if (rand < 4) {
									attackID = 2;
								}
								baseInfo[15] = (short) Tools.getRandomInt(2);
								setState(ST_OBJ_ATTACK);
							}//设置防御,攻击
						} else {
							defenceCounter = 10;
							setState(ST_OBJ_DEFENCE);
						}
					} else {
						// A pending stiffen flag on the hero is consumed here and replaces the
						// random reaction.
						if (CGame.curHero.property[XHero.PRO_HERO_JIANGZHI] != 0) {
							CGame.curHero.property[XHero.PRO_HERO_JIANGZHI] = 0;
							this.setJiangzhi();
						} else {
							defenceCounter = 10;
							waitCounter = 10;
							int rand = Tools.getRandomInt(10);
							if (rand < 3) {
								setState(ST_OBJ_STOP);
							} else if (rand < 6) {
								setState(ST_OBJ_DEFENCE);
							} else if (rand < 8) {//反击
								setState(ST_OBJ_SHANBI);
								baseInfo[15] = (short) Tools.getRandomInt(2);
							} else if (rand < 10) {
								rand = Tools.getRandomInt(4);
								if (rand < 2) {
									attackID = 0;
								} else if (rand < 3) {
									attackID = 1;
								} else if (rand < 4) {
									attackID = 2;
								}
								baseInfo[15] = (short) Tools.getRandomInt(2);
								setState(ST_OBJ_ATTACK);
							}
						}
						// These stun checks run after a state was already chosen, so a stun
						// overrides it. Each path that stuns returns before hurtID is cleared.
						if (CGame.curHero.property[XHero.PRO_HERO_XUANYUN] != 0) {
							CGame.curHero.property[XHero.PRO_HERO_XUANYUN] = 0;
							this.setXuanyun();
							return;
						} else if(GameUI.wepean == 7) {
							if (Tools.isHappened(2)) {
								this.setXuanyun();
								return;
							}
						}
										if (CGame.buyGoodIndex == 3) {
											if (Tools.isHappened(50)) {
												setXuanyun();
												return;
											}
										}
										// More than four hero accuracy hits guarantee a stun and
										// reset that shared counter.
										if (XHero.mingzhongAttack > 4) {
											setXuanyun();
											XHero.mingzhongAttack = 0;
											return;
										}
					}
					hurtID = 0;
					// Enemy 2 then picks an attack with weights 3, 2 and 2 out of 7 for attackIDs
					// 0, 1 and 2, overriding any reaction chosen above that did not return.
					if (CGame.enemyID == 2) {
						if(true) {
							if (Tools.isHappened(100)){
								int rand = Tools.getRandomInt(7);
								if (rand < 3) {
									attackID = 0;
							} else if (rand < 5) {
									attackID = 1;
							} else if (rand < 7) {
									attackID = 2;
							}
								baseInfo[15] = (short) Tools.getRandomInt(2);
								setState(ST_OBJ_ATTACK);
							}
						}
					}
				}
				break;
		}
	}

	/**
	 * Example: with noMoveTimer 1 it drops to 0 and the enemy returns to stop on the same frame; a
	 * negative start is not decremented but still stops.
	 */
	public void doJiang() {
		if (noMoveTimer >= 0) {
			noMoveTimer--;
		}
		if (noMoveTimer <= 0) {
			noMoveTimer = 0;
			setState(ST_OBJ_STOP);
		}
	}

	public void doMove() {

	}
	
	/**
	 * poisonTime is static, so each enemy's action() ticks it, and damage lands whenever the
	 * shared value hits a multiple of 10. Example: 21 becomes 20, and poisonPower 12 deals 12 / 5
	 * = 2 with integer division.
	 */
	public void doPosion() {
		if (poisonTime > 0) {
			poisonTime--;			
			if (poisonTime % 10 == 0) {				
				int phyLost = hurt(poisonPower / 5, 0x00);			
				if (phyLost > 0) {
					addSubHPShow(0, String.valueOf(-phyLost));
				}
			}
		}
	}

	public void doPursue() {
	}

	public void doPursueWayMark() {
	}

	/**
	 * Restores the normal frame rate once the dodge animation ends, then rolls the same next-state
	 * weights as doAttack.
	 */
	public void doShanbi() {
		if (isActionOver()) {
			CGame.FPS_RATE = 60;
			if (CGame.enemyID == 4) {
				if(true) {
					if (Tools.isHappened(100)){
						defenceCounter = 10;
						waitCounter = 10;
						int rand = Tools.getRandomInt(10);
						if (rand < 3) {
							setState(ST_OBJ_STOP);
						} else if (rand < 5) {
							setState(ST_OBJ_DEFENCE);
						} else if (rand < 6) {
							setState(ST_OBJ_SHANBI);
							baseInfo[15] = (short) Tools.getRandomInt(2);
						} else if (rand < 10) {
							rand = Tools.getRandomInt(4);
							if (rand < 2) {
								attackID = 0;
							} else if (rand < 3) {
								attackID = 1;
							} else if (rand < 4) {
								attackID = 2;
							}
							baseInfo[15] = (short) Tools.getRandomInt(2);
							setState(ST_OBJ_ATTACK);
						}
					}
				}
			} else {
				if (Tools.isHappened(100)) {
					defenceCounter = 10;
					waitCounter = 10;
					int rand = Tools.getRandomInt(10);
					if (rand < 3) {
						setState(ST_OBJ_STOP);
					} else if (rand < 5) {
						setState(ST_OBJ_DEFENCE);
					} else if (rand < 6) {
						setState(ST_OBJ_SHANBI);
						baseInfo[15] = (short) Tools.getRandomInt(2);
					} else if (rand < 10) {
						rand = Tools.getRandomInt(4);
						if (rand < 2) {
							attackID = 0;
						} else if (rand < 3) {
							attackID = 1;
						} else if (rand < 4) {
							attackID = 2;
						}
						baseInfo[15] = (short) Tools.getRandomInt(2);
						setState(ST_OBJ_ATTACK);
					}
				}
			}
		}
	}

	/**
	 * Counts down waitCounter before rolling. A roll of stop resets the counter to 10, so the
	 * enemy waits another 10 frames.
	 */
	public void doStop() {
		if (!isLow) {
			CGame.FPS_RATE = 60;
		}
		GameUI.enmeyYun = false;
		if (waitCounter > 0) {
			waitCounter--;
		} else {
			if (CGame.enemyID == 4) {
				if(true) {
					if (Tools.isHappened(100)){
						defenceCounter = 10;
						waitCounter = 10;
						int rand = Tools.getRandomInt(10);
						if (rand < 3) {
							setState(ST_OBJ_STOP);
						} else if (rand < 5) {
							setState(ST_OBJ_DEFENCE);
						} else if (rand < 6) {
							setState(ST_OBJ_SHANBI);
							baseInfo[15] = (short) Tools.getRandomInt(2);
						} else if (rand < 10) {
							rand = Tools.getRandomInt(4);
							if (rand < 2) {
								attackID = 0;
							} else if (rand < 3) {
								attackID = 1;
							} else if (rand < 4) {
								attackID = 2;
							}
							baseInfo[15] = (short) Tools.getRandomInt(2);
							setState(ST_OBJ_ATTACK);
						}
					}
				}
			} else {
				if (Tools.isHappened(100)){
					defenceCounter = 10;
					waitCounter = 10;
					int rand = Tools.getRandomInt(10);
					if (rand < 3) {
						setState(ST_OBJ_STOP);
					} else if (rand < 5) {
						setState(ST_OBJ_DEFENCE);
					} else if (rand < 6) {
						setState(ST_OBJ_SHANBI);
						baseInfo[15] = (short) Tools.getRandomInt(2);
					} else if (rand < 10) {
						rand = Tools.getRandomInt(4);
						if (rand < 2) {
							attackID = 0;
						} else if (rand < 3) {
							attackID = 1;
						} else if (rand < 4) {
							attackID = 2;
						}
						baseInfo[15] = (short) Tools.getRandomInt(2);
						setState(ST_OBJ_ATTACK);
					}
				}
			}
		}
	}

	/**
	 * Same countdown shape as doJiang, and it also clears the shared stun display flag on leaving.
	 */
	public void doXuanyun() {
		if (xuanyunTimer >= 0) {
			xuanyunTimer--;
		}
		if (xuanyunTimer <= 0) {
			xuanyunTimer = 0;
			setState(ST_OBJ_STOP);
			GameUI.enmeyYun = false;
		}
	}

	public void enmeyAI(int num) {
		switch (num) {
		case 0:
			break;
		case 1:
			break;
		case 2:
			break;
		}
	}

	/**
	 * Always the current hero, so way-mark logic follows the player.
	 */
	public XObject getWayMark() {
		return CGame.curHero;
	}

	/**
	 * Rejects hits while invisible, while in state 12, or during a hurt state whose hurt_timer is
	 * still running, which gives brief invulnerability between hits.
	 */
	public boolean hurtBy(XObject ogj) {
		if (checkFlag(FL_VISIBLE)) {
			if (baseInfo[3] != 12) {
				if (!(baseInfo[3] == ST_OBJ_HURT
				 && hurt_timer > 0)) {
					return super.hurtBy(ogj);
				}
			}
		}
		return false;
	}

	/**
	 * baseInfo[18] feeds both the no-move time and the PRO_HERO_PHY and PRO_HERO_MAXPHY slots. The
	 * parent initProperty runs after these slots are filled, and the static item id is reset to -1
	 * for every enemy initialised.
	 */
	public void initProperty() {
		property = new int[PRO_LENGTH];
		property[4] = property[5] = baseInfo[16];
		property[9] = baseInfo[17];
		property[23] = 0;
		property[PRO_ENEMY_ATTACK0_POWER] = baseInfo[19];
		property[PRO_ENEMY_ATTACK1_POWER] = baseInfo[20];
		property[PRO_ENEMY_ATTACK2_POWER] = baseInfo[21];
		property[PRO_ENEMY_NOMOVE_TIME] = baseInfo[18];
		property[PRO_ENEMY_XUANYUN_TIME] = baseInfo[22];
		xuanyunTimer = 0;
		noMoveTimer = 0;
		property[PRO_HERO_MAXPHY] = property[PRO_HERO_PHY] = baseInfo[18];
		
		
	super.initProperty();
			enemy1 = false;
			attackIntervel = 0;
			attackNumber = 0;
			XDaoju.daojuID = -1;
	}

	/**
	 * Enemy-team fighters aiming at a hero also need a clear line between the two positions before
	 * the sector test; friendly ones never count a hero as in range.
	 */
	public boolean isInAttackArea() {
		if (isEnemyTeam()) {
			if (myAim instanceof XHero) {
				if (!Tools.testConnectivity(baseInfo[8],
				 baseInfo[9],
				 myAim.baseInfo[8],
				 myAim.baseInfo[9])) {
					return false;
				}
			}
		}
		if (isMyTeam()) {
			if (myAim instanceof XHero) {
				return false;
			}
		}
		return Tools.isPointInSector(XObject
		  .getDirectionAngle(baseInfo[15]),
		 baseInfo[8], baseInfo[9],
		 property[PRO_ATTACK_A],
		 property[PRO_ATTACK_R],
		 getMyAim().baseInfo[8],
		 getMyAim().baseInfo[9]);
	}

	/**
	 * Uses a plain distance against the remote radius, ignoring facing; a distance equal to the
	 * radius is outside.
	 */
	public boolean isInCircleAttArea() {
		int disp = Tools.getDistance(getMyAim().baseInfo[8]
		 - baseInfo[8], getMyAim().baseInfo[9]
		 - baseInfo[9]);
		return property[PRO_REMOTE_ATT_R] > disp;
	}

	/**
	 * Same sector test as isInAttackArea but with the remote angle and radius, and with no
	 * connectivity check.
	 */
	public boolean isInRemoteAttArea() {
		boolean myTeamAimsAtHero = false;
		if (isMyTeam()) {
			if (myAim instanceof XHero) {
				myTeamAimsAtHero = true;
			}
		}
		if (myTeamAimsAtHero) {
			return false;
		}
		return Tools.isPointInSector(XObject
		  .getDirectionAngle(baseInfo[15]),
		 baseInfo[8], baseInfo[9],
		 property[PRO_REMOTE_ATT_A],
		 property[PRO_REMOTE_ATT_R],
		 getMyAim().baseInfo[8],
		 getMyAim().baseInfo[9]);
	}

	public boolean isInViewArea() {
		if (isEnemyTeam()) {
			if (myAim instanceof XHero) {
				if (!Tools.testConnectivity(baseInfo[8],
				 baseInfo[9],
				 myAim.baseInfo[8],
				 myAim.baseInfo[9])) {
					return false;
				}
			}
		}
		if (isMyTeam()) {
			if (myAim instanceof XHero) {
				return false;
			}
		}
		return Tools.isPointInSector(XObject
		  .getDirectionAngle(baseInfo[15]),
		 baseInfo[8], baseInfo[9],
		 property[PRO_VIEW_A],
		 property[PRO_VIEW_R],
		 getMyAim().baseInfo[8],
		 getMyAim().baseInfo[9]);
	}

	/**
	 * Passes a fixed sector angle of 256 and the attack radius plus 20, centred on this enemy's
	 * facing.
	 */
	public boolean isMyTeamInRemoteAttArea() {
		XObject wayMark = getWayMark();
		if (wayMark == null) {
			return false;
		}
		return Tools.isPointInSector(XObject
		  .getDirectionAngle(baseInfo[15]),
		 baseInfo[8], baseInfo[9], 256,
		 property[PRO_ATTACK_R] + 20,
		 wayMark.baseInfo[8], wayMark.baseInfo[9]);
	}

	public void paint(Graphics g, int Rx, int Ry) {
		super.paint(g, Rx, Ry);
	}

	/**
	 * Called on each state change. It clears the shared slowdown counters and frame rate so a new
	 * action starts at normal speed. Attack and hurt states take their column type from attackID
	 * or hurtID; other states use type 0.
	 */
	public void setAction() {
		fpsHi = 0;
		fpsLow = 0;
		CGame.FPS_RATE = 60;
		shanbiFrame = 0;
		isLow = false;
		byte type = 0;
		switch (baseInfo[3]) {
		case 5:
			type = attackID;
			GameUI.enmeyAttakNum++;
			break;
		case 2:
			type = hurtID;
			GameUI.emenyHurtNum++;
			// hurtID 4 counts twice toward the hurt tally.
			if (hurtID == 4) {
				GameUI.emenyHurtNum++;
			}
			hurtOgg = 0;
			break;
		}
		super.setAnimationAction(ACTION_ID_MAP[baseInfo[3]][(type << 1)
		 + baseInfo[15]]);
	}

	/**
	 * Weapon 2 adds 20 frames of stiffen on top of the enemy's base no-move time.
	 */
	void setJiangzhi() {
		if (GameUI.wepean == 2) {
			noMoveTimer = property[PRO_ENEMY_NOMOVE_TIME] + 20;
		} else {
			noMoveTimer = property[PRO_ENEMY_NOMOVE_TIME];
		}
		setState(ST_OBJ_JIANG);
	}

	/**
	 * A dead enemy goes straight to death instead, and enemy 6 ignores stuns entirely.
	 */
	public void setXuanyun() {
		if (property[4] <= 0) {
			hurtID = 0;
			setState(ST_OBJ_DIE);
			return;
		}
		if (CGame.enemyID == 6) {
			return;
		}
		xuanyunTimer = property[PRO_ENEMY_XUANYUN_TIME];
		setState(ST_OBJ_XUAN);
		GameUI.emenyHurtNum++;
		GameUI.enmeyYun = true;
	}
}
