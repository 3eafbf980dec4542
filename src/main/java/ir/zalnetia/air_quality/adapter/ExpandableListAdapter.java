/*
 * Supplies an expandable list whose groups are the strings in groupTitles, in list order, and
 * whose children are the string lists that childrenMap holds under each title. Group rows show the
 * title in bold with an icon picked by group position from groupIcons. Child rows put their string
 * into a JustifiedTextView. Row views are inflated only when the list passes no recycled
 * convertView, and ids are the plain positions, which is why hasStableIds reports false.
 */
package ir.zalnetia.air_quality.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.zalnetia.air_quality.R;
import ir.zalnetia.air_quality.ui.JustifiedTextView;

import java.util.HashMap;
import java.util.List;

public final class ExpandableListAdapter extends
        BaseExpandableListAdapter {

    /**
     * Position i in this list is group i; every title must also be a key in childrenMap, or the
     * map lookup returns null and getChild or getChildrenCount throw a NullPointerException.
     */
    private List<String> groupTitles;
    private HashMap<String, List<String>> childrenMap;
    private Context context;

    // Icons
    private int[] groupIcons = {R.drawable.ic_settings, R.drawable.ic_charts,
            R.drawable.ic_stations, R.drawable.ic_level,
            R.drawable.ic_static, R.drawable.ic_info};

    public ExpandableListAdapter(Context context, List<String> groupTitles,
                          HashMap<String, List<String>> childrenMap) {

        this.context = context;
        this.groupTitles = groupTitles;
        this.childrenMap = childrenMap;
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Child lookup goes title first and then index, so getChild(1, 2) reads the third string
        // stored under the second title.
        return childrenMap.get(groupTitles.get(groupPosition)).get(
                childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The id is just the index inside its group, so children of different groups share ids
        // such as 0 and 1.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {
        final String children = (String) getChild(groupPosition,
                childPosition);
        // A non-null convertView is a recycled row; its old text is overwritten below, so reuse
        // never shows stale content.
        if (convertView == null) {
            LayoutInflater infalInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = infalInflater.inflate(R.layout.expandable_list_item,
                    null);
        }

        JustifiedTextView txtListChild = (JustifiedTextView) convertView
                .findViewById(R.id.lblListItem);
        txtListChild.setText(children);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // The size of the child list is what the list asks for before it calls getChildView, so
        // indexes above stay within range.
        return childrenMap.get(groupTitles.get(groupPosition)).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groupTitles.get(groupPosition);
    }


    @Override
    public int getGroupCount() {
        return groupTitles.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {
        final String groupTitle = (String) getGroup(groupPosition);
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.expandable_list_group,
                    null);
        }
        TextView title = (TextView) convertView
                .findViewById(R.id.lblListHeader);
        ImageView icon = (ImageView) convertView
                .findViewById(R.id.lblListHeaderIcon);
        title.setTypeface(null, Typeface.BOLD);
        title.setText(groupTitle);
        // groupIcons has six entries matched to groups by index, so a seventh group (position 6)
        // would throw ArrayIndexOutOfBoundsException.
        icon.setImageResource(groupIcons[groupPosition]);
        return convertView;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child reports itself selectable, so a click on any child reaches the list's
        // child-click handling.
        return true;
    }
}
