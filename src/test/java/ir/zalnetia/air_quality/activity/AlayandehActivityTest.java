/*
 * Starts AlayandehActivity by explicit intent and checks its six-group expandable list. Each
 * header's text and icon must match the parallel arrays in order. A click must expand the group so
 * that its description row appears right below it, and a second click must collapse it. Because
 * each group is collapsed again, group n is always visible child n, and its child is child n + 1.
 */
package ir.zalnetia.air_quality.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppRule;
import ir.zalnetia.air_quality.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * AlayandehActivity, which nothing in the app opens: started by intent.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AlayandehActivityTest {
    @Rule
    public AppRule app = new AppRule();

    @Test
    public void groupsExpandToTheirDescriptions() throws Exception {
        AlayandehActivity activity = Robolectric.buildActivity(AlayandehActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AlayandehActivity.class)).setup().get();
        ExpandableListView list = activity.findViewById(R.id.expandableList);
        int[] titles = {R.string.alayandeh1, R.string.alayandeh2, R.string.alayandeh3, R.string.alayandeh4,
                R.string.alayandeh5, R.string.alayandeh6};
        int[] icons = {R.drawable.ic_settings, R.drawable.ic_charts, R.drawable.ic_stations, R.drawable.ic_level,
                R.drawable.ic_static, R.drawable.ic_info};
        int[] descriptions = {R.string.alayandeh_desc1, R.string.alayandeh_desc2, R.string.alayandeh_desc3,
                R.string.alayandeh_desc4, R.string.alayandeh_desc5, R.string.alayandeh_desc6};
        assertEquals(6, list.getExpandableListAdapter().getGroupCount());
        for (int n = 0; n < 6; n++) {
            View group = list.getChildAt(n);
            assertEquals(activity.getString(titles[n]), ((TextView) group.findViewById(R.id.lblListHeader)).getText().toString());
            // Comparing constant states checks that both drawables were loaded from the same
            // resource, since Drawable objects themselves are new each time.
            assertSame(activity.getDrawable(icons[n]).getConstantState(),
                    ((ImageView) group.findViewById(R.id.lblListHeaderIcon)).getDrawable().getConstantState());
            // performItemClick on a group header toggles its expansion.
            list.performItemClick(group, n, list.getItemIdAtPosition(n));
            // Lets the list lay out the new child row before it is read.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
            assertTrue(list.isGroupExpanded(n));
            View child = list.getChildAt(n + 1);
            assertEquals(activity.getString(descriptions[n]), ((TextView) child.findViewById(R.id.lblListItem)).getText().toString());
            // With the fifth group open, the window is saved to target/screens/alayandeh.png.
            if (n == 4) AppRule.savePicture(activity, "alayandeh");
            // The header is fetched again rather than reused, since the list may have laid out new
            // views after expanding.
            list.performItemClick(list.getChildAt(n), n, list.getItemIdAtPosition(n));
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }
}
