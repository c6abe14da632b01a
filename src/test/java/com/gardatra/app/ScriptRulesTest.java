/*
 * Robolectric tests for the script configuration layer: LoadLayout builds views from an XML file,
 * ReadConfig applies saved JSON state to views that are already built, ScriptDialog's window type
 * is checked, and SaveData.distinctButtons removes duplicate buttons. Every layout goes through
 * load, which writes to the same rules.xml file, so each call replaces the last layout.
 */
package com.gardatra.app;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.os.Environment;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.gardatra.app.server.config.LoadLayout;
import com.gardatra.app.server.config.MSpinner;
import com.gardatra.app.server.config.ReadConfig;
import com.gardatra.app.server.config.SaveData;
import com.gardatra.app.server.config.ScriptDialog;
import com.gardatra.app.server.config.savejson.GButtonBean;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ScriptRulesTest {
    /**
     * JUnit creates a new instance for each test method, so each test gets its own freshly set-up
     * activity to own the views.
     */
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    /**
     * Writes the XML to rules.xml on external storage, overwriting any earlier file, and fills an
     * empty LinearLayout from it; the false third argument is passed through unchanged.
     */
    private LinearLayout load(String xml) throws Exception {
        File file = new File(Environment.getExternalStorageDirectory(), "rules.xml");
        Files.write(file.toPath(), xml.getBytes(StandardCharsets.UTF_8));
        LinearLayout layout = new LinearLayout(activity);
        new LoadLayout(activity).loadLayout(layout, file.getPath(), false);
        return layout;
    }

    @Test
    public void tagAndAttributeNamesInBothLanguagesWithSizesAndMargins() throws Exception {
        // Each English tag and attribute has a Chinese twin with the same values, and the loop
        // below expects both spellings to produce identical views.
        LinearLayout layout = load("<UI>"
                + "<EditText Id=\"en\" hintText=\"h\" inputType=\"numType\" width=\"50\" height=\"-2\" margin=\"1|2|3|4\""
                + " gravity=\"center\" textGravity=\"end\"/>"
                + "<输入框 Id=\"zh\" 提示文本=\"h\" 输入类型=\"数字型\" 宽度=\"50\" 高度=\"-2\" 边距=\"1|2|3|4\" 位置=\"居中\" 文本位置=\"右边\"/>"
                + "<Layout Id=\"l1\" type=\"verticalLayout\" width=\"-1\" isVisible=\"false\"/>"
                + "<布局 Id=\"l2\" 类型=\"垂直布局\" 宽度=\"-1\" 可见=\"false\"/>"
                + "</UI>");
        // Views are found by tag, so the Id attribute has to end up as the view's tag.
        for (String tag : new String[] {"en", "zh"}) {
            EditText edit = layout.findViewWithTag(tag);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) edit.getLayoutParams();
            assertEquals(InputType.TYPE_CLASS_NUMBER, edit.getInputType());
            assertEquals(100, lp.width);
            // A height of -2 is the WRAP_CONTENT constant, so raw values pass straight through
            // with no density scaling.
            assertEquals(LinearLayout.LayoutParams.WRAP_CONTENT, lp.height);
            // Margin parts are read in the order left, top, right, bottom, and each part is
            // doubled by the xhdpi density.
            assertEquals(Arrays.asList(2, 4, 6, 8), Arrays.asList(lp.leftMargin, lp.topMargin, lp.rightMargin, lp.bottomMargin));
            // The gravity attribute sets the gravity in the layout params, while textGravity sets
            // the EditText's own gravity.
            assertEquals(Gravity.CENTER, lp.gravity);
            // Masking with END ignores the vertical bits that the view's gravity also carries.
            assertEquals(Gravity.END, edit.getGravity() & Gravity.END);
        }
        for (String tag : new String[] {"l1", "l2"}) {
            LinearLayout inner = layout.findViewWithTag(tag);
            // The layout type "verticalLayout" maps to VERTICAL, a width of -1 is MATCH_PARENT,
            // and a visibility of false gives GONE rather than INVISIBLE.
            assertEquals(LinearLayout.VERTICAL, inner.getOrientation());
            assertEquals(LinearLayout.LayoutParams.MATCH_PARENT, inner.getLayoutParams().width);
            assertEquals(View.GONE, inner.getVisibility());
        }

        // A margin needs all four parts; with only two the loader shows an error toast and adds
        // nothing, not even the Button itself.
        LinearLayout broken = load("<UI><Button Id=\"b\" margin=\"1|2\"/></UI>");
        assertEquals("布局解析错误，请检查布局文件", ShadowToast.getTextOfLatestToast());
        assertEquals(0, broken.getChildCount());
    }

    @Test
    public void aSavedSpinnerIndexPastTheListFallsBackToTheFirst() throws Exception {
        // Both spinners hold three items, so the valid positions run from 0 to 2.
        LinearLayout layout = load("<UI><Spinner Id=\"past\" spinnerList=\"a|b|c\"/><Spinner Id=\"last\" spinnerList=\"a|b|c\"/></UI>");
        File config = new File(Environment.getExternalStorageDirectory(), "rules.json");
        // A saved position of 3 is one past the last item; the isVisiable values "0" and "8" are
        // the numbers of View.VISIBLE and View.GONE.
        Files.write(config.toPath(), ("{\"spinnerBeans\":[{\"id\":\"past\",\"selectItemPosition\":\"3\",\"isVisiable\":\"0\"},"
                + "{\"id\":\"last\",\"selectItemPosition\":\"2\",\"isVisiable\":\"8\"}]}").getBytes(StandardCharsets.UTF_8));
        ReadConfig readConfig = new ReadConfig();
        // readConfig loads the file first, and setConfig then applies what was loaded to the views
        // in the layout.
        readConfig.readConfig(config.getPath());
        readConfig.setConfig(layout);
        // The out-of-range position 3 falls back to 0 instead of failing.
        assertEquals(0, ((MSpinner) layout.findViewWithTag("past")).getSelectedItemPosition());
        MSpinner last = layout.findViewWithTag("last");
        // Position 2 is the last valid item and is kept as saved, and "8" hides the spinner.
        assertEquals(2, last.getSelectedItemPosition());
        assertEquals(View.GONE, last.getVisibility());
    }

    @Test
    public void theWindowIsAnAppOverlayFromEitherConstructor() {
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, new ScriptDialog(activity).getWindow().getAttributes().type);
        // The two-argument constructor, given 0 here, must also produce an overlay window.
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, new ScriptDialog(activity, 0).getWindow().getAttributes().type);
    }

    /**
     * Builds a visible button bean; only the id and the text vary between calls.
     */
    private static GButtonBean button(String id, String text) {
        GButtonBean bean = new GButtonBean();
        bean.setId(id);
        bean.setText(text);
        bean.setIsVisiable("0");
        return bean;
    }

    @Test
    public void buttonsSharingAnIdAreAllDroppedButAnExactRepeatIsKeptOnce() {
        // Both beans with id "a" differ in text, so both are dropped and only "b" is left.
        List<GButtonBean> kept = new SaveData().distinctButtons(Arrays.asList(button("a", "1"), button("b", "2"), button("a", "3")));
        assertEquals(1, kept.size());
        assertEquals("b", kept.get(0).getId());
        // Two beans that are identical in id and text count as one, and that single button is
        // kept.
        assertEquals(1, new SaveData().distinctButtons(Arrays.asList(button("a", "1"), button("a", "1"))).size());
    }
}
