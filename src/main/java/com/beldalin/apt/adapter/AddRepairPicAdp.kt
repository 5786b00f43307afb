/*
 * Displays pictures in a RecyclerView, each with a thumbnail from its compressed file and a delete
 * button, and can optionally end with one footer view set by the caller. The caller keeps dataList
 * and is notified through the photo-click and delete listener interfaces, each of which receives
 * the row position. Whether mFooterView is set decides the item count, which position has the
 * footer type, and which views the holder looks up.
 */
package com.beldalin.apt.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.beldalin.apt.R
import com.beldalin.apt.model.add_img.PictureModel
import com.beldalin.apt.uitls.ToolsUtils

class AddRepairPicAdp(private val mContext: Context, private val dataList: MutableList<PictureModel>): RecyclerView.Adapter<AddRepairPicAdp.MyViewHolder>() {

    private var mFooterView: View? = null
    private var deletePhotoListener: OnDeleteClickListener? = null
    var mOnItemClickListener: OnItemClickListener? = null

    /*删除点击回调*/
    fun setDeletePhotoListener(photoListener: OnDeleteClickListener?) {
        deletePhotoListener = photoListener
    }

    /*图片点击回调*/
    fun setOnItemClickListener(onItemClickListener: OnItemClickListener?) {
        mOnItemClickListener = onItemClickListener
    }

    /**
     * The index notified is itemCount - 1 computed after the footer is stored, which is the
     * footer's position. For example, with 4 pictures that index is 4.
     */
    fun setFooterView(footerView: View?) {
        this.mFooterView = footerView
        notifyItemInserted(itemCount - 1)
    }

    fun getFooterView(): View? {
        return mFooterView
    }

    // 点击图片的回调
    interface OnItemClickListener {
        fun onPhotoClick(position: Int)
    }

    // 删除图片的回调
    interface OnDeleteClickListener {
        fun onDeteleClick(position: Int)
    }

    companion object {
        const val TYPE_NORMAL = 1
        const val TYPE_FOOTER = 2
    }

    /**
     * When a footer exists it occupies index itemCount - 1. For example, 5 pictures plus a footer
     * make index 5 the footer and 0 to 4 pictures.
     */
    override fun getItemViewType(position: Int): Int {
        if (mFooterView == null) {
            return TYPE_NORMAL
        }
        if (position == itemCount - 1) {
            return TYPE_FOOTER
        }
        return TYPE_NORMAL
    }

    override fun getItemCount(): Int {
        return if (mFooterView != null) {
            dataList.size + 1
        } else dataList.size
    }

    /**
     * The position must belong to a picture, not the footer, or removeAt throws
     * IndexOutOfBoundsException. The full data-set change afterwards rebinds rows so that the
     * positions stored in their listeners match the shortened list.
     */
    fun removeData(position: Int) {
        dataList.removeAt(position)
        notifyItemRemoved(position)
        notifyDataSetChanged()
    }

    /**
     * A footer type returns a holder around the shared mFooterView. Otherwise item_add_repair_pic
     * is inflated against parent for its layout params but is not attached.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        val v: View?
        if (mFooterView != null && viewType == TYPE_FOOTER) {
            return MyViewHolder(mFooterView!!)
        }
        v = LayoutInflater.from(mContext).inflate(R.layout.item_add_repair_pic, parent, false)
        return MyViewHolder(v)
    }

    /**
     * For a picture row, the thumbnail comes from ToolsUtils.getImgUri on compressPath. Both
     * listeners pass along the bind-time position and are skipped while null.
     */
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        if (getItemViewType(position) == TYPE_FOOTER) {
            return
        }
        if (getItemViewType(position) == TYPE_NORMAL) {
            holder.addSDV.setImageURI(ToolsUtils.getImgUri(dataList[position].compressPath))
            holder.addSDV.setOnClickListener {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener!!.onPhotoClick(position)
                }
            }
            holder.deleteIv.setOnClickListener {
                if (deletePhotoListener != null) {
                    deletePhotoListener!!.onDeteleClick(position)
                }
            }
        }
    }

    /**
     * The init compares against the adapter's footer, which requires the inner class. Footer
     * holders keep unassigned lateinit fields, which onBindViewHolder never reads because it
     * returns early for footers.
     */
    inner class MyViewHolder(view: View): RecyclerView.ViewHolder(view) {

        lateinit var addSDV: SimpleDraweeView
        lateinit var deleteIv: ImageView

        init {
            // The footer view has no picture widgets
            if (itemView != mFooterView) {
                addSDV = itemView.findViewById(R.id.add_SDV)
                deleteIv = itemView.findViewById(R.id.delete_Iv)
            }
        }
    }

}
