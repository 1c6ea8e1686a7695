/*
 * Message-only answer body of the logout, verify and forgot-password calls.
 */
package app.ziasofia.android.network.models.login

data class LogoutData(val message: String)
