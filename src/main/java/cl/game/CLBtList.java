/*
 * Lays out, scrolls and hit-tests numbered touch buttons inside a rectangular viewport, in one of
 * four modes: a single scrolling row (type 0), a single scrolling column (type 1), or pages of
 * row-by-column grids swiped sideways (type 2) or up and down (type 3). initBtList builds the
 * list, and a caller then sets positions and sizes. The caller drives it with pointPressed,
 * pointMove and pointReleased, which share the press coordinates, the drag offsets and the current
 * start index or page. getPaintItems turns that state into item rectangles, paint draws them with
 * a progress indicator, and getIndex combines page, start and slot into one item number.
 */
package cl.game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CLBtList {
    public static final int TYPE_LIST_HCENTER = 0;
    public static final int TYPE_LIST_VCENTER = 1;
    public static final int TYPE_LIST_H_MAP = 2;
    public static final int TYPE_LIST_V_MAP = 3;
    private int btItemAllSize;
    private int colNum;
    private int curPreMoveX;
    private int curPreMoveY;
    private int curPressX;
    private int curPressY;
    /**
     * Viewport rectangle as {x, y, width, height}; width and height also serve as the page stride
     * in types 2 and 3.
     */
    private int[] edgBlock;
    /**
     * Item count on the last page of a grid list, or 0 when the last page is full.
     */
    private int endPageItemNum;
    public int listType;
    private int moveDis;
    private int offsetX;
    private int offsetY;
    private int onePageNum;
    /**
     * Index of the first visible item in types 0 and 1; only the code paths of those two types
     * change it.
     */
    private int pageStartIndex;
    /**
     * Value of pageStartIndex captured by pointPressed, so a type 0 drag moves the start by at
     * most one from where the touch began.
     */
    public int preStartIndex;
    private int rowNum;
    /**
     * Slot of the selected item within the visible window or page, added to the start and page in
     * getIndex.
     */
    private int screenIndex;
    private int spaceW = 60;
    private int spaceH = 60;
    private int pointW = 60;
    private int pointH = 60;
    /**
     * Number of grid pages in types 2 and 3; it stays 1 for types 0 and 1 unless resetList
     * recomputes it.
     */
    private int pageNum = 1;
    private int pageIndex = 0;
    private int startX;
    private int startY;
    private Image[] imgBar = null;
    private String[] strBtNames = null;

    private CLBtList() {
    }

    /**
     * Draws one marker per page, centred on the viewport's horizontal middle and placed 2 pixels
     * above its bottom edge. imgBar[1] marks the current page and imgBar[0] the others; nothing is
     * drawn for a single page.
     */
    private void drawHMapProgressBar(Graphics g) {
        if (this.imgBar != null && this.pageNum > 1) {
            int setWidth = this.imgBar[0].getWidth();
            // Shifts the first marker left so the row is symmetric: 4 pages of 10-pixel markers
            // give -20 + 5 = -15, so markers sit at -15, -5, 5 and 15 from the middle; 3 pages
            // give -10, so they sit at -10, 0 and 10.
            int dis_offsetPos = this.pageNum % 2 == 0 ? ((-this.pageNum) / 2) * setWidth + (setWidth / 2) : (-(this.pageNum - 1)) / 2 * setWidth;
            for (int i = 0; i < this.pageNum; i++) {
                if (this.pageIndex == i) {
                    g.drawImage(this.imgBar[1], ((this.edgBlock[0] + (this.edgBlock[2] / 2)) + (i * setWidth)) + dis_offsetPos, (this.edgBlock[1] + this.edgBlock[3]) - 2, dConfig.ANCHOR_HB);
                } else {
                    g.drawImage(this.imgBar[0], ((this.edgBlock[0] + (this.edgBlock[2] / 2)) + (i * setWidth)) + dis_offsetPos, (this.edgBlock[1] + this.edgBlock[3]) - 2, dConfig.ANCHOR_HB);
                }
            }
        }
    }

    /**
     * imgBar[0] is the track and imgBar[1] the thumb, both drawn along the bottom of the viewport;
     * the bar appears only when the items overflow one window.
     */
    private void drawHprogressBar(Graphics g) {
        if (this.imgBar != null && this.btItemAllSize > this.onePageNum) {
            // barSpace is how far the thumb can travel inside the track.
            int barSpace = this.imgBar[0].getWidth() - this.imgBar[1].getWidth();
            int barStart = this.edgBlock[0] + (this.edgBlock[2] - barSpace) / 2;
            // Scales pageStartIndex over the scrollable range: 10 items, 4 visible, a 100-pixel
            // track and a 20-pixel thumb give barSpace 80, and start 3 gives 3 * 80 * 10 / 6 / 10
            // = 40.
            int barOffset = ((this.pageStartIndex * barSpace) * 10) / (this.btItemAllSize - this.onePageNum) / 10;
            g.drawImage(this.imgBar[0], this.edgBlock[0] + (this.edgBlock[2] / 2), (this.edgBlock[1] + this.edgBlock[3]) - (this.imgBar[1].getHeight() / 2), dConfig.ANCHOR_HV);
            // The thumb is capped at the track end.
            g.drawImage(this.imgBar[1], barStart + (barOffset > barSpace ? barSpace : barOffset), (this.edgBlock[1] + this.edgBlock[3]) - (this.imgBar[1].getHeight() / 2), dConfig.ANCHOR_HV);
        }
    }

    /**
     * Same page markers as the horizontal version, but stacked in a column 2 pixels inside the
     * viewport's right edge and centred on its vertical middle.
     */
    private void drawVMapProgressBar(Graphics g) {
        if (this.imgBar != null && this.pageNum > 1) {
            int setHeight = this.imgBar[0].getHeight();
            int dis_offsetPos = this.pageNum % 2 == 0 ? ((-this.pageNum) / 2) * setHeight + (setHeight / 2) : (-(this.pageNum - 1)) / 2 * setHeight;
            for (int i = 0; i < this.pageNum; i++) {
                if (this.pageIndex == i) {
                    g.drawImage(this.imgBar[1], (this.edgBlock[0] + this.edgBlock[2]) - 2, ((this.edgBlock[1] + (this.edgBlock[3] / 2)) + (i * setHeight)) + dis_offsetPos, dConfig.ANCHOR_RV);
                } else {
                    g.drawImage(this.imgBar[0], (this.edgBlock[0] + this.edgBlock[2]) - 2, ((this.edgBlock[1] + (this.edgBlock[3] / 2)) + (i * setHeight)) + dis_offsetPos, dConfig.ANCHOR_RV);
                }
            }
        }
    }

    /**
     * Vertical track and thumb along the right edge of the viewport, with the same proportional
     * thumb offset as drawHprogressBar.
     */
    private void drawVprogressBar(Graphics g) {
        if (this.imgBar != null && this.btItemAllSize > this.onePageNum) {
            int barSpace = this.imgBar[0].getHeight() - this.imgBar[1].getHeight();
            int barStart = this.edgBlock[1] + (this.edgBlock[3] - barSpace) / 2;
            int barOffset = ((this.pageStartIndex * barSpace) * 10) / (this.btItemAllSize - this.onePageNum) / 10;
            g.drawImage(this.imgBar[0], (this.edgBlock[0] + this.edgBlock[2]) - (this.imgBar[1].getWidth() / 2), this.edgBlock[1] + (this.edgBlock[3] / 2), dConfig.ANCHOR_HV);
            g.drawImage(this.imgBar[1], (this.edgBlock[0] + this.edgBlock[2]) - (this.imgBar[1].getWidth() / 2), barStart + (barOffset > barSpace ? barSpace : barOffset), dConfig.ANCHOR_HV);
        }
    }

    /**
     * Order matters: setType must run before setRowCol, which branches on listType. btItemAllSize
     * must also be set before it, because the page count of types 2 and 3 is derived from it.
     */
    public static CLBtList initBtList(int type, int[] edgBlock, int pointNum, int rowNum, int colNum) {
        CLBtList list = new CLBtList();
        list.setType(type);
        list.screenIndex = 0;
        list.pageStartIndex = 0;
        list.setBlockEdg(edgBlock);
        list.btItemAllSize = pointNum;
        list.setRowCol(rowNum, colNum);
        return list;
    }

    /**
     * Page capacity is r * c; types 0 and 1 then flatten it into one row or one column of that
     * many slots.
     */
    private void setRowCol(int r, int c) {
        this.pageIndex = 0;
        this.rowNum = r;
        this.colNum = c;
        this.onePageNum = this.colNum * this.rowNum;
        switch (this.listType) {
            case 0:
                this.rowNum = 1;
                this.colNum = this.onePageNum;
                return;
            case 1:
                this.rowNum = this.onePageNum;
                this.colNum = 1;
                return;
            case 2:
            case 3:
                // Ceiling division: 10 items at 6 per page give 1 and then 2 pages, with 4 items
                // on the last. Zero items give 0 pages, and a page size of 0 throws
                // ArithmeticException here.
                this.pageNum = this.btItemAllSize / this.onePageNum;
                this.pageNum = this.btItemAllSize % this.onePageNum == 0 ? this.pageNum : this.pageNum + 1;
                this.endPageItemNum = this.btItemAllSize % this.onePageNum;
                return;
            default:
                return;
        }
    }

    public void drawProgressBar(Graphics g) {
        switch (this.listType) {
            case 0:
                drawHprogressBar(g);
                return;
            case 1:
                drawVprogressBar(g);
                return;
            case 2:
                drawHMapProgressBar(g);
                return;
            case 3:
                drawVMapProgressBar(g);
                return;
            default:
                return;
        }
    }

    /**
     * Returns the stored array itself, so changes to it move the viewport.
     */
    public int[] getBlockEdg() {
        return this.edgBlock;
    }

    /**
     * Absolute item number. In grids it is pageIndex * onePageNum + screenIndex, so page 1, slot 2
     * at 6 per page gives 8; in a row or column it is pageStartIndex + screenIndex.
     */
    public int getIndex() {
        return (this.pageIndex * this.onePageNum) + this.pageStartIndex + this.screenIndex;
    }

    /**
     * Each element is an int array {x, y, width, height, item index} in screen coordinates with
     * the drag offset applied. It covers the visible items plus a margin, so items sliding in
     * during a drag are already present.
     */
    public Vector getPaintItems() {
        int i;
        Vector items = new Vector();
        int i2;
        switch (this.listType) {
            case 0:
                // Type 0 starts two items before the window, clamped at 0, and ends two after it,
                // clamped at the item count; start 5 with 4 visible yields items 3 to 10 when they
                // exist.
                if (this.pageStartIndex - 2 < 0) {
                    i2 = this.pageStartIndex - 1 < 0 ? 0 : this.pageStartIndex - 1;
                } else {
                    i2 = this.pageStartIndex - 2;
                }
                i = i2;
                while (i < this.pageStartIndex + this.onePageNum + 2 && i < this.btItemAllSize) {
                    // X is laid out from item 0, so offsetX, which is negative after scrolling,
                    // brings the window start to startX.
                    items.addElement(new int[]{this.startX + (this.spaceW * i) + this.offsetX, this.startY, this.pointW, this.pointH, i});
                    i++;
                }
                break;
            // Type 1 keeps a margin of one item above and one below the window.
            case 1:
                if (this.pageStartIndex - 1 < 0) {
                    i = 0;
                } else {
                    i = this.pageStartIndex - 1;
                }
                while (i < this.pageStartIndex + this.onePageNum + 1 && i < this.btItemAllSize) {
                    items.addElement(new int[]{this.startX, (this.startY + (this.spaceH * i)) + this.offsetY, this.pointW, this.pointH, i});
                    i++;
                }
                break;
            // Grid types build the current page and one neighbour on each side. Each page is
            // shifted by one viewport width, or height in type 3, and filled row by row up to the
            // last item.
            case 2:
                if (this.pageIndex - 1 < 0) {
                    i2 = 0;
                } else {
                    i2 = this.pageIndex - 1;
                }
                while (i2 <= this.pageIndex + 1 && i2 < this.pageNum) {
                    for (int n = 0; n < this.onePageNum && (this.onePageNum * i2) + n < this.btItemAllSize; n++) {
                        // Slot n sits at column n % colNum and row n / colNum: with 3 columns,
                        // slot 4 is column 1, row 1.
                        items.addElement(new int[]{((this.startX + (this.edgBlock[2] * i2)) + ((n % this.colNum) * this.spaceW)) + this.offsetX, this.startY + ((n / this.colNum) * this.spaceH), this.pointW, this.pointH, (this.onePageNum * i2) + n});
                    }
                    i2++;
                }
                break;
            case 3:
                if (this.pageIndex - 1 < 0) {
                    i2 = 0;
                } else {
                    i2 = this.pageIndex - 1;
                }
                while (i2 <= this.pageIndex + 1 && i2 < this.pageNum) {
                    for (i = 0; i < this.onePageNum && (this.onePageNum * i2) + i < this.btItemAllSize; i++) {
                        items.addElement(new int[]{this.startX + ((i % this.colNum) * this.spaceW), ((this.startY + (this.edgBlock[3] * i2)) + ((i / this.colNum) * this.spaceH)) + this.offsetY, this.pointW, this.pointH, (this.onePageNum * i2) + i});
                    }
                    i2++;
                }
                break;
        }
        return items;
    }

    public int getScreenIndex() {
        return this.screenIndex;
    }

    public int getSize() {
        return this.btItemAllSize;
    }

    /**
     * Clipping to the viewport hides the margin items that lie outside it. The selected item, the
     * one equal to getIndex, gets its own colour, and each rectangle is labelled with its item
     * number.
     */
    public Vector paint(Graphics g) {
        g.setClip(this.edgBlock[0], this.edgBlock[1], this.edgBlock[2], this.edgBlock[3]);
        g.setColor(16776960);
        g.drawRect(this.edgBlock[0], this.edgBlock[1], this.edgBlock[2] - 2, this.edgBlock[3] - 2);
        Vector vector = getPaintItems();
        for (int i = 0; i < vector.size(); i++) {
            int[] rects = (int[]) vector.elementAt(i);
            g.setColor(16711680);
            if (rects[4] == getIndex()) {
                g.setColor(65280);
            }
            g.drawRect(rects[0], rects[1], rects[2], rects[3]);
            g.setColor(0);
            g.drawString("ID: " + rects[4], rects[0] + (rects[2] / 2), rects[1] + (rects[3] / 2), dConfig.ANCHOR_HT);
        }
        drawProgressBar(g);
        // Resets the clip to a fixed rectangle at the origin so later drawing is not limited to
        // the viewport.
        g.setClip(0, 0, 480, 320);
        // Returns the same rectangles that were drawn, for reuse by the caller.
        return vector;
    }

    /**
     * Acts only once the touch has moved more than 10 pixels from the press point and there is
     * more than one window of items, so small jitters during a tap do not scroll.
     */
    public void pointMove(int x, int y) {
        switch (this.listType) {
            case 0:
                if (Math.abs(x - this.curPressX) > 10 && this.btItemAllSize > this.onePageNum) {
                    // The offset grows by the step since the previous move event, not since the
                    // press, because curPreMoveX is updated each time.
                    this.moveDis = x - this.curPreMoveX;
                    this.curPreMoveX = x;
                    this.offsetX += this.moveDis;
                    // The drag may overshoot either end by half the viewport: with 10 items, 4
                    // visible, spaceW 60 and width 240, the offset stays between -480 and 120.
                    if (this.offsetX > this.edgBlock[2] / 2) {
                        this.offsetX = this.edgBlock[2] / 2;
                    }
                    int tempTotalX = ((this.btItemAllSize - this.onePageNum) * this.spaceW) * -1;
                    if (this.offsetX < tempTotalX - (this.edgBlock[2] / 2)) {
                        this.offsetX = tempTotalX - (this.edgBlock[2] / 2);
                    }
                    // The start index moves by one from its value at press time, in the drag
                    // direction and clamped to the valid range, whatever the drag length.
                    if (x - this.curPressX < -10) {
                        this.pageStartIndex = this.preStartIndex + 1;
                        this.pageStartIndex = this.pageStartIndex > this.btItemAllSize - this.onePageNum ? this.btItemAllSize - this.onePageNum : this.pageStartIndex;
                        return;
                    } else if (x - this.curPressX > 10) {
                        this.pageStartIndex = this.preStartIndex - 1;
                        this.pageStartIndex = this.pageStartIndex >= 0 ? this.pageStartIndex : 0;
                        return;
                    } else {
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                if (Math.abs(y - this.curPressY) > 10 && this.btItemAllSize > this.onePageNum) {
                    this.moveDis = y - this.curPreMoveY;
                    this.curPreMoveY = y;
                    this.offsetY += this.moveDis;
                    if (this.offsetY > this.edgBlock[3] / 2) {
                        this.offsetY = this.edgBlock[3] / 2;
                    }
                    int tempTotalY = ((this.btItemAllSize - this.onePageNum) * this.spaceH) * -1;
                    if (this.offsetY < tempTotalY - (this.edgBlock[3] / 2)) {
                        this.offsetY = tempTotalY - (this.edgBlock[3] / 2);
                    }
                    // Start follows the offset directly. Division truncates toward zero, so offset
                    // -130 with spaceH 60 gives -2 and start 2, while any positive overshoot gives
                    // 0.
                    this.pageStartIndex = this.offsetY / this.spaceH;
                    this.pageStartIndex = this.pageStartIndex <= 0 ? Math.abs(this.pageStartIndex) : 0;
                    return;
                } else {
                    return;
                }
            case 2:
                if (Math.abs(x - this.curPressX) > 10 && this.btItemAllSize > this.onePageNum) {
                    this.moveDis = x - this.curPreMoveX;
                    this.curPreMoveX = x;
                    this.offsetX += this.moveDis;
                    if (this.offsetX > this.edgBlock[2] / 2) {
                        this.offsetX = this.edgBlock[2] / 2;
                    }
                    // Grid drags are limited to the span of all pages plus half a viewport at each
                    // end; the page itself changes only on release.
                    int tempTotalX2 = ((this.pageNum - 1) * this.edgBlock[2]) * -1;
                    if (this.offsetX < tempTotalX2 - (this.edgBlock[2] / 2)) {
                        this.offsetX = tempTotalX2 - (this.edgBlock[2] / 2);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                if (Math.abs(y - this.curPressY) > 10 && this.btItemAllSize > this.onePageNum) {
                    this.moveDis = y - this.curPreMoveY;
                    this.curPreMoveY = y;
                    this.offsetY += this.moveDis;
                    if (this.offsetY > this.edgBlock[3] / 2) {
                        this.offsetY = this.edgBlock[3] / 2;
                    }
                    int tempTotalY2 = ((this.pageNum - 1) * this.edgBlock[3]) * -1;
                    if (this.offsetY < tempTotalY2 - (this.edgBlock[3] / 2)) {
                        this.offsetY = tempTotalY2 - (this.edgBlock[3] / 2);
                        return;
                    }
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Must precede pointMove and pointReleased, which measure from these coordinates and the saved
     * start index.
     */
    public void pointPressed(int x, int y) {
        this.curPressX = x;
        this.curPressY = y;
        this.curPreMoveX = x;
        this.curPreMoveY = y;
        this.preStartIndex = this.pageStartIndex;
    }

    /**
     * Returns the absolute index of a tapped item, or -1 when the gesture was a drag or hit no
     * slot.
     */
    public int pointReleased(int x, int y) {
        int tempTotal;
        int i;
        switch (this.listType) {
            case 0:
                // Whenever the list can scroll, even on a tap, this snaps the row to whole items
                // at the current start and plays the pull sound.
                if (this.btItemAllSize > this.onePageNum) {
                    MusicSound.playSound(MusicSound.SOUND_PULL_INDEX);
                    this.offsetX = this.spaceW * this.pageStartIndex * -1;
                }
                // A tap moved less than 10 pixels. Slot rectangles are tested at their unscrolled
                // positions, which match the screen once the offset has been snapped.
                if (Math.abs(x - this.curPressX) < 10) {
                    for (i = 0; i < this.onePageNum && i < this.btItemAllSize - this.pageStartIndex; i++) {
                        if (Tools.isPointInRect_XYWH(x, y, new short[]{(short) (this.startX + (this.spaceW * i)), (short) this.startY, (short) this.pointW, (short) this.pointH})) {
                            setScreenIndex(i);
                            return getIndex();
                        }
                    }
                    break;
                }
                break;
            case 1:
                if (this.btItemAllSize > this.onePageNum) {
                    // Snaps the column: overshoot is pulled back to either end; otherwise the
                    // offset truncates toward zero to a whole item, so -130 becomes -120 and the
                    // start becomes 2.
                    tempTotal = ((this.btItemAllSize - this.onePageNum) * this.spaceH) * -1;
                    if (this.offsetY > 0) {
                        this.offsetY = 0;
                    } else if (this.offsetY < tempTotal) {
                        this.offsetY = tempTotal;
                    } else {
                        this.offsetY = (this.offsetY / this.spaceH) * this.spaceH;
                    }
                    this.pageStartIndex = Math.abs(this.offsetY / this.spaceH);
                }
                if (Math.abs(y - this.curPressY) < 10) {
                    for (i = 0; i < this.onePageNum && i < this.btItemAllSize - this.pageStartIndex; i++) {
                        if (Tools.isPointInRect_XYWH(x, y, new short[]{(short) this.startX, (short) (this.startY + (this.spaceH * i)), (short) this.pointW, (short) this.pointH})) {
                            setScreenIndex(i);
                            return getIndex();
                        }
                    }
                    break;
                }
                break;
            case 2:
                // A move of 10 pixels or more to the right goes back a page, and one beyond 10
                // pixels to the left goes forward, each clamped to the page range. Exactly 10 to
                // the left is neither a page change nor a tap.
                if (x - this.curPressX >= 10) {
                    this.pageIndex = this.pageIndex - 1 < 0 ? 0 : this.pageIndex - 1;
                } else if (x - this.curPressX < -10) {
                    this.pageIndex++;
                    this.pageIndex = this.pageIndex <= this.pageNum - 1 ? this.pageIndex : this.pageNum - 1;
                    // a full last page leaves endPageItemNum at 0 and needs no clamping
                    if (this.pageIndex == this.pageNum - 1 && this.endPageItemNum > 0 && getScreenIndex() >= this.endPageItemNum) {
                        setScreenIndex(this.endPageItemNum - 1);
                    }
                }
                // The offset is snapped to the chosen page even when the page did not change,
                // which undoes any partial drag.
                this.offsetX = (this.pageIndex * this.edgBlock[2]) * -1;
                if (Math.abs(x - this.curPressX) < 10) {
                    // Slots are tested in page-local positions and only up to the last existing
                    // item of the page.
                    for (i = 0; i < this.onePageNum && (this.pageIndex * this.onePageNum) + i < this.btItemAllSize; i++) {
                        if (Tools.isPointInRect_XYWH(x, y, new short[]{(short) (this.startX + ((i % this.colNum) * this.spaceW)), (short) (this.startY + ((i / this.colNum) * this.spaceH)), (short) this.pointW, (short) this.pointH})) {
                            setScreenIndex(i);
                            return getIndex();
                        }
                    }
                    break;
                }
                break;
            case 3:
                // Vertical counterpart of the type 2 release: a move down of 10 pixels or more
                // goes back a page, and one up beyond 10 goes forward.
                if (y - this.curPressY >= 10) {
                    this.pageIndex = this.pageIndex - 1 < 0 ? 0 : this.pageIndex - 1;
                } else if (y - this.curPressY < -10) {
                    this.pageIndex++;
                    this.pageIndex = this.pageIndex <= this.pageNum - 1 ? this.pageIndex : this.pageNum - 1;
                    // Keeps the selection on an existing item: with 4 items on the last page, a
                    // screenIndex of 5 becomes 3.
                    if (this.pageIndex == this.pageNum - 1 && this.endPageItemNum > 0 && getScreenIndex() >= this.endPageItemNum) {
                        setScreenIndex(this.endPageItemNum - 1);
                    }
                }
                this.offsetY = (this.pageIndex * this.edgBlock[3]) * -1;
                if (Math.abs(y - this.curPressY) < 10) {
                    for (i = 0; i < this.onePageNum && (this.pageIndex * this.onePageNum) + i < this.btItemAllSize; i++) {
                        if (Tools.isPointInRect_XYWH(x, y, new short[]{(short) (this.startX + ((i % this.colNum) * this.spaceW)), (short) (this.startY + ((i / this.colNum) * this.spaceH)), (short) this.pointW, (short) this.pointH})) {
                            setScreenIndex(i);
                            return getIndex();
                        }
                    }
                    break;
                }
                break;
        }
        return -1;
    }

    /**
     * Clears scrolling and selection and recomputes pages for a new item count. pageSize becomes
     * the page capacity and must not be 0, or the division below throws.
     */
    public void resetList(int size, int pageSize, String[] strBtName) {
        this.screenIndex = 0;
        this.pageStartIndex = 0;
        this.curPreMoveX = 0;
        this.curPreMoveY = 0;
        this.preStartIndex = 0;
        this.offsetX = 0;
        this.offsetY = 0;
        this.moveDis = 0;
        this.btItemAllSize = size;
        this.onePageNum = pageSize;
        // Same ceiling division as setRowCol: 7 items at 3 per page give 3 pages, with 1 item on
        // the last.
        this.pageNum = this.btItemAllSize / this.onePageNum;
        this.pageNum = this.btItemAllSize % this.onePageNum == 0 ? this.pageNum : this.pageNum + 1;
        this.endPageItemNum = this.btItemAllSize % this.onePageNum;
        this.pageIndex = 0;
        setNames(strBtName);
    }

    public void setBlockEdg(int[] value) {
        this.edgBlock = value;
    }

    /**
     * Screen position of the first visible slot; drawing, snapping and tap testing all measure
     * slots from it.
     */
    public void setFistItemPosition(int x, int y) {
        this.startX = x;
        this.startY = y;
    }

    /**
     * Types 0 and 1 keep the window full, or start at 0 when all items fit in it. With 10 items, 4
     * visible and index 8, start becomes 6 and screenIndex 2, so getIndex() still gives 8.
     */
    public void setIndex(int index) {
        switch (this.listType) {
            case 0:
            case 1:
                this.pageStartIndex = index;
                this.screenIndex = 0;
                if (this.pageStartIndex + this.onePageNum > this.btItemAllSize) {
                    this.pageStartIndex = this.btItemAllSize > this.onePageNum ? this.btItemAllSize - this.onePageNum : 0;
                    this.screenIndex = index - this.pageStartIndex;
                }
                // Both offsets are set, so the window scrolls to the new start on whichever axis
                // the type uses.
                this.offsetY = (this.pageStartIndex * this.spaceH) * -1;
                this.offsetX = (this.pageStartIndex * this.spaceW) * -1;
                return;
            case 2:
                // Grid index 13 at 6 per page lands on page 2, slot 1, and the content is shifted
                // two viewport widths to the left.
                this.pageIndex = index / this.onePageNum;
                this.screenIndex = index % this.onePageNum;
                this.offsetX = (this.pageIndex * this.edgBlock[2]) * -1;
                return;
            case 3:
                this.pageIndex = index / this.onePageNum;
                this.screenIndex = index % this.onePageNum;
                this.offsetY = (this.pageIndex * this.edgBlock[3]) * -1;
                return;
            default:
                return;
        }
    }

    public void setItemSpace(int w, int h) {
        this.spaceW = w;
        this.spaceH = h;
    }

    public void setNames(String[] value) {
        this.strBtNames = value;
    }

    public void setPointRect(int w, int h) {
        this.pointW = w;
        this.pointH = h;
    }

    /**
     * In types 0 and 1, imgBar[0] and imgBar[1] are the track and thumb; in types 2 and 3 they are
     * the other-page and current-page markers.
     */
    public void setProgressBar(Image[] progress) {
        this.imgBar = progress;
    }

    public void setScreenIndex(int index) {
        this.screenIndex = index;
    }

    public void setType(int type) {
        this.listType = type;
    }
}
