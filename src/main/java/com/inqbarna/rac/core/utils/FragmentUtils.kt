/*
 * Extension helpers that give a Fragment access to its host activity, dialog window, navigation
 * graph and view lifecycle. Keyboard and status bar calls forward to the fragment's view or
 * activity. Results go back through the previous back stack entry's saved state. Shared element
 * transitions are configured on the fragment itself. All of these read state that exists only
 * while the fragment is attached.
 */
package com.inqbarna.rac.core.utils

import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.annotation.ColorRes
import androidx.annotation.MainThread
import androidx.appcompat.app.ActionBar
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.SharedElementCallback
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.fragment.app.findFragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.transition.TransitionInflater
import androidx.transition.TransitionListenerAdapter
import com.inqbarna.rac.core.functional.Result
import com.inqbarna.rac.core.navigation.Navigator
import com.inqbarna.rac.core.navigation.NavigatorReceiver


@MainThread
fun Fragment.showKeyboard() {
    view?.showKeyboard()
}

@MainThread
fun Fragment.hideKeyboard() {
    view?.hideKeyboard()
}

/**
 * The ViewModel is created lazily on first access and stored in the parent fragment's store by
 * default, so sibling children share one instance. The default producer's parentFragment!! throws
 * at that access if there is no parent, and a null factoryProducer falls back to the fragment's
 * default factory.
 */
@MainThread
inline fun <reified VM : ViewModel> Fragment.parentFragmentViewModels(
    noinline ownerProducer: () -> ViewModelStoreOwner = { parentFragment!! },
    noinline factoryProducer: (() -> ViewModelProvider.Factory)? = null
) = createViewModelLazy(VM::class,
    { ownerProducer().viewModelStore },
    factoryProducer = factoryProducer)


fun Fragment.changeStatusBarColor(@ColorRes colorRes: Int) {
    requireActivity().changeStatusBarColor(colorRes)
}

/**
 * A dialog has its own window, so the color is applied there rather than to the activity; a null
 * window leaves it unchanged.
 */
fun DialogFragment.changeStatusBarColor(@ColorRes colorRes: Int) {
    requireDialog().window?.apply { statusBarColor = requireContext().getColorCompat(colorRes) }
}

fun Fragment.changeActionBarStatus(show: Boolean) {
    supportActionBar?.apply {
        if (show) {
            show()
        } else {
            hide()
        }
    }
}

val Fragment.supportActionBar: ActionBar?
    get() {
        return (activity as? AppCompatActivity)?.supportActionBar
    }

/**
 * The result is stored under the request code as a string, so 42 becomes key "42" and the previous
 * destination must read that key. With no previous back stack entry, nothing is posted.
 */
fun Fragment.postResult(
    requestCode: Int,
    resultCode: Int,
    bundle: Bundle? = null
) {
    findNavController().previousBackStackEntry
        ?.savedStateHandle
        ?.set(requestCode.toString(), Result(requestCode, resultCode, bundle))
}

/**
 * Any failure, whether no fragment owns this view or that fragment is not a NavigatorReceiver, is
 * rethrown as a generic Exception carrying this message.
 */
fun View.findNavigator(): Navigator {
    return try {
        findFragment<Fragment>() as NavigatorReceiver
    } catch (e: Exception) {
        throw Exception("You can only use findNavigator if your Fragment implements NavigatorReceiver")
    }.navigator
}

fun DialogFragment.undim() {
    dialog!!.window!!.attributes.apply {
        dimAmount = 0f
        flags = flags or (WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        dialog!!.window!!.attributes = this
    }
}

fun Fragment.startSharedTransition(
    onBeforeTransition: (() -> Unit)? = null,
    transitionListenerAdapter: TransitionListenerAdapter? = null
) {
    TransitionInflater.from(requireContext())
        .inflateTransition(android.R.transition.move)
        .also { transition ->
            transitionListenerAdapter?.let { transition.addListener(it) }
            sharedElementEnterTransition = transition
            if (onBeforeTransition != null) {
                // Registered only when a hook is given; the hook runs each time shared elements
                // are mapped, before the default mapping.
                setEnterSharedElementCallback(object : SharedElementCallback() {
                    override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>?) {
                        onBeforeTransition?.invoke()
                        super.onMapSharedElements(names, sharedElements)
                    }
                })
            }
        }
}

/**
 * Tied to the view lifecycle, so its coroutines are cancelled when the view is destroyed; reading
 * it before the view exists throws.
 */
val Fragment.viewLifecycleScope: LifecycleCoroutineScope
    get() = viewLifecycleOwner.lifecycleScope
