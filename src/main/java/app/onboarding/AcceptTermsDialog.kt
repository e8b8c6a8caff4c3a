/*
 * Bottom sheet that asks for acceptance of the terms of service and privacy policy. Fields are
 * injected in onAttach, the binding is inflated as LiveData in onCreateView and read back in
 * onViewCreated, where the linked HTML message is built. The sheet is shown expanded and
 * non-cancelable. Accepting writes the acceptedTerms preference, and an observer of that same
 * preference makes the sheet cancelable and dismisses it.
 */
package app.onboarding

import action.databinding.DataBindingInflater
import analytics.BaseAnalyticsLogger
import support.requireValue
import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import com.telmeto.swirlwalls.R
import com.telmeto.swirlwalls.databinding.FragmentOnboardingAcceptTermsBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import injection.FragmentInjector as Injector
import formatting.build
import preferences.PreferenceFlows
import strings.StringRepository
import theme.SystemTheme
import ui.theme.ThemeResolver

class AcceptTermsDialog : BottomSheetDialogFragment(), AcceptTermsListener {
    /**
     * Set by Injector.inject in onAttach; reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var userPreferences: PreferenceFlows
    lateinit var analyticsManager: BaseAnalyticsLogger
    lateinit var stringRepository: StringRepository
    lateinit var systemTheme: SystemTheme

    /**
     * Assigned in onCreateView so that onViewCreated can call requireValue on the same binding.
     */
    private lateinit var binding: LiveData<FragmentOnboardingAcceptTermsBinding>

    override fun onAttach(context: Context) {
        super.onAttach(context)
        Injector.inject(this)
    }

    // Lazy because the injected fields are only set in onAttach
    private val themeAppearance by lazy {
        ThemeResolver.resolve(
            userPreferences.themeMode().value(),
            userPreferences.darkThemeEnabled().value(),
            systemTheme
        )
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        // The cast relies on BottomSheetDialogFragment creating a BottomSheetDialog.
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        requireNotNull(dialog.window).apply {
            // Transparent window background plus the sheet's own enter and exit animation style.
            this.setBackgroundDrawable(ColorDrawable(0))
            this.setWindowAnimations(R.style.BottomSheetAnimations)
        }

        dialog.setOnShowListener {
            // Runs on every show, so back press or an outside tap cannot close the sheet; only the
            // acceptance observer below makes it cancelable again.
            dialog.setCancelable(false)
            val bottomSheet = dialog.findViewById<View>(R.id.design_bottom_sheet)
            // If the sheet view is not found, the behavior keeps its default state; otherwise it
            // is expanded so the whole content shows without dragging.
            if (bottomSheet != null) {
                BottomSheetBehavior.from(bottomSheet).apply {
                    state = BottomSheetBehavior.STATE_EXPANDED
                }
            }
        }
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingInflater.inflateLiveData(
            viewLifecycleOwner,
            inflater,
            R.layout.fragment_onboarding_accept_terms,
            container,
            false
        )
        // This local shadows the LiveData field; its root becomes the fragment view.
        val binding = this.binding.requireValue()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        analyticsManager.logOnce("onboarding_accept_terms_impression")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val binding = binding.requireValue()
        binding.listener = this
        binding.lifecycleOwner = viewLifecycleOwner
        // Each label is an HTML anchor around the localized title; the message template's
        // terms_of_service and privacy_policy placeholders are replaced with these anchors.
        val serviceLabel =
            "<a href=\"https://wallpapers.example/terms\">${stringRepository.getString(R.string.terms_of_service_title)}</a>"
        val privacyLabel =
            "<a href=\"https://wallpapers.example/privacy\">${stringRepository.getString(R.string.privacy_policy_title)}</a>"

        val acceptMessage = stringRepository
            .getMessage(R.string.accept_terms_and_privacy)
            .put("terms_of_service", serviceLabel)
            .put("privacy_policy", privacyLabel)
            .build()

        // The flags overload of fromHtml exists only from API 24 (N); older versions use the
        // single-argument form.
        val acceptMessageTextStyled =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(acceptMessage, Html.FROM_HTML_MODE_LEGACY)
            else Html.fromHtml(acceptMessage)
        binding.txtDescriptionSlide.text = acceptMessageTextStyled
        // Without LinkMovementMethod the anchors show as styled text, but tapping them does
        // nothing.
        binding.txtDescriptionSlide.movementMethod = LinkMovementMethod.getInstance()

        // Close the dialog once the terms are accepted
        userPreferences.acceptedTerms().observe(viewLifecycleOwner) { termsAccepted ->
            if (termsAccepted) {
                // Cancelability is restored before dismissing; dismissAllowingStateLoss avoids an
                // exception if the state was already saved.
                isCancelable = true
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onAcceptTerms() {
        analyticsManager.logOnce("onboarding_accept_terms_granted")
        // Writes only when not yet accepted; the write fires the observer set in onViewCreated,
        // which closes the sheet.
        if (!userPreferences.acceptedTerms().value()) {
            userPreferences.acceptedTerms().set(true)
        }
    }
}
