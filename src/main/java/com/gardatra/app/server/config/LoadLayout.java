/*
 * Builds Android views at runtime from an XML layout description, read from assets or the file
 * system, and adds them to a caller-supplied LinearLayout. loadLayout walks the document with a
 * pull parser and creates one widget per recognized tag; container tags hand the same parser to
 * loadLayoutChild, which recurses until the container's end tag. Each new view goes through
 * loadViewAttribute, which applies type defaults and collects the tag's attributes, then through
 * setAttr, which maps them onto view properties, layout params and listeners. Tab elements fill
 * the shared vpConfig pager, adding pages to views and titles to titleList, so vpConfig,
 * vpIndicator and pagerAdapter must be set before such a file is loaded.
 */
package com.gardatra.app.server.config;

import app.util.DeviceIdHelper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Build;
import android.util.Xml;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.LinearLayout.LayoutParams;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import core.util.file.io.FileHelper;
import core.view.pager.adapter.PagerHelper;

import com.bumptech.glide.Glide;
import com.shizhefei.view.indicator.ScrollIndicatorView;
import com.gardatra.app.R;
import com.gardatra.app.common.FileIOUtils;
import com.gardatra.app.common.MainApplication;
import com.xxf.tc.Activity.T_RuntimeManager;
import com.xxf.tc.Activity.tlib;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

/**
 * One instance keeps views and titleList across calls, so loading a second file with Tab elements
 * appends to the same lists unless setViews or setTitleList replace them first.
 */
public class LoadLayout {
    /**
     * Used to construct every view and to fetch drawables and resources; it is also the Glide
     * request context for images.
     */
    public Context context;
    /**
     * The shared pager that Tab elements fill; a Tab in the file reaches it through setPadding
     * first, so it must be set via setVpConfig before loading.
     */
    public ViewPager vpConfig;

    public PagerHelper.ConfigPagerAdapter pagerAdapter;
    public ScrollIndicatorView vpIndicator;

    public boolean isFirstSpinner = true;
    public boolean isFirstCheckBox = true;


    /**
     * Pages added to vpConfig, each a ScrollView wrapping one LinearLayout that sat directly
     * inside a Tab element.
     */
    public List<View> views = new ArrayList<View>();

    /**
     * Page titles, one entry per Title attribute on a Tab element; pages come from LinearLayout
     * children, so the two lists line up only when each Tab holds exactly one LinearLayout.
     */
    public List<String> titleList = new ArrayList<>();


    /**
     * Accepted values of the inputType attribute; each keyword is matched in its Chinese or its
     * English form.
     */
    public static final String textType = "文本型";  //已解析
    public static final String textType_en = "textType";  //已解析
    public static final String numType = "数字型";   //已解析
    public static final String numType_en = "numType";   //已解析


    /**
     * Accepted values of the type attribute, which sets a LinearLayout's orientation.
     */
    public static final String verticalLayout = "垂直布局"; //已解析
    public static final String verticalLayout_en = "verticalLayout"; //已解析
    public static final String horizontalLayout = "水平布局"; //已解析
    public static final String horizontalLayout_en = "horizontalLayout"; //已解析

    /**
     * Default text colour for CheckBox, EditText and TextView, parsed with Color.parseColor when
     * each view is built, so a change affects only views created afterwards.
     */
    public String textColor = "#333333";

    /**
     * Position keywords: all seven are accepted by location, which sets layout gravity, while
     * location_text accepts only start, end and center for text gravity.
     */
    public static final String center_horizontal = "水平居中"; //已解析
    public static final String center_horizontal_en = "center_horizontal"; //已解析
    public static final String center_vertical = "垂直居中"; //已解析
    public static final String center_vertical_en = "center_vertical"; //已解析
    public static final String start = "左边"; //已解析
    public static final String start_en = "start"; //已解析
    public static final String end = "右边"; //已解析
    public static final String end_en = "end"; //已解析
    public static final String top = "顶部"; //已解析
    public static final String top_en = "top"; //已解析
    public static final String bottom = "底部"; //已解析
    public static final String bottom_en = "bottom"; //已解析
    public static final String center = "居中"; //已解析
    public static final String center_en = "center"; //已解析

    /**
     * Boolean attribute values are compared with equals, so only the exact lower-case "true"
     * counts as true.
     */
    public String TRUE = "true";
    public String FALSE = "false";

    public static final String TAG = "wnzs";

    public List<Map<String, String>> attas = new ArrayList<>();


