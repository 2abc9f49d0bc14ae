/*
 * Checks the e-mail and password fields, then sends them through the login repository on the view
 * lifecycle scope. On success it stores a UserSession built from the returned user, runs
 * initialization, and calls MainActivity to refresh and register for push. On error it re-enables
 * the form and shows the message in a toast. The binding is created in onViewCreated and cleared
 * in onDestroyView.
 */
package ru.valsanix.client.ui.auth

import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import ru.valsanix.client.R
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentLoginBinding
import ru.valsanix.client.model.Result
import ru.valsanix.client.repository.InitializationRepository
import ru.valsanix.client.session.UserSession
import ru.valsanix.client.ui.main.MainActivity

/**
 * Logs the user in to the connected project, then loads menu and counters and lets MainActivity
 * show the workspace.
 */
class LoginFragment : Fragment(R.layout.fragment_login) {

    /**
     * Nullable so that onDestroyView can drop the view hierarchy while the fragment instance lives
     * on.
     */
    private var _binding: FragmentLoginBinding? = null
    /**
     * Valid only between onViewCreated and onDestroyView; reading it outside that window throws.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentLoginBinding.bind(view)

        binding.buttonLogin.setOnClickListener {
            // The e-mail is trimmed but the password is not: "  secret " is sent with its spaces,
            // while a password of only spaces fails isBlank below.
            val email = binding.editEmail.text?.toString()?.trim().orEmpty()
            val password = binding.editPassword.text?.toString().orEmpty()
            if (email.isEmpty()) {
                binding.editEmail.error = "Введите e-mail"
                return@setOnClickListener
            }
            if (password.isBlank()) {
                binding.editPassword.error = "Введите пароль"
                return@setOnClickListener
            }
            binding.editEmail.error = null
            binding.editPassword.error = null
            login(email, password)
        }
    }

    private fun login(email: String, password: String) {
        setLoading(true)

        // Tied to the view's lifecycle, so destroying the view cancels the request before its
        // result can touch the cleared binding.
        viewLifecycleOwner.lifecycleScope.launch {
            when (val result = ServiceLocator.getLoginRepository().login(email, password)) {
                is Result.Success -> {
                    val user = result.data
                    // The session is saved before initialize and the activity calls, so they run
                    // with the new user already stored.
                    ServiceLocator.sessionManager().saveUser(
                        UserSession(user.id, user.login, user.email, user.name, user.accessLevel)
                    )
                    InitializationRepository().initialize()
                    // Shows the toolbar and drawer and opens the dashboard in place of this screen.
                    (requireActivity() as MainActivity).refreshApplication()
                    (requireActivity() as MainActivity).registerPushAfterLogin()
                }

                is Result.Error -> {
                    // Only the error branch resets loading; on success the button stays disabled
                    // through initialization.
                    setLoading(false)
                    Toast.makeText(requireContext(), result.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    private fun setLoading(loading: Boolean) {
        binding.progress.isVisible = loading
        // Disabled while loading so repeated taps cannot send overlapping logins.
        binding.buttonLogin.isEnabled = !loading
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
