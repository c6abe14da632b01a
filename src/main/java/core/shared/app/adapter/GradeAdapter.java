/*
 * Shows the grades as choices labelled by GradeItem.name. A tap calls
 * AddYunPhoneActivity.selectGrade with the row position, the same call GradeListCallback makes for
 * row 0.
 */
package core.shared.app.adapter;

import com.gardatra.app.ui.AddYunPhoneActivity;

import core.shared.app.model.GradeItem;

import java.util.List;

/** The grades; a tap selects a grade. */
public class GradeAdapter extends ChoiceAdapter<GradeItem> {

    public GradeAdapter(AddYunPhoneActivity activity, List<GradeItem> grades) {
        super(activity, grades, position -> AddYunPhoneActivity.selectGrade(activity, position));
    }

    @Override
    protected String text(GradeItem grade) {
        return grade.name;
    }

    @Override
    protected boolean selected(GradeItem grade) {
        return grade.selected;
    }
}
