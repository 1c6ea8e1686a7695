package viewmodel

import api.ApiResult

class ProfileDeleteAccountAction(
    private val viewModel: ProfileViewModel,
    private val masterToken: String,
    private val onSuccess: () -> Unit
) {
    suspend operator fun invoke() {
        // Account deletion goes through the same repository call as logout.
        val result = viewModel.repository.logoutUser(masterToken)
        // onSuccess runs before observers see the result; failures skip it but are still
        // published.
        if (result is ApiResult.Success) onSuccess()
        viewModel.deleteAccountResult.value = result
    }
}
