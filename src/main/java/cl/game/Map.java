/*
 * Loads tile maps and their shared graphic sets from map.bin, answers collision and cell queries
 * on the current map, and draws the level scene. loadLevel reads the maps a level needs, then the
 * map items and build items those maps point to. It then uses bitsets of 64-bit words to destroy
 * the MLGs no longer needed and read the new ones, and finally sets current_map and the static
 * cell and pixel sizes. paint draws a background image and an optional dim layer, then calls
 * drawBuildLevel. drawBuildLevel puts each build in the camera window into objDrawTable, a
 * fixed-size doubly linked list kept in layer-then-Y order, and draws that list in two passes
 * around the crow and overlay images. Collision calls read the physics layer first and fall back
 * to the build layer.
 */
package cl.game;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * Static fields hold the current level and the caches shared by all maps; instance fields hold one
 * map's header, its three layers, and references into the shared item caches.
 */
public class Map {

    /**
     * Exclusive end of the cell window scanned by drawBuildLevel; it can lie past the map edge.
     */
    private static int endCol;
    private static int endRow;

    private static int p_objDrawTable_end;
    /**
     * Next unused slot in objDrawTable. Slots are handed out in order and are only reused after
     * clearObjDrawTable resets this to 0.
     */
    private static int p_objDrawTable_free;
    /**
     * Slot of the first node in draw order, or -1 when the list is empty.
     */
    private static int p_objDrawTable_head;

    public static void clearBuildDrawPosInfo() {
    }

    public static void clearObjDrawTable() {
        // Only the pointers are reset; old slot contents stay, but insertDrawObject writes all six
        // fields and the type of each slot it takes, so stale data is never read.
        p_objDrawTable_head = p_objDrawTable_end = -1;
        p_objDrawTable_free = 0;
    }

    /**
     * Draws to the current graphics from a cutted source of the backBufferImg.
     * 
     * @param g
     *            Graphics to paint to.
     * @param srcX
     *            Source x coordinate.
     * @param srcY
     *            Source y coordinate.
     * @param srcW
     *            Source width.
     * @param srcH
     *            Source height.
     * @param destX
     *            Destination x coordinate.
     * @param destY
     *            Destination y coordinate.
     */
    private static void copyFromBackImage(final Graphics g, final int srcX,
            final int srcY, final int srcW, final int srcH, final int destX,
            final int destY) {
        // The clip limits drawing to the destination rectangle, and the image is offset so that
        // source point (srcX, srcY) lands on (destX, destY).
        g.setClip(destX, destY, srcW, srcH);
        g.drawImage(buffer, destX - srcX, destY - srcY, Graphics.LEFT
                | Graphics.TOP);
        // Restores the clip to the full 480x320 screen so later drawing is not cut to this
        // rectangle.
        g.setClip(0, 0, 480, 320);
    }

    /**
     * 判断新对象是否应排在已有对象之前绘制（按图层，同层按Y坐标）
     */
    private static boolean countObjDrawOrder(final short obj_x,
            final short obj_y, short obj_layer, final short orgObj_x,
            final short orgObj_y, final short orgObj_layer) {
        // A sky object always goes after a non-sky one, and a non-sky object always goes before a
        // sky one. Otherwise the lower layer goes first, and within one layer the smaller Y goes
        // first. Equal layer and Y return false, so the new node goes after nodes already in the
        // list. Example: new (layer 50, y 120) against existing (layer 50, y 200) returns true.
        boolean isInserted = false;

        if (obj_layer != LAYER_SKY || orgObj_layer == LAYER_SKY) {
            if (obj_layer != LAYER_SKY && orgObj_layer == LAYER_SKY) {
                isInserted = true;
            } else {
                if (obj_layer <= orgObj_layer) {
                    if (obj_layer < orgObj_layer) {
                        isInserted = true;
                    } else if ( obj_y < orgObj_y) {
                        isInserted = true;
                    }
                }
            }
        }
        return isInserted;
    }

    /**
     * 释放缓冲对象
     */
    public static void destoryBuffer() {
        // Zero sizes make the next initBuffer see a size change and create a new image.
        bufferWidth = bufferHeight = 0;
        bg = null;
        buffer = null;
    }

    /**
     * Also nulls the shared static slots at this map's item indices, so loadLevel treats those
     * items as not loaded and reads them again. Other maps pointing at the same items keep their
     * own references.
     */
    private void destroy() {
        groundData = buildData = phyData = null;

        mi_mlg = null;
        mi_moduleData = null;
        mi_itemData = null;
        Map.mi_mlgs[mapItemIndex] = null;
        Map.mi_moduleDatas[mapItemIndex] = null;
        Map.mi_itemDatas[mapItemIndex] = null;

        bi_mlg = null;
        bi_moduleData = null;
        bi_itemData = null;
        Map.bi_mlgs[buildItemIndex] = null;
        Map.bi_moduleDatas[buildItemIndex] = null;
        Map.bi_itemDatas[buildItemIndex] = null;
    }

    public static void destroy(int mapIndex) {
    }

    /**
     * Draws the whole specific region of the map to the back buffer image.
     */
    private static void drawBuffer(int startCol1, int startRow1, int endCol1,
            int endRow1) {
        // The range is clamped to the map before drawing.
        if (startCol1 < 0) {
            startCol1 = 0;
        }
        if (startRow1 < 0) {
            startRow1 = 0;
        }
        if (endCol1 >= map[current_map].widthByTile) {
            endCol1 = map[current_map].widthByTile - 1;
        }
        if (endRow1 >= map[current_map].heightByTile) {
            endRow1 = map[current_map].heightByTile - 1;
        }
        // The buffer is addressed as a ring: a cell is drawn at its pixel position modulo the
        // buffer size. Example: cellWidth 16, bufferWidth 496, column 35 gives 560 % 496 = 64.
        int cellY = (startRow1 * map[current_map].cellHeight) % bufferHeight;
        for (int cellYIndex = startRow1; cellYIndex <= endRow1; cellYIndex++) {
            int cellX = (startCol1 * map[current_map].cellWidth)
                    % bufferWidth;
            for (int cellXIndex = startCol1; cellXIndex <= endCol1; cellXIndex++) {
                int loc = cellXIndex + cellYIndex
                        * map[current_map].widthByTile;
                // The mask reads the ground byte as an unsigned item index, 0 to 255.
                int itemIndex = map[current_map].groundData[loc] & 0xff;
                if (itemIndex > -1) { // 过滤
                    // Two lookups follow. mi_itemData holds (module-data entry, frame) pairs per
                    // item, and mi_moduleData holds (MLG id, module id) pairs per entry, so item 3
                    // reads bytes 6 and 7 of mi_itemData.
                    int t_mlgID = map[current_map].mi_itemData[itemIndex << 1] & 0xff;
                    int t_frameIndex = map[current_map].mi_itemData[(itemIndex << 1) + 1] & 0xff;
                    int mlgID = map[current_map].mi_moduleData[(t_mlgID << 1) + 0] & 0xff;
                    int moduleID = map[current_map].mi_moduleData[(t_mlgID << 1) + 1] & 0xff;
                    // A cell whose MLG is not loaded prints its id and is left undrawn.
                    if( mapMLGs[mlgID] == null ){
                    	System.out.println(">> MLGID = " + mlgID);
                    } else {
                        mapMLGs[mlgID].drawModule(bg, moduleID, cellX, cellY,
                                Graphics.LEFT | Graphics.TOP, t_frameIndex);
                    }
                }
                // Stepping and wrapping is enough in place of a modulo because initBuffer makes
                // the buffer wider than one cell.
                cellX += map[current_map].cellWidth;
                if (cellX >= bufferWidth) {
                    cellX -= bufferWidth;
                }
            }
            // Rows wrap the same way as columns.
            cellY += map[current_map].cellHeight;
            if (cellY >= bufferHeight) {
                cellY -= bufferHeight;
            }
        }
    }

