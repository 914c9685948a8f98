/*
 * Shows a checkable list of TeacherBean contacts, with a letter header above the first contact of
 * each letter. A section is the character code of the uppercased first sort letter. The
 * SectionIndexer lookups scan mList linearly, so binding one row can cost a full pass over the
 * list.
 */
package com.belnerel.dingdong.client.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.TeacherBean;
import com.belnerel.dingdong.client.util.ViewHolder;

public class ContactListAdapter extends DataAdapter<TeacherBean> implements
		SectionIndexer
{
	private Context mContext;
	private LayoutInflater inflater;

	public ContactListAdapter(Context mContext)
	{
		this.mContext = mContext;
		inflater = LayoutInflater.from(mContext);
	}

	@Override
	protected View getExView(int position, View convertView, ViewGroup parent)
	{

		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.adapter_contact_item, null);
		}

		TextView catalog = ViewHolder.get(convertView, R.id.catalog);
		TextView name = ViewHolder.get(convertView, R.id.name);
		TextView phone = ViewHolder.get(convertView, R.id.phone);
		CheckBox check = ViewHolder.get(convertView, R.id.contact_selectBox);
		TeacherBean contact = mList.get(position);

		if (contact != null)
		{
			name.setText(contact.getUsername());
			phone.setText(contact.getPhone());
			// The check mark comes from the bean, so a recycled row does not keep another
			// contact's mark.
			check.setChecked(contact.isChecked());
			// Example: sort letters "A", "a", "B" give sections 65, 65 and 66. Positions 0 and 2
			// are the first matches for their sections, so they show the headers "A" and "B",
			// while position 1 hides its header.
			int section = getSectionForPosition(position);
			if (position == getPositionForSection(section))
			{
				catalog.setVisibility(View.VISIBLE);
				catalog.setText(contact.getSortLetters());
			} else
			{
				catalog.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	@Override
	public int getPositionForSection(int sectionIndex)
	{
		for (int i = 0; i < getCount(); i++)
		{
			String sortStr = mList.get(i).getSortLetters();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == sectionIndex)
			{
				return i;
			}
		}
		// Returns -1 when no contact starts with that letter.
		return -1;
	}

	@Override
	public int getSectionForPosition(int position)
	{
		// Uppercased like getPositionForSection, so lowercase sort letters find their header.
		return mList.get(position).getSortLetters().toUpperCase().charAt(0);
	}

	@Override
	public Object[] getSections()
	{
		return null;
	}

	@Override
	protected void onReachBottom()
	{

	}

}
