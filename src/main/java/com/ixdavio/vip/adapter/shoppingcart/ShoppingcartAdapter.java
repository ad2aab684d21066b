/*
 * Draws the cart as an expandable list. Each store row has a checkbox, a name and an edit toggle,
 * and under it sit that store's goods, each with picture, attributes, price, count, expiry note
 * and plus and minus buttons. The goods for group i are found in childs under
 * groups.get(i).getCart_type(), so every group's cart_type needs an entry there. Checkbox taps
 * first update the chosen flag in the model and then call CheckInterface. Count changes and
 * deletions go to ModifyCountInterface, and the adapter itself changes no counts or lists. All
 * three listeners must be set before the user taps anything.
 */
package com.ixdavio.vip.adapter.shoppingcart;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixdavio.vip.R;
import com.ixdavio.vip.entity.shoppingcart.ShoppingcartGoodsInfo;
import com.ixdavio.vip.entity.shoppingcart.ShoppingcartStoreInfo;
import com.ixdavio.vip.utils.StringUtils;
import com.ixdavio.vip.utils.ToastCommonUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 购物车适配器：组为店铺，子项为商品。
 * 选中、数量加减、删除都交给外部的接口处理；组标题的"编辑"进入编辑状态后可删除该组选中的商品
 */
public class ShoppingcartAdapter extends BaseExpandableListAdapter {
    /**
     * Held by reference, so removeAll and addDatas change these same objects.
     */
    private List<ShoppingcartStoreInfo> groups;
    /**
     * Keyed by cart_type; putAll in addDatas replaces the goods list of any cart_type already
     * present.
     */
    private Map<String, List<ShoppingcartGoodsInfo>> childs;
    private Context context;
    private CheckInterface checkInterface;
    private ModifyCountInterface modifyCountInterface;
    private GroupEditorListener groupEditorListener;
    //处于编辑状态的组
    private List<String> editingTypes = new ArrayList<>();

    public ShoppingcartAdapter(List<ShoppingcartStoreInfo> groups, Map<String, List<ShoppingcartGoodsInfo>> childs, Context context) {
        this.groups = groups;
        this.childs = childs;
        this.context = context;
    }

    public void setCheckInterface(CheckInterface checkInterface) {
        this.checkInterface = checkInterface;
    }

    public void setModifyCountInterface(ModifyCountInterface modifyCountInterface) {
        this.modifyCountInterface = modifyCountInterface;
    }

    public void setGroupEditorListener(GroupEditorListener groupEditorListener) {
        this.groupEditorListener = groupEditorListener;
    }

    /**
     * 添加数据：复制一份，外部的列表变化不影响适配器
     */
    public void addDatas(List<ShoppingcartStoreInfo> groups, Map<String, List<ShoppingcartGoodsInfo>> childs) {
        this.groups.addAll(groups);
        this.childs.putAll(childs);
        notifyDataSetChanged();
    }

    /**
     * editingTypes is not cleared here, so a store still in edit mode comes back in edit mode when
     * its cart_type is added again.
     */
    public void removeAll() {
        groups.clear();
        childs.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Throws NullPointerException when the group's cart_type has no list in childs.
        return childs.get(groups.get(groupPosition).getCart_type()).size();
    }

