/*
 * Sends Webtrekk action events named by dotted templates, one method per screen or click in the
 * app. startSession stores the activity, configures the library with context, server URL and track
 * id, and marks the activity started; stopSession marks it stopped and clears it. Each event
 * method fills APPNAME and APPVERSION through replaceApp and puts the caller's value into its own
 * placeholder. It then passes the reference to send, which reports it under the package name.
 */
package it.taldalor.webtrekk;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.webtrekk.android.tracking.Webtrekk;

import java.util.Locale;

public class WebtrekkHandler {

	public static final String 	TAG 					 		= "WebTrekk";
	/**
	 * Public and non-final, so it can be reassigned before startSession reads it.
	 */
	public static 		 String trackID 						= "YOUR_TRACK_ID";
	private static final String appNome 						= "it.taldalor.radioitaliaand";
	private static final String appVersion 						= "3.1";
	private static final String deviceType 						= Build.MANUFACTURER+"-"+Build.PRODUCT;
	private static final String deviceVersion 					= Build.VERSION.RELEASE; 
	private static final String deviceNome 						= Build.PRODUCT; 
	/**
	 * Every template goes through replaceApp; any other upper-case word left in it is a
	 * placeholder that the matching method replaces literally with its argument.
	 */
	private static final String WEBTREKK_OPEN_APP 				= "app.APPNAME.APPVERSION.open";
	private static final String WEBTREKK_OPEN_ONAIR 			= "app.APPNAME.APPVERSION.onair.open";
	private static final String WEBTREKK_ONAIR_CLICK 			= "app.APPNAME.APPVERSION.onair.BUTTON.click";
	private static final String WEBTREKK_OPEN_NEWS 				= "app.APPNAME.APPVERSION.news.open";
	private static final String WEBTREKK_OPEN_NEWS_CONTENUTI 	= "app.APPNAME.APPVERSION.news.contenuti.IDNEWS.open";
	private static final String WEBTREKK_OPEN_MULTIMEDIA 		= "app.APPNAME.APPVERSION.multimedia.open";
	private static final String WEBTREKK_OPEN_MULTIMEDIA_PHOTOGALLERY 	= "app.APPNAME.APPVERSION.multimedia.photogallery.IDMEDIA.open";
	private static final String WEBTREKK_OPEN_MULTIMEDIA_VIDEO 	= "app.APPNAME.APPVERSION.multimedia.video.IDMEDIA.open";
	private static final String WEBTREKK_MULTIMEDIA_SEARCH_SEZIONE  = "app.APPNAME.APPVERSION.multimedia.SEZIONE.search";
	private static final String WEBTREKK_OPEN_SVEGLIA 			= "app.APPNAME.APPVERSION.sveglia.open";
	private static final String WEBTREKK_OPEN_ALTRO 			= "app.APPNAME.APPVERSION.altro.open";
	private static final String WEBTREKK_OPEN_ALTRO_SEZIONE_OPEN= "app.APPNAME.APPVERSION.altro.SEZIONE.open";
	private static final String WEBTREKK_OPEN_ALTRO_LIVE_CONTENUTI 		= "app.APPNAME.APPVERSION.altro.live.contenuti.IDLIVE.open";
	private static final String WEBTREKK_OPEN_ALTRO_CONCERTI_CONTENUTI 	= "app.APPNAME.APPVERSION.altro.concerti.contenuti.IDARTISTA.open";
	private static final String WEBTREKK_OPEN_ALTRO_CONCERTI_CONTENUTI_ARTISTA	= "app.APPNAME.APPVERSION.altro.concerti.contenuti.IDARTISTA.contenuti.IDCONCERTO.open";
	private static final String WEBTREKK_OPEN_ALTRO_PODCAST_CONTENUTI 	= "app.APPNAME.APPVERSION.altro.podcast.contenuti.IDPODCAST.open";
	private static final String WEBTREKK_OPEN_ALTRO_VINCI_CONTENUTI		= "app.APPNAME.APPVERSION.altro.vinci.contenuti.IDCONCORSO.open";
	public static final String 	server_url 						= "http://tracking.example";
	public static final int 	TEMPO_INVIO_STATISTICHE 		= 60;
	private static Activity 		activity;



	//  START SESSION
	public static void startSession(Activity activityInviante) {
		// Kept statically so stopSession passes the same activity, which it then forgets. Calling
		// stopSession first passes null.
		activity = activityInviante;
		Log.d(TAG,"INIZIO SESSIONE WEBTREKK SERVER: " + server_url + " TRACKID: " + trackID);
		// activityInviante must be non-null, otherwise getApplicationContext throws
		// NullPointerException before the library is configured.
		Webtrekk.setContext(activity.getApplicationContext());
		Webtrekk.setLoggingEnabled(true);
		Webtrekk.setOptedOut(false);
		Webtrekk.setSamplingRate(0);
		Webtrekk.setServerUrl(server_url);
		Webtrekk.setTrackId(trackID);
		Webtrekk.activityStart(activity);
	}

	//  STOP SESSION
	public static void stopSession() {
		Log.d(TAG, "FINE SESSIONE WEBTREKK");
		// Called before activity is cleared, so Webtrekk receives the same activity that
		// startSession passed.
		Webtrekk.activityStop(activity);
		activity = null;
	}

	//  REPLACE APP
	private static String replaceApp(String riferimento) {
		// RAU output holds only a-z, 0-9 and _, so it is safe as a replaceAll replacement. For
		// example, the open-app template becomes "app.it_taldalor_radioitaliaand.3_1.open".
		return riferimento.replaceAll("APPNAME", RAU(appNome)).replaceAll("APPVERSION", RAU(appVersion));
	}

