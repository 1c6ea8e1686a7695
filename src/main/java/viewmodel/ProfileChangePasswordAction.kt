/*
 * Sends the body with both tokens to the repository's password change and publishes whatever
 * result comes back in changePasswordResult.
 */
package viewmodel

class ProfileChangePasswordAction(
    private val viewModel: ProfileViewModel,
    private val body: HashMap<String, String>,
    private val token: String,
    private val masterToken: String
) {
    suspend operator fun invoke() {
        viewModel.changePasswordResult.value =
            viewModel.repository.changePassword(token, masterToken, body)
    }
}
