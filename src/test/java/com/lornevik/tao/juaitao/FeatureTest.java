/*
 * Drives FeatureActivity under Robolectric against the base class's test server and checks three
 * things: a showType "0" feature's progress-bar list, a grid feature's paging, and the retry path.
 * open launches the screen with the Feature as its extra and checks the title. It returns the
 * RecyclerView only once its first rows exist, so callers can read getChildAt(0) at once. The
 * progress test pins the default time zone so the local hour is noon. It puts the old zone back in
 * finally, because the zone is process-wide and later tests would otherwise see it.
 */
package com.lornevik.tao.juaitao;

import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.lornevik.tao.juaitao.bean.Feature;
import com.lornevik.tao.juaitao.ui.App;
import com.lornevik.tao.juaitao.ui.FeatureActivity;
import com.lornevik.tao.juaitao.ui.ProductDetailActivity;

import org.junit.Test;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.util.Calendar;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 7: a feature's products, a list with progress bars (showType "0") or a grid, paged. */
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class FeatureTest extends AppTestBase {

    private RecyclerView open(Feature feature) {
        Intent intent = new Intent(App.getInstance(), FeatureActivity.class).putExtra("feature", feature);
        FeatureActivity activity = launch(FeatureActivity.class, intent);
        // The title must match the name of the Feature passed in.
        assertEquals(feature.name, ((TextView) activity.findViewById(R.id.app_title)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        waitFor(() -> list.getChildCount() > 0);
        return list;
    }

    @Test
    public void listFeatureShowsProgressBarsThatFollowTheDay() {
        TimeZone zone = TimeZone.getDefault();
        // Local noon, so the share of the day is about a half and the bars are at 30 to 44.
        int utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        // The offset is 12 minus the UTC hour: at 03 UTC this gives GMT+9, and at 20 UTC it gives
        // GMT-8. %+d keeps the sign so the id parses; minutes are not shifted, so local time falls
        // between 12:00 and 12:59.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", 12 - utcHour)));
        try {
            RecyclerView list = open(new Feature("/img/f1.png", "限时抢购", "f1", "0"));
            assertEquals(10, list.getAdapter().getItemCount());
            int progress = ((NumberProgressBar) list.getChildAt(0).findViewById(R.id.progress_bar)).getProgress();
            assertTrue("progress " + progress, progress >= 30 && progress <= 44);

            // Each row spans the list, 马上抢 inside it.
            ViewGroup row = (ViewGroup) list.getChildAt(0);
            View buy = row.findViewById(R.id.buy);
            Rect inRow = new Rect();
            buy.getDrawingRect(inRow);
            // getDrawingRect gives the button's own bounds, and this call moves them into row
            // coordinates, so the check catches a button pushed past the row's edge.
            row.offsetDescendantRectToMyCoords(buy, inRow);
            assertEquals(list.getWidth(), row.getWidth());
            assertTrue("马上抢 at " + inRow, inRow.left >= 0 && inRow.right <= row.getWidth());
            buy.performClick();
            // getNextStartedActivity removes the intent it returns from the queue.
            Intent detail = shadowOf(App.getInstance()).getNextStartedActivity();
            assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void gridFeatureLoadsTheNextPageAtTheEnd() {
        RecyclerView list = open(new Feature("/img/f2.png", "爆款拼团", "f2", "1"));
        assertEquals(10, list.getAdapter().getItemCount());
        assertTrue(list.getChildAt(0).findViewById(R.id.volume) != null);
        list.smoothScrollToPosition(9);
        // Scrolling to the last of the 10 items must fetch the next page; the wait fails if the
        // count stays at 10.
        waitFor(() -> list.getAdapter().getItemCount() > 10);
    }

    @Test
    public void featureOffersRetryWhileTheServerIsDown() throws IOException {
        serverDown();
        Intent intent = new Intent(App.getInstance(), FeatureActivity.class)
                .putExtra("feature", new Feature("/img/f2.png", "爆款拼团", "f2", "1"));
        FeatureActivity activity = launch(FeatureActivity.class, intent);
        // The first fetch failed with the server down; the list must hold the first page of 10
        // only after this helper has run.
        retryWithTheServerBack(activity.getWindow().getDecorView());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.recycleview);
        waitFor(() -> list.getAdapter().getItemCount() == 10);
    }
}
