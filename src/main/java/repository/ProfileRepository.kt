/*
 * Sends password change, profile update and logout requests through safeApiCall, each with headers
 * from a private buildHeaders. That builder holds the same keys and empty-value rules as the one
 * in LoginRepository. A header change made in one of them must be repeated in the other for the
 * two to keep sending the same headers.
 */
package repository

import common.BaseRepository
import remote.ApiService
import remote.AppConstants

class ProfileRepository(private val apiInterface: ApiService) : BaseRepository() {

    suspend fun changePassword(
        token: String, masterToken: String,
        body: HashMap<String, String>
    ) = safeApiCall {
        val headers = buildHeaders(token, masterToken)
        // The body is passed through unchanged.
        apiInterface.changePassword(headers, body)
    }

    /**
     * Logout passes an empty user token, so only the master token, when non-empty, goes with the
     * request.
     */
    suspend fun logoutUser(masterToken: String) = safeApiCall {
        val headers = buildHeaders("", masterToken)
        apiInterface.logoutUser(headers)
    }

    suspend fun updateUserDetails(
        token: String, masterToken: String,
        body: HashMap<String, String>
    ) = safeApiCall {
        val headers = buildHeaders(token, masterToken)
        // The update body is forwarded unchanged, and its keys are set by the caller.
        apiInterface.updateUserDetails(headers, body)
    }

    /**
     * Returns a new map per request. Authorization is added only for a non-empty token, and
     * AmsMasterToken only for a non-empty master token.
     */
    private fun buildHeaders(token: String, masterToken: String): HashMap<String, String> {
        val headers = HashMap<String, String>()
        headers["Content-Type"] = "application/json"
        headers["Accept"] = "application/json"
        headers["X-App-Device-Type"] = "android"
        try {
            headers["X-App-Ver"] = "1.1.3"
        } catch (ex: Exception) {
            headers["X-App-Ver"] = "1.0.0"
        }
        headers["X-App-Code-Ver"] = "1.1.22"
        headers["UDID"] = AppConstants.udid
        headers["AmsClientID"] = AppConstants.amsClientId
        if (AppConstants.isDemo) headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        if (token.isNotEmpty()) headers["Authorization"] = token
        if (masterToken.isNotEmpty()) headers["AmsMasterToken"] = masterToken
        return headers
    }
}
