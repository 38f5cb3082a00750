/*
 * Base type for tab pages that reload their own list through refreshData.
 */
package com.alvavel.daquan.fragment

import androidx.fragment.app.Fragment

/**
 * 子Fragment抽象类
 */
abstract class ListenedChildFragment : Fragment() {
    abstract fun refreshData()
}
