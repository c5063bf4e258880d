/*
 * Feeds JSON strings straight to each parser's parse method. The checks cover which keys are
 * required, what absent optional keys become (an empty string or null), and that input missing a
 * required key, or shaped as an object where an array is expected, yields null.
 */
package it.taldalor.handlers.response;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

/** The new parsers' rules: required keys, optional keys and their defaults, null on bad input. */
public class ParsersTest {

    @Test
    public void liveListNeedsIdAndTitleAndFormatsTheDate() {
        LiveListObj list = (LiveListObj) new LiveListObj().parse("[{\"id\":\"7\",\"titolo\":\"T\",\"data\":\"05-03-2024\"}]");
        LiveListObj.Item item = list.getItems().get(0);
        // The dd-MM-yyyy "data" is rewritten with the Italian month name, so "05-03-2024" becomes
        // "05 marzo 2024". The absent testo and link_extra default to empty strings.
        assertEquals("05 marzo 2024", item.getData());
        assertEquals("", item.getTesto());
        assertEquals("", item.getLink_extra());
        // A missing titolo fails the whole list, and a lone object where an array is expected also
        // gives null.
        assertNull(new LiveListObj().parse("[{\"id\":\"7\"}]"));
        assertNull(new LiveListObj().parse("{\"id\":\"7\",\"titolo\":\"T\"}"));
    }

    @Test
    public void episodesNeedFileAndTitle() {
        PodCastListObj episodes = (PodCastListObj) new PodCastListObj().parse("[{\"file\":\"a.mp3\",\"titolo\":\"T\"}]");
        // An absent podcast_titolo stays null, while an absent data becomes an empty string, so
        // these optional keys differ in their default.
        assertNull(episodes.getItems().get(0).getPodcast_titolo());
        assertEquals("", episodes.getItems().get(0).getData());
        assertNull(new PodCastListObj().parse("[{\"titolo\":\"T\"}]"));
    }

    @Test
    public void tvChannelAndCarouselRules() {
        StreamingOnAirObj tv = (StreamingOnAirObj) new StreamingOnAirObj().parse("{\"logo\":\"l.png\",\"stream_url\":\"s.m3u8\"}");
        assertNull(tv.getName());
        assertEquals("s.m3u8", tv.getStream_url());
        // Without stream_url the channel does not parse, even though logo and name are present.
        assertNull(new StreamingOnAirObj().parse("{\"logo\":\"l.png\",\"name\":\"TV\"}"));

        CarouselObj carousel = (CarouselObj) new CarouselObj().parse("[{\"foto\":\"f.png\",\"titolo\":\"T\"}]");
        assertEquals("", carousel.getItems().get(0).getLink());
        assertNull(new CarouselObj().parse("[{\"titolo\":\"T\"}]"));
    }

    @Test
    public void webRadioPicksItsEntryWithTheAndroidStream() {
        // WebradioObj is built with the local id to look for. The first entry, with local "a", is
        // passed over, and the fields come from the entry whose local is "b".
        WebradioObj radio = (WebradioObj) new WebradioObj("b").parse("[{\"local\":\"a\"},{\"local\":\"b\",\"webradioLogoS\":\"s\",\"webradioLogoT\":\"t\","
                + "\"onairParam\":\"radio=b\",\"webradioName\":\"B\",\"testo\":\"\",\"streamWrUrl\":\"b.m3u8\",\"streamWrUrlAndroid\":\"b.aac\"}]");
        assertEquals("radio=b", radio.getOnairParam());
        assertEquals("b.aac", radio.getStreamWrUrlAndroid());
    }
}
