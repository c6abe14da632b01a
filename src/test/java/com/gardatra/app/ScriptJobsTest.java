/*
 * Tests the script configuration dialog that SelectFilesActivity opens for an XML layout file.
 * Each tag in LAYOUT, in either tag vocabulary, becomes a widget tagged with its Id. Closing saves
 * values to a .json file next to the layout and reopening restores them, while event files show
 * and hide widgets. OptionUiNew reads and sets widgets by Id, and a button click records its
 * function name in tlib.calls. setUp empties the external folder, so files never carry over
 * between tests.
 */
package com.gardatra.app;

import static com.gardatra.app.Harness.tap;
import static com.gardatra.app.Harness.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.gardatra.app.server.ScrollViewUtils.ObservableScrollView;
import com.gardatra.app.server.config.MSpinner;
import com.gardatra.app.server.config.OptionUiNew;
import com.gardatra.app.server.config.ScriptDialog;
import com.gardatra.app.ui.m1.SelectFilesActivity;
import com.xxf.tc.Activity.tlib;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScriptJobsTest {
    /**
     * Mixes both tag vocabularies. Child order matters: the image is expected as child 5 and the
     * tab pager as the last child.
     */
    static final String LAYOUT = "<脚本>\n"
            + "  <标签 Id=\"title\" 标题=\"每日任务\" 字体大小=\"18\" 字体颜色=\"#FF0000\"/>\n"
            + "  <输入框 Id=\"count\" 提示文本=\"次数\" 输入类型=\"数字型\" 宽度=\"-1\"/>\n"
            + "  <CheckBox Id=\"auto\" title=\"自动\" isSelect=\"true\" clickListener=\"auto.json\"/>\n"
            + "  <下拉框 Id=\"mode\" 列表=\"简单|普通|困难\" 默认值=\"1\" 点击事件=\"mode.json\"/>\n"
            + "  <Button Id=\"go\" title=\"开始\" width=\"120\" height=\"40\" margin=\"1|2|3|4\" clickListener=\"startTask\"/>\n"
            + "  <图片框 路径=\"icon.png\" 宽度=\"40\" 高度=\"40\"/>\n"
            + "  <Layout Id=\"row\" type=\"horizontalLayout\">\n"
            + "    <TextView title=\"左\"/>\n"
            + "    <标签 标题=\"右\"/>\n"
            + "  </Layout>\n"
            + "  <标签 标题=\"说明\" 高度=\"600\"/>\n"
            + "  <TAB页 标题=\"基础\" 高度=\"200\" 宽度=\"-1\">\n"
            + "    <布局 类型=\"垂直布局\"><输入框 Id=\"name\" 默认文本=\"小明\"/></布局>\n"
            + "  </TAB页>\n"
            + "  <TAB title=\"高级\" height=\"200\" width=\"-1\">\n"
            + "    <Layout type=\"verticalLayout\"><CheckBox Id=\"fast\" title=\"快速\"/></Layout>\n"
            + "  </TAB>\n"
            + "</脚本>\n";

    /**
     * Set in setUp; the static helpers write and open files in it.
     */
    static File folder;

    @Before
    public void setUp() throws Exception {
        // Makes Environment report mounted external storage, so the folder can be created there.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        folder = new File(Environment.getExternalStorageDirectory(), "gardatra/daily");
        folder.mkdirs();
        // Emptied before every test, so saved values and event files from an earlier test never
        // leak in.
        for (File file : folder.listFiles()) {
            file.delete();
        }
    }

    static void write(String name, String text) throws Exception {
        Files.write(new File(folder, name).toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    /** Opens the layout from the file browser as a user does: the folder, then the file. */
    static LinearLayout open(String name, String xml) throws Exception {
        write(name, xml);
        // Passes the same is_ex extra the home screen's files entry uses.
        Intent intent = new Intent().putExtra("is_ex", true);
        SelectFilesActivity files = Robolectric.buildActivity(SelectFilesActivity.class, intent).setup().get();
        waitFor(() -> files.fileAdapter != null);
        // Row 0 is taken as the folder. The file's row is then found by name through
        // SearchJobsTest.names.
        tap(files.recyclerView, 0);
        tap(files.recyclerView, SearchJobsTest.names(files).indexOf(name));
        // Opening a layout shows a ScriptDialog, and its layout_content holds the generated
        // widgets.
        ScriptDialog dialog = (ScriptDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog.findViewById(R.id.layout_content);
    }

    static <T extends View> T tagged(LinearLayout content, String tag) {
        return content.findViewWithTag(tag);
    }

    static void close(LinearLayout content) {
        // Closing through btn_close saves the values file. Idling lets that work finish before the
        // caller checks.
        content.getRootView().findViewById(R.id.btn_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void everyDeclaredControlShows() throws Exception {
        LinearLayout content = open("layout.xml", LAYOUT);
        assertEquals("每日任务", ((TextView) tagged(content, "title")).getText().toString());
        // The numeric input type attribute maps to TYPE_CLASS_NUMBER.
        EditText count = tagged(content, "count");
        assertEquals("次数", count.getHint().toString());
        assertEquals(InputType.TYPE_CLASS_NUMBER, count.getInputType());
        assertTrue(((CheckBox) tagged(content, "auto")).isChecked());
        MSpinner mode = tagged(content, "mode");
        assertEquals(3, mode.getAdapter().getCount());
        // A default value of 1 selects the second of the three list entries.
        assertEquals("普通", mode.getSelectedItem());
        assertEquals("开始", ((Button) tagged(content, "go")).getText().toString());
        assertTrue(content.getChildAt(5) instanceof ImageView);
        LinearLayout row = tagged(content, "row");
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        assertEquals(2, row.getChildCount());

        // Tab pages are gathered into one ViewPager appended as the last child, and the contents
        // of both tabs stay reachable by tag.
        ViewPager pager = (ViewPager) content.getChildAt(content.getChildCount() - 1);
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals("高级", pager.getAdapter().getPageTitle(1));
        assertEquals("小明", ((EditText) tagged(content, "name")).getText().toString());

        // After layout, scrolling by 200 px makes the seek bar visible and moves its progress, so
        // the bar tracks the scroll position.
        ObservableScrollView scroll = (ObservableScrollView) content.getParent();
        shadowOf(Looper.getMainLooper()).idle();
        scroll.scrollTo(0, 200);
        SeekBar bar = content.getRootView().findViewById(R.id.seekBar);
        assertEquals(View.VISIBLE, bar.getVisibility());
        assertTrue(bar.getProgress() > 0);
    }

    @Test
    public void changedValuesComeBackOnReopening() throws Exception {
        LinearLayout content = open("layout.xml", LAYOUT);
        ((EditText) tagged(content, "count")).setText("12");
        ((CheckBox) tagged(content, "auto")).setChecked(false);
        ((MSpinner) tagged(content, "mode")).setSelection(2);
        ((EditText) tagged(content, "name")).setText("小红");
        // Values are saved as the layout's file name plus .json, in the same folder.
        close(content);
        assertTrue(new File(folder, "layout.xml.json").isFile());

        LinearLayout again = open("layout.xml", LAYOUT);
        assertEquals("12", ((EditText) tagged(again, "count")).getText().toString());
        assertFalse(((CheckBox) tagged(again, "auto")).isChecked());
        assertEquals(2, ((MSpinner) tagged(again, "mode")).getSelectedItemPosition());
        assertEquals("小红", ((EditText) tagged(again, "name")).getText().toString());

        // A layout whose widgets have no Id still opens, closes and reopens, and it keeps the
        // default text.
        String untagged = "<脚本><输入框 默认文本=\"甲\"/><多选框 标题=\"乙\"/><下拉框 列表=\"丙|丁\"/></脚本>";
        close(open("plain.xml", untagged));
        assertEquals("甲", ((EditText) open("plain.xml", untagged).getChildAt(0)).getText().toString());
    }

    @Test
    public void eventFilesShowAndHideWidgets() throws Exception {
        // Event files are named in the controls' click attributes, and their keys are read as
        // written, including postition. Selecting position 2 of mode gives go status 0, hiding it,
        // and unchecking auto hides count.
        write("mode.json", "{\"Spinner\":[{\"postition\":\"2\",\"event\":[{\"Id\":\"go\",\"status\":0}]}]}");
        write("auto.json", "{\"checkBox\":[{\"checkBoxId\":\"auto\",\"isCheck\":\"false\",\"event\":[{\"Id\":\"count\",\"status\":0}]}]}");
        LinearLayout content = open("layout.xml", LAYOUT);
        ((MSpinner) tagged(content, "mode")).setSelection(2);
        waitFor(() -> tagged(content, "go").getVisibility() == View.GONE);
        ((CheckBox) tagged(content, "auto")).setChecked(false);
        waitFor(() -> tagged(content, "count").getVisibility() == View.GONE);

        // An unparsable event file is reported by the configuration-error toast when its event
        // fires.
        write("auto.json", "{broken");
        ((CheckBox) tagged(content, "auto")).setChecked(true);
        assertEquals("配置文件出现异常，请重新启动", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void optionUiReadsAndSetsWidgetsById() throws Exception {
        LinearLayout content = open("layout.xml", LAYOUT);
        // getedittext returns the hint while the box is still empty.
        OptionUiNew ui = OptionUiNew.getInstance();
        assertEquals("次数", ui.getedittext("count"));
        ui.setedittext("count", "5");
        ui.setstatictext("title", "周常任务");
        ui.setbuttontext("go", "停止");
        ui.setcheckboxselected("auto", false);
        ui.setcheckboxtext("auto", "手动");
        // setSelectChosedItem replaces the list with the |-separated entries, so index 1 is the
        // second new entry.
        ui.setSelectChosedItem("mode", "甲|乙");
        ui.setSpinnerIndex("mode", 1);
        ui.setVisibility("row", false);
        // Idles so any setter work posted to the main looper has run before the values are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("5", ui.getedittext("count"));
        assertEquals("周常任务", ui.getstatictext("title"));
        assertEquals("停止", ui.getbuttontext("go"));
        assertFalse(ui.getcheckboxselected("auto"));
        assertEquals("手动", ui.getcheckboxtext("auto"));
        // The selected index is returned as a string.
        assertEquals("1", ui.getSelectsCheckItemIndex("mode"));
        assertEquals("乙", ui.getSelectsItemContent("mode"));
        assertFalse(ui.getVisible("row"));
        // An unknown Id returns the text error instead of throwing.
        assertEquals("error", ui.getstatictext("nothing"));

        // setScriptStatus writes the number into tv_status after a prefix.
        ui.setScriptStatus(3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("脚本状态: 3", ((TextView) content.getRootView().findViewById(R.id.tv_status)).getText().toString());

        ui.hideConfigWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aButtonHandsItsFunctionToTheEngine() throws Exception {
        LinearLayout content = open("layout.xml", LAYOUT);
        // calls is a static list, so it is cleared first to make index 0 this button's call.
        tlib.calls.clear();
        tagged(content, "go").performClick();
        assertEquals("startTask", tlib.calls.get(0));
    }
}
