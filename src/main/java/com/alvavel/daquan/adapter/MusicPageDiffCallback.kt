/*
 * Tells DiffUtil how to compare two MusicBean snapshots: two rows are the same item when their ids
 * match, and unchanged when MusicBean's == holds. The lists must not change while the diff runs,
 * which refreshData ensures by passing copies.
 */
package com.alvavel.daquan.adapter

import androidx.recyclerview.widget.DiffUtil

import com.alvavel.daquan.bean.MusicBean

class MusicPageDiffCallback(
        private val oldList: List<MusicBean>,
        private val newList: List<MusicBean>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            // Matching on id lets a bean whose other fields changed count as the same row, so it
            // is rebound in place rather than removed and inserted.
            return oldList[oldItemPosition].id == newList[newItemPosition].id//id一样，表示同一个item
        }

        /**
         * DiffUtil calls this only for pairs already matched by id; false marks the row as
         * changed, so it is rebound.
         */
        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
            val newData = newList[newItemPosition]
            val oldData = oldList[oldItemPosition]
            return oldData == newData
        }
    }
