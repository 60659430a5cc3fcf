package cl.activity40;

import javax.microedition.LayerTestRunner;

import org.junit.runners.model.InitializationError;

/**
 * The layer's runner under the name some game tests use: it loads javax.microedition into
 * Robolectric's sandbox.
 */
public class CGameRunner extends LayerTestRunner {
	public CGameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}
}
