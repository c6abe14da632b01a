/*
 * Reads and changes option widgets in a config view tree, addressing each widget by its tag
 * string. One shared instance holds the root ViewGroup given to setView. The set methods pack an
 * id and a value into a MsgResultBean and post it to mHandler, whose handleMessage walks the tree
 * on that handler's thread and applies the change. The get methods walk the tree at once on the
 * calling thread and pass their answer out through the static result field. A second handler,
 * given through setHandler, receives the script status and window-hide messages.
 */
package com.gardatra.app.server.config;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.gardatra.app.R;
import com.gardatra.app.common.MainApplication;

import java.util.ArrayList;
import java.util.Arrays;

public class OptionUiNew {

    /**
     * Each String tag below names the operation a tree walk performs, and each int is the
     * Message.what code that carries it to mHandler; tag and code are separate values, so
     * setSpinnerIndexTag pairs with the code setSpinnerIndex.
     */
    public static String setEdittext = "setEdittext";
    public static final int setEdittext_int = 1;
    public static String getEdittext = "getEdittext";
    public static final int getEdittext_int = 0;

    public static String setStaticText = "setStaticText";
    public static final int setStaticText_int = 3;
    public static String getStaticText = "getStaticText";
    public static final int getStaticText_int = 2;

    public static String setBtnText = "setBtnText";
    public static final int setBtnText_int = 4;
    public static String getBtnText = "getBtnText";
    public static final int getBtnText_int = 5;

    public static String setCheckBoxText = "setCheckBoxText";
    public static final int setCheckBoxText_int = 6;
    public static String getCheckBoxText = "getCheckBoxText";
    public static final int getCheckBoxText_int = 7;

    public static String setCheckBoxCheck = "setCheckBoxCheck";
    public static final int setCheckBoxCheck_int = 8;
    public static String getCheckBoxCheck = "getCheckBoxCheck";
    public static final int getCheckBoxCheck_int = 9;

    public static String getSpinnerItemText = "getSpinnerItemText";
    public static final int getSpinnerItemText_int = 10;

    public static String setSpinnerListText = "setSpinnerListText";
    public static final int setSpinnerListText_int = 11;
    public static String setSpinnerIndexTag = "setSpinnerIndexTag";

    public static String setVisable = "setVisable";
    public static final int setVisable_int = 12;
    public static String getViewVisible = "getViewVisible";

    public static String getSelectsCheckItemIndex = "getSelectsCheckItemIndex";
    public static final int getSelectsCheckItemIndex_int = 13;

    //隐藏配置窗口
    public static final int setConfigWindowGone_int = 14;
    //设置脚本运行状态
    public static final int setScriptStatus = 15;

    public static final int setSpinnerIndex = 16;

    public static String TRUE = "true";
    public static String FALSE = "false";
    public static String ERROR = "error";
    /**
     * Shared answer of a lookup: each public getter first sets it to ERROR, and
     * getOptionByIdConfig writes a match into it at any depth, so a getter that finds no tagged
     * widget returns "error".
     */
    public static String result;
    public static final String NULLSTR = "null";
    public static final String INTNUM = "-1";
    /**
     * Root every walk starts from; null until setView is called and again after releaseResource.
     */
    public ViewGroup view;
    /**
     * Outbound handler for the setScriptStatus and hideConfigWindow messages; nothing in this
     * class handles them.
     */
    public Handler mGameServiceHandle;

    /**
     * The nested holder class is initialised only on first access, so that first call creates the
     * instance and with it mHandler, and it must happen on a thread that has a Looper.
     */
    public static OptionUiNew getInstance() {
        return OptionUiNew.Option.instance;
    }

    private OptionUiNew() {
    }

    public static class Option {
        @SuppressLint("StaticFieldLeak")
        public final static OptionUiNew instance = new OptionUiNew();
    }

