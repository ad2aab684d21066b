/*
 * Shows a list of shipping addresses in a RecyclerView and lets the user tick a default address,
 * edit one or delete one. onBindViewHolder fills each row from the shared list and puts the tick
 * on the row whose id equals defaultId. It uses flag to show either the edit and delete bar (1) or
 * the default badge and pick arrow (2). Ticking sends a set-default request and confirming a
 * delete sends a delete request, both through the hosting AddressManagerActivity. On success the
 * adapter updates defaultId or removes the row itself, then tells the host of a deletion through
 * OnAddreddDelete.
 */
package com.ixdavio.vip.adapter.address;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ixdavio.vip.NoHttp.SimpleHttpListener;
import com.ixdavio.vip.R;
import com.ixdavio.vip.TBBVipApp;
import com.ixdavio.vip.activity.address.AddressManagerActivity;
import com.ixdavio.vip.activity.address.AppendAddressActivity;
import com.ixdavio.vip.customviews.dialog.CustomBaseDialog;
import com.ixdavio.vip.entity.BaseCommonEntity;
import com.ixdavio.vip.entity.address.AddressEntity;
import com.ixdavio.vip.utils.NetWorkUsefulUtils;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;
import com.yanzhenjie.nohttp.RequestMethod;
import com.yanzhenjie.nohttp.rest.Response;
import com.yanzhenjie.nohttp.rest.StringRequest;

import java.util.List;

/**
 * 收获地址管理的适配器
 */

public class AddressManagerAdapter extends RecyclerView.Adapter<AddressManagerAdapter.ViewHolder> {
	/**
	 * The caller's list is stored, not copied, so addAll, clear and removeItem change that same
	 * list, and getDatas hands back that same list.
	 */
	private List<AddressEntity.DataBean.AddressListBean> datas;
	private LayoutInflater inflater;
	/**
	 * Must be non-null before the first bind, because onBindViewHolder calls equals on it for
	 * every row.
	 */
	private String defaultId;  //当前默认的地址id。

	//删除当前地址
	private OnAddreddDelete onAddreddDelete;

	public void setOnAddreddDelete(OnAddreddDelete onAddreddDelete) {
		this.onAddreddDelete = onAddreddDelete;
	}

	//设置地址
	private OnSetAddressSuccess onSetAddressSuccess;

	public void setOnSetAddressSuccess(OnSetAddressSuccess onSetAddressSuccess) {
		this.onSetAddressSuccess = onSetAddressSuccess;
	}

	/**
	 * Only the four-argument constructor sets this. With the two-argument constructor it must be
	 * given through the setter before a row is tapped, because ViewHolder.onClick calls it
	 * directly.
	 */
	private OnItemClickListener onItemClickListener;

