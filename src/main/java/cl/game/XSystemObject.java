/*
 * Invisible controller objects, either a script runner or a trailer-camera trigger, chosen by type
 * at construction. Each frame a script object scans its script, while a trailer camera waits for
 * the hero to enter its activate box, or for active, and then makes itself the current trailer
 * camera in CGame.
 */
package cl.game;

import java.io.DataInputStream;
import java.io.DataOutputStream;

public class XSystemObject extends XObject
{
    public int type;
    public boolean active = false;

    // type
    public static final byte T_SCRIPT   = 0;
    public static final byte T_TRAILER_CAMERA = 1;

    public XSystemObject( int type )
    {
        this.type = type;
    }

    public void initProperty()
    {

    }

    public void parseSaveInfo( DataInputStream dis )
    {
    }
    public void getSaveInfo( DataOutputStream dos )
    {
    }

    

    /**
     * Only trailer cameras save anything, SAVED_INFO_DEFAULT plus an empty array; scripts return
     * null.
     */
    public byte[][] getSaveInfo(){
        return (type ==  T_TRAILER_CAMERA)
                ? new byte[][]{ SAVED_INFO_DEFAULT, new byte[ 0 ] }
                : null;
    }

    public void setAction()
    {

    }

    public boolean action()
    {
    		// A script whose scanScript returns true makes action return false; every other path
    		// returns true.
    		if(type == T_SCRIPT) if(scanScript()) return false;
    			
            if(type == T_TRAILER_CAMERA && CGame.m_currentTrailerCamera != this){
                XHero curHero = CGame.curHero;
                short[] box = getActivateBox();
                if(active || Tools.isPointInRect( curHero.baseInfo[ 8 ], curHero.baseInfo[ 9 ], box[ 0 ],box[ 1 ],box[ 2 ],box[ 3 ] ) 
                ){
                    // A different camera that is already current has its timeline index set to -1,
                    // and flag 256 is then set on this object.
                    if(CGame.m_currentTrailerCamera != null && CGame.m_currentTrailerCamera != this){
                        CGame.m_currentTrailerCamera.m_timelineIndex = -1;
                        setFlag( (short)256 );
                    }

                    CGame.m_currentTrailerIndex = CGame.GetTrailerIDByCameraID( baseInfo[ 1 ] );
                    CGame.m_currentTrailerCameraActorID = baseInfo[ 1 ];
                    CGame.m_currentTrailerCamera = this;
                    CGame.m_currentTrailerFrame = -1;
                    // Only heros[0] is checked. A hero with FL_DO_LOGIC is sent back to ST_OBJ_STOP.
                    for(int i=0; i< 1 ; i++){
                        if(CGame.heros[i].checkFlag(FL_DO_LOGIC)){
                            CGame.heros[i].setState(ST_OBJ_STOP);
                        }
                    }

					// 清除发生剧情时前帧的输入
					Key.InitKey();

                }
            }
            return true;
    }

}
