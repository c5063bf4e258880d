package it.taldalor.handlers;

/**
 * Addresses of the content server, all built from one base URL. The base is a setting of the run:
 * the system property "content.server.url" when given, else localhost on the port in
 * "content.server.port" (8080 by default).
 */
public final class Config {

    public static final String BASE_URL = System.getProperty("content.server.url",
            "http://localhost:" + System.getProperty("content.server.port", "8080") + "/");

    // On air: what plays now. URL_ONAIR_WEBRADIO takes "?" and a web radio's onairParam.
    public static final String URL_ONAIR = BASE_URL + "onair";
    public static final String URL_ONAIR_WEBRADIO = BASE_URL + "onair/webradio";
    public static final String URL_ONAIR_SAN_REMO = URL_ONAIR_WEBRADIO + "?radio=sanremo";
    public static final String URL_ONAIR_CAROUSEL = BASE_URL + "onair/carousel";
    public static final String URL_ONAIR_TV = BASE_URL + "onair/tv";
    public static final String URL_AUDIO_STREAMING = BASE_URL + "streaming";
    public static final String URL_WEBRADIO = BASE_URL + "webradio";

    // The menu address ends with the version parameter's "name=", the platform parameter follows it.
    public static final String URL_MENU = BASE_URL + "menu?version=";
    public static final String URL_MENU_PLATFORM_PARAM = "&platform=android";
    public static final String ADV_URL = BASE_URL + "adv";
    public static final String STORE_URL = "https://play.google.com/store/apps/details?id=it.taldalor.radioitaliaand";

    // Media: the list addresses already carry a query string, search appends "&txt=".
    public static final String URL_PODCAST = BASE_URL + "podcast";
    public static final String URL_PODCAST_DETAIL = BASE_URL + "podcast/%s";
    public static final String URL_CLASSIFICA = BASE_URL + "classifica";
    public static final String URL_FOTO = BASE_URL + "media?tipo=G";
    public static final String URL_VIDEO = BASE_URL + "media?tipo=V";
    public static final String URL_SEARCH_ALL = BASE_URL + "media?tipo=all";
    public static final String URL_FOTO_GALLERY = BASE_URL + "gallery/%s";

    // Lists and their details; a detail address takes the item's id for its one %s.
    public static final String URL_NEWS = BASE_URL + "news";
    public static final String URL_NEWS_DET = BASE_URL + "news/%s";
    public static final String URL_CONCERTI = BASE_URL + "concerti";
    public static final String URL_CONCERTI_ARTISTA = BASE_URL + "concerti_artista/%s";
    public static final String URL_CONCERTI_DETTAGLIO = BASE_URL + "concerti_artista_dettaglio/%s";
    public static final String URL_UFFICIALI = BASE_URL + "ufficiali";
    public static final String URL_UFFICIALI_DET = BASE_URL + "ufficiali/%s";
    public static final String URL_RADIOITALIA_LIVE = BASE_URL + "live/%s";
    public static final String URL_MONDO_RADIOITALIA = BASE_URL + "mondo";
    public static final String URL_MONDO_RADIOITALIA_DET = BASE_URL + "mondo/%s";

    public static final String URL_HOME = BASE_URL + "home.html";

    private Config() {
    }
}