	public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
		this.onItemClickListener = onItemClickListener;
	}

	private int flag = 1;  //标志情况，1为管理自己收货地址的状况,2为订单中进入的选择地址的情况

	private Context context;

	/**
	 * context must be an AddressManagerActivity for set-default and delete to work, because both
	 * cast it to reach requestData and the progress dialog.
	 */
	public AddressManagerAdapter(List<AddressEntity.DataBean.AddressListBean> datas, Context context,int flag, OnItemClickListener onItemClickListener) {
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
		this.onItemClickListener = onItemClickListener;
		this.context=context;
		this.flag=flag;
	}

	/**
	 * Leaves flag at 1, the managing mode, and leaves the item listener unset.
	 */
	public AddressManagerAdapter(List<AddressEntity.DataBean.AddressListBean> datas, Context context) {
		this.datas = datas;
		this.inflater = LayoutInflater.from(context);
		this.context = context;
	}

	public String getDefaultId() {
		return defaultId;
	}

	/**
	 * Rebinds every row so the tick, and in mode 2 the badge, move to the row with this id.
	 */
	public void setDefaultId(String defaultId) {
		this.defaultId = defaultId;
		notifyDataSetChanged();
	}

	/**
	 * Rebinds all rows so the visibility of each row's controls follows the new mode.
	 */
	public void setFlag(int flag) {
		this.flag = flag;
		notifyDataSetChanged();
	}

	public interface OnItemClickListener {
		void onItemClick(int position, View view);
	}

	public List<AddressEntity.DataBean.AddressListBean> getDatas() {
		return datas;
	}


	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(inflater.inflate(R.layout.item_address_manager, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, final int position) {
		final AddressEntity.DataBean.AddressListBean dataBean = datas.get(position);
		if (dataBean != null) {
			// The tick follows defaultId only, so a tap on the box does not change defaultId until
			// the server agrees.
			if (defaultId.equals(dataBean.getAddress_id())) {
				holder.checkBox.setChecked(true);
			} else {
				holder.checkBox.setChecked(false);
			}
			//根据情况来看，是否显示选择默认地址等选项。
			switch (flag){
				case 1:
					holder.morenImg.setVisibility(View.GONE);
					holder.editAllLinear.setVisibility(View.VISIBLE);
					holder.divideTv.setVisibility(View.GONE);
					holder.chooseImg.setVisibility(View.GONE);
					break;
				case 2:
					if(defaultId.equals(dataBean.getAddress_id())){
						holder.morenImg.setVisibility(View.VISIBLE);
					}else {
						holder.morenImg.setVisibility(View.GONE);
					}
					holder.editAllLinear.setVisibility(View.GONE);
					// The divider goes between rows only. With three addresses, positions 0 and 1
					// show it and position 2 hides it.
					if(position != (datas.size() - 1)){
						holder.divideTv.setVisibility(View.VISIBLE);
					}else {
						holder.divideTv.setVisibility(View.GONE);
					}
					holder.chooseImg.setVisibility(View.VISIBLE);
					break;
			}
			// An empty field leaves the text unchanged, so a recycled row can still show the
			// previous address's value in that view.
			if (!StringUtils.isEmpty(dataBean.getConsignee())) {
				holder.name.setText(dataBean.getConsignee());
			}
			if (!StringUtils.isEmpty(dataBean.getMobile())) {
				holder.phone.setText(dataBean.getMobile());
			}
			if (!StringUtils.isEmpty(dataBean.getMerged())) {
				holder.address.setText(dataBean.getMerged());
			}

			// Listeners are set again on each bind and capture this bind's dataBean and position.
			holder.checkBox.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean isCheck = ((CheckBox) v).isChecked();
					// A tap that unticks the box is undone at once, so the default can never be
					// cleared by tapping. Only a tap that ticks an unticked row sends the request.
					if (!isCheck) {
						holder.checkBox.setChecked(true);
					} else {
						setDefaultAddress(dataBean.getAddress_id(), position);
					}
				}
			});
			// The edit bar and the pick arrow both open the same edit screen for this address,
			// with flag 2 and its address_id.
			holder.editLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(context, AppendAddressActivity.class);
					intent.putExtra("flag",2);  //flag为2的时候说明是编辑地址
					intent.putExtra("address_id",dataBean.getAddress_id());
					context.startActivity(intent);
				}
			});
			holder.chooseImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					Intent intent=new Intent(context, AppendAddressActivity.class);
					intent.putExtra("flag",2);  //flag为2的时候说明是编辑地址
					intent.putExtra("address_id",dataBean.getAddress_id());
					context.startActivity(intent);
				}
			});

			// Deletion goes through a confirm dialog. Only its yes button sends the request, and
			// both buttons dismiss the dialog.
			holder.deleteLinear.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					final CustomBaseDialog dialog = new CustomBaseDialog(context);
					dialog.setContent("确定删除该收获地址吗?");
					dialog.setCustomOnClickListener(new CustomBaseDialog.OnCustomDialogListener() {
						@Override
						public void setYesOnclick() {
							deleteAddress(dataBean.getAddress_id(), dataBean);
							dialog.dismiss();
						}

						@Override
						public void setNoOnclick() {
							dialog.dismiss();
						}
					});
					dialog.show();
				}
			});

		}
	}

	/**
	 * 设置当前的默认地址
	 */
	private void setDefaultAddress(final String address_id, final int position) {
		// With no active network a toast is shown, no request is sent, and the rows are rebound
		// so the tick goes back to the default row.
		if (!NetWorkUsefulUtils.getActiveNetwork(context)) {
			ToastCommonUtils.showCommonToast(context, context.getResources().getString(R.string.netNotUseful));
			notifyDataSetChanged();
		} else {
			StringRequest request = new StringRequest("https://m.mall.example/apps/index.php?url=user/info_vip", RequestMethod.GET);
			// The session token goes in a header, and the action name and address id go as
			// parameters. The reply is parsed into a status with a succeed code and an error_desc
			// text.
			request.addHeader("token", TBBVipApp.getApp().getToken());
			request.add("act", "set_default_address");
			request.add("address_id", address_id);
			((AddressManagerActivity) context).requestData(request, new SimpleHttpListener<String>() {
				@Override
				public void onSucceed(int what, Response<String> response) {
					if (response.isSucceed()) {
						BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
						// defaultId changes only when the server returns succeed == 1. The full
						// rebind then moves the tick and the badge to the new row. Otherwise the
						// server's error text is shown and the rebind puts the tick back.
						if (entity.getStatus().getSucceed() == 1) {
							((AddressManagerActivity) context).dismissProgressDia();
							ToastCommonUtils.showCommonToast(context, "设置成功");
							defaultId = address_id;
							notifyDataSetChanged();
						} else {
							((AddressManagerActivity) context).dismissProgressDia();
							ToastCommonUtils.showCommonToast(context, entity.getStatus().getError_desc());
							notifyDataSetChanged();
						}
					}
				}

				@Override
				public void onStart(int what) {
					super.onStart(what);
					((AddressManagerActivity) context).showUnTouchOutsideProgress(context.getResources().getString(R.string.loading_msg));
				}
			});
		}
	}

	private final String INFO = "===删除地址====";
	/**
	 * 删除当前的地址信息
	 */
	private void deleteAddress(final String address_id, final AddressEntity.DataBean.AddressListBean dataBean) {
		// Unlike setting the default, a failed network check here needs no rebind, because no row
		// state has changed yet.
		if (!NetWorkUsefulUtils.getActiveNetwork(context)) {
			ToastCommonUtils.showCommonToast(context, context.getResources().getString(R.string.netNotUseful));
		} else {
			StringRequest request = new StringRequest("https://m.mall.example/apps/index.php?url=user/info_vip", RequestMethod.POST);
			request.addHeader("token", TBBVipApp.getApp().getToken());
			request.add("act", "delete_address");
			request.add("address_id", address_id);
			((AddressManagerActivity)context).requestData(request, new SimpleHttpListener<String>() {
				@Override
				public void onSucceed(int what, Response<String> response) {
					// Logs the raw reply body before parsing, whatever the outcome.
					Log.i("===地址===","=删除="+response.get());
					if (response.isSucceed()) {
						BaseCommonEntity entity = JSON.parseObject(response.get(), BaseCommonEntity.class);
						// The deleted address's row is removed from where it sits now, which may
						// differ from its bind-time position. onAddreddDelete is then called, so it
						// must be set before any delete succeeds.
						if (entity.getStatus().getSucceed() == 1) {
							ToastCommonUtils.showCommonToast(context, "删除成功");
							removeItem(datas.indexOf(dataBean));
							onAddreddDelete.onAddreddDelete();
						} else {
							ToastCommonUtils.showCommonToast(context, entity.getStatus().getError_desc());
						}
					}
				}
			});
		}
	}


	@Override
	public int getItemCount() {
		return datas.size();
	}

	/**
	 * Holds one row's views, looked up once per inflated layout. It also takes taps on the whole
	 * row and forwards them to onItemClickListener.
	 */
	class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
		private TextView name;
		private TextView phone;
		private TextView address;
		private LinearLayout editLinear;
		private LinearLayout deleteLinear;
		private CheckBox checkBox;
		private TextView divideTv;
		private LinearLayout editAllLinear;
		private TextView morenImg;
		private ImageView chooseImg;

		public ViewHolder(View itemView) {
			super(itemView);
			name = (TextView) itemView.findViewById(R.id.itemAddressManager_nameId);
			phone = (TextView) itemView.findViewById(R.id.itemAddressManager_phoneId);
			address = (TextView) itemView.findViewById(R.id.itemAddressManager_addressId);
			editLinear = (LinearLayout) itemView.findViewById(R.id.itemAddressManager_editLinearId);
			deleteLinear = (LinearLayout) itemView.findViewById(R.id.itemAddressManager_deleteLinearId);
			checkBox = (CheckBox) itemView.findViewById(R.id.itemAddressManager_checkboxId);
			divideTv = (TextView) itemView.findViewById(R.id.itemAddressManager_divideId);
			editAllLinear = (LinearLayout) itemView.findViewById(R.id.itemAddressManager_editAllLinearId);
			morenImg = (TextView) itemView.findViewById(R.id.itemAddressManager_morenImgId);
			chooseImg = (ImageView) itemView.findViewById(R.id.itemAddressManager_chooseImgId);
			itemView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getLayoutPosition gives the row's position as currently laid out, not the position
			// it had when it was bound.
			onItemClickListener.onItemClick(getLayoutPosition(), v);
		}
	}

	/**
	 * Called after a delete succeeds and the row has already been removed from the list.
	 */
	public interface OnAddreddDelete {
		void onAddreddDelete();
	}

	public interface OnSetAddressSuccess {
		void onSetAddressSuccess();
	}

	/**
	 * Appends to the existing rows rather than replacing them, so a reload needs clear first.
	 */
	public void addAll(List<AddressEntity.DataBean.AddressListBean> datas) {
		this.datas.addAll(datas);
		notifyDataSetChanged();
	}

	public void clear() {
		datas.clear();
		notifyDataSetChanged();
	}

	/**
	 * position must lie in 0..size-1, or List.remove throws. notifyItemRemoved does not rebind the
	 * other rows, so their listeners keep their bind-time position.
	 */
	public void removeItem(int position) {
		datas.remove(position);
		notifyItemRemoved(position);
	}
}
