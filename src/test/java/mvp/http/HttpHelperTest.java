package mvp.http;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.presenter.AboutPresenter;
import app.view.AboutView;

import com.calrodex.mark.calrodex.StandIn;
import com.calrodex.mark.calrodex.mobel.AboutBean;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HttpHelperTest {

    @BeforeClass
    public static void standIn() throws Exception {
        StandIn.start();
    }

    @Test
    public void hostSettingReplacesSchemeHostAndPortOnly() throws Exception {
        String url = "https://www.lendmarket.example/api/market/androidVestInfo";
        // Only scheme, host and port change; the path /api/market/androidVestInfo is kept.
        assertEquals(StandIn.server.host() + "/api/market/androidVestInfo", HttpHelper.hosted(url));
        System.clearProperty("api.host");
        try {
            // With api.host cleared the URL must come back unchanged.
            assertEquals(url, HttpHelper.hosted(url));
        } finally {
            StandIn.start();
        }
    }

    @Test
    public void answerOtherThanOkReachesOnError() throws Exception {
        List<Exception> errors = new ArrayList<>();
        AboutPresenter presenter = new AboutPresenter();
        presenter.attachView(new AboutView() {
            public void showAbout(AboutBean aboutBean) {
            }

            public void onError(Exception e) {
                errors.add(e);
            }
        });
        System.setProperty("api.host", StandIn.server.host() + "/gone");
        try {
            presenter.loadAbout();
            StandIn.idleUntil(() -> errors.size() == 1);
        } finally {
            StandIn.start();
        }
        // The message must begin with HTTP 404; it is also the assertion message on failure.
        assertTrue(errors.get(0).getMessage(), errors.get(0).getMessage().startsWith("HTTP 404"));
    }
}
