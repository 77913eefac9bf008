/*
 * Data-binding adapters, plus one conversion, that let layout expressions set view visibility,
 * images, listeners, WebView content, date text and animated text or alpha changes. Most adapters
 * ignore a null value, so a null from a binding expression leaves the view's earlier state in
 * place. Two module-level WeakHashMaps keep the running animator for each view, so a new binding
 * value cancels the fade already running before it starts its own. Weak keys mean these maps do
 * not keep views alive.
 */
package hu.peltafen.onkormanyzatom.util

import android.animation.Animator
import android.animation.ValueAnimator
import android.text.Editable
import android.text.TextWatcher
import android.text.method.TransformationMethod
import android.view.KeyEvent
import android.view.View
import android.webkit.WebView
import android.widget.AdapterView
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.databinding.BindingAdapter
import androidx.databinding.BindingConversion
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager2.widget.ViewPager2
import com.squareup.picasso.Picasso
import hu.peltafen.onkormanyzatom.data.model.CityCard
import hu.peltafen.onkormanyzatom.data.preferences.DashboardPreferences
import hu.peltafen.onkormanyzatom.data.provider.ImageProvider
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.WeakHashMap

@BindingAdapter("visible")
fun View.setVisibleBinding(v: Boolean?) {
    // A null value keeps the current visibility, and false maps to GONE rather than INVISIBLE, so
    // the view also gives up its layout space.
    if (v != null) {
        visibility = if(v) View.VISIBLE else View.GONE
    }
}

@BindingAdapter("load")
fun ImageView.load(url: String?) {
    load(this, url) { }
}

@BindingAdapter("load")
fun ImageView.load(resId: Int?) {
    load(this, resId) { }
}

@BindingAdapter("loadCityCardImage")
fun ImageView.loadCityCardImage(card: CityCard?) {
    card?.let {
        // The category drawable goes in first as a placeholder, and Picasso replaces it only when
        // the card has a non-empty image URL; with a null or empty URL the category drawable
        // stays.
        setImageDrawable(ImageProvider.getCityCardCategoryDrawable(context, it.categoryId))
        it.image?.let {
            if (it.isNotEmpty()) {
                Picasso.get().load(card.image).into(this)
            }
        }
    }
}

/**
 * Holds at most one text-swap animator per TextView, keyed weakly.
 */
private val textAnimators = WeakHashMap<TextView, ValueAnimator>()

@BindingAdapter("animateText")
fun TextView.animateText(text: CharSequence?) {
    // A swap still running is dropped, so its older text cannot land after this one.
    textAnimators.remove(this)?.let {
        it.cancel()
        // A cancelled swap can stop partway, so alpha is put back to fully opaque.
        alpha = 1f
    }
    // Texts are compared by their string contents, so equal text returns early without restarting
    // a fade.
    if (getText().toString() == text.toString()) {
        return
    }

    // Comparing with == true also covers a null preference; in that case, as when it is false, the
    // text is set at once without animation.
    if (DashboardPreferences.getIsPremiumEnabled(context) == true) {
        // The animator runs 1→0 for 150 ms and then reverses 0→1 for another 150 ms. The repeat
        // callback fires at the turning point, when alpha is 0.
        val animator = ValueAnimator.ofFloat(1f, 0f)
        animator.duration = 150L
        animator.repeatCount = 1
        animator.repeatMode = ValueAnimator.REVERSE

        animator.addUpdateListener { animation -> setAlpha(animation.getAnimatedValue() as Float) }
        // Swap the text while the view is fully faded out
        animator.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {
                setText(text)
            }

            override fun onAnimationEnd(p0: Animator) {
                // Clearing the entry on a natural end keeps the next call from cancelling an
                // animator that has already finished.
                textAnimators.remove(this@animateText)
            }

            override fun onAnimationCancel(p0: Animator) {

            }

            override fun onAnimationStart(p0: Animator) {

            }

        })
        // The animator is stored before start so that a later call can find and cancel it.
        textAnimators[this] = animator
        animator.start()
    } else {
        setText(text)
    }
}

