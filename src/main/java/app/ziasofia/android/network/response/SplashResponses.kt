/*
 * Bodies of the token, init and settings calls made at splash.
 */
package app.ziasofia.android.network.response

data class TokenData(val masterToken: String)

data class InitData(val language: String, val languages: List<String>)

data class SettingsData(val language: String, val homePageId: Int)
