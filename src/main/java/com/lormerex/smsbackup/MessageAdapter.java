/*
 * Rows are inflated from custom_row and recycled through a ViewHolder stored as the view's tag, so
 * the two findViewById lookups run only when a fresh row is made. getItem returns only the address
 * string, and both lists are held by reference rather than copied by this class.
 */
package com.lormerex.smsbackup;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * Shows address and message pairs by position; the row count follows AddressList only.
 */
public class MessageAdapter extends BaseAdapter
{

	List<String> AddressList;
	List<String> MessageList;
	/**
	 * A single field shared by all getView calls and reassigned on each one; it holds the current
	 * row's views only between the branch below and the setText calls.
	 */
	ViewHolder holder;

	public MessageAdapter(List<String> AddressList,List<String> MessageList) 
	{
		this.AddressList=AddressList;
		this.MessageList=MessageList;

		Log.d("Addresslist size  ",""+AddressList.size());
		Log.d("Messagelist size  ",""+MessageList.size());
	}

	@Override
	public int getCount() 
	{
		return AddressList.size();
	}

	@Override
	public Object getItem(int position) 
	{
		return AddressList.get(position);

	}

	@Override
	public long getItemId(int position)
	{
		// Ids are the position times 10, so they change when items shift.
		return (position*10);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) 
	{
		Log.d("fdsf", "chalo jiiii");
		// A null convertView means the list offers no recycled row, so one is inflated and its
		// holder attached with setTag; otherwise the holder is read back from the tag.
		if (convertView==null)
		{
			convertView= (LayoutInflater.from(parent.getContext())).inflate(R.layout.custom_row,null);
			holder=new ViewHolder();
			holder.Address_tv=(TextView)convertView.findViewById(R.id.Address_tv);
			holder.Message_tv=(TextView)convertView.findViewById(R.id.Message_tv);
			convertView.setTag(holder);
		}
		else  
		{
			holder=(ViewHolder) convertView.getTag();
		}
		Log.d("AddressList :  :  :  : ",AddressList.get(position));
		// AddressList.get cannot go out of range here, because getCount bounds positions to
		// AddressList's size.
		holder.Address_tv.setText(AddressList.get(position));

		try
		{
			// MessageList may be shorter than AddressList; a missing entry shows "NULL" instead of
			// failing the row.
			holder.Message_tv.setText(MessageList.get(position));
		}

		catch (IndexOutOfBoundsException e) 
		{
			// The row still renders; only the message text is replaced.
			Log.d("Exception in adapter.... ",e.getMessage());
			holder.Message_tv.setText("NULL");
		}
		return convertView;
	}
	static public class ViewHolder
	{
		TextView Message_tv;
		TextView Address_tv;

	}
}
