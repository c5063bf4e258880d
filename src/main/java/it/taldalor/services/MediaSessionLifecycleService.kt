/*
 * Makes a Media3 session service a LifecycleOwner: each service callback reports to a
 * ServiceLifecycleDispatcher before calling super, so lifecycle observers see create, start and
 * destroy events in step with the service itself.
 */
package it.taldalor.services

import android.content.Intent
import android.os.IBinder
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ServiceLifecycleDispatcher
import androidx.media3.session.MediaSessionService

abstract class MediaSessionLifecycleService : MediaSessionService(), LifecycleOwner {

    val dispatcher = ServiceLifecycleDispatcher(this)

    override val lifecycle: Lifecycle
        get() = dispatcher.lifecycle

    override fun onCreate() {
        dispatcher.onServicePreSuperOnCreate()
        super.onCreate()
    }

    /**
     * onStart is deprecated, but the dispatcher still needs it to emit the start event when the
     * service is started rather than bound.
     */
    @Deprecated("Deprecated in Java")
    override fun onStart(intent: Intent?, startId: Int) {
        dispatcher.onServicePreSuperOnStart()
        super.onStart(intent, startId)
    }

    override fun onBind(intent: Intent?): IBinder? {
        dispatcher.onServicePreSuperOnBind()
        return super.onBind(intent)
    }

    override fun onDestroy() {
        dispatcher.onServicePreSuperOnDestroy()
        super.onDestroy()
    }
}
