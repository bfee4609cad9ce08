package cn.wandersnail.universaldebugging

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin

/**
 * Starts the test host (TestHost.start) before Robolectric creates the Application of each test,
 * as on a phone where the server is already up when the app starts. Registered in
 * META-INF/services.
 */
class HostStarter : TestEnvironmentLifecyclePlugin {
    override fun onSetupApplicationState() {
        TestHost.start()
    }
}
