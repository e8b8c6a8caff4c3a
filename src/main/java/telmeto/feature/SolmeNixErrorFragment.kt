/*
 * Shows an error screen whose content is chosen by an error type passed as an int ordinal in the
 * fragment arguments. onCreateView inflates a binding held in LiveData, and onViewCreated reads it
 * back, so the two must run in that order. onViewCreated then gets the view model, registers it
 * for view lifecycle events, and assigns its args. It fills the title, three message lines, icon
 * and action flag by ordinal, then observes the view model's events to open the system date
 * settings, navigate to the license upsell, or pop back. Window insets from the inset provider pad
 * the error container.
 */
package telmeto.feature

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import action.databinding.DataBindingInflater
import base.BaseFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import app.navargs.AppCommands
import app.navargs.SolmeNixErrorArguments
import timeutil.daysToMillis
import app.view.util.InsetProvider
import livedata.requireValue
import telmeto.error.ErrorType
import com.telmeto.swirlwalls.R
import navigation.NavigationHelper.navigate
import androidx.navigation.fragment.findNavController
import messages.build
import app.utils.AppUtilsKt
import bindings.FeatureMeterErrorBinding
import javax.inject.Inject

class SolmeNixErrorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var navigationActions: AppCommands

    @Inject
    lateinit var insetProvider: InsetProvider

    /**
     * The value is computed lazily on first access. A missing "error_type" yields -1, which
     * matches no ordinal, so the !! throws a NullPointerException.
     */
    private val navigationArgs: SolmeNixErrorArguments
            by lazy {
                val errorTypeOrdinal = requireArguments().getInt("error_type", -1)
                SolmeNixErrorArguments(ErrorType.values().firstOrNull { it.ordinal == errorTypeOrdinal }!!)
            }

    /**
     * Assigned in onCreateView and read in onViewCreated.
     */
    lateinit var binding: LiveData<FeatureMeterErrorBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingInflater.inflate(this, inflater, R.layout.fragment_feature_meter_error, container)
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory).get(SolmeNixErrorViewModel::class.java)
        // The view model's onResume dereferences args, which is assigned further down in this
        // method, before the view can resume.
        viewLifecycleOwner.lifecycle.addObserver(viewModel)
        val boundBinding = binding.requireValue()
        boundBinding.run {
            lifecycleOwner = viewLifecycleOwner
            this.viewModel = viewModel
        }
        insetProvider.insets.observe(viewLifecycleOwner, InsetObserver<Rect>(boundBinding))

        // The args must be set before the branch below reads them.
        viewModel.args = navigationArgs

        // Error types are told apart by their declaration order
        when (viewModel.args!!.errorType.ordinal) {
            // Ordinal 0 takes its texts from the repository's locked strings, shows the schedule
            // icon and makes the action visible.
            0 -> {
                viewModel.title.setValue(viewModel.stringRepository.lockedTitle.value)
                viewModel.messageLine1.setValue(viewModel.stringRepository.lockedMessage1.value)
                viewModel.messageLine2.setValue(viewModel.stringRepository.lockedMessage2.value)
                viewModel.messageLine3.setValue(viewModel.stringRepository.lockedMessage3.value)
                viewModel.iconRes.setValue(R.drawable.ic_schedule_white_48dp)
                viewModel.actionVisible.setValue(true)
            }
            // Ordinal 1 fills the capacity placeholder with a duration formatted from the
            // constants' fallback and windowHours, falling back to an empty string when the chain
            // yields null. It also clears the icon and hides the action. Any other ordinal leaves
            // all these LiveData values unset.
            1 -> {
                viewModel.run {
                    with(stringRepository) {
                        title.setValue(getString(R.string.surplus_meter_full_title))
                        messageLine1.setValue(
                            messageBuilder(R.string.surplus_meter_full_message_1)
                                .apply {
                                    put(
                                        "surplus_meter_capacity",
                                        solmeNixConstants.get().let { formatDuration(AppUtilsKt.resolveFeatureValue(it.fallback, 0.0, it.windowHours).daysToMillis(it.windowHours), true) }
                                            ?: ""
                                    )
                                }
                                .build()
                        )
                        messageLine2.setValue(getString(R.string.surplus_meter_full_message_2))
                        messageLine3.setValue(
                            messageBuilder(R.string.surplus_meter_full_message_3)
                                .apply { put("upgrade_label", upgradeLabel.value) }
                                .build()
                        )
                    }
                    iconRes.setValue(null)
                    actionVisible.setValue(false)
                }
            }
        }
        // Visibility is derived after the branch. Ordinal 0 gives true, and ordinal 1 gives false
        // because iconRes was set to null. Other ordinals also give false, since iconRes never
        // received a value.
        viewModel.iconVisible.setValue(viewModel.iconRes.getValue() != null)

        viewModel.dateSettingsEvent.observe(viewLifecycleOwner, Observer {
            startActivity(Intent(android.provider.Settings.ACTION_DATE_SETTINGS))
        })

        // The event's value becomes the upsell arguments.
        viewModel.navigationEvent.observe(viewLifecycleOwner, Observer {
            navigate(
                navigationActions.buyLicenseUpsell(it),
                findNavController()
            )
        })

        viewModel.closeEvent.observe(viewLifecycleOwner, Observer {
            findNavController().navigateUp()
        })
    }

    /**
     * Keeps the container's own left and right padding and replaces top and bottom with the
     * insets. For example, insets with top 24 and bottom 48 give padding (left, 24, right, 48),
     * reapplied on each inset change.
     */
    class InsetObserver<T>(private val binding: FeatureMeterErrorBinding) : Observer<Rect> {
        override fun onChanged(insets: Rect) {
            val container = binding.errorContainer
            container.setPadding(container.paddingLeft, insets.top, container.paddingRight, insets.bottom)
        }
    }
}
