/*
 * Shows an expandable list of grades, each with its classes, where a grade or class can be
 * switched between state "1" and other states, and a class in state "1" can be renamed. The grade
 * list passed in is held by reference and changed in place. Group and child rows are rebuilt from
 * it on each notifyDataSetChanged. Every dialog first changes the model, then calls
 * notifyDataSetChanged, then sends the change through ApiRequest. Tapping a grade's checkbox or a
 * child goes through showDialog, where childPosition -1 stands for the grade itself. The context
 * must be an Activity, because every server call casts it to one.
 */
package com.belnerel.dingdong.client.adapter;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnShowListener;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.bean.localbean.ClassInfo;
import com.belnerel.dingdong.client.bean.localbean.Grade;
import com.belnerel.dingdong.client.network.ApiRequest;

import java.util.ArrayList;

public class ClassSettingEListViewAdapter extends BaseExpandableListAdapter
		implements OnChildClickListener
{
	/**
	 * Held by reference, so toggles and renames made here change the caller's Grade and ClassInfo
	 * objects too.
	 */
	ArrayList<Grade> groups;
	Context context;
	/**
	 * Kept only so getGroupView can collapse a grade that is not in state "1".
	 */
	private ExpandableListView listView;
	private LayoutInflater inflater;

	public ClassSettingEListViewAdapter(Context context,
			ExpandableListView listView, ArrayList<Grade> groups)
	{
		this.context = context;
		this.listView = listView;
		this.groups = groups;
		inflater = LayoutInflater.from(context);
	}

	public Object getChild(int groupPosition, int childPosition)
	{
		return groups.get(groupPosition).getClasslist().get(childPosition);
	}

	public long getChildId(int groupPosition, int childPosition)
	{
		// Ids are plain positions; with hasStableIds returning true, an id is tied to an index,
		// not to a particular class object.
		return childPosition;
	}

	public View getChildView(final int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent)
	{
		ViewHolder holder;
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.eslv_child_item, null);
			holder = new ViewHolder();
			holder.child_title = (TextView) convertView
					.findViewById(R.id.child_tiltle);
			holder.child_checkbox = (CheckBox) convertView
					.findViewById(R.id.child_checkbox);
			holder.child_edit = (ImageView) convertView
					.findViewById(R.id.child_edit);
			convertView.setTag(holder);
		} else
		{
			holder = (ViewHolder) convertView.getTag();
		}
		
		final ArrayList<ClassInfo> classlist = groups.get(groupPosition)
				.getClasslist();
		if (classlist != null && !classlist.isEmpty())
		{
			final ClassInfo info = classlist.get(childPosition);
			holder.child_title.setText(info.getClassname());
			// The checkbox only mirrors the class state; no listener is set on it here.
			holder.child_checkbox.setChecked(info.getState().equals("1") ? true
					: false);
			boolean checked = (groups.get(groupPosition)
					.getClasslist().get(childPosition).getState().equals("1") ? true
					: false);
			// Only a class in state "1" shows the edit icon. The listener is set again on every
			// bind, so a recycled row edits the ClassInfo now at this position.
			if (checked)
			{
				holder.child_edit.setVisibility(View.VISIBLE);
				holder.child_edit.setOnClickListener(new OnClickListener()
				{

					@Override
					public void onClick(View v)
					{
						showEditDialog(info);
					}
				});
			} else
			{
				holder.child_edit.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

	/**
	 * 弹出编辑班级名的dialog
	 */
	protected void showEditDialog(final ClassInfo classinfo)
	{
		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_edit_class_name, null);
		dialog.setView(layout);
		// Calling setContentView after show() replaces the layout the dialog installed when it was
		// shown. For that reason the views below are looked up through the window, not through
		// layout.
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_edit_class_name);
		window.setGravity(Gravity.CENTER);
		TextView title = (TextView) window.findViewById(R.id.edit_class_name_title);
		final EditText editText = (EditText) window
				.findViewById(R.id.edit_class_name_ev);
		// An empty current name leaves the field blank; otherwise the existing name is filled in
		// with the cursor after its last character.
		if (!StringUtils.isEmpty(classinfo.getClassname()))
		{
			editText.setText(classinfo.getClassname());
			editText.setSelection(classinfo.getClassname().length());
		}
		TextView cancel = (TextView) window.findViewById(R.id.tv_cancel);
		TextView confirm = (TextView) window.findViewById(R.id.tv_confirm);

		dialog.setOnShowListener(new OnShowListener()
		{

			@Override
			public void onShow(DialogInterface dialog)
			{
				InputMethodManager inputManager = (InputMethodManager) context
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				inputManager.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
			}
		});
		title.setText("修改班级名称");
		cancel.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
			}
		});

		confirm.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				String classname = editText.getText().toString().trim();
				// A blank or whitespace-only entry just closes the dialog and leaves the model and
				// server untouched. Otherwise the local name changes and is redrawn before the
				// request is sent, so the list shows the new name without waiting for a reply.
				if (!StringUtils.isEmpty(classname))
				{
					classinfo.setClassname(classname);
					notifyDataSetChanged();
					ApiRequest.doModifyClassName((Activity) context,
							classinfo.getClassid(), classinfo.getClassname());
				}
			}
		});
	}

	public int getChildrenCount(int groupPosition)
	{
		return groups.get(groupPosition).getClasslist() == null ? 0 : groups
				.get(groupPosition).getClasslist().size();
	}

	public Object getGroup(int groupPosition)
	{
		return groups.get(groupPosition);
	}

	public int getGroupCount()
	{
		return groups == null ? 0 : groups.size();
	}

	public long getGroupId(int groupPosition)
	{
		return groupPosition;
	}

	public View getGroupView(final int groupPosition, boolean isExpanded,
			View convertView, ViewGroup parent)
	{
		if (convertView == null)
		{
			convertView = inflater.inflate(R.layout.eslv_group_item, null);
		}
		ImageView indicator = (ImageView) convertView
				.findViewById(R.id.group_indicator);
		TextView title = (TextView) convertView.findViewById(R.id.group_title);
		CheckBox checkBox = (CheckBox) convertView
				.findViewById(R.id.group_checkbox);
		
		// Guards against a group position past the end of the list.
		if (groupPosition < groups.size())
		{
			Grade grade = groups.get(groupPosition);
			if (grade != null)
			{
				title.setText(grade.getGradename());
				checkBox.setChecked(grade.getState().equals("1") ? true : false);
				// A fresh listener is bound on every redraw, so a recycled group row opens the
				// dialog for the grade now at this position.
				checkBox.setOnClickListener(new Group_CheckBox_Click(groupPosition));
				// A grade not in state "1" is forced collapsed and drawn with the disabled title
				// color and the off indicator, whatever isExpanded says. A grade in state "1"
				// picks its indicator by whether it is expanded.
				if (!groups.get(groupPosition).getState().equals("1"))
				{
					listView.collapseGroup(groupPosition);
					title.setTextColor(context.getResources().getColor(
							R.color.cs_item_title_disable_color));
					indicator.setBackgroundResource(R.drawable.group_1_off);
				} else
				{
					title.setTextColor(context.getResources().getColor(
							R.color.cs_item_title_color));
					if (isExpanded)
						indicator.setBackgroundResource(R.drawable.group_on);
					else
						indicator.setBackgroundResource(R.drawable.group_1_on);
				}
			}
		}

		return convertView;
	}

	public boolean hasStableIds()
	{
		return true;
	}

	public boolean isChildSelectable(int groupPosition, int childPosition)
	{
		// Classes can be selected only while their grade is in state "1", which matches the
		// collapse done in getGroupView.
		return groups.get(groupPosition).getState().equals("1") ? true : false;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id)
	{
		showDialog(childPosition, groupPosition);
		// Returning true tells the list the click was handled.
		return true;
	}

	/**
	 * Asks whether to stop (current state "1") or start (any other state) either the grade, when
	 * childPosition is -1, or the class at childPosition. On confirm it applies the toggle to the
	 * model and sends it.
	 */
	public void showDialog(final int childPosition, final int groupPosition)
	{

		final AlertDialog dialog = new AlertDialog.Builder(context).create();
		LinearLayout layout = (LinearLayout) ((LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(
				R.layout.dialog_business_class_item, null);
		dialog.setView(layout);
		dialog.show();
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setContentView(R.layout.dialog_business_class_item);
		window.setGravity(Gravity.CENTER);
		TextView title = (TextView) window.findViewById(R.id.title);
		TextView confirm = (TextView) window.findViewById(R.id.confirm);
		TextView cancel = (TextView) window.findViewById(R.id.cancel);
		if (childPosition == -1)
		{
			title.setText(groups.get(groupPosition).getState().equals("1") ? "是否停用?"
					: "是否启用?");
		} else
		{
			title.setText(groups.get(groupPosition)
					.getClasslist().get(childPosition).getState().equals("1") ? "是否停用?"
					: "是否启用?");
		}
		confirm.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				// Example: a grade in state "1" with three classes. After toggle, the grade's new
				// state is read back and written into all three classes, and a single request is
				// sent with the grade id and type "1".
				if (childPosition == -1)// group
				{
					dialog.dismiss();
					// Cascade: every class takes the grade's new state, as the server does.
					groups.get(groupPosition).toggle();
					// 级联
					String togglestate = groups.get(groupPosition).getState();
					ArrayList<ClassInfo> classlist = groups.get(groupPosition)
							.getClasslist();
					if (classlist != null && !classlist.isEmpty())
					{
						for (ClassInfo info : classlist)
						{
							info.setState(togglestate);
						}
					}
					notifyDataSetChanged();
					String state = groups.get(groupPosition).getState();
					String gradeid = groups.get(groupPosition).getGradeid();
					ApiRequest.doModifyGradeAndClassInfo((Activity) context,
							gradeid, state, "1");
				} else
				// child
				{
					// Only this class toggles; the grade's own state is left as it is. The request
					// carries the class id with type "2".
					dialog.dismiss();
					groups.get(groupPosition).getClasslist().get(childPosition)
							.toggle();
					notifyDataSetChanged();
					String state = groups.get(groupPosition).getClasslist()
							.get(childPosition).getState();
					String classid = groups.get(groupPosition).getClasslist()
							.get(childPosition).getClassid();
					ApiRequest.doModifyGradeAndClassInfo((Activity) context,
							classid, state, "2");
				}
			}
		});

		cancel.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				dialog.dismiss();
				// Clicking the group checkbox has already flipped its checked mark. Refreshing
				// redraws it from the grade state, which is unchanged.
				notifyDataSetChanged();
			}
		});
	}

	/**
	 * Captures the group position so the click reaches showDialog with -1 as childPosition, the
	 * value that marks a grade.
	 */
	class Group_CheckBox_Click implements OnClickListener
	{
		private int groupPosition;

		Group_CheckBox_Click(int groupPosition)
		{
			this.groupPosition = groupPosition;
		}

		@Override
		public void onClick(View v)
		{
			showDialog(-1, groupPosition);
		}
	}

	/**
	 * Caches a child row's views in the row's tag, so getChildView finds them only when the row is
	 * first inflated.
	 */
	public class ViewHolder
	{
		ImageView child_edit = null;
		TextView child_title = null;
		CheckBox child_checkbox = null;
	}

}
