/*
 * Shows an upgrade screen that lists the promo items built for the "promo_category" argument. It
 * also has a toolbar tied to navigation and an upgrade button. The inherited view model and click
 * listener do the work. prepare is called before any upgrade can start. When isAutoPurchase is
 * set, the upgrade starts by itself 500 ms later. The impression is tracked last, using the
 * category and referrer arguments.
 */
package telmeto.upgrade

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.navigation.ui.NavigationUI
import bindings.FragmentUpgradeBinding
import com.telmeto.swirlwalls.R
import navigation.findNavController
import app.prefs2.AppSettings
import app.prefs2.UiPreferences
import promo.PromoListAdapter
import upgrade.PromoUpgradeFragment

class UpgradeFragment : PromoUpgradeFragment() {

    /**
     * Must be assigned before onViewCreated, because it is handed to the adapter there and reading
     * it unset throws.
     */
    lateinit var devicePreferenceStorage: AppSettings

    lateinit var promoSettings: UiPreferences

    lateinit var binding: FragmentUpgradeBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment places the returned root itself.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.fragment_upgrade, container, false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.viewModel = upgradeViewModel
        // The view lifecycle owner lets the layout's bindings follow the view rather than the
        // fragment.
        binding.lifecycleOwner = viewLifecycleOwner

        binding.toolbar.setTitle(getString(R.string.upgrade_screen_title))
        // Connect the toolbar to the navigation controller
        NavigationUI.setupWithNavController(binding.toolbar, findNavController())
        binding.toolbar.setNavigationIcon(R.drawable.round_close_24)

        // A missing category throws, so the screen cannot be built without it.
        val promoCategory = requireArguments().getString("promo_category")
            ?: throw IllegalArgumentException("Argument:promo_category not found.")

        val promoItems = upgradeViewModel.buildItems(promoCategory)

        val adapter = PromoListAdapter(promoItems, resourceProvider, devicePreferenceStorage, upgradeClickListener.onItemClick)
        binding.recyclerView.adapter = adapter

        binding.upgradeButton.setOnClickListener {
            upgradeClickListener.startUpgrade("promo_category_upgrade_button")
        }

        // Called before any startUpgrade, including the delayed automatic one below.
        upgradeClickListener.prepare()
        if(isAutoPurchase) {
            // Posted on the view, so it runs on the main thread about 500 ms after setup, tagged
            // with its own source string.
            view.postDelayed({
                upgradeClickListener.startUpgrade("promo_category_auto_trigger")
            }, 500)
        }

        // The category was already checked above, so only a missing referrer can throw here.
        upgradeViewModel.trackImpressionOnce(
            requireArguments().getString("promo_category") ?: throw IllegalArgumentException("Argument:promo_category not found."),
            requireArguments().getString("upgrade_referrer") ?: throw IllegalArgumentException("Argument:upgrade_referrer not found.")
        )
    }
}
