/*
 * A user's account fields as the API returns them; token can be null.
 */
package app.ziasofia.android.network.models.userProfile

data class ProfileData(val emailAddress: String, val firstName: String, val lastName: String, val phone: String, val token: String?)
