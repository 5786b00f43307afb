/*
 * Mutable event payload carrying a sender and a type string, a view and its id, price and text
 * fields, and lists of question-model and bill items; every list starts empty, so it can be
 * iterated without null checks.
 */
package com.beldalin.apt.model

import android.view.View
import com.beldalin.apt.model.invoice.BillsListBean
import com.beldalin.apt.model.question.test.ChildModel
import com.beldalin.apt.model.question.test.FatherModel
import com.beldalin.apt.model.question.test.GrandPaModel

class MsgEventTools {
    @JvmField var who: String? = null
    @JvmField var type: String? = null
    var price: String? = null
    var title: String? = null
    var desc: String? = null
    @JvmField var viewId: Int? = null
    @JvmField var view: View? = null
    var grandpaList: ArrayList<GrandPaModel> = ArrayList()
    var fatherModelList: ArrayList<FatherModel> = ArrayList()
    var childModelList: ArrayList<ChildModel> = ArrayList()
    // 补贴
    var grandpaSubsidyList: ArrayList<GrandPaModel> = ArrayList()
    var fatherModelSubsidyList: ArrayList<FatherModel> = ArrayList()
    var childModelSubsidyList: ArrayList<ChildModel> = ArrayList()
    /**
     * A single bill sits here alongside four separate bill lists.
     */
    var invoiceModel: BillsListBean? = null
    var invoiceHouseList: ArrayList<BillsListBean> = ArrayList()
    var invoiceLifeList: ArrayList<BillsListBean> = ArrayList()
    var invoiceRepairList: ArrayList<BillsListBean> = ArrayList()
    var invoiceExitRentList: ArrayList<BillsListBean> = ArrayList()

    // Callers also use the Java-style accessors.
    fun getWho(): String? = who
    fun setWho(who: String?) { this.who = who }
    fun setType(type: String?) { this.type = type }
    fun setViewId(viewId: Int?) { this.viewId = viewId }
    fun setView(view: View?) { this.view = view }
}
