package solsaza.kango_roo.app;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

/**
 * The app's start under Robolectric, its host here: a launch from the home screen against the
 * server replacement. Run it with `mvn -q test -Dtest=Start` (surefire's default names leave it
 * out of the test run). It prints each activity the app starts and writes a PNG of each screen
 * under target/screens; Back is pressed, as a user would, on a screen where the flow waits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void launch() {
        Host host = new Host().screens(true).launch();
        System.out.println("Host: " + host.top().getClass().getSimpleName());
        for (int i = 0; i < 5 && !(host.run(Duration.ofSeconds(1)).top() instanceof solsaza.kango_roo.app.activity.TopActivity); i++) {
            host.top().onBackPressed();
        }
    }
}
