/*
 * Holds one LiveData per profile request, each filled by the matching profile action, which
 * assigns its value once the repository call returns.
 */
package viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.ziasofia.android.network.models.login.LogoutData
import app.ziasofia.android.network.models.userProfile.ProfileData
import api.ApiResult
import repository.ProfileRepository

class ProfileViewModel(val repository: ProfileRepository) : ViewModel() {
    val updateUserProfileResult = MutableLiveData<ApiResult<ProfileData?>>()
    val profileResult = MutableLiveData<ApiResult<ProfileData?>>()
    val logoutResult = MutableLiveData<ApiResult<LogoutData?>>()
    /**
     * Shares LogoutData with logoutResult because account deletion calls the same logoutUser
     * method.
     */
    val deleteAccountResult = MutableLiveData<ApiResult<LogoutData?>>()
    val changePasswordResult = MutableLiveData<ApiResult<ProfileData?>>()
}
