package com.zaltavan.ssydt.support;

import com.common.http.URLHelper;

import stubserver.StubServer;

/**
 * Starts the replacement backend and game socket stand-in (stubs/server) once per class loader and
 * points the app at them; the first call from each new test class puts the server's state back to the seed. Call it before any app class loads (a @BeforeClass, or first thing in
 * the test's setup): the app reads "ssydt.baseUrl" once into URLHelper.BASE_URL.
 * <p>
 * Robolectric shares one sandbox (class loader) between test classes of the same configuration, so
 * a test that ran earlier may already have loaded URLHelper there. Tests that use the servers
 * therefore get a sandbox of their own with {@code @Config(instrumentedPackages = TestServers.OWN_SANDBOX)}
 * (a package with no classes: it only makes the sandbox configuration differ).
 */
public final class TestServers {

    public static final String OWN_SANDBOX = "stubserver.sandbox";

    private static String baseUrl;
    /** the test class that last used the servers: a new one starts from the seed */
    private static String lastTestClass;

    private TestServers() {
    }

    /** The class on the call stack that declares a JUnit @Test method. */
    private static String callingTestClass() {
        return StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).walk(frames -> frames
                .map(StackWalker.StackFrame::getDeclaringClass)
                .filter(c -> java.util.Arrays.stream(c.getDeclaredMethods()).anyMatch(m -> m.isAnnotationPresent(org.junit.Test.class)))
                .map(Class::getName)
                .findFirst().orElse(null));
    }

    public static synchronized String ensureStarted() {
        if (baseUrl == null) {
            String url = StubServer.start();
            System.setProperty("ssydt.baseUrl", url);
            System.setProperty("ssydt.gamePortReady", String.valueOf(StubServer.gamePortReady()));
            System.setProperty("ssydt.gamePortFight", String.valueOf(StubServer.gamePortFight()));
            if (!url.equals(URLHelper.BASE_URL)) {
                throw new IllegalStateException("URLHelper was loaded before TestServers.ensureStarted() and points at "
                        + URLHelper.BASE_URL + ", not at " + url
                        + ": annotate the test @Config(instrumentedPackages = TestServers.OWN_SANDBOX)");
            }
            baseUrl = url;
        }
        String testClass = callingTestClass();
        if (testClass != null && !testClass.equals(lastTestClass)) {
            if (lastTestClass != null) {
                StubServer.reset();
            }
            lastTestClass = testClass;
        }
        return baseUrl;
    }
}
