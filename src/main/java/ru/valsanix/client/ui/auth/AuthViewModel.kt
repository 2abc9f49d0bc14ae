/*
 * Checks the token on viewModelScope and exposes progress as AuthState LiveData, starting at Idle.
 * A successful response becomes the saved session connection before Success is posted.
 */
package ru.valsanix.client.ui.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.model.Result
import ru.valsanix.client.repository.AuthRepository

class AuthViewModel(
    private val repository: AuthRepository = AuthRepository(ServiceLocator.getApiClient()),
) : ViewModel() {

    private val _state = MutableLiveData<AuthState>(AuthState.Idle)
    val state: LiveData<AuthState> = _state

    fun checkToken(token: String) {
        // The state is set synchronously on the caller's thread, so the button is disabled before
        // the request starts.
        _state.value = AuthState.Loading

        viewModelScope.launch {
            // Nothing resets the state to Idle afterwards. Success or Error stays until the next
            // check.
            when (val result = repository.checkToken(token)) {
                is Result.Success -> {
                    val response = result.data
                    // Persist the authorized connection before reporting success
                    ServiceLocator.sessionManager().saveConnection(response.toConnection(token))
                    _state.postValue(AuthState.Success(response, result.message))
                }
                is Result.Error -> _state.postValue(AuthState.Error(result.message))
            }
        }
    }

}
