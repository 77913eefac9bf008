package hu.peltafen.onkormanyzatom.tools

import backend.Backend

/**
 * The backend stand-in (stubs/backend) for the tests: started once on a free port of 127.0.0.1, with
 * the system properties that point the app's services at it (read by Executor when it first builds
 * them). Its state lives as long as the test JVM, so tests use their own accounts and items.
 */
object TestBackend {
    val server: Backend by lazy { Backend.start(0).also { it.setSystemProperties() } }

    /** Call before the app's first request (e.g. in @Before). */
    fun start(): Backend = server
}
