/*
 * Plays a frame animation built from an array of images or from a horizontal strip cut into
 * equal-width frames. setActStart begins playback, and logic advances one frame every
 * FRAME_DELAY_TIME calls, ending after actCountNum loops. paintEffect draws the current frame, and
 * its form without a position also steps logic once per draw.
 */
package cl.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CLEffect {
    /**
     * Lookup table indexed by the trans argument of drawImage, so trans must be 0 to 7.
     */
    public static final int[] COOLEDIT_2_MIDP2 = new int[]{0, 6, 3, 5, 2, 1, 7, 4};
    public int FRAME_DELAY_TIME = 1;
    private int actCountNum = 1;
    private int actIndex;
    private int actNum = 1;
    private int bornX;
    private int bornY;
    private int curActCount = 0;
    private int frameDelayTime;
    private final boolean loadAllModuls = true;
    private Image[] modules;
    private Image texture;
    public boolean isShowAct = false;
    public int stopActionIndex = 0;

    public CLEffect(Image modol) {
        this.texture = modol;
    }

    public CLEffect() {
    }

    public CLEffect(Image modol, int num) {
        this.texture = modol;
        setActNum(num);
    }

    public CLEffect(Image[] modol) {
        this.actNum = modol.length;
        this.modules = modol;
    }

    /**
     * Passes the mapped transform to drawRegion; the source region and anchor go through
     * unchanged.
     */
    public static final void drawImage(Graphics g, Image img, int src_x, int src_y, int src_w, int src_h, int x, int y, int anthor, int trans) {
        g.drawRegion(img, src_x, src_y, src_w, src_h, COOLEDIT_2_MIDP2[trans], x, y, anthor);
    }

    /**
     * Cuts the strip into num frames of width / num: a 240-pixel strip with num 4 gives 60-pixel
     * frames at x 0, 60, 120 and 180, and leftover pixels are dropped. The strip is released
     * afterwards.
     */
    private void setActNum(int num) {
        int i = 0;
        this.actNum = num;
        this.modules = new Image[this.actNum];
        while (i < this.actNum) {
            this.modules[i] = Image.createImage(this.texture, (this.texture.getWidth() / this.actNum) * i, 0, this.texture.getWidth() / this.actNum, this.texture.getHeight(), 0);
            i++;
        }
        this.texture = null;
    }

    public void destory() {
        this.texture = null;
        this.modules = null;
    }

    public int getActNum() {
        return this.actNum;
    }

    public boolean isStopAtLast() {
        return this.actIndex == this.actNum - 1;
    }

    public void logic() {
        if (this.isShowAct) {
            this.frameDelayTime++;
            if (this.frameDelayTime >= this.FRAME_DELAY_TIME) {
                this.frameDelayTime = 0;
                // Reaching the end counts a loop. Playback stops once the count reaches
                // actCountNum, unless actCountNum is -1 or a nonzero stop frame is set, which
                // keeps it running.
                if (this.actIndex + 1 >= this.actNum) {
                    this.curActCount++;
                    if (this.curActCount >= this.actCountNum && this.actCountNum != -1 && this.stopActionIndex == 0) {
                        this.isShowAct = false;
                    }
                }
                // After the last frame playback returns to stopActionIndex, so a nonzero value
                // loops from that frame to the last, or holds the last frame when it equals actNum
                // - 1.
                this.actIndex = this.actIndex + 1 >= this.actNum ? this.stopActionIndex : this.actIndex + 1;
            }
        }
    }

    public void paintEffect(Graphics g) {
        if (this.isShowAct) {
            paintEffect(g, this.bornX, this.bornY);
            logic();
        }
    }

    public void paintEffect(Graphics g, int x, int y) {
        if (this.isShowAct) {
            g.drawImage(this.modules[this.actIndex], x, y, dConfig.ANCHOR_HV);
        }
    }

    /**
     * Also resets stopActionIndex, so setframeStopAtLast must be called after this to take effect.
     */
    public void setActStart() {
        this.isShowAct = true;
        this.frameDelayTime = 0;
        this.actIndex = 0;
        this.stopActionIndex = 0;
        this.curActCount = 0;
    }

    public void setActionCountNum(int num) {
        this.actCountNum = num;
    }

    public void setXY(int x, int y) {
        this.bornX = x;
        this.bornY = y;
    }

    public void setframeDelay(int delay) {
        this.FRAME_DELAY_TIME = delay;
    }

    public void setframeStopAtLast(int stopIndex) {
        this.stopActionIndex = stopIndex;
    }
}
