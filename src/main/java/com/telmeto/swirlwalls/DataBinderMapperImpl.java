package com.telmeto.swirlwalls;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.BootBinding;
import bindings.HomeBinding;
import bindings.HomePagingBinding;

import com.telmeto.swirlwalls.databinding.FragmentOnboardingAcceptTermsBinding;

import databinding.RewardAdBinding;

/**
 * Maps each data-binding layout of the app to its binding class, as the data-binding compiler's
 * generated mapper does. A layout without an entry has no binding: DataBindingUtil.inflate then
 * returns null. Add one case per binding layout.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.fragment_scrolling_upgrade) {
            return new bindings.FragmentScrollingUpgradeBinding(component, view);
        } else if (layoutId == R.layout.fragment_paging_upgrade) {
            return new bindings.FragmentPagingUpgradeBinding(component, view);
        } else if (layoutId == R.layout.item_promo_image) {
            return new itembindings.ItemPromoImageBinding(component, view);
        } else if (layoutId == R.layout.item_promo_text) {
            return new itembindings.ItemPromoTextBinding(component, view);
        } else if (layoutId == R.layout.fragment_buy_license_upsell) {
            return new app.databinding.BuyLicenseUpsellBinding(component, view);
        } else if (layoutId == R.layout.fragment_webview_bottomsheet_content) {
            return new bindings.UpdateOverviewBinding(component, view);
        } else if (layoutId == R.layout.fragment_reward_ad_error) {
            return new bindings.FragmentRewardAdErrorBinding(component, view);
        } else if (layoutId == R.layout.fragment_unlicensed) {
            return new bindings.UnlicensedBinding(component, view);
        } else if (layoutId == R.layout.fragment_license_key_root) {
            return new bindings.LicenseKeyRootBinding(component, view);
        } else if (layoutId == R.layout.fragment_upgrade_success) {
            return new app.databinding.UpgradeSuccessBinding(component, view);
        } else if (layoutId == R.layout.fragment_wallpaper_preview) {
            return new app.databinding.FragmentWallpaperPreviewBinding(component, view);
        } else if (layoutId == R.layout.fragment_purchase_pending) {
            return new bindings.FragmentPurchasePendingBinding(component, view);
        } else if (layoutId == R.layout.fragment_pending_purchase_failed) {
            return new bindings.FragmentPendingPurchaseFailedBinding(component, view);
        } else if (layoutId == R.layout.fragment_upgrade_to_companion_app) {
            return new bindings.UpgradeFragmentBinding(component, view);
        } else if (layoutId == R.layout.fragment_license_check) {
            return new bindings.LicenseCheckBinding(component, view);
        } else if (layoutId == R.layout.fragment_upgrade) {
            return new bindings.FragmentUpgradeBinding(component, view);
        } else if (layoutId == R.layout.fragment_app_update_required) {
            return new bindings.FragmentAppUpdateRequiredBinding(component, view);
        } else if (layoutId == R.layout.fragment_app_kill_switch_triggered) {
            return new bindings.FragmentAppKillSwitchTriggeredBinding(component, view);
        } else if (layoutId == R.layout.fragment_boot) {
            return new BootBinding(component, view);
        } else if (layoutId == R.layout.fragment_home) {
            return new HomeBinding(component, view);
        } else if (layoutId == R.layout.fragment_home_paging) {
            return new HomePagingBinding(component, view);
        } else if (layoutId == R.layout.fragment_onboarding_accept_terms) {
            return new FragmentOnboardingAcceptTermsBinding(component, view);
        } else if (layoutId == R.layout.fragment_reward_ad) {
            return new RewardAdBinding(component, view);
        } else if (layoutId == R.layout.fragment_root_feed) {
            return new binding.RootFeedBinding(component, view);
        } else if (layoutId == R.layout.fragment_wallpaper_category) {
            return new binding.FragmentWallpaperCategoryBinding(component, view);
        } else if (layoutId == R.layout.feed_featured) {
            return new binding.FeedFeaturedBinding(component, view);
        } else if (layoutId == R.layout.feed_category) {
            return new binding.FeedCategoryBinding(component, view);
        } else if (layoutId == R.layout.feed_tile) {
            return new binding.FeedTileBinding(component, view);
        } else if (layoutId == R.layout.feed_banner) {
            return new binding.FeedBannerBinding(component, view);
        } else if (layoutId == R.layout.feed_spotlight) {
            return new binding.FeedSpotlightBinding(component, view);
        } else if (layoutId == R.layout.feed_wallpaper_list) {
            return new binding.FeedWallpaperListBinding(component, view);
        } else if (layoutId == R.layout.feed_item_wallpaper_preview) {
            return new binding.FeedItemWallpaperPreviewBinding(component, view);
        } else if (layoutId == R.layout.feed_item_title) {
            return new binding.FeedItemTitleBinding(component, view);
        } else if (layoutId == R.layout.feed_item_info || layoutId == R.layout.feed_item_separator
                || layoutId == R.layout.feed_item_ad) {
            return new binding.FeedItemCardBinding(component, view);
        } else if (layoutId == R.layout.feed_current_wallpaper_image) {
            return new binding.CurrentWallpaperImageBinding(component, view);
        } else if (layoutId == R.layout.feed_current_lock_home_screen_image) {
            return new binding.CurrentLockHomeScreenImageBinding(component, view);
        } else if (layoutId == R.layout.feed_shuffle_image) {
            return new binding.ShuffleImageBinding(component, view);
        } else if (layoutId == R.layout.feed_unlock_tier_image) {
            return new binding.UnlockTierImageBinding(component, view);
        } else if (layoutId == R.layout.view_settings_item_info) {
            return new app.settings.binding.SettingsInfoBinding(component, view);
        } else if (layoutId == R.layout.fragment_my_wallpaper_items) {
            return new binding.MyWallpaperItemsBinding(component, view);
        } else if (layoutId == R.layout.fragment_set_live_wallpaper) {
            return new binding.FragmentSetLiveWallpaperBinding(component, view);
        } else if (layoutId == R.layout.fragment_accessibility_permission) {
            return new binding.AccessibilityPermissionBinding(component, view);
        } else if (layoutId == R.layout.fragment_system_alert_usage_permission) {
            return new binding.SystemAlertWindowPermissionBinding(component, view);
        } else if (layoutId == R.layout.view_settings_item) {
            return new app.settings.binding.SettingsItemBindingImpl(component, view);
        } else if (layoutId == R.layout.view_settings_item_feature_meter) {
            return new databinding.ViewSettingsItemFeatureMeterBinding(component, view);
        } else if (layoutId == R.layout.view_settings_item_slider) {
            return new app.settings.binding.SettingsSliderBinding(component, view);
        } else if (layoutId == R.layout.view_settings_divider) {
            return new app.settings.binding.SettingsDividerBinding(component, view);
        } else if (layoutId == R.layout.view_settings_item_group_title) {
            return new settings.SettingsDataBinding(component, view);
        } else if (layoutId == R.layout.fragment_licensed_key_app) {
            return new bindings.LicensedKeyBinding(component, view);
        } else if (layoutId == R.layout.fragment_feature_meter_error) {
            return new bindings.FeatureMeterErrorBinding(component, view);
        } else if (layoutId == R.layout.fragment_install_companion_app) {
            return new bindings.InstallCompanionBinding(component, view);
        } else if (layoutId == R.layout.fragment_network_error) {
            return new bindings.FragmentNetworkErrorBinding(component, view);
        } else if (layoutId == R.layout.fragment_feature_meter) {
            return new bindings.FragmentFeatureMeterBinding(component, view);
        } else if (layoutId == R.layout.fragment_feature_meter_overview) {
            return new databinding.FragmentFeatureMeterOverviewBinding(component, view);
        } else if (layoutId == R.layout.fragment_feature_meter_item) {
            return new bindings.FeatureMeterBinding(component, view);
        } else if (layoutId == R.layout.feature_meter) {
            return new databinding.FeatureMeterBinding(component, view);
        } else if (layoutId == R.layout.surplus_meter) {
            return new databinding.SurplusMeterBinding(component, view);
        } else if (layoutId == R.layout.feature_meter_inner_label) {
            return new databinding.FeatureMeterInnerLabelBinding(component, view);
        } else if (layoutId == R.layout.feature_meter_inner_line) {
            return new databinding.FeatureMeterInnerLineBinding(component, view);
        } else if (layoutId == R.layout.feature_meter_outer_label_left) {
            return new databinding.FeatureMeterOuterLabelLeftBinding(component, view);
        } else if (layoutId == R.layout.feature_meter_outer_label_right) {
            return new databinding.FeatureMeterOuterLabelRightBinding(component, view);
        } else if (layoutId == R.layout.view_settings_item_radiobutton) {
            return new render.SettingsItemRadiobuttonBinding(component, view);
        } else if (layoutId == R.layout.fragment_trigger_picker) {
            return new app.settings.binding.SettingsPagerBindingImpl(component, view);
        } else if (layoutId == R.layout.fragment_google_sign_in) {
            return new databinding.FragmentGoogleSignInBinding(component, view);
        } else if (layoutId == R.layout.fragment_add_credits_layout) {
            return new databinding.AddCreditsLayoutBinding(component, view);
        }
        return null;
    }
}
