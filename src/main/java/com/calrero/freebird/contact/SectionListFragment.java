/*
 * A tree page for picking a department. Callers set the option type and the ItemSelectCallback
 * items first. initUI inflates the tree layout; initData titles the page and builds a TreeAdapter
 * over the items, with SectionItemCallback handling clicks. The attached activity must be a
 * SelectionListener, which receives the option type with the picked item.
 */
package com.calrero.freebird.contact;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.calrero.freebird.R;
import com.calrero.freebird.app.BaseFragment;
import com.calrero.freebird.listener.SelectionListener;
import com.calrero.freebird.widget.tree.ItemSelectCallback;
import com.calrero.freebird.widget.tree.TreeAdapter;
import com.calrero.freebird.widget.tree.TreeBaseAdapter;

import java.util.ArrayList;
import java.util.List;

public class SectionListFragment extends BaseFragment {

    private ListView listView;
    TreeBaseAdapter treeAdapter;
    private TextView titleView;
    TextView valueView;

    int maxLevel = 18;
    private final List<String> nameList = new ArrayList<String>();
    private final List<String> codeList = new ArrayList<String>();

    /**
     * Replaced by setItems with the caller's own list; the click callback flips flags directly in
     * it.
     */
    List<ItemSelectCallback> items = new ArrayList<ItemSelectCallback>();
    /**
     * 当前选中项
     */
    int selectedIndex = -1;
    SelectionListener listener;
    OptionType optionType;

    public SectionListFragment() {
        super();

    }

    @Override
    public View initUI(LayoutInflater inflater, ViewGroup container) {
        // The view goes into the rootView field inherited from BaseFragment as well as being
        // returned.
        rootView = inflater.inflate(R.layout.menu_tree_list, container, false);
        listView = (ListView) rootView.findViewById(R.id.id_tree);
        titleView = (TextView) rootView.findViewById(R.id.list_type);
        valueView = (TextView) rootView.findViewById(R.id.list_value);

        return rootView;
    }

    @Override
    public void initData() {
        updateTitle();

        // If building the adapter throws, the trace is printed and treeAdapter keeps its old
        // value, null on the first run. The list still gets that value below, and no click
        // callback is set.
        try {
            treeAdapter = new TreeAdapter<ItemSelectCallback>(listView, activity, items, 10);
            treeAdapter.setItemClickListener(new SectionItemCallback(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
        listView.setAdapter(treeAdapter);
    }

    private void updateTitle() {
        // setOptionType must have been called before initData, because switching on a null type
        // throws. Types without a case here, such as SEX, leave the layout's title text.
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
                titleView.setText("员工状态");
                break;
            case SHEBAO:
                titleView.setText("社保状态");
                break;
            case GONGJJ:
                titleView.setText("公积金状态");
                break;
            case SECTION:
                titleView.setText("部门");
                break;
        }
        // 选中标题
        if (valueView != null && items != null && selectedIndex != -1) {
            valueView.setText(items.get(selectedIndex).getName());
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        listener = (SelectionListener) activity;
    }

    /**
     * The list is held by reference, not copied. The first flagged item sets selectedIndex; with
     * none flagged it keeps its old value, -1 on a new page.
     */
    public void setItems(List<ItemSelectCallback> aitems) {
        this.items = aitems;
        // find selected item
        for (int i = 0, length = this.items.size(); i < length; i++) {
            ItemSelectCallback bean = this.items.get(i);
            if (bean.isSelected()) {
                this.selectedIndex = i;
                break;
            }
        }
    }

    public void setOptionType(OptionType optionType) {
        // Read by updateTitle in initData, so this must be set before that step runs.
        this.optionType = optionType;
    }
}
