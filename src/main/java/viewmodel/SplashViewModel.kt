/*
 * Holds one MutableLiveData per splash API call, each for that call's ApiResult, whose Success may
 * carry null data. It makes no calls itself: each field stays null until outside code, such as a
 * splash action, sets it on the main thread.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ziasofia.android.network.response.*
import api.ApiResult
import repository.SplashRepository

class SplashViewModel(val repository: SplashRepository) : ViewModel() {
    val token = MutableLiveData<ApiResult<TokenData?>>()
    val initApi = MutableLiveData<ApiResult<InitData?>>()
    val settings = MutableLiveData<ApiResult<SettingsData?>>()
    val allPages = MutableLiveData<ApiResult<List<GetAllPagesResponseList>?>>()
    val allCategories = MutableLiveData<ApiResult<List<Categories>?>>()
    val allTagsSearch = MutableLiveData<ApiResult<List<Tags>?>>()
    val pagesDetails = MutableLiveData<ApiResult<GetAllPagesResponseList?>>()
    val postDetails = MutableLiveData<ApiResult<GetAllPagesResponseList?>>()
}