@BindingAdapter("onRefreshListener")
fun SwipeRefreshLayout.setOnRefreshListenerBinding(l: SwipeRefreshLayout.OnRefreshListener?) {
    // A null listener leaves any listener already set; this adapter cannot clear it.
    l?.let {
        setOnRefreshListener(it)
    }
}

@BindingAdapter("isRefreshing")
fun SwipeRefreshLayout.setIsRefreshingBinding(b: Boolean?) {
    if (b != null) {
        isRefreshing = b
    }
}

@BindingAdapter("adapter")
fun RecyclerView.setAdapterBinding(adapter: RecyclerView.Adapter<*>?) {
    adapter?.let {
        // The same adapter is not assigned again, because reassigning it would make the
        // RecyclerView rebind its items.
        if (this.adapter != it) {
            this.adapter = it
        }
    }
}

@BindingAdapter("adapter")
fun ViewPager2.setAdapterBinding(adapter: RecyclerView.Adapter<*>?) {
    adapter?.let {
        setAdapter(it)
    }
}

@BindingAdapter("srcRes")
fun ImageView.setResourceDrawableBinding(@DrawableRes id: Int) {
    setImageResource(id)
}

@BindingAdapter("onEditorActionListener")
fun EditText.onEditorActionListener(listener: TextView.OnEditorActionListener?) {
    listener?.let {
        setOnEditorActionListener(it)
    }
}

@BindingAdapter("errorSrc")
fun EditText.setErrorResourceBinding(@StringRes id: Int?) {
    // A null or zero id clears the error; any other id is resolved as a string resource.
    error = id?.let {
        if(id == 0) {
            null
        } else {
            context.getString(id)
        }
    }
}

@BindingAdapter("afterTextChanged")
fun EditText.setAfterTextChangedListener(listener: ((Editable?) -> Unit)?) {
    listener?.let {
        // Each call adds another TextWatcher and none is removed, so every listener bound so far
        // receives each change.
        addTextChangedListener(object: TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                it(s)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {}
        })
    }
}

/**
 * Holds at most one alpha animator per view, keyed weakly.
 */
private val alphaAnimators = WeakHashMap<View, ValueAnimator>()

@BindingAdapter(requireAll = false, value = ["animateAlpha", "hideOnZero"])
fun View.animateAlphaTo(alpha: Float?, hideOnZero: Boolean? = true) {
    // A null alpha, or one equal to the current alpha, does nothing, unless a fade that is still
    // running would move the view away from it.
    if (alpha != null && (this.alpha != alpha || alphaAnimators[this] != null)) {

        // With requireAll = false, data binding passes null for an attribute that is missing, so
        // the Kotlin default does not apply; this line restores true.
        val hideOnzeroAlpha = hideOnZero ?: true

        clearAnimation()
        alphaAnimators.remove(this)?.let {
            // Listeners are stripped before cancel because cancel fires onAnimationEnd. Without
            // this, an old fade-to-zero could set the view GONE while the new fade brings it back.
            it.removeAllListeners()
            it.removeAllUpdateListeners()
            it.cancel()
        }
        // The fade starts from the current alpha, so an interrupted fade carries on from where it
        // stopped, for example 0.4→1 over 300 ms.
        val anim = ValueAnimator.ofFloat(this.alpha, alpha)
        anim.duration = 300

        anim.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(p0: Animator) {}

            override fun onAnimationEnd(p0: Animator) {
                // The identity check removes the entry only if it still belongs to this animator.
                if (alphaAnimators[this@animateAlphaTo] === p0) {
                    alphaAnimators.remove(this@animateAlphaTo)
                }
            }

            override fun onAnimationCancel(p0: Animator) {}

            override fun onAnimationStart(p0: Animator) {
                // The view is made visible only for a target of exactly 1. A GONE view animated to
                // 0.5 changes its alpha but stays GONE.
                if (alpha == 1f) {
                    visibility = View.VISIBLE
                }
            }

        })

        // Fading to 0 ends with GONE unless hideOnZero is false; then the view stays VISIBLE at
        // alpha 0 and keeps its layout space.
        if (alpha == 0f && hideOnzeroAlpha) {
            anim.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(p0: Animator) {}

                override fun onAnimationEnd(p0: Animator) {
                    visibility = View.GONE
                }

                override fun onAnimationCancel(p0: Animator) {}

                override fun onAnimationStart(p0: Animator) {}

            })
        }

        anim.addUpdateListener { valueAnimator ->
            this.alpha = valueAnimator.animatedValue as Float
        }

        alphaAnimators[this] = anim
        anim.start()
    }
}

