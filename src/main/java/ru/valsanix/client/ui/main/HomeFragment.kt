/*
 * Shows the current session's connection details on the home screen. Once the view exists it binds
 * the layout, reads the session from the service locator and fills in the project name, site URL,
 * rate, year and licence text.
 */
package ru.valsanix.client.ui.main

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import ru.valsanix.client.R
import ru.valsanix.client.core.ServiceLocator
import ru.valsanix.client.databinding.FragmentHomeBinding

class HomeFragment : Fragment(R.layout.fragment_home) {

    private var _binding: FragmentHomeBinding? = null
    /**
     * Throws if read before onViewCreated or after onDestroyView, because _binding is null then.
     */
    private val binding get() = _binding!!

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        _binding = FragmentHomeBinding.bind(view)

        val session = ServiceLocator.sessionManager().getSession()
        val connection = session?.connection

        // With no session or no connection, the views keep whatever the layout defines.
        if (connection != null) {

            binding.textProjectName.text = connection.projectName

            binding.textSiteUrl.text = connection.siteUrl

            binding.textTariff.text = connection.rate

            binding.textYear.text = connection.projectYear.toString()

            binding.textLicense.text =
                if (connection.licensed)
                    "Лицензия активна"
                else
                    "Лицензия отсутствует"
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references when the view is destroyed, since the fragment can outlive its
        // view.
        _binding = null
    }
}
