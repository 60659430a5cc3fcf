package cl.activity40;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;

import javax.microedition.LayerTestRunner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: runs the app and plays the script -Dscript (lines "tap x y", "drag x1 y1 x2 y2",
 * "wait ms", "shot name"; 480x320 coordinates; # starts a comment), writing shot PNGs to -Dshots.
 * Not named *Test, so only -Dtest=PlayScript runs it.
 */
@RunWith(LayerTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w480dp-h320dp-land-mdpi")
public class PlayScript {
	@Test
	public void play() throws Exception {
		File shots = new File(System.getProperty("shots", "target/shots"));
		MenuDriver d = new MenuDriver().start();
		for (String line : Files.readAllLines(Paths.get(System.getProperty("script", "scripts/menu.txt")))) {
			String[] w = line.replaceAll("#.*", "").trim().split("\\s+");
			int[] n = new int[w.length];
			for (int i = 1; i < w.length && !w[0].equals("shot"); i++) {
				n[i] = Integer.parseInt(w[i]);
			}
			switch (w[0]) {
			case "tap": d.tap(n[1], n[2]); break;
			case "drag": d.drag(n[1], n[2], n[3], n[4]); break;
			case "wait": d.waitMs(n[1]); break;
			case "shot": d.shot(new File(shots, w[1] + ".png")); System.out.println("shot " + new File(shots, w[1] + ".png")); break;
			default: break;
			}
		}
		d.finish();
	}
}
