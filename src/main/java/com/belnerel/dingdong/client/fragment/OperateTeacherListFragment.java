/*
 * One page of teacher statistics, chosen by the index argument that newInstance stores. onCreate
 * reads the index into type, onCreateView builds the list and adapter, and onActivityCreated sets
 * app and sends the request. Each successful reply is appended to the adapter.
 */
package com.belnerel.dingdong.client.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.common.lib.entity.ResultData;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.belnerel.dingdong.client.adapter.OperateTeacherListAdapter;
import com.belnerel.dingdong.client.bean.jsonbean.ResOperateTeacher;
import com.belnerel.dingdong.client.network.HttpWebService;
import com.belnerel.dingdong.client.network.HttpWebServiceCallBack;
import com.belnerel.dingdong.client.constant.NetConstant;

import java.util.HashMap;
import java.util.Map;

public class OperateTeacherListFragment extends BaseFragment implements HttpWebServiceCallBack {

	private ListView listView;
	private OperateTeacherListAdapter adapter;
	private View view;
	private MyApplication app;
	private int type;

	/**
	 * The index is stored under "index", which onCreate reads back. A fragment made without this
	 * factory has no arguments, and onCreate would fail on getArguments().
	 */
	public static OperateTeacherListFragment newInstance(int id) {
		OperateTeacherListFragment fragment = new OperateTeacherListFragment();
		Bundle args = new Bundle();
		args.putInt("index", id);
		fragment.setArguments(args);
		return fragment;
	}

	public void getOperateData() {
		showLoadDialog();
		Map<String, String> map = new HashMap<String, String>();
		map.put("dwid", MyApplication.spUtil.getStrPreferenceByParamName(app, "dwid"));
		map.put("userid", MyApplication.spUtil.getStrPreferenceByParamName(app, "userid"));
		// type is sent as a request parameter and also selects the method id below.
		map.put("type", type + "");
		// Index 0 uses OPERATE_TEACHE0, index 1 OPERATE_TEACHE1, and any other index OPERATE_TEACHE2.
		HttpWebService.getDataFromServer(type == 0 ? NetConstant.OPERATE_TEACHE0 : type == 1 ? NetConstant.OPERATE_TEACHE1
				: NetConstant.OPERATE_TEACHE2, map, true, this);

	}

	public void initView() {
		listView = (ListView) view.findViewById(R.id.operate_teacher_list);
		adapter = new OperateTeacherListAdapter(getActivity());
		listView.setAdapter(adapter);
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		app = (MyApplication) getActivity().getApplication();
		getOperateData();

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Runs before onActivityCreated, so getOperateData sees the right type.
		type = getArguments().getInt("index");

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.operate_fragmen_teacherlist, null);

		initView();
		return view;
	}

	@Override
	public void onServerDataAcquired(int method, ResultData result, boolean isRefresh) {
		dismissLoadDialog();
		ResOperateTeacher obj = (ResOperateTeacher) result.getObj();
		// A failed reply or a null object leaves the list unchanged.
		if (result.getResultCode() <= 0 || obj == null) {
			return;
		}

		// Rows are appended, not replaced, so every successful reply adds to the rows already
		// shown.
		adapter.appendToList(obj.getTeastatistics());

	}
}
