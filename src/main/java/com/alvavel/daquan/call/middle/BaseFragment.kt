/*
 * Base for the fragments hosted by BaseFragmentActivity. onCreateView inflates a shared layout
 * into mRootView, and once the view exists, initViews runs before initData. The host activity also
 * calls consumesBackPress and onNewIntentReceived, which subclasses may override.
 */
package com.alvavel.daquan.call.middle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.alvavel.daquan.R

abstract class BaseFragment : Fragment() {
    /**
     * Set in onCreateView; reading it before then throws.
     */
    lateinit var mRootView: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mRootView = inflater.inflate(R.layout.simple_activity, container, false)
        return mRootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    open fun initData() {}

    open fun initViews() {}

    open fun consumesBackPress(): Boolean {
        return false
    }

    open fun onNewIntentReceived() {}
}