@BindingAdapter("itemDecoration")
fun RecyclerView.setItemDecorationBinding(decoration: RecyclerView.ItemDecoration?) {
    decoration?.let {
        // Removing before adding keeps a repeated binding of the same decoration from adding it
        // twice.
        removeItemDecoration(it)
        addItemDecoration(it)
    }
}

@BindingAdapter("transformationMethod")
fun EditText.setTransformationMethodBinding(method: TransformationMethod?) {
    setAdaptingTransformationMethod(this, method)
}

@BindingAdapter("onFocusChanged")
fun View.setOnFocusChangedListener(l: ((View, Boolean) -> Unit)?) {
    // Unlike most adapters here, a null lambda clears the focus listener.
    setOnFocusChangeListener(l?.let { listener ->
        View.OnFocusChangeListener { v, hasFocus ->
            listener(v, hasFocus)
        }
    })
}

@BindingAdapter("onEditorActionListener")
fun EditText.setOnEditorActionListenerBinding(l: ((TextView, Int, KeyEvent?) -> Boolean)?) {
    // This overload takes a Kotlin lambda; a null lambda removes the editor-action listener.
    setOnEditorActionListener(l?.let{ listener ->
        TextView.OnEditorActionListener { view, actionId, event ->
            listener(view, actionId, event)
        }
    })
}

@BindingAdapter("backgroundColor")
fun WebView.setBackgroundColorBinding(color: Int?) {
    color?.let {
        setBackgroundColor(it)
    }
}

@BindingAdapter("loadHtml")
fun WebView.loadHtmlBinding(html: String?) {
    // Null or empty HTML is ignored, and the page already loaded stays.
    if (html.isNullOrEmpty().not()) {
        loadHtml(this, html!!)
    }
}


@BindingAdapter("loadHtmlWith")
fun WebView.loadHtmlWithBinding(html: String?) {
    if (html.isNullOrEmpty().not()) {
        // Newlines become <br/> so that line breaks in plain text show up in the rendered HTML.
        loadHtml(this, html!!.replace("\n", "<br/>"))
    }

}

@BindingAdapter("loadUrl")
fun WebView.loadUrlBinding(url: String?) {
    if (url != null) {
        // JavaScript is switched on before the load and stays on for later loads in this WebView.
        settings.javaScriptEnabled = true
        loadUrl(url)
    }
}

@BindingAdapter("onItemSelectedListener")
fun AdapterView<*>.setOnItemSelectedListenerBinding(listener: AdapterView.OnItemSelectedListener) {
    onItemSelectedListener = listener
}

/**
 * As a BindingConversion, this applies to any Long bound where a String is expected.
 */
@BindingConversion
fun convertLongToDisplayDate(ts: Long): String {
    val calendar = Calendar.getInstance()
    // The timestamp is in seconds, so it is multiplied by 1000 to give milliseconds.
    calendar.timeInMillis = ts * 1000

    // Gives "YYYY. <month name> D. H:M" in the default locale. Hour and minute are not
    // zero-padded, so 14:07 comes out as 14:7.
    return "${calendar.get(Calendar.YEAR)}. ${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${calendar.get(Calendar.DAY_OF_MONTH)}. ${calendar.get(Calendar.HOUR_OF_DAY)}:${calendar.get(Calendar.MINUTE)}"
}

