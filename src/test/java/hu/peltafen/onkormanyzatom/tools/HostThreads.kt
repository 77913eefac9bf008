package hu.peltafen.onkormanyzatom.tools

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * An Android process always has a default uncaught-exception handler (the runtime's, which ends
 * the app); the test JVM has none, and Crashlytics, which wraps the default one, then calls
 * System.exit and ends the whole test run without a word. Registered for Robolectric in
 * META-INF/services, so it runs before the app's Application.
 */
class HostThreads : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught in ${thread.name}:")
                e.printStackTrace()
            }
        }
    }
}
