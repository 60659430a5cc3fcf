/*
 * Shows an animated 64 by 64 dp icon floating over an activity, lets the player drag it within the
 * screen, and calls MoreGame.show when it is tapped. One shared instance is reached through
 * getInstance, which records the activity weakly and, on its first call only, reads the screen
 * size and density that placement and dragging rely on. show builds the icon once, creates fresh
 * window layout parameters, places the icon through setPosition and adds it to the activity's
 * window manager. The touch listener then moves the icon by editing those same parameters, and
 * destroy detaches it.
 */
package com.zennoza.promotion;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.graphics.drawable.AnimationDrawable;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;

import com.zennoza.unions.util.CommonUtil;
import com.letang.shellad.api.MoreGame;

import java.lang.ref.WeakReference;

public class Promotion {
	
	private static final String TAG = "Joy_Promotion";
	private static Promotion mInstance = new Promotion();
	private Context mAppContext;
	/**
	 * Weak so the singleton does not keep a finished activity alive; every use goes through get().
	 */
	private WeakReference<Activity> mActivityRef;
	private boolean hasInit;
	
	private WindowManager.LayoutParams mIconParams;
	private ImageView mIcon;
	private int widthPixels;
	private int heightPixels;
	private float density;
	private WindowManager manager;
	private final int width = 64;
	private final int height = 64;
	
	
	private Promotion(){
	}
	
	public static Promotion getInstance(Activity activity){
		// A different activity replaces the reference, but screen metrics are not reread because
		// init runs only on the first call.
		if (mInstance.mActivityRef == null || activity != mInstance.mActivityRef.get()) {
			mInstance.mActivityRef = new WeakReference<Activity>(activity);
		}
		if (!mInstance.hasInit) {
			mInstance.hasInit = true;
			mInstance.init();
		}
		return mInstance;
	}
	
	private void init(){
		// The icon is built on the application context, so the view itself does not hold the
		// activity.
		mAppContext = mActivityRef.get().getApplicationContext();
		
		DisplayMetrics dm = mActivityRef.get().getResources().getDisplayMetrics();
		density = dm.density;
		widthPixels = dm.widthPixels;
		heightPixels = dm.heightPixels;
	}
	
	/**
	 * 1:中上，3:左中，4:中，5:右中，6:左下，7:中下，8:右下，其他:右上
	 * @param position
	 */
	private void setPosition(int position){
		// Offsets count from the top-left corner; on a 1080 by 1920 screen with density 2 the icon
		// is 128 pixels square, so position 4 gives x = (1080 - 128) / 2 = 476 and y = (1920 -
		// 128) / 2 = 896, while position 2, having no case, falls to the top-right default at x =
		// 952.
		int xOffset = 0;
		int yOffset = 0;
		float w = width * density;
		float h = height * density;
		switch (position) {
		case 1:
			xOffset = (int) ((widthPixels - w) / 2);
			break;
		case 3:
			yOffset =  (int) ((heightPixels - h) / 2);
			break;
		case 4:
			xOffset =  (int) ((widthPixels - w) / 2);
			yOffset =  (int) ((heightPixels - h) / 2);
			break;
		case 5:
			xOffset =  (int) (widthPixels - w);
			yOffset =  (int) ((heightPixels - h) / 2);
			break;
		case 6:
			yOffset =  (int) (heightPixels - h);
			break;
		case 7:
			xOffset =  (int) ((widthPixels - w) / 2);
			yOffset =  (int) (heightPixels - h);
			break;
		case 8:
			xOffset =  (int) (widthPixels - w);
			yOffset =  (int) (heightPixels - h);
			break;
		default:
			xOffset =  (int) (widthPixels - w);
			break;
		}
		
		mIconParams.x = xOffset;
		mIconParams.y = yOffset;
	}
	
	public void destroy(){
		// The parent check skips removal when the icon was never added or is already detached, so
		// repeated calls do nothing further.
		if (mIcon != null && mIcon.getParent() != null) {
			manager.removeView(mIcon);
		}
		Log.i(TAG, "Destroy Complete");
	}
	
	/**
	 * 1:中上，3:左中，4:中，5:右中，6:左下，7:中下，8:右下，其他:右上
	 * 
	 * @param position
	 */
	public void show(int position) {
		if (mIcon == null) {
			mIcon = new ImageView(mAppContext);
			mIcon.setBackgroundDrawable(CommonUtil.getResourceDrawable(mAppContext,
					"ltad_promotion_icon"));
		
			// The loaded drawable must be an AnimationDrawable, otherwise this cast throws a
			// ClassCastException.
			final AnimationDrawable iconBg = (AnimationDrawable) mIcon
					.getBackground();
			// Starting from the pre-draw callback waits until the view is attached and about to
			// draw; returning true lets that draw proceed.
			mIcon.getViewTreeObserver().addOnPreDrawListener(
					new ViewTreeObserver.OnPreDrawListener() {
						@Override
						public boolean onPreDraw() {
							iconBg.start();
							return true;
						}
					});
			mIcon.setOnTouchListener(touchListener);
			mIcon.setOnClickListener(clickListener);
		}

		// Read from the activity on every call, so the icon joins the window of the activity most
		// recently passed to getInstance.
		manager = mActivityRef.get().getWindowManager();
		Log.i(TAG, "manager:" + manager.toString());
		mIconParams = new WindowManager.LayoutParams();
		// Not focusable, so the game's window keeps key input; TOP | LEFT gravity makes x and y
		// offsets from the top-left corner, which setPosition and the drag limits assume.
		mIconParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
		mIconParams.type = WindowManager.LayoutParams.TYPE_APPLICATION;
		mIconParams.format = PixelFormat.RGBA_8888;
		mIconParams.gravity = Gravity.TOP | Gravity.LEFT;
		mIconParams.width = (int) (width * density);
		mIconParams.height = (int) (height * density);

		setPosition(position);
		// An exception from addView, for example when the icon is still attached from an earlier
		// show, is only logged.
		try {
			manager.addView(mIcon, mIconParams);
		} catch (Exception e) {
			Log.e(TAG, "Exception: " + e.getMessage());
		}
	}
	
	private View.OnTouchListener touchListener = new View.OnTouchListener() {
		
		float x, y;
		long time;
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			boolean ret = false;
			switch(event.getAction()){
			case MotionEvent.ACTION_DOWN:
				x = event.getX();
				y = event.getY();
				time = System.currentTimeMillis();
				break;
			case MotionEvent.ACTION_MOVE:
				// Shifts the window by how far the finger has moved from its press point; the
				// checks below keep the whole icon on screen, capping x at 1080 - 128 = 952 with
				// the numbers above.
				mIconParams.x += event.getX() - x;
				mIconParams.y += event.getY() - y;
				
				if (mIconParams.x < 0) {
					mIconParams.x = 0;
				}
				if (mIconParams.x > widthPixels - density * width) {
					mIconParams.x = (int) (widthPixels - density * width);
				}
				if (mIconParams.y < 0 ) {
					mIconParams.y = 0;
				}
				if (mIconParams.y > heightPixels - density * height) {
					mIconParams.y = (int) (heightPixels - density * height);
				}
				manager.updateViewLayout(mIcon, mIconParams);
				break;
			case MotionEvent.ACTION_UP:
				// a long press is consumed so it does not count as a click
				if (System.currentTimeMillis() - time > 150) {
					ret = true;
				}
				break;
			}
			
			return ret;
		}
	};
	
	private View.OnClickListener clickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			MoreGame.show(mActivityRef.get());
		}
	};

}
