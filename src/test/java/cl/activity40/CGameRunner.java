package cl.activity40;

import java.lang.reflect.Field;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

import org.junit.runners.model.FrameworkMethod;
import org.junit.runners.model.InitializationError;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.internal.bytecode.InstrumentationConfiguration;

/**
 * Robolectric never loads javax.* classes into its sandbox, so the javax.microedition layer would
 * extend the host's android classes instead of the sandbox's. This runner loads it in the sandbox.
 */
public class CGameRunner extends RobolectricTestRunner {
	public CGameRunner(Class<?> testClass) throws InitializationError {
		super(testClass);
	}

	@Override
	protected InstrumentationConfiguration createClassLoaderConfig(FrameworkMethod method) {
		return new Layer(super.createClassLoaderConfig(method));
	}

	static class Layer extends InstrumentationConfiguration {
		@SuppressWarnings("unchecked")
		Layer(InstrumentationConfiguration c) {
			super(get(c, "classNameTranslations"), get(c, "interceptedMethods"), get(c, "instrumentedPackages"),
					get(c, "instrumentedClasses"), marked((Set<String>) get(c, "classesToNotAcquire")),
					get(c, "packagesToNotAcquire"), get(c, "classesToNotInstrument"), get(c, "packagesToNotInstrument"),
					get(c, "classesToNotInstrumentRegex"));
		}

		@Override
		public boolean shouldAcquire(String name) {
			return name.startsWith("javax.microedition.") || super.shouldAcquire(name);
		}

		/** A config that differs from the plain one, so the two never share a sandbox. */
		private static Collection<String> marked(Set<String> names) {
			Set<String> s = new HashSet<String>(names);
			s.add("javax.microedition.Sandboxed");
			return s;
		}

		@SuppressWarnings("unchecked")
		private static <T> T get(InstrumentationConfiguration c, String name) {
			try {
				Field f = InstrumentationConfiguration.class.getDeclaredField(name);
				f.setAccessible(true);
				return (T) f.get(c);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
	}
}
