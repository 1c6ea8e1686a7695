/*
 * Sends the profile body with both tokens to the repository and publishes the returned result in
 * updateUserProfileResult, success or not.
 */
package viewmodel

class ProfileUpdateUserDataAction(
    private val viewModel: ProfileViewModel,
    private val body: HashMap<String, String>,
    private val token: String,
    private val masterToken: String
) {
    suspend operator fun invoke() {
        viewModel.updateUserProfileResult.value =
            viewModel.repository.updateUserDetails(token, masterToken, body)
    }
}
