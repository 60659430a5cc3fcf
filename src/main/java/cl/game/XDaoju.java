/*
 * Drives one kind of game actor through the inherited state machine: action ticks a shared
 * countdown and defers to the superclass logic, while per-state handlers attack, react to hurts,
 * die and respawn. Behaviour branches on the static daojuID: id 2 strikes back after a hurt, while
 * id 3 keeps respawning by auto-move from alternating sides until the shared hp reaches zero.
 * Results go into shared CGame and GameUI fields such as dialog flags, the next game state and
 * GameUI.dropEnmeyhpFrame.
 */
package cl.game;

import javax.microedition.lcdui.Graphics;

public class XDaoju extends XActiveOBJ {

    public static int daojuType;
    /**
     * Static, so one id governs every instance; -1 matches neither 2 nor 3, the only ids tested,
     * so such an object just stops after a hurt and takes the non-3 death path.
     */
    public static int daojuID = -1;
    /**
     * Shared pool for id 3: initProperty resets it to 100, each finished death subtracts
     * property[5], and hurt reads it for GameUI.dropEnmeyhpFrame.
     */
    public static int hp;
    public static int maxHp;
    public static int hurtDialgIndex;
    /**
     * Countdown in action calls: doHurt sets 8 and action lowers it by one, so GameUI.enmeyho is
     * cleared on the ninth call after doHurt last ran, and the value then stays clamped at 0.
     */
    public static int hpFrame;
    /**
     * Side bit copied into baseInfo[15] when an id-2 object strikes back.
     */
    public static int DRI;
    public static int Once = 0;

    /**
     * Action indices that setAction uses for the stop state (standID) and ST_OBJ_TRANSLATE
     * (breakID).
     */
    public byte standID;
    public byte breakID;
    
    public static final byte PRO_OBJ_BULLET_TYPE = (byte)32; //子弹类型
    public static final byte PRO_OBJ_ATTACK_INTERVAL = (byte)31; //攻击间隔
    public static final byte PRO_OBJ_ATT_AREA = (byte)33; //攻击范围

    public static final byte ST_OBJ_TRANSLATE = (byte)13; //移动

    /**
     * Size of the property array made in initProperty; the indices 31 to 33 above must stay below
     * it.
     */
    public static final int PRO_LENGHT = 34;
    public static final short ST_LENGHT = (short)14;

    /**
     * Row is the state baseInfo[3] and column is (actionID << 1) + baseInfo[15], so each action
     * index owns one entry per side. Example: action 1 in row 5 gives 7 on side 0 and 8 on side 1.
     * Two-entry rows accept only action 0.
     */
    public static final short[][] ACTION_ID_MAP = {
        new short[]{ 0, 0 },
        new short[]{ 0, 0 },
        new short[]{ 1, 1, 2, 3, 4, 5 },
        new short[]{ 0, 0 },
        new short[]{ 0, 0 },
        new short[]{ 6, 6, 7, 8, 9, 10 },
        new short[]{ 11, 11 },
    };

    public boolean aimInActiveArea() {
        return false;
    }

    public boolean action() {

        hpFrame--;
        if (hpFrame < 0) {
            hpFrame = 0;
            GameUI.enmeyho = false;
        }
        setMyAim();

        boolean IsInLogic = super.action();

        if (!IsInLogic) {
            // 平移状态仍视为已处理
            switch (baseInfo[3]) {
                case XDaoju.ST_OBJ_TRANSLATE: {
                    break;
                }

                default: {
                    return false;
                }
            }
        }

        return true;
    }

