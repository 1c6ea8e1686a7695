/*
 * A single read-only debug flag, set to false.
 */
package config

object DebugSettings {
    val isDebug = false
}
