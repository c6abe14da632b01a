package core.shared.app.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.gardatra.app.R;
import com.gardatra.app.ui.AddYunPhoneActivity;

import core.shared.app.model.GradeItem;

import java.util.List;

/** The grades, the selected one marked; a tap selects a grade. */
public class GradeAdapter extends BaseAdapter {
    private final AddYunPhoneActivity activity;
    private final List<GradeItem> grades;

    public GradeAdapter(AddYunPhoneActivity activity, List<GradeItem> grades) {
        this.activity = activity;
        this.grades = grades;
    }

    @Override
    public int getCount() {
        return grades.size();
    }

    @Override
    public Object getItem(int position) {
        return grades.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : activity.getLayoutInflater().inflate(R.layout.item_choice, parent, false));
        view.setText(grades.get(position).name);
        view.setSelected(grades.get(position).selected);
        view.setOnClickListener(v -> AddYunPhoneActivity.selectGrade(activity, position));
        return view;
    }
}
