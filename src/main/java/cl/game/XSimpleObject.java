/*
 * Draws a static scene object and passes its save data through the inherited stream format.
 * Animation 23 is an overlay: on level 9 the dialog step and XHero.suigu pick its frame and x, and
 * elsewhere it follows CGame.curDaoju on screen while the shared isVisible flag is set. Only state
 * 0 sets an animation action, and every entry of the one-row ACTION_ID_MAP is 0.
 */
package cl.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.lcdui.Graphics;

public class XSimpleObject extends XObject
{
	/**
	 * Shared by every instance; XDaoju clears it when its id-3 object moves or finishes a hurt,
	 * and paint reads it for animation 23 outside level 9.
	 */
	public static boolean isVisible=false;
    public XSimpleObject()
    {
    }
    
    public void paint( Graphics g, int x, int y )
    {   
        try{
            short anim = baseInfo[ 6 ];
            
            if(anim == 23){
                if(CGame.curLevelID == 9){
                    // The frame test reads baseInfo[7] as an earlier paint left it, so a frame
                    // above 5, such as the 6 set outside level 9, stops drawing here.
                    if(baseInfo[7] > 5||CGame.gameState == 9 || CGame.dialogIndex == 1) return; 
                
                    // Dialog steps 2 to 8 map to frames 0, 0, 1, 2, 3, 4 and 5; steps 3, 5 and 7
                    // shift right by 200, and step 8 centres on S_WIDTH_HALF (240).
                    if(CGame.dialogIndex == 2){
                        baseInfo[7] = 0; 
                    }else if(CGame.dialogIndex == 3){
                        baseInfo[7] = 0; 
                        x += 200;
                    }else if(CGame.dialogIndex == 4){
                        baseInfo[7] = 1;
                    }else if(CGame.dialogIndex == 5){
                        baseInfo[7] = 2;                    
                        x += 200;
                    }else if(CGame.dialogIndex == 6){
                        baseInfo[7] = 3;
                    }else if(CGame.dialogIndex == 7){
                        baseInfo[7] = 4;
                        x += 200;
                    }else if(CGame.dialogIndex == 8){
                        baseInfo[7] = 5;
                    
                        x = dConfig.S_WIDTH_HALF;
                    }else{
                        baseInfo[7] = 0;
                        
                        // Any other step draws by XHero.suigu: 1 or 2 give frame 0, 3 gives frame
                        // 1, and any other value draws nothing.
                        if (XHero.suigu == 1) {
                            baseInfo[7] = 0;
                        } else if(XHero.suigu == 2){
                            baseInfo[7] = 0;
                        } else if (XHero.suigu == 3) {
                            baseInfo[7] = 1;
                        } else{
                            return;
                        }
                        
                        
                    }
                    
                }else {
                    if(!isVisible) return;
                    baseInfo[7] = 6;                
                    // World position minus camera offset turns the coordinates of CGame.curDaoju
                    // into screen coordinates.
                    x = CGame.curDaoju.baseInfo[8] - XCamera.getCameraX();
                    y = CGame.curDaoju.baseInfo[9] - XCamera.getCameraY();
                }
                
            }
            
            
            
            
                        
            Animation a;
            if ( anim >= 0 )
            {
                a = CGame.animations[anim];

                if ( a != null )
                {
                    // Non-hero objects and hero animation 0 draw with suitInfo; other hero
                    // animations draw without it.
                    if ( !checkClassFlag( FL_CLASS_IS_HERO ) )
                    {
                        a.drawFrame( g, baseInfo[ 7 ], asc[ 0 ], x, y, false, suitInfo );
                    }
                    else if ( anim != 0 )
                    {
                        a.drawFrame( g, baseInfo[ 7 ], asc[ 0 ], x, y, false );
                    }
                    else
                    {
                        a.drawFrame( g, baseInfo[ 7 ], asc[ 0 ], x, y, false, suitInfo );
                    }

                    if ( !checkFlag( FL_DIED ) )
                    {
						showHintInfo(g, x, y);
                        
                        if (baseInfo[3] != 6 && (CGame.classFlags[baseInfo[0]] & 4) != 4) {
                            byte classFlag = CGame.classFlags[baseInfo[0]];
                        }

                        showFaceInfo(g, x, y - 25);
                        showRuntimeFace(g, x, y - 25);
                        showAAEffect(g, x, y);
                    }
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    public void initProperty()
    {
    }

    public void setAction()
    {
        switch ( baseInfo[ 3 ] )
        {
            case 0:
            {
                // Only state 0 changes the animation; the column is the side bit, and both entries
                // are 0.
                super.setAnimationAction( ACTION_ID_MAP[baseInfo[3]][ baseInfo[ 15 ] ] );
                break;
            }

            default:
            {
                
                break;
            }
        }
    }
    
    public static final short[][] ACTION_ID_MAP = { new short[]{ 0, 0 }, };


    /**
     * Load and save delegate to the superclass and print any exception instead of throwing, so a
     * failed read leaves the stream wherever it stopped.
     */
    public void parseSaveInfo( DataInputStream dis )
    {
        try
        {
        	super.parseSaveInfo( dis );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
    public void getSaveInfo( DataOutputStream dos )
    {
        try
        {
        	super.getSaveInfo( dos );
        }
        catch( Exception e )
        {
            e.printStackTrace();
        }
    }
}
