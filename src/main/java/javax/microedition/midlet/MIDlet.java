package javax.microedition.midlet;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;

import com.letang.shellad.api.MoreGame;
import com.zennoza.unions.JoyBannerAdPosition;
import com.zennoza.unions.ads.JoyAdAdapter;
import com.zennoza.unions.ads.JoyAdPlayhaven;
import com.zennoza.unions.bannerads.JoyBannerAdAdapter;
import com.zennoza.unions.bannerads.JoyBannerAdAdmob;
import com.zennoza.unions.bannerads.JoyBannerAdInmobi;
import com.zennoza.unions.mix.JoyAdCfgElement;
import com.zennoza.unions.mix.JoyAdRation;
import com.zennoza.unions.util.PropertyUtil;

import java.util.Arrays;

/**
 * A MIDlet is the game's Activity: onResume starts the MIDlet, onPause pauses it and onDestroy
 * destroys it once. It also joins the ad library to the app.
 */
public abstract class MIDlet extends Activity {
	/**
	 * The running MIDlet, set in onCreate. The layer takes its Context from here.
	 */
	public static MIDlet instance;

	private boolean destroyed;
	private JoyBannerAdAdapter admob;
	private JoyBannerAdAdapter inmobi;
	private JoyAdRation bannerRation;

	protected abstract void startApp();

	protected abstract void pauseApp();

	protected abstract void destroyApp(boolean unconditional);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		initAds();
	}

	/**
	 * Gives the ad library the permissions the manifest requests and the keys of
	 * joyad/default.properties, starts PlayHaven and readies both banner adapters.
	 */
	private void initAds() {
		JoyAdAdapter.mPermissions.clear();
		try {
			String[] requested = getPackageManager().getPackageInfo(getPackageName(),
					PackageManager.GET_PERMISSIONS).requestedPermissions;
			if (requested != null) {
				JoyAdAdapter.mPermissions.addAll(Arrays.asList(requested));
			}
		} catch (PackageManager.NameNotFoundException e) {
		}
		JoyAdCfgElement playhaven = new JoyAdCfgElement();
		playhaven.appToken = PropertyUtil.getProperty(this, "playhaven_token", "");
		playhaven.appSecret = PropertyUtil.getProperty(this, "playhaven_secret", "");
		JoyAdAdapter.mCfgSetAdKey.put("playhaven", playhaven);
		JoyAdPlayhaven.getInstance(this).initAd();

		// Bottom left, where no control is: the top holds the fight clock and the shop's tabs and money.
		admob = new JoyBannerAdAdmob();
		admob.initBannerAd(this, JoyBannerAdPosition.POS_LEFT_BOTTOM, null);
		inmobi = new JoyBannerAdInmobi();
		inmobi.initBannerAd(this, JoyBannerAdPosition.POS_LEFT_BOTTOM, null);
		bannerRation = new JoyAdRation("admob", 1);
		bannerRation.addAd("inmobi", 1);
	}

	@Override
	protected void onResume() {
		super.onResume();
		startApp();
	}

	@Override
	protected void onPause() {
		super.onPause();
		pauseApp();
	}

	@Override
	protected void onDestroy() {
		// destroyApp runs at most once: CMIDlet clears its fields there.
		if (!destroyed) {
			destroyed = true;
			destroyApp(true);
		}
		admob.releaseBannerAd();
		inmobi.releaseBannerAd();
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	/**
	 * Finishes the activity. Like MIDP, this does not call destroyApp, and onDestroy will not
	 * either: the MIDlet has cleaned up already.
	 */
	public final void notifyDestroyed() {
		destroyed = true;
		finish();
	}

	/** Opens the more-games page. */
	public static void moreGame() {
		final MIDlet m = instance;
		m.runOnUiThread(new Runnable() {
			public void run() {
				MoreGame.show(m);
			}
		});
	}

	/** Opens this game's page in the store. */
	public static void gameDetail() {
		final MIDlet m = instance;
		m.runOnUiThread(new Runnable() {
			public void run() {
				try {
					m.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + m.getPackageName())));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
	}

	/** Shows a banner from AdMob or InMobi, as the ration picks. */
	public static void gameShowBanner() {
		final MIDlet m = instance;
		m.runOnUiThread(new Runnable() {
			public void run() {
				("inmobi".equals(m.bannerRation.getAd()) ? m.inmobi : m.admob).showBannerAd();
			}
		});
	}
}
