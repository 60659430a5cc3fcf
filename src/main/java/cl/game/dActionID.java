/*
 * Action indices into the character animations, in three groups that each count from 0, so equal
 * values recur across groups. Left and right variants take consecutive values, left first.
 */
package cl.game;

public class dActionID
{

    /**
     * The budaowen ids 0 to 11 are the values stored in XDaoju.ACTION_ID_MAP: row 2 holds the hurt
     * ids 1 to 5, row 5 the attack ids 6 to 10 and row 6 the die id 11, with side 0 picking the
     * _left id and side 1 the _right one.
     */
    public static final short Action_ID_budaowen_stand        = 0;
    public static final short Action_ID_budaowen_hurt_1  = 1;
    public static final short Action_ID_budaowen_hurt_2_left  = 2;
    public static final short Action_ID_budaowen_hurt_2_right  = 3;
    public static final short Action_ID_budaowen_hurt_3  = 4;
    public static final short Action_ID_budaowen_hurt_30  = 5;
    /**
     * Attack ids continue straight after the hurt ids, so hurt and attack share one range from 0
     * to 11.
     */
    public static final short Action_ID_budaowen_attack_1  = 6;
    public static final short Action_ID_budaowen_attack_2_left  = 7;
    public static final short Action_ID_budaowen_attack_2_right  = 8;
    public static final short Action_ID_budaowen_attack_3  = 9;
    public static final short Action_ID_budaowen_attack_30  = 10;
    public static final short Action_ID_budaowen_die  = 11;


    /**
     * Ids 0 to 20 with no gaps; the single actions fangyu, fangyu_2, pofang and xuanyun sit
     * between the hurt pairs and the attack pairs.
     */
    public static final short Action_ID_zhujue_stand          = 0;
    public static final short Action_ID_zhujue_shanbi_left    = 1;
    public static final short Action_ID_zhujue_shanbi_right   = 2;
    public static final short Action_ID_zhujue_hurt01_left   = 3;
    public static final short Action_ID_zhujue_hurt01_right   = 4;
    public static final short Action_ID_zhujue_hurt02_left   = 5;
    public static final short Action_ID_zhujue_hurt02_right   = 6;
    public static final short Action_ID_zhujue_hurt03_left   = 7;
    public static final short Action_ID_zhujue_hurt03_right   = 8;
    public static final short Action_ID_zhujue_fangyu         = 9;
    public static final short Action_ID_zhujue_fangyu_2       = 10;
    public static final short Action_ID_zhujue_pofang         = 11;
    public static final short Action_ID_zhujue_xuanyun        = 12;
    /**
     * The attack pairs take 13 to 18, followed by the two ko ids.
     */
    public static final short Action_ID_zhujue_attack_1_left  = 13;
    public static final short Action_ID_zhujue_attack_1_right = 14;
    public static final short Action_ID_zhujue_attack_2_left  = 15;
    public static final short Action_ID_zhujue_attack_2_right = 16;
    public static final short Action_ID_zhujue_attack_3_left  = 17;
    public static final short Action_ID_zhujue_attack_3_right = 18;
    public static final short Action_ID_zhujue_ko1           = 19;
    public static final short Action_ID_zhujue_ko2           = 20;

    /**
     * This group repeats the zhujue numbering slot for slot from 0 to 20, so a name from either
     * group gives the same number for the same position.
     */
    public static final short Action_ID_diA_stand        = 0;
    public static final short Action_ID_diA_shanbi_left    = 1;
    public static final short Action_ID_diA_shanbi_right   = 2;
    public static final short Action_ID_diA_hurt1_left   = 3;
    public static final short Action_ID_diA_hurt1_right   = 4;
    public static final short Action_ID_diA_hurt2_left   = 5;
    public static final short Action_ID_diA_hurt2_right   = 6;
    public static final short Action_ID_diA_hurt3_left   = 7;
    public static final short Action_ID_diA_hurt3_right   = 8;
    public static final short Action_ID_diA_fangyu         = 9;
    public static final short Action_ID_diA_fangyu_2       = 10;
    public static final short Action_ID_diA_pofang         = 11;
    public static final short Action_ID_diA_xunyun        = 12;
    public static final short Action_ID_diA_attack_left  = 13;
    public static final short Action_ID_diA_attack_right = 14;
    public static final short Action_ID_diA_attack_2_left  = 15;
    public static final short Action_ID_diA_attack_2_right = 16;
    public static final short Action_ID_diA_attack_3_left  = 17;
    public static final short Action_ID_diA_attack_3_right = 18;
    public static final short Action_ID_diA_ko_left           = 19;
    public static final short Action_ID_diA_ko_right           = 20;

}
