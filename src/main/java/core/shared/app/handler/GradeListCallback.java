/*
 * Receives the grade list on the main looper and parses it with Gson into GradeItem objects. It
 * refills the activity's grades in place, puts a new GradeAdapter on gv_grade, and selects the
 * first grade. Selection goes through AddYunPhoneActivity.selectGrade, the same path a tap takes.
 */
package core.shared.app.handler;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.gardatra.app.ui.AddYunPhoneActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import core.shared.app.adapter.GradeAdapter;
import core.shared.app.model.GradeItem;

import java.util.List;

/** The grades into the grid, the first one selected. */
public class GradeListCallback extends Handler {
    private final AddYunPhoneActivity activity;

    public GradeListCallback(AddYunPhoneActivity activity) {
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what != 1) {
            return;
        }
        List<GradeItem> grades = new Gson().fromJson(msg.getData().getString("request"),
                new TypeToken<List<GradeItem>>() { }.getType());
        // Cleared and refilled rather than replaced, so activity.grades stays the list the adapter
        // holds.
        activity.grades.clear();
        activity.grades.addAll(grades);
        activity.gradeAdapter = new GradeAdapter(activity, activity.grades);
        activity.gv_grade.setAdapter(activity.gradeAdapter);
        // An empty reply shows an empty grid and selects nothing, because index 0 would not exist.
        if (!grades.isEmpty()) {
            AddYunPhoneActivity.selectGrade(activity, 0);
        }
    }
}
