package com.belrafen.choicemobile.presentation.components

import android.graphics.Color
import android.graphics.Typeface
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.belrafen.choicemobile.presentation.options.OptionsViewModel
import com.belrafen.choicemobile.presentation.options.OptionsViewModelFactory
import com.inmobi.choice.ChoiceCmp
import org.json.JSONObject

/**
 * Stand-in for the consent platform's base screen (the platform is not served by any registry): a
 * dialog that knows its activity, the colours of the style file the app handed to
 * ChoiceCmp.startChoice, and its fonts, filling the screen. Its sub-screens show their text on a
 * plain page.
 */
abstract class BaseFragment : DialogFragment() {

    /** The colours of the style file; a colour it does not name is null. */
    class Styles(private val json: JSONObject) {
        val globalBackgroundColor = color("globalBackgroundColor")
        val bodyTextColor = color("bodyTextColor")
        val dividerColor = color("dividerColor")
        val buttonTextColor = color("buttonTextColor")
        val buttonBackgroundColor = color("buttonBackgroundColor")
        val toggleActiveColor = color("toggleActiveColor")
        val toggleInactiveColor = color("toggleInactiveColor")

        private fun color(name: String): Int? = if (json.has(name)) Color.parseColor(json.getString(name)) else null
    }

    val lifecycleActivity: FragmentActivity?
        get() = activity

    val styles: Styles? by lazy {
        ChoiceCmp.getStyles()?.let { style ->
            resources.openRawResource(style.styleId).bufferedReader().use { Styles(JSONObject(it.readText())) }
        }
    }

    val boldFont: Typeface? = Typeface.DEFAULT_BOLD
    val regularFont: Typeface? = Typeface.DEFAULT

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }

    /** The options model that the screens of one activity share. */
    protected val optionsViewModel: OptionsViewModel
        get() = ViewModelProvider(requireActivity().viewModelStore, OptionsViewModelFactory())[OptionsViewModel::class.java]

    /** A sub-screen's page: its title, its lines and a button that closes it. */
    protected fun page(title: String, lines: List<String>, closeLabel: String): View {
        val column = LinearLayout(requireContext())
        column.orientation = LinearLayout.VERTICAL
        column.setPadding(32, 32, 32, 32)
        column.addView(TextView(requireContext()).apply {
            text = title
            typeface = boldFont
        })
        for (line in lines) {
            column.addView(TextView(requireContext()).apply {
                text = line
                typeface = regularFont
                styles?.bodyTextColor?.let { setTextColor(it) }
            })
        }
        column.addView(Button(requireContext()).apply {
            text = closeLabel
            setOnClickListener { dismiss() }
        })
        return ScrollView(requireContext()).apply { addView(column) }
    }
}
