/*
 * Shows an error screen after a reward ad fails. It is configured from fragment arguments holding
 * an error type and an optional JSON-encoded ad error. onViewCreated binds a ConfigViewModel,
 * stores the parsed arguments on it as settings, then fills its title, subtitle, version, loading
 * and flag LiveData according to the error type; for ordinal 0 it also launches RewardAdErrorJob
 * in the view model's scope. Three view-model events drive actions: opening connectivity settings,
 * restarting through AppRestarter, and navigating up. onCreateView must run first, because the
 * binding is read with requireValue.
 */
package telmeto.error

import action.databinding.DataBindingInflater
import base.BaseFragment
import android.content.Intent
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import bindings.FragmentRewardAdErrorBinding
import com.telmeto.swirlwalls.R
import app.factory.AdErrorCode
import app.factory.RewardAdResult
import app.view.util.InsetProvider
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.navargs.RewardAdErrorArguments
import org.json.JSONObject
import restart.AppRestarter
import support.requireValue
import viewmodels.ConfigViewModel
import viewmodels.RewardAdErrorJob

/**
 * A simple [Fragment] subclass.
 */
class RewardAdErrorFragment : BaseFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var insetProvider: InsetProvider

    @Inject
    lateinit var appRestarter: AppRestarter

    private lateinit var binding: LiveData<FragmentRewardAdErrorBinding>

    /**
     * Error type and optional ad error, read from the fragment arguments.
     */
    private val args by lazy {
        // requireArguments throws if the fragment was created without arguments; since this is
        // lazy, that happens on first use in onViewCreated.
        with(requireArguments()) {
            // A missing error_type defaults to -1, matches no ordinal, and leaves the type null.
            // An ordinal outside the enum also yields null.
            RewardAdErrorArguments(
                getInt("error_type", -1).let { key ->
                    RewardAdErrorType.values().find { it.ordinal == key }
                },
                getString("ad_error", null)
                    ?.takeIf { it.isNotEmpty() }
                    ?.let(::JSONObject)
                    ?.let { j ->
                        j.getInt("c")
                            .let { key -> AdErrorCode.values().find { it.ordinal == key } }
                            ?.let { a ->
                                j.getString("m")?.let { m ->
                                    j.getString("d")?.let { d ->
                                        RewardAdResult(
                                            a, m, d
                                        )
                                    }
                                }
                            }
                    }
            )
        }
    }

    /**
     * Unlike the other error screens, this listener applies both the top and bottom insets to
     * errorContainer; it casts each value to Rect.
     */
    private class RewardAdErrorInsetListener<T>(
        private val viewBinding: FragmentRewardAdErrorBinding
    ) : Observer<T> {
        override fun onChanged(t: T) {
            val rect = t as Rect
            with(viewBinding.errorContainer) {
                setPadding(
                    paddingLeft,
                    rect.top,
                    paddingRight,
                    rect.bottom
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingInflater.inflate(
            this, inflater, R.layout.fragment_reward_ad_error, container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(ConfigViewModel::class.java)

        with(binding.requireValue()) {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }

        insetProvider.insets().observe(
            viewLifecycleOwner, RewardAdErrorInsetListener(binding.requireValue())
        )

        // settings must be set before the type switch, because the ordinal 0 branch reads
        // viewModel.settings to build its title.
        viewModel.settings = args

        // A missing error type is handled like the first one
        when (args.type?.ordinal ?: 0) {
            // Ordinal 2 shows connection-error texts with isLoadingLive true and flagLive false.
            2 -> {
                viewModel.titleLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.network_connection_error_title
                    )
                )
                viewModel.subtitleLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.unable_to_load_reward_ad_network_error_message
                    )
                )
                viewModel.versionLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.network_connection_error_message
                    )
                )
                viewModel.isLoadingLive.setValue(true)
                viewModel.flagLive.setValue(false)
            }
            // Ordinal 1 shows the ad-network error texts with isLoadingLive false and flagLive
            // true.
            1 -> {
                viewModel.titleLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.admob_error_title
                    )
                )
                viewModel.subtitleLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.admob_error_message_1
                    )
                )
                viewModel.versionLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.admob_error_message_2
                    )
                )
                viewModel.isLoadingLive.setValue(false)
                viewModel.flagLive.setValue(true)
            }
            // Any ordinal above 2 matches no branch, so none of the texts or flags are set.
            0 -> {
                // The job is launched with the context supplied by the view model's
                // coroutineContextProvider, and the scope ties it to the view model rather than
                // the fragment view.
                viewModel.viewModelScope.launch(
                    viewModel.coroutineContextProvider.get(),
                    block = RewardAdErrorJob(
                        viewModel
                    )
                )
                // With an ad result, the title gets a second line such as "(NAME: message,
                // domain)", where NAME is the enum constant name of the code; without one, only
                // the plain title string is used.
                viewModel.titleLive.setValue(
                    viewModel.settings
                        ?.adResult?.let { adResult ->
                            viewModel.stringRepository.getString(
                                R.string.unable_to_load_reward_ad_error_title
                            ) +
                                    "\n(${
                                        adResult.code.name
                                    }: ${
                                        adResult.message
                                    }, ${
                                        adResult.domain
                                    })"
                        } ?: viewModel.stringRepository.getString(
                            R.string.unable_to_load_reward_ad_error_title
                        )
                )
                viewModel.subtitleLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.unable_to_load_reward_ad_error_message_1
                    )
                )
                viewModel.versionLive.setValue(
                    viewModel.stringRepository.getString(
                        R.string.unable_to_load_reward_ad_error_message_2
                    )
                )
                // Both isLoadingLive and flagLive are true only for this error type.
                viewModel.isLoadingLive.setValue(true)
                viewModel.flagLive.setValue(true)
            }
        }

        viewModel.openSettingsEvent.observe(viewLifecycleOwner) {
            // Android 10 (Q) and later open the connectivity panel; older versions open the
            // wireless settings screen.
            startActivity(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Intent(
                        Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                    )
                    else -> Intent(Settings.ACTION_WIRELESS_SETTINGS)
                }
            )
        }

        viewModel.showDialogEvent.observe(viewLifecycleOwner) {
            // Each emission restarts through AppRestarter using the fragment's current context; no
            // dialog is created here.
            appRestarter.restart(requireContext())
        }

        viewModel.navigateEvent.observe(viewLifecycleOwner) {
            // navigateEvent pops this screen off the navigation back stack.
            findNavController().navigateUp()
        }
    }

}
