/*
 * Lets the user submit a token, passes it to AuthViewModel, and renders each AuthState it emits.
 * The binding exists only between onViewCreated and onDestroyView. State is observed against
 * viewLifecycleOwner, so callbacks stop before the binding is cleared. A Success state shows its
 * message and moves on through AppNavigator.
 */
package ru.valsanix.client.ui.auth

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ru.valsanix.client.R
import ru.valsanix.client.core.AppNavigator
import ru.valsanix.client.databinding.FragmentTokenBinding

class AuthFragment : Fragment(R.layout.fragment_token) {

    private val viewModel: AuthViewModel by viewModels()

    private var _binding: FragmentTokenBinding? = null
    /**
     * Throws if read before onViewCreated binds the view or after onDestroyView clears it.
     */
    private val binding get() = _binding!!
    private lateinit var navigator: AppNavigator

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        Log.d("LIFECYCLE", "AuthFragment")
        _binding = FragmentTokenBinding.bind(view)
        // Assigned before observeState, so the Success branch never reads this lateinit before it
        // is set.
        navigator = AppNavigator(requireActivity())
        initViews()
        observeState()
    }

    private fun initViews() {
        binding.buttonLogin.setOnClickListener {
            // Null text and text that is only whitespace both become an empty string here, so a
            // blank field is rejected below without calling the view model.
            val token = binding.editToken.text?.toString()?.trim().orEmpty()
            if (token.isEmpty()) {
                binding.editToken.error = "Введите внешний токен"
                return@setOnClickListener
            }
            binding.editToken.error = null
            viewModel.checkToken(token)
        }
    }

    private fun observeState() {
        // A new view's observer receives the latest state again, so the progress bar and button
        // match a check that is still running.
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                AuthState.Idle -> {
                    binding.progress.isVisible = false
                    binding.buttonLogin.isEnabled = true
                }

                AuthState.Loading -> {
                    binding.progress.isVisible = true
                    binding.buttonLogin.isEnabled = false
                }

                is AuthState.Success -> {
                    binding.progress.isVisible = false
                    binding.buttonLogin.isEnabled = true
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_SHORT).show()
                    navigator.onConnectionAuthorized()
                }

                is AuthState.Error -> {
                    binding.progress.isVisible = false
                    binding.buttonLogin.isEnabled = true
                    Toast.makeText(requireContext(), state.message, Toast.LENGTH_LONG).show()
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the binding is dropped here to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }
}
