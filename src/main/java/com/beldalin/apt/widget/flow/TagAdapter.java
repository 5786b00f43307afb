/*
 * Holds the tag data list and a set of preselected positions for a TagFlowLayout. The layout sets
 * mFlowLayout when the adapter is attached and reads both fields each time it rebuilds its tags.
 * Before the adapter is attached, notifyDataChanged and setSelectedList only change the adapter's
 * own state.
 */
package com.beldalin.apt.widget.flow;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * TagFlowLayout的适配器: 持有数据列表的引用, 数据变化后调用notifyDataChanged
 */
public abstract class TagAdapter<T> {

    final List<T> mTagDatas;
    final Set<Integer> mCheckedPosList = new HashSet<>();
    TagFlowLayout mFlowLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    /**
     * 数据变化后重建标签, 清除已选状态(预选的位置除外)
     */
    public void notifyDataChanged() {
        if (mFlowLayout != null) {
            mFlowLayout.onChanged();
        }
    }

    /**
     * 设置预选中的位置
     */
    public void setSelectedList(Set<Integer> set) {
        mCheckedPosList.clear();
        mCheckedPosList.addAll(set);
        notifyDataChanged();
    }
}
