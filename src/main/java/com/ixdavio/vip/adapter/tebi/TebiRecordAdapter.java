/*
 * Shows TebiEntity rows from item_tebi_record and passes row clicks to an optional listener;
 * binding only decides whether a row's divider shows. The adapter keeps the list it is given
 * instead of a copy, so addAll, clear and removeItem change the caller's list and then notify the
 * RecyclerView. Each ViewHolder is its own row's click handler and reads the adapter's listener
 * when a click happens, so setOnItemClickListener works before or after rows exist.
 */
package com.ixdavio.vip.adapter.tebi;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.TebiEntity;

import java.util.List;

public class TebiRecordAdapter extends RecyclerView.Adapter<TebiRecordAdapter.ViewHolder>{

    /**
     * Must not be null, because getItemCount and onBindViewHolder read it directly.
     */
    private List<TebiEntity> datas;
    private LayoutInflater inflater;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private OnItemClickListener onItemClickListener;
    private Context context;

    public List<TebiEntity> getDatas() {
        return datas;
    }

    public TebiRecordAdapter(List<TebiEntity> datas, Context context){
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public TebiRecordAdapter(List<TebiEntity> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public TebiRecordAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_tebi_record, parent, false));
    }

    @Override
    public void onBindViewHolder(final TebiRecordAdapter.ViewHolder holder, int position) {
        TebiEntity dataBean = datas.get(position);

        if (dataBean != null){
            // Only the last row hides its divider. For example, with 5 items position 4 hides it
            // and positions 0 to 3 show it. The else branch is needed because a recycled holder
            // keeps the visibility from its previous row.
            if (position == datas.size() -1){
                holder.divide.setVisibility(View.GONE);
            }else {
                holder.divide.setVisibility(View.VISIBLE);
            }
        }

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //动态添加数据刷新
    public void addAll(List<TebiEntity> list){
        datas.addAll(list);
        notifyDataSetChanged();
    }

    //删除所有
    public void clear(){
        datas.clear();
        notifyDataSetChanged();
    }

    //某一个删除
    public void removeItem(int removePosition){
        // With an int argument, List.remove removes by index, and a position outside 0 to size-1
        // throws IndexOutOfBoundsException. notifyItemRemoved updates only that row, not the whole
        // list.
        datas.remove(removePosition);
        notifyItemRemoved(removePosition);
    }

    //自定义点击事件，可以在activity或者fragment中使用
    //1: 定义接口
    public interface OnItemClickListener{
        void onItemClick(int position, View v);
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{

        private LinearLayout blackLinear;
        private ImageView flagImg;
        private ImageView headImg;
        private TextView photoTv;
        private TextView timeTv;

        public ViewHolder(View itemView) {
            super(itemView);
            divide = (TextView) itemView.findViewById(R.id.itemTebiRecord_divideId);
            //设置点击事件
            itemView.setOnClickListener(this);
        }
        private TextView divide;
        @Override
        public void onClick(View v) {
            //点击回调，接口方式
            if (onItemClickListener != null) {
                // The layout position is the row as it is currently drawn, which can differ from
                // the adapter position while updates are pending.
                onItemClickListener.onItemClick(getLayoutPosition(), v);
            }
        }
    }
}
