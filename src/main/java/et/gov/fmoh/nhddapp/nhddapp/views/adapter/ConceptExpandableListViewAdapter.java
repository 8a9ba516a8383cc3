/*
 * Base adapter for an ExpandableListView. Groups are the entries of a header list, and the
 * children of a group are the map entry keyed by that header's name. Each row is one of the
 * platform's one-line layouts, reused when the list passes back a view, with its text set from the
 * subclass's header or concept name.
 */
package et.gov.fmoh.nhddapp.nhddapp.views.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import java.util.HashMap;
import java.util.List;

/**
 * Shows concepts under their category headers. It reads the header list and the map it is given
 * at each call, so a presenter that refills them and calls notifyDataSetChanged shows the change.
 * Subclasses name the headers and concepts; the presenters supply filter.
 */
public abstract class ConceptExpandableListViewAdapter<H, C> extends BaseExpandableListAdapter {
    private Context context;
    private List<H> headerList;
    /**
     * Every header name must be a key of this map, or getChildrenCount and getChild throw
     * NullPointerException.
     */
    private HashMap<String, List<C>> concepts;

    ConceptExpandableListViewAdapter(Context context, List<H> headerList, HashMap<String, List<C>> concepts) {
        this.context = context;
        this.headerList = headerList;
        this.concepts = concepts;
    }

    /**
     * Must return the same string that keys this header's concepts in the map.
     */
    abstract String getHeaderName(H header);

    abstract String getConceptName(C concept);

    public abstract void filter(String text);

    @Override
    public int getGroupCount() {
        return headerList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Example: headers [A, B] and the map {A: [x, y], B: [z]} give 1 child for group 1, and
        // getChild(0, 1) returns y.
        return concepts.get(getHeaderName(headerList.get(groupPosition))).size();
    }

    @Override
    public H getGroup(int groupPosition) {
        return headerList.get(groupPosition);
    }

    @Override
    public C getChild(int groupPosition, int childPosition) {
        return concepts.get(getHeaderName(headerList.get(groupPosition))).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are unique only within a group. hasStableIds is false, so the list does not
        // track rows by id across data changes.
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_expandable_list_item_1, convertView, parent, getHeaderName(getGroup(groupPosition)));
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        return row(android.R.layout.simple_list_item_1, convertView, parent, getConceptName(getChild(groupPosition, childPosition)));
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private View row(int layout, View convertView, ViewGroup parent, String text) {
        // A passed-back view is reused without inflating, so it must come from a layout that has
        // the text1 TextView.
        View view = (convertView != null) ? convertView : LayoutInflater.from(context).inflate(layout, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(text);
        return view;
    }
}
