/*
 * Holds glyph images for a bitmap font, looked up through a character table that must be sorted
 * for the binary search. loadFont reads size, colour, glyphs per sheet row and that table from
 * "fontlistN.bin". It then either cuts every glyph from one sheet image or keeps encoded image
 * bytes per glyph from "fontN.bin" for later decoding. initStrImg decodes only the glyphs a string
 * needs, and releaseImg drops decoded glyphs of the two shared fonts. The measuring and drawing
 * methods shown use curFontSize and Graphics or Tools, not these glyphs.
 */
package cl.game;

import java.io.DataInputStream;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class CLFont {
	public static CLFont fontSize12 = new CLFont(0, true);
	public static CLFont fontDlg = new CLFont(1, true);
	
	byte[][] imgsArr;
	char[] stringList;
	
	boolean IS_IMGS_IO = true;
	public static final boolean IS_USE_CLFONT = false;
	private CLFont() {
	}

	private CLFont(int index, boolean imgsIO) {
		IS_IMGS_IO = imgsIO;
	}

	public int curFontSize = 12;
	private int fontColor = 0x66ff;
	private byte rowNumBigmap = 20;

	Image[] imageString = null;

	// 在已排序的字符表中二分查找字符下标,找不到返回-1
	private int getCharIndex(char ch) {
		int begin = 0;
		int end = stringList.length - 1;
		int mid = -1;
		while (true) {
			mid = (begin + end) / 2;
			if (stringList[mid] == ch) {
				return mid;
			} else if (mid < end) {
				if (stringList[mid] < ch) {
					begin = mid + 1;
					continue;
				}
				end = mid - 1;
			} else {
				break;
			}
		}
		return -1;
	}

	private int[] getStringIndexs(String str) {
		int len = str.length();
		int[] indexs = new int[len];
		char[] charList = str.toCharArray();
		for (int i = 0; i < charList.length; i++) {
			indexs[i] = getCharIndex(charList[i]);
		}
		return indexs;
	}

	public static void initStrImg(CLFont font, String str) {
		if(!font.IS_IMGS_IO)
			return;
		int indexs[] = font.getStringIndexs(str);
		for (int i = 0; i < indexs.length; i++) {
			// Characters missing from the table get no glyph.
			if (indexs[i] == -1) {
				continue;
			}			
			// Each glyph is decoded once and kept until releaseImg or destroy clears it.
			if (font.imageString[indexs[i]] == null){
				font.imageString[indexs[i]] = Image.createImage(font.imgsArr[indexs[i]], 0, font.imgsArr[indexs[i]].length);
		}
		}		
		indexs = null;
	}

	private void loadFont(int index) {
		try {
			DataInputStream in = CGame.getFileStream("fontlist" + index + ".bin");			
			curFontSize = in.readInt();
			fontColor = in.readInt();
			rowNumBigmap = in.readByte();
			int len = in.readInt();
			stringList = new char[len];
			for(int i = 0; i < stringList.length; i++){
				stringList[i] = in.readChar();
			}
			in.close();
			in = null;			
		} catch (Exception e) {
			e.printStackTrace();
		}
		// With size 12 a sheet cell is 16 pixels square and the glyph cut from it is 14 square,
		// leaving a 1 pixel border.
		int singleFontSize = curFontSize + 1 +  3; // 上下左右都空出1像素
		imageString = new Image[stringList.length];
		if (!IS_IMGS_IO) {
			Image img = Tools.loadImage("font" + index);
			for (int i = 0; i < stringList.length; i++) {
				// With 20 glyphs per row and size 12, glyph 25 is cut at x 5*16+1=81, y 1*16+1=17.
				imageString[i] = Image.createImage(img, i % rowNumBigmap
						* singleFontSize + 1, i / rowNumBigmap * singleFontSize
						+ 1, singleFontSize - 2, singleFontSize - 2, 0);
			}
		}
		if(IS_IMGS_IO){
			imgsArr = new byte[stringList.length][];
			try{
				DataInputStream in = CGame.getFileStream("font" + index + ".bin");	
				int imgCount = in.readInt();
				// The array is sized again from the count stored in the file.
				imgsArr = new byte[imgCount][];
				for(int i = 0; i < imgCount; i++){
					int imgLen = in.readInt();
					imgsArr[i] = new byte[imgLen];
					in.readFully(imgsArr[i]);
				}
				in.close();
				in = null;
			}catch (Exception e) {
				e.printStackTrace();
			}
		}
		

	}

	public static void releaseImg() {
		if(fontSize12.IS_IMGS_IO){
			for (int i = 0; i < fontSize12.imageString.length; i++) {
				fontSize12.imageString[i] = null;
			}
		}
		if(fontDlg.IS_IMGS_IO){			
			for (int i = 0; i < fontDlg.imageString.length; i++) {
				fontDlg.imageString[i] = null;
			}			
		}	
	}

	public int charWidth(char ch) {
		return curFontSize;
	}

	public int getSize() {
		return curFontSize;
	}

	public int stringWidth(String str) {
		// Each character takes size plus one pixel, so "abc" at size 12 is 39 wide.
		return str.length() * (curFontSize + 1);
	}

	public void drawChar(Graphics g, char character, int x, int y, int anchor) {
		g.drawChar(character, x, y, anchor);
	}

	public void drawArtFont(Graphics g, String str, int x, int y, int artFontSingleWidth, int font_size, int anchor) {
		Tools.drawArtFont(g, str, x, y, artFontSingleWidth, font_size, anchor);
	}

	public void drawString(Graphics g, String str, int x, int y, int anchor) {
		g.drawString(str, x, y, anchor);
	}
	
	public void destroy() {
		imageString = null;
		stringList = null;
	}
}