    /**
     * True if any target accepted the hit. A my-team object leaves range checks to each enemy's
     * hurtBy; an enemy object offers the hit to every hero with no box test, and to my-team actors
     * only when its attack box meets their collision box.
     */
    public boolean attack() {

        boolean isAtt = false;

        if (isMyTeam()) {
            int len = CGame.pActorEnemyTeam;
            while (--len >= 0) {
                XObject targetObj = CGame.objList[CGame.actorEnemyTeam[len]];

                if (targetObj == null || (targetObj == this) || !targetObj.canBeHurt()) {
                    continue;
                }

                if (targetObj.hurtBy(this)) {
                    isAtt = true;
                }
            }
        } else if (isEnemyTeam()) {

            for (int i = 0; i < CGame.heros.length; i++) {
                if (CGame.heros[i].hurtBy(this)) {

                    isAtt = true;
                }
            }

            int len = CGame.pActorMyTeam;
            while (--len >= 0) {
                XObject targetObj = CGame.objList[CGame.actorMyTeam[len]];

                if (targetObj == null || (targetObj == this) || !targetObj.canBeHurt()) {
                    continue;
                }

                if (Tools.isRectIntersect(getAttackBox(), targetObj.getCollisionBox())) {
                    if (targetObj.hurtBy(this)) {
                        isAtt = true;
                    }
                }
            }
        }

        return (isAtt == true) ? true : false;

    }

    /**
     * Hit tests happen only on key frames that are attack frames; when the animation ends,
     * property[31] becomes cold_time and the object stops.
     */
    public void doAttack() {

        // Until a hit lands, asc[1] also advances by the skip count on each call, for example 2
        // extra per call for a count of 2.
        if (!isHurt && getAttackFrameSkipNum() > 0) {
            asc[1] += getAttackFrameSkipNum();
        }

        if (isKeyFrame()) {
            if (isAttackFrame()) {
                // Each attack frame overwrites isHurt, so a later miss turns the skipping back on.
                isHurt = attack();
            }
        }

        if (isActionOver()) {
            cold_time = (short) property[PRO_OBJ_ATTACK_INTERVAL];
            setState(ST_OBJ_STOP);
        }
    }

    /**
     * Runs once the death animation ends. Id 3 charges property[5] to the shared hp and either
     * leaves for state 19 at zero or respawns; other ids end the encounter through state 19 or the
     * dialog rules below.
     */
    public void doDie() {
        if (isActionOver()) {
            
            if (daojuID == 3) {
                
                // Example: hp 100 and property[5] 5, both set by initProperty for id 3, reach 0 on
                // the twentieth finished death.
                hp -= property[5];
                
                if (hp <= 0) {
                    hp = 0;
                    CGame.setState((byte) 19); //过层随机物
                    GameUI.enmeyho = false;      
                    
                } else {
                    // baseInfo[15] is the side: a 50% roll keeps it, otherwise it is flipped
                    // before setMove so the end X fits the new side. Side 0 runs from the born X
                    // to -100, side 1 from -100 to 580, each with a new animation and property[2]
                    // of 15 plus getRandomInt(5).
                    if (baseInfo[15] == 0) {
                        if (Tools.isHappened(50)) {
                            if (daojuID == 3) {
                                this.setMove();
                                baseInfo[8] = pointerFirstBornX;
                                baseInfo[9] = pointerFirstBornY;
                                this.baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                                property[2] = 15+Tools.getRandomInt(5);
                            }
                        } else {
                            if (daojuID == 3) {
                                baseInfo[15] = 1;
                                this.setMove();
                                baseInfo[8] = -100;
                                baseInfo[9] = pointerFirstBornY;
                                baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                                property[2] = 15+Tools.getRandomInt(5);
                            }

                        }
                    } else {
                        if (Tools.isHappened(50)) {
                            if (daojuID == 3) {
                                this.setMove();
                                baseInfo[8] = -100;
                                baseInfo[9] = pointerFirstBornY;
                                baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                                property[2] = 15+Tools.getRandomInt(5);
                            }

                        } else {
                            if (daojuID == 3) {
                                baseInfo[15] = 0;
                                this.setMove();
                                baseInfo[9] = pointerFirstBornY;
                                baseInfo[8] = pointerFirstBornX;
                                property[2] = 15+Tools.getRandomInt(5);
                                baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                            }



                        }
                    }

                }


                return;
            }
            
            
            GameUI.enmeyho = false;      
            
            if (GameUI.daojuHpw > 0) {
                CGame.setState((byte) 19); //过层随机物
            }
            if (GameUI.daojuHpw <= 0) {
                if (CGame.dialogIndex == 16) {
                    CGame.isPass = true;
                    CGame.isOK = false; //显示按钮
                    CGame.isHurt = false;
                    CGame.setState((byte) 9);

                }
                // On level 11, and only while dialogIndex2 is 4, the hero's property[4] against
                // property[5] picks dlgTextID: full or more gives 4, at least 90% gives 5, lower
                // gives 6. Example: with property[5] 205, 205*9/10 is 184, so 190 gives 5 and 170
                // gives 6.
                if (CGame.curLevelID == 11) {

                    if (CGame.curHero.property[4]
                            >= CGame.curHero.property[5]) {

                        if (CGame.dialogIndex2 == 4) {
                            CGame.isOK = false; //显示按钮
                            CGame.isHurt = false;
                            
                            CGame.dialogIndex2 = 4;
                            CGame.dlgTextID = 4;
                            CGame.isPass = true;
                            CGame.setState((byte) 9);
                            
                        }
                    } else if (CGame.curHero.property[4]
                            >= CGame.curHero.property[5] * 9 / 10) {
                        if (CGame.dialogIndex2 == 4) {
                            CGame.dialogIndex2 = 4;
                            CGame.isOK = false; //显示按钮
                            CGame.isHurt = false;

                            CGame.isPass = true;
                            CGame.dlgTextID = 5;
                            CGame.setState((byte) 9);
                        }
                    } else if (CGame.curHero.property[4]
                            >= CGame.curHero.property[5] * 8 / 10) {
                        if (CGame.dialogIndex2 == 4) {
                            CGame.dialogIndex2 = 4;
                            CGame.isOK = false; //显示按钮
                            CGame.isHurt = false;
                            CGame.isPass = true;
                            CGame.dlgTextID = 6;
                            CGame.setState((byte) 9);
                        }
                    } else {
                        if (CGame.dialogIndex2 == 4) {
                            CGame.dialogIndex2 = 4;
                            CGame.isOK = false; //显示按钮
                            CGame.isHurt = false;
                            CGame.isPass = true;
                            CGame.dlgTextID = 6;
                            CGame.setState((byte) 9);
                        }

                    }

                }

            }
            
        }
    }

