/*
 * Hosts one child fragment inside fragment_home and may send the user to onboarding. onCreateView
 * inflates the layout. onViewCreated fills R.id.container with a new instance of the class the
 * injected navigation descriptor names. onResume reads the onboarding preference and the
 * instant-app flag.
 */
package telmeto.home

import action.databinding.DataBindingInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import bindings.HomeBinding
import com.telmeto.swirlwalls.R
import instantapp.InstantAppManager
import javax.inject.Inject
import navigation.NavigationDescriptor
import preferences.PreferenceFlows
import app.ui.base.BaseActionFragment

class HomeFeedFragment : BaseActionFragment() {

    @Inject
    lateinit var userPreferences: PreferenceFlows

    @Inject
    lateinit var instantAppManager: InstantAppManager

    @Inject
    lateinit var navigationDescriptor: NavigationDescriptor

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return DataBindingInflater.inflateRootView(viewLifecycleOwner, inflater, R.layout.fragment_home, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = requireNotNull(DataBindingUtil.getBinding<HomeBinding>(view))
        // A child already in the container, for example one the child fragment manager restored,
        // is kept when its class matches. An empty container gives a null class, which never
        // matches, so it is always filled.
        var fragment = childFragmentManager.findFragmentById(R.id.container)
        if (fragment?.javaClass != navigationDescriptor.fragmentClass()) {
            childFragmentManager.commit {
                replace(R.id.container, navigationDescriptor.fragmentClass().newInstance() as Fragment)
            }
        }
        binding.lifecycleOwner = viewLifecycleOwner
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so onboarding is started again each time until the preference
        // reports it completed. Instant apps never start it.
        if (userPreferences.onboardingCompleted.value().not() && instantAppManager.isInstantApp.not()) {
            navigationActions.startOnboarding(this)
        }
    }
}
