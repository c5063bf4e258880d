/*
 * Hosts the tracking contract as a bound Android service. Each bind returns a new Stub
 * implementation whose methods set the Webtrekk server URL and track id or forward a click as a
 * Webtrekk action. These instances hold no state of their own, so all bound clients share the
 * library's static settings.
 */
package it.taldalor.webtrekk;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.RemoteException;
import android.util.Log;

import com.webtrekk.android.tracking.Webtrekk;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

public class WebTrekkService extends Service {

	public WebTrekkService() {}

	public class LocalBinder extends Binder {
		public WebTrekkService getServerInstance() {
			return WebTrekkService.this;
		}
	}

	@SuppressWarnings("rawtypes")
	@Override
	public IBinder onBind(Intent intent) {
		return new RemoteServiceImpl();
	}

	public class RemoteServiceImpl extends RWebTrekk.Stub {
		@Override
		public int getPid() throws RemoteException {
			// This is the id of the process that hosts the service, which differs from the
			// caller's when the service runs in a separate process.
			return android.os.Process.myPid();
		}

		@Override
		public void startSession(String serveurUrl, String trackId) throws RemoteException {
			Webtrekk.setServerUrl(serveurUrl);
			Webtrekk.setTrackId(trackId);
		}

		@Override
		public void stopSession() throws RemoteException {
		}

		@SuppressWarnings("rawtypes")
		@Override
		public void sendClick(Map mappa, String pageName, String valutaCategoria) throws RemoteException {
			// Copies the raw map into a String-to-String map in iteration order; a null map throws
			// NullPointerException, and a non-String key or value throws ClassCastException.
			Map<String, String> mappaConvertita = new LinkedHashMap<String, String>();

			Iterator iterator = mappa.keySet().iterator();
			while (iterator.hasNext())
			{
				Object key = iterator.next();
				String elemento = (String) mappa.get(key);
				mappaConvertita.put((String)key, elemento);
			}
			Webtrekk.trackAction(valutaCategoria, pageName, mappaConvertita);
			Log.e("WEBTREKK","INVIATO: "+pageName);
		}
	}

}