    /**
     * Keeps GameUI.enmeyho on and re-arms hpFrame on every call; only from the second counted
     * call, after the hurt animation ends, does it update dialog flags and pick the next state: id
     * 2 strikes back, id 3 leaves by auto-move, and others stop.
     */
    public void doHurt() {
        GameUI.enmeyho = true;
        hpFrame = 8;
        logicRunTime++;   
        if (logicRunTime > 1) {
            if (isActionOver()) {
                if (daojuID == 3) {
                    // Hides the XSimpleObject marker that follows CGame.curDaoju outside level 9.
                    XSimpleObject.isVisible = false;
                }
                
                if (CGame.dialogIndex == 2) {
                    CGame.isOK = true;
                }
                if (CGame.dialogIndex == 3) {
                    CGame.isOK = true;
                }
                
                if (CGame.dialogIndex == 4) {
                    CGame.isOK = true;
                }
                if (CGame.dialogIndex == 5) {
                    CGame.isOK = true;
                }
                if (CGame.dialogIndex == 6) {
                    CGame.isOK = true;
                }
                if (CGame.dialogIndex == 7) {
                    CGame.isOK = true;
                }
            
                // Dialog 14 advances to 15 only once XHero.suigu has reached 4 while the dialog
                // shows; suigu then restarts at 0.
                if (CGame.dialogIndex == 14) {
                    if (CGame.showDialog && XHero.suigu == 4) {
                        CGame.showDialog = false;
                        CGame.isOK = false;
                        CGame.isHurt = false;
                        CGame.setState((byte) 9);
                        
                        CGame.dialogIndex++;
                        XHero.suigu = 0;
                    }
                }
                
                if (daojuID == 2) {
                    // The hurt action index becomes the attack action index and DRI sets the side
                    // column; hurtID is zeroed for the next hurt.
                    attackID = hurtID;
                    baseInfo[15] = (short) DRI;
                    hurtID = 0;
                    setState(ST_OBJ_ATTACK);
                } else {
                    if (daojuID == 3) {
                        // Leaves toward X -50 and 300 below the current Y, with property[4]
                        // refilled from property[5].
                        autoMoveEndX = -50;   //最后消失的X坐标
                        autoMoveEndY = (short) (baseInfo[9] + 300);   //最后消失的Y坐标
                        property[4] = property[5];
                        clearFlag(FL_IN_DIE_STATE);
                        autoEndMoveDir = 0;
                        autoMoveDirChangeCounter = 0;
                        setFlag(FL_AUTOMOVE);
                        setState(ST_OBJ_AUTOMOVE);
                    } else {
                        setState(ST_OBJ_STOP);
                    }
                }
            }
        }
    }

