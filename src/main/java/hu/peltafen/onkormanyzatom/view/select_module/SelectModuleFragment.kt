package hu.peltafen.onkormanyzatom.view.select_module

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.database.ConfigDBHelper
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Module
import hu.peltafen.onkormanyzatom.data.model.Modules
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.databinding.FragmentSelectModuleBinding
import hu.peltafen.onkormanyzatom.util.OnItemClickListener
import hu.peltafen.onkormanyzatom.view.base.BaseFragment

/**
 * Select mode of a dashboard tile: the modules of the config, of which the one picked goes into the
 * tile's slot (0 and 1 the top tiles, 2 + position the list tiles) and the dashboard shows it there
 * when it fills its tiles.
 */
class SelectModuleFragment : BaseFragment<FragmentSelectModuleBinding>(), OnItemClickListener<MenuModule> {

    override fun getLayoutResId(): Int = R.layout.fragment_select_module

    private val slot: Int by lazy { requireArguments().getInt(SLOT) }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val modules = ConfigDBHelper.visibleModules
        val menuModules = modules.mapNotNull { it.menuModule }.distinct()
        // The tile's own module is offered disabled, like the other pinned ones of the first dashboard.
        val current = modules.sortedBy { it.position }.withUserSlots(requireContext()).getOrNull(slot - 2)?.menuModule
        binding.adapter = SelectModuleAdapter(menuModules.toFlags(), listOfNotNull(current), this).apply {
            submitList(menuModules)
        }
    }

    override fun onItemClick(item: MenuModule) {
        ConfigDBHelper.visibleModules.firstOrNull { it.type == item.type }?.let {
            DashboardPreferences.setModuleAt(requireContext(), slot, it.id)
        }
        onBackPressed()
    }

    companion object {
        private const val SLOT = "slot"
        fun newInstance(slot: Int) = SelectModuleFragment().apply { arguments = bundleOf(SLOT to slot) }
    }
}

private val Module.menuModule: MenuModule?
    get() = MenuModule.values().firstOrNull { it.type == type }

/** The legacy module flags SelectModuleAdapter checks, set from the module types of the config. */
private fun List<MenuModule>.toFlags() = Modules(
    articles = MenuModule.ARTICLES in this, events = MenuModule.EVENTS in this, pois = false,
    questionnaires = MenuModule.QUESTIONNAIRES in this, problems = MenuModule.PROBLEMS in this,
    cityCards = MenuModule.SMART_MAP in this, publications = MenuModule.PUBLICATIONS in this || MenuModule.PUBLICATIONS2 in this,
    infoPage = MenuModule.INFORMATIONS in this || MenuModule.INFORMATIONS2 in this,
    youtubeChannel = MenuModule.YOUTUBE in this || MenuModule.YOUTUBE2 in this,
    notifications = MenuModule.NOTIFICATIONS in this, ecard = MenuModule.ECARD in this,
    publicUtility = MenuModule.PUBLIC_UTILITIES in this, cityCard = MenuModule.CITY_CARD in this,
    trafficInformation = MenuModule.ROADINFO in this, unsolvedProblemsView = false,
    municipalityTv = MenuModule.MUNICIPALITY_TV in this, cityAdventurer = MenuModule.CITY_ADVENTURER in this
)

/**
 * The dashboard's list in the user's order: each module picked in select mode moves to its slot's
 * list position (slot - 2); the top slots 0 and 1 of the first dashboard have no list position.
 */
internal fun List<Module>.withUserSlots(context: Context): List<Module> =
    DashboardPreferences.getModuleSlots(context).entries.sortedBy { it.key }.fold(this) { list, (slot, id) ->
        val module = list.firstOrNull { it.id == id }
        if (module == null || slot < 2) list
        else (list - module).toMutableList().apply { add((slot - 2).coerceAtMost(size), module) }
    }