    //判断两个字符串是否相等的方法
    public static boolean isMatch(String s1, String s2, String s3) {
        // True when s1 equals either s2 or s3. s1 must be non-null, since equals is called on it;
        // a null s2 or s3 only fails to match.
        if (s1.equals(s2) || s1.equals(s3)) {
            return true;
        }
        return false;
    }

    public static boolean isMatch(String s1, String s2) {
        // Same test against one value; s1 must be non-null.
        if (s1.equals(s2)) {
            return true;
        }
        return false;
    }

    /**
     * Padding in dp given to every generated view on all four sides before its attributes are
     * applied; setAttr never sets padding, so this value stays.
     */
    public int padding = 3;


    public LoadLayout(Context context) {
        this.context = context;
    }

    private Bitmap getLocalImage(String url) {
        // Returns null when the file is missing, and also when BitmapFactory cannot decode the
        // stream.
        Bitmap bmp = null;
        try {
            FileInputStream fis = new FileInputStream(url);
            bmp = BitmapFactory.decodeStream(fis);

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return bmp;
    }

    private void loadImage(ImageView iv, String imPath) {
        // The part after the last dot decides the loader, case-sensitively: "img/a.gif" splits to
        // ["img/a", "gif"] and loads as an animated GIF, while "a.GIF" or a path with no dot goes
        // through the plain loader.
        String[] split = imPath.split("\\.");
        if (split[split.length - 1].equals("gif")) {
            // Paths in the layout file are relative: T_RuntimeManager.localcache is prefixed as a
            // plain string, so it must carry its own trailing separator if one is needed.
            Glide.with(context).asGif().load(T_RuntimeManager.localcache + imPath).into(iv);
        } else {
            Glide.with(context).load(T_RuntimeManager.localcache + imPath).into(iv);
        }

    }

    /**
     * Builds views from an XML layout file into layout. The file is read from assets when isAss is
     * true, otherwise from the file system. Tag names, attribute names and keyword values may each
     * be the Chinese or the English form. Unknown tags are skipped but still walked. Returns
     * false, with the error toast, when the file cannot be opened; true otherwise, even after a
     * parse error.
     */
    public Boolean loadLayout(LinearLayout layout, String path, boolean isAss) {
        XmlPullParser parser = null;
        InputStream input = null;
        try {
            // One parser serves the whole document; loadLayoutChild receives the same instance and
            // advances it, so after a container returns, the loop here resumes just past that
            // container's end tag.
            parser = Xml.newPullParser();
            try {
                if (isAss) {
                    input = context.getAssets().open(path);
                } else {
                    input = new FileInputStream(new File(path));
                }
                parser.setInput(input, "utf-8");
            } catch (Exception e) {
                e.printStackTrace();
                DeviceIdHelper.showToast(MainApplication.instance, "布局解析错误，请检查布局文件");
                return false;
            }
            // If getEventType throws, type stays 0, which equals XmlPullParser.START_DOCUMENT, so
            // the loop still starts and nextTag moves on to the first element.
            int type = 0;
            try {
                type = parser.getEventType();
            } catch (XmlPullParserException e) {
                e.printStackTrace();
            }
            // nextTag never returns END_DOCUMENT, so in practice the loop ends in the catch around
            // nextTag, which returns true at document end.
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        // Tags not listed here, such as an arbitrary root element, create nothing
                        // but are not consumed, so their children are still handled by this loop
                        // and added straight to layout.
                        if (name.equals(ControlValues.Button) || name.equals(ControlValues.Button_en)) {
                            Button button = new Button(context);
                            loadViewAttribute(button, 3, parser);
                            layout.addView(button);
                        } else if (name.equals(ControlValues.CheckBox) || name.equals(ControlValues.CheckBox_en)) {
                            CheckBox checkBox = new CheckBox(context);
                            loadViewAttribute(checkBox, 2, parser);
                            layout.addView(checkBox);
                        } else if (name.equals(ControlValues.EditText) || name.equals(ControlValues.EditText_en)) {
                            // An EditText tag always produces an MEditText because
                            // loadViewAttribute type 4 and the EditText branches in setAttr cast
                            // to or test for MEditText.
                            EditText editText = new MEditText(context);
                            editText.setBackground(context.getResources().getDrawable(R.mipmap.input_box));
                            editText.setHorizontallyScrolling(false);
                            editText.setSingleLine(true);
                            editText.setMaxLines(1);
                            loadViewAttribute(editText, 4, parser);
                            layout.addView(editText);
                        } else if (name.equals(ControlValues.Image) || name.equals(ControlValues.Image_en)) {
                            ImageView imageView = new ImageView(context);
                            loadViewAttribute(imageView, 11, parser);
                            layout.addView(imageView);
                        } else if (name.equals(ControlValues.Spinner) || name.equals(ControlValues.Spinner_en)) {
                            MSpinner spinner = new MSpinner(context);
                            loadViewAttribute(spinner, 0, parser);
                            layout.addView(spinner);
                        } else if (name.equals(ControlValues.TextView) || name.equals(ControlValues.TextView_en)) {
                            TextView textView = new TextView(context);
                            loadViewAttribute(textView, 5, parser);
                            layout.addView(textView);
                        } else if (name.equals(ControlValues.TAB) || name.equals(ControlValues.TAB_en)) {
                            // Type 13 applies the Tab's attributes to vpConfig itself, so a Title
                            // adds one page title and its layout params replace those set by any
                            // earlier Tab.
                            loadViewAttribute(vpConfig, 13, parser);
                            // Consumes everything up to this Tab's end tag, turning each direct
                            // LinearLayout child into a pager page.
                            loadLayoutChild(vpConfig, parser);
                            vpIndicator.setVisibility(View.VISIBLE);
                            // The adapter is told about the pages just added to views; without
                            // this the pager would not show the new pages.
                            pagerAdapter.notifyDataSetChanged();
                            // Removing and then re-adding moves vpConfig to the current end of
                            // layout, so with several Tab elements it appears once, after the
                            // views that preceded the last Tab.
                            layout.removeView(vpConfig);
                            layout.addView(vpConfig);
                        } else if (name.equals(ControlValues.LinearLayout) || name.equals(ControlValues.LinearLayout_en)) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            loadViewAttribute(linearLayout, 12, parser);
                            loadLayoutChild(linearLayout, parser);
                            layout.addView(linearLayout);
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        break;
                }
                try {
                    // nextTag skips whitespace text and comments but throws on any other text or
                    // at document end; either way parsing stops with true and the views built so
                    // far stay in layout.
                    type = parser.nextTag();
                } catch (Exception e) {
                    return true;
                }
            }
        } catch (Exception e) {
            DeviceIdHelper.showToast(MainApplication.instance, "布局解析错误，请检查布局文件");
            if (layout != null) {
                layout.removeAllViews();
            }
        } finally {
            // Runs on every return path, including the early returns inside the loop.
            if (input != null) {
                try {
                    input.close();
                } catch (IOException ignored) {
                }
            }
        }
        return true;

    }



    /**
     * Called just after a container's start tag and attributes have been read; it adds child views
     * to layout and returns at the first end tag of a LinearLayout or Tab not consumed by a deeper
     * call. Every path returns true.
     */
    private Boolean loadLayoutChild(ViewGroup layout, XmlPullParser parser) {
        try {
            // next rather than nextTag, so a first event of plain text falls through the switch;
            // an empty element such as <LinearLayout/> yields its END_TAG here and returns at
            // once.
            int type = parser.next();
            while (XmlPullParser.END_DOCUMENT != type) {
                switch (type) {
                    case XmlPullParser.START_DOCUMENT:
                        break;
                    case XmlPullParser.START_TAG:
                        String name = parser.getName();
                        if (name.equals(ControlValues.Button) || name.equals(ControlValues.Button_en)) {
                            Button button = new Button(context);
                            loadViewAttribute(button, 3, parser);
                            layout.addView(button);

                        } else if (name.equals(ControlValues.CheckBox) || name.equals(ControlValues.CheckBox_en)) {
                            CheckBox checkBox = new CheckBox(context);
                            loadViewAttribute(checkBox, 2, parser);
                            layout.addView(checkBox);

                        } else if (name.equals(ControlValues.EditText) || name.equals(ControlValues.EditText_en)) {
                            EditText editText = new MEditText(context);
                            editText.setBackground(context.getResources().getDrawable(R.mipmap.input_box));
                            editText.setHorizontallyScrolling(false);
                            editText.setSingleLine(true);
                            editText.setMaxLines(1);
                            // These are raw pixels, set before loadViewAttribute.
                            editText.setPadding(4, 0, 4, 0);
                            loadViewAttribute(editText, 4, parser);
                            layout.addView(editText);
                        } else if (name.equals(ControlValues.Spinner) || name.equals(ControlValues.Spinner_en)) {
                            MSpinner spinner = new MSpinner(context);
                            loadViewAttribute(spinner, 0, parser);
                            layout.addView(spinner);
                        } else if (name.equals(ControlValues.TextView) || name.equals(ControlValues.TextView_en)) {
                            TextView textView = new TextView(context);
                            loadViewAttribute(textView, 5, parser);
                            layout.addView(textView);

                        } else if (name.equals(ControlValues.TAB) || name.equals(ControlValues.TAB_en)) {
                            // a nested Tab start tag creates no view
                        } else if (name.equals(ControlValues.Image) || name.equals(ControlValues.Image_en)) {
                            ImageView imageView = new ImageView(context);
                            loadViewAttribute(imageView, 11, parser);
                            layout.addView(imageView);
                        } else if (name.equals(ControlValues.LinearLayout) || name.equals(ControlValues.LinearLayout_en)) {
                            LinearLayout linearLayout = new LinearLayout(context);
                            loadViewAttribute(linearLayout, 12, parser);
                            // The recursive call consumes the nested layout's content and its end
                            // tag, so this level continues with the next sibling.
                            loadLayoutChild(linearLayout, parser);
                            // Direct children of the pager become pages: the ScrollView fills the
                            // page and, with fillViewport, stretches short content to the full
                            // page height while letting long content scroll.
                            if (layout instanceof ViewPager) {
                                ScrollView scrollView = new ScrollView(context);
                                scrollView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                                scrollView.setFillViewport(true);
                                scrollView.addView(linearLayout);
                                views.add(scrollView);
                                vpConfig.addView(scrollView);
                            } else {
                                layout.addView(linearLayout);
                            }
                        }
                        break;
                    case XmlPullParser.END_TAG:
                        // An end tag of either container kind ends this call; other end tags, such
                        // as a Button's, are passed over.
                        if (parser.getName().equals(ControlValues.LinearLayout) || parser.getName().equals(ControlValues.LinearLayout_en)) {
                            return true;
                        } else if (parser.getName().equals(ControlValues.TAB) || parser.getName().equals(ControlValues.TAB_en)) {
                            return true;
                        }
                        break;
                }
                try {
                    type = parser.nextTag();
                } catch (XmlPullParserException | IOException e) {
                    return true;
                }
            }
        } catch (Exception e) {
            DeviceIdHelper.showToast(MainApplication.instance, "布局解析错误，请检查布局文件");
            if (layout != null) {
                layout.removeAllViews();
            }
            return true;
        }
        return true;

    }




    /**
     * The type code picks the cast and defaults: 0 MSpinner, 1 MRadioButton, 2 CheckBox, 3 Button,
     * 4 MEditText, 5 TextView, 11 ImageView, 12 LinearLayout, 13 the vpConfig field. Defaults are
     * set before setAttr so tag attributes override them. The return value is always false and
     * callers ignore it.
     */
    private Boolean loadViewAttribute(View view, int type, XmlPullParser parser) {
        view.setPadding(DeviceIdHelper.dpToPx(context, padding), DeviceIdHelper.dpToPx(context, padding), DeviceIdHelper.dpToPx(context, padding), DeviceIdHelper.dpToPx(context, padding));
        // LinkedHashMap keeps attributes in document order, which setAttr relies on, for example
        // when defaultValue must come after spinnerList.
        Map<String, String> viewAtta = new LinkedHashMap<>();
        int attributeCount = parser.getAttributeCount();

        switch (type) {
            case 0:
                MSpinner spinner = (MSpinner) view;
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                //解析完后遍历属性列表获取属性
                setAttr(spinner, viewAtta);
                break;
            case 1:
                MRadioButton rb = (MRadioButton) view;
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(rb, viewAtta);
                break;
            case 2:
                CheckBox checkBox = (CheckBox) view;
                checkBox.setTextColor(Color.parseColor(textColor));
                // The custom check drawable replaces the platform button; clearing the background
                // removes the default ripple or frame.
                checkBox.setButtonDrawable(context.getResources().getDrawable(R.drawable.double_box));
                checkBox.setBackground(null);

                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(checkBox, viewAtta);
                break;
            case 3:

                Button button = (Button) view;
                // A backgroundColor attribute replaces the shape drawable, since setAttr runs
                // afterwards.
                button.setTextColor(Color.WHITE);
                button.setBackground(context.getResources().getDrawable(R.drawable.shape));
                button.setGravity(Gravity.CENTER);
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(button, viewAtta);
                break;
            case 4:
                MEditText editText = (MEditText) view;
                editText.setTextColor(Color.parseColor(textColor));
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }

                setAttr(editText, viewAtta);
                break;
            case 5:
                TextView textView = (TextView) view;
                textView.setTextColor(Color.parseColor(textColor));
                // Centred by default; a location_text attribute can change it to start or end.
                textView.setGravity(Gravity.CENTER);
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(textView, viewAtta);
                break;
            case 11:
                ImageView imageView = (ImageView) view;
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(imageView, viewAtta);
                break;
            case 12:
                LinearLayout linearLayout = (LinearLayout) view;
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                setAttr(linearLayout, viewAtta);
                break;
            case 13:
                for (int i = 0; i < attributeCount; i++) {
                    String attributeName = parser.getAttributeName(i);
                    String attributeValue = parser.getAttributeValue(i);
                    viewAtta.put(attributeName, attributeValue);
                }
                // Always targets the vpConfig field, whatever view was passed in.
                setAttr(vpConfig, viewAtta);
                break;

        }
        return false;
    }



    /**
     * Applies each attribute in map order. Layout-related values (width, height, margin, location)
     * accumulate in lp, which is set once at the end, so they combine in any order and every
     * processed view ends with LinearLayout.LayoutParams, wrap_content in both directions unless
     * overridden. Unknown attribute names are ignored; parse failures propagate to the caller's
     * catch.
     */
    private void setAttr(View view, Map<String, String> viewAtta) {
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        for (Map.Entry<String, String> m : viewAtta.entrySet()) {
            String property = m.getKey();
            String value = m.getValue();


            if (isMatch(property, ControlValues.TAGID, ControlValues.TAGID_en)) {
                // ImageView and its subclasses never get the tag; other views do, and the CheckBox
                // listener and the defaultValue message read it back.
                if (!(view instanceof ImageView)) {
                    view.setTag(value);
                }
            } else if (isMatch(property, ControlValues.Title, ControlValues.Title_en)) {
                // Button, CheckBox and EditText are TextView subclasses, so for them Title sets
                // the displayed text.
                if (view instanceof TextView) {
                    ((TextView) view).setText(value);
                }
                if (view instanceof ViewPager) {
                    titleList.add(value);
                }
            } else if (isMatch(property, ControlValues.isSelect, ControlValues.isSelect_en)) {
                if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    checkBox.setChecked(value.equals(TRUE) ? true : false);
                }

            } else if (isMatch(property, ControlValues.isVisible, ControlValues.isVisible_en)) {
                // Any value other than "true" gives GONE, so the view takes no space in its parent
                // rather than leaving a gap.
                view.setVisibility(value.equals(TRUE) ? View.VISIBLE : View.GONE);

            } else if (isMatch(property, ControlValues.defaultText, ControlValues.defaultText_en)) {
                if (view instanceof MEditText) {
                    MEditText editText = (MEditText) view;
                    editText.setText(value);
                }

            } else if (isMatch(property, ControlValues.inputType, ControlValues.inputType_en)) {
                if (view instanceof MEditText) {
                    MEditText editText = (MEditText) view;
                    // Values other than the four keywords leave the input type as it was.
                    if (value.equals(textType) || value.equals(textType_en)) {
                        editText.setInputType(EditorInfo.TYPE_CLASS_TEXT);
                    } else if (value.equals(numType) || value.equals(numType_en)) {
                        editText.setInputType(EditorInfo.TYPE_CLASS_NUMBER);
                    }
                }
            } else if (isMatch(property, ControlValues.width, ControlValues.width_en)) {
                // -2 and -1 are the WRAP_CONTENT and MATCH_PARENT constants; other numbers are dp,
                // so width="120" becomes dpToPx(120) pixels. A non-numeric value throws
                // NumberFormatException.
                int wd = Integer.valueOf(value);
                if (wd == -2) {
                    lp.width = LayoutParams.WRAP_CONTENT;
                } else if (wd == -1) {
                    lp.width = LayoutParams.MATCH_PARENT;
                } else {
                    lp.width = DeviceIdHelper.dpToPx(this.context, wd);
                }
            } else if (isMatch(property, ControlValues.height, ControlValues.height_en)) {
                int ht = Integer.valueOf(value);
                if (ht == -2) {
                    lp.height = LayoutParams.WRAP_CONTENT;
                } else if (ht == -1) {
                    lp.height = LayoutParams.MATCH_PARENT;
                } else {
                    lp.height = DeviceIdHelper.dpToPx(this.context, ht);
                }
                // Applies on API 20 and up and moves the drop-down below the spinner: 25 dp for
                // match or wrap, otherwise the pixel height plus 3, so if dpToPx returns 120 the
                // offset is 123 px. Only the height known at this point is used.
                if (view instanceof MSpinner && Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                    if (lp.height == LayoutParams.MATCH_PARENT || lp.height == LayoutParams.WRAP_CONTENT) {
                        ((Spinner) view).setDropDownVerticalOffset(DeviceIdHelper.dpToPx(this.context, 25));
                    } else {
                        ((Spinner) view).setDropDownVerticalOffset(lp.height + 3);
                    }


                }
            } else if (isMatch(property, ControlValues.backgroundColor, ControlValues.backgroundColor_en)) {
                // Replaces any background drawable, including the Button shape, EditText input box
                // and spinner box set earlier; an unparseable colour throws
                // IllegalArgumentException.
                view.setBackgroundColor(Color.parseColor(value));

            } else if (isMatch(property, ControlValues.textSize, ControlValues.textSize_en)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    // TextView.setTextSize(float) takes scaled pixels (sp), so textSize="14" means
                    // 14 sp.
                    textView.setTextSize(Integer.valueOf(value));
                }
            } else if (isMatch(property, ControlValues.textColor, ControlValues.textColor_en)) {
                if (view instanceof TextView) {
                    TextView textView = (TextView) view;
                    textView.setTextColor(Color.parseColor(value));
                }
            } else if (isMatch(property, ControlValues.path, ControlValues.path_en)) {
                if (view instanceof ImageView) {
                    loadImage((ImageView) view, value);
                }
            } else if (isMatch(property, ControlValues.spinnerList, ControlValues.spinnerList_en)) {
                if (view instanceof MSpinner) {
                    ArrayList<String> mList = new ArrayList<>();
                    // Items are separated by "|"; split drops trailing empty items, so "a|b|"
                    // gives [a, b], while "|a" keeps a leading empty item.
                    String[] split = value.split("\\|");
                    mList.addAll(Arrays.asList(split));
                    ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>
                            (context, R.layout.support_simple_spinner_dropdown_item, R.id.text1, mList);
                    spinnerAdapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
                    view.setBackground(context.getResources().getDrawable(R.drawable.single_box));
                    MSpinner mSpinner = (MSpinner) view;
                    mSpinner.setAdapter(spinnerAdapter);
                    // Rebuilds the list joined by "|" so setSpinnerList receives the normalized
                    // form, "a|b" for the input "a|b|".
                    StringBuilder spinnerList = new StringBuilder();
                    for (int i = 0; i < mList.size(); i++) {
                        if (i != mList.size() - 1) {
                            spinnerList.append(mList.get(i)).append("|");
                        } else {
                            spinnerList.append(mList.get(i));
                        }
                    }
                    mSpinner.setSpinnerList(spinnerList.toString());
                }
            } else if (isMatch(property, ControlValues.type, ControlValues.type_en)) {
                if (view instanceof LinearLayout) {
                    if (value.equals(verticalLayout) || value.equals(verticalLayout_en)) {
                        LinearLayout layout = (LinearLayout) view;
                        layout.setOrientation(LinearLayout.VERTICAL);
                    } else if (value.equals(horizontalLayout) || value.equals(horizontalLayout_en)) {
                        LinearLayout layout = (LinearLayout) view;
                        layout.setOrientation(LinearLayout.HORIZONTAL);
                    }
                }
            } else if (isMatch(property, ControlValues.margin, ControlValues.margin_en)) {
                // Four "|"-separated dp values in left, top, right, bottom order, such as
                // "8|4|8|4"; fewer than four parts throws ArrayIndexOutOfBoundsException.
                String[] split = value.split("\\|");
                lp.setMargins(DeviceIdHelper.dpToPx(this.context, Integer.valueOf(split[0])), DeviceIdHelper.dpToPx(this.context, Integer.valueOf(split[1])), DeviceIdHelper.dpToPx(this.context, Integer.valueOf(split[2])), DeviceIdHelper.dpToPx(this.context, Integer.valueOf(split[3])));

            } else if (isMatch(property, ControlValues.location, ControlValues.location_en)) {

                // Sets layout gravity, which positions the view inside a LinearLayout parent; an
                // unrecognized value leaves lp.gravity unchanged.
                if (isMatch(value, center_vertical, center_vertical_en)) {
                    lp.gravity = Gravity.CENTER_VERTICAL;
                } else if (isMatch(value, center_horizontal, center_horizontal_en)) {
                    lp.gravity = Gravity.CENTER_HORIZONTAL;
                } else if (isMatch(value, top, top_en)) {
                    lp.gravity = Gravity.TOP;
                } else if (isMatch(value, bottom, bottom_en)) {
                    lp.gravity = Gravity.BOTTOM;
                } else if (isMatch(value, center, center_en)) {
                    lp.gravity = Gravity.CENTER;
                } else if (isMatch(value, end, end_en)) {
                    lp.gravity = Gravity.END;
                } else if (isMatch(value, start, start_en)) {
                    lp.gravity = Gravity.START;
                }


            } else if (isMatch(property, ControlValues.location_text, ControlValues.location_text_en)) {
                if (view instanceof TextView) {
                    if (isMatch(value, start, start_en)) {
                        ((TextView) view).setGravity(Gravity.START);
                    } else if (isMatch(value, end, end_en)) {
                        ((TextView) view).setGravity(Gravity.END);
                    } else if (isMatch(value, center, center_en)) {
                        ((TextView) view).setGravity(Gravity.CENTER);
                    }

                }
            } else if (isMatch(property, ControlValues.hintText, ControlValues.hintText_en)) {
                if (view instanceof MEditText) {
                    MEditText editText = (MEditText) view;
                    // Hints share a fixed grey regardless of textColor.
                    editText.setHintTextColor(Color.parseColor("#666666"));
                    editText.setHint(value);
                }
            } else if (isMatch(property, ControlValues.defaultValue, ControlValues.defaultValue_en)) {
                if (view instanceof MSpinner) {
                    MSpinner spinner = (MSpinner) view;
                    // The index is checked against the adapter built by spinnerList, so that
                    // attribute must come earlier in the tag; with three items, "2" selects the
                    // last one and "3" shows the message.
                    if (spinner.getAdapter().getCount() > Integer.parseInt(value)) {
                        spinner.setSelection(Integer.parseInt(value));
                    } else {
                        String message = view.getTag() + "数组越界";
                        // Reusing the one shared Toast replaces its text instead of queuing a new
                        // toast for every out-of-range spinner.
                        Toast toast = DeviceIdHelper.toast;
                        if (toast == null) {
                            DeviceIdHelper.toast = Toast.makeText(this.context, message, Toast.LENGTH_LONG);
                        } else {
                            toast.setText(message);
                        }
                        DeviceIdHelper.toast.show();
                    }
                }
            } else if (isMatch(property, ControlValues.onclick, ControlValues.onclick_en)) {
                // The CheckBox test must come before the Button test, because CheckBox extends
                // Button and would otherwise get a click handler instead.
                if (view instanceof MSpinner) {
                    MSpinner spinner = (MSpinner) view;
                    spinner.setOnClickName(value);

                    // the value names a JSON file in the local cache describing which views to show or hide
                    spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override
                        public void onItemSelected(AdapterView<?> parent, View selectedView, int position, long id) {
                            // The JSON file is read again on every selection, so changes to it
                            // take effect without reloading the layout; an empty value or missing
                            // file does nothing.
                            if (value.equals("") || !FileHelper.isFileExists(T_RuntimeManager.localcache + value)) {
                                return;
                            }
                            String json = FileIOUtils.readFileToString(T_RuntimeManager.localcache + value);
                            try {
                                SpinnerSelectItemBean spinnerSelectItemBean = SpinnerSelectItemBean.objectFromData(json);
                                if (spinnerSelectItemBean == null) {
                                    return;
                                }
                                for (int z = 0; z < spinnerSelectItemBean.getSpinner().size(); z++) {
                                    // Every entry whose postition equals the selected index
                                    // applies its events; a postition that is not an integer
                                    // throws and lands in the catch.
                                    if (position == Integer.valueOf(spinnerSelectItemBean.getSpinner().get(z).getPostition())) {
                                        for (SpinnerSelectItemBean.SpinnerBean.EventBean eventBean : spinnerSelectItemBean.getSpinner().get(z).getEvent()) {
                                            String eventId = eventBean.getId();
                                            // Passes true only when status is 1; any other status
                                            // hides the target.
                                            OptionUiNew.getInstance().setVisibility(eventId, eventBean.getStatus() == 1);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                // Any failure deletes the config file, so later selections return
                                // early at the existence check until it is written again.
                                FileHelper.delete(FileHelper.getFileByPath(T_RuntimeManager.localcache + value));
                                DeviceIdHelper.showToast(MainApplication.instance, "配置文件出现异常，请重新启动");
                            }


                        }

                        @Override
                        public void onNothingSelected(AdapterView<?> parent) {

                        }
                    });
                } else if (view instanceof CheckBox) {
                    CheckBox checkBox = (CheckBox) view;
                    // setChecked from an isSelect attribute that comes after onclick in the tag
                    // fires this listener during loading; one that comes before it does not.
                    checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> {
                        if (value.equals("") || !FileHelper.isFileExists(T_RuntimeManager.localcache + value)) {
                            return;
                        }
                        String json = FileIOUtils.readFileToString(T_RuntimeManager.localcache + value);
                        try {
                            CheckBoxChangeBean checkBoxChangeBean = CheckBoxChangeBean.objectFromData(json);
                            // A null bean gives size 0, so nothing happens.
                            int size = checkBoxChangeBean != null ? checkBoxChangeBean.getCheckBox().size() : 0;


                            for (int z = 0; z < size; z++) {
                                String checkBoxId = checkBoxChangeBean.getCheckBox().get(z).getCheckBoxId();
                                // isCheck must be exactly "true" to match the checked state; any
                                // other string matches the unchecked state.
                                boolean bil = checkBoxChangeBean.getCheckBox().get(z).getIsCheck().equals("true");
                                if (isChecked) {
                                    // Only the first entry whose checkBoxId equals this view's tag
                                    // and whose isCheck matches the new state applies its events.
                                    // A CheckBox with no TAGID has a null tag, so this line throws
                                    // and the catch shows the message.
                                    if (view.getTag().equals(checkBoxId) && bil) {
                                        List<CheckBoxChangeBean.CheckBoxBean.EventBean> events = checkBoxChangeBean.getCheckBox().get(z).getEvent();
                                        for (CheckBoxChangeBean.CheckBoxBean.EventBean event : events) {
                                            String id = event.getId();
                                            OptionUiNew.getInstance().setVisibility(id, event.getStatus() == 1);
                                        }
                                        break;
                                    }
                                } else {
                                    if (view.getTag().equals(checkBoxId) && !bil) {
                                        List<CheckBoxChangeBean.CheckBoxBean.EventBean> events = checkBoxChangeBean.getCheckBox().get(z).getEvent();
                                        for (CheckBoxChangeBean.CheckBoxBean.EventBean event : events) {
                                            String id = event.getId();
                                            OptionUiNew.getInstance().setVisibility(id, event.getStatus() == 1);
                                        }
                                        break;
                                    }
                                }

                            }

                        } catch (Exception e) {
                            DeviceIdHelper.showToast(MainApplication.instance, "配置文件出现异常，请重新启动");
                        }

                    });
                } else if (view instanceof Button) {
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // An empty value does nothing; otherwise the attribute text is passed
                            // on unchanged to tlib.dofun.
                            if (value.equals("")) {
                                return;
                            }
                            tlib.dofun(value);

                        }
                    });
                }
            }
        }
        // Set after the loop so every layout attribute seen above takes effect together.
        view.setLayoutParams(lp);


    }


    public List<View> getViews() {
        // Returns the live list that loadLayoutChild appends pages to, not a copy.
        return views;
    }

    public void setVpConfig(ViewPager vpConfig) {
        this.vpConfig = vpConfig;
    }

    public List<String> getTitleList() {
        return titleList;
    }

    public PagerHelper.ConfigPagerAdapter getPagerAdapter() {
        return pagerAdapter;
    }

    public ScrollIndicatorView getIndicator() {
        return vpIndicator;
    }

    public void setViews(List<View> views) {
        // Later pages are appended to the list given here.
        this.views = views;
    }

    public void setTitleList(List<String> titleList) {
        // Later Tab titles are appended to the list given here.
        this.titleList = titleList;
    }

    public void setPagerAdapter(PagerHelper.ConfigPagerAdapter pagerAdapter) {
        this.pagerAdapter = pagerAdapter;
    }

    public void setIndicator(ScrollIndicatorView vpIndicator) {
        this.vpIndicator = vpIndicator;
    }

    public ViewPager getVpConfig() {
        return vpConfig;
    }
}
