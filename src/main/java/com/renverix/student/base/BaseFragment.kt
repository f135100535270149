/*
 * Base class for fragments that use view binding. The constructor takes the inflate function,
 * onCreateView uses it to build the binding, and onViewCreated then calls setup before
 * initListener. onAttach keeps the host as the navigation target when it implements
 * FragmentNavigation. onDestroyView clears subscriptions and drops the binding.
 */
package com.renverix.student.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

import io.reactivex.rxjava3.disposables.CompositeDisposable

typealias Inflate<T> = (LayoutInflater, ViewGroup?, Boolean) -> T

abstract class BaseFragment<VB : ViewBinding> constructor(
    private val inflate: Inflate<VB>
) : Fragment() {

    /**
     * Holds the binding only between onCreateView and onDestroyView; it is null outside that
     * window.
     */
    private var _binding: VB? = null
    val binding: VB?
        get() = _binding

    /**
     * Set only when the host implements FragmentNavigation; reading it otherwise throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mFragmentNavigation: FragmentNavigation
    val compositeDisposable = CompositeDisposable()

    interface FragmentNavigation {
        fun pushFragment(fragment: Fragment)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Passing false leaves attaching the root to the container to the fragment manager.
        _binding = inflate.invoke(inflater, container, false)
        return binding?.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setup(view)
        initListener()
    }

    abstract fun setup(view: View)
    abstract fun initListener()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is FragmentNavigation) {
            mFragmentNavigation = context
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // clear rather than dispose, so the same composite still accepts subscriptions when the
        // view is recreated.
        compositeDisposable.clear()
        _binding = null
    }
}
