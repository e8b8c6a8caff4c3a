/*
 * Declares a root settings screen that adds nothing to SettingsFragment.
 */
package telmeto.settings.root

import settingsscreen.SettingsFragment

class SettingsRootFragment : SettingsFragment()
