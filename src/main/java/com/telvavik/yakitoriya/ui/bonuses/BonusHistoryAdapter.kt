/*
 * Every loaded transaction sits in one list that only grows: HistoryFragment passes each page to
 * addTransactions, and rows are bound from that list by position.
 */
package com.telvavik.yakitoriya.ui.bonuses

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding.TextPairBinding2
import app.util.formatDateTime
import com.telvavik.yakitoriya.data.model.BonusTransaction

/**
 * Rows of the points history: what the points were for and when, and the points themselves, with
 * a sign ("+50", "-20"). Pages are appended in load order.
 */
class BonusHistoryAdapter : RecyclerView.Adapter<BonusHistoryAdapter.BonusViewHolder>() {

    private val transactions = mutableListOf<BonusTransaction>()

    fun addTransactions(transactions: List<BonusTransaction>) {
        this.transactions.addAll(transactions)
        // After an append every row is redrawn and rebound, because the change is reported for the
        // whole data set rather than for the new range.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = transactions.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BonusViewHolder =
        BonusViewHolder(TextPairBinding2.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: BonusViewHolder, position: Int) {
        holder.bind(transactions[position])
    }

    class BonusViewHolder(private val binding: TextPairBinding2) : RecyclerView.ViewHolder(binding.root) {

        fun bind(transaction: BonusTransaction) {
            // listOfNotNull drops whichever of the title or the date is missing, so neither leaves
            // an empty line; with both, the title comes first and the date goes on the second
            // line.
            val date = transaction.date?.formatDateTime(itemView.context)
            binding.text2.text = listOfNotNull(transaction.title, date).joinToString("\n")
            // A missing value shows as 0, and only positive values get a plus, since negatives
            // print their own minus: 50 gives "+50", -20 gives "-20", 0 gives "0".
            val value = transaction.value ?: 0
            binding.text1.text = if (value > 0) "+$value" else value.toString()
        }
    }
}
