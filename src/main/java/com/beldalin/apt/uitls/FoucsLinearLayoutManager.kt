package com.beldalin.apt.uitls

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 嵌套在题目、发票列表中的列表：子项获得焦点时不滚动列表。
 */
class FoucsLinearLayoutManager(context: Context?) : LinearLayoutManager(context) {

    // true tells RecyclerView that focus is handled, so it does not scroll to the focused child.
    override fun onRequestChildFocus(parent: RecyclerView, state: RecyclerView.State, child: View, focused: View?): Boolean {
        return true
    }
}
