/*
 * Shows a network error screen for an ApiError read from the fragment arguments, bound to a
 * NetworkViewModel. onViewCreated picks a title and message by the error's ordinal, appends the
 * HTTP status for later ordinals, and publishes both through the view model's LiveData. It then
 * wires the view model's network-state handling, binds the layout, and pads the container by the
 * bottom inset. Two events drive actions: refreshEvent opens the system connectivity settings, and
 * dataRefreshedEvent leaves the screen with navigateUp.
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
import androidx.navigation.fragment.findNavController
import bindings.FragmentNetworkErrorBinding
import com.telmeto.swirlwalls.R
import app.view.util.InsetProvider
import javax.inject.Inject
import messages.MessageUtils
import support.requireValue
import viewmodels.NetworkViewModel

/**
 * A simple [Fragment] subclass.
 */
class NetworkErrorFragment : BaseFragment() {

    companion object

    @Inject
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var insetProvider: InsetProvider

    private lateinit var binding: LiveData<FragmentNetworkErrorBinding>

    /**
     * Falls back to [ApiError.NoConnection] when the fragment has no arguments.
     */
    private val errorStatus by lazy {
        // When arguments exist but lack the key, getInt yields 0, and that 0 is passed to
        // ApiError.fromStatusCode rather than falling back.
        arguments
            ?.getInt("error_status_code_key")
            ?.let { ApiError.fromStatusCode(it) }
            ?: ApiError.NoConnection
    }

    /**
     * Casts each value to Rect and applies only the bottom inset, to unlicensedContainer.
     */
    private class NetworkErrorInsetListener<T>(
        private val viewBinding: FragmentNetworkErrorBinding
    ) : Observer<T> {
        override fun onChanged(t: T) {
            val rect = t as Rect
            with(viewBinding.unlicensedContainer) {
                setPadding(
                    paddingLeft,
                    paddingTop,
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
            this, inflater, R.layout.fragment_network_error, container
        )
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val viewModel = ViewModelProviders.of(this, viewModelFactory)
            .get(NetworkViewModel::class.java)

        // The lazy errorStatus is first evaluated here, when the view is created.
        val status = errorStatus
        val res = viewModel.stringRepository
        // Each branch sets titleLive as a side effect and yields the message text: ordinal 1 uses
        // image-load strings, ordinal 6 uses forbidden strings, and every other ordinal uses
        // connection-error strings.
        val message = when (status.ordinal) {
            1 -> {
                viewModel.titleLive.setValue(
                    res.getString(
                        R.string.network_image_load_error_title
                    )
                )
                res.getString(
                    R.string.network_image_load_error_message
                )
            }
            6 -> {
                viewModel.titleLive.setValue(
                    res.getString(
                        R.string.network_forbidden_error_title
                    )
                )
                res.getString(
                    R.string.network_forbidden_error_message
                )
            }
            else -> {
                viewModel.titleLive.setValue(
                    res.getString(
                        R.string.network_connection_error_title
                    )
                )
                val connectionMessage = res.getString(
                    R.string.network_connection_error_message
                )
                // Only the connection-error branch marks the view model as disconnected.
                viewModel.setConnected(false)
                connectionMessage
            }
        }.let { message ->
            // The first three error kinds are shown without an HTTP status code
            when (status.ordinal) {
                // Ordinal 1 lands here and in the image-load case above, so its message has no
                // code. Ordinal 6 gets the forbidden text, a blank line, and the
                // network_error_code template formatted with http_status set to status.statusCode.
                0, 1, 2 -> message
                else -> message + "\n\n${
                    MessageUtils.formatToString(
                        res.getTemplate(R.string.network_error_code).apply {
                            put("http_status", status.statusCode)
                        }
                    )
                }"
            }
        }

        viewModel.messageLive.setValue(message)
        // Registered with observeForever, so, unlike the other observers here, it is not bound to
        // the view lifecycle owner.
        viewModel.networkStateLive.observeForever(viewModel.networkEventObserver)
        // The handle returned by subscribe is stored in the view model's jobs list;
        // RetryNetworkAction is cast to a function taking an Int so it can serve as the status
        // callback.
        viewModel.jobs.add(
            viewModel.networkState.status()
                .subscribe(false, viewmodels.RetryNetworkAction(viewModel) as (Int) -> Unit)
        )

        with(binding.requireValue()) {
            setLifecycleOwner(viewLifecycleOwner)
            setViewModel(viewModel)
        }

        insetProvider.insets().observe(
            viewLifecycleOwner, NetworkErrorInsetListener(binding.requireValue())
        )

        // On Android 10 (Q) and later the connectivity settings panel opens; older versions open
        // the full wireless settings screen.
        viewModel.refreshEvent.observe(viewLifecycleOwner) {
            startActivity(
                when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q -> Intent(
                        Settings.Panel.ACTION_INTERNET_CONNECTIVITY
                    )
                    else -> Intent(Settings.ACTION_WIRELESS_SETTINGS)
                }
            )
        }

        // Once the view model reports refreshed data, the screen removes itself from the back
        // stack.
        viewModel.dataRefreshedEvent.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

}
