package com.lordetia.rac.presentation

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import com.lordetia.rac.R
import com.lordetia.rac.databinding.EssencialsFragmentBinding
import com.lordetia.rac.domain.GetPropertiesUseCase
import com.wada811.viewbinding.viewBinding
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A page of essentials: its title over the page, loaded in a web view.
 */
@AndroidEntryPoint
class EssencialsFragment : Hilt_EssencialsFragment(R.layout.essencials_fragment) {
    @Inject
    lateinit var getPropertiesUseCase: GetPropertiesUseCase

    private val binding by viewBinding(EssencialsFragmentBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.title.text = requireArguments().getString(EXTRA_TITLE)
        binding.webview.loadUrl(requireNotNull(requireArguments().getString(EXTRA_URL)))
    }

    companion object {
        private const val EXTRA_TITLE = "title"
        private const val EXTRA_URL = "url"

        fun newInstance(title: String, url: String) = EssencialsFragment().apply {
            arguments = bundleOf(EXTRA_TITLE to title, EXTRA_URL to url)
        }
    }
}
