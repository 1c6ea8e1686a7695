/*
 * Wires the API client, database and SplashViewModel together by hand. In one main-thread
 * coroutine it then runs five splash actions in order for the device language. It writes the
 * outcome into a bare TextView, and because the actions run one after another, every result is in
 * place when the text is built.
 */
package app.ziasofia.android

import android.app.Activity
import android.os.Bundle
import android.widget.TextView
import api.ApiResult
import app.ziasofia.android.base.AppDatabase
import kotlinx.coroutines.*
import remote.*
import repository.SplashRepository
import viewmodel.*
import java.util.Locale

class SplashActivity : Activity() {
    private val scope = MainScope()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val text = TextView(this).also { setContentView(it) }
        val apiConfig = ApiConfig(AppConstants.baseUrl)
        val viewModel = SplashViewModel(SplashRepository(apiConfig.apiService, AppDatabase(this), apiConfig))
        val language = Locale.getDefault().language
        scope.launch {
            SplashGetTokenAction(viewModel)()
            SplashGetInitApiAction(viewModel, language)()
            SplashGetSettingsAction(viewModel, language)()
            SplashGetAllCategoriesAction(viewModel, language)()
            SplashGetAllPagesAction(viewModel, language)()
            // Shows the first Error among the five results as its toString; only when none failed
            // does it cast allPages to Success and list one title per line, with null data giving
            // empty text.
            text.text = viewModel.run { listOf(token, initApi, settings, allCategories, allPages) }.map { it.value }
                .firstOrNull { it is ApiResult.Error }?.toString()
                ?: (viewModel.allPages.value as ApiResult.Success).data.orEmpty().joinToString("\n") { it.title }
        }
    }

    override fun onDestroy() = super.onDestroy().also { scope.cancel() }
}
