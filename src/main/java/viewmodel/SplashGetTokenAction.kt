/*
 * Requests tokens from the repository without arguments and publishes the result in token.
 */
package viewmodel

class SplashGetTokenAction(
    private val viewModel: SplashViewModel
) {
    suspend operator fun invoke() {
        viewModel.token.value = viewModel.repository.getTokens()
    }
}