    /**
     * Uses the same respawn rules as the id-3 branch of doDie, run from the stop state; for other
     * ids only the 50% roll is drawn.
     */
    public void doStop() {
        if (baseInfo[15] == 0) {
            if (Tools.isHappened(50)) {
                if (daojuID == 3) {
                    baseInfo[8] = pointerFirstBornX;
                    baseInfo[9] = pointerFirstBornY;
                    this.setMove();
                    this.baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                    property[2] = 15+Tools.getRandomInt(5);
                }
            } else {
                if (daojuID == 3) {
                    baseInfo[15] = 1;
                    this.setMove();
                    baseInfo[8] = -100;
                    baseInfo[9] = pointerFirstBornY;
                    property[2] = 15+Tools.getRandomInt(5);
                    baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                }

            }
        } else {
            if (Tools.isHappened(50)) {
                if (daojuID == 3) {
                    this.setMove();
                    baseInfo[8] = -100;
                    baseInfo[9] = pointerFirstBornY;
                    property[2] = 15+Tools.getRandomInt(5);
                    baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                }

            } else {
                if (daojuID == 3) {
                    baseInfo[15] = 0;
                    this.setMove();
                    baseInfo[9] = pointerFirstBornY;
                    baseInfo[8] = pointerFirstBornX;
                    baseInfo[6] = (short) Tools.getRandomIntInRegion(19, 22);
                    property[2] = 15+Tools.getRandomInt(5);
                }
            }
        }
    }

    /**
     * Empty: the dodge and break handlers do no work for this actor.
     */
    public void doShanbi() {
    }

    public void doBreak() {
    }

    /**
     * Damage is hitValue minus defence. Only a negative result is raised to 1, so a tie deals
     * 0. Example: 5 against 5 gives 0; 3 against 5 gives 1.
     */
    public int hurt(int hitValue, int defence) {
        hitValue -= defence;
        if (hitValue < 0) {
            hitValue = 1;
        }


        addHP(-hitValue);
        // GameUI.dropEnmeyhpFrame is the gap between GameUI.daojuHpw and the current hp, divided
        // by 7: the shared hp for id 3, otherwise CGame.curDaoju.property[4]. Example: 100 and 65
        // give 35/7 = 5; a gap under 7 gives 0, which is raised to 1.
        if (daojuID == 3) {
            GameUI.dropEnmeyhpFrame = (GameUI.daojuHpw-hp)/7;
        } else {
            GameUI.dropEnmeyhpFrame =(int)( (GameUI.daojuHpw-CGame.curDaoju.property[4])/7.0);            
        }


        if (GameUI.dropEnmeyhpFrame <= 0) {
            GameUI.dropEnmeyhpFrame = 1;
        }

        return hitValue;
    }

    public void init(short[] data) {
        super.init(data);
    }

    /**
     * Allocates property before anything reads it, seeds values, then lets the superclass finish.
     * Every instance that initializes resets the static hp and maxHp to 100.
     */
    public void initProperty() {
        property = new int[PRO_LENGHT];

        property[4]= property[5]=baseInfo[16];
        property[8] = 10;
        baseInfo[15] = 0;
        hp = 100;
        maxHp = 100; //修改最大生命
        standID = 0;
        property[2] = 15; //修改飞刀跳过帧率这样刀飞的就快点
        super.initProperty();
        if (daojuID == 3) {
            baseInfo[6] = 21;
            
            // setMove copies property[5] into property[4] before both are set to 5, so id 3 ends
            // with 5 in each; it also starts the object moving on side 0.
            this.setMove();
            property[4] = 5;
            property[5] = 5;
        }
    }

