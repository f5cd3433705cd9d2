package com.lordetia.rac.presentation

import com.lordetia.rac.R
import com.lordetia.rac.domain.GetPropertiesUseCase
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

/**
 * A page of essentials, on the essentials layout.
 */
@AndroidEntryPoint
class EssencialsFragment : Hilt_EssencialsFragment(R.layout.essencials_fragment) {
    @Inject
    lateinit var getPropertiesUseCase: GetPropertiesUseCase
}
