/*
 * Shows a full-screen view with a custom blue action bar and an expandable list of six groups,
 * each of which opens to a single description line. onCreate builds everything in one pass: it
 * loads six group titles and six descriptions from string resources, pairs them by index in a map,
 * and hands both to ExpandableListAdapter, which backs the list. onClick only reacts to the view
 * with id ivBack, and it closes the screen.
 */
package ir.zalnetia.air_quality.activity;

import android.app.ActionBar;
import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ExpandableListView;
import android.widget.TextView;

import ir.zalnetia.air_quality.AppCons;
import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.adapter.ExpandableListAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AlayandehActivity extends Activity implements View.OnClickListener {

    private ArrayList<String> groupTitles;
    /**
     * Maps each group title to its children and is keyed by the title text, so if two titles
     * resolved to the same string, the later put would replace the earlier list and both groups
     * would show the same child.
     */
    private HashMap<String, List<String>> childItems;
    private ExpandableListAdapter adapter;
    private ExpandableListView expandableList;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                // Ends this activity, returning to whatever screen launched it.
                this.finish();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alayandeh);
        getActionBar().setBackgroundDrawable(new ColorDrawable(
                getResources().getColor(R.color.blue)));
        getActionBar().setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM);
        getActionBar().setCustomView(R.layout.actionbar_general);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // init vars
        expandableList = (ExpandableListView) findViewById(R.id.expandableList);

        TextView title = (TextView) findViewById(R.id.tvTitle);
        title.setTypeface(AppCons.TEXT_TYPEFACE);

        // The order of groupTitles fixes the display order, and index i is paired below with
        // description i; for example, group 0 gets alayandeh_desc1.
        groupTitles = new ArrayList<String>();
        childItems = new HashMap<String, List<String>>();

        groupTitles.add(getString(R.string.alayandeh1));
        groupTitles.add(getString(R.string.alayandeh2));
        groupTitles.add(getString(R.string.alayandeh3));
        groupTitles.add(getString(R.string.alayandeh4));
        groupTitles.add(getString(R.string.alayandeh5));
        groupTitles.add(getString(R.string.alayandeh6));

        ArrayList<String> child = new ArrayList<String>();
        child.add(getString(R.string.alayandeh_desc1));

        List<String> child2 = new ArrayList<String>();
        child2.add(getString(R.string.alayandeh_desc2));

        List<String> child3 = new ArrayList<String>();
        child3.add(getString(R.string.alayandeh_desc3));

        List<String> child4 = new ArrayList<String>();
        child4.add(getString(R.string.alayandeh_desc4));

        List<String> child5 = new ArrayList<String>();
        child5.add(getString(R.string.alayandeh_desc5));

        List<String> child6 = new ArrayList<String>();
        child6.add(getString(R.string.alayandeh_desc6));

        // The keys are the same strings stored in groupTitles, so a lookup by a group's title
        // returns its one-item list.
        childItems.put(groupTitles.get(0), child);
        childItems.put(groupTitles.get(1), child2);
        childItems.put(groupTitles.get(2), child3);
        childItems.put(groupTitles.get(3), child4);
        childItems.put(groupTitles.get(4), child5);
        childItems.put(groupTitles.get(5), child6);

        adapter = new ExpandableListAdapter(this, groupTitles, childItems);
        expandableList.setAdapter(adapter);
    }
}
