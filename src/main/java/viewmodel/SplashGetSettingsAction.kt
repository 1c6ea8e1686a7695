/*
 * Loads settings for the language and publishes the repository's result in settings.
 */
package viewmodel

class SplashGetSettingsAction(
    private val viewModel: SplashViewModel,
    private val language: String
) {
    suspend operator fun invoke() {
        viewModel.settings.value =
            viewModel.repository.getSettings(language)
    }
}
