/*
 * Binds alarm log entries to list rows showing the alarm text, start time and status. The alarm
 * text comes from the last comma-separated code in the entry's alarm values, turned into a string
 * by StringUtil. Rows whose status equals the Untreated string show red, and tapping the status
 * opens the deal dialog of the hosting QueryAlarmResultActivity. Other rows get back the status
 * colors saved when the row was inflated. The adapter reads the caller's list directly.
 */
package com.app.smt.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.app.smt.forg.R;
import com.app.smt.generations4g.QueryAlarmResultActivity;
import com.app.smt.model.AlarmLogResponse;
import com.app.smt.utils.StringUtil;

import java.util.List;

public class AlarmLogAdapter extends BaseAdapter
{
	private List<AlarmLogResponse> list;
	private LayoutInflater mInflater;
	private Context context;
	
	public AlarmLogAdapter(Context c,List<AlarmLogResponse> vc)
	{
		this.context = c;
		list = vc;
		mInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
	public View getView(int position, View convertView, ViewGroup parent)
	{
		ItemHolder holder = null;
		if(convertView == null)
		{
			convertView = mInflater.inflate(R.layout.alarmlog_list_item, null);
			holder = new ItemHolder();
			holder.tvAlarmMessage = (TextView)convertView.findViewById(R.id.tvAlarmMessage);
			holder.tvStartTime = (TextView)convertView.findViewById(R.id.tvStartTime);
			holder.tvStatus = (TextView)convertView.findViewById(R.id.tvStatus);
			// The inflated status colors are saved once per row view so that a recycled row that
			// was red can be returned to its normal colors.
			holder.defaultStatusColors = holder.tvStatus.getTextColors();
			convertView.setTag(holder);
		}else 
		{
			holder = (ItemHolder)convertView.getTag();
		
		}
		AlarmLogResponse info = list.get(position);
		if(info != null)
		{
			// Only the last code is shown: "3,7,12" yields 12. A non-numeric last part makes
			// Integer.valueOf throw NumberFormatException.
			String []alarm_arry = info.getAlarms_values().split(",");
			int id = Integer.valueOf(alarm_arry[alarm_arry.length - 1]);
			holder.tvAlarmMessage.setText(StringUtil.getAlarmString(id, context));
			holder.tvStartTime.setText(info.getAlarm_strdatetime());
			holder.tvStatus.setText(info.getAlarm_status());
		}
		// Both branches set the color and the click listener because a recycled view may still
		// carry the previous row's red text and listener.
		if(context.getString(R.string.Untreated).equals(info.getAlarm_status())){
			holder.tvStatus.setTextColor(Color.RED);
			holder.tvStatus.setOnClickListener(new DealListener(info));
		}else{
			holder.tvStatus.setBackgroundResource(0);
			holder.tvStatus.setTextColor(holder.defaultStatusColors);
			holder.tvStatus.setOnClickListener(null);
		}
		
		 
		return convertView;
	}

	private class ItemHolder
	{
		TextView  tvAlarmMessage;
		TextView tvStartTime;
		TextView tvStatus;
		ColorStateList defaultStatusColors;
	}
	
	/**
	 * Captures the entry bound to this row, so the dialog receives that entry even after the row
	 * view is reused. The context must be a QueryAlarmResultActivity, or the cast fails.
	 */
	public class DealListener implements View.OnClickListener
	{
		private AlarmLogResponse info ;
		
		public DealListener(AlarmLogResponse info)
		{
			this.info = info;
		}

		@Override
		public void onClick(View v)
		{
			((QueryAlarmResultActivity)context).showDealDialog(info);
		}
	}

}
