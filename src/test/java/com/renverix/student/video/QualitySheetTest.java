package com.renverix.student.video;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import com.renverix.student.AppTestBase;
import com.renverix.student.R;
import com.renverix.student.youtube.VideoQualityBottomSheet;
import com.renverix.student.youtube.model.VideoQualityList;
import java.util.ArrayList;
import org.junit.Test;
import org.robolectric.Robolectric;

public class QualitySheetTest extends AppTestBase {

    /** A host screen for the sheet: nothing in the app shows it yet. */
    public static class Host extends AppCompatActivity implements VideoQualityBottomSheet.VideoQualityInteractionListener {
        final ArrayList<Integer> picked = new ArrayList<>();

        @Override protected void onCreate(Bundle b) {
            setTheme(R.style.AppTheme);
            super.onCreate(b);
        }

        @Override public void onVideoSelected(int position) {
            picked.add(position);
        }
    }

    private static VideoQualityBottomSheet show(Host host) {
        ArrayList<VideoQualityList> list = new ArrayList<>();
        list.add(new VideoQualityList(true, "360p", "http://cdn/360.mp4"));
        list.add(new VideoQualityList(false, "720p", "http://cdn/720.mp4"));
        VideoQualityBottomSheet sheet = VideoQualityBottomSheet.Companion.newInstance(list);
        sheet.show(host.getSupportFragmentManager(), "quality");
        waitFor(() -> sheet.getView() != null && ((RecyclerView) sheet.getView().findViewById(R.id.video_rv)).getChildCount() == 2);
        return sheet;
    }

    @Test
    public void rowsReportTheChosenQualityAndCloseButtonDismisses() {
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        VideoQualityBottomSheet sheet = show(host);
        RecyclerView rows = sheet.getView().findViewById(R.id.video_rv);
        assertEquals("360p", ((TextView) rows.getChildAt(0).findViewById(R.id.current_quality)).getText().toString());
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.current).getVisibility());
        assertEquals(View.INVISIBLE, rows.getChildAt(1).findViewById(R.id.current).getVisibility());
        rows.getChildAt(1).findViewById(R.id.container).performClick();
        waitFor(() -> !sheet.isAdded());
        assertEquals(1, (int) host.picked.get(0));

        VideoQualityBottomSheet again = show(host);
        again.getView().findViewById(R.id.close_btn).performClick();
        waitFor(() -> !again.isAdded());
        assertEquals(1, host.picked.size());
    }
}
