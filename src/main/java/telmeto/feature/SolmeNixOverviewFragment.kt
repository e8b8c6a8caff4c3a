/*
 * Hosts two meter item fragments: one fed by the injected SolmeNixManagerAdapter, the other by a
 * static source holding a fixed value. Each child is added only when its container holds no
 * SolmeNixItemFragment yet; in both cases its view model gets the source through setMeterSource.
 * The screen's own view model is bound to the layout and registered on the view lifecycle, and its
 * navigation events go to the nav controller. Toolbar back actions navigate up, and window insets
 * are applied to the toolbar and content.
 */
package telmeto.feature

import action.databinding.DataBindingInflater
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.preference.AppState
import base.BaseFragment
import com.telmeto.swirlwalls.R
import databinding.FragmentFeatureMeterOverviewBinding
import solmenix.SolmeNixConstants
import solmenix.SolmeNixItemFragment
import solmenix.SolmeNixManagerAdapter
import solmenix.SolmeNixStaticData
import androidx.navigation.fragment.findNavController
import app.navargs.AppCommands
import resources.ResourceProvider
import navigation.NavigationHelper.navigate as navigateWith
import app.ui.toolbar.ToolbarInsetListener
import app.view.util.InsetProvider
import app.view.util.WindowDimens
import javax.inject.Inject

class SolmeNixOverviewFragment : BaseFragment() {
    @Inject
    lateinit var userPreferencesFactory: InsetProvider

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationActions: AppCommands

    @Inject
    lateinit var sharedPrefs: ResourceProvider;

    @Inject
    lateinit var appState: AppState;

    @Inject
    lateinit var solmeNixConstants: SolmeNixConstants

    @Inject
    lateinit var windowDimens: WindowDimens

    /**
     * Assigned in one of the two branches of onViewCreated; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var solmeNixItemFragment: SolmeNixItemFragment;

    @Inject
    lateinit var solmeNixItemConfig: SolmeNixManagerAdapter

    lateinit var surplusMeterItemFragment: SolmeNixItemFragment;

    /**
     * Created on first access, which is the addObserver call in onViewCreated.
     */
    val viewModel by lazy { ViewModelProviders.of(this, viewModelFactory).get(SolmeNixOverviewViewModel::class.java) }
    private val surplusMeterConfig: SolmeNixStaticData by lazy {
        // The surplus meter gets a fixed value of 1.5 times lastLevel, for example 15.0 for 10.0.
        // Without tiers (no lastLevel) the surplus meter gets no value.
        SolmeNixStaticData(solmeNixConstants.lastLevel?.let { MutableLiveData(it * 1.5) } ?: MutableLiveData(), true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val lifeCycleOwner = viewLifecycleOwner
        // Registering on the view lifecycle lets the overview view model's ON_START handler run
        // each time the view starts.
        lifeCycleOwner.lifecycle.addObserver(viewModel);
        // The binding is looked up on the view made in onCreateView; requireNotNull throws if that
        // view has no data binding.
        val binding = requireNotNull(DataBindingUtil.getBinding<ViewDataBinding>(view)) as FragmentFeatureMeterOverviewBinding
        // Adding only when no item fragment is present keeps a second child from being stacked on
        // the one restored with the activity.
        if(childFragmentManager.findFragmentById(R.id.feature_meter_item)  !is SolmeNixItemFragment) {
            childFragmentManager.beginTransaction().apply {
                add(
                    R.id.feature_meter_item,
                    SolmeNixItemFragment().also { solmeNixItemFragment = it }
                )
                // Setting the source in runOnCommit waits until the child has been added before
                // its viewModel is read.
                runOnCommit(Runnable {
                    solmeNixItemFragment.viewModel.setMeterSource(solmeNixItemConfig)
                })
            }.commit()
        } else {
            // A child restored with the activity gets its meter source again.
            solmeNixItemFragment = childFragmentManager.findFragmentById(R.id.feature_meter_item) as SolmeNixItemFragment
            solmeNixItemFragment.viewModel.setMeterSource(solmeNixItemConfig)
        }
        // The surplus meter follows the same add-or-reuse steps, with the fixed-value source
        // instead of the adapter.
        if(childFragmentManager.findFragmentById(R.id.surplus_meter_item)  !is SolmeNixItemFragment) {
            childFragmentManager.beginTransaction().apply {
                add(
                    R.id.surplus_meter_item,
                    SolmeNixItemFragment().also { surplusMeterItemFragment = it }
                )
                runOnCommit(Runnable {
                    surplusMeterItemFragment.viewModel.setMeterSource(surplusMeterConfig)
                })
            }.commit()
        } else {
            surplusMeterItemFragment = childFragmentManager.findFragmentById(R.id.surplus_meter_item) as SolmeNixItemFragment
            surplusMeterItemFragment.viewModel.setMeterSource(surplusMeterConfig)
        }
        binding.setLifecycleOwner(lifeCycleOwner)
        binding.setViewModel(viewModel)
        // The toolbar's navigation click and a separate navigationIcon view, when the toolbar has
        // one, both navigate up.
        binding.toolbar.setNavigationOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                findNavController().navigateUp()
            }

        })
        binding.toolbar.findViewById<View>(R.id.navigationIcon)?.let {
            it.setOnClickListener {
                findNavController().navigateUp()
            }
        }

        // Inset updates are tied to the view lifecycle, so they stop when the view is destroyed.
        windowDimens.dimens.observe(lifeCycleOwner, ToolbarInsetListener(requireContext(), binding.toolbar, binding.overviewContent))
        // Each navigation event is turned into directions by AppCommands before navigating.
        viewModel.navigationEvents.observe(lifeCycleOwner, Observer {
            navigateWith(navigationActions.toDirections(it), findNavController())
        })
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return DataBindingInflater.inflateRootView(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_feature_meter_overview, container
        );
    }
}
