/*
 * Builds one child per adapter item through TagAdapter.getView and keeps the set of selected
 * positions in step with each view's selected state. setAdapter links the adapter back to this
 * layout and rebuilds. onChanged runs from setAdapter or from the adapter's notifyDataChanged; it
 * clears the selection, removes all children and adds them again, restoring the adapter's
 * preselected positions. Clicks go through performTagClick, which applies the selection limit and
 * then reports to OnSelectListener and OnTagClickListener.
 */
package com.beldalin.apt.widget.flow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.Set;

/**
 * 标签流式布局: 点击标签选中或取消(View.setSelected), 可限制最多选中数量
 */
public class TagFlowLayout extends FlowLayout {

    private TagAdapter<?> mTagAdapter;
    /**
     * Any value of 0 or below disables the limit check in performTagClick.
     */
    private int mSelectedMax = -1;
    /**
     * Holds positions; when a single selection is replaced, the stored position is used as the
     * child index.
     */
    private final Set<Integer> mSelectedView = new HashSet<>();
    private boolean mSelectOnTagView = true;
    private boolean mSelectTagView = true;
    private OnSelectListener mOnSelectListener;
    private OnTagClickListener mOnTagClickListener;

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        mOnSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        mOnTagClickListener = onTagClickListener;
    }

    public TagAdapter<?> getAdapter() {
        return mTagAdapter;
    }

    public void setAdapter(TagAdapter<?> adapter) {
        mTagAdapter = adapter;
        adapter.mFlowLayout = this;
        onChanged();
    }

    /**
     * 点击标签是否选中它(false: 只展示, 不处理点击)
     */
    public void setSelectOnTagView(boolean selectOnTagView) {
        mSelectOnTagView = selectOnTagView;
    }

    /**
     * 再次点击已选中的标签是否取消选中(false: 保持选中, 只能通过onChanged清除)
     */
    public boolean isSelectTagView() {
        return mSelectTagView;
    }

    public void setSelectTagView(boolean selectTagView) {
        mSelectTagView = selectTagView;
    }

    public int getMaxSelectCount() {
        return mSelectedMax;
    }

    /**
     * 最多选中数量, -1为不限; 为1时点击另一个标签会替换当前选中
     */
    public void setMaxSelectCount(int count) {
        mSelectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(mSelectedView);
    }

    /**
     * 清除选中状态并按适配器的数据重建标签
     */
    public void onChanged() {
        mSelectedView.clear();
        removeAllViews();
        addTags(mTagAdapter);
    }

    private <T> void addTags(TagAdapter<T> adapter) {
        for (int i = 0; i < adapter.mTagDatas.size(); i++) {
            View tagView = adapter.getView(this, i, adapter.mTagDatas.get(i));
            if (adapter.mCheckedPosList.contains(i)) {
                tagView.setSelected(true);
                mSelectedView.add(i);
            }
            // This flag is read only while tags are built, so changing it takes effect at the next
            // rebuild.
            if (mSelectOnTagView) {
                final int position = i;
                tagView.setOnClickListener(v -> performTagClick(v, position));
            }
            addView(tagView);
        }
    }

    private void performTagClick(View tagView, int position) {
        if (!tagView.isSelected()) {
            // With a limit of 1, a click replaces the current selection: if 2 is selected,
            // clicking 5 deselects child 2 and leaves only 5. With other limits, a click on a full
            // set returns early and neither listener is told.
            if (mSelectedMax == 1 && mSelectedView.size() == 1) {
                int previous = mSelectedView.iterator().next();
                getChildAt(previous).setSelected(false);
                mSelectedView.clear();
            } else if (mSelectedMax > 0 && mSelectedView.size() >= mSelectedMax) {
                return;
            }
            tagView.setSelected(true);
            mSelectedView.add(position);
        } else if (mSelectTagView) {
            tagView.setSelected(false);
            mSelectedView.remove(position);
        }
        if (mOnSelectListener != null) {
            mOnSelectListener.onSelected(new HashSet<>(mSelectedView));
        }
        if (mOnTagClickListener != null) {
            mOnTagClickListener.onTagClick(tagView, position, this);
        }
    }
}
