package javax.microedition.media;

public class Player {

	public void start() {
	}

	public void pause() {
	}

	public void stop() {
	}

	public void setLoopCount(int count) {
	}
}
