/*
 * A list page for picking one SelectBean of a given OptionType. Callers set the type and the beans
 * first. initUI builds the list, title and value views. initData titles the page by type, shows
 * any preselected value, and attaches an OptionAdapter whose OptionViewTypeResolver picks each
 * row's layout from its selected flag. Taps go through OptionItemClickListener, which reports the
 * type and bean to the attached activity as a SelectionListener.
 */
package com.calrero.freebird.contact;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.modle.SelectBean;
import com.calrero.swift.adapter.CommonAdapter;
import com.calrero.swift.adapter.ViewTypeSelector;

import java.util.ArrayList;

public class OptionListFragment extends BaseFragment {

    private ListView listView;
    CommonAdapter<SelectBean> adapter;

    private TextView titleView;
    TextView valueView;

    /**
     * Replaced by setItems with the caller's own list; the click listener flips flags directly in
     * it.
     */
    ArrayList<SelectBean> items = new ArrayList<SelectBean>();
    /**
     * 当前选中项
     */
    int selectedIndex = -1;
    SelectionListener listener;
    /**
     * Null until setOptionType. While it is null, updateTitle leaves both the title and the value
     * view untouched.
     */
    OptionType optionType;

    private Context attachedContext;

    public OptionListFragment() {
        super();

    }

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        View rootView = inflater.inflate(R.layout.menu_layout_right_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.select_listview);
        titleView = (TextView) rootView.findViewById(R.id.list_type);
        valueView = (TextView) rootView.findViewById(R.id.list_value);
        listView.setOnItemClickListener(new OptionItemClickListener(this));
        return rootView;
    }

    @Override
    public void initData() {
        updateTitle();
        // The adapter's context comes from onAttach, so the page must be attached before its data
        // step.
        adapter = new OptionAdapter(this, attachedContext, items, viewTypeSelector);
        listView.setAdapter(adapter);
    }

    private void updateTitle() {
        // Returning here also skips the preselected value set below.
        if (optionType == null)
            return;
        // SECTION has no case here, so for it the title keeps its layout text and only the value
        // line below runs.
        switch (optionType) {
            case NATIONALITY:
                titleView.setText("民族");
                break;
            case COUNTRY:
                titleView.setText("国籍");
                break;
            case HOUSEHOLD:
                titleView.setText("户口");
                break;
            case DEGREE:
                titleView.setText("学历");
                break;
            case MARRIAGE:
                titleView.setText("婚否");
                break;
            case USER_KIND:
                titleView.setText("员工类型");
                break;
            case USER_STATUS:
                titleView.setText("工作状态");
                break;
            case SHEBAO:
                titleView.setText("社保状态");
                break;
            case GONGJJ:
                titleView.setText("公积金状态");
                break;
            case SIGNINREASON:
                titleView.setText("签到原因");
                break;
            case LEAVETYPE:
                titleView.setText("请假类型");
                break;
            case FERTILITY:
                titleView.setText("生育状况");
                break;
            case JOBNAME:
                titleView.setText("职位");
                break;
            case SEX:
                titleView.setText("性别");
                break;
        }

        // 选中标题
        if (valueView != null && items != null && selectedIndex != -1) {
            valueView.setText(items.get(selectedIndex).getTitle());
        }
    }

    /**
     * Built when the fragment is constructed, so it already exists when initData passes it to the
     * adapter.
     */
    ViewTypeSelector<SelectBean> viewTypeSelector = new OptionViewTypeResolver(this);

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.attachedContext = activity;
        // The attached activity must implement SelectionListener, or this cast fails on attach.
        listener = (SelectionListener) activity;
    }

    public void setItems(ArrayList<? extends SelectBean> items) {
        // The cast keeps the caller's list itself, so tapping here changes flags in the caller's
        // beans. The first flagged bean sets selectedIndex; with none flagged it keeps its old
        // value, -1 on a new page.
        this.items = (ArrayList<SelectBean>) items;
        // find selected item
        for (int i = 0, length = this.items.size(); i < length; i++) {
            SelectBean bean = this.items.get(i);
            if (bean.isSelect()) {
                this.selectedIndex = i;
                break;
            }
        }
    }

    public void setOptionType(OptionType optionType) {
        // Takes effect at the next updateTitle, which runs from initData.
        this.optionType = optionType;
    }
}
