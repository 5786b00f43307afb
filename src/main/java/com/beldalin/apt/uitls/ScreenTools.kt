/*
 * Builds a fixed list of seven AmountFilterBean items with string bounds. Index 0 has "-1" for
 * both bounds, index 1 has min "-1" and max "1000", indices 2 to 5 step by 500 from 1000 up to
 * 3000, and index 6 has min "3000" and max "-1".
 */
package com.beldalin.apt.uitls

import com.beldalin.apt.model.screen.AmountFilterBean

class ScreenTools
{
    companion object
    {
        /**
         * 金额筛选列表
         */
        fun getAmountFilterList(): MutableList<AmountFilterBean>
        {
            val list: MutableList<AmountFilterBean> = ArrayList()
            // The loop index picks the bounds in the when below, so each bean's list position
            // equals its case number; callers that select by position depend on this order.
            for (i in 0..6)
            {
                // A fresh bean is made on each pass, so the list entries never share one object.
                var amountFilterBean = AmountFilterBean()
                when (i)
                {
                    0 ->
                    {
                        amountFilterBean.minPrice = "-1"
                        amountFilterBean.maxPrice = "-1"
                    }
                    1 ->
                    {
                        amountFilterBean.minPrice = "-1"
                        amountFilterBean.maxPrice = "1000"
                    }
                    2 ->
                    {
                        amountFilterBean.minPrice = "1000"
                        amountFilterBean.maxPrice = "1500"
                    }
                    3 ->
                    {
                        amountFilterBean.minPrice = "1500"
                        amountFilterBean.maxPrice = "2000"
                    }
                    4 ->
                    {
                        amountFilterBean.minPrice = "2000"
                        amountFilterBean.maxPrice = "2500"
                    }
                    5 ->
                    {
                        amountFilterBean.minPrice = "2500"
                        amountFilterBean.maxPrice = "3000"
                    }
                    6 ->
                    {
                        amountFilterBean.minPrice = "3000"
                        amountFilterBean.maxPrice = "-1"
                    }
                }
                // The bean is added after the when, and cases 0 to 6 cover the whole range, so no
                // entry keeps its default bounds.
                list.add(amountFilterBean)
            }
            return list
        }
    }
}