@BindingAdapter("flexibleDateText")
fun TextView.setFlexibleDateTextBinding(date: Date?) {
    setFlexibleDateText(this, date)
}

@BindingAdapter("flexibleDateText")
fun TextView.setFlexibleDateTextBinding(date: Long?) {
    setFlexibleDateText(this, date)

}

@BindingAdapter("dateText")
fun TextView.setDateText(date: Date?) {
    date?.let {
        val calendar = Calendar.getInstance()
        calendar.time = date
        text = "${calendar.get(Calendar.YEAR)}. ${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${calendar.get(Calendar.DAY_OF_MONTH)}."
    }
}

@BindingAdapter("dateText")
fun TextView.setDateText(date: Long) {
    val calendar = Calendar.getInstance()
    // The Long overload takes seconds, like the conversion above.
    calendar.time = Date(1000 * date)
    text = "${calendar.get(Calendar.YEAR)}. ${calendar.getDisplayName(Calendar.MONTH, Calendar.LONG, Locale.getDefault())} ${calendar.get(Calendar.DAY_OF_MONTH)}."
}

@BindingAdapter("timeText")
fun TextView.setTimeText(time: Date?) {
    time?.let { date ->
        val cal = Calendar.getInstance()
        cal.time = date
        // %02d pads both fields, so 9:05 shows as "09:05".
        text = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
    }
}

@BindingAdapter("timeText")
fun TextView.setTimeText(date: Long?) {
    date?.let {
        val cal = Calendar.getInstance()
        cal.time = Date(date * 1000)
        text = String.format("%02d:%02d", cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE))
    }
}

@BindingAdapter("scrollListener")
fun RecyclerView.addOnScrollListenerBinding(l: RecyclerView.OnScrollListener) {
    // Each call adds another scroll listener, and earlier ones stay registered.
    addOnScrollListener(l)
}

@BindingAdapter("onPageChangeCallback")
fun ViewPager2.registerOnPageChangeCallbackBinding(l: ViewPager2.OnPageChangeCallback?) {
    l?.let {
        // Callbacks add up across calls; none is unregistered here.
        registerOnPageChangeCallback(it)
    }
}

@BindingAdapter(requireAll = false, value = ["drawableStart", "drawableTop", "drawableEnd", "drawableBottom"])
fun TextView.setDrawableEndBinding(@DrawableRes start: Int? = 0, @DrawableRes top: Int? = 0, @DrawableRes end: Int? = 0, @DrawableRes bottom: Int? = 0) {
    // Attributes that are absent or null become 0, which clears the drawable on that side.
    setCompoundDrawablesRelativeWithIntrinsicBounds(start ?: 0, top ?: 0, end ?: 0, bottom ?: 0)
}

@BindingAdapter("android:src")
fun ImageView.setResourceBinding(@DrawableRes d: Int?) {
    d?.let {
        setImageResource(it)
    }
}

@BindingAdapter("weatherSrc")
fun ImageView.setWeatherSourceBinding(src: String?) {
    setWeatherSource(this, src)
}

@BindingAdapter("cityCardCategoryImage")
fun ImageView.loadCityCardTypeImage(id: Long?) {
    id?.let {
        // When no drawable is found for the id, the current image is kept.
        ImageProvider.getCityCardCategoryDrawable(context, it)?.let { d ->
            setImageDrawable(d)
        }
    }
}

@BindingAdapter("textColorRes")
fun TextView.setTextColorResBinding(@ColorRes id: Int?) {
    id?.let {
        setTextColorResource(this, it)
    }
}

@BindingAdapter("onCheckChanged")
fun CompoundButton.setOnCheckChangedListenerBinding(l: CompoundButton.OnCheckedChangeListener) {
    setOnCheckedChangeListener(l)
}

@BindingAdapter("elevationDepending")
fun View.setElevationDependingBinding(px: Float) {
    setElevationDepending(this, px)
}
