/*
 * Hosts one navigation destination chosen by the launching intent. Its extras carry an Int under
 * "fragment" that becomes the start destination of the inflated graph, an optional Bundle under
 * "arguments" that is passed to that destination, and a Boolean under "finishOnUpClick". Theme and
 * edge-to-edge setup run before setContentView, so the layout inflates with them applied. Without
 * extras the activity finishes at once. Otherwise it registers a callback that, when the flag is
 * set, makes each created fragment's toolbar navigation button finish the activity.
 */
package telmeto.navigation

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import base.BaseActivity
import com.telmeto.swirlwalls.R
import app.util.UiHelpers.findNavController
import app.util.UiHelpers.getCurrentThemeDescriptor
import javax.inject.Inject
import app.window.SystemBarsKt.enableEdgeToEdge
import theme.ThemeDescriptorProvider
import app.view.util.WindowDimens

class SingleFragmentActivity : BaseActivity() {
    @Inject lateinit var themeDescriptorProvider: ThemeDescriptorProvider
    @Inject lateinit var windowDimens: WindowDimens

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeDescriptor = getCurrentThemeDescriptor(themeDescriptorProvider)
        setTheme(themeDescriptor.themeRes)
        enableEdgeToEdge(this, windowDimens, !themeDescriptor.isDark)

        setContentView(R.layout.single_fragment_activity)

        val intent = intent
        var hasFragmentArgument = intent?.extras != null
        if (intent != null && hasFragmentArgument) {
            val navController = findNavController(this, R.id.singleFragmentActivityNavHost)
            val destinationId = intent.extras!!.getInt("fragment")
            val navGraph = navController.navInflater.inflate(R.xml.nav_graph_single_fragment_activity)
            navGraph.startDestination = destinationId
            navController.setGraph(navGraph, intent.extras?.getBundle("arguments"))
        } else {
            hasFragmentArgument = false
        }

        if (!hasFragmentArgument) {
            finish()
            return
        }

        // Passing true registers recursively, so child fragments, such as those inside the nav
        // host, also trigger the callback.
        supportFragmentManager.registerFragmentLifecycleCallbacks(upClickCallback, true)
    }

    val upClickCallback = FinishOnUpCallback()

    inner class FinishOnUpCallback : FragmentManager.FragmentLifecycleCallbacks() {
        override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
            if (intent?.extras?.getBoolean("finishOnUpClick") == true) {
                // The toolbar is looked up on the activity's views, so when no view has this id
                // the navigation click is left unchanged.
                findViewById<Toolbar>(R.id.toolbar)?.setNavigationOnClickListener {
                    finish()
                }
            }
        }
    }
}
