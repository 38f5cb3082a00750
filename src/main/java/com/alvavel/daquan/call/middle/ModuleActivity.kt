/*
 * Chooses its fragment by reflection from the intent's fragmentName extra. It loads that class and
 * creates it through its no-argument constructor, but only when the class extends BaseFragment.
 */
package com.alvavel.daquan.call.middle

class ModuleActivity : BaseFragmentActivity() {
    var fragmentName: String? = null

    override fun createFragment(): BaseFragment? {
        // An existing fragment is reused, so repeated calls return the same instance.
        if (this.currentFragment == null) {
            try {
                // Instantiates the BaseFragment subclass named by the intent extra
                this.fragmentName = intent.getStringExtra("fragmentName")
                // With initialize set to false, the class is loaded without running its static
                // initialization until newInstance needs it.
                val fragmentClass = Class.forName(this.fragmentName!!, false, ModuleActivity::class.java.classLoader)
                if (BaseFragment::class.java.isAssignableFrom(fragmentClass)) {
                    currentFragment = fragmentClass.asSubclass(BaseFragment::class.java).newInstance()
                }
            } catch (e: Throwable) {
                // A missing extra, an unknown class or a failing constructor is printed here and
                // leaves currentFragment null, so no fragment is shown.
                e.printStackTrace()
            }
        }
        return this.currentFragment
    }
}
