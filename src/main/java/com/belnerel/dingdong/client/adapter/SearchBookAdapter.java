/*
 * Binds PersonBook entries for a contact search list hosted in a fragment. Each row shows a name
 * and head image and wires up two taps. The head image opens the person's details through
 * BabyDataClickListener. The home icon goes to the caller's PhoneSeacheClickListener, with the
 * family list for a child or the name and phone for anyone else. The fragment must have an
 * activity when the adapter is built, since that activity supplies the inflater.
 */
package com.belnerel.dingdong.client.adapter;

import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.base.core.util.StringUtils;
import com.e.a.DataAdapter;
import com.sellero.rjwhmaster.MyApplication;
import com.sellero.rjwhmaster.R;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.belnerel.dingdong.client.bean.localbean.PersonBook;
import com.belnerel.dingdong.client.bean.localbean.StuFamily;
import com.belnerel.dingdong.client.util.ViewHolder;
import com.belnerel.dingdong.client.widget.RoundImageView;

import java.util.List;

public class SearchBookAdapter extends DataAdapter<PersonBook> {

	Fragment fragment = null;
	private LayoutInflater inflater;
	/**
	 * May be null; both home-icon listeners check it before calling.
	 */
	PhoneSeacheClickListener phoneClickListener = null;

	public SearchBookAdapter(Fragment fragment,
			PhoneSeacheClickListener phoneClickListener) {
		this.fragment = fragment;
		this.phoneClickListener = phoneClickListener;
		inflater = LayoutInflater.from(fragment.getActivity());
	}

	@Override
	protected void onReachBottom() {

	}

	/**
	 * BabyDataClickListener passes this to startActivityForResult, so the fragment can tell the
	 * detail screen's result apart.
	 */
	protected static final int REQUESTCODE = 123;

	@Override
	protected View getExView(final int position, View convertView,
			ViewGroup parent) {

		if (convertView == null) {
			convertView = inflater.inflate(R.layout.item_searchbook, null);
		}

		TextView nameTxt = ViewHolder.get(convertView,
				R.id.item_searchbook_name);
		RoundImageView imgHead = ViewHolder.get(convertView,
				R.id.item_searchbook_img_head);
		ImageView imgHome = ViewHolder.get(convertView,
				R.id.item_searchbook_img_home);

		// Cleared first, so a null entry doesn't show a recycled name.
		nameTxt.setText(null);

		PersonBook book = mList.get(position);
		if (book != null) {
			// A child without a family list gets no home click, so a recycled row drops its old
			// one.
			if (book.isBaby()) {
				if (book.getStufamily() != null) {
					List<StuFamily> stufamily = book.getStufamily();
					String name = book.getName();
					imgHome.setOnClickListener(new FamilyClickListener(this,
							name, stufamily));
				} else {
					imgHome.setOnClickListener(null);
				}
			} else {
				nameTxt.setText(book.getName());
				String name = book.getName();
				String phone = book.getPhone();
				imgHome.setOnClickListener(new PhoneClickListener(this, name,
						phone));
			}
			nameTxt.setText(book.getName());
			String personId = book.getPersonId();
			boolean isBaby = book.isBaby();
			// A fresh listener on every bind captures this row's id and child flag.
			imgHead.setOnClickListener(new BabyDataClickListener(this,
					personId, isBaby));

			if (!StringUtils.isEmpty(book.getImg())) {
				// The head image URL is the resource host prefix joined to the stored img path.
				String headImg="http://resource.example/"+ book.getImg();
				ImageLoader.getInstance().displayImage(headImg, imgHead,
						MyApplication.bgOps);
			}
		}
		return convertView;
	}

	/**
	 * Receives home-icon taps through two overloads: name and phone for a staff entry, or a
	 * child's name and family list.
	 */
	public interface PhoneSeacheClickListener {

		public void onPhoneSeachClickListener(String name, String phone);

		public void onPhoneSeachClickListener(String xuesheng, List<StuFamily> jiazhang);

	}

}
