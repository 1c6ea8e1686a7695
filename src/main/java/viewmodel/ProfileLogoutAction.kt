/*
 * Logs out with the master token, runs onSuccess only on ApiResult.Success, then publishes any
 * result, failure included, in logoutResult.
 */
package viewmodel

import api.ApiResult

class ProfileLogoutAction(
    private val viewModel: ProfileViewModel,
    private val masterToken: String,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        val result = viewModel.repository.logoutUser(masterToken)
        if (result is ApiResult.Success) onSuccess()
        viewModel.logoutResult.value = result
    }
}