    @Override
    public ShoppingcartStoreInfo getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public ShoppingcartGoodsInfo getChild(int groupPosition, int childPosition) {
        return childs.get(groups.get(groupPosition).getCart_type()).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        // The ids are plain positions, which is why they are declared unstable.
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Child rows ignore list-level clicks, because their checkbox and buttons handle taps
        // themselves.
        return false;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Rows are recycled, so every bind resets the text, the check state and all three
        // listeners for the current group.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_group, parent, false);
        }
        final ShoppingcartStoreInfo group = getGroup(groupPosition);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.itemShoppingcartGroup_checkBox);
        TextView nameTv = (TextView) convertView.findViewById(R.id.itemShoppingcartGroup_nameTv);
        TextView editTv = (TextView) convertView.findViewById(R.id.itemShoppingcartGroup_editTv);
        TextView deleteTv = (TextView) convertView.findViewById(R.id.itemShoppingcartGroup_deleteTv);
        // Edit mode is tracked by cart_type rather than by position, so it follows the store if
        // the group order changes.
        final boolean editing = editingTypes.contains(group.getCart_type());
        nameTv.setText(group.getCart_type_name());
        checkBox.setChecked(group.isChoosed());
        editTv.setText(editing ? "完成" : "编辑");
        deleteTv.setVisibility(editing ? View.VISIBLE : View.GONE);
        // Unlike a checked-change listener, an OnClickListener does not fire on the setChecked
        // call above. By the time it runs, the click has already toggled the box, so isChecked()
        // returns the new state.
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                group.setChoosed(checkBox.isChecked());
                checkInterface.checkGroup(groupPosition, checkBox.isChecked());
            }
        });
        editTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // editing was read at bind time; the notifyDataSetChanged below rebinds the row,
                // so the next tap sees the updated state.
                if (editing) {
                    editingTypes.remove(group.getCart_type());
                } else {
                    editingTypes.add(group.getCart_type());
                }
                // Called after editingTypes changes and before the redraw.
                groupEditorListener.groupEditor(groupPosition);
                notifyDataSetChanged();
            }
        });
        deleteTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChoosed(groupPosition);
            }
        });
        return convertView;
    }

    /**
     * 删除该组选中的商品：确认后整组选中则删整组，否则从后往前逐个删除
     */
    private void deleteChoosed(final int groupPosition) {
        // child is this group's live list, and it is read again when the dialog's button is
        // pressed.
        final List<ShoppingcartGoodsInfo> child = childs.get(groups.get(groupPosition).getCart_type());
        final List<Integer> positions = new ArrayList<>();
        // Walking from the end puts the positions in descending order; for example, chosen goods
        // at 1 and 3 of four give [3, 1].
        for (int i = child.size() - 1; i >= 0; i--) {
            if (child.get(i).isChoosed()) {
                positions.add(i);
            }
        }
        // With nothing chosen, only a toast is shown and no dialog opens.
        if (positions.isEmpty()) {
            ToastCommonUtils.showCommonToast(context, "请选择要删除的宝贝");
            return;
        }
        new AlertDialog.Builder(context)
                .setMessage("确定删除选中的" + positions.size() + "件宝贝吗?")
                .setNegativeButton("取消", null)
                .setPositiveButton("删除", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // When every item is chosen, for example 3 of 3, the whole store is
                        // deleted in one call. The sizes are compared when the button is pressed,
                        // but positions is not recomputed then.
                        if (positions.size() == child.size()) {
                            modifyCountInterface.groupDelete(groupPosition);
                        } else {
                            // Descending order keeps each later index, and its rec_id lookup,
                            // pointing at the same goods even if the handler removes an item from
                            // child between calls.
                            for (int position : positions) {
                                modifyCountInterface.childDelete(groupPosition, position, child.get(position).getRec_id());
                            }
                        }
                    }
                }).show();
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Recycled rows get every field and listener rebound for the current goods.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_shoppingcart_child, parent, false);
        }
        final ShoppingcartGoodsInfo goods = getChild(groupPosition, childPosition);
        final CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.itemShoppingcartChild_checkBox);
        ImageView img = (ImageView) convertView.findViewById(R.id.itemShoppingcartChild_img);
        TextView nameTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_nameTv);
        TextView attrTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_attrTv);
        TextView priceTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_priceTv);
        TextView expiredTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_expiredTv);
        final TextView countTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_countTv);
        TextView reduceTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_reduceTv);
        TextView addTv = (TextView) convertView.findViewById(R.id.itemShoppingcartChild_addTv);
        Glide.with(context).load(goods.getGoods_thumb()).into(img);
        nameTv.setText(goods.getGoods_name());
        attrTv.setText(goods.getGoods_attr());
        priceTv.setText(goods.getGoods_price());
        countTv.setText(String.valueOf(goods.getGoods_number()));
        checkBox.setChecked(goods.isChoosed());
        expiredTv.setText(goods.getExpired_reason());
        // The expiry note appears only when expired_reason is non-empty.
        expiredTv.setVisibility(StringUtils.isEmpty(goods.getExpired_reason()) ? View.GONE : View.VISIBLE);
        checkBox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                goods.setChoosed(checkBox.isChecked());
                checkInterface.checkChild(groupPosition, childPosition, checkBox.isChecked());
            }
        });
        addTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes the count TextView and the current check state, and leaves the new count
                // to the handler.
                modifyCountInterface.doIncrease(groupPosition, childPosition, countTv, checkBox.isChecked());
            }
        });
        reduceTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                modifyCountInterface.doDecrease(groupPosition, childPosition, countTv, checkBox.isChecked());
            }
        });
        return convertView;
    }

    /**
     * 选中状态改变
     */
    public interface CheckInterface {
        /**
         * Called after the group's chosen flag is set; the adapter does not change the flags of
         * that group's goods.
         */
        void checkGroup(int groupPosition, boolean isChecked);

        /**
         * Called after the goods item's chosen flag is set.
         */
        void checkChild(int groupPosition, int childPosition, boolean isChecked);
    }

    /**
     * 数量改变和删除
     */
    public interface ModifyCountInterface {
        void doIncrease(int groupPosition, int childPosition, View countView, boolean isChecked);

        void doDecrease(int groupPosition, int childPosition, View countView, boolean isChecked);

        void doUpdate(int groupPosition, int childPosition, View countView, boolean isChecked);

        /**
         * Called once per chosen item, in descending index order, and only when not every item in
         * the group is chosen.
         */
        void childDelete(int groupPosition, int childPosition, String rec_id);

        /**
         * Called instead of childDelete when every item in the group is chosen.
         */
        void groupDelete(int groupPosition);
    }

    /**
     * 组的编辑状态改变
     */
    public interface GroupEditorListener {
        /**
         * Receives the group's position after its edit state has flipped.
         */
        void groupEditor(int groupPosition);
    }
}
