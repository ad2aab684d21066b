/*
 * Lists messages, one row each, showing a title, content and a time passed through
 * TimeUtil.timeLogic. The list given to the constructor is kept and changed in place by addAll,
 * clear and removeItem, each of which notifies the view. A tap on a row reports its layout
 * position to the item click listener.
 */
package com.ixdavio.vip.adapter.message;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.mine.MessageListEntity;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.TimeUtil;

import java.util.List;

public class ExerciseMsgAdapter extends RecyclerView.Adapter<ExerciseMsgAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<MessageListEntity.DataBean> datas;
    private OnItemClickListener onItemClickListener;
    private Context context;

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public List<MessageListEntity.DataBean> getDatas() {
        return datas;
    }

    /**
     * Leaves onItemClickListener null, so setOnItemClickListener must be called before any row is
     * tapped.
     */
    public ExerciseMsgAdapter(List<MessageListEntity.DataBean> datas,Context context) {
        this.datas = datas;
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    /**
     * Same as above, but also sets the click listener at once.
     */
    public ExerciseMsgAdapter(List<MessageListEntity.DataBean> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        this.inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_exercise_msg, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        MessageListEntity.DataBean dataBean = datas.get(position);
        // A null entry leaves the holder untouched, so it keeps whatever a previous row bound into
        // it.
        if (dataBean != null) {

            // Empty fields clear the text view, so a reused holder shows none of the text of the
            // row it showed before.
            if (!StringUtils.isEmpty(dataBean.getPush_title())) {
                holder.title.setText(dataBean.getPush_title());
            } else {
                holder.title.setText("");
            }


            if (!StringUtils.isEmpty(dataBean.getPush_content())) {
                holder.content.setText(dataBean.getPush_content());
            } else {
                holder.content.setText("");
            }

            if (!StringUtils.isEmpty(dataBean.getTime())) {
                holder.time.setText(TimeUtil.timeLogic(dataBean.getTime()));
            } else {
                holder.time.setText("");
            }


        }
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    //增加一组数据
    public void addAll(List<MessageListEntity.DataBean> datas) {
        // Appends to the same list the constructor received, so the caller's list grows as well.
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    //移除所有数据
    public void clear() {
        this.datas.clear();
        notifyDataSetChanged();
    }

    //移除单个数据
    public void removeItem(int position) {
        // Only the removed slot is announced and later rows are not rebound; this is enough
        // because clicks read the layout position at tap time rather than a stored one.
        datas.remove(position);
        notifyItemRemoved(position);
    }

    /**
     * Views are looked up once, when the holder is created, and reused on every bind.
     */
    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView img;
        private TextView title;
        private TextView content;
        private TextView time;

        public ViewHolder(View itemView) {
            super(itemView);
            img = (ImageView) itemView.findViewById(R.id.itemExerciseMsg_img);
            title = (TextView) itemView.findViewById(R.id.itemExerciseMsg_titleTv);
            content = (TextView) itemView.findViewById(R.id.itemExerciseMsg_contentTv);
            time = (TextView) itemView.findViewById(R.id.itemExerciseMsg_timeTv);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition gives the row's position as currently shown, so it stays correct
            // after rows above it are removed.
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
