/*
 * Shows past search words, one per row, and reports a tapped row's position and view to the
 * listener so the caller can look the word up in getDatas(). The list is used by reference, so
 * addAll and clear change it and redraw everything.
 */
package com.ixdavio.vip.adapter.search;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ixdavio.vip.R;

import java.util.List;

/**
 * 搜索历史列表，每行一条搜索词
 */
public class GoodSearchHistoryAdapter extends RecyclerView.Adapter<GoodSearchHistoryAdapter.ViewHolder> {
    private List<String> datas;
    /**
     * Taken once from the constructor's context and reused for every row.
     */
    private LayoutInflater inflater;
    private OnItemClickListener onItemClickListener;

    public GoodSearchHistoryAdapter(List<String> datas, Context context, OnItemClickListener onItemClickListener) {
        this.datas = datas;
        inflater = LayoutInflater.from(context);
        this.onItemClickListener = onItemClickListener;
    }

    public List<String> getDatas() {
        return datas;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_search_history, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // The word is shown exactly as stored.
        holder.title.setText(datas.get(position));
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    public void addAll(List<String> newDatas) {
        datas.addAll(newDatas);
        notifyDataSetChanged();
    }

    public void clear() {
        datas.clear();
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView title;

        public ViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.itemSearchHistory_titleId);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // getLayoutPosition() is the row's index as drawn, which matches datas once pending
            // updates have been laid out.
            onItemClickListener.onItemClick(getLayoutPosition(), v);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View layout);
    }
}
