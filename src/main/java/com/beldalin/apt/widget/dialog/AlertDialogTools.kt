/*
 * Builds and shows modal Android dialogs: a real-name prompt, an applicant promise and a
 * rental-subsidy statement. Each one inflates a layout, wraps it in an AlertDialog from the
 * yanzhenjie library that the user cannot cancel, and gives the window a custom animation and a
 * transparent background. The two statement dialogs put a toggleable checkbox image in front of
 * the text as an ImageSpan, and getImageSpan builds a new one on each toggle. Clicks on these
 * spans only reach them because the TextView's movement method is set to LinkMovementMethod after
 * the text is assigned.
 */
package com.beldalin.apt.widget.dialog

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.RadioButton
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.coorchice.library.SuperTextView
import com.beldalin.apt.R
import com.beldalin.apt.activity.face.RealNameAty
import com.beldalin.apt.activity.home.move_into.ApplySuccessAty
import com.beldalin.apt.uitls.DensityUtils
import com.beldalin.apt.uitls.ToastTools
import com.beldalin.apt.widget.CenteredImageSpan
import com.yanzhenjie.alertdialog.AlertDialog

class AlertDialogTools {

    companion object {

        // 实名认证
        fun showRealNameDialog(mContext: Context) {
            // The view must be set on the builder before create(), because the dialog's window
            // only exists once create() has returned.
            val builder = AlertDialog.newBuilder(mContext)
            val inflate = LayoutInflater.from(mContext).inflate(
                R.layout.pop_real_name_layout,
                null
            )
            builder.setView(inflate)
            // Back presses and outside taps do not close the dialog, so only cancel_RL and
            // sure_STV can close it.
            builder.setCancelable(false)
            val dialog = builder.create()
            val window = dialog.window
            window.setWindowAnimations(R.style.MyStyle)
            // A transparent window background removes the default dialog frame, so only the
            // inflated layout's own drawing shows.
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val cancel_RL = inflate.findViewById<RelativeLayout>(R.id.cancel_RL)
            cancel_RL.setOnClickListener { dialog.dismiss() }

            val sure_STV = inflate.findViewById<SuperTextView>(R.id.sure_STV)
            // The dialog is dismissed before the real-name screen starts, so it is not left on top
            // of the back stack.
            sure_STV.setOnClickListener {
                dialog.dismiss()
                mContext.startActivity(Intent(mContext, RealNameAty::class.java))
            }
            dialog.show()
        }

        // 承诺
        fun showApplicantPromise(mContext: Context) {
            val builder = AlertDialog.newBuilder(mContext)
            val inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.item_applicant_promise, null)
            builder.setView(inflate)
            builder.setCancelable(false)
            val dialog = builder.create()
            val window = dialog.window
            window.setWindowAnimations(R.style.MyStyle)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            val black_Yes_RB = inflate.findViewById<RadioButton>(R.id.black_Yes_RB)
            val black_No_RB = inflate.findViewById<RadioButton>(R.id.black_No_RB)
            val subsidy_Yes_RB = inflate.findViewById<RadioButton>(R.id.subsidy_Yes_RB)
            val subsidy_No_RB = inflate.findViewById<RadioButton>(R.id.subsidy_No_RB)

            // 承诺内容
            val content_Tv = inflate.findViewById<TextView>(R.id.content_Tv)
            // 勾选框状态，点击首字符的图标切换
            var isAgree = false
            // The clickable ranges below are hard-coded character offsets into this text, so they
            // must be recounted whenever any appended segment changes.
            val builder3 = SpannableStringBuilder()
            // This single space at index 0 is the placeholder that the checkbox image replaces;
            // every later offset counts it.
            builder3.append(" ")
            builder3.append(" 本人已阅读、理解")
            builder3.append("《太仓市人才公寓建设管理实施意见》")
            builder3.append("的全部内容，并承诺本人所提供的全部材料真实有效，且无虚假隐瞒。若本人存在伪造申请材料或隐瞒等欺骗行为，将按照")
            builder3.append("《太仓市人才公寓建设管理实施意见》")
            builder3.append("及")
            builder3.append("《人才公寓管理规约》")
            builder3.append("相关规定承担责任。")
            // Starts with the unchecked icon, which matches isAgree being false.
            builder3.setSpan(
                getImageSpan(mContext, R.drawable.ic_radio_off),
                0,
                1,
                1
            )
            // Each toggle flips isAgree and sets a new image span over index 0.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (isAgree) {
                        builder3.setSpan(
                            getImageSpan(mContext, R.drawable.ic_radio_off),
                            0,
                            1,
                            1
                        )
                        isAgree = false
                    } else {
                        builder3.setSpan(
                            getImageSpan(mContext, R.drawable.ic_radio_on),
                            0,
                            1,
                            1
                        )
                        isAgree = true
                    }
                    // The text is assigned again so the TextView redraws with the new icon.
                    content_Tv.text = builder3
                }

                // The body is left empty so the checkbox character does not take the default link
                // color and underline.
                override fun updateDrawState(ds: TextPaint) {}
            }
            // Clicks on the checkbox character run the toggle above.
            builder3.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val clickableSpan2 = object : ClickableSpan() {
                override fun onClick(v: View) {
                    ToastTools.showToast(mContext, "建设管理实施意见", Toast.LENGTH_SHORT)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mContext.resources.getColor(R.color.color_FF3491FA)
                    ds.isUnderlineText = false
                }
            }
            // Covers the first bracketed title: the leading space plus the nine-character segment
            // end at 10, and the title is 17 characters long, so the range is 10 to 27.
            builder3.setSpan(clickableSpan2, 10, 27, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val clickableSpan3 = object : ClickableSpan() {
                override fun onClick(v: View) {
                    ToastTools.showToast(mContext, "建设管理实施意见", Toast.LENGTH_SHORT)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mContext.resources.getColor(R.color.color_FF3491FA)
                    ds.isUnderlineText = false
                }
            }
            // The 54-character middle segment runs from 27 to 81, so the repeated 17-character
            // title covers 81 to 98.
            builder3.setSpan(clickableSpan3, 81, 98, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            val clickableSpan4 = object : ClickableSpan() {
                override fun onClick(v: View) {
                    ToastTools.showToast(mContext, "管理规定", Toast.LENGTH_SHORT)
                }

                override fun updateDrawState(ds: TextPaint) {
                    ds.color = mContext.resources.getColor(R.color.color_FF3491FA)
                    ds.isUnderlineText = false
                }
            }
            // "及" fills 98 to 99, and the 10-character bracketed rules title covers 99 to 109,
            // which is the end of the text.
            builder3.setSpan(clickableSpan4, 99, 109, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

            content_Tv.text = builder3
            // A highlight color of 0 is transparent, so tapping a span leaves no colored
            // background behind.
            content_Tv.highlightColor = 0
            // Without LinkMovementMethod the TextView does not send touches to the ClickableSpans,
            // and neither the checkbox nor the titles would react.
            content_Tv.movementMethod = LinkMovementMethod.getInstance()

            val cancel_RL = inflate.findViewById<RelativeLayout>(R.id.cancel_RL)
            cancel_RL.setOnClickListener { dialog.dismiss() }

            val sure_STV = inflate.findViewById<SuperTextView>(R.id.sure_STV)
            sure_STV.setOnClickListener {
                dialog.dismiss()
                // Confirming does not depend on the checkbox state; it always opens the success
                // screen.
                mContext.startActivity(Intent(mContext, ApplySuccessAty::class.java))
            }
            dialog.show()
        }

        // 租房补贴
        fun showRentalSubsidy(mContext: Context) {
            val builder = AlertDialog.newBuilder(mContext)
            val inflate = LayoutInflater.from(mContext)
                .inflate(R.layout.dialog_rental_subsidy, null)
            builder.setView(inflate)
            builder.setCancelable(false)
            val dialog = builder.create()
            val window = dialog.window
            window.setWindowAnimations(R.style.MyStyle)
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            // 承诺内容
            val content_Tv = inflate.findViewById<TextView>(R.id.content_Tv)
            // 勾选框状态，点击首字符的图标切换
            var isAgree = false
            // This uses the same checkbox layout as the promise dialog: index 0 is the placeholder
            // for the icon, and the statement text has no other clickable range.
            val builder3 = SpannableStringBuilder()
            builder3.append(" ")
            builder3.append("本人所述信息均为真实，并承诺本人所提供的全部材料真实有效，且无虚假隐瞒。若本人存在伪造申请材料或隐瞒等欺骗行为，将承担相应法律责任。")

            builder3.setSpan(
                getImageSpan(mContext, R.drawable.ic_radio_off),
                0,
                1,
                1
            )
            // isAgree is a captured local, so this span and the confirm listener below read and
            // write the same value.
            val clickableSpan = object : ClickableSpan() {
                override fun onClick(v: View) {
                    if (isAgree) {
                        builder3.setSpan(
                            getImageSpan(mContext, R.drawable.ic_radio_off),
                            0,
                            1,
                            1
                        )
                        isAgree = false
                    } else {
                        builder3.setSpan(
                            getImageSpan(mContext, R.drawable.ic_radio_on),
                            0,
                            1,
                            1
                        )
                        isAgree = true
                    }
                    content_Tv.text = builder3
                }

                override fun updateDrawState(ds: TextPaint) {}
            }
            // Only index 0 is clickable here.
            builder3.setSpan(clickableSpan, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            content_Tv.text = builder3
            content_Tv.highlightColor = 0
            content_Tv.movementMethod = LinkMovementMethod.getInstance()

            val cancel_RL = inflate.findViewById<RelativeLayout>(R.id.cancel_RL)
            cancel_RL.setOnClickListener { dialog.dismiss() }

            val sure_STV = inflate.findViewById<SuperTextView>(R.id.sure_STV)
            sure_STV.setOnClickListener {
                dialog.dismiss()
                // The dialog closes either way, and the "checked" toast appears only if the
                // checkbox was last set to on.
                if (isAgree) {
                    Toast.makeText(mContext, "已勾选", Toast.LENGTH_SHORT).show()
                }
            }
            dialog.show()
        }

        /**
         * Loads the drawable for the given resource id and returns it as a CenteredImageSpan sized
         * for inline use.
         */
        fun getImageSpan(mContext: Context, id: Int): ImageSpan {
            val drawable = mContext.resources.getDrawable(id)
            // An ImageSpan takes its size from the drawable's bounds, so the drawable is given a
            // fixed 15dp square, converted to pixels, before it is wrapped.
            drawable.setBounds(0, 0, DensityUtils.dip2px(15f), DensityUtils.dip2px(15f))
            return CenteredImageSpan(drawable)
        }
    }
}