    /**
     * Draws one build at screen point (x, y). bi_itemData[index] is a flat run of 4-byte parts:
     * module-data entry, frame, and signed x and y offsets from -128 to 127. The part count is
     * length >> 2, so 12 bytes give 3 parts. Each part's entry selects an (MLG index, module
     * index) pair in bi_moduleData.
     */
    private static void drawBuild(Graphics g, int x, int y, int index) {
        int itemCount = map[current_map].bi_itemData[index].length >> 2;
        for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
            int itemIndex4 = itemIndex << 2;
            byte mlgID = map[current_map].bi_itemData[index][itemIndex4++];
            byte frameIndex = map[current_map].bi_itemData[index][itemIndex4++];
            byte relative_x = map[current_map].bi_itemData[index][itemIndex4++];
            byte relative_y = map[current_map].bi_itemData[index][itemIndex4++];

            int mlgID2 = mlgID << 1;
            int mlgIndex = map[current_map].bi_moduleData[mlgID2 + 0];
            int moduleIndex = map[current_map].bi_moduleData[mlgID2 + 1];

            mapMLGs[mlgIndex].drawModule(g, moduleIndex, x + relative_x, y
                    + relative_y, Graphics.LEFT | Graphics.TOP, frameIndex);
        }

    }

    //游戏背景显示
    private static void drawBuildLevel(Graphics g) {
        // When set, nothing of the level is drawn: no builds, no objects and no overlays.
        if (CGame.onlyDrawSomeBody) {
            return;
        }

        // Scans the cells on screen, from the camera's top-left cell, and four more on each side.
        // Cells outside the map are skipped, or end the loop, below.
        Map.startRow = topLeftY / getCellHeight() - 4;
        // Example: topLeftY 100 with 16-pixel cells gives startRow 6 - 4 = 2. A 320-pixel screen
        // gives screenHeightByTile 21, so endRow is 2 + 21 + 8 = 31, exclusive.
        Map.endRow = Map.startRow + screenHeightByTile + 8;
        Map.startCol = topLeftX / getCellWidth() - 4;
        Map.endCol = Map.startCol + screenWidthByTile + 8;

        // Rows above the map are skipped; the first row below it ends the scan, since later rows
        // are further down.
        for (int drawY = startRow; drawY < endRow; drawY++) {
            if (drawY < 0) {
                continue;
            }
            if (drawY >= map[current_map].heightByTile) {
                break;
            }
            // Offset of the row's first cell in the row-major layers.
            int line = drawY * map[current_map].widthByTile;
            for (int drawX = startCol; drawX < endCol; drawX++) {
                if (drawX < 0) {
                    continue;
                }
                if (drawX >= map[current_map].widthByTile) {
                    break;
                }
                // Negative build bytes mean no build in the cell; a non-negative one is a build
                // index placed at the cell's top-left pixel in the middle layer.
                byte buildIndex = map[current_map].buildData[line + drawX];
                if (buildIndex > -1) {
                    insertDrawObject((short) buildIndex, NODE_TYPE_BUILD,
                            (short) (drawX * getCellWidth()), (short) (drawY
                                    * getCellHeight()), LAYER_MIDDLE);
                }
            }
        }
        
        // First pass: builds and every object that is not a hero, enemy, item or effect. This
        // method only adds to the list; clearObjDrawTable is what empties it.
        drawObject(g);
        
        
        // 游戏循环乌鸦荡动画
        if(CGame.gameState == 4){
        	 // The crow frame advances only in game state 4. logicTime goes 1, 2, 3, 4; at 1 and
        	 // at 4 the remainder is 1, so it is reset to 1 and the frame moves on. After the
        	 // first frame this means one step every three calls.
        	 ++logicTime;
	        if (logicTime % 3 == 1) {
	            logicTime = 1;
	            ++crowIndex;
	        }
        }
       
        // imgTemp1 holds three frames, so the index wraps back to 0.
        if (crowIndex >= 3) {
            crowIndex = 0;
        }
        // The level id picks only the crow's height: 195 for levels 0-1, 185 for levels 2-3, 190
        // for levels 4-8. Other levels draw no crow. It is always centred at x 240.
        switch (CGame.curLevelID) {
        case 0:
        case 1:
            g.drawImage(imgTemp1[crowIndex], 480 / 2, 195, Graphics.HCENTER
                    | Graphics.VCENTER);
            break;
        case 2:
        case 3:
            g.drawImage(imgTemp1[crowIndex], 480 / 2, 185, Graphics.HCENTER
                    | Graphics.VCENTER);
            break;
        case 4:
        case 5:
            g.drawImage(imgTemp1[crowIndex], 480 / 2, 190, Graphics.HCENTER
                    | Graphics.VCENTER);
            break;
        case 6:
        case 7:
        case 8:
            g.drawImage(imgTemp1[crowIndex], 480 / 2, 190, Graphics.HCENTER
                    | Graphics.VCENTER);
            break;
        }
       
        // Anchored to the bottom centre of the 320-pixel screen, so it covers the first pass and
        // the crow.
        if(CGame.curLevelID<9){
        	g.drawImage(imgTemp2, 480 / 2, 320, Graphics.BOTTOM
                   | Graphics.HCENTER);
        }
        
        // Each of the 13 slots with time left draws koImg again at the screen centre.
        for (int i = 0; i < 13; i++) {
            if (CGame.curHero.showFontTime[i] > 0) {
                g.drawImage(CGame.koImg, 480 / 2,
                        320 / 2, Graphics.HCENTER
                                | Graphics.VCENTER);
            }
        }

        // Second pass: heroes, enemies, items and effects are drawn on top of everything above.
        // Builds are drawn again in this pass.
        drawObject(g, true);
    }

    private static void drawGroundLevel(Graphics g, int x, int y, int w, int h) {
    }

    /**
     * 绘制缓冲表中除人物、敌人、道具和效果之外的对象以及建筑
     */
    private static void drawObject(Graphics g) {
        // Walks the list from the head through each node's next link ([5]) until it reaches -1.
        // Each object is drawn at its world position minus the camera position.
        boolean isEnd = false;
        if (p_objDrawTable_head >= 0) {
            int p = p_objDrawTable_head;
            while (!isEnd) {
                // For object nodes the id is an index passed to CGame.getObject; for build nodes
                // it is a build index.
                short objTableIndex = objDrawTable[p][NODE_ID];
                switch (objDrawTable_type[p]) {
                case NODE_TYPE_OBJ:
                	XObject object = CGame.getObject(objTableIndex);
                    // baseInfo[6]: 类型, 23: 效果, baseInfo[8]/[9]: 当前坐标
                    if (!(object instanceof XHero) && !(object instanceof XEnemy) &&
                            !(object instanceof XDaoju) && object.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] != 23 && (object != null ) && object.checkFlag(XObject.FL_VISIBLE)&&!object.checkFlag(XObject.FL_DIED)) {
                    	object.paint(g, object.baseInfo[XObject.INFO_OBJ_X] - XCamera.getCameraX(),
                    			object.baseInfo[XObject.INFO_OBJ_Y] - XCamera.getCameraY());
                   
                    }
                    break;
                case NODE_TYPE_BUILD:
                    // Builds use the pixel position stored in the node, as drawBuildLevel computed
                    // it from the cell.
                    drawBuild(g, objDrawTable[p][NODE_POS_X] - XCamera.getCameraX(),
                            objDrawTable[p][NODE_POS_Y] - XCamera.getCameraY(),
                            objTableIndex);
                    break;
                default:
                    break;
                }
                // Next link; -1 marks the tail.
                p = objDrawTable[p][NODE_END];
                if (p < 0) {
                    isEnd = true;
                }
            }
        }
    }

    /**
     * Same walk and coordinates as the one-argument overload, with the object filter reversed.
     */
    private static void drawObject(Graphics g,boolean isTouchEffect) {
        boolean isEnd = false;
        if (p_objDrawTable_head >= 0) {
            int p = p_objDrawTable_head;
            while (!isEnd) {
                short objTableIndex = objDrawTable[p][NODE_ID];
                switch (objDrawTable_type[p]) {
                case NODE_TYPE_OBJ:
                    XObject object = CGame.getObject(objTableIndex);
                    // An effect object (animation 23) is set to the sky layer. This changes the
                    // object, not this node, so the current order is kept.
                    if( object.baseInfo[XObject.INFO_OBJ_ANIMATION_ID] == 23 )
                        object.setLayer((short) LAYER_SKY);//只要检测到是效果就必须放在天空层。
                    else if( object instanceof XHero || object instanceof XEnemy|| object instanceof XDaoju );
                    else break;
                    if( (object != null ) && object.checkFlag(XObject.FL_VISIBLE)&&!object.checkFlag(XObject.FL_DIED)) {
                    	//调用对象的paint方法画对象，包括动画效果，HERO人物等
                    	object.paint(g, object.baseInfo[XObject.INFO_OBJ_X] - XCamera.getCameraX(),
                    			object.baseInfo[XObject.INFO_OBJ_Y] - XCamera.getCameraY());
                    }
                    break;
                case NODE_TYPE_BUILD:
                    drawBuild(g, objDrawTable[p][NODE_POS_X] - XCamera.getCameraX(),
                            objDrawTable[p][NODE_POS_Y] - XCamera.getCameraY(),
                            objTableIndex);
                    break;
                default:
                    break;
                }
                p = objDrawTable[p][NODE_END];
                if (p < 0) {
                    isEnd = true;
                }
            }
        }
    }

    public static void drawSmallMap(Graphics g, int x, int y, int w, int h,
            int real_w, int real_h) {

    }

    /**
     * cellHeight here is the static field reached through the instance; loadLevel sets it to the
     * current map's cell height.
     */
    public static int getCellHeight() {
        return map[current_map].cellHeight;
    }

    public static int getCellWidth() {
        return map[current_map].cellWidth;
    }

    /**
     * Row-major cell index from a pixel point, using the static cell sizes. Example: 16x16 cells,
     * widthByTile 40, point (50, 35) gives 2 * 40 + 3 = 83.
     */
    public static int getCurMapPos(int pixelX, int pixelY) {
    	return pixelY/cellHeight*map[current_map].widthByTile+pixelX/cellWidth;
      }
    
    public static Map getCurrent() {
        return map[current_map];
    }

    public static int getHeigthByTitle() {
        return map[current_map].heightByTile;
    }

    public static int getLayerData(byte Layer_type, int pixelX, int pixelY) {
    	return -1;
    }

    /**
     * 返回地图像素高
     * 
     * @return
     */
    public static int getMapHeight() {
        // height is the static field reached through the instance; loadLevel sets it to the
        // current map's pixel height.
        return map[current_map].height;
    }

    /**
     * 返回地图像素宽
     * 
     * @return
     */
    public static int getMapWidth() {
        // width is the static field, set by loadLevel to the current map's pixel width.
        return map[current_map].width;
    }

    /**
     * 获取有特殊属性的格子的中心点坐标的集合<br>
     * 返回,该方法返回的是一个int型的数组,里面如下显示: [0]x坐标 [1]y坐标 [2]x坐标 [3]y坐标........<br>
     * 
     * @param cellType
     *            格子类型
     * @return
     */
    public static int[] getSpecialCellGather(final int cellType) {
        // Scans the physics layer in row-major order and stores the centre of each matching cell.
        // Example: 16x16 cells, widthByTile 40, cell 83 gives column 3 and row 2, so the centre is
        // (56, 40).
        Vector gather = new Vector();
        for (int i = 0, length = map[current_map].widthByTile; i < map[current_map].phyData.length; i++) {
            // The cast compares only the low 8 bits of cellType with the stored byte.
            if (map[current_map].phyData[i] == (byte) cellType) {
                int cx = i % length * map[current_map].cellWidth
                        + map[current_map].cellWidth / 2;
                int cy = i / length * map[current_map].cellHeight
                        + map[current_map].cellHeight / 2;
                gather.addElement(new int[] { cx, cy });
            }
        }
        // Flattened to x, y pairs in scan order; when no cell matches, the result is an empty
        // array.
        int[] result = new int[gather.size() * 2];
        for (int iii = 0; iii < gather.size(); iii++) {
            result[iii * 2 + 0] = ((int[]) gather.elementAt(iii))[0];
            result[iii * 2 + 1] = ((int[]) gather.elementAt(iii))[1];
        }
        return result;
    }

    public static int getWidthByTitle() {
        return map[current_map].widthByTile;
    }

    /**
     * Intialialize the back buffer image.
     */
    private static void initBuffer() {
        // The width is one screen plus at least one spare cell, and the height is one screen plus
        // two spare rows of cells, so the ring buffer has room for scrolled-in cells. Example:
        // 16-pixel cells give 480 + 16 = 496 by 320 + 32 = 352. 50-pixel cells give (9 + 2) * 50 =
        // 550 wide.
        int newWidth, newHeight;
        if ((480 % map[current_map].cellWidth) == 0) {
            newWidth = 480 + map[current_map].cellWidth;
        } else {
            newWidth = (480 / map[current_map].cellWidth + 2)
                    * map[current_map].cellWidth;
        }
        if ((320 % map[current_map].cellHeight) == 0) {
            newHeight = 320 + map[current_map].cellHeight * 2;
        } else {
            newHeight = (320 / map[current_map].cellHeight + 2)
                    * map[current_map].cellHeight;
        }
        // The image is recreated only when the size changes, so a level with the same cell sizes
        // reuses the old buffer.
        if ((newWidth != bufferWidth) || (newHeight != bufferHeight)) {
            bufferWidth = newWidth;
            bufferHeight = newHeight;
            buffer = Image.createImage(bufferWidth, bufferHeight);
            bg = buffer.getGraphics();
        }
    }

    public static void initGlobalData(int count) {
        // Every map index used in CGame.map_relation must be below count. Calling this again drops
        // all cached maps.
        map = new Map[count];
    }

    /**
     * Intialize the tile map.
     */
    private static void initMap() {
        // The screen size in tiles is rounded up, plus one more for a partly shown edge cell.
        // Example: 16-pixel cells give 30 + 1 = 31 columns; 50-pixel cells give 9 + 1 + 1 = 11.
        screenWidthByTile = (byte) (480 / map[current_map].cellWidth);
        screenHeightByTile = (byte) (320 / map[current_map].cellHeight);

        if ((480 % map[current_map].cellWidth) != 0) {
            ++screenWidthByTile;
        }
        if ((320 % map[current_map].cellHeight) != 0) {
            ++screenHeightByTile;
        }
        ++screenWidthByTile;
        ++screenHeightByTile;

        redraw = true;
        initBuffer();
    }

    /**
     * 初始化缓冲表
     */
    public static void initObjDrawTable() {
        // Every slot and type is set to -1 before the list is emptied.
        for (int y = 0; y < objDrawTable.length; y++) {
            objDrawTable_type[y] = -1;
            for (int x = 0; x < objDrawTable[y].length; x++) {
                objDrawTable[y][x] = -1;
            }
        }
        clearObjDrawTable();
    }

    /**
     * 插入一个要被绘制的控制实例到缓冲表中<br>
     * 
     * @param id
     *            the node id: an objList index or a build index
     * @param type
     *            节点类型
     * @param pixelX 
     *            X 像素坐标
     * @param pixelY
     *            Y 像素坐标
     * @param layer
     *            绘制层级
     * @return
     */
    public static boolean insertDrawObject(short id, byte type,
            short pixelX, short pixelY, short layer) {
        // The list is searched from the head for the first node the new one must come before. The
        // new node is linked in ahead of that node, or appended after the tail when no node
        // qualifies. Example: middle-layer nodes at y 100 and 200; inserting y 150 fails against
        // 100, then succeeds against 200 and goes between them.
        boolean isInserted = false;
    	//调度人物显示的图层，默认是放在LAYER_MIDDLE中
        if (layer != LAYER_BACK_GROUND && layer != LAYER_MIDDLE
                && layer != LAYER_SKY) {
            // Any layer other than the three known ones is drawn as middle.
            layer = LAYER_MIDDLE;
        }
         
        // When all slots are taken, nothing is inserted and false is returned.
        if (p_objDrawTable_free >= 0 && p_objDrawTable_free < objDrawTable.length) {
            if (p_objDrawTable_head >= 0) {
                isInserted = false;
                int orgP = p_objDrawTable_head;
                while (isInserted == false) {
                	/**
                	 * 根据对象的Y坐标及图层，将对象依次插入到缓冲表中
                	 * 如果对象的图层是   LAYER_SKY 天空层，就一直放在最后绘制
                	 */
                    if (countObjDrawOrder(pixelX, pixelY, layer,
                            objDrawTable[orgP][2], objDrawTable[orgP][3],
                            objDrawTable[orgP][4])) {
                        // Saves the previous link of the node being displaced; the new node takes
                        // it and points forward to orgP.
                        int tmp = objDrawTable[orgP][0];
                        objDrawTable[p_objDrawTable_free][0] = (short) tmp;
                        objDrawTable[p_objDrawTable_free][1] = id;
                        objDrawTable[p_objDrawTable_free][2] = pixelX;
                        objDrawTable[p_objDrawTable_free][3] = pixelY;
                        objDrawTable[p_objDrawTable_free][4] = layer;
                        objDrawTable[p_objDrawTable_free][5] = (short) orgP;
                        objDrawTable_type[p_objDrawTable_free] = type;

                        objDrawTable[orgP][0] = (short) p_objDrawTable_free;
                        // A new node with no previous link becomes the head; otherwise the old
                        // previous node's next link is redirected to it.
                        if (objDrawTable[p_objDrawTable_free][0] < 0) {
                            p_objDrawTable_head = p_objDrawTable_free;
                        } else {
                            objDrawTable[tmp][5] = (short) p_objDrawTable_free;
                        }

                        p_objDrawTable_free++;
                        isInserted = true;
                    } else if (objDrawTable[orgP][5] == -1) {
                        objDrawTable[p_objDrawTable_free][0] = (short) orgP;
                        objDrawTable[p_objDrawTable_free][1] = id;
                        objDrawTable[p_objDrawTable_free][2] = pixelX;
                        objDrawTable[p_objDrawTable_free][3] = pixelY;
                        objDrawTable[p_objDrawTable_free][4] = layer;
                        objDrawTable[p_objDrawTable_free][5] = -1;

                        objDrawTable_type[p_objDrawTable_free] = type;
                        objDrawTable[orgP][5] = (short) p_objDrawTable_free;
                        isInserted = true;
                        p_objDrawTable_free++;
                    } else {
                        // Follows the next link ([5]).
                        orgP = objDrawTable[orgP][5];
                    }
                }
            } else {
                // First node of an empty list: both links are -1 and it becomes the head.
                objDrawTable[p_objDrawTable_free][0] = -1;
                objDrawTable[p_objDrawTable_free][1] = id;
                objDrawTable[p_objDrawTable_free][2] = pixelX;
                objDrawTable[p_objDrawTable_free][3] = pixelY;
                objDrawTable[p_objDrawTable_free][4] = layer;
                objDrawTable[p_objDrawTable_free][5] = -1;

                objDrawTable_type[p_objDrawTable_free] = type;
                p_objDrawTable_head = p_objDrawTable_free;
                p_objDrawTable_free++;
                isInserted = true;
            }
        }
        return isInserted;
    }

    /**
     * 检测碰撞
     */
    public static int isCollision(int real_x, int real_y) {
        // 默认不可站立且不可穿过
        int result = COLLISION_CANT_STAND | COLLISION_CANT_THROUGH;
        // Row-major cell index of the pixel point; only the flat index is range-checked.
        int smallMapIndex = real_y / map[current_map].cellHeight
                * map[current_map].widthByTile + real_x
                / map[current_map].cellWidth;

        if (smallMapIndex < 0 || smallMapIndex >= map[current_map].groundData.length) {
            // Outside the map, the result is blocked plus COLLISION_OUT_OF_MAP, 0x43.
            result |= COLLISION_OUT_OF_MAP;
            return result;
        }

        byte phyValue = map[current_map].phyData[smallMapIndex];
        // A positive physics value of a listed type decides the result alone; other positive
        // values fall through to the build layer.
        if (phyValue > 0) {
        	// tile在地图中的前景类型
            switch (phyValue) {
            case CELL_TYPE_COLLISION_NO_THROUGH:
                return result;
            case CELL_TYPE_COLLISION_THROUGH:
                return COLLISION_CANT_STAND;
            case CELL_TYPE_FLY_ON_SWORD:
                return COLLISION_CAN_FLY;
            case CELL_TYPE_WATER:
                return COLLISION_THIS_IS_WATER;
            case CELL_TYPE_AUTO_ADRESS:
                return COLLISION_AUTO_REDRESS;
            }

        }
      
        // Every byte value falls in one of these three ranges, so when the physics layer gives no
        // answer the result is 0.
        byte buildValue = map[current_map].buildData[smallMapIndex];
        if (buildValue == -1) {
            result = 0;
        } else if (buildValue > -1) {
            result = 0;
        } else if( buildValue <= -2 && -1-202 < buildValue){
            result = 0;
        }

        return result;
    }

    /**
     * Same as isCollision, with two differences: auto-redress cells count as full obstacles, and a
     * cell holding a build (a non-negative value) stays blocked at 0x03.
     */
    public static int isCollisionExceptRoll(int real_x, int real_y) {
        // 默认不可站立且不可穿过
        int result = COLLISION_CANT_STAND | COLLISION_CANT_THROUGH;
        int smallMapIndex = real_y / map[current_map].cellHeight
                * map[current_map].widthByTile + real_x
                / map[current_map].cellWidth;
        if (smallMapIndex < 0
                || smallMapIndex >= map[current_map].groundData.length) {
            result |= COLLISION_OUT_OF_MAP;
            return result;
        }
        byte phyValue = map[current_map].phyData[smallMapIndex];
        if (phyValue > 0) {
            switch (phyValue) {
            case CELL_TYPE_COLLISION_NO_THROUGH:
            case CELL_TYPE_AUTO_ADRESS:
                return result;
            case CELL_TYPE_COLLISION_THROUGH:
                return COLLISION_CANT_STAND;
            case CELL_TYPE_FLY_ON_SWORD:
                return COLLISION_CAN_FLY;
            case CELL_TYPE_WATER:
                return COLLISION_THIS_IS_WATER;
            }

        }
        // -1 and -2 to -128 clear the result; a non-negative build value leaves it blocked.
        byte buildValue = map[current_map].buildData[smallMapIndex];
        if (buildValue == -1) {
            result = 0;
        } else if( buildValue <= -2 && -1-202 < buildValue ){
            result = 0;
        }
        return result;
    }

    /**
     * Skips n bytes. skip may move fewer bytes in one call, so it is repeated; a read past the end
     * of the data throws.
     */
    private static void skipFully(DataInputStream stream, int n) throws java.io.IOException {
        while (n > 0) {
            long skipped = stream.skip(n);
            // A zero skip forces progress with one byte read, which throws at the end of the data.
            if (skipped <= 0) {
                stream.readByte();
                skipped = 1;
            }
            n -= skipped;
        }
    }

    /**
     * Reads map.bin in one forward pass. The sections come in order: offset tables, maps, map
     * items, build items, then MLG blocks. Each skip lands the stream on the next wanted record,
     * so the reads must stay in file order. Maps, items and MLGs already cached from earlier
     * levels are kept, and only their MLG bits are marked as needed.
     */
    public static void loadLevel(int map_id) {
    	/**
    	 * 读文件
    	 */
    	try{
            // One bit per MLG id, 64 per long, marking MLGs currently loaded. Example: 130 MLGs
            // need 130 / 64 + 1 = 3 longs. It is allocated once and kept across levels.
            if( mlgFlag == null )
            	mlgFlag = new long[CGame.mapMLGCount / 64 + 1];
        	// Per call: MLGs this level needs, those to destroy, and those to read.
        	long[] needToLoad = new long[mlgFlag.length];
        	long[] needToUnload = new long[mlgFlag.length];
        	long[] needToAdd = new long[mlgFlag.length];
        	
        	DataInputStream stream = CGame.getFileStream("map.bin");
        	// The count byte plus one gives the number of offsets. These offsets are read only to
        	// move past them.
        	int[] mapBlockOffsets = new int[stream.readByte()+1];
        	for(int i=0; i<mapBlockOffsets.length; i++){
        		mapBlockOffsets[i] = stream.readInt();
        	}
        	// mapOffsets[k] is where map k starts within the map section; the last entry is the
        	// section's end.
        	int[] mapOffsets = new int[stream.readByte()+1];
        	for(int i=0; i<mapOffsets.length; i++){
        		mapOffsets[i] = stream.readInt();
        	}
        	
        	byte lastIndex = -1;
        	Vector mapItemIndexs = new Vector();
        	Vector buildItemIndexs = new Vector();
        	for(int i=0; i<CGame.map_relation[map_id].length; i++){
        		byte cur = CGame.map_relation[map_id][i];
        		if( Map.map[cur] == null ){
        			if( i == 0 ){
        				// After map k is read the stream sits at mapOffsets[k + 1], so the gap to
        				// the next wanted map is the difference. Example: offsets 0, 500, 1200,
        				// and relation {0, 2}: map 0 is read at 0, then 1200 - 500 = 700 bytes are
        				// skipped. The relation entries must rise, since skipFully does nothing
        				// for a count of zero or less.
        				skipFully(stream, mapOffsets[cur]);
        			}else{
        				skipFully(stream, mapOffsets[cur] - mapOffsets[lastIndex + 1]);
        			}
        			
        			Map mapCur = new Map();
        			// Header: tile width and height as shorts, cell width and height as bytes,
        			// then the map item and build item indices. The pixel size is derived and kept
        			// as a short.
        			mapCur.widthByTile = stream.readShort();
        			mapCur.heightByTile = stream.readShort();
        			mapCur.mapCellWidth = stream.readByte();
        			mapCur.mapCellHeight = stream.readByte();
        			mapCur.mapWidth = (short) (mapCur.widthByTile * mapCur.mapCellWidth);
        			mapCur.mapHeight = (short) (mapCur.heightByTile * mapCur.mapCellHeight);
        			mapCur.mapItemIndex = stream.readByte();
        			mapCur.buildItemIndex = stream.readByte();
        			
        			// Layer与Data
        			mapCur.groundData = new byte[mapCur.widthByTile * mapCur.heightByTile];
        			stream.readFully(mapCur.groundData);
        			// Three layers of widthByTile * heightByTile bytes each, in the order ground,
        			// build, physics.
        			mapCur.buildData = new byte[mapCur.widthByTile * mapCur.heightByTile];
        			stream.readFully(mapCur.buildData);
        			mapCur.phyData = new byte[mapCur.widthByTile * mapCur.heightByTile];
        			stream.readFully(mapCur.phyData);
        			
        			// 按升序插入需要加载的索引
        			boolean isFind = false;
        			// Item indices are kept as decimal strings in ascending order without
        			// duplicates (cached maps append theirs below). contains relies on String.equals.
        			if( !mapItemIndexs.contains(String.valueOf(mapCur.mapItemIndex)) ){
        				// Insertion keeps ascending order. Example: "1", "4" plus 3 becomes "1",
        				// "3", "4".
        				isFind = false;
        				for(int j=0; j<mapItemIndexs.size(); j++){
        					int item = Integer.parseInt((String)mapItemIndexs.elementAt(j));
        					if( mapCur.mapItemIndex < item ){
        						mapItemIndexs.insertElementAt(String.valueOf(mapCur.mapItemIndex), j);
        						isFind = true;
        						break;
        					}
        				}
        				if( isFind == false ){
        					mapItemIndexs.addElement(String.valueOf(mapCur.mapItemIndex));
        				}
        			}
        			if( !buildItemIndexs.contains(String.valueOf(mapCur.buildItemIndex)) ){
        				isFind = false;
        				for(int j=0; j<buildItemIndexs.size(); j++){
        					int item = Integer.parseInt((String)buildItemIndexs.elementAt(j));
        					if( mapCur.buildItemIndex < item ){
        						buildItemIndexs.insertElementAt(String.valueOf(mapCur.buildItemIndex), j);
        						isFind = true;
        						break;
        					}
        				}
        				if( isFind == false ){
        					buildItemIndexs.addElement(String.valueOf(mapCur.buildItemIndex));
        				}
        			}
        			Map.map[cur] = mapCur;
        			lastIndex = cur;
        		}else{
        			// A cached map still needs its items, and their MLGs kept loaded, below.
        			mapItemIndexs.addElement(String.valueOf(Map.map[cur].mapItemIndex));
        			// These may repeat or break the order; the later loops use only contains,
        			// which needs neither.
        			buildItemIndexs.addElement(String.valueOf(Map.map[cur].buildItemIndex));
        		}
        	}
        	
        	// MapItem
        	skipFully(stream, mapOffsets[mapOffsets.length-1] - mapOffsets[lastIndex+1]);
        	// Reached from the end of the last map read, or from mapOffsets[0] when none was read,
        	// by skipping to the end of the map section. The item count is read as unsigned.
        	int miCount = stream.readByte() & 0xFF;
        	// Cache arrays are sized on the first load only and reused afterwards.
        	if( mi_mlgs == null )
        		mi_mlgs = new short[miCount][];
        	if( mi_moduleIDs == null )
        		mi_moduleIDs = new short[miCount][][];
        	if( mi_moduleDatas == null )
        		mi_moduleDatas = new byte[miCount][];
        	if( mi_itemDatas == null )
        		mi_itemDatas = new byte[miCount][];
        	
        	// miCount + 1 offsets; the last one is the end of the map-item section.
        	int[] miOffsets = new int[miCount+1];
        	for(int i=0; i<miOffsets.length; i++){
        		miOffsets[i] = stream.readInt();
        	}
        	
            int lastItemIndex = -1;
            for(int i=0; i< miCount; i++){
            	if( !mapItemIndexs.contains(String.valueOf(i)) )
            		continue;
            	// Already loaded: its MLGs are marked needed and nothing is read. lastItemIndex is
            	// not moved, so the next skip also spans this record.
            	if( mi_mlgs[i] != null ){
            		// Already loaded, and needed again: its MLGs must stay loaded.
            		for(int j=0; j<mi_mlgs[i].length; j++){
            			needToLoad[mi_mlgs[i][j]/64] |= 1L<<(mi_mlgs[i][j] % 64);
            		}
            		continue;
            	}
            	if( i == 0 ){
            		skipFully(stream, miOffsets[i]);
            	}else{
            		skipFully(stream, miOffsets[i] - miOffsets[lastItemIndex + 1]);
            	}

                // MapItem含的Module
                mi_mlgCount  = stream.readByte();
            	
                // Record layout: MLG count byte, that many short MLG ids, then for each MLG a
                // short count and its short module ids, then the module-data and item-data blocks.
                mi_mlgs[i] = new short[mi_mlgCount];
                mi_moduleIDs[i] = new short[mi_mlgCount][];
                
            	for(int j=0; j< mi_mlgCount; j++){
            		mi_mlgs[i][j] = stream.readShort();
            		// Bit id % 64 of word id / 64; example: id 70 sets bit 6 of word 1.
            		needToLoad[mi_mlgs[i][j]/64] |= 1L<<(mi_mlgs[i][j] % 64);
            	}
            	for(int j=0; j<mi_moduleIDs[i].length; j++){
            		int mii_moduleCount = stream.readShort();
            		mi_moduleIDs[i][j] = new short[mii_moduleCount];
                	for(int k=0; k<mii_moduleCount; k++){
                		mi_moduleIDs[i][j][k] = stream.readShort();
                	}
            	}
                // The count byte, read as unsigned, times 2, because drawBuffer reads (MLG id,
                // module id) pairs. The item data below holds (module-data entry, frame) pairs.
                mi_moduleDatas[i] = new byte[(stream.readByte() & 0xFF) << 1];
                stream.readFully(mi_moduleDatas[i]);
                mi_itemDatas[i] = new byte[(stream.readByte() & 0xFF) << 1];
                stream.readFully(mi_itemDatas[i]);
                
            	lastItemIndex = i;
            }
        	
            // BuildItem
            skipFully(stream, miOffsets[miCount] - miOffsets[lastItemIndex+1]);
            // Reached by skipping the rest of the map-item section. Build-item records follow the
            // same offset and caching scheme as map items.
            int biCount = stream.readByte();
        	if( bi_mlgs == null )
        		bi_mlgs = new short[biCount][];
        	if( bi_moduleIDs == null )
        		bi_moduleIDs = new short[biCount][][];
        	if( bi_moduleDatas == null )
        		bi_moduleDatas = new byte[biCount][];
        	if( bi_itemDatas == null )
        		bi_itemDatas = new byte[biCount][][];
        	
        	int[] biOffsets = new int[biCount+1];
        	for(int i=0; i<biOffsets.length; i++){
        		biOffsets[i] = stream.readInt();
        	}
        	
            lastItemIndex = -1;
            for(int i=0; i<biCount; i++){
            	if( !buildItemIndexs.contains(String.valueOf(i)) )
            		continue;
            	if( bi_mlgs[i] != null ){
            		for(int j=0; j<bi_mlgs[i].length; j++){
            			needToLoad[bi_mlgs[i][j]/64] |= 1L<<(bi_mlgs[i][j] % 64);
            		}
            		continue;
            	}
            	if( i == 0 ){
            		skipFully(stream, biOffsets[i]);
            	}else{
            		skipFully(stream, biOffsets[i] - biOffsets[lastItemIndex + 1]);
            	}

                // BuildItem含的Module
                bi_mlgCount = stream.readByte();
            	
                // Same header layout as map items. After it come the module pairs, then a build
                // count, and for each build a part count and parts of 4 bytes each, as drawBuild
                // reads them.
                bi_mlgs[i] = new short[bi_mlgCount];
                bi_moduleIDs[i] = new short[bi_mlgCount][];

            	for(int j=0; j< bi_mlgCount; j++){
            		bi_mlgs[i][j] = stream.readShort();
            		needToLoad[bi_mlgs[i][j]/64] |= 1L<<(bi_mlgs[i][j] % 64);
            	}
            	for(int j=0; j<bi_moduleIDs[i].length; j++){
            		int bii_moduleCount = stream.readShort();
            		bi_moduleIDs[i][j] = new short[bii_moduleCount];
                	for(int k=0; k<bii_moduleCount; k++){
                		bi_moduleIDs[i][j][k] = stream.readShort();
                	}
            	}
                bi_moduleDatas[i] = new byte[stream.readByte() << 1];
                stream.readFully(bi_moduleDatas[i]);
                bi_itemDatas[i] = new byte[stream.readByte()][];
                for(int j=0; j<bi_itemDatas[i].length; j++){
                	bi_itemDatas[i][j] = new byte[stream.readByte() << 2];
                	stream.readFully(bi_itemDatas[i][j]);
                }
                
                lastItemIndex = i;
            }
            // Each map of the level draws from its own map item and build item.
            for(int i=0; i<CGame.map_relation[map_id].length; i++){
            	// Each related map must have its item slots filled by now, whether read in this
            	// call or cached earlier.
            	Map m = Map.map[CGame.map_relation[map_id][i]];
            	m.mi_mlg = mi_mlgs[m.mapItemIndex];
            	m.mi_moduleID = mi_moduleIDs[m.mapItemIndex];
            	m.mi_moduleData = mi_moduleDatas[m.mapItemIndex];
            	m.mi_itemData = mi_itemDatas[m.mapItemIndex];
            	m.bi_mlg = bi_mlgs[m.buildItemIndex];
            	m.bi_moduleID = bi_moduleIDs[m.buildItemIndex];
            	m.bi_moduleData = bi_moduleDatas[m.buildItemIndex];
            	m.bi_itemData = bi_itemDatas[m.buildItemIndex];
            }
            // Moves past the rest of the build-item section to the MLG offset table.
            skipFully(stream, biOffsets[biCount] - biOffsets[lastItemIndex+1]);
            
        	// MLG i's block spans mlgOffsets[i] to mlgOffsets[i + 1].
        	int[] mlgOffsets = new int[CGame.mapMLGCount+1];
        	for(int i=0; i<mlgOffsets.length; i++){
        		mlgOffsets[i] = stream.readInt();
        	}
        	// (need | loaded) ^ need is loaded and not needed; (need | loaded) ^ loaded is needed
        	// and not loaded. The flag ends up equal to need. Example: loaded 0110, need 0011
        	// gives unload 0100, add 0001, flag 0011.
        	for(int i=0; i<mlgFlag.length; i++){
        		needToUnload[i] = (needToLoad[i] | mlgFlag[i]) ^ needToLoad[i];
        		needToAdd[i] = (needToLoad[i] | mlgFlag[i]) ^ mlgFlag[i];
        		mlgFlag[i] |= needToAdd[i];
        		mlgFlag[i] &= ~needToUnload[i];
        	}
        	// Unload
        	for(int i=0; i<CGame.mapMLGCount; i++){
        		// Dropped MLGs are destroyed and their slots nulled before any new block is read.
        		if( (needToUnload[i/64] & (1L<<(i % 64))) != 0 ){
        			mapMLGs[i].destroy();
        			mapMLGs[i] = null;
        		}
        	}
        	// Load
        	for(int i=0; i<CGame.mapMLGCount; i++){
        		// New MLGs are parsed in file order; ContractionMLG.read must consume exactly its
        		// block. MLGs kept from before, and unneeded ones, are skipped by block size.
        		if( (needToAdd[i/64] & (1L<<(i % 64))) != 0 ){
                	mapMLGs[i] = ContractionMLG.read(stream);
                	mapMLGs[i].getAllModuleImage(true);
        		}else{
        			skipFully(stream, mlgOffsets[i+1] - mlgOffsets[i]);
        		}
        	}
        	
        	stream.close();
    	}catch(Exception e){
    		// Any exception ends the read; the lines after still run.
    		e.printStackTrace();
    	}
        // map_id also indexes map, so map[map_id] must be one of the maps read or cached above.
        current_map = map_id;
        // The static sizes are the current map's.
        cellWidth = map[current_map].mapCellWidth;
        // Copied from the map's header fields, so the static cell and pixel sizes always describe
        // current_map after this call.
        cellHeight = map[current_map].mapCellHeight;
        width = map[current_map].mapWidth;
        height = map[current_map].mapHeight;
    	// Needs the new cell sizes to size the screen tile counts and the back buffer.
    	initMap();
    }

    /**
     * Draw the map to the graphics context.
     */
    public static void paint(Graphics g, int topLeftX1, int topLeftY1) {
        // Stored for drawBuildLevel, which derives its cell window from them.
        topLeftX = topLeftX1;
        topLeftY = topLeftY1;

    	if (imgTemp != null) {
            g.drawImage(imgTemp, 480 / 2, 0, Graphics.TOP | Graphics.HCENTER);
        }
    	// In level 9, outside game state 9, dialog indices 1 to 8 each draw the same full-screen
    	// fill; other indices draw none.
    	if(CGame.curLevelID == 9&&CGame.gameState!=9){
    			if(CGame.dialogIndex ==1){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==2){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==3){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==4){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==5){
    			    Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==6){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==7){
    				Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}else if(CGame.dialogIndex ==8){
    				 Tools.fillPolygon(g, 0, 0, 480, 320, 0x99000000);
    			}
    	}
    	
        // Builds, objects and overlays go on top of the background and fill.
        drawBuildLevel(g);

    }

    public static void setCurrent(int map_id) {
    }

    /**
     * Sets the layer data at the specified tile index.
     * 
     * @param type
     *            The layer to set the data on.
     * @param value
     *            The new value.
     * @param index
     *            The tile index.
     */
    private static void setLayer(byte type, byte value, int index) {
        // Only the ground and physics layers are written; any other type, the build layer
        // included, changes nothing.
        switch (type) {
        case MAP_LAYER_GROUND:
            map[current_map].groundData[index] = value;
            break;
        case MAP_LAYER_DATA:
            map[current_map].phyData[index] = value;
            break;
        default:
            break;
        }
    }

    public static short setLayerData(byte type, int pixelX, int pixelY,
            byte value) {
        return 0;
    }

    /**
     * Sets the layer data at the specified index
     * 
     * @param type
     *            type of layer
     * @param value
     *            the new value
     * @param index
     *            the data index.
     * @return short the data index
     */
    public static short setLayerData(byte type, short index, byte value) {
        setLayer(type, value, index);
        // The index is returned as given, narrowed to short.
        return (short) index;
    }

    /**
     * Sets the layer data with the specified value.
     * 
     * @param type
     *            type of layer
     * @param value
     *            the new value
     * @param pixelX
     *            the tile x index
     * @param pixelY
     *            the tile y index
     * @return short the data index if successful, -1 if invalid value
     */
    public static short setLayerDataByGrid(byte type, int pixelX, int pixelY,
            byte value) {
        // The upper bound is two bytes per ground item, or one entry per build. The value is
        // rejected when it is at or above that bound. Physics values are not indices and have none.
        int max = 0;
        // Example: a ground item table of 20 bytes gives max 10, so value 10 is rejected and 9 is
        // written.
        if (type == MAP_LAYER_GROUND) {

            max = map[current_map].mi_itemData.length >> 1;
        } else if (type == MAP_LAYER_BUILD) {
            max = map[current_map].bi_itemData.length;
        }

        if (type != MAP_LAYER_DATA && value > max - 1) {
            String oprate = type == MAP_LAYER_GROUND ? "MAP"
                    : (type == MAP_LAYER_BUILD ? "BUILD" : "DATA");
            System.out
                    .println("ERROR! setLayerData():value is invalid, exceed the max index, oprate \""
                            + oprate + "\", value=" + value);
            return -1;
        }

        // pixelX and pixelY are tile column and row here: (3, 2) with widthByTile 40 gives index
        // 83.
        int index = pixelX + pixelY * map[current_map].widthByTile;
        setLayer(type, value, index);
        return (short) index;
    }

    public static void updateBuffer(int cameraX, int cameraY,
            boolean initImage) {
    }

    /**
     * Cell size of the current map, copied by loadLevel; getCurMapPos reads these directly.
     */
    public static byte cellWidth;
    public static byte cellHeight;

    /**
     * Layer ids for setLayer and setLayerDataByGrid.
     */
    public static final byte MAP_LAYER_GROUND = 0;

    public static final byte MAP_LAYER_BUILD = 1;

    public static final byte MAP_LAYER_DATA = 2;
    //////////////////////////////////////////////////////////////////////////////////
    public static final int COLLISION_CANT_STAND = 0x0001;//不可站立

    /**
     * Collision results are OR-ed bit flags; a blocked cell returns COLLISION_CANT_STAND |
     * COLLISION_CANT_THROUGH, 0x03.
     */
    public static final int COLLISION_CANT_THROUGH = 0x0002;//不可穿过

    public static final int COLLISION_CAN_FLY = 0x0010;//可以飞

    public static final int COLLISION_AUTO_REDRESS = 0x0020;//自动寻路

    public static final int COLLISION_THIS_IS_WATER = 0x0004;//这是水面

    public static final int COLLISION_THIS_IS_HEYE = 0x0008;//水草

    public static final int COLLISION_OUT_OF_MAP = 0x0040;//超出地图

    /**
     * 一般障碍
     */
    public static final byte CELL_TYPE_COLLISION_NO_THROUGH = 1;

    /**
     * 可穿透的障碍
     */
    public static final byte CELL_TYPE_COLLISION_THROUGH = 2;

    /**
     * 飞行剑可飞过
     */
    public static final byte CELL_TYPE_FLY_ON_SWORD = 3;

    /**
     * 水域
     */
    public static final byte CELL_TYPE_WATER = 0x07;

    /**
     * 自动寻址
     */
    public static final byte CELL_TYPE_AUTO_ADRESS = 0x09;

    /**
     * Draw layers order back (0), then middle (50), then sky (100); countObjDrawOrder always puts
     * sky nodes last.
     */
    private static final short LAYER_MIDDLE = 50;

    private static final int LAYER_BACK_GROUND = 0;

    private static final int LAYER_SKY = 100;
    //////////////////////////////////////////////////////////////////////////////////////
    /**
     * 地图缓冲图
     */
    private static Image buffer;

    /**
     * Graphics of the back buffer that drawBuffer draws cells into.
     */
    private static Graphics bg;

    public static final byte OBJ_IN_BUILD_DATA_BASE = -2;
    //////////////////////////////////////////////////////////////////////////////////////   
    public static final byte NODE_TYPE_OBJ = 0;

    /**
     * Only object and build nodes are drawn; other types fall to the default case and are passed
     * over.
     */
    public static final byte NODE_TYPE_BUILD = 1;

    public static final byte NODE_TYPE_BULLET = 2;

    public static final byte NODE_TYPE_CARTOON = 3;
    //////////////////////////////////////////////////////////////////////////////////////   
    public static final int OBJ_DRAW_TABLE_LENGTH = 1001;

    /**
     * 绘制顺序双向链表<br>
     * 每个节点: [0]前一节点 [1]ID [2]X坐标 [3]Y坐标 [4]图层 [5]后一节点, -1 表示无
     */
    private static short[][] objDrawTable = new short[OBJ_DRAW_TABLE_LENGTH][6];

    /**
     * Node type per slot, parallel to objDrawTable.
     */
    private static byte[] objDrawTable_type = new byte[OBJ_DRAW_TABLE_LENGTH];

    /**
     * Column indices into a node. Despite its name, [0] holds the previous link; insertDrawObject
     * uses the literals 0 to 5 for the same columns.
     */
    public static final int NODE_HEAD = 0;

    public static final int NODE_ID = 1;

    public static final int NODE_POS_X = 2;

    public static final int NODE_POS_Y = 3;

    public static final int NODE_POS_Z = 4;

    public static final int NODE_END = 5;

    ////////////////////////////////////////////////////////////////////////////////////////
    private static int bufferHeight;

    /**
     * Back buffer size in pixels; 0 while no buffer exists.
     */
    private static int bufferWidth;

    /**
     * Index into map that every static accessor reads.
     */
    public static int current_map;
    
    /**
     * Pixel width and height of the current map, set by loadLevel.
     */
    public static short width;
    
    public static short height;

    /**
     * Maps by map index, kept across levels so loadLevel reads only missing ones.
     */
    private static Map[] map;

    private static int offsetX;

    private static int offsetY;
    
    public static byte objPositionIndex = 0;

    /**
     * Set by initMap whenever a map is initialised.
     */
    private static boolean redraw;

    /**
     * First cell of the scan window; it can be negative near the map's top-left.
     */
    private static int startCol;
    private static int startRow;

    /**
     * Frame counter that paces the crow animation.
     */
    public static int logicTime = 0;

    /**
     * Camera top-left in map pixels, as last passed to paint.
     */
    public static int topLeftX;
    public static int topLeftY;

    public static int crowIndex = 0;// 乌鸦动画下标
    public static Image[] imgTemp1 = new Image[3];// 乌鸦动画集合
    /**
     * Background drawn first by paint, top-centre, when set.
     */
    public static Image imgTemp;
    /**
     * Foreground image drawn at the bottom of the screen for levels below 9.
     */
    public static Image imgTemp2;
    /**
     * References into the shared static item caches, set at the end of loadLevel.
     */
    private short[] bi_mlg;
    private short[][] bi_moduleID;
    private byte[] bi_moduleData;
    private byte[][] bi_itemData;
    /**
     * Index of this map's build item in the shared build caches, read from the map header.
     */
    private byte buildItemIndex;
    private short[] mi_mlg;
    private short[][] mi_moduleID;
    private byte[] mi_moduleData;
    private byte[] mi_itemData;
    /**
     * Index of this map's map item in the shared map-item caches, read from the map header.
     */
    private byte mapItemIndex;
    
    private short widthByTile;
    private short heightByTile;
    private byte mapCellWidth;
    private byte mapCellHeight;
    private short mapWidth;
    private short mapHeight;

    /**
     * Row-major layers: ground bytes are unsigned map-item indices, build bytes are build indices
     * (negative means none), and physics bytes are cell types.
     */
    private byte[] groundData;
    private byte[] buildData;
    private byte[] phyData;

    /**
     * Shared build-item caches indexed by build item; a non-null bi_mlgs entry marks the item as
     * loaded.
     */
    private static short[][][] bi_moduleIDs;
    private static byte[][] bi_moduleDatas;

    private static byte[][][] bi_itemDatas;

    /**
     * Scratch count of the build-item record being read.
     */
    private static byte bi_mlgCount;
    private static short[][] bi_mlgs;

    /**
     * Shared map-item caches indexed by map item; a non-null mi_mlgs entry marks the item as
     * loaded.
     */
    private static short[][][] mi_moduleIDs;
    private static byte[][] mi_moduleDatas;

    private static byte[][] mi_itemDatas;

    /**
     * Scratch count of the map-item record being read.
     */
    private static byte mi_mlgCount;
    private static short[][] mi_mlgs;

    /**
     * Screen size in tiles, rounded up plus one, set by initMap.
     */
    private static byte screenHeightByTile;
    private static byte screenWidthByTile;


    private static int m_prevY1;
    private static int m_prevX1;
    private static int m_prevY0;
    private static int m_prevX0;

    /**
     * Bit i is set when loadLevel has loaded mapMLGs[i].
     */
    private static long[] mlgFlag;
    /**
     * Slots are filled and nulled by loadLevel according to mlgFlag; drawBuffer and drawBuild
     * index it with ids taken from module data.
     */
    public static ContractionMLG[] mapMLGs;// 地图MLG数组
}
