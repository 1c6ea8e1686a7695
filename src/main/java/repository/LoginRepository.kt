/*
 * Wraps each account request of ApiService (password reset, profile, registration, login, email
 * verification) in BaseRepository's safeApiCall and gives it a header map built fresh by
 * buildHeaders. Only getUserProfile passes a user token. The other calls pass an empty token, so
 * their requests carry no Authorization header. The only state across calls is the injected
 * ApiService and the AppConstants values read each time headers are built.
 */
package repository

import common.BaseRepository
import remote.ApiService
import remote.AppConstants

class LoginRepository(
    private val apiInterface: ApiService
) : BaseRepository() {

    suspend fun forgotPassword(masterToken: String, emailAddress: String) = safeApiCall {
        // The empty token leaves Authorization out, and the master token is added only if it is
        // non-empty.
        val headers = buildHeaders("", masterToken)
        val body = HashMap<String, String>()
        body["email_address"] = emailAddress
        apiInterface.forgotPassword(headers, body)
    }

    suspend fun getUserProfile(token: String, masterToken: String) = safeApiCall {
        val headers = buildHeaders(token, masterToken)
        apiInterface.getUserProfile(headers)
    }

    suspend fun registerUser(
        masterToken: String, emailAddress: String,
        password: String
    ) = safeApiCall {
        val headers = buildHeaders("", masterToken)
        val body = HashMap<String, String>()
        body["email_address"] = emailAddress
        body["password"] = password
        // Registration fills the profile and social fields with empty strings and sets
        // register_type to "0", so only the email and password come from the caller.
        body["first_name"] = ""
        body["last_name"] = ""
        body["register_type"] = "0"
        body["social_access_token"] = ""
        body["social_id"] = ""
        body["phone"] = ""
        apiInterface.registerUser(headers, body)
    }

    suspend fun userLogin(
        masterToken: String,
        loginParams: HashMap<String, Any>
    ) = safeApiCall {
        val headers = buildHeaders("", masterToken)
        // The caller's loginParams map is forwarded as given, and no keys are added or checked
        // here.
        apiInterface.userLogin(headers, loginParams)
    }

    suspend fun verifyUser(masterToken: String, emailAddress: String) = safeApiCall {
        val headers = buildHeaders("", masterToken)
        val body = HashMap<String, String>()
        body["email_address"] = emailAddress
        apiInterface.verifyUser(headers, body)
    }

    /**
     * Returns a new map on each call, so a caller can add keys without affecting other requests.
     * For example, buildHeaders("", "m") has no Authorization key and sets AmsMasterToken to "m".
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
        // UDID and client ID are read from AppConstants on every call, so a change to them shows
        // up in the next request.
        headers["UDID"] = AppConstants.udid
        headers["AmsClientID"] = AppConstants.amsClientId
        if (AppConstants.isDemo) headers["X-App-Demo-Token"] = "YOUR_DEMO_TOKEN"
        if (token.isNotEmpty()) headers["Authorization"] = token
        if (masterToken.isNotEmpty()) headers["AmsMasterToken"] = masterToken

        return headers
    }
}