    @SuppressLint("HandlerLeak")
    public Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            MsgResultBean bean = (MsgResultBean) msg.obj;
            if (bean == null) return;
            switch (msg.what) {
                case setEdittext_int:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setEdittext);
                    break;
                case setStaticText_int:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setStaticText);
                    break;
                case setBtnText_int:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setBtnText);
                    break;
                case setCheckBoxText_int:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setCheckBoxText);
                    break;
                case setCheckBoxCheck_int:
                    setOptionByIdConfig(view, bean.getId(), bean.isSelect() ? TRUE : FALSE, setCheckBoxCheck);
                    break;
                case setSpinnerListText_int:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setSpinnerListText);
                    break;
                case setSpinnerIndex:
                    setOptionByIdConfig(view, bean.getId(), bean.getValue(), setSpinnerIndexTag);
                    break;
                case setVisable_int:
                    setOptionByIdConfig(view, bean.getId(), bean.isVisiable() ? TRUE : FALSE, setVisable);
                    break;
            }
        }
    };

    /**
     * Depth-first search for a child whose tag equals id, reading the property that tags selects.
     * A match inside a ViewPager, ScrollView or LinearLayout is not taken from the recursive
     * return value: the nested call stores it in result, and the outer loop goes on through the
     * later siblings before returning result. A null root returns an empty string.
     */
    private String getOptionByIdConfig(ViewGroup viewGroup, String id, String tags) {
        if (viewGroup == null) return "";
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                break;
            } else if (tags.equals(getViewVisible) && isViewTag(child, id)) {
                return result = child.getVisibility() == View.VISIBLE ? TRUE : FALSE;
            } else if (child instanceof FixedIndicatorView) {
                continue;
            } else if (child instanceof ViewPager) {
                getOptionByIdConfig((ViewGroup) child, id, tags);
            } else if (child instanceof ScrollView) {
                getOptionByIdConfig((ViewGroup) child, id, tags);
            } else if (child instanceof LinearLayout) {
                getOptionByIdConfig((ViewGroup) child, id, tags);
            } else if (child instanceof CheckBox) {
                if (tags.equals(getCheckBoxText) && isViewTag(child, id)) {
                    return result = String.valueOf(((CheckBox) child).getText());
                } else if (tags.equals(getCheckBoxCheck) && isViewTag(child, id)) {
                    return result = ((CheckBox) child).isChecked() ? TRUE : FALSE;
                }
            } else if (child instanceof EditText) {
                if (isViewTag(child, id) && tags.equals(getEdittext)) {
                    EditText editText = (EditText) child;
                    // An empty field reports its hint instead, e.g. an empty box with hint "10"
                    // gives "10"; an empty field with no hint makes getHint() null and throws,
                    // which getedittext turns into INTNUM.
                    return result = (TextUtils.isEmpty(editText.getText()) ? editText.getHint().toString() : String.valueOf(editText.getText()));
                }
            } else if (child instanceof MSpinner) {
                if (isViewTag(child, id) && tags.equals(getSpinnerItemText)) {
                    return result = String.valueOf(((MSpinner) child).getSelectedItem());
                } else if (isViewTag(child, id) && tags.equals(getSelectsCheckItemIndex)) {
                    return result = String.valueOf(((MSpinner) child).getSelectedItemPosition());
                }
            } else if (child instanceof Button) {
                if (isViewTag(child, id) && tags.equals(getBtnText)) {
                    return result = String.valueOf(((Button) child).getText());
                }
            } else if (child instanceof TextView) {
                if (isViewTag(child, id) && tags.equals(getStaticText)) {
                    return result = String.valueOf(((TextView) child).getText());
                }
            }
        }
        // Reached without a match at this level; holds ERROR or a value found deeper in the walk.
        return result;
    }

    private <T> boolean isViewTag(T childViews, String id) {
        // The ternary binds looser than &&, so a non-View or untagged child gives false, and only
        // a non-null tag is compared to id with equals.
        return (childViews instanceof View)
                && ((View) childViews).getTag() != null ? ((View) childViews).getTag().equals(id) : false;
    }

    /**
     * Posts to mHandler instead of touching views here, so the change happens later on mHandler's
     * thread.
     */
    private void sendHandleMsg(int value, MsgResultBean resultBean) {
        if (mHandler != null) {
            Message message = mHandler.obtainMessage(value, resultBean);
            mHandler.sendMessage(message);
        }
    }

    /**
     * Same tag search as getOptionByIdConfig, but it does not stop at a match: every child in the
     * tree whose tag equals id gets the change, and containers are searched into before their own
     * visibility is set.
     */
    private void setOptionByIdConfig(ViewGroup viewGroup, String id, String str, String tags) {
        if (viewGroup == null) return;
        int count = viewGroup.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = viewGroup.getChildAt(i);
            if (child == null) {
                break;
            } else if (child instanceof FixedIndicatorView) {
                continue;
            }else if (child instanceof ViewPager) {
                setOptionByIdConfig((ViewGroup) child, id, str, tags);
            } else if (child instanceof ScrollView) {
                setOptionByIdConfig((ViewGroup) child, id, str, tags);
            } else if (child instanceof LinearLayout) {
                setOptionByIdConfig((ViewGroup) child, id, str, tags);
            } else if (child instanceof CheckBox) {
                if (isViewTag(child, id) && tags.equals(setCheckBoxText)) {
                    ((CheckBox) child).setText(str);
                } else if (isViewTag(child, id) && tags.equals(setCheckBoxCheck)) {
                    ((CheckBox) child).setChecked(str.equals(TRUE) ? true : false);
                }
            } else if (child instanceof EditText) {
                if (isViewTag(child, id) && tags.equals(setEdittext)) {
                    ((EditText) child).setText(str);
                }
            } else if (child instanceof MSpinner) {
                // The list case replaces any adapter, which resets the selection, so a wanted
                // position must be posted after the list; mHandler keeps that order. The index
                // case casts the adapter to ArrayAdapter and needs an int string.
                if (isViewTag(child, id) && tags.equals(setSpinnerListText)) {
                    // split takes a regex, so the bar is escaped; "a|b|c" gives three entries, and
                    // trailing empty parts are dropped, so "a|b|" gives two.
                    String[] items = str.split("\\|");
                    ArrayList<String> spinnerList = new ArrayList<>(Arrays.asList(items));
                    ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(MainApplication.instance,
                            R.layout.option_item_pattern_view, R.id.textViewTense, spinnerList);
                    arrayAdapter.setDropDownViewResource(R.layout.option_item_pattern);
                    MSpinner mspinner = (MSpinner) child;
                    mspinner.setAdapter(arrayAdapter);
                } else if (isViewTag(child, id) && tags.equals(setSpinnerIndexTag)) {
                    ((ArrayAdapter) ((MSpinner) child).getAdapter()).notifyDataSetChanged();
                    ((Spinner) child).setSelection(Integer.valueOf(str));
                }
            } else if (child instanceof Button) {
                if (isViewTag(child, id) && tags.equals(setBtnText)) {
                    ((Button) child).setText(str);
                }
            } else if (child instanceof TextView) {
                if (isViewTag(child, id) && tags.equals(setStaticText)) {
                    ((TextView) child).setText(str);
                }
            }
            //ScrollView 与 ViewPager 不设置可见性
            if (!(child instanceof ScrollView) && !(child instanceof ViewPager)) {
                // Runs for every child after its type branch, ScrollView and ViewPager excluded,
                // so a tagged LinearLayout or widget can be shown or hidden; any value but TRUE
                // gives GONE, not INVISIBLE.
                if (isViewTag(child, id) && tags.equals(setVisable)) {
                    child.setVisibility(str.equals(TRUE) ? View.VISIBLE : View.GONE);
                }
            }
        }
    }

    //设置handler通信
    public void setHandler(Handler handler) {
        this.mGameServiceHandle = handler;
    }

    //设置运行状态
    public void setScriptStatus(int status) {
        // Unlike hideConfigWindow there is no null check, so setHandler must be called first; the
        // status is boxed as an Integer in msg.obj.
        Message message = mGameServiceHandle.obtainMessage(setScriptStatus, status);
        mGameServiceHandle.sendMessage(message);
    }

    //获取选中的下拉列表项位置
    public String getSelectsCheckItemIndex(String id) {
        try {
            // Reset before the walk so that a value left by an earlier lookup is not returned when
            // this id is absent.
            result = ERROR;
            return getOptionByIdConfig(view, id, getSelectsCheckItemIndex);
        } catch (Exception e) {
            return INTNUM;
        }
    }

    //获取选中的下拉列表项
    public String getSelectsItemContent(String id) {
        try {
            result = ERROR;
            return getOptionByIdConfig(view, id, getSpinnerItemText);
        } catch (Exception e) {
            return NULLSTR;
        }
    }

    //获取控件可见性
    public boolean getVisible(String id) {
        try {
            result = ERROR;
            // With no match, result stays ERROR, which is not TRUE, so a missing id reads as not
            // visible.
            return getOptionByIdConfig(view, id, getViewVisible).equals(TRUE) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getbuttontext(String id) {
        try {
            result = ERROR;
            return getOptionByIdConfig(view, id, getBtnText);
        } catch (Exception e) {
            return NULLSTR;
        }
    }

    public boolean getcheckboxselected(String id) {
        try {
            result = ERROR;
            return getOptionByIdConfig(view, id, getCheckBoxCheck).equals(TRUE) ? true : false;
        } catch (Exception e) {
            return false;
        }
    }

    public String getcheckboxtext(String id) {
        try {
            result = ERROR;
            return getOptionByIdConfig(view, id, getCheckBoxText);
        } catch (Exception e) {
            return NULLSTR;
        }
    }

    public String getedittext(String id) {
        try {
            result = ERROR;
            String res = getOptionByIdConfig(view, id, getEdittext);
            // An empty result, as returned when no root view is set, becomes "0".
            return !res.equals("") ? res : "0";
        } catch (Exception e) {
            return INTNUM;
        }
    }

    public String getstatictext(String id) {
        try {
            result = ERROR;
            return getOptionByIdConfig(view, id, getStaticText);
        } catch (Exception e) {
            return NULLSTR;
        }
    }

    //隐藏配置窗口
    public void hideConfigWindow() {
        // An empty bean is sent as msg.obj; the request itself is carried by the code
        // setConfigWindowGone_int.
        MsgResultBean obj = new MsgResultBean();
        if (mGameServiceHandle != null) {
            Message message = mGameServiceHandle.obtainMessage(setConfigWindowGone_int, obj);
            mGameServiceHandle.sendMessage(message);
        }
    }

    /**
     * Drops pending messages on both handlers, so set calls already posted are lost, and clears
     * the root; later getters then return "" (getedittext "0"), and later set messages find no
     * tree.
     */
    public void releaseResource() {
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if(mGameServiceHandle != null){
            mGameServiceHandle.removeCallbacksAndMessages(null);
        }
        if (view != null) {
            view = null;
        }
    }

    public void setFloatWindowLocation(int i, int i1) {
    }

    //设置下拉列表的选项，以|分隔
    public void setSelectChosedItem(String str, String spinnerString) {
        // str is the spinner's tag and spinnerString holds the bar-separated items, e.g.
        // "Low|Mid|High" gives three options.
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setValue(spinnerString);
        sendHandleMsg(setSpinnerListText_int, obj);
    }

    //设置下拉列表当前位置
    public void setSpinnerIndex(String str, int index) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        // The index travels as text and is parsed back with Integer.valueOf on mHandler's thread.
        obj.setValue(String.valueOf(index));
        sendHandleMsg(setSpinnerIndex, obj);
    }

    public void setView(ViewGroup content) {
        this.view = content;
    }

    /**
     * true posts VISIBLE and false posts GONE, so a hidden view also gives up its layout space.
     */
    public void setVisibility(String str, boolean v) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setVisiable(v);
        sendHandleMsg(setVisable_int, obj);
    }

    public void setbuttontext(String str, String s) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setValue(s);
        sendHandleMsg(setBtnText_int, obj);
    }

    public void setcheckboxselected(String str, boolean bool) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setSelect(bool);
        sendHandleMsg(setCheckBoxCheck_int, obj);
    }

    public void setcheckboxtext(String str, String s) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setValue(s);
        sendHandleMsg(setCheckBoxText_int, obj);
    }

    public void setedittext(String str, String s) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setValue(s);
        sendHandleMsg(setEdittext_int, obj);
    }

    public void setstatictext(String str, String s) {
        MsgResultBean obj = new MsgResultBean();
        obj.setId(str);
        obj.setValue(s);
        sendHandleMsg(setStaticText_int, obj);
    }
}
