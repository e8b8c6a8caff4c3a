/*
 * Shows an update post in a WebView inside a bottom sheet, with buttons to close the sheet, open
 * the app store and start the upgrade flow. onCreateView inflates the binding that onViewCreated
 * then configures. The WebView is sized to fit below the sheet header and above the button group.
 * Links to the post URL load in place, while every other link opens in a custom tab, and a chrome
 * client tracks load progress.
 */
package telmeto.overview

import action.bottomsheet.BottomSheetHost
import action.databinding.DataBindingInflater
import telmeto.navigation.SingleFragmentActivity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelProviders
import appstore.AppStoreDescriptor
import base.BaseFragment
import bindings.UpdateOverviewBinding
import com.telmeto.swirlwalls.R
import javax.inject.Inject
import livedata.requireValue
import logging.Logger
import telmeto.remoteconfig.ConfigFetcher
import app.view.util.WindowDimens
import update.UpdateOverviewViewModel
import upgrade.PromoUpgradeFragment
import app.utils.openAppStore
import app.utils.openCustomTab

class UpdateOverviewFragment : BaseFragment() {
    @Inject lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var updateOverviewViewModel: UpdateOverviewViewModel
    @Inject lateinit var windowDimens: WindowDimens
    @Inject lateinit var tracker: ConfigFetcher
    @Inject lateinit var appStoreDescriptor: AppStoreDescriptor

    lateinit var binding: LiveData<UpdateOverviewBinding>

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingInflater.inflateLiveData(viewLifecycleOwner, inflater, R.layout.fragment_webview_bottomsheet_content, container, false)
        return binding.requireValue().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        updateOverviewViewModel = ViewModelProviders.of(this, viewModelFactory).get(UpdateOverviewViewModel::class.java)

        binding.requireValue().run {
            setViewModel(updateOverviewViewModel)

            // Configure WebView
            with(webview) {
                // The height left for content is the screen height minus the system insets: a
                // 2000px screen with 80px top and 120px bottom insets leaves 1800px, and the
                // header and button-group heights are then subtracted from that.
                val availableHeight = windowDimens.run { screenSize.y - topInset - bottomInset }
                val res = resources
                layoutParams.height = availableHeight -
                        res.getDimensionPixelSize(R.dimen.bottom_sheet_header_single_line_height) -
                        res.getDimensionPixelSize(R.dimen.upgrade_to_plus_button_group_height)

                val url = updateOverviewViewModel.postUrl
                Logger.debug("loadUrl: %s", url)
                loadUrl(url)

                isHorizontalScrollBarEnabled = false
            }

            // Dismisses only when the hosting context implements BottomSheetHost; otherwise the
            // click does nothing.
            closeButton.setOnClickListener { (context as? BottomSheetHost)?.dismissBottomSheet() }

            appStoreButton.setOnClickListener {
                context?.openAppStore(appStoreDescriptor, entrance = "update_overview")
            }

            upgradeButton.setOnClickListener {
                // Returns without acting when the fragment has no context, for example after it
                // has been detached.
                val context = context ?: return@setOnClickListener

                val navArgs = PromoUpgradeFragment.createArgs(
                        sourcePromoCategory = "promo_category_upgrade_button",
                        sourceScreenName = "app_intro_screen",
                        showSplashScreenAsDefault = true
                )

                // Launches the upgrade paging destination through SingleFragmentActivity using the
                // keys that activity reads: the destination id, the nav arguments, and
                // finishOnUpClick so the toolbar's up button closes the activity.
                val intent = Intent(context, SingleFragmentActivity::class.java)
                        .putExtras(Bundle().apply {
                            putInt("fragment", R.id.upgradePagingFragment)
                            putBundle("arguments", navArgs)

                            putBoolean("finishOnUpClick", true)
                        })
                context.startActivity(intent)
            }

            webview.webChromeClient = SearchProgressChromeClient(this)
            webview.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
                    val url = request.url.toString()
                    Logger.debug("shouldOverrideUrlLoading(): %s", url)

                    // Matching is by substring, so any URL that contains the post URL, including
                    // one with extra query or fragment parts, stays in the WebView.
                    return if (url.contains(updateOverviewViewModel.postUrl)) {
                        // Let the WebView load the update post itself
                        false
                    } else {
                        // Open any other link outside the WebView
                        view.context.openCustomTab(url)
                        // Returning true tells the WebView the navigation was handled, so it does
                        // not load the link itself.
                        true
                    }
                }
            }
        }
    }
}
