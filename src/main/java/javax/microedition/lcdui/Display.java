package javax.microedition.lcdui;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.ViewGroup;

import javax.microedition.midlet.MIDlet;

/**
 * Puts a Displayable into the MIDlet's content view and tells it when the activity pauses and
 * resumes.
 */
public class Display {
	private static Display display;

	private final MIDlet midlet;
	private Displayable current;

	private Display(MIDlet midlet) {
		this.midlet = midlet;
		midlet.getApplication().registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
			public void onActivityResumed(Activity a) {
				if (a == Display.this.midlet && current != null) {
					current.show();
				}
			}

			public void onActivityPaused(Activity a) {
				if (a == Display.this.midlet && current != null) {
					current.hide();
				}
			}

			public void onActivityDestroyed(Activity a) {
				if (a == Display.this.midlet) {
					a.getApplication().unregisterActivityLifecycleCallbacks(this);
					if (display == Display.this) {
						display = null;
					}
				}
			}

			public void onActivityCreated(Activity a, Bundle b) {
			}

			public void onActivityStarted(Activity a) {
			}

			public void onActivityStopped(Activity a) {
			}

			public void onActivitySaveInstanceState(Activity a, Bundle b) {
			}
		});
	}

	public static Display getDisplay(MIDlet m) {
		if (display == null || display.midlet != m) {
			display = new Display(m);
		}
		return display;
	}

	/**
	 * Setting the current Displayable again keeps it as it is; a new one replaces the old one
	 * below any view the ad adapters added to the content (the banner container, id 4096).
	 */
	public void setCurrent(Displayable d) {
		if (d != current) {
			ViewGroup content = (ViewGroup) midlet.findViewById(android.R.id.content);
			if (current != null) {
				current.hide();
				content.removeView(current);
			}
			current = d;
			if (d.getParent() != null) {
				((ViewGroup) d.getParent()).removeView(d);
			}
			content.addView(d, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.MATCH_PARENT));
			d.requestFocus();
		}
		d.show();
	}
}
