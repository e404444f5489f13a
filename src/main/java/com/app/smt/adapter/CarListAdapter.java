/*
 * Shows cars as numbered plain rows and recycles row views through ItemHolder. Delete taps go to
 * OnClickListenerEditOrDelete only when the car has no bound IMEI; otherwise an error dialog
 * appears. TrackListener and TrailListener post Command ids 102 and 103 with their car to
 * MessageManager.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.messagequeue.Command;
import com.app.smt.messagequeue.MessageManager;
import com.app.smt.model.CarItem;
import com.app.smt.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

public class CarListAdapter extends BaseAdapter
{
	private List<CarItem> list ;
	private LayoutInflater mInflater;
	private Context context;
	private OnClickListenerEditOrDelete onClickListenerEditOrDelete;
	private List<CarItem> selectedCars;
	public CarListAdapter(Context c,List<CarItem> vc)
	{
		this.context = c;
		// The caller's list is used directly and must not be null, because getCount calls size on
		// it.
		list = vc;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		selectedCars = new ArrayList<CarItem>();
	}
	
	public List<CarItem> getSelectedCars()
	{
		return selectedCars;
	}
	
	@Override
	public int getCount()
	{
		return list.size();
	}

	@Override
	public Object getItem(int position)
	{
		return list.get(position);
	}

	@Override
	public long getItemId(int position)
	{
		 return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		ItemHolder holder = null;
		// A recycled view brings its ItemHolder in its tag, so only new rows pay for findViewById.
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.car_list_item, null);
			holder = new ItemHolder();
			holder.tvCarNum = (TextView)convertView.findViewById(R.id.tvCarNum);
			holder.tvCarSN = (TextView)convertView.findViewById(R.id.tvCarSN);
			holder.tvDelete = (LinearLayout)convertView.findViewById(R.id.delete);
			holder.pos_text = (TextView)convertView.findViewById(R.id.pos_text);
			convertView.setTag(holder);
		}else 
		{
			holder = (ItemHolder)convertView.getTag();
		}
		CarItem info = list.get(position);
		if(info != null)
		{
			holder.tvCarNum.setText(info.getDev_car_number());
			holder.tvCarSN.setText(info.getDev_SN());
			holder.pos_text.setText(String.valueOf(position + 1));
			// A new listener is set on every bind and replaces the one left from the row's
			// previous position, so a tap reports the current position.
			holder.tvDelete.setOnClickListener(new View.OnClickListener()
			{
				
				@Override
				public void onClick(View v)
				{
					if(onClickListenerEditOrDelete != null)
					{
						// The car is read again at tap time, so the bind rule is checked against
						// the list as it is at that moment.
						CarItem info =  list.get(position);
						if(info != null && TextUtils.isEmpty(info.getBind_imei()))
						{
							onClickListenerEditOrDelete.OnClickListenerDelete(position);
						}else
						{
							DialogUtil.ShowMessageDialog(context, "", context.getString(R.string.delete_error));
						}
					}
				}
			});
		}
		 
		return convertView;
	}

	private class ItemHolder
	{
		TextView tvCarNum;
		TextView tvCarSN;
		LinearLayout tvDelete;
		TextView pos_text;
	}
	
	public void setOnClickListenerEditOrDelete(OnClickListenerEditOrDelete onClickListener)
	{
		this.onClickListenerEditOrDelete = onClickListener;
	}
	
	public interface OnClickListenerEditOrDelete
	{
		public void OnClickListenerDelete(int position);
	}
	
	/**
	 * Posts command id 102 with its car; TrailListener below posts 103.
	 */
	class TrackListener implements View.OnClickListener
	{
		private CarItem item ;
		public TrackListener(CarItem carItem)
		{
			this.item = carItem;
		}
		@Override
		public void onClick(View v)
		{
			Command cmd = new Command();
			cmd.setCommandId(102);
			cmd.setCommandData(item);
			MessageManager.postMessage(cmd);
		}
	} 
	class TrailListener implements View.OnClickListener
	{
		private CarItem item ;
		public TrailListener(CarItem car)
		{
			this.item = car;
		}
		@Override
		public void onClick(View v)
		{
			Command cmd = new Command();
			cmd.setCommandId(103);
			cmd.setCommandData(item);
			MessageManager.postMessage(cmd);
		}
	}

}
