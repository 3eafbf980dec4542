package ir.zalnetia.air_quality;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;

/**
 * The React Native screen: started, it gives the host its component name.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void givesTheHostItsComponentName() {
        // setup() runs the whole start through resume, so the name is read from a fully started
        // activity.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals("AirNow", activity.mainComponentName);
    }
}
