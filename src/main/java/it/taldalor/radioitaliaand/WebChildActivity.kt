/*
 * Hosts a WebHome fragment for the URL passed in the launching intent, under an on-air bar driven
 * by the application object. Three broadcast receivers, registered in onCreate and unregistered in
 * onDestroy, keep the bar current: one reloads author, title and image from the application's
 * onAirObj, one redraws the play toggle, and one slides the bar in once the page reports
 * completion. Back presses go to the fragment before the activity.
 */
package it.taldalor.radioitaliaand

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.MenuItem
import android.view.animation.Animation
import android.widget.ImageView

import androidx.appcompat.app.AppCompatActivity

import com.bumptech.glide.Glide

import it.taldalor.ApplicationDS
import it.taldalor.radioitaliaand.databinding.ActivityWebchildBinding
import it.taldalor.radioitaliaand.section.fragment.WebHome
import it.taldalor.utility.AnimationUtils

class WebChildActivity:AppCompatActivity() {

    private lateinit var binding: ActivityWebchildBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWebchildBinding.inflate(layoutInflater)
        setContentView(binding.root)

        refreshOnAirPlay()

        // The same value goes both to the fragment's arguments and to the activity title.
        val url = intent.getStringExtra(WebHome.URL_WEB)
        val fragment = WebHome()

        fragment.arguments = Bundle().apply {
            putString(WebHome.URL_WEB, url)
        }

        // onBackPressed later finds this fragment again by the fragment_container id.
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragment_container, fragment)
            .commit()

        // Enable the Up button
        supportActionBar?.run {
            setHomeButtonEnabled(true)
            setDisplayHomeAsUpEnabled(true)
        }
        setTitle(url)

        // From TIRAMISU on, the overload with a flag is used and RECEIVER_NOT_EXPORTED is passed;
        // older versions use the two-argument overload.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(
                onAirReceiver, IntentFilter(ApplicationDS.RELOAD_ONAIR),
                RECEIVER_NOT_EXPORTED
            )

            registerReceiver(
                onAirReceiverPlay,
                IntentFilter(ApplicationDS.RELOAD_ONAIR_PLAY),
                RECEIVER_NOT_EXPORTED
            )

            registerReceiver(
                webViewReceiver,
                IntentFilter(WebHome.WEBVIEW_COMPLETED),
                RECEIVER_NOT_EXPORTED
            )
        } else {
            registerReceiver(onAirReceiver, IntentFilter(ApplicationDS.RELOAD_ONAIR))
            registerReceiver(onAirReceiverPlay, IntentFilter(ApplicationDS.RELOAD_ONAIR_PLAY))

            registerReceiver(
                webViewReceiver,
                IntentFilter(WebHome.WEBVIEW_COMPLETED)
            )
        }

        // The application toggles on-air playback, then the icon is redrawn to match the new
        // state.
        binding.mainOnairPlay.setOnClickListener {
            AnimationUtils.fadeIn(
                it,
                250
            )
            ApplicationDS.getApplication().onOnAirToggleClick()
            refreshOnAirPlay()
        }

    }


    // React when the user taps the Up button
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // After finish() the call still falls through to super, whose result is returned.
        if (item.itemId == android.R.id.home) {
            finish() // Go back on button press
        }
        return super.onOptionsItemSelected(item)
    }


    // Back walks the page's history first, as WebHome.goBack asks of its activity.
    override fun onBackPressed() {
        // The cast requires the container to hold a WebHome; when goBack returns false the default
        // back handling runs.
        val web = supportFragmentManager.findFragmentById(R.id.fragment_container) as WebHome
        if (!web.goBack(binding.root)) super.onBackPressed()
    }

    override fun onDestroy() {
        // Each receiver registered in onCreate is unregistered here, keeping the two calls paired.
        unregisterReceiver(onAirReceiver)
        unregisterReceiver(onAirReceiverPlay)
        unregisterReceiver(webViewReceiver)
        super.onDestroy()
    }

    fun refreshOnAirPlay() {
        (application as ApplicationDS).apply {
            // The application sets the play button and its progress view to the current on-air
            // state.
            setOnAirIcon(binding.mainOnairPlay, binding.mainOnairProgress)
        }

    }

    private fun refreshOnAir() {
        // onAirObj must already be set; the !! throws a NullPointerException otherwise.
        val onAirObj = (application as ApplicationDS).onAirObj!!

        binding.mainOnairAuthor.apply {
            text = onAirObj.autore
        }


        binding.mainOnairTitle.apply {
            text = onAirObj.titolo_brano
        }

        // If loading fails, Glide shows logo_appbar instead.
        Glide.with(binding.mainOnairImage.context)
            .load(onAirObj.png_autore)
            .error(R.drawable.logo_appbar)
            .into(binding.mainOnairImage)

        // With no author image, the plain logo is shown centred inside the view; a real image is
        // cropped to fill it.
        if (onAirObj.png_autore == null) {
            binding.mainOnairImage.setImageResource(R.drawable.logo)
            binding.mainOnairImage.scaleType = ImageView.ScaleType.CENTER_INSIDE
        } else {
            binding.mainOnairImage.scaleType = ImageView.ScaleType.CENTER_CROP
        }
    }

    /**
     * These receivers are property initializers, so they already exist when onCreate registers
     * them.
     */
    private val onAirReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshOnAir()
        }
    }

    private val onAirReceiverPlay = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            refreshOnAirPlay()
        }
    }

    /**
     * Fires when the broadcast WebHome.WEBVIEW_COMPLETED arrives.
     */
    private val webViewReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            showOnAirContainer()
        }
    }

    fun showOnAirContainer(): Animation {
        // The content is refreshed first, so the bar slides in already showing the current track.
        refreshOnAir()
        return AnimationUtils.showBottom(
            binding.mainOnairContainer,
            resources.getDimension(R.dimen.main_height)
        )
    }


    /**
     * Only calls super and adds no behaviour.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }
}