    /**
     * A negative animation id draws nothing. Id 3 passes baseInfo[15]==1 as the last
     * drawFrameWithNoSuit argument, so that argument follows its side. Exceptions are printed, not
     * thrown.
     */
    public void paint(Graphics g, int x, int y) {
        try {
            short anim = baseInfo[6];

            if ( anim < 0 ) {
                return;
            }


            Animation a = CGame.animations[anim];
            if ( a != null ) {
                if ( !checkClassFlag(FL_CLASS_IS_HERO) ) {   
                    
                    if (daojuID == 3) {      
                        a.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, (baseInfo[15] == 1) ? true: false);                           
                   
                    } else{
                        a.drawFrameWithNoSuit(g, baseInfo[7], asc[0], x, y, false);                           
                    } 
                }

                if ( !checkFlag(FL_DIED) ) {
                    showFaceInfo(g, x, y - 25);
                    showRuntimeFace(g, x, y - 25);
                    showAAEffect(g, x, y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setAction() {
        byte actionID = 0;

        // For id 3 the hurt action is always index 0, so its hurt lookup stays in columns 0 and 1.
        if (daojuID == 3) {
            hurtID=0;
        }
        
        switch ( baseInfo[ 3 ] ) {
            case ST_OBJ_STOP:
                actionID = standID;
                break;

            case ST_OBJ_HURT:
                actionID = hurtID;
                GameUI.emenyHurtNum++;
                break;

            case ST_OBJ_ATTACK:
                actionID = attackID;
                break;

            case XDaoju.ST_OBJ_TRANSLATE:
                actionID = breakID;
                break;

        }


        // States 9 and 13 have no row of their own and borrow row 0. The table only covers states
        // 0 to 6.
        if ( baseInfo[3] == ST_OBJ_AUTOMOVE || baseInfo[3] == XDaoju.ST_OBJ_TRANSLATE) {
            // Row 0 has two entries, so in these two states actionID must be 0 and baseInfo[15]
            // must be 0 or 1.
            super.setAnimationAction( ACTION_ID_MAP[0][ ( actionID << 1 ) + baseInfo[ 15 ] ] );
        } else {
            super.setAnimationAction( ACTION_ID_MAP[baseInfo[3]][ ( actionID << 1 ) + baseInfo[ 15 ] ] );
        }
    }

    /**
     * Starts an auto-move that ends 50 below the born Y, at X -100 for side 0 or 580 for side 1,
     * after refilling property[4] from property[5] and hiding the XSimpleObject marker. Callers
     * that flip the side must set baseInfo[15] before calling.
     */
    public void setMove() {

        XSimpleObject.isVisible = false;

        if (baseInfo[15] == 0) {

            property[4] = property[5];
            clearFlag(FL_IN_DIE_STATE);
            autoMoveEndX = -100;   //最后消失的X坐标
            autoMoveEndY = (short) (pointerFirstBornY + 50);   //最后消失的Y坐标

            //最后其将要面向的方向
            autoEndMoveDir = 0;
            autoMoveDirChangeCounter = 0;
            setFlag(FL_AUTOMOVE);
            setState(ST_OBJ_AUTOMOVE);
        } else {


            clearFlag(FL_IN_DIE_STATE);
            property[4] = property[5];
            autoMoveEndX = 580;   //最后消失的X坐标
            autoMoveEndY = (short) (pointerFirstBornY + 50);   //最后消失的Y坐标

            //最后其将要面向的方向
            autoEndMoveDir = 0;
            autoMoveDirChangeCounter = 0;
            setFlag(FL_AUTOMOVE);
            setState(ST_OBJ_AUTOMOVE);
        }




    }

    public void setState(short newState) {
        super.setState(newState);
    }
}
