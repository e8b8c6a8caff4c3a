package settingsbase

import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.ActionMenuView
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.navargs.AppCommands
import app.navargs.BaseNavigator
import app.view.util.WindowDimens
import base.BaseFragment
import events.MutableState
import permissions.PermissionRequests
import javax.inject.Inject

/**
 * A settings screen: a list of the entries of [screenItems], shown with [SettingsAdapter], under
 * the title [screenTitle]. The settings base fragments name these two in their own ways.
 */
abstract class SettingsListFragment : BaseFragment() {

    /** Read from Kotlin as viewModelFactory; its Java getter name is left free for getViewModelFactory(). */
    @Inject
    @get:JvmName("requireViewModelFactory")
    lateinit var viewModelFactory: ViewModelProvider.Factory

    @Inject
    lateinit var appCommands: AppCommands

    @Inject
    lateinit var navigator: BaseNavigator

    @Inject
    lateinit var windowDimens: WindowDimens

    @Inject
    lateinit var permissionManager: PermissionRequests

    /** Navigation options for the screens this one opens (none: the destinations' own). */
    var navigationArguments: NavOptions? = null

    var settingsList: RecyclerView? = null
        private set

    /** The views of the screen, while it has them. */
    class ListBinding(val settingsList: RecyclerView, val toolbarMenu: ActionMenuView)

    private var listBinding: ListBinding? = null

    val binding: ListBinding
        get() = checkNotNull(listBinding) { "The settings list is read outside its view's lifetime" }

    protected abstract fun screenTitle(): CharSequence

    protected abstract fun screenItems(): LiveData<out List<SettingItem>>

    /** Adds the screen's actions to its toolbar menu; none by default. */
    open fun onCreateToolbarMenu(view: ActionMenuView) {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        val menu = ActionMenuView(context)
        root.addView(menu, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
            gravity = Gravity.END
        })
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        root.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        settingsList = list
        listBinding = ListBinding(list, menu)
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.title = screenTitle()
        val menu = binding.toolbarMenu
        onCreateToolbarMenu(menu)
        menu.visibility = if (menu.menu.size() > 0) View.VISIBLE else View.GONE
        val adapter = SettingsAdapter(viewLifecycleOwner)
        settingsList?.adapter = adapter
        screenItems().observe(viewLifecycleOwner) { items -> adapter.submit(items) }
    }

    /** What opens the screens this one's events ask for (see BindingUtils.handleEvent). */
    fun eventHost(): AppCommands = appCommands

    /** What carries out the navigation of this screen's events. */
    fun eventRouter(): BaseNavigator = navigator

    /** The navigation options of this screen's events. */
    fun eventOptions(): NavOptions? = navigationArguments

    /** Runs [action] once per event: the value is cleared when handled, so a new view does not repeat it. */
    protected fun <T> handle(events: MutableState<T>, action: (T) -> Unit) {
        events.observe(viewLifecycleOwner) { value ->
            if (value != null) {
                events.value = null
                action(value)
            }
        }
    }

    override fun onDestroyView() {
        settingsList?.adapter = null
        settingsList = null
        listBinding = null
        super.onDestroyView()
    }
}
