/*
 * Starts the stub server once for the class and checks two answers, posting through NetworkUtility
 * and parsing with the app's response classes. A news detail address returns only the item with
 * that id, or "[]" for an unknown id. A search returns only items whose caption or description
 * contains the text, and the video address limits the results to videos.
 */
package stubserver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.BeforeClass;
import org.junit.Test;

import it.taldalor.StubServer;
import it.taldalor.handlers.Config;
import it.taldalor.handlers.response.LiveListObj;
import it.taldalor.handlers.response.VideoObj;
import it.taldalor.utility.NetworkUtility;

/** The answers stubs/server computes that the jobs rest on: a detail by id and the search filter. */
public class ContentServerTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static VideoObj search(String typeUrl, String text) {
        // Appends "&txt=" to the type address, so that address must already carry a query; the
        // text is not URL-encoded, which suits single words.
        return (VideoObj) new VideoObj().parse(NetworkUtility.post(typeUrl + "&txt=" + text));
    }

    @Test
    public void detailAddressGivesThatItem() {
        LiveListObj detail = (LiveListObj) new LiveListObj().parse(NetworkUtility.post(String.format(Config.URL_NEWS_DET, "105")));
        assertEquals(1, detail.getItems().size());
        assertEquals("105", detail.getItems().get(0).getId());
        // An unknown id gives the raw body "[]", not a parsed list.
        assertEquals("[]", NetworkUtility.post(String.format(Config.URL_NEWS_DET, "999")));
    }

    @Test
    public void searchFiltersByTextAndType() {
        VideoObj all = search(Config.URL_SEARCH_ALL, "rock");
        assertTrue(all.getItems().size() >= 3);
        for (VideoObj.Item item : all.getItems()) {
            // Caption and description are joined and lowercased, so the match ignores case.
            assertTrue((item.getDidascalia() + item.getDescrizione()).toLowerCase().contains("rock"));
        }
        for (VideoObj.Item item : search(Config.URL_VIDEO, "rock").getItems()) {
            // Every result from the video address has tipomedia "V".
            assertEquals("V", item.getTipomedia());
        }
        // No item mentions "polka", so the list is empty rather than null.
        assertEquals(0, search(Config.URL_SEARCH_ALL, "polka").getItems().size());
    }
}