	//  OPEN_APP
	public static void open_app(){
		String riferimento = replaceApp(WEBTREKK_OPEN_APP);
		send(riferimento);
	}

	//  OPEN_ONAIR
	public static void open_onair(){
		String riferimento = replaceApp(WEBTREKK_OPEN_ONAIR);
		send(riferimento);
	}

	//  ONAIR_CLICK
	public static void onair_click(String tipo){
		// replace, unlike replaceAll, inserts tipo literally even if it holds $ or a backslash;
		// for example, "play" gives "app.it_taldalor_radioitaliaand.3_1.onair.play.click", and a
		// null tipo throws NullPointerException.
		String riferimento = replaceApp(WEBTREKK_ONAIR_CLICK).replace("BUTTON", tipo);
		send(riferimento);
	}

	//  OPEN NEWS
	public static void open_news(){
		String riferimento = replaceApp(WEBTREKK_OPEN_NEWS);
		send(riferimento);
	}

	//  OPEN NEWS CONTENUTI
	public static void open_news_contenuti(String id_news){
		// After replaceApp, IDNEWS is the only placeholder left; an id containing dots adds extra
		// segments to the dotted reference.
		String riferimento = replaceApp(WEBTREKK_OPEN_NEWS_CONTENUTI).replace("IDNEWS", id_news);
		send(riferimento);
	}

	//  OPEN SVEGLIA
	public static void open_sveglia(){
		String riferimento = replaceApp(WEBTREKK_OPEN_SVEGLIA);
		send(riferimento);
	}

	//  OPEN MULTIMEDIA
	public static void open_multimedia(){
		String riferimento = replaceApp(WEBTREKK_OPEN_MULTIMEDIA);
		send(riferimento);
	}

	//  OPEN MULTIMEDIA PHOTOGALLERY
	public static void open_multimedia_photogallery(String id_media){
		String riferimento = replaceApp(WEBTREKK_OPEN_MULTIMEDIA_PHOTOGALLERY).replace("IDMEDIA", id_media);
		send(riferimento);
	}

	//  OPEN MULTIMEDIA VIDEO
	public static void open_multimedia_video(String id_media){
		String riferimento = replaceApp(WEBTREKK_OPEN_MULTIMEDIA_VIDEO).replace("IDMEDIA", id_media);
		send(riferimento);
	}

	//  MULTIMEDIA SEARCH SEZIONE
	public static void multimedia_search(String text){
		// The search text goes into the section slot unchanged, without RAU, so its spaces and
		// capitals reach the tracked reference as typed.
		String riferimento = replaceApp(WEBTREKK_MULTIMEDIA_SEARCH_SEZIONE).replace("SEZIONE", text);
		send(riferimento);
	}

	//  OPEN ALTRO
	public static void open_altro(){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO);
		send(riferimento);
	}

	//  OPEN ALTRO SEZIONE OPEN  
	public static void open_altro_sezione(String text){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_SEZIONE_OPEN).replace("SEZIONE", text);
		send(riferimento);
	}

	//  OPEN ALTRO LIVE CONTENUTI
	public static void open_altro_live_contenuti(String text){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_LIVE_CONTENUTI).replace("IDLIVE", text);
		send(riferimento);
	}

	//  OPEN ALTRO CONCERTI CONTENUTI
	public static void open_altro_concerti_contenuti(String text){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_CONCERTI_CONTENUTI).replace("IDARTISTA", text);
		send(riferimento);
	}

	//  OPEN ALTRO CONCERTI CONTENUTI ARTISTA
	public static void open_altro_concerti_contenuti_artista(String text, String text2){
		// The placeholders are filled artist first, then concert; for example, "12" and "7" give
		// "app.it_taldalor_radioitaliaand.3_1.altro.concerti.contenuti.12.contenuti.7.open".
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_CONCERTI_CONTENUTI_ARTISTA).replace("IDARTISTA", text).replace("IDCONCERTO", text2);
		send(riferimento);
	}

	//  OPEN ALTRO PODCAST CONTENUTI
	public static void open_altro_podcast_contenuti(String text){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_PODCAST_CONTENUTI).replace("IDPODCAST", text);
		send(riferimento);
	}

	//  OPEN ALTRO VINCI CONTENUTI
	public static void open_altro_vinci_contenuti(String text){
		String riferimento = replaceApp(WEBTREKK_OPEN_ALTRO_VINCI_CONTENUTI).replace("IDCONCORSO", text);
		send(riferimento);
	}

	/*******************************************************************************************
	 **********************************     GENERICHE    ***************************************
	 ********************************************************************************************/
	/**
	 * Sostituisce i caratteri non alfanumerici con "_" e converte in minuscolo
	 * @param str Valore da cambiare
	 * @return la stringa convertita, oppure una stringa vuota se il valore e' null
	 */
	public static String RAU(String str){
		if (str==null) return "";
		String pattern = "[^A-Za-z0-9]";
		String replaceWith = "_";
		// Every character outside A-Z, a-z and 0-9 becomes one underscore, so "Radio Italia 3.1"
		// gives "radio_italia_3_1" and the length never changes.
		return str.replaceAll(pattern, replaceWith).trim().toLowerCase(Locale.getDefault());
	}
	
	private static void send(String riferimento) {
		try{
			// Every event uses the package name as its first argument and the built reference as
			// its second.
			Webtrekk.trackAction(appNome, riferimento);	
		} catch(NullPointerException e) {
			e.printStackTrace();
		}
	}
}
