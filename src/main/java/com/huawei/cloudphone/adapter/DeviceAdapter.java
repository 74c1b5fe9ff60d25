/*
 * Binds a list of remote devices to RecyclerView rows and turns taps into calls on one listener,
 * each with the row's adapter position. A tap on the row goes to onItemClicked, and taps on its
 * reboot and delete buttons go to their own methods. The adapter stores the caller's list itself
 * and makes no copy, so the caller changes that list and then notifies the adapter. Each row shows
 * the device's address, agent port and video-stream port through the device_info format string.
 */
package com.huawei.cloudphone.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.cloudphone.R;
import com.huawei.cloudphone.model.DeviceListBean;
import com.huawei.cloudphone.util.ViewUtil;

import java.util.List;

public class DeviceAdapter extends RecyclerView.Adapter<DeviceAdapter.ViewHolder> {
    private final Context mContext;

    private final List<DeviceListBean.DeviceBean> mDeviceList;

    /**
     * Set through setOnDeviceItemClickListener, and must be set before any row is tapped, because
     * ViewHolder.onClick calls it directly.
     */
    private OnDeviceItemClickListener mOnDeviceItemClickListener;

    public DeviceAdapter(Context context, List<DeviceListBean.DeviceBean> deviceList) {
        mContext = context;
        mDeviceList = deviceList;
    }

    public void setOnDeviceItemClickListener(OnDeviceItemClickListener listener) {
        mOnDeviceItemClickListener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.item_device, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        DeviceListBean.DeviceBean deviceBean = mDeviceList.get(position);
        ViewUtil.setText(holder.mInfoTextView, mContext.getString(R.string.device_info,
                deviceBean.getVmIp(), deviceBean.getVmPort(), deviceBean.getVideoStreamPort()));
    }

    @Override
    public int getItemCount() {
        return mDeviceList.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private final TextView mInfoTextView;

        ViewHolder(View itemView) {
            super(itemView);
            mInfoTextView = itemView.findViewById(R.id.tv_device_info);
            // The row and both buttons share this one handler, which tells them apart by view id.
            itemView.setOnClickListener(this);
            itemView.findViewById(R.id.btn_reboot).setOnClickListener(this);
            itemView.findViewById(R.id.btn_delete).setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // The position is read when the tap happens, not when the row is bound, so it stays
            // right after rows have moved.
            int position = getAdapterPosition();
            if (view.getId() == R.id.btn_reboot) {
                mOnDeviceItemClickListener.onRebootClicked(view, position);
            } else if (view.getId() == R.id.btn_delete) {
                mOnDeviceItemClickListener.onDeleteClicked(view, position);
            } else {
                // Any other id, which here means the row view itself, counts as opening the
                // device.
                mOnDeviceItemClickListener.onItemClicked(view, position);
            }
        }
    }

    public interface OnDeviceItemClickListener {
        void onRebootClicked(View view, int position);

        void onDeleteClicked(View view, int position);

        void onItemClicked(View view, int position);
    }
}
