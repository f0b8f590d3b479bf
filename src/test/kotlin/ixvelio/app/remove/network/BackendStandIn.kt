/*
 * Returns the base URL of a local Java server that is launched from a source file on port 8765. A
 * new server is started only when a connection to that port fails. The process is destroyed when
 * the JVM shuts down.
 */
package ixvelio.app.remove.network

import java.io.File
import java.net.Socket

/** The backend stand-in (stubs/backend/BackendServer.java) on R.string.base_endpoint's port, started when nothing listens there. */
object BackendStandIn {
    const val URL = "http://localhost:8765/"

    /**
     * Success means a TCP connection to the port was accepted, whoever is listening.
     */
    private fun listening() = runCatching { Socket("127.0.0.1", 8765).close() }.isSuccess

    fun start(): String {
        // The lock stops two callers on separate threads from both seeing an empty port and each
        // launching a server.
        synchronized(this) {
            if (!listening()) {
                val java = File(System.getProperty("java.home"), "bin/java").path
                val process = ProcessBuilder(java, "stubs/backend/BackendServer.java", "8765")
                    .redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD)
                    .start()
                Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
                // This waits at most 120 × 250 ms, which is 30 seconds. The URL is returned even
                // if the server never starts listening.
                repeat(120) { if (!listening()) Thread.sleep(250) }
            }
        }
        return URL
    }
}
