/*
 * Derives the menu's size and contents from the screen and from the Modules feature flags.
 * getMenuHeight reads the screen width through the defaultDisplaySize extension, which picks a
 * platform API by SDK level. asMenuItems turns the flags into an ordered list of entries to show.
 * isModuleEnabled answers for any single MenuModule, and getNotAppearingModules gives a list of
 * modules kept out of the menu. None of these keep state, and each call builds a fresh result.
 */
package hu.peltafen.onkormanyzatom.util

import android.content.res.Resources
import android.graphics.Point
import android.os.Build
import android.view.WindowManager
import hu.peltafen.onkormanyzatom.R
import hu.peltafen.onkormanyzatom.data.model.MenuModule
import hu.peltafen.onkormanyzatom.data.model.Modules

/**
 * Only the width is used: three R.dimen.dp_16 paddings are removed, the rest is divided by 1.75,
 * and then two-thirds of that is taken. For example, a width of 1080 px with a 48 px padding gives
 * (1080 - 144) / 1.75 ≈ 534.9, and times 2/3 that is ≈ 356.6 px.
 */
fun getMenuHeight(resources: Resources, windowManager: WindowManager): Float {
    val baseDpPadding = resources.getDimensionPixelSize(R.dimen.dp_16)
    val displaySize = windowManager.defaultDisplaySize
    return ((displaySize.x - (baseDpPadding * 3)) / 1.75f) * (2f / 3f)
}

/**
 * The suppression covers the pre-R branch, which uses the deprecated defaultDisplay and
 * Display.getSize. From R on, the result is the current window's bounds; before R, getSize fills
 * it in.
 */
@get:Suppress("DEPRECATION")
val WindowManager.defaultDisplaySize: Point
    get() {
        val size = Point()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            size.set(
                currentWindowMetrics.bounds.width(),
                currentWindowMetrics.bounds.height()
            )
        } else {
            defaultDisplay.getSize(size)
        }
        return size
    }

/**
 * The order here is the menu order. PUBLICATIONS and PUBLICATIONS2 both follow the publications
 * flag, so they appear or vanish together. The last three entries are added whatever the flags
 * say.
 */
val Modules.asMenuItems: List<MenuModule>
    get() = buildList {
        if (articles) add(MenuModule.ARTICLES)
        if (publications) add(MenuModule.PUBLICATIONS)
        if (publications) add(MenuModule.PUBLICATIONS2)
        if (questionnaires) add(MenuModule.QUESTIONNAIRES)
        if (events) add(MenuModule.EVENTS)
        if (problems) add(MenuModule.PROBLEMS)
        if (cityCards) add(MenuModule.SMART_MAP)
        if (youtubeChannel) add(MenuModule.YOUTUBE)
        if (municipalityTv) add(MenuModule.MUNICIPALITY_TV)
        if (infoPage) add(MenuModule.INFORMATIONS)
        if (cityAdventurer) add(MenuModule.CITY_ADVENTURER)
        add(MenuModule.GALLERIES)
        add(MenuModule.EXPLORER)
        add(MenuModule.MUNICIPALITY_COMMUNITY)
    }

/**
 * Because the when is used as an expression, it must cover every MenuModule constant, so a new
 * constant fails to compile until it gets a branch here. Paired entries such as YOUTUBE and
 * YOUTUBE2 or INFORMATIONS and INFORMATIONS2 read the same flag.
 */
fun Modules.isModuleEnabled(menuModule: MenuModule) =
    when (menuModule) {
        MenuModule.EVENTS -> events
        MenuModule.ARTICLES -> articles
        MenuModule.QUESTIONNAIRES -> questionnaires
        MenuModule.PROBLEMS -> problems
        MenuModule.PUBLICATIONS -> publications
        MenuModule.INFORMATIONS -> infoPage
        MenuModule.INFOLINK -> infoPage
        MenuModule.MUNICIPALITY_TV -> municipalityTv
        MenuModule.SMART_MAP -> cityCards
        MenuModule.YOUTUBE -> youtubeChannel
        MenuModule.NOTIFICATIONS -> notifications
        MenuModule.PUBLICATIONS2 -> publications
        MenuModule.YOUTUBE2 -> youtubeChannel
        MenuModule.INFORMATIONS2 -> infoPage
        MenuModule.PELTAFEN -> true
        MenuModule.IMPRINT -> true
        MenuModule.FEEDBACK -> true
        MenuModule.MUNICIPALITY_COMMUNITY -> true
        MenuModule.PARTNERREG -> true
        MenuModule.SETTINGS -> true
        MenuModule.GALLERIES -> true
        MenuModule.CHATGPT -> true
        MenuModule.EXPLORER -> true
        MenuModule.CITY_ADVENTURER -> this.cityAdventurer
        MenuModule.HELPYOU -> true
        MenuModule.REPRESENTATIVES -> true
        MenuModule.DISCOUNTS -> true
        MenuModule.AID -> false
        MenuModule.ROADINFO -> false
        MenuModule.SCHEDULES -> false
        MenuModule.CITY_CARD -> false
        MenuModule.PARKING -> false
        MenuModule.ECARD -> false
        MenuModule.SMART_BENCH -> false
        MenuModule.RADIO -> false
        MenuModule.WEATHER -> false
        MenuModule.EDUCATION_TRIAL -> false
        MenuModule.GAMIFICATION -> false
        MenuModule.PODCAST -> false
        MenuModule.PUBLIC_UTILITIES -> false
        MenuModule.PUBLIC_UTILITY_REPORTS -> false
        // Both comparisons are between different literals, so this branch yields false.
        MenuModule.LUNCH_DEPOSIT -> "ujbuda" == "pilisvorosvar" || "ujbuda" == "kispest"
    }

/**
 * Returns a new mutable list on each call, so a caller may change it without affecting others. The
 * literal check below is true as written, so LUNCH_DEPOSIT is always included.
 */
fun getNotAppearingModules() = mutableListOf<MenuModule>().also {
    it.add(MenuModule.SETTINGS)
    it.add(MenuModule.NOTIFICATIONS)
    it.add(MenuModule.INFOLINK)
    if ("ujbuda" != "pilisvorosvar" && "ujbuda" != "kispest") {
        it.add(MenuModule.LUNCH_DEPOSIT)
    }
    it.add(MenuModule.PODCAST)
    it.add(MenuModule.ROADINFO)
    it.add(MenuModule.ECARD)
    it.add(MenuModule.PUBLIC_UTILITY_REPORTS)
    it.add(MenuModule.PUBLIC_UTILITIES)
    it.add(MenuModule.EXPLORER)
}
